/*
 * Launches the game in a child JVM inside a per-test temporary folder and checks the max stack
 * counts it prints for stone and ender pearl; start optionally writes config/stack67.json first.
 */
package com.alnevio;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Stack67Test {

    @Rule
    public final TemporaryFolder game = new TemporaryFolder();

    private String start(String json) throws Exception {
        if (json != null) {
            Files.writeString(new File(game.newFolder("config"), "stack67.json").toPath(), json);
        }
        // The child reuses this class path and runs in the temporary folder, so the config
        // directory resolves there; stderr goes to the test's console.
        return new String(new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"),
                "net.fabricmc.loader.Launcher", "minecraft:stone", "minecraft:ender_pearl").directory(game.getRoot())
                .redirectError(ProcessBuilder.Redirect.INHERIT).start().getInputStream().readAllBytes());
    }

    @Test
    public void firstStartWritesDefaults() throws Exception {
        assertEquals("minecraft:stone 67\nminecraft:ender_pearl 16\n", start(null));
        assertEquals("{\n  \"defaultStackSize\": 67,\n  \"overrides\": {}\n}",
                Files.readString(new File(game.getRoot(), "config/stack67.json").toPath()));
    }

    @Test
    public void editedFileClampsDefaultAndOverride() throws Exception {
        // 150 comes back as 99 and -4 as 1, so both values are clamped into 1..99.
        assertEquals("minecraft:stone 99\nminecraft:ender_pearl 1\n",
                start("{\"defaultStackSize\": 150, \"overrides\": {\"minecraft:ender_pearl\": -4}}"));
    }

    @Test
    public void unreadableFileGivesDefaults() throws Exception {
        assertEquals("minecraft:stone 67\nminecraft:ender_pearl 16\n", start("{"));
    }
}
