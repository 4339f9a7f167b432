// Stand-in for Minecraft's ServerWorldAccess (intermediary class_5425): plain, for running the mod off the game.
package net.minecraft;

public interface class_5425 extends class_1936 {
    class_3218 method_8410();

    default void method_30771(class_1297 entity) {
        method_8649(entity);
        for (class_1297 passenger : entity.method_5685()) method_30771(passenger);
    }
}
