/*
 * Renders the mob at 0.8 scale and hides the main model's wind body. The inner feature renderer
 * draws the wind body instead from a second model baked from the wind layer: it scales that model
 * by windBodyScale, spins it on wall-clock time, and draws it twice at right angles with a
 * scrolling texture. method_62355 copies the entity values that both passes read.
 */
package net.jaltevia.entity.breezling;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11659;
import net.minecraft.class_12249;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.jaltevia.registry.WCClientEntities;

import org.joml.Quaternionf;

@Environment(value = EnvType.CLIENT)
public class BreezlingRenderer extends class_927<BreezlingEntity, BreezlingRenderState, BreezlingModel> {
    private static final class_2960 TEXTURE = class_2960.method_60655("jaltevia", "textures/entity/breezling/breezling.png");

    public BreezlingRenderer(class_5617.class_5618 context) {
        super(context, new BreezlingModel(context.method_32167(WCClientEntities.BREEZLING)), 0.0F);
        // Hidden here so the wind body appears only through the feature layer, which can scale and
        // spin it.
        this.method_4038().getWindBody().field_3665 = false;
        this.method_4046(new BreezlingWindFeatureRenderer(context, this));
    }
    @Override
    public class_2960 method_3885(BreezlingRenderState breezeEntity) {
        return TEXTURE;
    }
    @Override
    public BreezlingRenderState method_55269() {
        return new BreezlingRenderState();
    }
    @Override
    protected void method_4042(BreezlingRenderState state, class_4587 matrices) {
        float f = 0.8F;
        matrices.method_22905(f, f, f);
    }
    @Override
    public void method_62355(BreezlingEntity ent, BreezlingRenderState renderState, float tickDelta) {
        super.method_62355(ent, renderState, tickDelta);
        // Interpolated here because the feature renderer reads the state, not the entity.
        renderState.windBodyScale = ent.getWindBodyScale(tickDelta);
        renderState.id = ent.method_5628();
        renderState.submerged = ent.method_5869();
    }
    @Override
    protected float method_55832(BreezlingRenderState livingEntityRenderState) {
        return 0.3F;
    }
    @Environment(value = EnvType.CLIENT)
    public class BreezlingWindFeatureRenderer
            extends class_3887<BreezlingRenderState, BreezlingModel> {
        private static final class_2960 TEXTURE = class_2960.method_60655("jaltevia", "textures/entity/breezling/breezling.png");
        private final BreezlingModel model;

        public BreezlingWindFeatureRenderer(class_5617.class_5618 entityRendererContext,
                                     class_3883<BreezlingRenderState, BreezlingModel> featureContext) {
            super(featureContext);
            this.model = new BreezlingModel(entityRendererContext.method_32167(WCClientEntities.BREEZLING_WIND));
        }
        /**
         * Grows with the age passed in and is taken mod 1 where used: age 50 gives 1.5, which
         * becomes 0.5.
         */
        private float getXOffset(float tickDelta) {
            return tickDelta * 0.03F;
        }
        @Override
        public void method_4199(class_4587 matrixStack, class_11659 queue, int light,
                           BreezlingRenderState state, float limbAngle, float limbDistance) {
            // Every transform below is undone by the matching pop at the end, leaving the main
            // model's matrices untouched.
            matrixStack.method_22903();
            boolean paused = class_310.method_1551().method_1493();
            matrixStack.method_22904(0.0, 1.25, 0.0);
            matrixStack.method_22905(0.9F, 0.9F, 0.9F);
            float chargeScale = state.windBodyScale;
            // A scale of zero, which getWindBodyScale gives underwater, makes both copies vanish.
            matrixStack.method_22905(chargeScale, chargeScale, chargeScale);
            float rotationRadians;
            // Adding the entity id puts each mob's spin out of phase. 5000 ms maps to 6π, so there
            // are three turns every five seconds: 2500 ms gives 3π.
            long time = state.id + System.currentTimeMillis();
            rotationRadians = (float)(time % 5000) / 5000.0F * (float)Math.PI * 6.0F;
            // When paused holds, neither copy gets the spin.
            if (!paused) matrixStack.method_22907(new Quaternionf().rotateY(rotationRadians));
            class_1921 renderLayer = class_12249.method_75967(TEXTURE, this.getXOffset(state.field_53328) % 1.0F, 0.0F);
            queue.method_73529(1).method_73490(model, state, matrixStack, renderLayer, light, class_4608.field_21444, -1, null, state.field_61821, null);
            // The second copy is turned 90 degrees about X and spun the opposite way, so the two
            // shells cross.
            matrixStack.method_22907(new Quaternionf().rotateX((float)Math.toRadians(90)));
            if (!paused) matrixStack.method_22907(new Quaternionf().rotateY(-rotationRadians));
            queue.method_73529(1).method_73490(model, state, matrixStack, renderLayer, light, class_4608.field_21444, -1, null, state.field_61821, null);

            matrixStack.method_22909();
        }
    }
}
