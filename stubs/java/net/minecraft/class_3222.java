// Stand-in for Minecraft's ServerPlayerEntity: a player on the server, with a permission level.
package net.minecraft;

public class class_3222 extends class_1657 {
    public final int permissionLevel;

    public class_3222(class_1937 world, String name, int permissionLevel) { super(world, name); this.permissionLevel = permissionLevel; }
    public class_1937 method_51469() { return method_73183(); }
}
