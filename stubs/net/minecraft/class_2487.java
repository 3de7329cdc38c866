// Stand-in for Minecraft's NbtCompound, holding string values; its SNBT is written through Gson.
package net.minecraft;

import com.google.gson.Gson;
import java.util.Map;

public class class_2487 {
    final Map<String, String> values;

    class_2487(Map<String, String> values) { this.values = values; }

    @Override
    public String toString() { return new Gson().toJson(values); }
}
