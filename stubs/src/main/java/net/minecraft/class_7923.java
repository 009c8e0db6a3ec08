// Stand-in for Minecraft's Registries: field_41178 is the item registry, method_10221 its getId.
package net.minecraft;

public class class_7923 {
    public static final class_7923 field_41178 = new class_7923();

    /** An item is its id here. */
    public class_2960 method_10221(class_2960 item) {
        return item;
    }
}
