/*
 * Extends class_1297 in four ways. When the world's method_8608 is true, an entity whose registry
 * id equals WeatherClassic.TERRACART_ID gets a lazily built class_10584 from method_66233. Wind
 * movement queued through weatherClassic$queueMovement is merged by a TerracartMotionNegation into
 * the vector passed to method_5784. Item entities set turbine and wind flags from status bytes in
 * method_5711. For DebrisEntity, method_17835 is replaced by a collision pass that uses an empty
 * extra-collision list but keeps the step-up search. Priority 1200 orders this mixin against
 * others on the same class.
 */
package net.jaltevia.mixin;

import java.util.List;

import net.minecraft.class_10584;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_7923;
import net.jaltevia.WeatherClassic;
import net.jaltevia.misc.ItemEntityWindStateAccess;
import net.jaltevia.misc.TerracartAccess;
import net.jaltevia.misc.TerracartMotionNegation;
import net.jaltevia.storm.debris.DebrisEntity;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = class_1297.class, priority = 1200)
@SuppressWarnings("UnstableApiUsage")
public abstract class EntityMixin implements TerracartAccess {
    /**
     * Per-entity buffer of queued wind motion; it is cleared whenever method_66247 is false.
     */
    @Unique private TerracartMotionNegation weatherClassic$windMotion = new TerracartMotionNegation();
    /**
     * Built on the first matching call and reused afterwards, so each entity keeps a single
     * interpolator.
     */
    @Unique private class_10584 weatherClassic$carInterpolator;

    @Inject(method = "method_66233", at = @At("HEAD"), cancellable = true)
    private void weatherClassic$getCarInterpolator(CallbackInfoReturnable<class_10584> info) {
        class_1297 entity = (class_1297)(Object)this;

        if(entity.method_73183().method_8608() && class_7923.field_41177.method_10221(entity.method_5864()).equals(WeatherClassic.TERRACART_ID)) {
            if(weatherClassic$carInterpolator == null) {
                weatherClassic$carInterpolator = new class_10584(entity, 3);
            }
            info.setReturnValue(weatherClassic$carInterpolator);
        }
    }

    /**
     * Queues the movement with the current vertical velocity and field_6012, so
     * TerracartMotionNegation.move can later blend it with the regular movement.
     */
    @Override public void weatherClassic$queueMovement(class_243 movement) {
        class_1297 entity = (class_1297)(Object)this;
        weatherClassic$windMotion.queue(movement.field_1352, movement.field_1351, movement.field_1350, entity.method_18798().field_1351, entity.field_6012);
    }
    
