// Stand-in for Minecraft's PlayerEntity: an entity with an inventory.
package net.minecraft;

public class class_1657 extends class_1297 {
    private final class_1661 inventory = new class_1661();

    public class_1657(class_1937 world, String name) { super(world, name); }
    public class_1661 method_31548() { return inventory; }
    public class_1799 method_6047() { return inventory.method_5438(inventory.selected); }
}
