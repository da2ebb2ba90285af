// Stand-in for Tensura's TensuraMobEffects: its effects, registered in MOB_EFFECT under tensura ids.
package io.github.manasmods.tensura.registry.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;

public final class TensuraMobEffects {
    public static final MobEffect SELF_REGENERATION = register("self_regeneration");
    public static final MobEffect INSTANT_REGENERATION = register("instant_regeneration");

    static {
        register("fear");
        register("magicule_poison");
    }

    private TensuraMobEffects() {
    }

    private static MobEffect register(String path) {
        return BuiltInRegistries.MOB_EFFECT.register(ResourceLocation.fromNamespaceAndPath("tensura", path), new MobEffect()).value();
    }

    public static Holder<MobEffect> getReference(MobEffect effect) {
        return new Holder<>(effect);
    }
}
