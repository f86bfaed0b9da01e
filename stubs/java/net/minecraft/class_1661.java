// Stand-in for Minecraft's PlayerInventory: 36 slots and the selected one.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    final class_1799[] slots = new class_1799[36];
    public int selected;

    public class_1661() { Arrays.fill(slots, new class_1799(null)); }
    public int method_5439() { return slots.length; }
    public class_1799 method_5438(int slot) { return slots[slot]; }
    public void set(int slot, class_1799 stack) { slots[slot] = stack; }

    /** Puts the stack in the first empty slot; false when the inventory is full. */
    public boolean method_7394(class_1799 stack) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i].method_7960()) { slots[i] = stack; return true; }
        }
        return false;
    }
}
