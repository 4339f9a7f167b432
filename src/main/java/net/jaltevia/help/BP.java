/*
 * Builds class_2338 values from int, float, double or class_243 coordinates.
 */
package net.jaltevia.help;

import net.minecraft.class_2338;
import net.minecraft.class_243;

public final class BP {
    public static class_2338 of(int x, int y, int z) {
        return new class_2338(x, y, z);
    }

    public static class_2338 of(float x, float y, float z) {
        // Each non-int overload casts with (int), which truncates toward zero: -0.5 becomes 0 and
        // 2.9 becomes 2.
        return new class_2338((int)x, (int)y, (int)z);
    }

    public static class_2338 of(double x, double y, double z) {
        return new class_2338((int)x, (int)y, (int)z);
    }

    public static class_2338 of(class_243 vec) {
        return new class_2338((int)vec.field_1352, (int)vec.field_1351, (int)vec.field_1350);
    }
}
