// Stand-in for Minecraft's ItemStack: an item (null when empty) and its data components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1799 {
    public final class_1792 item;
    final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item) { this.item = item; }
    public boolean method_7960() { return item == null; }
    public boolean method_7963() { return item != null && item.maxDamage > 0; }
    public boolean method_57826(class_9331<?> type) { return components.containsKey(type); }
    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<T> type) { return (T) components.get(type); }
    public <T> void method_57379(class_9331<T> type, T value) { components.put(type, value); }
    public void method_57381(class_9331<?> type) { components.remove(type); }

    /** The item id and each component by its registered id, as the stand-in game prints a stack. */
    @Override
    public String toString() {
        if (item == null) return "empty";
        StringBuilder out = new StringBuilder(item.id);
        class_7923.field_49658.entries.forEach((id, type) -> {
            if (components.containsKey(type)) out.append(' ').append(id).append(components.get(type) instanceof class_3902 ? "" : "=" + components.get(type));
        });
        return out.toString();
    }
}
