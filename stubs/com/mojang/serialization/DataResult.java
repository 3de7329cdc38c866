// Stand-in for Mojang DataFixerUpper's DataResult; the stand-in codecs do not fail, so it holds a result only.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;

public record DataResult<R>(R result) {
    public Optional<R> resultOrPartial(Consumer<String> onError) { return Optional.of(result); }
}