    /**
     * With argsOnly and ordinal 0, the returned vector replaces method_5784's class_243 argument
     * before the target's own code reads it.
     */
    @ModifyVariable(method = "method_5784(Lnet/minecraft/class_1313;Lnet/minecraft/class_243;)V",
                    at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private class_243 weatherClassic$applyExternalMovement(class_243 movement) {
        class_1297 entity = (class_1297)(Object)this;

        // When method_66247 is false, queued motion is dropped. A matching Terracart with
        // method_8608 true is also given class_243.field_1353 in place of its movement.
        if(!entity.method_66247()) {
            weatherClassic$windMotion.clear();
            if(entity.method_73183().method_8608() && class_7923.field_41177.method_10221(entity.method_5864()).equals(WeatherClassic.TERRACART_ID)) {
                return class_243.field_1353;
            }
            return movement;
        }

        // The last flag is true only when method_5642 is a class_1657 and the entity is neither
        // method_5799 nor method_5771.
        TerracartMotionNegation.Motion result = weatherClassic$windMotion.move(
            movement.field_1352, movement.field_1351, movement.field_1350,
            entity.field_6012, entity.method_24828(),
            entity.method_5642() instanceof class_1657 &&
            !entity.method_5799() && !entity.method_5771()
        );

        // A null result means the buffer has nothing to apply, so the movement passes through
        // untouched.
        if(result == null) {
            return movement;
        }

        class_243 velocity = new class_243(result.x(), result.y(), result.z());
        // The merged vector becomes both the entity's velocity and the movement, so the two stay
        // in step.
        entity.method_18799(velocity);
        return velocity;
    }

    @Inject(method = "method_5711", at = @At("HEAD"))
    public void handleStatus(byte status, CallbackInfo info) {
        class_1297 ent = ((class_1297)(Object)this);

        if(ent instanceof class_1542 item) {
            // Statuses 79/80 toggle the turbine state, 77/78 the wind state
            switch(status) {
                case 79,
                     80 -> {
                    ItemEntityWindStateAccess windStateAccess = (ItemEntityWindStateAccess) item;
                    // Status 80 sets the turbine flag and 79 clears it.
                    windStateAccess.setTurbineAffected(status == 80);
                }
                case 77,
                     78 -> {
                    ItemEntityWindStateAccess windStateAccess = (ItemEntityWindStateAccess) item;
                    // Status 78 sets the wind flag and 77 clears it.
                    windStateAccess.setWindAffected(status == 78);
                }
            }
        }
    }

    @Inject(method = "method_17835(Lnet/minecraft/class_243;)Lnet/minecraft/class_243;", at = @At("HEAD"), cancellable = true)
    private void adjustMovementForCollisions(class_243 movement, CallbackInfoReturnable<class_243> info) {
        class_1297 ent = ((class_1297)(Object)this);

        // Only DebrisEntity is handled here; every other entity falls through to the original
        // method.
        if(ent instanceof DebrisEntity) {
            class_238 box = ent.method_5829();
            List<class_265> list = List.of();
            // A zero-length movement (method_1027 of 0.0) skips collision work and is returned as
            // it is.
            class_243 adjustedMovement = movement.method_1027() == 0.0 ? movement : class_1297.method_20736(ent, movement, box, ent.method_73183(), list);
            boolean xChanged = movement.field_1352 != adjustedMovement.field_1352;
            boolean yChanged = movement.field_1351 != adjustedMovement.field_1351;
            boolean zChanged = movement.field_1350 != adjustedMovement.field_1350;
            // Counts as moving down only when a negative y was clipped, for example by landing on
            // a block.
            boolean movingDown = yChanged && movement.field_1351 < 0.0;
            // The step search needs a positive method_49476, the entity either moving down or
            // method_24828, and a clipped horizontal axis. Example: a movement of (0.3, 0, 0) into
            // a wall clipped to x 0 sets xChanged.
            if(ent.method_49476() > 0.0F && (movingDown || ent.method_24828()) && (xChanged || zChanged)) {
                // When landing, the box is first lowered by the clipped y, so step heights are
                // measured from the landing point.
                class_238 collisionBox = movingDown ? box.method_989(0.0, adjustedMovement.field_1351, 0.0) : box;
                class_238 stepBox = collisionBox.method_1012(movement.field_1352, (double)ent.method_49476(), movement.field_1350);
                if (!movingDown) {
                    // When not falling, the box grows slightly downward so that collisions just
                    // below it are found.
                    stepBox = stepBox.method_1012(0.0, -9.999999747378752E-6, 0.0);
                }

                List<class_265> list2 = invokeFindCollisionsForMovement(ent, ent.method_73183(), list, stepBox);
                float f = (float)adjustedMovement.field_1351;
                float[] fs = invokeCollectStepHeights(collisionBox, list2, ent.method_49476(), f);

                // Takes the first candidate height whose adjusted movement has a larger
                // method_37268 than the plain clipped movement. If none qualifies, the clipped
                // movement is kept.
                for(float g : fs) {
                    class_243 vec3d2 = invokeAdjustMovementForCollisions(new class_243(movement.field_1352, (double)g, movement.field_1350), collisionBox, list2);
                    if (vec3d2.method_37268() > adjustedMovement.method_37268()) {
                        // h is the box shift from the landing step. Example: clipped y -0.25 gives
                        // h 0.25, so the result's y is the step height minus 0.25, measured from
                        // the original box. Without landing, h is 0.
                        double h = box.field_1322 - collisionBox.field_1322;
                        info.setReturnValue(vec3d2.method_1031(0.0, -h, 0.0));
                        return;
                    }
                }
            }
            // This value is set for debris in every case, so the original collision code never
            // runs for debris.
            info.setReturnValue(adjustedMovement);
        }
    }

    /**
     * These three invokers call static methods of class_1297 for the step search. Mixin supplies
     * their bodies, so the AssertionError is reached only if an invoker is not applied.
     */
    @Invoker("method_59921")
    static float[] invokeCollectStepHeights(class_238 collisionBox, List<class_265> collisions, float f, float stepHeight) {
        throw new AssertionError();
    }

    @Invoker("method_59920")
    static List<class_265> invokeFindCollisionsForMovement(@Nullable class_1297 entity, class_1937 world, List<class_265> regularCollisions, class_238 movingEntityBoundingBox) {
        throw new AssertionError();
    }

    @Invoker("method_20737")
    static class_243 invokeAdjustMovementForCollisions(class_243 movement, class_238 entityBoundingBox, List<class_265> collisions) {
        throw new AssertionError();
    }
}
