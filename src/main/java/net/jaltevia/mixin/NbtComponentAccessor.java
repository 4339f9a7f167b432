/*
 * Exposes the compound held inside class_9279 through a single getter.
 */
package net.jaltevia.mixin;

import net.minecraft.class_2487;
import net.minecraft.class_9279;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_9279.class)
public interface NbtComponentAccessor
{
	@Final
	@Accessor("field_49306")
	class_2487 getNbt();
}
