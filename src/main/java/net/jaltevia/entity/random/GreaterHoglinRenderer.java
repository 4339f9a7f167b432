/*
 * Renders the greater hoglin with GreaterHoglinModel and one fixed texture. method_62355 copies
 * the conversion flag and movement cooldown from the entity into a GreaterHoglinRenderState made
 * by method_55269; the model and the transform overrides then read that state.
 */
package net.jaltevia.entity.random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_10042;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5137;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_927;
import net.jaltevia.registry.WCClientEntities;

@Environment(EnvType.CLIENT)
public class GreaterHoglinRenderer extends class_927<GreaterHoglinEntity, GreaterHoglinRenderState, GreaterHoglinModel> {

    private static final class_2960 TEXTURE =
            class_2960.method_60655("jaltevia", "textures/entity/random/greater_hoglin.png");

    public GreaterHoglinRenderer(class_5617.class_5618 ctx) {
        super(ctx, new GreaterHoglinModel(ctx.method_32167(WCClientEntities.GREATER_HOGLIN)), 1.5F);
    }

    @Override
    protected void method_4042(GreaterHoglinRenderState ent, class_4587 matrices) {
        float scale = 1.3F;
        // The negative x and z values flip the model horizontally while every axis is scaled by
        // 1.3.
        matrices.method_22905(-scale, scale, -scale);
    }

    @Override
    protected void method_4058(GreaterHoglinRenderState ent, class_4587 matrixStack, float yaw, float height) {
        super.method_4058(ent, matrixStack, yaw, height);

        // Below a limbDistance of 0.01, no sway is added.
        if (ent.field_53451 < .01) return;

        float animTime = ent.field_53450 + 6;
        // A triangle wave of period 13 in -1..1. For limbAngle 0, t is 6, |6 - 6.5| = 0.5 and (0.5
        // - 3.25) / 3.25 ≈ -0.85, a tilt of about -3.8°. The sway does not scale with
        // limbDistance.
        float swing = ((Math.abs(animTime % 13 - 6.5f) - 3.25f) / 3.25f);
        matrixStack.method_22907(class_7833.field_40718.rotationDegrees(4.5F * swing));
    }

    @Override
    protected boolean method_25450(GreaterHoglinRenderState hoglinEntity) {
        // The conversion flag alone is enough to return true.
        return super.method_25450(hoglinEntity) || hoglinEntity.canConvert;
    }

    @Override
    public class_2960 method_3885(GreaterHoglinRenderState ent) {
        return TEXTURE;
    }

    @Override
    public GreaterHoglinRenderState method_55269() {
        return new GreaterHoglinRenderState();
    }

    @Override
    public void method_62355(GreaterHoglinEntity livingEntity, GreaterHoglinRenderState livingEntityRenderState, float f) {
        super.method_62355(livingEntity, livingEntityRenderState, f);

        livingEntityRenderState.canConvert = livingEntity.canConvert();
        // The cast requires the entity to implement class_5137; otherwise it throws
        // ClassCastException.
        livingEntityRenderState.movementCooldownTicks = ((class_5137) livingEntity).method_24657();
    }
    protected float method_55831(class_10017 state) {
        return super.method_55832((class_10042) state);
    }

}
