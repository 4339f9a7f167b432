/*
 * Makes the targeted block class implement GaleAffected, adding no fields, methods or injections.
 */
package net.jaltevia.mixin.gale_affected;

import net.minecraft.class_2401;
import net.jaltevia.misc.GaleAffected;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_2401.class)
public class LeverBlockMixin implements GaleAffected {
}
