package com.github.ixrotro.ntba;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.Main;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Drives ntba through the stand-in server, as a user at its console would.
 */
class NtbaModTest {
    /**
     * The three mod ids the compat bridge needs; some tests append trnightmare to this list for
     * its extra behaviour.
     */
    private static final String REQUIRED = "nightmareutils tensura block_factorys_bosses";
    /**
     * Summons a kraken at 100 of 100 health; callers append the starting EP, so KRAKEN + "5" gives
     * EP 5.
     */
    private static final String KRAKEN = "summon block_factorys_bosses:kraken 100 100 ";
    /**
     * Callers append health, max health and EP; "100 200 0" summons the infernal dragon at exactly
     * half health.
     */
    private static final String ASHLORD = "summon block_factorys_bosses:infernal_dragon ";
    /**
     * Relative to the working directory, under the world/serverconfig folder that the stub
     * ModContainer reads.
     */
    private static final Path CONFIG = Path.of("world/serverconfig/nightmare/bosses_arise_compat.toml");

    /** Starts the server with these mods, types the commands, and gives all that it printed. */
    private static String start(String mods, String... commands) throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        // Each command becomes one line of input; the server reads until input ends, so main
        // returns after the last command, and with none it only loads.
        System.setIn(new ByteArrayInputStream(String.join("\n", commands).getBytes()));
        System.setOut(new PrintStream(console, true));
        try {
            Main.main(mods.split(" "));
        } finally {
            // Restored in finally, so a throw from the server doesn't leave later tests reading
            // from and printing to these buffers.
            System.setIn(in);
            System.setOut(out);
        }
        return console.toString();
    }

    /** The line that each command printed, log lines left out. */
    private static List<String> results(String output) {
        // Log lines start with "[", so only command replies stay and index 0 answers the first
        // command.
        return output.lines().filter(line -> !line.startsWith("[")).toList();
    }

    private static void config(String toml) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        // Keys land under the bossesAriseCompat section; writeString replaces any earlier file, so
        // keys that are left out fall back to their defaults.
        Files.writeString(CONFIG, "[bossesAriseCompat]\n" + toml);
    }

    @AfterEach
    void removeConfig() throws Exception {
        // Without this, a config written by one test would still be read by the next test's start.
        Files.deleteIfExists(CONFIG);
    }

    @Test
    void modLoadsAndSetsUpOnTheServer() throws Exception {
        String log = start("");
        assertTrue(log.contains("Loading ntba."));
        assertTrue(log.contains("ntba common setup complete."));
        // Without --client the dist is the dedicated server, so the client bootstrap must not run.
        assertFalse(log.contains("client bootstrap"));
    }

    @Test
    void clientBootstrapRunsOnTheClientDist() throws Exception {
        assertTrue(start("--client").contains("ntba client bootstrap ready."));
    }

    @Test
    void bootstrapNamesMissingModsOrIsReady() throws Exception {
        // With only tensura installed, the two other required ids are named as missing, in this
        // order.
        assertTrue(start("tensura").contains("compat bridge waiting for required mods: nightmareutils, block_factorys_bosses"));
        assertTrue(start(REQUIRED).contains("ntba compat bridge ready for Nightmare Utils, Tensura, and Bosses'Rise."));
    }

    @Test
    void serverConfigTurnsOffTheCompatAndTheWarning() throws Exception {
        config("enableCompat = false\n");
        // With compat off, the kraken keeps its summoned EP 5 and gets no data or skills.
        String log = start(REQUIRED, KRAKEN + "5");
        assertTrue(log.contains("ntba compat bridge disabled by config."));
        assertEquals("#1 block_factorys_bosses:kraken 100.0/100.0 EP 5 data {} skills {} effects []", results(log).get(0));

        // Replaces the earlier file, so compat is on again by default and only the missing-mods
        // warning is off.
        config("logMissingDependencies = false\n");
        assertFalse(start("tensura").contains("waiting"));
    }

    @Test
    void bossJoiningGetsItsProfile() throws Exception {
        // Reply 0 is the kraken, 1 the sandworm and 2 the underworld knight; each gets boss=true
        // plus a flag of its own.
        List<String> lines = results(start(REQUIRED + " trnightmare", KRAKEN + "5", "summon block_factorys_bosses:sandworm 10 10 0",
                "summon block_factorys_bosses:underworld_knight 10 10 0"));
        // The summoned EP 5 is raised to 200000, the low end of the kraken's band.
        assertEquals("#1 block_factorys_bosses:kraken 100.0/100.0 EP 200000 data {no_charm=true, no_mind_control=true, "
                + "no_possession=true, boss=true, ntba:bosses_arise_compat_applied=true} skills {nightmareutils:sentient=on, "
                + "tensura:water_attack_nullification=on, tensura:abnormal_condition_nullification=on, "
                + "tensura:poison_nullification=on, tensura:self_regeneration=on, tensura:water_blade=on} effects []", lines.get(0));
        assertTrue(lines.get(1).contains("boss=true, ntba:black_flame_immunity=true, ntba:bosses"));
        assertTrue(lines.get(2).contains("boss=true, ntba:barrier_piercing=true, ntba:bosses"));
    }

    @Test
    void epIsClampedIntoTheBandOnEveryJoin() throws Exception {
        // Both are krakens: 999999 drops to the top of the band, 300000, while 250000 already lies
        // inside and stays.
        List<String> lines = results(start(REQUIRED, KRAKEN + "999999", KRAKEN + "250000"));
        assertTrue(lines.get(0).contains(" EP 300000 "));
        assertTrue(lines.get(1).contains(" EP 250000 "));
    }

    @Test
    void nothingIsAppliedWithoutTheRequiredModsOrToOtherEntities() throws Exception {
        // Without nightmareutils the bridge applies nothing, so the kraken keeps EP 5 and empty
        // data.
        assertTrue(results(start("tensura block_factorys_bosses", KRAKEN + "5")).get(0).endsWith("EP 5 data {} skills {} effects []"));
        assertTrue(results(start(REQUIRED, "summon minecraft:zombie 20 20 5")).get(0).endsWith("EP 5 data {} skills {} effects []"));
    }

    @Test
    void faustIsLearnedOnlyWithTrNightmare() throws Exception {
        // The faust skill is taught only when trnightmare is among the installed mods.
        assertTrue(start(REQUIRED + " trnightmare", ASHLORD + "200 200 0").contains("trnightmare:faust=on"));
        assertFalse(start(REQUIRED, ASHLORD + "200 200 0").contains("faust"));
    }

    @Test
    void ashlordAtHalfHealthIsLockedUntilItRunsOut() throws Exception {
        // Replies: 0 summon at half health at time 0, 1 regeneration, 2 rejoin, 3 time to 2400, 4
        // heal, 5 rejoin, 6 a second dragon at 101/200, just above half.
        List<String> lines = results(start(REQUIRED + " trnightmare", ASHLORD + "100 200 0", "effect 1 minecraft:regeneration 100",
                "join 1", "time add 2400", "heal 1 100", "join 1", ASHLORD + "101 200 0"));
        // The lock lasts from time 0 until 0 + 2400 ticks.
        assertTrue(lines.get(0).contains("ntba:ashlord_no_regen_until=2400"));
        assertTrue(lines.get(0).startsWith("#1 block_factorys_bosses:infernal_dragon 100.0/200.0 EP 1000000"));
        assertTrue(lines.get(0).contains("trnightmare:rotting=on"));
        assertTrue(lines.get(0).contains("tensura:infinite_regeneration=off"));
        // The rejoin removed regeneration and put on rotting for 60 ticks.
        assertTrue(lines.get(2).endsWith("effects [trnightmare:rotting 60t]"));
        // Once the lock has run out, the rejoin turns infinite regeneration back on.
        assertTrue(lines.get(5).contains("tensura:infinite_regeneration=on"));
        // A dragon above half health gets no lock.
        assertFalse(lines.get(6).contains("ashlord_no_regen_until"));
    }

    @Test
    void ashlordHealsOnlyOnceTheLockHasRunOut() throws Exception {
        // Healing 50 at time 0 is blocked, so health stays 100; after 2400 ticks the same heal
        // brings it to 150.
        List<String> lines = results(start(REQUIRED, ASHLORD + "100 200 0", "heal 1 50", "time add 2400", "heal 1 50"));
        assertTrue(lines.get(1).startsWith("#1 block_factorys_bosses:infernal_dragon 100.0/200.0"));
        assertTrue(lines.get(3).startsWith("#1 block_factorys_bosses:infernal_dragon 150.0/200.0"));
    }

    @Test
    void bossesAreImmuneToFearAndMagiculePoison() throws Exception {
        // Replies: 0 kraken, 1 fear, 2 magicule poison, 3 regeneration, 4 zombie, 5 fear on the
        // zombie.
        List<String> lines = results(start(REQUIRED, KRAKEN + "5", "effect 1 tensura:fear 100", "effect 1 tensura:magicule_poison 100",
                "effect 1 minecraft:regeneration 100", "summon minecraft:zombie 20 20 0", "effect 2 tensura:fear 100"));
        assertTrue(lines.get(2).endsWith("effects []"));
        // Regeneration is not refused when it is applied; fear and magicule poison were refused.
        assertTrue(lines.get(3).endsWith("effects [minecraft:regeneration 100t]"));
        // The zombie is not a boss, so it takes fear.
        assertTrue(lines.get(5).endsWith("effects [tensura:fear 100t]"));
    }

    @Test
    void idIsInTheModsNamespace() {
        assertEquals("ntba:boss_tag", NtbaMod.id("boss_tag").toString());
    }
}
