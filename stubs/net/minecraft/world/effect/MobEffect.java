// Stand-in for Minecraft's MobEffect: a kind of status effect, known by its id in MOB_EFFECT.
package net.minecraft.world.effect;

public class MobEffect {
}
