/*
 * Builds and animates a client-side jointed model: setupModelPartHelpers fills static
 * ModelRenderer helpers with boxes, pivots and parent links, and getTexturedModelData hands that
 * tree to TexturedModelDataCreator. The constructor then looks up the baked parts by the same
 * names along the same parent chain. method_2819 sets their rotations each frame from the walk
 * cycle, look angles and rage carried in a WaddlerRenderState.
 */
package net.jaltevia.entity.waddler;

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
public class WaddlerModel extends class_583<WaddlerRenderState> {

    /**
     * Only body is added here; every other helper reaches the tree through the addChild calls at
     * the end of setupModelPartHelpers.
     */
    public static ArrayList<ModelRenderer> partList = new ArrayList<ModelRenderer>();

    private static ModelRenderer body = new ModelRenderer("body", 40, 69);
    private static ModelRenderer hips = new ModelRenderer("hips", 29, 87);
    private static ModelRenderer neck = new ModelRenderer("neck", 43, 53);
    private static ModelRenderer backFin = new ModelRenderer("backFin", 73, 34);
    private static ModelRenderer rightLeg = new ModelRenderer("rightLeg", 45, 101);
    private static ModelRenderer leftLeg = new ModelRenderer("leftLeg", 45, 101);
    private static ModelRenderer head = new ModelRenderer("head", 47, 39);
    private static ModelRenderer upperBeak = new ModelRenderer("upperBeak", 15, 40);
    private static ModelRenderer lowerBeak = new ModelRenderer("lowerBeak", 15, 50);
    private static ModelRenderer leftEye = new ModelRenderer("leftEye", 30, 10);
    private static ModelRenderer rightEye = new ModelRenderer("rightEye", 30, 10);

    private final class_630 bodyPart;
    private final class_630 rightLegPart;
    private final class_630 leftLegPart;
    private final class_630 hipsPart;
    private final class_630 neckPart;
    private final class_630 headPart;
    private final class_630 leftEyePart;
    private final class_630 rightEyePart;


    public WaddlerModel(class_630 root) {
        super(root);

        // Lookups follow the parent links made in setupModelPartHelpers, so hips and neck come
        // from body, the legs from hips, head from neck and the eyes from head; beaks and backFin
        // are not fetched, so they only move with their parents.
        bodyPart = root.method_32086("body");
        hipsPart = bodyPart.method_32086("hips");
        rightLegPart = hipsPart.method_32086("rightLeg");
        leftLegPart = hipsPart.method_32086("leftLeg");
        neckPart = bodyPart.method_32086("neck");
        headPart = neckPart.method_32086("head");
        leftEyePart = headPart.method_32086("leftEye");
        rightEyePart = headPart.method_32086("rightEye");
    }


