/*
 * Client-only setup for the blocks that WCBlocks registers, reading its static fields, so calling
 * init initializes WCBlocks first. It assigns render layers to eight blocks, registers a fixed
 * tint for the puddle and a level-based tint for the storm infuser, and attaches renderers to two
 * block entity types.
 */
package net.jaltevia.registry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_11515;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_5616;
import net.jaltevia.block.StormInfuserBlock;
import net.jaltevia.block.StormInfuserBlockEntityRenderer;
import net.jaltevia.block.VentilatedCellBlockEntityRenderer;

@Environment(EnvType.CLIENT)
public class WCClientBlocks {
    public static void init() {
        // The puddle is the only block given class_11515.field_60926; the other seven all share
        // class_11515.field_60925.
        BlockRenderLayerMap.putBlock(WCBlocks.PUDDLE, class_11515.field_60926);
        BlockRenderLayerMap.putBlock(WCBlocks.TORNADO_DISPELLER, class_11515.field_60925);
        BlockRenderLayerMap.putBlock(WCBlocks.WOOD_CANOPY, class_11515.field_60925);
        BlockRenderLayerMap.putBlock(WCBlocks.VENTILATED_CELL, class_11515.field_60925);
        BlockRenderLayerMap.putBlock(WCBlocks.TURBINE, class_11515.field_60925);
        BlockRenderLayerMap.putBlock(WCBlocks.WEATHERED_TURBINE, class_11515.field_60925);
        BlockRenderLayerMap.putBlock(WCBlocks.STORM_INFUSER, class_11515.field_60925);
        BlockRenderLayerMap.putBlock(WCBlocks.WIND_CHANNEL, class_11515.field_60925);

        // Returns the same color for every state, position and tint index, so all puddles are
        // tinted alike.
        ColorProviderRegistry.BLOCK.register((state, world, pos, tintIndex) -> {
            return 10867967;
        }, WCBlocks.PUDDLE);

        ColorProviderRegistry.BLOCK.register((class_2680 state, class_1920 world, class_2338 pos, int tintIndex) -> {
            // Only tint index 1 is colored by level; any other index returns -1. Levels 2 to 5
            // pick LEVEL_COLORS[level - 1]; for example, level 4 reads LEVEL_COLORS[3]. Level 1
            // and any value outside 2 to 5 fall through to LEVEL_COLORS[0]. LEVEL_COLORS therefore
            // needs at least five entries.
            if (tintIndex == 1){
                int level = state.method_11654(StormInfuserBlock.LEVEL);
                switch (level){
                    case 2 -> {
                        return StormInfuserBlock.LEVEL_COLORS[1];
                    }
                    case 3 -> {
                        return StormInfuserBlock.LEVEL_COLORS[2];
                    }
                    case 4 -> {
                        return StormInfuserBlock.LEVEL_COLORS[3];
                    }
                    case 5 ->{
                        return StormInfuserBlock.LEVEL_COLORS[4];
                    }
                }
                return StormInfuserBlock.LEVEL_COLORS[0];
            }
            return -1;
        }, WCBlocks.STORM_INFUSER);

        // Renderers are attached by block entity type, so these must run after WCBlocks has
        // registered both types, which referencing its fields ensures.
        class_5616.method_32144(WCBlocks.VENTILATED_CELL_BLOCK_ENTITY, VentilatedCellBlockEntityRenderer::new);
        class_5616.method_32144(WCBlocks.STORM_INFUSER_BLOCK_ENTITY, StormInfuserBlockEntityRenderer::new);
    }
}
