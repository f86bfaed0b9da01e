// Stand-in for DataFixerUpper's RecordCodecBuilder: a typed placeholder, saving is the host's.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) { return builder.apply(new Instance<>()); }

    public static final class Instance<O> {
        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> first, RecordCodecBuilder<O, B> second) { return new P2<>(); }
    }

    public static final class P2<O, A, B> {
        /**
         * Ignores the factory, returning an empty codec; DataFixerUpper's builds records with it.
         */
        public Codec<O> apply(Instance<O> instance, BiFunction<A, B, O> factory) { return new Codec<>() { }; }
    }
}
