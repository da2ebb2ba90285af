// Stand-in for the NeoForge dedicated server: loads ntba as NeoForge would, then runs console commands on one level.
package net.minecraft.server;

import com.github.ixrotro.ntba.NtbaMod;
import com.github.ixrotro.ntba.compat.BossesAriseCompatBridge;

import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.tensura.storage.TensuraStorages;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingHealEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

/**
 * Arguments: the ids of the installed mods, and {@code --client} to start on the client dist.
 * Console: summon, join, heal, effect and time add; each prints the entity or level that it touched.
 */
public final class Main {
    private static final Map<String, String> EFFECTS = Map.of(
            "minecraft", "net.minecraft.world.effect.MobEffects",
            "tensura", "io.github.manasmods.tensura.registry.effect.TensuraMobEffects",
            "trnightmare", "com.github.ixrotro.trnightmare.registry.main.NightmareMobEffects");

    private final IEventBus gameBus = BusBuilder.builder().build();
    private final Level level = new Level();
    private final List<LivingEntity> entities = new ArrayList<>();

    private Main() {
    }

    public static void main(String[] args) throws IOException, ClassNotFoundException {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        List<String> mods = new ArrayList<>(List.of(args));
        // Here --client picks the client dist; a real dedicated server always runs on
        // DEDICATED_SERVER.
        FMLEnvironment.dist = mods.remove("--client") ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        mods.addAll(List.of("minecraft", "neoforge", NtbaMod.MODID));
        ModList.get().setLoaded(mods);

        Main server = new Main();
        IEventBus modBus = BusBuilder.builder().build();
        new NtbaMod(modBus, new ModContainer());
        // Registered by hand; NeoForge finds @EventBusSubscriber classes itself and registers them
        // while loading mods.
        server.gameBus.register(BossesAriseCompatBridge.class);
        List<Runnable> work = new ArrayList<>();
        modBus.post(new FMLCommonSetupEvent(work::add));
        work.forEach(Runnable::run);
        for (Map.Entry<String, String> effects : EFFECTS.entrySet()) {
            if (mods.contains(effects.getKey())) {
                Class.forName(effects.getValue());
            }
        }

        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line = console.readLine(); line != null; line = console.readLine()) {
            System.out.println(server.run(line.trim()));
        }
    }

    private String run(String line) {
        String[] words = line.split("\\s+");
        try {
            switch (words[0]) {
                case "summon" -> {
                    EntityType type = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.tryParse(words[1]));
                    if (type == null) {
                        throw new IllegalArgumentException("Unknown entity type " + words[1]);
                    }
                    LivingEntity entity = new LivingEntity(type, level, Float.parseFloat(words[2]), Float.parseFloat(words[3]));
                    TensuraStorages.getExistenceFrom(entity).setEP(Double.parseDouble(words[4]));
                    entities.add(entity);
                    return join(entity);
                }
                case "join" -> {
                    return join(entity(words[1]));
                }
                case "heal" -> {
                    LivingEntity entity = entity(words[1]);
                    LivingHealEvent heal = gameBus.post(new LivingHealEvent(entity, Float.parseFloat(words[2])));
                    if (!heal.isCanceled()) {
                        entity.setHealth(Math.min(entity.getMaxHealth(), entity.getHealth() + heal.getAmount()));
                    }
                    return describe(entity);
                }
                case "effect" -> {
                    LivingEntity entity = entity(words[1]);
                    MobEffect effect = BuiltInRegistries.MOB_EFFECT.get(ResourceLocation.tryParse(words[2]));
                    if (effect == null) {
                        throw new IllegalArgumentException("Unknown effect " + words[2]);
                    }
                    MobEffectInstance instance = new MobEffectInstance(new Holder<>(effect), Integer.parseInt(words[3]), 0, false, false, false);
                    if (gameBus.post(new MobEffectEvent.Applicable(entity, instance)).getResult() != MobEffectEvent.Applicable.Result.DO_NOT_APPLY) {
                        entity.addEffect(instance);
                    }
                    return describe(entity);
                }
                case "time" -> {
                    if (!words[1].equals("add")) {
                        throw new IllegalArgumentException("Only time add <ticks>");
                    }
                    // Adds to game time here; Minecraft's time add changes the day time and leaves
                    // game time as it was.
                    level.setGameTime(level.getGameTime() + Long.parseLong(words[2]));
                    return "Game time " + level.getGameTime();
                }
                default -> throw new IllegalArgumentException("Unknown command");
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException exception) {
            return "Cannot run '" + line + "': " + exception.getMessage();
        }
    }

    private LivingEntity entity(String number) {
        int index = Integer.parseInt(number);
        if (index < 1 || index > entities.size()) {
            throw new IllegalArgumentException("No entity " + number);
        }
        return entities.get(index - 1);
    }

    private String join(LivingEntity entity) {
        // Posts the join event whenever the join command names an entity; in the game it fires
        // when an entity is added to a level.
        gameBus.post(new EntityJoinLevelEvent(entity));
        return describe(entity);
    }

    private String describe(LivingEntity entity) {
        return String.format("#%d %s %.1f/%.1f EP %.0f data %s skills %s effects %s", entities.indexOf(entity) + 1,
                BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()), entity.getHealth(), entity.getMaxHealth(),
                TensuraStorages.getExistenceFrom(entity).getEP(), entity.getPersistentData(), SkillAPI.getSkillsFrom(entity),
                entity.getActiveEffects());
    }
}
