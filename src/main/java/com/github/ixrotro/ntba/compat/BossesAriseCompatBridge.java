/*
 * Changes specific Bosses' Rise bosses using Tensura and Nightmare Utils data, calling those mods
 * only through reflection by class and method name so this class names none of their types. When a
 * listed boss joins a level, its entity-type id selects a BossProfile; the bridge clamps its EP,
 * writes protection and flag tags to persistent data, grants the profile's skills once, and for
 * the profile with the regeneration lock turns regeneration off or on. Two more event handlers
 * cancel healing during that lock and block fear and magicule poison on profile bosses. Every
 * event handler first checks that all three required mods are loaded, and the getStatic,
 * invokeStatic and invoke helpers carry every cross-mod call.
 */
package com.github.ixrotro.ntba.compat;

import com.github.ixrotro.ntba.NtbaMod;
import com.github.ixrotro.ntba.config.NtbaBossesAriseCompatConfig;

import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingHealEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

/**
 * Reflection-based compatibility layer for Bosses' Rise, Nightmare Utils, and Tensura.
 *
 * The bridge is soft-linked:
 * - it activates only when all required mods are present
 * - it uses NeoForge event hooks
 * - it keeps Tensura-specific logic behind reflection-oriented helpers
 */
@EventBusSubscriber(modid = NtbaMod.MODID)
public final class BossesAriseCompatBridge {
    /**
     * The first three ids form the required set; trnightmare only gates the extra skill granted
     * for the ASHLORD profile.
     */
    private static final String NIGHTMARE_UTILS_MODID = "nightmareutils";
    private static final String TENSURA_MODID = "tensura";
    private static final String BOSSES_ARISE_MODID = "block_factorys_bosses";
    private static final String TRNIGHTMARE_MODID = "trnightmare";

    /**
     * Class names are resolved with Class.forName at call time, so a missing class surfaces as
     * ClassNotFoundException, a ReflectiveOperationException that the callers catch and log.
     */
    private static final String TENSURA_STORAGES = "io.github.manasmods.tensura.storage.TensuraStorages";
    private static final String SKILL_API = "io.github.manasmods.manascore.skill.api.SkillAPI";
    private static final String SKILL_HELPER = "io.github.manasmods.tensura.ability.SkillHelper";
    private static final String SKILL_UTILS = "io.github.manasmods.tensura.ability.SkillUtils";
    private static final String TENSURA_MOB_EFFECTS = "io.github.manasmods.tensura.registry.effect.TensuraMobEffects";
    private static final String NIGHTMARE_MOB_EFFECTS = "com.github.ixrotro.trnightmare.registry.main.NightmareMobEffects";

    /**
     * Persistent-data keys: APPLIED_TAG marks that profile skills were granted, NO_REGEN_TAG holds
     * the game time when the regeneration lock ends, and the rest are boolean flags written on
     * each join.
     */
    private static final String APPLIED_TAG = "ntba:bosses_arise_compat_applied";
    private static final String NO_REGEN_TAG = "ntba:ashlord_no_regen_until";
    private static final String BARRIER_PIERCING_TAG = "ntba:barrier_piercing";
    private static final String BLACK_FLAME_IMMUNE_TAG = "ntba:black_flame_immunity";
    private static final String BOSS_TAG = "boss";

    /**
     * Entity-type ids in the Bosses' Rise namespace; these are the keys of PROFILES.
     */
    private static final ResourceLocation KRAKEN_ID = id("kraken");
    private static final ResourceLocation UNDERWORLD_KNIGHT_ID = id("underworld_knight");
    private static final ResourceLocation YETI_ID = id("yeti");
    private static final ResourceLocation SANDWORM_ID = id("sandworm");
    private static final ResourceLocation INFERNAL_DRAGON_ID = id("infernal_dragon");

    /**
     * Compared against the registry key of an incoming effect in onMobEffectApplicable.
     */
    private static final ResourceLocation FEAR_EFFECT_ID = ResourceLocation.fromNamespaceAndPath(TENSURA_MODID, "fear");
    private static final ResourceLocation MAGICULE_POISON_EFFECT_ID =
            ResourceLocation.fromNamespaceAndPath(TENSURA_MODID, "magicule_poison");

