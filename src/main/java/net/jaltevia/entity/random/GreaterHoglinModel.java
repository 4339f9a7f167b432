/*
 * Builds and animates a hoglin-like model on the client. getTexturedModelData fills static
 * ModelRenderer helpers with boxes, pivots and angles, links them into a tree under core, and
 * turns that tree into 128 by 128 textured model data. The constructor then fetches the baked
 * parts from the resulting root by the same names. method_2819 reads limb, head and cooldown
 * values from a GreaterHoglinRenderState and writes rotations onto those fetched parts.
 */
package net.jaltevia.entity.random;

import java.util.ArrayList;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3532;
import net.minecraft.class_5607;
import net.minecraft.class_583;
import net.minecraft.class_630;
import net.jaltevia.model_helper.ModelRenderer;
import net.jaltevia.model_helper.TexturedModelDataCreator;

@Environment(EnvType.CLIENT)
public class GreaterHoglinModel extends class_583<GreaterHoglinRenderState> {

	/**
	 * Shared static render list handed to TexturedModelDataCreator; setupModelPartHelpers adds
	 * only core to it, and the other helpers reach it as core's descendants.
	 */
	public static ArrayList<ModelRenderer> partList = new ArrayList<ModelRenderer>();

	/**
	 * Static build-time descriptions whose string names are the keys the constructor later uses to
	 * find the baked parts.
	 */
	private static final ModelRenderer core = new ModelRenderer("core");
	private static final ModelRenderer body = new ModelRenderer("body");
	private static final ModelRenderer cube_r1 = new ModelRenderer("cube_r1");
	private static final ModelRenderer cube_r2 = new ModelRenderer("cube_r2");
	private static final ModelRenderer head = new ModelRenderer("head");
	private static final ModelRenderer horn1 = new ModelRenderer("horn1");
	private static final ModelRenderer horn2 = new ModelRenderer("horn2");
	private static final ModelRenderer left_ear = new ModelRenderer("left_ear");
	private static final ModelRenderer right_ear = new ModelRenderer("right_ear");
	private static final ModelRenderer horn3 = new ModelRenderer("horn3");
	private static final ModelRenderer horn4 = new ModelRenderer("horn4");
	private static final ModelRenderer legs = new ModelRenderer("legs");
	private static final ModelRenderer left_front_leg = new ModelRenderer("left_front_leg");
	private static final ModelRenderer right_front_leg = new ModelRenderer("right_front_leg");
	private static final ModelRenderer left_back_leg = new ModelRenderer("left_back_leg");
	private static final ModelRenderer right_back_leg = new ModelRenderer("right_back_leg");

	/**
	 * Baked parts resolved once per model instance; the animation writes rotations into these, not
	 * into the static helpers.
	 */
	private final class_630 core_part;
	private final class_630 body_part;
	private final class_630 head_part;
	private final class_630 horn1_part;
	private final class_630 horn2_part;
	private final class_630 horn3_part;
	private final class_630 horn4_part;
	private final class_630 left_ear_part;
	private final class_630 right_ear_part;
	private final class_630 legs_part;
	private final class_630 left_front_leg_part;
	private final class_630 right_front_leg_part;
	private final class_630 left_back_leg_part;
	private final class_630 right_back_leg_part;

	/**
	 * Lookups follow the tree built in setupModelPartHelpers: body, head and legs under core,
	 * horns and ears under head, the four legs under legs, so renaming or re-parenting a helper
	 * means changing both places. cube_r1 and cube_r2 are never fetched, and nothing here animates
	 * them.
	 */
	public GreaterHoglinModel(class_630 root) {
		super(root);
		this.core_part = root.method_32086("core");
		this.body_part = core_part.method_32086("body");
		this.head_part = core_part.method_32086("head");
		this.horn1_part = head_part.method_32086("horn1");
		this.horn2_part = head_part.method_32086("horn2");
		this.horn3_part = head_part.method_32086("horn3");
		this.horn4_part = head_part.method_32086("horn4");
		this.left_ear_part = head_part.method_32086("left_ear");
		this.right_ear_part = head_part.method_32086("right_ear");
		this.legs_part = core_part.method_32086("legs");
		this.left_front_leg_part = legs_part.method_32086("left_front_leg");
		this.right_front_leg_part = legs_part.method_32086("right_front_leg");
		this.left_back_leg_part = legs_part.method_32086("left_back_leg");
		this.right_back_leg_part = legs_part.method_32086("right_back_leg");
	}

