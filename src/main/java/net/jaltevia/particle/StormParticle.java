/*
 * Base for client-side storm particles that a rotator steers. Each tick, after the superclass
 * update, method_3070 does two things. First it either moves the particle by motionX/Y/Z itself or
 * hands that motion to the superclass velocity fields. Then, on the first tick, it asks the
 * subclass to attach a rotator; on later ticks it lets the rotator drive the particle and checks
 * the subclass kill rule. The static activeRotParticles count rises in the constructor and falls
 * in method_3085 for every particle that is not a DebrisParticle.
 */
package net.jaltevia.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3940;
import net.minecraft.class_4002;
import net.minecraft.class_638;
import net.minecraft.class_761;
import net.jaltevia.config.ModConfig;
import net.jaltevia.help.BP;
import net.jaltevia.particle.block.DebrisParticle;
import net.jaltevia.particle.rotator.base.ParticleRotator;

@Environment(EnvType.CLIENT)
public abstract class StormParticle extends IndependentAngleParticle {
    /**
     * Shared by all instances and also raised and lowered by WindParticle; method_3085 never lets
     * it go below zero.
     */
    public static int activeRotParticles = 0;
    /**
     * Stays null until getParticleRotator assigns it; the first tick only does that lookup, so
     * rotator.tick and the kill check start on the following tick.
     */
    public ParticleRotator rotator = null;
    public boolean callUpdateSuper = true;
    /**
     * Per-tick motion read in method_3070; field_3852/field_3869/field_3850 are overwritten from
     * these every tick, so direct writes to those fields don't last.
     */
    public double motionX = 0.0D;
    public double motionY = 0.0D;
    public double motionZ = 0.0D;
    /**
     * Final, so the boolean from field_3840.method_43056() is fixed for the particle's life; the
     * initializer runs after the super constructor, so field_3840 is already set.
     */
    public final boolean rotateZ = field_3840.method_43056();

    protected StormParticle(class_638 clientWorld, double x, double y, double z, double vx, double vy, double vz, class_4002 spriteProvider){
        super(clientWorld, x, y, z, vx, vy, vz, spriteProvider);
        // DebrisParticle instances are left out here and in method_3085, so increments and
        // decrements stay paired.
        if(!(this instanceof DebrisParticle)){
            activeRotParticles++;
        }
    }

    @Override public class_3940.class_11941 method_74255(){
        return class_3940.class_11941.field_62641;
    }

    @Override
    public void method_3070() {
        // Runs before the motion handling, so the superclass update sees the velocity fields left
        // by the previous tick.
        super.method_3070();

        // A self-moving particle jumps by motionX/Y/Z and has its velocity fields zeroed so the
        // superclass doesn't move it a second time; otherwise the motion becomes the superclass
        // velocity.
        if(manuallySetPosFromMotion()) {
            method_3063(this.field_3874 + motionX, this.field_3854 + motionY, this.field_3871 + motionZ);

            this.field_3852 = 0;
            this.field_3869 = 0;
            this.field_3850 = 0;
        }
        else {
            this.field_3852 = motionX;
            this.field_3869 = motionY;
            this.field_3850 = motionZ;
        }

        // getParticleRotator must either set rotator or kill the particle; manualKillCondition is
        // only reached with a non-null rotator, so implementations may dereference it.
        if(rotator == null){
            getParticleRotator();
        }
        else {
            rotator.tick(this);

            if(manualKillCondition()){
                setDead();
            }
        }
    }

    public abstract boolean manuallySetPosFromMotion();

    protected abstract boolean manualKillCondition();

    protected abstract void getParticleRotator();

    public abstract float getSpecialColorValue();

    @Override
    public int method_3068(float tint){
        // Emissive particles skip the world light lookup and return a fixed packed value.
        if(emissOption()){
            return 0x00F000F0;
        }

        final class_2338 blockPos = class_2338.method_49637(field_3874, field_3854, field_3871);
        final boolean chunkLoaded = field_3851.method_22340(blockPos);
        // Unloaded positions read as light 0, and any result of 0 or less falls back to 0xffffff,
        // e.g. a particle over an unloaded chunk returns 0xffffff, not 0.
        final int light = chunkLoaded ? class_761.method_23794(field_3851, blockPos) : 0;

        return light <= 0 ? 0xffffff : light;
    }

    public class_1937 getWorld(){
        return this.field_3851;
    }

    protected boolean emissOption(){
        return ModConfig.getEmissiveParticles();
    }

    public int getAge(){
        return this.field_3866;
    }

    public void setAge(int age){
        this.field_3866 = age;
    }

    public int method_3082(){
        return this.field_3847;
    }

    public void setGravity(float par){
        this.field_3844 = par;
    }

    public void setnoClip(boolean no){
        this.field_3862 = !no;
    }

    public float getScale(){
        return this.field_17867;
    }

    public void setScale(float scale){
        this.field_17867 = scale;
    }

    public double getX(){ return this.field_3874; }
    public double getY(){
        return this.field_3854;
    }
    /**
     * Goes through method_3063 with the current X and Z, so only the height changes.
     */
    public void setY(double y){
        method_3063(field_3874, y, field_3871);
    }
    public double getZ(){ return this.field_3871; }

    public boolean isOnGround(){
        return this.field_3845;
    }

    @Override
    public void method_3077(int par){
        this.field_3847 = par;
    }

    public void setDead(){
        this.method_3085();
    }

    public boolean isDead(){
        return !this.method_3086();
    }

    public class_2338 getEntityPos(){ return BP.of(field_3874, field_3854, field_3871); }

    /**
     * Each call lowers the shared count by one for non-debris particles, stopping at zero.
     */
    @Override
    public void method_3085(){
        super.method_3085();
        if(!(this instanceof DebrisParticle)){
            if(activeRotParticles > 0){
                activeRotParticles--;
            }
        }
    }

    /**
     * True only for TornadoParticle instances whose isFog returns true; TornadoWindParticle
     * overrides isFog to false.
     */
    public boolean isTornadoParticlePlain(){
        return this instanceof TornadoParticle t && t.isFog();
    }
}
