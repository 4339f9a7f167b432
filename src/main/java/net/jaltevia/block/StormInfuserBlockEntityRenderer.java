/*
 * Draws the item held by a StormInfuserBlockEntity on the client, rotated about a point inside the
 * block. The work is split in two steps. method_74331 copies what is needed from the entity into
 * an ItemContainerBlockEntityRenderState, including a tick-interpolated rotation. method_3569 then
 * draws only from that state, and a non-null displayItemStackState is its signal that there is
 * something to draw.
 */
package net.jaltevia.block;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10428;
import net.minecraft.class_10442;
import net.minecraft.class_11659;
import net.minecraft.class_11683;
import net.minecraft.class_12075;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_5614;
import net.minecraft.class_5819;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;
import net.minecraft.class_916;
import net.jaltevia.block.entity.StormInfuserBlockEntity;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class StormInfuserBlockEntityRenderer implements class_827<StormInfuserBlockEntity, ItemContainerBlockEntityRenderState> {
    /**
     * A single random instance and item model manager are reused for every draw; the random is
     * passed on to class_916.method_56858.
     */
    private final class_5819 random = class_5819.method_43047();
    private final class_10428 itemRenderState = new class_10428();
    private final class_10442 itemModelManager;

    public StormInfuserBlockEntityRenderer(class_5614.class_5615 context) {
        this.itemModelManager = context.comp_4536();
    }

    @Override
    public ItemContainerBlockEntityRenderState method_74335() {
        return new ItemContainerBlockEntityRenderState();
    }

    @Override
    public void method_74331(StormInfuserBlockEntity vaultBlockEntity, ItemContainerBlockEntityRenderState vaultBlockEntityRenderState, float tickDelta, class_243 cameraPos, @Nullable class_11683.class_11792 crumblingOverlay) {
        // The base extraction runs first, before the item-specific fields are filled in.
        class_827.super.method_74331(vaultBlockEntity, vaultBlockEntityRenderState, tickDelta, cameraPos, crumblingOverlay);
        class_1799 itemStack = vaultBlockEntity.getStack();
        // An empty stack, or an entity without a world, leaves displayItemStackState unset by this
        // call, because the model update below needs the world.
        if (!itemStack.method_7960() && vaultBlockEntity.method_10997() != null) {
            // A new class_10428 is built on each update, so the model reflects the stack currently
            // stored.
            vaultBlockEntityRenderState.displayItemStackState = new class_10428();
            this.itemModelManager.method_65598(vaultBlockEntityRenderState.displayItemStackState.field_55310, itemStack, class_811.field_4318, vaultBlockEntity.method_10997(), null, 0);
            vaultBlockEntityRenderState.displayItemStackState.field_55311 = class_10428.method_65580(itemStack.method_7947());
            vaultBlockEntityRenderState.displayItemStackState.field_55312 = class_10428.method_65582(itemStack);
            // Interpolates by tickDelta between the previous and current rotation; for example,
            // previous 10, current 20 and tickDelta 0.25 give 12.5 degrees, which smooths the spin
            // between ticks.
            vaultBlockEntityRenderState.displayRotationDegrees = class_3532.method_17821(tickDelta, vaultBlockEntity.getPreviousDisplayRotation(), vaultBlockEntity.getDisplayRotation());
        }
    }

    @Override
    public void method_3569(ItemContainerBlockEntityRenderState entity, class_4587 matrixStack, class_11659 orderedRenderCommandQueue, class_12075 cameraRenderState) {
        // Nothing is drawn when no item state was extracted.
        if (entity.displayItemStackState != null) {
            // The matrix entry pushed here is popped after drawing, so the offset and rotation do
            // not affect later draws.
            matrixStack.method_22903();
            // Moves to the block's horizontal centre at 0.4 of its height, then rotates about the
            // field_40716 axis by the interpolated angle.
            matrixStack.method_46416(0.5F, 0.4F, 0.5F);
            matrixStack.method_22907(class_7833.field_40716.rotationDegrees(entity.displayRotationDegrees));
            class_916.method_56858(matrixStack, orderedRenderCommandQueue, entity.field_62676, entity.displayItemStackState, random);
            matrixStack.method_22909();
        }
    }
}
