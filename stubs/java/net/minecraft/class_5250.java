// Stand-in for Minecraft's MutableText: a text that takes formats.
package net.minecraft;

import java.util.List;

public class class_5250 extends class_2561 {
    class_5250(String text) { super(text); }
    public class_5250 method_27692(class_124 format) { formats.add(format); return this; }
    public class_5250 method_27695(class_124... formats) { this.formats.addAll(List.of(formats)); return this; }
}
