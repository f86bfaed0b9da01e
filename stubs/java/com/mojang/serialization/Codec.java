// Stand-in for DataFixerUpper's Codec: a typed placeholder, saving is the host's.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

public interface Codec<A> {
    Codec<String> STRING = new Codec<>() { };
    Codec<Long> LONG = new Codec<>() { };

    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(); }

    /** A named field of a record. */
    final class MapCodec<A> {
        public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(); }
    }
}
