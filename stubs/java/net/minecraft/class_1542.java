// Stand-in for Minecraft's ItemEntity: a stack on the ground and who threw it (null when none).
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;
    private final class_10583<class_1297> field_7200;

    public class_1542(class_1937 world, class_1799 stack, class_1297 thrower) {
        super(world, "Item");
        this.stack = stack;
        this.field_7200 = thrower == null ? null : new class_10583<>(thrower);
    }

    public class_1799 method_6983() { return stack; }

    /** A player touches the item: it goes into the inventory, and the entity is gone when it did. */
    public void method_5694(class_1657 player) {
        if (player.method_31548().method_7394(stack)) method_35190();
    }
}
