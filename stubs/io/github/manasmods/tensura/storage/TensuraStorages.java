// Stand-in for Tensura's TensuraStorages: each living entity's existence storage, which holds its EP.
package io.github.manasmods.tensura.storage;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;

public final class TensuraStorages {
    private static final Map<LivingEntity, Existence> EXISTENCES = new WeakHashMap<>();

    private TensuraStorages() {
    }

    public static Existence getExistenceFrom(LivingEntity entity) {
        return EXISTENCES.computeIfAbsent(entity, key -> new Existence());
    }

    /** One entity's existence: its EP. */
    public static final class Existence {
        private double ep;

        public double getEP() {
            return ep;
        }

        public void setEP(double ep) {
            this.ep = ep;
        }

        /** Tensura syncs the storage to clients here; this stand-in has none. */
        public void markDirty() {
        }
    }
}
