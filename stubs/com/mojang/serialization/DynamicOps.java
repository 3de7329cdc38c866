// Stand-in for Mojang DataFixerUpper's DynamicOps, cut down to the string maps that component changes are made of.
package com.mojang.serialization;

import java.util.Map;

public interface DynamicOps<T> {
    T createMap(Map<String, String> map);

    Map<String, String> getMap(T input);
}
