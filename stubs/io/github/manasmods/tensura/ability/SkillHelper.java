// Stand-in for Tensura's SkillHelper: teaches an entity a skill.
package io.github.manasmods.tensura.ability;

import io.github.manasmods.manascore.skill.api.SkillAPI;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public final class SkillHelper {
    private SkillHelper() {
    }

    public static void learnSkill(LivingEntity entity, ResourceLocation skill) {
        SkillAPI.getSkillsFrom(entity).learnSkill(skill);
    }
}
