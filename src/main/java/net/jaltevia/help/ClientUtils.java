/*
 * Client-side helpers that compare an entity with the client player, return that player, and
 * compute limb and head rotations for class_630 parts.
 */
package net.jaltevia.help;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_630;
import net.minecraft.class_746;

/** Methods that need to be called on the client but CANNOT be called on the server */
@Environment(EnvType.CLIENT)
public class ClientUtils {

    // CHECK IF AN ENTITY IS THE PLAYER
    public static boolean isPlayerClient(class_1297 entity) {
        final class_310 minecraft = class_310.method_1551();
        final class_1657 player = minecraft.field_1724;
        // Equality uses the method_5667 values rather than object identity, so a different
        // instance with an equal value also counts.
        if (player.method_5667().equals(entity.method_5667())) {
            return true;
        } else {return false;}
    }

    public static class_746 getClientPlayer() {
        final class_310 minecraft = class_310.method_1551();
        final class_746 player = minecraft.field_1724;
        return player;
    }

    public static float legMovement(float limbAngle, float limbDistance, boolean right, float limbFrequency, float magnitude) {
        // The left leg uses the same product with Math.PI added inside the method_15362 argument,
        // so the two legs are offset by Math.PI in that argument; dividing by 1.0F leaves the
        // value unchanged.
        if (right) {return class_3532.method_15362(limbAngle * limbFrequency) * magnitude * limbDistance / 1.0F;}
        else {return class_3532.method_15362(limbAngle * limbFrequency + (float)Math.PI) * magnitude * limbDistance / 1.0F;}
    }

    public static void moveAsHead(class_630 part, float headYaw, float headPitch, float finePitching) {
        // 0.017453292F equals π/180, so headPitch and headYaw are converted from degrees to
        // radians (90 becomes about 1.5708); finePitching is added unscaled.
        part.field_3654 = finePitching + headPitch * 0.017453292F;
        part.field_3675 = headYaw * 0.017453292F;
    }
}
