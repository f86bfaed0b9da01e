// Stand-in for Minecraft's basic packet codecs (string, var-long).
package net.minecraft;

import io.netty.buffer.ByteBuf;

public interface class_9135 {
    class_9139<ByteBuf, String> field_48554 = new class_9139<>() { };
    class_9139<ByteBuf, Long> field_48551 = new class_9139<>() { };
}
