/*
 * Changes two behaviours of class_638 on the client. Around each method_5773 call inside
 * method_18646 it special-cases entities whose registry id equals WeatherClassic.TERRACART_ID. For
 * them it saves position and rotation, runs the tick, writes them back, and then calls the
 * interpolator. It also replaces method_76541 outright, adding modifiers for several class_12206
 * keys. These modifiers read weather state from ClientGlobal and WCNetworkClient and lightning
 * ticks through the invoker below.
 */
package net.jaltevia.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10584;
import net.minecraft.class_12205;
import net.minecraft.class_12206;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_638;
import net.minecraft.class_7923;
import net.minecraft.class_9848;
import net.jaltevia.WeatherClassic;
import net.jaltevia.global.client.ClientGlobal;
import net.jaltevia.networking.client.WCNetworkClient;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(value = class_638.class, priority = 800)
public abstract class ClientWorldMixin {
    @WrapOperation(
        method = "method_18646",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_1297;method_5773()V"
        )
    )
    private void weatherClassic$interpolateCar(class_1297 entity, Operation<Void> original) {
        // Any entity of another type goes through the original call unchanged.
        if (!class_7923.field_41177.method_10221(entity.method_5864()).equals(WeatherClassic.TERRACART_ID)) {
            original.call(entity);
            return;
        }

        class_10584 interpolator = entity.method_66233();
        // When method_66247 is true, the interpolator gets method_66272 first and the tick then
        // runs normally with nothing restored.
        if (entity.method_66247()) {
            if (interpolator != null) {
                interpolator.method_66272();
            }

            original.call(entity);
            return;
        }

        // The snapshot must be taken before original.call, because the tick may change these
        // values.
        class_243 position = entity.method_73189();
        float yaw = entity.method_36454();
        float pitch = entity.method_36455();

        original.call(entity);

        //restore the position and rotation from before the tick
        entity.method_33574(position);
        entity.method_36456(yaw);
        entity.method_36457(pitch);

        // Runs only after the restore, so the interpolator sees the entity back at its pre-tick
        // position and rotation.
        if (interpolator != null) {
            interpolator.method_66271();
        }
    }

    /**
     * Calls the target's method_23789. The lambdas below treat any result above zero as lightning
     * being active.
     */
    @Invoker("method_23789")
    public abstract int invokeLightningTicksLeft();

    //replaces the vanilla client-side attributes with storm-aware variants
    @Inject(method = "method_76541", at = @At("HEAD"), cancellable = true)
    private void addClientSideAttributes(class_12205.class_12314 builder, CallbackInfoReturnable<class_12205.class_12314> cir) {
        // Cancelling at HEAD means none of the original body runs, so the builder has to be bound
        // to this world here before modifiers are added.
        builder.method_76418((class_638) (Object) this);
        // Packs 204, 204, 255 into one int color, which is blended in with a 0.22 factor while
        // lightning is active.
        int tint = class_9848.method_61323(204, 204, 255);
        //overworld sky color darkened by storms and clusters
        builder.method_76412(class_12206.field_63746, (skyColor) ->
            class_1937.field_25179.equals(ClientGlobal.CURRENT_WORLD_KEY) ? ClientGlobal.severeStorm ? ClientGlobal.getSevereStormSkyColor(skyColor) : WCNetworkClient.closestCluster != null ? ClientGlobal.getClusterSkyColor(skyColor) : skyColor :
            skyColor
        );

        //overworld fog color darkened by storms and downpours
        builder.method_76412(class_12206.field_63742, (fogColor) ->
            class_1937.field_25179.equals(ClientGlobal.CURRENT_WORLD_KEY) ? ClientGlobal.severeStorm ? ClientGlobal.getSevereStormFogColor(fogColor) : ClientGlobal.downpour ? ClientGlobal.getDownpourFogColor(fogColor) : fogColor :
            fogColor
        );

        //lightning shifts the color towards a blueish tint
        builder.method_76414(class_12206.field_63746, (cloudColor, tickProgress) ->
            this.invokeLightningTicksLeft() > 0 ? class_9848.method_61319(0.22f, cloudColor, tint) :
            cloudColor
        );

        //full factor while lightning is active
        builder.method_76414(class_12206.field_64346, (cloudHeight, tickProgress) ->
            this.invokeLightningTicksLeft() > 0 ? 1.0f :
            cloudHeight
        );

        // Returning the same builder through cir replaces the original result. Each lambda
        // receives the unmodified value as input, so outside field_25179 the sky and fog modifiers
        // hand it back unchanged.
        cir.setReturnValue(builder);
    }
}
