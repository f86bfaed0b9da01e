// Stand-in for Minecraft's Entity: its world, name and removal.
package net.minecraft;

public class class_1297 {
    private final class_1937 world;
    private final String name;
    public boolean removed;

    public class_1297(class_1937 world, String name) { this.world = world; this.name = name; }
    public class_1937 method_73183() { return world; }
    public class_2561 method_5477() { return class_2561.method_43470(name); }
    public void method_35190() { removed = true; }
}
