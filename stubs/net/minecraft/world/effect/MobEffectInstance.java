// Stand-in for Minecraft's MobEffectInstance: an effect on an entity for a number of ticks.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;

public final class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private final int duration;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        // Amplifier and flags are dropped; Minecraft keeps them.
        this.effect = effect;
        this.duration = duration;
    }

    public Holder<MobEffect> getEffect() {
        return effect;
    }

    @Override
    public String toString() {
        return BuiltInRegistries.MOB_EFFECT.getKey(effect.value()) + " " + duration + "t";
    }
}
