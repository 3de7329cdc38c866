// Stand-in for Minecraft's StringNbtReader: reads the SNBT that class_2487 writes, through Gson.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.TreeMap;

public class class_2522 {
    /**
     * Parses JSON, not SNBT.
     */
    public static class_2487 method_10718(String snbt) {
        return new class_2487(new Gson().fromJson(snbt, new TypeToken<TreeMap<String, String>>() {}.getType()));
    }
}
