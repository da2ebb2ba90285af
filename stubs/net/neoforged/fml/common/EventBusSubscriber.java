// Stand-in for FML's @EventBusSubscriber: a class whose static @SubscribeEvent methods the host registers on the game bus.
package net.neoforged.fml.common;

public @interface EventBusSubscriber {
    String modid();
}
