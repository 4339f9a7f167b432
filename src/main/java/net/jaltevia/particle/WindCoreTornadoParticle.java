/*
 * Particle for a wind core's tornado effect, driven by a WindCoreTornadoParticleRotator that
 * ClientWindCoreParticleSource finds for it. Like the other storm particles, it moves itself from
 * motionX/Y/Z and binds its rotator on the first tick or dies. After that it is removed when the
 * block at its position tests true for method_51367. It stores 40 in field_3847 and reports 0 as
 * its special color.
 */
package net.jaltevia.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2400;
import net.minecraft.class_3940;
import net.minecraft.class_4002;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.jaltevia.item.core_related.SimpleParticleSource;
import net.jaltevia.particle.rotator.WindCoreTornadoParticleRotator;
import net.jaltevia.wind_core.ClientWindCoreParticleSource;

@Environment(EnvType.CLIENT)
public class WindCoreTornadoParticle extends StormParticle{
    public WindCoreTornadoParticle(class_638 clientWorld, double x, double y, double z, double vx, double vy, double vz, class_4002 spriteProvider){
        super(clientWorld, x, y, z, vx, vy, vz, spriteProvider);
        method_3077(40);
        method_3087(1F);
    }

    @Environment(EnvType.CLIENT)
    public static class DefaultFactory implements class_707<class_2400>{
        private final class_4002 spriteProvider;

        public DefaultFactory(class_4002 spriteProvider){
            this.spriteProvider = spriteProvider;
        }

        @Override
        public class_703 method_3090(class_2400 defaultParticleType, class_638 clientWorld, double x, double y, double z, double vx, double vy, double vz, class_5819 random){
            return new WindCoreTornadoParticle(clientWorld, x, y, z, vx, vy, vz, this.spriteProvider);
        }
    }

    @Override
    public class_3940.class_11941 method_74255(){
        return class_3940.class_11941.field_62641;
    }

    @Override
    public boolean manuallySetPosFromMotion(){
        return true;
    }

    @Override
    protected boolean manualKillCondition(){
        // Only checked on even field_3866 values, so the block lookup runs every other tick;
        // getEntityPos builds the tested block position with BP.of.
        return this.field_3866 % 2 == 0 && this.field_3851.method_8320(getEntityPos()).method_51367();
    }

    @Override
    protected void getParticleRotator(){
        SimpleParticleSource source = ClientWindCoreParticleSource.getFor(this);

        if(source != null){
            final WindCoreTornadoParticleRotator r = ClientWindCoreParticleSource.getParticleRotator(source);

            if(r != null){
                this.rotator = r;
                // The rotator is always prepared with false, the non-wind flag.
                this.rotator.prepare(this, false);
                return;
            }
        }

        // A missing source or rotator removes the particle on its first tick.
        setDead();
    }

    @Override
    public float getSpecialColorValue(){
        return 0;
    }
}
