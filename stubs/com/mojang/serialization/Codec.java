// Stand-in for Mojang DataFixerUpper's Codec: turns a value into the form of some DynamicOps and back.
package com.mojang.serialization;

public interface Codec<A> {
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);
}