    private static void setupModelPartHelpers() {

        body.addToRenderList(partList);

        //rightLeg
        rightLeg.setRotationPoint(-5.0F, 2.0F, 0.0F);
        // The legs pivot at x -5 and +5 on the hips, and their boxes start at y 0, so each hangs
        // 16 units down from its pivot.
        rightLeg.addBox(-2.5F, 0.0F, -2.5F, 5.0F, 16.0F, 5.0F, 0.0F, false);

        //lowerBeak
        lowerBeak.setRotationPoint(0.0F, -0.5F, 0.0F);
        lowerBeak.addBox(-1.0F, 0.0F, -6.0F, 2.0F, 1.0F, 6.0F, 0.0F, false);
        lowerBeak.setRotationAngle(-0.13665928F, 0.0F, 0.0F);

        //body
        body.setRotationPoint(0.0F, -6.9F, 0.0F);
        body.addBox(-4.5F, 0.0F, -1.5F, 9.0F, 13.0F, 3.0F, 0.0F, false);

        //neck
        neck.setRotationPoint(0.0F, -4.7F, 0.0F);
        neck.addBox(-2.5F, -5.0F, -1.5F, 5.0F, 10.0F, 3.0F, 0.0F, false);

        //leftLeg
        leftLeg.setRotationPoint(5.0F, 2.0F, 0.0F);
        leftLeg.addBox(-2.5F, 0.0F, -2.6F, 5.0F, 16.0F, 5.0F, 0.0F, false);

        //rightEye
        rightEye.setRotationPoint(-1.1F, -7.5F, 0.0F);
        // The right eye box spans x -11 to 0 and the left spans 0 to 11, with mirrored rotation
        // signs, so the two eyes are symmetric about the head.
        rightEye.addBox(-11.0F, -5.5F, -5.5F, 11.0F, 11.0F, 11.0F, 0.0F, false);
        rightEye.setRotationAngle(0.0F, 0.13665928F, 0.13665928F);

        //hips
        hips.setRotationPoint(0.0F, 12.9F, 0.0F);
        // The hips pivot at y 12.9, just short of the bottom of the 13-high body box that starts
        // at y 0.
        hips.addBox(-9.0F, 0.0F, -4.0F, 18.0F, 3.0F, 8.0F, 0.0F, false);

        //upperBeak
        upperBeak.setRotationPoint(0.0F, -3.1F, 0.0F);
        upperBeak.addBox(-1.0F, 0.0F, -6.0F, 2.0F, 1.0F, 6.0F, 0.0F, false);
        upperBeak.setRotationAngle(0.22759093F, 0.0F, 0.0F);

        //head
        head.setRotationPoint(0.0F, -4.6F, 0.0F);
        head.addBox(-1.5F, -11.0F, -0.5F, 3.0F, 11.0F, 1.0F, 0.0F, false);

        //leftEye
        leftEye.setRotationPoint(1.1F, -7.5F, 0.0F);
        leftEye.addBox(0.0F, -5.5F, -5.5F, 11.0F, 11.0F, 11.0F, 0.0F, false);
        leftEye.setRotationAngle(0.0F, -0.13665928F, -0.13665928F);

        //backFin
        backFin.setRotationPoint(0.0F, 1.8F, 0.0F);
        // Zero width makes the fin a flat 21 by 5 plane.
        backFin.addBox(0.0F, -10.5F, 0.0F, 0.0F, 21.0F, 5.0F, 0.0F, false);
        
        // Part Relationships

        hips.addChild(rightLeg);
        neck.addChild(lowerBeak);
        body.addChild(neck);
        hips.addChild(leftLeg);
        head.addChild(rightEye);
        body.addChild(hips);
        neck.addChild(upperBeak);
        neck.addChild(head);
        head.addChild(leftEye);
        body.addChild(backFin);
    }

    public static class_5607 getTexturedModelData(){

        // Must run before the creator reads partList, since the helpers hold no boxes or children
        // until it does.
        setupModelPartHelpers();

        return new TexturedModelDataCreator(partList, 120, 128).getTMD();

    }

    @Override
    public void method_2819(WaddlerRenderState entity){

        float limbAngle = entity.field_53450;
        float limbDistance = entity.field_53451;
        // With scale 1, every division by it below leaves the swing unchanged; a limbDistance of 0
        // makes every swing 0, so a still mob stands straight.
        float scale = 1.0F;

        this.rightLegPart.field_3654 = class_3532.method_15362(limbAngle * 0.3662F) * 1.6F * limbDistance / scale;
        // Adding π to the phase negates the wave, so the left leg swings opposite the right: where
        // the right leg gets 1.6 × limbDistance, the left gets -1.6 × limbDistance.
        this.leftLegPart.field_3654 = class_3532.method_15362(limbAngle * 0.3662F + 3.1415927F) * 1.6F * limbDistance / scale;
        // Hips, neck and body use frequency 0.6662, about 1.8 times the legs' 0.3662, while the
        // head uses the slower 0.2662.
        this.hipsPart.field_3675 = class_3532.method_15362(limbAngle * 0.6662F) * 0.8F * limbDistance / scale;
        this.neckPart.field_3654 = class_3532.method_15362(limbAngle * 0.6662F) * -0.7f * limbDistance / scale;
        this.headPart.field_3654 = class_3532.method_15362(limbAngle * 0.2662F) * -0.2f * limbDistance / scale;

        // degrees to radians
        this.rightEyePart.field_3654 = entity.field_53448 * 0.017453292F;
        this.rightEyePart.field_3675 = entity.field_53447 * 0.017453292F;
        this.leftEyePart.field_3654 = entity.field_53448 * 0.017453292F;
        this.leftEyePart.field_3675 = entity.field_53447 * 0.017453292F;

        if(entity.rage >= 3){
            this.bodyPart.field_3654 = class_3532.method_15362(limbAngle * 0.6662F) * -0.7f * limbDistance / scale;
        }
        else{
            // The part object is reused across frames, so without this reset the last sway angle
            // would stay after rage drops below 3.
            this.bodyPart.field_3654 = 0.0f;
        }

    }
}
