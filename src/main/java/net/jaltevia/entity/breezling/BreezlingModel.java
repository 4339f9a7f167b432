/*
 * Client-side model with an 8-unit head cube and a 16-unit wind_body cube, both pivoted under one
 * body part at the origin. Two layer definitions share that tree on a 128 by 128 texture; the
 * second passes the wind_body name to method_72896. The head and the wind body bob in opposite
 * directions with the entity's age.
 */
package net.jaltevia.entity.breezling;

import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_12249;
import net.minecraft.class_3532;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

@Environment(value = EnvType.CLIENT)
public class BreezlingModel
        extends class_583<BreezlingRenderState> {
    private final class_630 head;
    private final class_630 windBody;
    public BreezlingModel(class_630 root) {
        super(root, class_12249::method_76000);
        this.head = root.method_32086("body").method_32086("head");
        this.windBody = root.method_32086("body").method_32086("wind_body");
    }
    public static class_5609 getModelData() {
        class_5609 modelData = new class_5609();
        class_5610 modelPartData = modelData.method_32111();
        class_5610 modelPartData2 = modelPartData.method_32117("body", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 0.0F));
        // The head samples the texture at (0,0) and the wind body at (0,64), so the two cubes use
        // separate halves of the texture.
        modelPartData2.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32098(-4.0F, -4.0F, -4.0F, 8.0F, 8.0F, 8.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 0.0F, 0.0F));
        modelPartData2.method_32117("wind_body", class_5606.method_32108().method_32101(0, 64).method_32098(-8.0F, -8.0F, -8.0F, 16.0F, 16.0F, 16.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 0.0F, 0.0F));
        return modelData;
    }
    public static class_5607 getTexturedModelData() {
        class_5609 data = getModelData();
        return class_5607.method_32110(data, 128, 128);
    }
    public static class_5607 getWindTexturedModelData() {
        class_5609 data = getModelData();
        data.method_32111().method_72896(Set.of("wind_body"));
        return class_5607.method_32110(data, 128, 128);
    }
    @Override
    public void method_2819(BreezlingRenderState livingEntityRenderState) {
        // Resets the parts reached from getMain before this frame's offsets are applied, so
        // offsets do not pile up across frames.
        this.getMain().method_32088().forEach(class_630::method_41923);
        // g grows by 0.08π per tick of age, so one bob lasts 25 ticks. Submerged mobs hold still
        // at g = 0.
        float g = livingEntityRenderState.submerged ? 0.0f : livingEntityRenderState.field_53328 * 3.1415927f * -0.08f;
        // The head pivot is 20 minus cos g while the wind body sits at cos g, keeping the two
        // cubes moving opposite each other.
        this.head.field_3656 = 20.0F + class_3532.method_15362(g) * 1.0f * -1.0f;
        this.windBody.field_3656 = class_3532.method_15362(g) * 1.0f;
        this.head.field_3675 = (float)Math.toRadians(livingEntityRenderState.field_53447);
        this.head.field_3654 = (float)Math.toRadians(livingEntityRenderState.field_53448);
    }
    public class_630 getMain() {
        return this.head;
    }
    public class_630 getHead() {
        return this.head;
    }
    public class_630 getWindBody() {
        return this.windBody;
    }
}
