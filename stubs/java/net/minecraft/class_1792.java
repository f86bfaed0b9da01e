// Stand-in for Minecraft's Item: an id and a max damage (gear has one above 0).
package net.minecraft;

public class class_1792 {
    public final String id;
    public final int maxDamage;

    public class_1792(String id, int maxDamage) { this.id = id; this.maxDamage = maxDamage; }
    /** Called by the game when a player crafts this item. */
    public void method_54465(class_1799 stack, class_1657 player) { }
}
