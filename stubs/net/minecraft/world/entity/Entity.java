// Stand-in for Minecraft's Entity: its type, level and persistent data.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public class Entity {
    private final EntityType type;
    private final Level level;
    /**
     * Kept in memory only; NeoForge saves this tag with the entity.
     */
    private final CompoundTag persistentData = new CompoundTag();

    public Entity(EntityType type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType getType() {
        return type;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public Level level() {
        return level;
    }
}
