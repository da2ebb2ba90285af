// Stand-in for Tensura's SkillUtils: whether an entity has learned a skill.
package io.github.manasmods.tensura.ability;

import io.github.manasmods.manascore.skill.api.SkillAPI;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public final class SkillUtils {
    private SkillUtils() {
    }

    public static boolean hasSkill(LivingEntity entity, ResourceLocation skill) {
        return SkillAPI.getSkillsFrom(entity).getSkill(skill).isPresent();
    }
}
