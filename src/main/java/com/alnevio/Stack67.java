/*
 * Loads the stack-size configuration at mod startup into a shared static field and logs its
 * default size and override count.
 */
package com.alnevio;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Stack67 implements ModInitializer {

    public static final String MOD_ID = "stack67";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Stays null until onInitialize runs, so code that reads it must check for null before use.
     */
    public static Stack67Config CONFIG;

    @Override
    public void onInitialize() {
        CONFIG = Stack67Config.load();
        LOGGER.info("[stack67] loaded — default stack size {} ({} per-item override(s)). "
                + "Reminder: this mod must be on BOTH client and server.",
                CONFIG.defaultStackSize, CONFIG.overrides.size());
    }
}
