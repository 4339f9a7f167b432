/*
 * Client-only base for billboard particles whose orientation comes from three stored angles
 * instead of the camera. Subclasses set angleX, angleY and angleZ, and may override lerpAngleY to
 * blend from prevAngleY. At render time method_3074 delegates to extract, which interpolates
 * position, builds a quaternion from the angles and submits two back-to-back quads with the same
 * size, UVs, color and light. The color accessors map red, green, blue and alpha onto the
 * inherited fields field_62633, field_62634, field_62635 and field_62636.
 */
package net.jaltevia.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11944;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_3940;
import net.minecraft.class_4002;
import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_9848;

import org.joml.Quaternionf;

@Environment(value=EnvType.CLIENT)
public abstract class IndependentAngleParticle extends class_3940 {
    /**
     * The angles are in degrees; extract converts them with Math.toRadians.
     */
    public float angleX = 0;
    public float angleY = 0;
    public float angleZ = 0;
    /**
     * Read only when lerpAngleY returns true, as the start of the Y-angle blend.
     */
    public float prevAngleY = 0;

    protected IndependentAngleParticle(class_638 clientWorld, double x, double y, double z, double velX, double velY, double velZ, class_4002 spriteProvider) {
        super(clientWorld, x, y, z, velX, velY, velZ, spriteProvider.method_18139(clientWorld.field_9229));
    }

    @Override
    public void method_74308(float alpha) {
        field_62636 = alpha;
    }
    public void setGreen(float green) {
        this.field_62634 = green;
    }
    public void setBlue(float blue) {
        this.field_62635 = blue;
    }
    public void setRed(float red) {
        this.field_62633 = red;
    }
    public float getAlpha() {
        return field_62636;
    }
    public float getRed() {
        return field_62633;
    }
    public float getBlue() {
        return field_62635;
    }
    public float getGreen() {
        return field_62634;
    }
    /**
     * Returning false makes extract use angleY directly, with no blend between ticks; subclasses
     * override it to blend from prevAngleY.
     */
    protected boolean lerpAngleY() {
        return false;
    }

    @Override
    public void method_3074(class_11944 vertexConsumer, class_4184 camera, float tickProgress) {
        this.extract(vertexConsumer, camera, tickProgress);
    }

    public void extract(class_11944 vertexConsumer, class_4184 camera, float tickProgress) {
        // While the counter field_3866 is 5 or less, nothing is drawn.
        if (field_3866 <= 5) return;

        class_243 camPos = camera.method_71156();

        // Blends the previous and current coordinates by tickProgress and makes the result
        // camera-relative. For example, previous x 10, current x 12 and progress 0.25 give 10.5
        // before the camera x is subtracted.
        float x = (float)(class_3532.method_16436(tickProgress, field_3858, field_3874) - camPos.method_10216());
        float y = (float)(class_3532.method_16436(tickProgress, field_3838, field_3854) - camPos.method_10214());
        float z = (float)(class_3532.method_16436(tickProgress, field_3856, field_3871) - camPos.method_10215());

        float angleY = lerpAngleY() ? class_3532.method_17821(tickProgress, prevAngleY, this.angleY) : this.angleY;

        // Rotations are applied about Y (negated), then X, then Z; changing this order changes the
        // result whenever more than one angle is non-zero.
        Quaternionf rotation = new Quaternionf()
                .rotateY((float) Math.toRadians(-angleY))
                .rotateX((float) Math.toRadians(angleX))
                .rotateZ((float) Math.toRadians(angleZ));

        float size = method_18132(tickProgress);
        float minU = this.method_18133();
        float maxU = this.method_18134();
        float minV = this.method_18135();
        float maxV = this.method_18136();

        int light = this.method_3068(tickProgress);
        // Packs alpha first, then red, green and blue, so values set through method_74308 and the
        // color setters feed straight into this color.
        int color = class_9848.method_61318(field_62636, field_62633, field_62634, field_62635);

        vertexConsumer.method_74323(this.method_74255(), 
            x, y, z,
            rotation.x, rotation.y, rotation.z, rotation.w, 
            size, 
            minU, maxU, minV, maxV, 
            color, light
        );

        // Second quad facing the opposite way so the particle is visible from both sides
        rotation.rotateY((float) Math.PI);
        // Position, size, UVs, color and light are reused, so only the orientation differs between
        // the two faces.
        vertexConsumer.method_74323(this.method_74255(), 
            x, y, z,
            rotation.x, rotation.y, rotation.z, rotation.w, 
            size, 
            minU, maxU, minV, maxV, 
            color, light
        );
    }
}