    /**
     * Arguments in order: EP lower bound, EP upper bound, skill ids to grant, then the
     * barrierPiercing, blackFlameImmune and ashlordPhaseRegenLock flags.
     */
    private static final BossProfile KRAKEN = new BossProfile(
            200_000.0D, 300_000.0D,
            List.of(
                    "nightmareutils:sentient",
                    "tensura:water_attack_nullification",
                    "tensura:abnormal_condition_nullification",
                    "tensura:poison_nullification",
                    "tensura:self_regeneration",
                    "tensura:water_blade"
            ),
            false, false, false
    );

    private static final BossProfile HELVAR = new BossProfile(
            400_000.0D, 650_000.0D,
            List.of(
                    "nightmareutils:sentient",
                    "tensura:physical_attack_resistance",
                    "tensura:spiritual_attack_nullification",
                    "tensura:ultraspeed_regeneration",
                    "tensura:instant_move",
                    "tensura:martial_master",
                    "tensura:ogre_sword_cannon"
            ),
            true, false, false
    );

    private static final BossProfile SKOR = new BossProfile(
            250_000.0D, 350_000.0D,
            List.of(
                    "nightmareutils:sentient",
                    "tensura:cold_nullification",
                    "tensura:water_attack_nullification",
                    "tensura:physical_attack_resistance",
                    "tensura:self_regeneration",
                    "tensura:ice_blizzard",
                    "tensura:ice_breaker",
                    "tensura:ice_wall",
                    "tensura:icicle_lance",
                    "tensura:icicle_rain",
                    "tensura:icicle_spear"
            ),
            false, false, false
    );

    private static final BossProfile SIROK = new BossProfile(
            300_000.0D, 500_000.0D,
            List.of(
                    "tensura:thermal_fluctuation_nullification",
                    "tensura:physical_attack_nullification",
                    "tensura:spiritual_attack_resistance",
                    "tensura:ultraspeed_regeneration",
                    "tensura:spatial_attack_nullification"
            ),
            false, true, false
    );

    /**
     * The only profile with the regeneration lock; infinite_regeneration is its one listed
     * regeneration skill, so it is the only one enableRegenerationSkills turns back on for it.
     */
    private static final BossProfile ASHLORD = new BossProfile(
            1_000_000.0D, 2_000_000.0D,
            List.of(
                    "tensura:flame_nullification",
                    "tensura:magic_resistance",
                    "tensura:holy_attack_resistance",
                    "tensura:spatial_attack_nullification",
                    "tensura:spiritual_attack_resistance",
                    "tensura:abnormal_condition_nullification",
                    "tensura:fire_ball",
                    "tensura:fire_lance",
                    "tensura:fire_storm",
                    "tensura:hellfire",
                    "tensura:flame_domination",
                    "tensura:infinite_regeneration",
                    "tensura:satanael"
            ),
            true, false, true
    );

    /**
     * Maps entity-type id to profile; an entity whose type id is absent here is left untouched by
     * every handler.
     */
    private static final Map<ResourceLocation, BossProfile> PROFILES = new LinkedHashMap<>();

    static {
        PROFILES.put(KRAKEN_ID, KRAKEN);
        PROFILES.put(UNDERWORLD_KNIGHT_ID, HELVAR);
        PROFILES.put(YETI_ID, SKOR);
        PROFILES.put(SANDWORM_ID, SIROK);
        PROFILES.put(INFERNAL_DRAGON_ID, ASHLORD);
    }

    private BossesAriseCompatBridge() {
    }

