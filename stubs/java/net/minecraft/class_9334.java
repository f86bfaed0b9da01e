// Stand-in for Minecraft's built-in data component types: only CUSTOM_DATA.
package net.minecraft;

public class class_9334 {
    public static final class_9331<class_9279> field_49628 = class_2378.method_10230(class_7923.field_49658,
            class_2960.method_60655("minecraft", "custom_data"), class_9331.<class_9279>method_57873().method_57880());
}
