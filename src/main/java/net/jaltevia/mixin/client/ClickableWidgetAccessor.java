/*
 * Mixin accessor that exposes the field_41095 field of class_339 as a class_9110 through
 * getTooltipState, so other code can read it directly.
 */
package net.jaltevia.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_339;
import net.minecraft.class_9110;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_339.class)
public interface ClickableWidgetAccessor {
    @Final
    @Accessor("field_41095")
    class_9110 getTooltipState();
}
