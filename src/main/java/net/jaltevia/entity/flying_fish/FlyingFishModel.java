/*
 * Client model for the fish, built in two layers. setupModelRenderers builds ModelRenderer boxes
 * with fixed pivots, adds only front_body and back_body to partList and hangs the other seven
 * parts beneath them, and getTexturedModelData turns that list into class_5607 data for a 64 by 64
 * texture. The constructor then looks up the live parts by the same names, with both wings under
 * front_body as addChild sets them, and method_2819 poses them each frame from
 * FlyingFishRenderState.
 */
package net.jaltevia.entity.flying_fish;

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
public class FlyingFishModel extends class_583<FlyingFishRenderState>
{
    /**
     * Static list that setupModelRenderers appends the root parts to and TexturedModelDataCreator
     * reads.
     */
    public static ArrayList<ModelRenderer> partList = new ArrayList<>();

	private final class_630 frontBody;
	private final class_630 backBody;
	private final class_630 rightWing;
	private final class_630 leftWing;

	public FlyingFishModel(class_630 root)
	{
		super(root);
		this.frontBody = root.method_32086("front_body");
		this.backBody = root.method_32086("back_body");
		// The wings are fetched from frontBody, not root, matching their addChild parent.
		this.rightWing = frontBody.method_32086("right_wing");
		this.leftWing = frontBody.method_32086("left_wing");
	}

    private static ModelRenderer front_body;
    private static ModelRenderer back_body;
    private static ModelRenderer head;
    private static ModelRenderer left_fin;
    private static ModelRenderer right_fin;
    private static ModelRenderer left_wing;
    private static ModelRenderer right_wing;
    private static ModelRenderer tail;
    private static ModelRenderer top_fin;

    /**
     * Parts without addToRenderList reach the data only through addChild, which runs at the end
     * once every part exists.
     */
    public static void setupModelRenderers()
    {
        back_body = new ModelRenderer("back_body", 20, 28);
        back_body.setRotationPoint(0.0F, 0.0F, 0.0F);
        back_body.addBox(-1.5F, -2.5F, 0.0F, 3, 5, 7, 0.0F, false);
        back_body.addToRenderList(partList);

        top_fin = new ModelRenderer("top_fin", 42, 26);
        top_fin.setRotationPoint(0.0F, -4.5F, 0.0F);
        top_fin.addBox(0.0F, 0.0F, 0.0F, 0, 2, 5, 0.0F, false);

        right_wing = new ModelRenderer("right_wing", 31, 4);
        right_wing.setRotationPoint(-1.5F, -1.5F, -5.5F);
        right_wing.addBox(-10.0F, 0.0F, 0.0F, 10, 0, 10, 0.0F, false);

        right_fin = new ModelRenderer("right_fin", 37, 16);
        right_fin.setRotationPoint(-1.2F, 1.3F, -6.0F);
        right_fin.addBox(-2.0F, 0.0F, 0.0F, 2, 0, 2, 0.0F, false);
        // Tilts the fin 45 degrees (0.7853982 rad) about Z; left_fin uses the mirrored sign.
        setRotateAngle(right_fin, 0.0F, 0.0F, -0.7853982F);

        tail = new ModelRenderer("tail", 23, 39);
        tail.setRotationPoint(0.0F, -3.0F, 7.0F);
        tail.addBox(0.0F, 0.0F, 0.0F, 0, 6, 6, 0.0F, false);

        head = new ModelRenderer("head", 24, 2);
        head.setRotationPoint(0.0F, -0.5F, -8.0F);
        head.addBox(-1.5F, -2.0F, -2.0F, 3, 4, 3, 0.0F, false);

        left_wing = new ModelRenderer("left_wing", -9, 4);
        left_wing.setRotationPoint(1.5F, -1.5F, -5.5F);
        left_wing.addBox(0.0F, 0.0F, 0.0F, 10, 0, 10, 0.0F, false);

        front_body = new ModelRenderer("front_body", 20, 15);
        front_body.setRotationPoint(0.0F, 0.0F, 0.0F);
        front_body.addBox(-1.5F, -2.5F, -7.0F, 3, 5, 7, 0.0F, false);
        front_body.addToRenderList(partList);

        left_fin = new ModelRenderer("left_fin", 15, 16);
        left_fin.setRotationPoint(1.2F, 1.3F, -6.0F);
        left_fin.addBox(0.0F, 0.0F, 0.0F, 2, 0, 2, 0.0F, false);
        setRotateAngle(left_fin, 0.0F, 0.0F, 0.7853982F);

        back_body.addChild(top_fin);
        front_body.addChild(right_wing);
        front_body.addChild(right_fin);
        back_body.addChild(tail);
        front_body.addChild(head);
        front_body.addChild(left_wing);
        front_body.addChild(left_fin);
    }

    public static class_5607 getTexturedModelData()
    {
        setupModelRenderers();
        // Rebuilds the parts on each call before converting partList with a 64 by 64 texture size.
        return new TexturedModelDataCreator(partList, 64, 64).getTMD();
    }

    private static void setRotateAngle(ModelRenderer modelRenderer, float x, float y, float z)
	{
		modelRenderer.rotateAngleX = x;
		modelRenderer.rotateAngleY = y;
		modelRenderer.rotateAngleZ = z;
	}

	@Override
	public void method_2819(FlyingFishRenderState entity)
	{
		// Aligns both body halves with the entity's body rotation
		this.frontBody.field_3675 = (float)Math.toRadians(entity.field_53447);
		this.backBody.field_3675 = (float)Math.toRadians(entity.field_53447);

		boolean inWater = entity.field_53458;
		// Flap speed factor is 1.2 while hopping and 0.8 in flight, scaled by 0.9; wiggle uses 0.8
		// in water and 0.6 out of it, scaled by 0.3.
		float flapAngle = class_3532.method_15374(entity.field_53328 * (entity.hopping ? 1.2f : 0.8f)) * 0.9f;
		float wiggleAngle = class_3532.method_15374(entity.field_53328 * (inWater ? 0.8f : 0.6f)) * 0.3f;

		// apply wiggle to both body halves
		this.backBody.field_3675 += wiggleAngle;
		// The front half turns a fifth as far the other way, so a wiggle of 0.3 gives +0.3 behind
		// and -0.06 in front.
		this.frontBody.field_3675 += -wiggleAngle * 0.2;
		// In water the wings hold at ±30 and 20 degrees; otherwise they flap as mirror images.
		this.leftWing.field_3674 = inWater ? (float)Math.toRadians(-30.0) : -flapAngle;
		this.rightWing.field_3674 = inWater ? (float)Math.toRadians(30.0) : flapAngle;
		this.leftWing.field_3654 = inWater ? (float)Math.toRadians(20.0) : 0f;
		this.rightWing.field_3654 = inWater ? (float)Math.toRadians(20.0) : 0f;
	}
}
