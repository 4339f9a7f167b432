/*
 * Draws the mob at 0.56 scale with WaddlerModel and a fixed texture, and adds an eye layer whose
 * texture follows rage. method_62355 copies rage and safety ticks from the entity into the render
 * state. Every later step reads only that state: the model sways, the render offset jitters while
 * rage is above zero, and method_4056 turns false while safety ticks remain.
 */
package net.jaltevia.entity.waddler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11659;
import net.minecraft.class_12249;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_4587;
import net.minecraft.class_4606;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_5819;
import net.minecraft.class_927;
import net.jaltevia.registry.WCClientEntities;

@Environment(EnvType.CLIENT)
public class WaddlerRenderer extends class_927<WaddlerEntity, WaddlerRenderState, WaddlerModel> {
    private static final class_2960 TEXTURE = class_2960.method_60655("jaltevia", "textures/gui/old/waddler.png");

    private final class_5819 random = class_5819.method_43047();

    public WaddlerRenderer(class_5617.class_5618 context) {
        super(context, new WaddlerModel(context.method_32167(WCClientEntities.WADDLER_LAYER)), 0.5f);
        // The feature keeps this renderer as its context and gets the model back through
        // method_17165 when it draws.
        method_4046(new GlowingEyesFeature(this));
    }


    @Override
    protected void method_4042(WaddlerRenderState entity, class_4587 matrices) {
        float scale = 0.56f;
        matrices.method_22905(scale, scale, scale);
    }

    @Override
    protected boolean method_4056(WaddlerRenderState state) {
        // False whenever field_53333 is set or safetyTicks is still above zero; safetyTicks comes
        // from method_62355.
        return !state.field_53333 && state.safetyTicks <= 0;
    }

    @Override
    public class_243 method_23169(WaddlerRenderState waddler) {
        // Each call draws fresh random x and z values scaled by 0.02, with y left at 0, so an
        // angry mob shakes in place from frame to frame; at rage 0 the parent's offset is used.
        return waddler.rage > 0 ? new class_243(random.method_43059() * 0.02, 0.0D, random.method_43059() * 0.02) : super.method_23169(waddler);
    }

    @Override
    public class_2960 method_3885(WaddlerRenderState entity) {
        return TEXTURE;
    }

    @Override
    public WaddlerRenderState method_55269() {
        return new WaddlerRenderState();
    }

    @Override
    public void method_62355(WaddlerEntity livingEntity, WaddlerRenderState livingEntityRenderState, float f) {
        // super runs first, so the base fields are filled before rage and safetyTicks are added.
        super.method_62355(livingEntity, livingEntityRenderState, f);
        livingEntityRenderState.rage = livingEntity.getRage();
        livingEntityRenderState.safetyTicks = livingEntity.getSafety();
    }


    @Environment(EnvType.CLIENT)
    static class GlowingEyesFeature extends class_4606<WaddlerRenderState, WaddlerModel> {
        public GlowingEyesFeature(class_3883<WaddlerRenderState, WaddlerModel> featureRendererContext) {
            super(featureRendererContext);
        }

        @Override
        public void method_4199(class_4587 matrixStack, class_11659 queue, int light, WaddlerRenderState state, float limbAngle, float limbDistance) {
            class_1921 renderLayer = getWaddlerEyesTexture(state);
            queue.method_73529(1).method_73490(method_17165(), state, matrixStack, renderLayer, light, class_4608.field_21444, -1, null, state.field_61821, null);
        }

        public class_1921 getWaddlerEyesTexture(WaddlerRenderState entity) {
            int rage = entity.rage;
            // Only rage 1 to 3 picks a mad texture: rage 2 gives waddler_eye_glow_mad2.png, while
            // rage 0, rage 4 and above, or negative rage use the plain waddler_eye_glow.png.
            String name = "waddler_eye_glow" + (rage > 0 && rage < 4 ? "_mad" + rage : "");
            return class_12249.method_76000(class_2960.method_60655("jaltevia", "textures/gui/old/" + name + ".png"));
        }

        public class_1921 method_23193() {
            return null;
        }
    }
}