	/**
	 * Child pivots are relative to the parent's pivot, so body ends up at y 24 + (-20) = 4 and
	 * legs at 24 + (-10) = 14.
	 */
	private static  void setupModelPartHelpers() {
		core.setRotationPoint(0.0F, 24.0F, 0.0F);
		setRotationAngle(core, 0.0F, 0.0F, 0.0F);
		core.addToRenderList(partList);
		body.setRotationPoint(0.0F, -20.0F, 0.0F);
		core.addChild(body);
		// Reading the first three numbers as a corner and the next three as a size, the torso
		// spans x -9.5..9.5, y -10..10 and z -15.5..15.5, so it is centred on the body pivot.
		body.setTextureOffset(0, 0).addBox(-9.5F, -10.0F, -15.5F, 19.0F, 20.0F, 31.0F, 0.0F, false);
		body.setTextureOffset(47, 60).addBox(-1.5F, -14.0F, 11.5F, 3.0F, 4.0F, 3.0F, 0.0F, false);
		body.setTextureOffset(70, 23).addBox(-1.5F, -13.0F, 6.5F, 3.0F, 3.0F, 3.0F, 0.0F, false);
		body.setTextureOffset(0, 82).addBox(0.0F, -19.0F, -16.5F, 0.0F, 9.0F, 13.0F, 0.0F, false);
		// cube_r1 and cube_r2 share one pivot and one box and differ only in yaw, -0.48 versus
		// 0.48 rad, which splays the two zero-width plates into a V.
		cube_r1.setRotationPoint(0.0F, -10.0F, -3.5F);
		body.addChild(cube_r1);
		setRotationAngle(cube_r1, 0.0F, -0.48F, 0.0F);
		cube_r1.setTextureOffset(47, 52).addBox(0.0F, -9.0F, 0.0F, 0.0F, 9.0F, 17.0F, 0.0F, false);
		cube_r2.setRotationPoint(0.0F, -10.0F, -3.5F);
		body.addChild(cube_r2);
		setRotationAngle(cube_r2, 0.0F, 0.48F, 0.0F);
		cube_r2.setTextureOffset(47, 52).addBox(0.0F, -9.0F, 0.0F, 0.0F, 9.0F, 17.0F, 0.0F, false);
		// The head pivot sits at z 15.5, the torso's front face; its 0.6545 rad base pitch is
		// replaced every time method_2819 runs.
		head.setRotationPoint(0.0F, -26.0F, 15.5F);
		core.addChild(head);
		setRotationAngle(head, 0.6545F, 0.0F, 0.0F);
		head.setTextureOffset(0, 52).addBox(-7.5F, 0.0F, -4.0F, 15.0F, 21.0F, 8.0F, 0.0F, false);
		horn1.setRotationPoint(-7.5F, 18.75F, 2.5F);
		head.addChild(horn1);
		setRotationAngle(horn1, 0.6109F, 0.0F, 0.3491F);
		horn1.setTextureOffset(0, 82).addBox(-1.0F, -1.75F, -1.0F, 2.0F, 10.0F, 2.0F, 0.0F, false);
		horn4.setRotationPoint(7.5F, 18.75F, 2.5F);
		head.addChild(horn4);
		setRotationAngle(horn4, 0.6109F, 0.0F, -0.3491F);
		horn4.setTextureOffset(0, 82).addBox(-1.0F, -1.75F, -1.0F, 2.0F, 10.0F, 2.0F, 0.0F, true);
		right_ear.setRotationPoint(7.5F, 5.5F, 2.0F);
		head.addChild(right_ear);
		setRotationAngle(right_ear, 0.0F, 0.7418F, 0.0F);
		right_ear.setTextureOffset(0, 23).addBox(-1.0F, -2.5F, -1.0F, 9.0F, 5.0F, 2.0F, 0.0F, false);
		left_ear.setRotationPoint(-7.5F, 5.5F, 2.0F);
		head.addChild(left_ear);
		setRotationAngle(left_ear, 0.0F, -0.7418F, 0.0F);
		left_ear.setTextureOffset(0, 23).addBox(-8.0F, -2.5F, -1.0F, 9.0F, 5.0F, 2.0F, 0.0F, true);
		horn3.setRotationPoint(-7.0F, 15.25F, -1.25F);
		head.addChild(horn3);
		setRotationAngle(horn3, -0.1745F, 0.0F, 0.5236F);
		horn3.setTextureOffset(40, 95).addBox(-1.5F, -1.25F, -1.25F, 3.0F, 16.0F, 3.0F, 0.0F, false);
		horn3.setTextureOffset(93, 44).addBox(-1.5F, 11.75F, 1.75F, 3.0F, 3.0F, 8.0F, 0.0F, false);
		horn2.setRotationPoint(7.0F, 15.25F, -1.25F);
		head.addChild(horn2);
		setRotationAngle(horn2, -0.1745F, 0.0F, -0.5236F);
		horn2.setTextureOffset(40, 95).addBox(-1.5F, -1.25F, -1.25F, 3.0F, 16.0F, 3.0F, 0.0F, true);
		horn2.setTextureOffset(93, 44).addBox(-1.5F, 11.75F, 1.75F, 3.0F, 3.0F, 8.0F, 0.0F, true);
		legs.setRotationPoint(0.0F, -10.0F, 0.0F);
		core.addChild(legs);
		left_front_leg.setRotationPoint(-5.0F, -3.0F, 11.125F);
		legs.addChild(left_front_leg);
		left_front_leg.setTextureOffset(0, 0).addBox(-3.5F, -1.0F, -4.625F, 7.0F, 14.0F, 8.0F, 0.0F, false);
		left_front_leg.setTextureOffset(65, 53).addBox(-4.0F, 8.09F, -4.875F, 8.0F, 5.0F, 9.0F, 0.0F, false);
		right_front_leg.setRotationPoint(5.0F, -3.0F, 11.125F);
		legs.addChild(right_front_leg);
		right_front_leg.setTextureOffset(0, 0).addBox(-3.5F, -1.0F, -4.625F, 7.0F, 14.0F, 8.0F, 0.0F, false);
		right_front_leg.setTextureOffset(65, 53).addBox(-4.0F, 8.09F, -4.875F, 8.0F, 5.0F, 9.0F, 0.0F, false);
		left_back_leg.setRotationPoint(-5.0F, -3.0F, -11.125F);
		legs.addChild(left_back_leg);
		left_back_leg.setTextureOffset(0, 0).addBox(-3.5F, -1.0F, -3.375F, 7.0F, 14.0F, 8.0F, 0.0F, false);
		left_back_leg.setTextureOffset(65, 53).addBox(-4.0F, 8.09F, -3.625F, 8.0F, 5.0F, 9.0F, 0.0F, false);
		right_back_leg.setRotationPoint(5.0F, -3.0F, -11.125F);
		legs.addChild(right_back_leg);
		right_back_leg.setTextureOffset(0, 0).addBox(-3.5F, -1.0F, -3.375F, 7.0F, 14.0F, 8.0F, 0.0F, true);
		right_back_leg.setTextureOffset(65, 53).addBox(-4.0F, 8.09F, -3.625F, 8.0F, 5.0F, 9.0F, 0.0F, true);
	}
	private static void setRotationAngle(ModelRenderer part, float x, float y, float z) {
		part.rotateAngleX = x;
		part.rotateAngleY = y;
		part.rotateAngleZ = z;
	}

