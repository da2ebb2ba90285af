// Stand-in for Minecraft's CompoundTag: named values; an absent key reads false or 0.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CompoundTag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public boolean getBoolean(String key) {
        return tags.get(key) instanceof Boolean value && value;
    }

    public void putBoolean(String key, boolean value) {
        tags.put(key, value);
    }

    public long getLong(String key) {
        return tags.get(key) instanceof Long value ? value : 0L;
    }

    public void putLong(String key, long value) {
        tags.put(key, value);
    }

    @Override
    public String toString() {
        // Prints a Java map such as {boss=true}, not Minecraft's SNBT form.
        return tags.toString();
    }
}
