// Stand-in for ManasCore's SkillAPI: each living entity's learned skills, and the skill registry.
// A skill is known by its id; every id of an installed mod names one.
package io.github.manasmods.manascore.skill.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.fml.ModList;

public final class SkillAPI {
    private static final ResourceKey<Registry<ResourceLocation>> REGISTRY_KEY =
            ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("manascore", "skills"));
    private static final Map<LivingEntity, Skills> STORAGES = new WeakHashMap<>();

    static {
        BuiltInRegistries.REGISTRY.register(REGISTRY_KEY.location(),
                new Registry<ResourceLocation>(id -> ModList.get().isLoaded(id.namespace()) ? id : null));
    }

    private SkillAPI() {
    }

    public static ResourceKey<Registry<ResourceLocation>> getRegistryKey() {
        return REGISTRY_KEY;
    }

    public static Skills getSkillsFrom(LivingEntity entity) {
        return STORAGES.computeIfAbsent(entity, key -> new Skills());
    }

    /** One entity's learned skills. */
    public static final class Skills {
        private final Map<ResourceLocation, SkillInstance> learned = new LinkedHashMap<>();

        public Optional<SkillInstance> getSkill(ResourceLocation skill) {
            return Optional.ofNullable(learned.get(skill));
        }

        public void learnSkill(ResourceLocation skill) {
            learned.putIfAbsent(skill, new SkillInstance());
        }

        /** ManasCore syncs the storage to clients here; this stand-in has none. */
        public void markDirty() {
        }

        @Override
        public String toString() {
            return learned.toString();
        }
    }

    /** A learned skill: on when learned. */
    public static final class SkillInstance {
        private boolean toggled = true;

        public boolean isToggled() {
            return toggled;
        }

        public void setToggled(boolean toggled) {
            this.toggled = toggled;
        }

        @Override
        public String toString() {
            return toggled ? "on" : "off";
        }
    }
}