	public static class_5607 getTexturedModelData() {
		setupModelPartHelpers();
		// setupModelPartHelpers must run first so that partList holds the core tree before
		// conversion.
		return new TexturedModelDataCreator(partList, 128, 128).getTMD();
	}

	@Override
	public void method_2819(GreaterHoglinRenderState ent) {
		// limbAngle advances the ear and leg cycles and limbDistance scales them, so at distance 0
		// the legs rest at 0 and the ears at their base angles.
		float limbAngle = ent.field_53450;
		float limbDistance = ent.field_53451;

		// The ears mirror each other: at rest the right one is 0.698 * 0.6 ≈ 0.419 rad and the
		// left -0.419; with limbDistance 1 and the sine at 1, the right becomes (0.698 - 1) * 0.6
		// ≈ -0.181 and the left +0.181.
		right_ear_part.field_3675 = (0.69813170079F - limbDistance * class_3532.method_15374(limbAngle * 0.6F)) * 0.6F;
		left_ear_part.field_3675 = (-0.69813170079F + limbDistance * class_3532.method_15374(limbAngle * 0.6F)) * 0.6F;

		head_part.field_3675 = ent.field_53447 * (float) (Math.PI / 180.0);

		int cooldown = ent.movementCooldownTicks;
		// Maps the cooldown to a tent shape: 0 or 10 ticks gives 1 - 10/10 = 0, and 5 ticks gives
		// 1 - 0 = 1. The sign is then flipped, so the peak is -1.
		float cooldownFraction = 1.0F - class_3532.method_15382(10 - 2 * cooldown) / 10.0F;
		cooldownFraction *= -1;

		float speedOffset = 0.5f;

		// At fraction 0 the interpolation returns its start of 0.8727 rad, giving a pitch of about
		// -0.175 + 0.873 = 0.698 rad. A negative fraction moves the term away from the -0.349 end
		// value, reaching 2.094 rad at fraction -1.
		head_part.field_3654 = (float) Math.toRadians(-10) + class_3532.method_16439(cooldownFraction, 0.87266463F, -0.34906584F);
		// A cosine swing of at most 1.2 rad at limbDistance 1, driven by 0.5 times limbAngle.
		right_front_leg_part.field_3654 =          class_3532.method_15362(limbAngle * speedOffset) * 1.2F * limbDistance;
		// Adding π negates the cosine, so the right back and left front legs swing opposite to the
		// right front, while the left back copies it; diagonal legs move together.
		right_back_leg_part.field_3654 = left_front_leg_part.field_3654 = class_3532.method_15362(limbAngle * speedOffset + (float) Math.PI) * 1.2F * limbDistance;
		left_back_leg_part.field_3654 =                              right_front_leg_part.field_3654;
	}
}
