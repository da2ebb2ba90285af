// Stand-in for FML's ModContainer: loads a server config from world/serverconfig.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import java.nio.file.Path;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    /** Reads world/serverconfig/{@code fileName} when it exists; the values it lacks keep their defaults. */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec, String fileName) {
        // Reads at once; NeoForge loads server configs when a world loads.
        spec.acceptConfig(new TomlParser().parse(Path.of("world", "serverconfig", fileName), FileNotFoundAction.READ_NOTHING));
    }
}
