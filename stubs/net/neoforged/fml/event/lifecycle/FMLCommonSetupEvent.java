// Stand-in for FML's FMLCommonSetupEvent: work that a mod queues runs when the host runs its queue.
package net.neoforged.fml.event.lifecycle;

import java.util.function.Consumer;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
    private final Consumer<Runnable> workQueue;

    public FMLCommonSetupEvent(Consumer<Runnable> workQueue) {
        this.workQueue = workQueue;
    }

    /**
     * Returns nothing, unlike FML's, which returns a CompletableFuture.
     */
    public void enqueueWork(Runnable work) {
        workQueue.accept(work);
    }
}
