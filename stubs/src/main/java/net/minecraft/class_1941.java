// Stand-in for Minecraft's CollisionView (intermediary class_1941): plain, for running the mod off the game.
package net.minecraft;

public interface class_1941 extends class_1922 {
    class_2784 method_8621();

    /** True when no block that blocks movement lies in the box (whole-block boxes). */
    default boolean method_8587(class_1297 entity, class_238 box) {
        // Ignores entity and the world border, which the game checks.
        int x0 = (int) Math.floor(box.field_1323), x1 = (int) Math.ceil(box.field_1320) - 1;
        int y0 = (int) Math.floor(box.field_1322), y1 = (int) Math.ceil(box.field_1325) - 1;
        int z0 = (int) Math.floor(box.field_1321), z1 = (int) Math.ceil(box.field_1324) - 1;
        for (int x = x0; x <= x1; x++)
            for (int y = y0; y <= y1; y++)
                for (int z = z0; z <= z1; z++)
                    if (method_8320(new class_2338(x, y, z)).method_51366()) return false;
        return true;
    }
}
