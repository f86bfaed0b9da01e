// Stand-in for Minecraft's packet codec: a typed placeholder, networking is the host's.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Function;

public interface class_9139<B, V> {
    static <B, C, T1, T2> class_9139<B, C> method_56435(class_9139<? super B, T1> codec1, Function<C, T1> getter1,
            class_9139<? super B, T2> codec2, Function<C, T2> getter2, BiFunction<T1, T2, C> factory) {
        return new class_9139<>() { };
    }

    static <B, V> class_9139<B, V> method_56431(V value) { return new class_9139<>() { }; }
}
