package net.jaltevia.mixin;

import net.minecraft.class_3218;
import net.minecraft.class_5268;
import net.minecraft.class_5838;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Allows for the gathering of the world's property class, and the sleep manager.
 */
@Mixin(class_3218.class)
public interface ServerWorldAccessor {
	/**
	 * Gives access to the world's properties.
	 */
	@Final @Accessor("field_24456") class_5268 getWorldProperties();

	/**
	 * Gives access to the world's sleep manager.
	 */
	@Final @Accessor("field_28859") class_5838 getSleepManager();
}
