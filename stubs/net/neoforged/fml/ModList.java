// Stand-in for FML's ModList: the ids of the loaded mods, set by the host.
package net.neoforged.fml;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = new HashSet<>();

    private ModList() {
    }

    public static ModList get() {
        return INSTANCE;
    }

    public void setLoaded(Collection<String> modIds) {
        loaded.clear();
        loaded.addAll(modIds);
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }
}
