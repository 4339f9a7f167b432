/*
 * Replaces the message from method_5548 of class_1283 for deaths tied to this mod's tornadoes and
 * entities, based only on the last damage record. A fall-type death of a mob held and seen by an
 * active tornado gets a tornado fall message. A DebrisEntity attacker gets one of three debris
 * messages. MovingBlockEntity and WaddlerEntity attackers each get their own message. In every
 * other case, including no records, the original method runs unchanged.
 */
package net.jaltevia.mixin;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.class_1281;
import net.minecraft.class_1282;
import net.minecraft.class_1283;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_8112;
import net.jaltevia.entity.waddler.WaddlerEntity;
import net.jaltevia.global.Global;
import net.jaltevia.moving_block.MovingBlockEntity;
import net.jaltevia.storm.TornadoEntity;
import net.jaltevia.storm.debris.DebrisEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1283.class)
public class DamageTrackerMixin {
    @Shadow @Final private class_1309 field_5877;
    /**
     * The damage record list; the hook reads only its last element.
     */
    @Shadow @Final private List<class_1281> field_5870 = Lists.newArrayList();

    @Inject(at = @At("HEAD"), method = "method_5548", cancellable = true)
    public void getDeathMessageMixin(CallbackInfoReturnable<class_2561> info) {
        // Reads the last damage record. With no records, the original message is kept.
        if (this.field_5870.isEmpty()) {
            return;
        }
        class_1281 damageRecord1 = (class_1281)this.field_5870.get(this.field_5870.size() - 1);
        class_1282 damageSource1 = damageRecord1.comp_1535();
        boolean tornado = false;

        // Each tornado whose rotator holds field_5877 and can be seen by it is checked. The first
        // one that finds a field_42362 death message returns at once. Otherwise, any such tornado
        // sets tornado, which later selects the airborne debris message.
        if(!Global.activeTornadoes.isEmpty()) {
            for(TornadoEntity tornadoEntity : Global.activeTornadoes) {
                if(tornadoEntity.getRotator().hasMob(field_5877) && tornadoEntity.getRotator().canEntitySeeTornado(field_5877)) {
                    class_8112 deathMessageType = damageSource1.method_48792().comp_1246();

                    if (deathMessageType == class_8112.field_42362) {
                        info.setReturnValue(class_2561.method_43469("death.attack.tornado_fall", new Object[]{field_5877.method_5476()}));
                        return;
                    }
                    tornado = true;
                }
            }
        }

        if (damageSource1.method_5529() instanceof DebrisEntity deb) {

            // When the debris's method_24921 is a player (method_31747), that player is named.
            // This takes priority over the airborne case.
            if(deb.method_24921() != null && deb.method_24921().method_31747()) {
                info.setReturnValue(class_2561.method_43469("death.attack.flying_debris.player", new Object[]{this.field_5877.method_5476(), deb.method_24921().method_5476()}));
            }
            else if(tornado && !this.field_5877.method_24828() && !this.field_5877.method_5869()) {
                info.setReturnValue(class_2561.method_43469("death.attack.flying_debris.air", new Object[]{this.field_5877.method_5476()}));
            }
            else {
                info.setReturnValue(class_2561.method_43469("death.attack.flying_debris", new Object[]{this.field_5877.method_5476()}));
            }

        }
        else if(damageSource1.method_5529() instanceof MovingBlockEntity mb) {
            info.setReturnValue(class_2561.method_43469("death.attack.moving_block", new Object[]{this.field_5877.method_5476()}));
        }
        else if(damageSource1.method_5529() instanceof WaddlerEntity wadd) {
            info.setReturnValue(class_2561.method_43469("death.attack.wadd", new Object[]{this.field_5877.method_5476()}));
        }
    }
}
