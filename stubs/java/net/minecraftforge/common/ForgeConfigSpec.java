/* Stand-in for Forge's ForgeConfigSpec: a builder that defines values with their defaults; a value reads its default. */
package net.minecraftforge.common;

import java.util.LinkedHashMap;
import java.util.Map;

public class ForgeConfigSpec {
    private final Map<String, ConfigValue<?>> values;

    private ForgeConfigSpec(Map<String, ConfigValue<?>> values) { this.values = values; }

    public static class Builder {
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            ConfigValue<T> value = new ConfigValue<>(path, defaultValue);
            values.put(path, value);
            return value;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            BooleanValue value = new BooleanValue(path, defaultValue);
            values.put(path, value);
            return value;
        }

        /**
         * The comment is dropped here, while Forge writes it into the config file.
         */
        public Builder comment(String comment) { return this; }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final T defaultValue;

        ConfigValue(String path, T defaultValue) { this.path = path; this.defaultValue = defaultValue; }

        public String getPath() { return path; }

        /**
         * Always the default in this stub, while Forge reads the loaded config.
         */
        public T get() { return defaultValue; }

    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue) { super(path, defaultValue); }
    }
}
