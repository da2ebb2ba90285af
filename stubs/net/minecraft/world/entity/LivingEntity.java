// Stand-in for Minecraft's LivingEntity: health and active effects.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final float maxHealth;
    private float health;

    public LivingEntity(EntityType type, Level level, float health, float maxHealth) {
        super(type, level);
        this.health = health;
        this.maxHealth = maxHealth;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        // Stores any value as given, unlike Minecraft, which clamps health between 0 and the max
        // health.
        this.health = health;
    }

    public float getMaxHealth() {
        return maxHealth;
    }

    public void removeEffect(Holder<MobEffect> effect) {
        activeEffects.remove(effect.value());
    }

    public void addEffect(MobEffectInstance instance) {
        activeEffects.put(instance.getEffect().value(), instance);
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return activeEffects.values();
    }
}