    /**
     * Registered from the mod constructor on the mod bus; enqueueWork defers bootstrap to the main
     * thread after parallel setup.
     */
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(BossesAriseCompatBridge::bootstrap);
    }

    /**
     * Applies the matching boss profile to living entities when the required mods are loaded
     * and the compat is enabled.
     */
    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // All three guards must pass, and only this handler also checks the enable switch; the
        // instanceof pattern binds living for the call below.
        if (!allRequiredModsLoaded() || !NtbaBossesAriseCompatConfig.INSTANCE.enableCompat.get() || !(event.getEntity() instanceof LivingEntity living)) {
            return;
        }

        // A reflective failure is logged and swallowed, so the entity still joins, keeping any
        // changes made before the failure.
        try {
            applyBossProfile(living);
        } catch (ReflectiveOperationException exception) {
            NtbaMod.LOGGER.error("Failed to apply Bosses' Rise Tensura compat", exception);
        }
    }

    /**
     * Cancels healing for Ashlord while the temporary regeneration block is active.
     */
    @SubscribeEvent
    public static void onLivingHeal(LivingHealEvent event) {
        if (!allRequiredModsLoaded()) {
            return;
        }

        LivingEntity entity = event.getEntity();
        if (!isAshlord(entity)) {
            return;
        }

        // getLong returns 0 for an absent key, so an entity that never entered the lock heals
        // normally.
        long noRegenUntil = entity.getPersistentData().getLong(NO_REGEN_TAG);
        // The lock holds only while game time is strictly below the stored end tick; for example,
        // with an end tick of 5000, a heal at game time 5000 goes through.
        if (noRegenUntil <= entity.level().getGameTime()) {
            return;
        }

        // Each cancelled heal also runs stripRegeneration, which removes regeneration effects and
        // reapplies the short rotting effect.
        event.setCanceled(true);
        try {
            stripRegeneration(entity);
        } catch (ReflectiveOperationException exception) {
            NtbaMod.LOGGER.error("Failed to strip Ashlord regeneration lockout", exception);
        }
    }

    /**
     * Keeps fear and magicule poison from being applied to compat bosses.
     */
    @SubscribeEvent
    public static void onMobEffectApplicable(MobEffectEvent.Applicable event) {
        if (!allRequiredModsLoaded()) {
            return;
        }

        if (!isCompatBoss(event.getEntity())) {
            return;
        }

        MobEffectInstance instance = event.getEffectInstance();
        // An instance without an effect keeps the default result.
        if (instance == null || instance.getEffect() == null) {
            return;
        }

        // The effect is unwrapped and looked up in the effect registry to get its id; only the two
        // listed ids are forced to DO_NOT_APPLY.
        ResourceLocation effectId = BuiltInRegistries.MOB_EFFECT.getKey(instance.getEffect().value());
        if (FEAR_EFFECT_ID.equals(effectId) || MAGICULE_POISON_EFFECT_ID.equals(effectId)) {
            event.setResult(MobEffectEvent.Applicable.Result.DO_NOT_APPLY);
        }
    }

    /**
     * Runs once during common setup and only logs status; it does not gate the event handlers,
     * which recheck the loaded mods on every call.
     */
    private static void bootstrap() {
        if (!NtbaBossesAriseCompatConfig.INSTANCE.enableCompat.get()) {
            NtbaMod.LOGGER.info("{} compat bridge disabled by config.", NtbaMod.MODID);
            return;
        }

        // Missing ids come back in the fixed order nightmareutils, tensura, block_factorys_bosses,
        // and the config can silence the warning.
        List<String> missingMods = missingRequiredMods();
        if (!missingMods.isEmpty()) {
            if (NtbaBossesAriseCompatConfig.INSTANCE.logMissingDependencies.get()) {
                NtbaMod.LOGGER.warn("{} compat bridge waiting for required mods: {}", NtbaMod.MODID, String.join(", ", missingMods));
            }
            return;
        }

        NtbaMod.LOGGER.info(
                "{} compat bridge ready for Nightmare Utils, Tensura, and Bosses'Rise.",
                NtbaMod.MODID
        );
    }

    private static void applyBossProfile(LivingEntity entity) throws ReflectiveOperationException {
        ResourceLocation typeId = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType());
        BossProfile profile = PROFILES.get(typeId);
        if (profile == null) {
            return;
        }

        // alreadyApplied is read before anything is written, so the once-only grant depends on the
        // state saved before this join.
        Object persistentData = invoke(entity, "getPersistentData");
        boolean alreadyApplied = (Boolean) invoke(persistentData, "getBoolean", APPLIED_TAG);

        // Clamp the entity's EP into the profile's band on every join.
        enforceBossEp(entity, profile.minEp(), profile.maxEp());

        // Protection, boss and flag tags are rewritten on every join, and flags are only set to
        // true here, never cleared.
        addPersistentProtectionTags(persistentData);
        invoke(persistentData, "putBoolean", BOSS_TAG, true);
        if (profile.barrierPiercing()) {
            invoke(persistentData, "putBoolean", BARRIER_PIERCING_TAG, true);
        }

        if (profile.blackFlameImmune()) {
            invoke(persistentData, "putBoolean", BLACK_FLAME_IMMUNE_TAG, true);
        }

        // Skills are granted only once per entity.
        if (!alreadyApplied) {
            for (String skillId : profile.skillIds()) {
                ensureSkill(entity, skillId);
            }

            // The trnightmare skill is added only for the ASHLORD profile and only when that mod
            // is loaded.
            if (profile == ASHLORD && ModList.get().isLoaded(TRNIGHTMARE_MODID)) {
                ensureSkill(entity, "trnightmare:faust");
            }

            // The applied flag is written only after every grant returns, so if a lookup throws
            // midway, the whole grant is retried on the next join; ensureSkill skips skills
            // already held, so a retry does not duplicate them.
            invoke(persistentData, "putBoolean", APPLIED_TAG, true);
        }

        // Checked on every join, since this is the only caller of applyAshlordRegenLock.
        if (profile.ashlordPhaseRegenLock()) {
            applyAshlordRegenLock(entity, profile);
        }
    }

    /**
     * EP is read from the Tensura existence storage and moved to the nearer bound only when it
     * falls outside the band; with the KRAKEN band of 200000 to 300000, EP 150000 becomes 200000,
     * 350000 becomes 300000, and 250000 stays as it is with no markDirty call. The bounds are
     * passed as boxed Double, so setEP must take a double parameter to be matched.
     */
    private static void enforceBossEp(LivingEntity entity, double minEp, double maxEp) throws ReflectiveOperationException {
        Object existence = invokeStatic(TENSURA_STORAGES, "getExistenceFrom", entity);
        double currentEp = ((Number) invoke(existence, "getEP")).doubleValue();

        // Enforce the requested EP band in both directions.
        if (currentEp < minEp) {
            invoke(existence, "setEP", minEp);
            invoke(existence, "markDirty");
        } else if (currentEp > maxEp) {
            invoke(existence, "setEP", maxEp);
            invoke(existence, "markDirty");
        }
    }

    /**
     * Writes three fixed boolean flags regardless of profile; nothing in this class reads them
     * back.
     */
    private static void addPersistentProtectionTags(Object persistentData) throws ReflectiveOperationException {
        invoke(persistentData, "putBoolean", "no_charm", true);
        invoke(persistentData, "putBoolean", "no_mind_control", true);
        invoke(persistentData, "putBoolean", "no_possession", true);
    }

    /**
     * NO_REGEN_TAG reads 0 when absent; current <= now means no lock is running, so a lock in
     * progress is never extended here.
     */
    private static void applyAshlordRegenLock(LivingEntity entity, BossProfile profile) throws ReflectiveOperationException {
        Object persistentData = invoke(entity, "getPersistentData");
        long current = ((Number) invoke(persistentData, "getLong", NO_REGEN_TAG)).longValue();
        long now = entity.level().getGameTime();

        // With max health 200, health 100 starts the lock and health 101 does not; the end tick is
        // now plus 2400, two minutes at 20 ticks per second.
        if (shouldEnterAshlordSkeletalMode(entity) && current <= now) {
            invoke(persistentData, "putLong", NO_REGEN_TAG, now + 2_400L);
        }

        // The tag is read again because the line above may have just written it; while locked,
        // regeneration effects and skills are turned off and the rotting skill is granted,
        // otherwise the profile's regeneration skills are turned back on.
        if (((Number) invoke(persistentData, "getLong", NO_REGEN_TAG)).longValue() > now) {
            stripRegeneration(entity);
            disableRegenerationSkills(entity);
            ensureSkill(entity, "trnightmare:rotting");
        } else {
            enableRegenerationSkills(entity, profile);
        }
    }

    private static boolean shouldEnterAshlordSkeletalMode(LivingEntity entity) {
        // Skeletal mode starts at or below half health.
        return entity.getHealth() <= entity.getMaxHealth() * 0.5F;
    }

    /**
     * Removes the vanilla regeneration effect and two Tensura regeneration effects, the latter
     * passed through TensuraMobEffects.getReference, then adds rotting for 60 ticks at amplifier
     * 0.
     */
    private static void stripRegeneration(LivingEntity entity) throws ReflectiveOperationException {
        invoke(entity, "removeEffect", getStatic("net.minecraft.world.effect.MobEffects", "REGENERATION"));
        Object selfRegen = invokeStatic(TENSURA_MOB_EFFECTS, "getReference", getStatic(TENSURA_MOB_EFFECTS, "SELF_REGENERATION"));
        Object instantRegen = invokeStatic(TENSURA_MOB_EFFECTS, "getReference", getStatic(TENSURA_MOB_EFFECTS, "INSTANT_REGENERATION"));
        invoke(entity, "removeEffect", selfRegen);
        invoke(entity, "removeEffect", instantRegen);

        Object rotting = getStatic(NIGHTMARE_MOB_EFFECTS, "ROTTING");
        invoke(entity, "addEffect", newMobEffectInstance(rotting, 60, 0));
    }

    /**
     * Turns off all three regeneration skills regardless of profile; toggleSkill ignores any skill
     * the entity does not hold.
     */
    private static void disableRegenerationSkills(LivingEntity entity) throws ReflectiveOperationException {
        toggleSkill(entity, "tensura:self_regeneration", false);
        toggleSkill(entity, "tensura:ultraspeed_regeneration", false);
        toggleSkill(entity, "tensura:infinite_regeneration", false);
    }

    /**
     * Re-enables only the regeneration skills the profile lists, so a listed skill the lock turned
     * off but the profile omits stays off.
     */
    private static void enableRegenerationSkills(LivingEntity entity, BossProfile profile) throws ReflectiveOperationException {
        if (profile.skillIds().contains("tensura:self_regeneration")) {
            toggleSkill(entity, "tensura:self_regeneration", true);
        }

        if (profile.skillIds().contains("tensura:ultraspeed_regeneration")) {
            toggleSkill(entity, "tensura:ultraspeed_regeneration", true);
        }

        if (profile.skillIds().contains("tensura:infinite_regeneration")) {
            toggleSkill(entity, "tensura:infinite_regeneration", true);
        }
    }

    /**
     * Looks up the skill instance in the entity's SkillAPI storage; an absent skill, or one
     * already in the requested state, returns early, so markDirty runs only when the toggle
     * actually changes.
     */
    private static void toggleSkill(LivingEntity entity, String skillId, boolean toggled) throws ReflectiveOperationException {
        Object skills = invokeStatic(SKILL_API, "getSkillsFrom", entity);
        Object skillKey = invokeStatic("net.minecraft.resources.ResourceLocation", "tryParse", skillId);
        Object result = invoke(skills, "getSkill", skillKey);
        if (!(Boolean) invoke(result, "isPresent")) {
            return;
        }

        Object instance = invoke(result, "get");
        if ((Boolean) invoke(instance, "isToggled") == toggled) {
            return;
        }

        invoke(instance, "setToggled", toggled);
        invoke(skills, "markDirty");
    }

    /**
     * Uses the six-argument constructor (effect holder, duration, amplifier, ambient, visible,
     * showIcon); the three false flags make the effect non-ambient, without particles and without
     * an icon.
     */
    private static Object newMobEffectInstance(Object holder, int duration, int amplifier) throws ReflectiveOperationException {
        Class<?> mobEffectInstance = Class.forName("net.minecraft.world.effect.MobEffectInstance");
        Class<?> holderClass = Class.forName("net.minecraft.core.Holder");
        return mobEffectInstance.getConstructor(holderClass, int.class, int.class, boolean.class, boolean.class, boolean.class)
                .newInstance(holder, duration, amplifier, false, false, false);
    }

    /**
     * Matches the infernal dragon id, the key of the ASHLORD profile.
     */
    private static boolean isAshlord(LivingEntity entity) {
        return INFERNAL_DRAGON_ID.equals(BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()));
    }

    private static boolean isCompatBoss(LivingEntity entity) {
        return PROFILES.containsKey(BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()));
    }

    /**
     * Returns early when the entity's storage already holds the id; otherwise it takes the skill
     * registry from BuiltInRegistries.REGISTRY under SkillAPI's registry key and looks up the
     * skill by its parsed id.
     */
    private static void ensureSkill(Object entity, String id) throws ReflectiveOperationException {
        if (hasSkill(entity, id)) {
            return;
        }

        Object registryKey = invokeStatic(SKILL_API, "getRegistryKey");
        Object registryAccess = getStatic("net.minecraft.core.registries.BuiltInRegistries", "REGISTRY");
        Object registry = invoke(registryAccess, "get", registryKey);
        Object skillId = invokeStatic("net.minecraft.resources.ResourceLocation", "tryParse", id);
        Object skill = invoke(registry, "get", skillId);
        // An id with no registered skill is logged and skipped rather than thrown, so one missing
        // skill does not block the rest of the profile.
        if (skill == null) {
            NtbaMod.LOGGER.warn("Skipping missing skill {} for Bosses' Rise compat", id);
            return;
        }

        // SkillUtils.hasSkill is checked again on the resolved skill before SkillHelper.learnSkill
        // runs.
        if (!(Boolean) invokeStatic(SKILL_UTILS, "hasSkill", entity, skill)) {
            invokeStatic(SKILL_HELPER, "learnSkill", entity, skill);
        }
    }

    /**
     * The lookup result is used only through its isPresent method, called reflectively.
     */
    private static boolean hasSkill(Object entity, String id) throws ReflectiveOperationException {
        Object skills = invokeStatic(SKILL_API, "getSkillsFrom", entity);
        Object skillId = invokeStatic("net.minecraft.resources.ResourceLocation", "tryParse", id);
        Object result = invoke(skills, "getSkill", skillId);
        return (Boolean) invoke(result, "isPresent");
    }

    /**
     * Checked on every call rather than cached; all three ids must be loaded.
     */
    private static boolean allRequiredModsLoaded() {
        return ModList.get().isLoaded(NIGHTMARE_UTILS_MODID)
                && ModList.get().isLoaded(TENSURA_MODID)
                && ModList.get().isLoaded(BOSSES_ARISE_MODID);
    }

    private static List<String> missingRequiredMods() {
        List<String> missing = new ArrayList<>();
        if (!ModList.get().isLoaded(NIGHTMARE_UTILS_MODID)) {
            missing.add(NIGHTMARE_UTILS_MODID);
        }
        if (!ModList.get().isLoaded(TENSURA_MODID)) {
            missing.add(TENSURA_MODID);
        }
        if (!ModList.get().isLoaded(BOSSES_ARISE_MODID)) {
            missing.add(BOSSES_ARISE_MODID);
        }
        return missing;
    }

    /**
     * Builds ids in the block_factorys_bosses namespace, unlike NtbaMod.id, which uses ntba.
     */
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(BOSSES_ARISE_MODID, path);
    }

    /**
     * Reads a public static field by name; getField sees only public fields, including inherited
     * ones.
     */
    private static Object getStatic(String className, String fieldName) throws ReflectiveOperationException {
        return Class.forName(className).getField(fieldName).get(null);
    }

    /**
     * Passes the Class as the search type and null as the receiver, which Method.invoke ignores
     * for static methods.
     */
    private static Object invokeStatic(String className, String methodName, Object... args) throws ReflectiveOperationException {
        return invoke(Class.forName(className), null, methodName, args);
    }

    /**
     * Searches the runtime class of target, so methods resolve against the concrete type.
     */
    private static Object invoke(Object target, String methodName, Object... args) throws ReflectiveOperationException {
        return invoke(target.getClass(), target, methodName, args);
    }

    /**
     * When nothing matches, it throws NoSuchMethodException naming the class, method and arity, in
     * the form ClassName#setEP/1.
     */
    private static Object invoke(Class<?> type, Object target, String methodName, Object... args) throws ReflectiveOperationException {
        Method method = findMethod(type, methodName, args);
        if (method == null) {
            throw new NoSuchMethodException(type.getName() + "#" + methodName + "/" + args.length);
        }

        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException exception) {
            // A ReflectiveOperationException thrown inside the target is rethrown unwrapped; any
            // other cause stays wrapped in the InvocationTargetException, so unchecked failures in
            // the target still reach callers as a checked exception.
            if (exception.getCause() instanceof ReflectiveOperationException reflectiveOperationException) {
                throw reflectiveOperationException;
            }
            throw exception;
        }
    }

    /**
     * Only public methods, including inherited ones, are searched; the first whose name, arity and
     * argument types fit wins, in getMethods order, which is unspecified. This lets argument types
     * pick between same-arity overloads such as a registry's get variants.
     */
    private static Method findMethod(Class<?> type, String methodName, Object[] args) {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterCount() == args.length && accepts(method, args)) {
                return method;
            }
        }
        return null;
    }

    private static boolean accepts(Method method, Object[] args) {
        // Wrapping turns primitive parameter types into their boxes, so Boolean.TRUE matches
        // putBoolean(String, boolean); there is no widening, so a Double argument does not match a
        // float parameter.
        Class<?>[] parameterTypes = MethodType.methodType(void.class, method.getParameterTypes()).wrap().parameterArray();
        for (int i = 0; i < args.length; i++) {
            // A null argument is accepted for any parameter type, so with nulls the choice of
            // overload rests on the other arguments and method order.
            if (args[i] != null && !parameterTypes[i].isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Per-boss settings:
     * - {@code minEp/maxEp} define the EP band the boss is clamped into.
     * - {@code skillIds} are granted once if the boss does not already have them.
     * - {@code ashlordPhaseRegenLock} enables Ashlord's temporary regeneration lockout.
     */
    private record BossProfile(
            double minEp,
            double maxEp,
            List<String> skillIds,
            boolean barrierPiercing,
            boolean blackFlameImmune,
            boolean ashlordPhaseRegenLock
    ) {
    }
}
