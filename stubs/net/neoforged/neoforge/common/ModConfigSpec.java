// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import java.util.Map;

public class ModConfigSpec {
    private Map<String, Boolean> file;

    /** Loads the config file's entries; a value that the file lacks takes its default. */
    public void load(Map<String, Boolean> file) { this.file = file; }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();

        /**
         * Comment lines are dropped here, whereas NeoForge's builder attaches them to the next
         * defined value.
         */
        public Builder comment(String... lines) { return this; }

        public BooleanValue define(String path, boolean defaultValue) { return new BooleanValue(spec, path, defaultValue); }

        public ModConfigSpec build() { return spec; }
    }

    public record BooleanValue(ModConfigSpec spec, String path, boolean defaultValue) {
        public Boolean get() {
            if (spec.file == null) throw new IllegalStateException("Cannot get config value before config is loaded");
            return spec.file.getOrDefault(path, defaultValue);
        }
    }
}
