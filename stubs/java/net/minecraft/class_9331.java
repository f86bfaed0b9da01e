// Stand-in for Minecraft's data component type, serving as its own builder.
package net.minecraft;

import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;

public class class_9331<T> {
    public static <T> class_9331<T> method_57873() { return new class_9331<>(); }
    public class_9331<T> method_57881(Codec<T> codec) { return this; }
    public class_9331<T> method_57882(class_9139<? super ByteBuf, T> packetCodec) { return this; }
    public class_9331<T> method_57880() { return this; }
}
