// Stand-in for Minecraft's ItemStack: method_7909 is getItem, method_7914 getMaxCount (vanilla).
package net.minecraft;

public record class_1799(class_2960 method_7909, int method_7914) {
}
