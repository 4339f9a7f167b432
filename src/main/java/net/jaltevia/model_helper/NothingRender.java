/*
 * Entity renderer that draws nothing. Its render callback is empty, its state factory returns a
 * plain class_10017, and its state update lets the superclass fill the state before zeroing three
 * of its float fields.
 */
package net.jaltevia.model_helper;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_1297;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public class NothingRender extends class_897<class_1297, class_10017> {
	public NothingRender(class_5617.class_5618 context) {
		super(context);
	}

	@Override
	public void method_3936(class_10017 state, class_4587 poseStack, class_11659 multiBufferSource, class_12075 cameraRenderState) {
	}

	public class_10017 method_55269() {
		class_10017 state = new class_10017();
		return state;
	}

	@Override
	public void method_62354(class_1297 entity, class_10017 renderState, float f) {
		super.method_62354(entity, renderState, f);
		// These are cleared after the super call, so any values the superclass wrote into them are
		// replaced with zero on every update.
		renderState.field_53329 = 0.0F;
		renderState.field_53330 = 0.0F;
		renderState.field_61822 = 0.0F;
	}
}
