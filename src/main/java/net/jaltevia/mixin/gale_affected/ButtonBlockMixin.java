/*
 * Makes the targeted block class implement GaleAffected, adding no fields, methods or injections.
 */
package net.jaltevia.mixin.gale_affected;

import net.minecraft.class_2269;
import net.jaltevia.misc.GaleAffected;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_2269.class)
public class ButtonBlockMixin implements GaleAffected {
}
