// Stand-in for Minecraft's Registry: values by id and ids by value.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class Registry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Function<ResourceLocation, T> unregistered;

    /** {@code unregistered} makes the value of an id that nothing registered, or null when there is none. */
    public Registry(Function<ResourceLocation, T> unregistered) {
        this.unregistered = unregistered;
    }

    public Holder<T> register(ResourceLocation id, T value) {
        byId.put(id, value);
        return new Holder<>(value);
    }

    public T get(ResourceLocation id) {
        // Makes and keeps values for unknown ids; Minecraft's registry makes none.
        return byId.computeIfAbsent(id, unregistered);
    }

    public T get(ResourceKey<T> key) {
        return get(key.location());
    }

    public ResourceLocation getKey(T value) {
        return byId.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
