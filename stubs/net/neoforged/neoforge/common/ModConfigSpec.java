// Stand-in for NeoForge's ModConfigSpec: boolean values under sections, read from a loaded config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;

public final class ModConfigSpec {
    private final List<BooleanValue> values;

    private ModConfigSpec(List<BooleanValue> values) {
        this.values = values;
    }

    /** Takes each value that {@code config} holds; the others fall back to their defaults. */
    public void acceptConfig(UnmodifiableConfig config) {
        for (BooleanValue value : values) {
            value.value = config.get(value.path) instanceof Boolean loaded ? loaded : null;
        }
    }

    public static final class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<BooleanValue> values = new ArrayList<>();

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T config = consumer.apply(this);
            return Pair.of(config, new ModConfigSpec(values));
        }

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        /**
         * Drops the comment here; NeoForge writes it into the config file.
         */
        public Builder comment(String comment) {
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            List<String> path = new ArrayList<>(section);
            path.add(name);
            BooleanValue value = new BooleanValue(path, defaultValue);
            values.add(value);
            return value;
        }
    }

    public static final class BooleanValue {
        private final List<String> path;
        private final boolean defaultValue;
        private Boolean value;

        private BooleanValue(List<String> path, boolean defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
        }

        /**
         * Gives the default before acceptConfig runs here; NeoForge throws when a value is read
         * before the config is loaded.
         */
        public boolean get() {
            return value != null ? value : defaultValue;
        }
    }
}
