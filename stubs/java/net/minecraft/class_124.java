// Stand-in for Minecraft's Formatting: the colours and styles the mod uses, by their printed names.
package net.minecraft;

public enum class_124 {
    field_1060("green"), field_1077("dark_green"), field_1054("yellow"), field_1065("gold"), field_1061("red"),
    field_1079("dark_red"), field_1075("aqua"), field_1062("dark_aqua"), field_1076("light_purple"),
    field_1064("dark_purple"), field_1078("blue"), field_1058("dark_blue"), field_1068("white"), field_1080("gray"),
    field_1067("bold"), field_1056("italic");

    private final String name;

    class_124(String name) { this.name = name; }
    @Override public String toString() { return name; }
}
