/*
 * Client-side wiring for the mod's entities: it binds model-layer ids to the methods that build
 * their model data, and binds each entity type from WCEntities to a renderer factory. The five
 * layer fields are built once when the class loads. init then registers the layers through
 * EntityModelLayerRegistry and maps twelve entity types to renderers with class_5619.method_32173.
 * init reads WCEntities static fields, so that class is loaded and its types are built by the time
 * the renderer bindings run.
 */
package net.jaltevia.registry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_5619;
import net.jaltevia.entity.breezling.BreezlingModel;
import net.jaltevia.entity.breezling.BreezlingRenderer;
import net.jaltevia.entity.flying_fish.FlyingFishModel;
import net.jaltevia.entity.flying_fish.FlyingFishRenderer;
import net.jaltevia.entity.random.GreaterHoglinModel;
import net.jaltevia.entity.random.GreaterHoglinRenderer;
import net.jaltevia.entity.waddler.WaddlerModel;
import net.jaltevia.entity.waddler.WaddlerRenderer;
import net.jaltevia.model_helper.NothingRender;
import net.jaltevia.moving_block.MovingBlockRenderer;
import net.jaltevia.storm.debris.DebrisRenderer;

@Environment(EnvType.CLIENT)
public class WCClientEntities {
    /**
     * Each layer is built from a namespaced id through createModelLayer, so every layer has the
     * same name and differs only by id.
     */
    public static final class_5601 WADDLER_LAYER = createModelLayer(class_2960.method_60655("jaltevia", "waddler"));
    public static final class_5601 GREATER_HOGLIN = createModelLayer(class_2960.method_60655("jaltevia", "greater_hoglin"));
    public static final class_5601 FLYING_FISH = createModelLayer(class_2960.method_60655("jaltevia", "flying_fish"));
    public static final class_5601 BREEZLING = createModelLayer(class_2960.method_60655("jaltevia", "breezling"));
    /**
     * BREEZLING and BREEZLING_WIND have separate ids so the two BreezlingModel builders registered
     * in init do not share one layer.
     */
    public static final class_5601 BREEZLING_WIND = createModelLayer(class_2960.method_60655("jaltevia", "breezling_wind"));

    /**
     * Registers the five layers first and then the twelve renderer bindings; each layer is paired
     * with a static method reference that produces its model data.
     */
    public static void init() {
        EntityModelLayerRegistry.registerModelLayer(WADDLER_LAYER, WaddlerModel::getTexturedModelData);
        EntityModelLayerRegistry.registerModelLayer(FLYING_FISH, FlyingFishModel::getTexturedModelData);
        EntityModelLayerRegistry.registerModelLayer(GREATER_HOGLIN, GreaterHoglinModel::getTexturedModelData);
        EntityModelLayerRegistry.registerModelLayer(BREEZLING, BreezlingModel::getTexturedModelData);
        EntityModelLayerRegistry.registerModelLayer(BREEZLING_WIND, BreezlingModel::getWindTexturedModelData);

        class_5619.method_32173(WCEntities.WADDLER, WaddlerRenderer::new);
        // The six types built by WCEntities.createRestrictedTornadoType (STAGE2 to STAGEX and
        // SPOUT) are all bound to NothingRender, while the other six types each have their own
        // renderer.
        class_5619.method_32173(WCEntities.STAGE2, NothingRender::new);
        class_5619.method_32173(WCEntities.STAGE3, NothingRender::new);
        class_5619.method_32173(WCEntities.STAGE4, NothingRender::new);
        class_5619.method_32173(WCEntities.STAGE5, NothingRender::new);
        class_5619.method_32173(WCEntities.STAGEX, NothingRender::new);
        class_5619.method_32173(WCEntities.SPOUT, NothingRender::new);
        class_5619.method_32173(WCEntities.DEBRIS, DebrisRenderer::new);
        class_5619.method_32173(WCEntities.FLYING_FISH, FlyingFishRenderer::new);
        class_5619.method_32173(WCEntities.GREATER_HOGLIN, GreaterHoglinRenderer::new);
        class_5619.method_32173(WCEntities.BREEZLING, BreezlingRenderer::new);
        class_5619.method_32173(WCEntities.MOVING_BLOCK, MovingBlockRenderer::new);
    }

    /**
     * Layers built here differ only by id: for example ("jaltevia", "breezling") and ("jaltevia",
     * "breezling_wind") give two distinct layers that are both named "main".
     */
    public static class_5601 createModelLayer(class_2960 id) {
        return new class_5601(id, "main");
    }
}
