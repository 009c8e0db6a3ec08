package com.alnevio;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class Stack67Config {

    /** Vanilla max stack size of ordinary stackable items. */
    public static final int VANILLA_STACK = 64;
    /** Hard ceiling for any configured stack size. */
    public static final int HARD_CAP = 99;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** Default stack size for stackable (max 64) items. */
    public int defaultStackSize = 67;

    /**
     * Per-item overrides, keyed by the item's registry id (e.g. "minecraft:ender_pearl"),
     * value = exact stack size. Wins over everything, including the default.
     */
    public Map<String, Integer> overrides = new LinkedHashMap<>();

    public static Stack67Config load() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve("stack67.json");
        Stack67Config config = new Stack67Config();
        try {
            if (Files.exists(path)) {
                // Gson keeps field initializers for keys absent from the file, so a missing
                // defaultStackSize stays 67.
                config = GSON.fromJson(Files.readString(path), Stack67Config.class);
                // An empty file parses to null rather than throwing.
                if (config == null) config = new Stack67Config();
                // A file without an "overrides" key leaves the map null, which would break every
                // lookup.
                if (config.overrides == null) config.overrides = new LinkedHashMap<>();
            } else {
                // A failed write is caught below and still yields defaults.
                Files.writeString(path, GSON.toJson(config));
            }
        } catch (IOException | RuntimeException e) {
            Stack67.LOGGER.error("[stack67] failed to load config, using defaults", e);
            config = new Stack67Config();
        }
        // Keeps the default within 1..99, so 150 becomes 99 and 0 or -5 become 1.
        config.defaultStackSize = clamp(config.defaultStackSize);
        return config;
    }

    /** Resolve the effective max stack size for a stack given its vanilla max count. */
    public int resolveFor(class_1799 stack, int vanillaMax) {
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        Integer override = overrides.get(id.toString());
        if (override != null) {
            // Overrides are clamped on each lookup, not at load, and apply even to items whose
            // vanilla max is 1 or 16.
            return clamp(override);
        }
        // Only bump items that would normally stack to 64; items with a different
        // vanilla max keep it.
        if (vanillaMax == VANILLA_STACK) {
            return defaultStackSize;
        }
        return vanillaMax;
    }

    private static int clamp(int value) {
        return Math.max(1, Math.min(HARD_CAP, value));
    }
}
