// Stand-in for Minecraft's Text: a literal string and its formats, printed as "text [formats]".
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2561 {
    private final String text;
    final List<class_124> formats = new ArrayList<>();

    class_2561(String text) { this.text = text; }
    public static class_5250 method_43470(String text) { return new class_5250(text); }
    public String getString() { return text; }
    @Override public String toString() { return formats.isEmpty() ? text : text + " " + formats; }
}
