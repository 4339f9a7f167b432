/*
 * Draws the fish with FlyingFishModel from the WCClientEntities.FLYING_FISH layer and one fixed
 * texture. method_62355 copies isHopping and method_24828 into the state and works out a bob
 * offset from field_6012 plus partialTick. method_4042 then lifts the model by 1.3 plus that
 * offset, skipping the offset in water or on ground.
 */
package net.jaltevia.entity.flying_fish;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.jaltevia.registry.WCClientEntities;

@Environment(EnvType.CLIENT)
public class FlyingFishRenderer extends class_927<FlyingFishEntity, FlyingFishRenderState, FlyingFishModel>
{
	private static final class_2960 TEXTURE = class_2960.method_60655("jaltevia", "textures/flying_fish/flying_fish.png");

	public FlyingFishRenderer(class_5617.class_5618 ctx)
	{
		super(ctx, new FlyingFishModel(ctx.method_32167(WCClientEntities.FLYING_FISH)), 0.4f);
	}

	@Override
	protected void method_4042(FlyingFishRenderState ent, class_4587 matrices)
	{
		float scale = 1.0F;
		matrices.method_22905(scale, scale, scale);
		// The bob offset stays within ±0.05 when method_15374 stays within ±1, so the lift ranges
		// from 1.25 to 1.35.
		matrices.method_22904(0.0, 1.3 + (ent.field_53458 || ent.onGround ? 0.0F : ent.bobbingOffset), 0.0);
	}

	@Override
	protected float method_55832(FlyingFishRenderState livingEntityRenderState){return 0.35f;}

	@Override
	public class_2960 method_3885(FlyingFishRenderState ent){return TEXTURE;}

	@Override
	public FlyingFishRenderState method_55269(){return new FlyingFishRenderState();}

	@Override
	public void method_62355(FlyingFishEntity ent, FlyingFishRenderState state, float partialTick)
	{
		super.method_62355(ent, state, partialTick);
		state.hopping = ent.isHopping();
		state.onGround = ent.method_24828();
		float time = ent.field_6012 + partialTick;
		// Adding partialTick to field_6012 gives a time value that moves between whole steps.
		float bobbingOffset = 0.05f * class_3532.method_15374(time * 0.8f);
		state.bobbingOffset = bobbingOffset;
	}
}
