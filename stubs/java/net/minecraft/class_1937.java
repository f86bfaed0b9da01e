// Stand-in for Minecraft's World: its game time and side.
package net.minecraft;

public class class_1937 {
    public long time;
    public final boolean client;

    public class_1937(boolean client) { this.client = client; }
    public long method_75260() { return time; }
    public boolean method_8608() { return client; }
}
