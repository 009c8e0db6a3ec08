// Stand-in for the Minecraft game: prints each item id given and its stack's max count.
package net.minecraft.server;

import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_2960;

public class Main {
    public static void main(String[] args) {
        var vanilla = Map.of("minecraft:stone", 64, "minecraft:ender_pearl", 16, "minecraft:diamond_sword", 1);
        for (String id : args) {
            System.out.println(id + " " + new class_1799(new class_2960(id), vanilla.get(id)).method_7914());
        }
    }
}
