// Stand-in for TR Nightmare's NightmareMobEffects: the rotting effect, registered as trnightmare:rotting.
package com.github.ixrotro.trnightmare.registry.main;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;

public final class NightmareMobEffects {
    public static final Holder<MobEffect> ROTTING =
            BuiltInRegistries.MOB_EFFECT.register(ResourceLocation.fromNamespaceAndPath("trnightmare", "rotting"), new MobEffect());

    private NightmareMobEffects() {
    }
}
