/*
 * Adds tornado suction to particles of type class_727 at the start of class_703's method_3070. The
 * shadowed fields expose the base class's position, velocity, world and field_3866 to the
 * injection. The push applies only when ClientGlobal has active tornado sources and
 * getClosestTornado finds one with the distance argument 32.
 */
package net.jaltevia.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_727;
import net.jaltevia.global.client.ClientGlobal;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_703.class)
public class ParticleMixin {

    @Shadow protected double field_3874;

    @Shadow protected double field_3854;

    @Shadow protected double field_3871;

    @Shadow protected double field_3852;

    @Shadow protected double field_3869;

    @Shadow protected double field_3850;

    @Shadow @Final protected class_638 field_3851;

    @Shadow protected int field_3866;

    @Inject(method = "method_3070", at = @At("HEAD"))
    public void tickMixin(CallbackInfo info) {
        // Because && short-circuits, getClosestTornado is skipped whenever activeTornadoSources is
        // empty.
        if ((Object)this instanceof class_727 && !ClientGlobal.activeTornadoSources.isEmpty() && ClientGlobal.getClosestTornado(this.field_3874, this.field_3854, this.field_3871, 32) != null) {
            class_243 pos = new class_243(this.field_3874, this.field_3854, this.field_3871);
            Vector3f vec = ClientGlobal.getWindMovementVectorForParticle(field_3851, pos, null, field_3866 % 2 == 0);

            // Horizontal components are doubled and the vertical one is multiplied by 5, so a
            // vector y of 0.1 adds 0.5 to field_3869.
            this.field_3852 += vec.x * 2f;
            this.field_3869 += vec.y * 5f;
            this.field_3850 += vec.z * 2f;
        }
    }
}
