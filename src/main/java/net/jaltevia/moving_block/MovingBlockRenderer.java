/*
 * Draws a moving block entity on the client as one rotated block. Each frame, method_62354 copies
 * the entity's id, spin flags, block state and interpolated yaw, pitch and roll into a reusable
 * render state. method_3936 then builds a quaternion from those angles, rotates and offsets a
 * pushed matrix, queues the block and pops. The quaternion lives in the state and is reset each
 * frame.
 */
package net.jaltevia.moving_block;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_897;

import org.joml.Quaternionf;

@Environment(EnvType.CLIENT)
public class MovingBlockRenderer extends class_897<MovingBlockEntity, MovingBlockRenderState> {

    private final class_310 client = class_310.method_1551();

    public MovingBlockRenderer(class_5617.class_5618 ctx) {
        super(ctx);
    }

    @Override
    public void method_3936(
            MovingBlockRenderState movingBlockRenderState,
            class_4587 matrixStack,
            class_11659 orderedRenderCommandQueue,
            class_12075 cameraRenderState
    ) {
        class_2680 forUseOn = movingBlockRenderState.blockState;
        // With no block state the method returns before calling super, so nothing is drawn for
        // that state.
        if (forUseOn == null)
            return;
        super.method_3936(movingBlockRenderState, matrixStack, orderedRenderCommandQueue, cameraRenderState);
        // Must stay paired with the pop at the end, or the rotation and offset would carry over to
        // whatever is rendered next.
        matrixStack.method_22903();

        // negativeSpin flips pitch and roll but not yaw, so a pitch of 30 is applied as -30
        // degrees.
        movingBlockRenderState.rotationProfile.rotateXYZ(
                (float) Math.toRadians(movingBlockRenderState.pitch * (movingBlockRenderState.negativeSpin ? -1 : 1)),
                (float) Math.toRadians(movingBlockRenderState.yaw),
                (float) Math.toRadians(movingBlockRenderState.roll * (movingBlockRenderState.negativeSpin ? -1 : 1))
        );

        matrixStack.method_22907(movingBlockRenderState.rotationProfile);
        // The offset is applied to vertices before the rotation, so a block model spanning 0 to 1
        // turns about the centre of its bottom face.
        matrixStack.method_22904(-0.5, 0.0, -0.5);
        // Light-emitting blocks are drawn at full brightness
        orderedRenderCommandQueue.method_73481(
                matrixStack,
                forUseOn,
                forUseOn.method_26213() > 0 ? 15728880 : movingBlockRenderState.field_61820,
                class_4608.field_21444,
                movingBlockRenderState.field_61821
        );
        matrixStack.method_22909();
    }

    @Override
    public MovingBlockRenderState method_55269() {
        return new MovingBlockRenderState();
    }

    @Override
    public void method_62354(MovingBlockEntity entity, MovingBlockRenderState state, float tickProgress) {
        super.method_62354(entity, state, tickProgress);
        state.id = entity.method_5628();
        state.shouldSpin = entity.shouldSpin();
        // Only a spinning entity can spin negatively, whatever method_5624 returns.
        state.negativeSpin = entity.method_5624() && state.shouldSpin;
        state.blockState = entity.getBlockState();
        state.yaw = entity.method_61415(tickProgress);
        state.pitch = entity.method_61414(tickProgress);
        state.roll = entity.getLerpedRoll(tickProgress);
        // Resetting to identity matters because rotateXYZ multiplies into the existing rotation;
        // without it, each frame's angles would stack on the last.
        if (state.rotationProfile == null)
            state.rotationProfile = new Quaternionf();
        else
            state.rotationProfile.set(0, 0, 0, 1);
    }
}
