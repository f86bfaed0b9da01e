// Stand-in for Minecraft's ServerCommandSource: who runs a command (null entity at the console), its level, its output.
package net.minecraft;

import java.io.PrintStream;
import java.util.function.Supplier;

public record class_2168(class_1297 entity, int level, PrintStream out) {
    public class_1297 method_9228() { return entity; }
    public boolean method_9259(int required) { return level >= required; }
    public void method_9213(class_2561 message) { out.println("error: " + message.getString()); }
    public void method_9226(Supplier<class_2561> message, boolean broadcastToOps) { out.println(message.get().getString()); }
}
