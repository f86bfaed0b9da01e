// Stand-in for Minecraft's NBT compound: named values, read with a default when absent or of another type.
package net.minecraft;

import java.util.TreeMap;

public class class_2487 {
    private final TreeMap<String, Object> values = new TreeMap<>();

    public boolean method_10545(String key) { return values.containsKey(key); }
    public class_2487 method_68568(String key) { return values.get(key) instanceof class_2487 c ? c : new class_2487(); }
    public String method_68564(String key, String def) { return values.get(key) instanceof String s ? s : def; }
    /**
     * Only a stored Long gives its value in this stub, unlike Minecraft, where any numeric tag
     * converts to a long.
     */
    public long method_68080(String key, long def) { return values.get(key) instanceof Long l ? l : def; }
    public boolean method_68566(String key, boolean def) { return values.get(key) instanceof Boolean b ? b : def; }
    public void method_10551(String key) { values.remove(key); }
    public boolean method_33133() { return values.isEmpty(); }
    public void method_10582(String key, String value) { values.put(key, value); }
    public void method_10544(String key, long value) { values.put(key, value); }
    public void method_10556(String key, boolean value) { values.put(key, value); }
    public void method_10566(String key, class_2487 value) { values.put(key, value); }

    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        values.forEach((k, v) -> copy.values.put(k, v instanceof class_2487 c ? c.method_10553() : v));
        return copy;
    }

    @Override public String toString() { return values.toString(); }
}
