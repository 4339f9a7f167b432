/*
 * Tornado particle whose motion comes from a StormParticleRotator, found through the particle
 * source for its tornado. The spawn call's vy carries a color code, and that code decides the FIRE
 * glow; vx and vz are dropped, and the super constructor gets zero velocity. On the first tick
 * getParticleRotator binds a rotator or kills the particle. After that the particle dies once it
 * rises past a margin above the source's cloud height. Fog particles also step through the sprite
 * frames every tick.
 */
package net.jaltevia.particle;

import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2400;
import net.minecraft.class_3940;
import net.minecraft.class_4002;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.jaltevia.config.ModConfig;
import net.jaltevia.particle.rotator.base.StormParticleRotator;
import net.jaltevia.storm.TornadoEntity;
import net.jaltevia.storm.source.ClientTornadoParticleSource;
import net.jaltevia.storm.source.TornadoParticleSource;

@Environment(EnvType.CLIENT)
public class TornadoParticle extends StormParticle{
    protected final float colorValue;
    private final boolean glow;
    private int animTime = 0;
    private final class_4002 spriteProvider;

    public TornadoParticle(class_638 clientWorld, double x, double y, double z, double vx, double vy, double vz, class_4002 spriteProvider){
        super(clientWorld, x, y, z, 0, 0, 0, spriteProvider);
        // method_3077 is overridden in StormParticle to store 200 in field_3847.
        this.method_3077(200);
        this.method_3087(1F);

        // Truncated toward zero, e.g. vy 2.7 gives code 2, stored as 2.0F for TornadoColor.get and
        // getSpecialColorValue.
        final int colorInt = (int) vy;

        this.colorValue = colorInt;

        // Only the FIRE color sets glow, and emissOption then returns true regardless of the
        // config setting.
        this.glow = TornadoEntity.TornadoColor.get(this.colorValue) == TornadoEntity.TornadoColor.FIRE;

        this.spriteProvider = spriteProvider;
    }

    @Environment(EnvType.CLIENT)
    public static class DefaultFactory implements class_707<class_2400> {
        private final class_4002 spriteProvider;

        public DefaultFactory(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        @Override
        public class_703 method_3090(class_2400 defaultParticleType, class_638 clientWorld, double x, double y, double z, double vx, double vy, double vz, class_5819 random) {
            return new TornadoParticle(clientWorld, x, y, z, vx, vy, vz, this.spriteProvider);
        }
    }

    @Override
    protected void getParticleRotator(){
        final TornadoParticleSource source = ClientTornadoParticleSource.getFor(this);

        if(source != null){
            final Optional<StormParticleRotator> r = ClientTornadoParticleSource.getParticleRotator(source);

            if(r.isPresent()){
                this.rotator = r.get();
                // The flag tells the rotator whether this is the wind variant; other
                // TornadoParticle instances pass false.
                this.rotator.prepare(this, this instanceof TornadoWindParticle);
                return;
            }
        }

        // Reached when there is no source or no rotator, so the particle is removed on its first
        // tick.
        setDead();
    }

    @Override
    public void method_3070() {
        super.method_3070();

        if(isFog()){
            // Starting from 0, the values passed to method_18138 run 1 through 10, then 0 after
            // the wrap, and repeat.
            animTime++;
            if(animTime > 10) animTime = 0;

            method_74307(spriteProvider.method_18138(animTime, 10));
        }
    }

    @Override
    public class_3940.class_11941 method_74255(){
        return class_3940.class_11941.field_62641;
    }

    @Override
    protected boolean emissOption(){
        return this.glow || super.emissOption();
    }

    @Override
    protected boolean manualKillCondition(){
        // Kill margin above getCloudY is 50 for spouts or cell demons; otherwise it is 30 with
        // getMimicOld on and 10 without. E.g. cloud height 180 with neither flag kills the
        // particle once getY exceeds 190.
        return getY() > (getCastedRotator().getSource().getCloudY() + (getCastedRotator().getSource().isSpout() || getCastedRotator().getSource().isCellDemon() ? 50 : (ModConfig.getMimicOld() ? 30 : 10)));
    }

    @Override
    public float getSpecialColorValue(){
        return this.colorValue;
    }

    @Override
    public boolean manuallySetPosFromMotion(){
        // Position is moved straight from motionX/Y/Z in StormParticle.method_3070, not through
        // the superclass velocity.
        return true;
    }

    protected StormParticleRotator getCastedRotator(){
        // Unchecked cast that holds because getParticleRotator only assigns a StormParticleRotator
        // taken from the source.
        return (StormParticleRotator) this.rotator;
    }

    public boolean isFog(){
        // Base tornado particles are always fog, which turns on the sprite cycling in method_3070
        // and makes isTornadoParticlePlain true.
        return true;
    }
}
