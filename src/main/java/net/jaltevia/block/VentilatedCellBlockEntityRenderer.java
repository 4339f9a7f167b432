/*
 * Client-only renderer that shows the cell's held item floating in the block. Each frame the
 * extraction step copies the item's model, its position offset and a rotation interpolated between
 * ticks into the render state. The draw step then reads that state alone, without the block
 * entity. When the stack is empty or the entity has no world, extraction leaves the item state
 * unset, and the draw step skips any state whose item state is null.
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
import net.jaltevia.block.entity.VentilatedCellBlockEntity;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class VentilatedCellBlockEntityRenderer implements class_827<VentilatedCellBlockEntity, ItemContainerBlockEntityRenderState> {
/**
 * One random source is kept for the renderer and passed to every item draw it makes.
 */
private final class_5819 random = class_5819.method_43047();
private final class_10442 itemModelManager;

public VentilatedCellBlockEntityRenderer(class_5614.class_5615 ctx) {
this.itemModelManager = ctx.comp_4536();
}

@Override
public ItemContainerBlockEntityRenderState method_74335() {
	return new ItemContainerBlockEntityRenderState();
}

@Override
public void method_74331(VentilatedCellBlockEntity vaultBlockEntity, ItemContainerBlockEntityRenderState vaultBlockEntityRenderState, float tickProgress, class_243 cameraPos, class_11683.@Nullable class_11792 crumblingOverlayCommand) {
	// The base extraction runs first so the inherited state fields, including the one passed to
	// the item draw, are filled even when the method returns early.
	class_827.super.method_74331(vaultBlockEntity, vaultBlockEntityRenderState, tickProgress, cameraPos, crumblingOverlayCommand);
	class_1799 itemStack = vaultBlockEntity.getStack();
	// The world is required because the model update below takes it as an argument.
	if (itemStack.method_7960() || (vaultBlockEntity.method_10997() == null)) {
		return;
	}
	vaultBlockEntityRenderState.displayItemStackState = new class_10428();
	this.itemModelManager.method_65598(vaultBlockEntityRenderState.displayItemStackState.field_55310, itemStack, class_811.field_4318, vaultBlockEntity.method_10997(), null, 0);
	vaultBlockEntityRenderState.offset = vaultBlockEntity.getItemPositionOffset();
	vaultBlockEntityRenderState.displayItemStackState.field_55311 = class_10428.method_65580(itemStack.method_7947());
	vaultBlockEntityRenderState.displayItemStackState.field_55312 = class_10428.method_65582(itemStack);
	// Linear blend from the previous to the current rotation by the partial tick, so the spin
	// looks smooth between game ticks; for example previous 10, current 20 and tickProgress 0.25
	// give 12.5 degrees.
	vaultBlockEntityRenderState.displayRotationDegrees = class_3532.method_17821(tickProgress, vaultBlockEntity.getPreviousDisplayRotation(), vaultBlockEntity.getDisplayRotation());
	}

	@Override
	public void method_3569(ItemContainerBlockEntityRenderState entity, class_4587 matrixStack, class_11659 orderedRenderCommandQueue, class_12075 cameraRenderState) {
		if (entity.displayItemStackState != null) {
			// Push is paired with the pop at the end so these translations and the rotation do not
			// carry over to whatever is drawn next.
			matrixStack.method_22903();
			class_243 offset = entity.offset;
			// Starts from the block's horizontal centre, slightly below mid-height, then adds the
			// entity's own offset. Because both translations come before the rotation, the item
			// spins in place around that point.
			matrixStack.method_46416(0.5f, 0.4f, 0.5f);
			matrixStack.method_22904(offset.field_1352, offset.field_1351, offset.field_1350);
			// The spin is about the vertical axis.
			matrixStack.method_22907(class_7833.field_40716.rotationDegrees(entity.displayRotationDegrees));
			class_916.method_56858(matrixStack, orderedRenderCommandQueue, entity.field_62676, entity.displayItemStackState, random);
			matrixStack.method_22909();
		}
	}
}
