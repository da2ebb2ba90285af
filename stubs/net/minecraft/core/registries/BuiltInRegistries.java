// Stand-in for Minecraft's BuiltInRegistries. Any entity type id of an installed mod names a type.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.neoforged.fml.ModList;

public final class BuiltInRegistries {
    public static final Registry<Registry<?>> REGISTRY = new Registry<>(id -> null);
    public static final Registry<EntityType> ENTITY_TYPE =
            new Registry<>(id -> ModList.get().isLoaded(id.namespace()) ? new EntityType() : null);
    public static final Registry<MobEffect> MOB_EFFECT = new Registry<>(id -> null);

    private BuiltInRegistries() {
    }
}
