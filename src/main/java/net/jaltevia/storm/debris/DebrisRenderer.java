/*
 * Draws debris as one spinning block on the client. method_62354 copies the entity's block, lerped
 * angles and worm flags into a reused render state, and method_3936 turns those angles into a
 * quaternion. It then rotates and shifts the matrix stack between a push and a pop and queues the
 * block. The state's quaternion is reset to identity while copying, so each frame's rotation
 * starts from zero.
 */
package net.jaltevia.storm.debris;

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
public class DebrisRenderer extends class_897<DebrisEntity, DebrisEntityRenderState> {


    private final class_310 client = class_310.method_1551();


    public DebrisRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public void method_3936(DebrisEntityRenderState blockEnt, class_4587 matrices, class_11659 queue, class_12075 cameraState) {
        class_2680 block = blockEnt.blockState;
        // Returning before the push keeps the stack balanced when there is no block to draw.
        if (block == null) return;

        super.method_3936(blockEnt, matrices, queue, cameraState);

        matrices.method_22903();

        // Angles are in degrees. Ordinary debris flips pitch and roll when negativeSpin is set and
        // always negates yaw; worm pieces flip fakePitch and fakeYaw and use no roll. Pitch 90
        // with negativeSpin gives -π/2 about x.
        if (!blockEnt.worm) {
            blockEnt.rotationProfile.rotateXYZ((float) Math.toRadians(blockEnt.pitch * (blockEnt.negativeSpin ? -1 : 1)), (float) Math.toRadians(-blockEnt.yaw), (float) Math.toRadians(blockEnt.roll * (blockEnt.negativeSpin ? -1 : 1)));
        } else {
            blockEnt.rotationProfile.rotateXYZ((float) Math.toRadians(blockEnt.fakePitch * (blockEnt.negativeSpin ? -1 : 1)), (float) Math.toRadians(blockEnt.fakeYaw * (blockEnt.negativeSpin ? -1 : 1)), 0);
        }

        matrices.method_22907(blockEnt.rotationProfile);

        // Shifting half a block on x and z after rotating makes the block turn about its center
        // rather than a corner.
        matrices.method_22904(-0.5d,0,-0.5d);

        // Light-emitting blocks render at full brightness
        queue.method_73481(matrices, block, block.method_26213() > 0 ? 0xF000F0 : blockEnt.field_61820, class_4608.field_21444, blockEnt.field_61821);
        matrices.method_22909();
    }

    @Override
    public DebrisEntityRenderState method_55269() {
        return new DebrisEntityRenderState();
    }

    @Override
    public void method_62354(DebrisEntity entity, DebrisEntityRenderState state, float tickDelta) {
        super.method_62354(entity, state, tickDelta);
        state.id = entity.method_5628();
        state.negativeSpin = entity.method_5624();
        state.shouldSpin = entity.shouldSpin();
        state.blockState = entity.getBlockState();

        state.yaw = entity.method_61415(tickDelta);
        state.pitch = entity.method_61414(tickDelta);
        state.roll = entity.getLerpedRoll(tickDelta);

        state.worm = entity.isWorm() || entity.isSegmentOfWorm();
        if (state.worm) {
            state.fakePitch = entity.getLerpedFakePitch(tickDelta);
            state.fakeYaw = entity.getLerpedFakeYaw(tickDelta);
        }

        // Without this reset, rotateXYZ in method_3936 would add each frame's angles onto the
        // previous frame's rotation.
        if (state.rotationProfile == null) {
            state.rotationProfile = new Quaternionf();
        } else {
            state.rotationProfile.set(0.0F,0.0F,0.0F,1.0F);
        }
    }
}
