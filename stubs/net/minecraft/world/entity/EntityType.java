// Stand-in for Minecraft's EntityType: a kind of entity, known by its id in ENTITY_TYPE.
package net.minecraft.world.entity;

public final class EntityType {
}
