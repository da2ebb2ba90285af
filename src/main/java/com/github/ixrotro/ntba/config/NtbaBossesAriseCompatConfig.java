/*
 * Builds a NeoForge config spec with two boolean switches in one section, and exposes both the
 * spec and the object holding their value handles as static singletons created once when the class
 * loads.
 */
package com.github.ixrotro.ntba.config;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public final class NtbaBossesAriseCompatConfig {

    public static final ModConfigSpec SPEC;
    public static final NtbaBossesAriseCompatConfig INSTANCE;

    static {
        // configure runs the private constructor against a fresh builder and returns the filled
        // instance and the built spec together, so both fields come from one build.
        Pair<NtbaBossesAriseCompatConfig, ModConfigSpec> pair = new ModConfigSpec.Builder()
            .configure(NtbaBossesAriseCompatConfig::new);
        INSTANCE = pair.getLeft();
        SPEC = pair.getRight();
    }

    public final ModConfigSpec.BooleanValue enableCompat;
    public final ModConfigSpec.BooleanValue logMissingDependencies;

    private NtbaBossesAriseCompatConfig(ModConfigSpec.Builder builder) {
        // Both keys below sit under this section and default to true.
        builder.push("bossesAriseCompat");
        enableCompat = builder
            .comment("Master switch for Nightmare Utils x Tensura x Bosses'Rise compat.")
            .define("enableCompat", true);
        logMissingDependencies = builder
            .comment("Warn during bootstrap when a required mod is not loaded.")
            .define("logMissingDependencies", true);
        // Closes the section before configure builds the spec.
        builder.pop();
    }
}
