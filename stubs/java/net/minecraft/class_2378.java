// Stand-in for Minecraft's Registry: ids to entries, in registration order; an id is registered once.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<V> {
    public final Map<String, V> entries = new LinkedHashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        if (registry.entries.putIfAbsent(id.toString(), entry) != null) throw new IllegalStateException("Duplicate registration for " + id);
        return entry;
    }
}
