/*
 * Adds a possible extra falling-leaf particle each time a class_2397 block's method_9496 runs,
 * before the original body. Two specific blocks are excluded. The chance rises when ClientGlobal
 * reports gusty or gale wind, and a particle appears only when the block directly below is
 * field_10124.
 */
package net.jaltevia.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2397;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.jaltevia.global.client.ClientGlobal;
import net.jaltevia.registry.WCParticles;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_2397.class)
public abstract class LeavesBlockMixin extends class_2248 {
    public LeavesBlockMixin(class_4970.class_2251 settings) {
        super(settings);
    }

    @Inject(method = "method_9496", at = @At("HEAD"))
    private void mixinLeafs(class_2680 state, class_1937 world, class_2338 pos, class_5819 random, CallbackInfo info) {
        // These two blocks are compared by identity and skipped entirely.
        if (this == class_2246.field_54714 || this == class_2246.field_42731) {
            return;
        }

        // randomFall is the bound of the random draw, and a spawn needs the draw to be 0. The
        // bound is 30 in calm weather, 10 when gusty and 7 in a gale.
        int randomFall = 30;

        if (ClientGlobal.gusty) {
            randomFall = ClientGlobal.gale ? 7 : 10;
        }

        // Because && short-circuits, the block below is looked up only after the method_75260
        // multiple-of-10 gate and the random draw have both passed.
        if (world.method_75260() % 10 == 0 && random.method_43048(randomFall) == 0 &&
                //check underneath leaf to see if it's air
                //air -> spawn a particle
                //solid block -> just don't spawn a particle
                world.method_8320(pos.method_10074()).method_26204() == class_2246.field_10124) {
            // Spawned at the block's horizontal center, 0.1 above its bottom, with a downward
            // velocity of 0.1.
            world.method_8406(WCParticles.LEAF_PARTICLE, pos.method_10263() + 0.5D, pos.method_10264() + 0.1D, pos.method_10260() + 0.5D, 0.0D, -0.1D, 0.0D);
        }
    }
}
