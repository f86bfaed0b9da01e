// Stand-in for Minecraft's DrawContext: a screen of a given width that prints each text drawn on it.
package net.minecraft;

import java.io.PrintStream;

public record class_332(int width, PrintStream out) {
    public int method_51421() { return width; }
    public void method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        out.printf("draw \"%s\" at x=%d y=%d color=%08X%n", text, x, y, color);
    }
}
