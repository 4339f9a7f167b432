/*
 * Wind variant of the tornado particle that keeps the source lookup, the rotator and the
 * cloud-height kill rule. Because isFog is false, it holds one sprite frame and
 * isTornadoParticlePlain is false. Because emissOption is false, it always uses world light, even
 * for the FIRE color. Its class also makes the instanceof check in getParticleRotator prepare the
 * rotator with true.
 */
package net.jaltevia.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2400;
import net.minecraft.class_4002;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

@Environment(EnvType.CLIENT)
public class TornadoWindParticle extends TornadoParticle{
    public TornadoWindParticle(class_638 clientWorld, double x, double y, double z, double vx, double vy, double vz, class_4002 spriteProvider){
        super(clientWorld, x, y, z, vx, vy, vz, spriteProvider);
    }

    @Environment(EnvType.CLIENT)
    public static class DefaultFactory implements class_707<class_2400>{
        private final class_4002 spriteProvider;

        public DefaultFactory(class_4002 spriteProvider){
            this.spriteProvider = spriteProvider;
        }

        @Override
        public class_703 method_3090(class_2400 defaultParticleType, class_638 clientWorld, double x, double y, double z, double vx, double vy, double vz, class_5819 random){
            return new TornadoWindParticle(clientWorld, x, y, z, vx, vy, vz, this.spriteProvider);
        }
    }

    @Override
    protected boolean emissOption(){ return false; }

    @Override
    public boolean isFog(){ return false; }
}
