// Stand-in for Minecraft's ServerPlayNetworkHandler (intermediary class_3244): plain, for running the mod off the game.
package net.minecraft;

/** A connected player's handler (the connection is a loopback in the stand-in). */
public class class_3244 {
    public class_3222 field_14140;

    public class_3244(class_3222 player) { this.field_14140 = player; }

    /** In the air: nothing but air around the entity's box, down to half a block below it. */
    public boolean method_29780(class_1297 entity) {
        class_238 b = entity.method_5829();
        class_1937 world = entity.method_73183();
        for (int x = (int) Math.floor(b.field_1323 - 0.0625); x <= (int) Math.floor(b.field_1320 + 0.0625); x++)
            for (int y = (int) Math.floor(b.field_1322 - 0.55); y <= (int) Math.floor(b.field_1325 + 0.0625); y++)
                for (int z = (int) Math.floor(b.field_1321 - 0.0625); z <= (int) Math.floor(b.field_1324 + 0.0625); z++)
                    if (!world.method_8320(new class_2338(x, y, z)).method_26215()) return false;
        return true;
    }
}
