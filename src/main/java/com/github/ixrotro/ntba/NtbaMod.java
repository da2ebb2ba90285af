/*
 * Wires the companion mod into NeoForge: the constructor adds a common-setup logger and the compat
 * bridge's setup hook to the mod event bus, registers the server config file, and runs the client
 * bootstrap only on the physical client. The id helper builds resource locations in this mod's
 * namespace.
 */
package com.github.ixrotro.ntba;

import com.github.ixrotro.ntba.client.NtbaClient;
import com.github.ixrotro.ntba.compat.BossesAriseCompatBridge;
import com.github.ixrotro.ntba.config.NtbaBossesAriseCompatConfig;
import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;

import org.slf4j.Logger;

/**
 * Entry point for the companion mod.
 */
@Mod(NtbaMod.MODID)
public final class NtbaMod {
    public static final String MODID = "ntba";
    public static final Logger LOGGER = LogUtils.getLogger();

    public NtbaMod(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::onCommonSetup);
        modEventBus.addListener(BossesAriseCompatBridge::onCommonSetup);
        modContainer.registerConfig(ModConfig.Type.SERVER, NtbaBossesAriseCompatConfig.SPEC, "nightmare/bosses_arise_compat.toml");

        // Checking the physical side keeps the client bootstrap from running on a dedicated
        // server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            NtbaClient.init(modEventBus);
        }

        LOGGER.info("Loading {}.", MODID);
    }

    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }

    private void onCommonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("{} common setup complete.", MODID);
    }
}
