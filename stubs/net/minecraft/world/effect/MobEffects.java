// Stand-in for Minecraft's MobEffects: the vanilla effect that the bridge strips.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class MobEffects {
    public static final Holder<MobEffect> REGENERATION =
            BuiltInRegistries.MOB_EFFECT.register(ResourceLocation.fromNamespaceAndPath("minecraft", "regeneration"), new MobEffect());

    private MobEffects() {
    }
}
