/*
 * Wind streak that drifts with the client wind field or a nearby WindManipulator, fades in and
 * out, spins and leaves a trail. The spawn velocity arguments are reused as codes: vy picks tail
 * or breeze handling, vx can fix the lifetime and vz a direction byte. Every 40 ticks of age a
 * non-tail particle refreshes its manipulator and spawns a tail that carries its codes. The tick
 * then updates fade, velocity, spin and movement. It shares StormParticle.activeRotParticles,
 * raising it on creation and lowering it in method_3085.
 */
package net.jaltevia.particle;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3532;
import net.minecraft.class_3940;
import net.minecraft.class_4002;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.jaltevia.entity.breezling.WindManipulator;
import net.jaltevia.global.Global;
import net.jaltevia.global.client.ClientGlobal;
import net.jaltevia.help.BP;
import net.jaltevia.help.Materials;
import net.jaltevia.help.Utils;
import net.jaltevia.registry.WCParticles;

import org.joml.Vector3f;

@Environment(EnvType.CLIENT)
public class WindParticle extends class_3940{
    private boolean fadeIn = true;
    private float angleBegin;
    private final float angleIncrement;
    private final boolean tail;
    private WindManipulator manipulator;
    /**
     * -1 means unset; otherwise a code from 100 to 105 that picks the direction vector, cleared
     * for good once a manipulator drives the particle.
     */
    private byte forceDirection = -1;
    /**
     * -1 means unset; otherwise the lifetime code from 100 to 105, which is also handed on to
     * tails.
     */
    private byte lifeTimeOverride = -1;

    public WindParticle(class_638 clientWorld, double x, double y, double z, double vx, double vy, double vz, class_4002 spriteProvider){
        super(clientWorld, x, y, z, vx, vy, vz, spriteProvider.method_18139(clientWorld.field_9229));

        method_34753(0, 0, 0);

        this.field_3847 = 60 + clientWorld.field_9229.method_43048(40);

        this.method_3087(0.3F + 0.4F * this.field_3840.method_43057());

        this.angleBegin = (float)Math.toRadians(field_3840.method_43056() ? -30 : 30);

        // vy 300 or 301 makes a tail (301 also looks for a breeze) and 302 a breeze-linked
        // non-tail; vx and vz from 100 to 105 set lifetime and direction.
        final int type = (int) vy;
        final int lifeCode = (int)vx;
        final int dirCode = (int)vz;

        // Two booleans from field_3840 choose an increment of plus or minus 10 or 15 degrees,
        // converted to radians.
        this.angleIncrement = field_3840.method_43056() ? (float)Math.toRadians(field_3840.method_43056() ? -10 : 10) : (float)Math.toRadians(field_3840.method_43056() ? -15 : 15);

        boolean tail = false;

        if(type == 300 || type == 301 || type == 302) {
            if (type == 300 || type == 301) {
                tail = true;
                this.method_3087(0.2F);
                this.field_3847 = 20;
                this.method_74308(0.5F);

                if (type == 301) {
                    this.manipulator = Global.getBreezeForManipulation(clientWorld, getBlockPos());
                }
            } else {
                this.manipulator = Global.getBreezeForManipulation(clientWorld, getBlockPos());
            }
        }

        this.tail = tail;

        // Particles without a breeze fall back to a player manipulator near the particle.
        if(this.manipulator == null){
            this.manipulator = Global.getPlayerForManipulation(clientWorld, getEntityPos());
        }

        if(this.manipulator != null){
            // Any manipulator replaces the lifetime set above, including the tail's 20; only a
            // lifetime code below overrides it again.
            this.field_3847 = 20 + clientWorld.field_9229.method_43048(20);
        }

        if(clientWorld.method_8409().method_43057() < 0.2){
            this.field_62634 = 0.9F;
            this.field_62633 = 0.9F;
        }

        final byte minCVal = 100;
        final byte maxCVal = 105;

        if(dirCode >= minCVal && dirCode <= maxCVal){
            this.forceDirection = (byte)dirCode;
        }

        // Code 100 gives 12, 101 gives 32 and 102 to 105 give 57; this runs after the manipulator
        // reset, so it takes precedence.
        if(lifeCode >= minCVal && lifeCode <= maxCVal){
            switch((byte)lifeCode){
                case 100 -> this.field_3847 = 12;
                case 101 -> this.field_3847 = 32;
                default -> this.field_3847 = 57;
            }
            this.lifeTimeOverride = (byte)lifeCode;
        }

        // Starting fade value is method_43057() times 0.7 with both codes, times 0.4 with one, and
        // 0 with neither; this call comes last, so it replaces the 0.5 set for tails.
        final boolean alterLifeAndDir = lifeTimeOverride > -1 && forceDirection > -1;

        this.method_74308(alterLifeAndDir ? clientWorld.method_8409().method_43057() * 0.7F : (forceDirection <= -1 &&  lifeTimeOverride <= -1 ? 0 : clientWorld.method_8409().method_43057() * 0.4F));

        // With field_3862 false, method_3069 skips its collision step.
        this.field_3862 = false;
        updateColorForFXIndex();

        // Paired with the decrement in method_3085.
        StormParticle.activeRotParticles++;
    }

    @Override
    public class_3940.class_11941 method_74255(){
        return class_3940.class_11941.field_62641;
    }

    @Environment(EnvType.CLIENT)
    public static class DefaultFactory implements class_707<class_2400>{
        private final class_4002 spriteProvider;

        public DefaultFactory(class_4002 spriteProvider){
            this.spriteProvider = spriteProvider;
        }

        @Override
        public class_703 method_3090(class_2400 defaultParticleType, class_638 clientWorld, double x, double y, double z, double vx, double vy, double vz, class_5819 random){
            return new WindParticle(clientWorld, x, y, z, vx, vy, vz, this.spriteProvider);
        }
    }

    public class_2338 getBlockPos(){ return BP.of(Math.floor(this.field_3874), Math.floor(this.field_3854), Math.floor(this.field_3871)); }
    public class_243 getEntityPos(){ return new class_243(this.field_3874, this.field_3854, this.field_3871); }

    @Override
    protected int method_3068(float tint){
        if(this.manipulator != null){
            return 0x00F000F0;
        }

        final int baseLight = super.method_3068(tint);
        // Particles without a manipulator return 100 when the superclass light is 0 or below, and
        // 0xffffff otherwise.
        return baseLight <= 0 ? 100 : 0xffffff;
    }

    private void updateColorForFXIndex(){
        if(this.manipulator != null){
            // Indexes 1 to 3 set fixed colors; 0 and any other value keep the current color.
            if(this.manipulator.getFXIndex() != 0){
                switch(this.manipulator.getFXIndex()){
                    case 1 -> method_74305(1.0F, 0F, 0F);//red
                    case 2 -> method_74305(0F, 1F, 0F);//green
                    case 3 -> method_74305(0.4F, 0.98F, 0.25F);
                }
            }
        }
    }

    @Override
    public void method_3070() {
        // Saves the current position as the previous one before anything moves this tick.
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;

        // Runs at ages 0, 40, 80 and so on; a breeze manipulator is kept, anything else is looked
        // up again and the color refreshed.
        if(field_3866 % 40 == 0) {
            if (manipulator == null || !manipulator.isBreeze()) {
                manipulator = Global.getPlayerForManipulation(field_3851, getEntityPos());
                updateColorForFXIndex();
            }

            // Tails never spawn tails; with a lifetime code the age must also be below 40, so such
            // a particle spawns exactly one tail, at age 0.
            if(!this.tail && (lifeTimeOverride <= -1 || (field_3866 < 40))) {
                final boolean breeze = manipulator != null && manipulator.isBreeze();

                // The tail's vx carries the lifetime code or this particle's x velocity, vy is 301
                // or 300 depending on breeze, and vz carries the direction code or the z velocity.
                field_3851.method_8406(WCParticles.WIND_PARTICLE, field_3874, field_3854 + 0.001D, field_3871,
                        lifeTimeOverride > -1 ? lifeTimeOverride : field_3852, breeze ? 301 : 300, forceDirection > -1 ? forceDirection : field_3850);
            }
        }

        // Post-increment compares the age from before this tick. Past the lifetime the fade drops
        // by 0.01 for plain particles and by 0.1 with a manipulator or lifetime code; at 0.1 or
        // below the particle dies and the rest of the tick is skipped.
        if(this.field_3866++ > this.field_3847) {
            float dec = (float) (manipulator == null && lifeTimeOverride <= -1 ? 0.01F : 0.1F);
            this.method_74308(this.field_62636 - dec);
            if (this.field_62636 <= 0.1) {
                this.method_3085();
                return;
            }
        }
        else if(manipulator != null){
            // Particles with a manipulator fade in by 0.1 per tick, clamped to 0 through 1.
            this.method_74308(this.field_62636 + 0.1F);
            this.field_62636 = class_3532.method_15363(this.field_62636, 0F, 1F);
        }
        else if(this.fadeIn) {
            if(this.field_62636 < 0.5){
                this.method_74308(this.field_62636 + 0.01F);
            }
        }
        else if(this.field_62636 > 0.2){
            this.method_74308(this.field_62636 - 0.01F);
        }

        // On ages divisible by 20, fadeIn flips when method_43057() is below 0.2.
        if(this.field_3840.method_43057() < 0.2 && field_3866 % 20 == 0){
            this.fadeIn = !this.fadeIn;
        }

        // A forced direction with no manipulator sets the velocity outright each tick.
        if(forceDirection > -1 && this.manipulator == null){
            final class_243 vec = Utils.getWindParticleVectorFromByte(forceDirection);
            field_3852 = vec.field_1352;
            field_3869 = vec.field_1351;
            field_3850 = vec.field_1350;
        }
        else {
            // Once a manipulator appears the direction code is cleared for good, so later ticks
            // follow the wind vector even after the manipulator is gone.
            if(forceDirection > -1){
                forceDirection = -1;
            }

            // Wind adds to the horizontal velocity while the vertical velocity is held at 0.
            final Vector3f vec = ClientGlobal.getWindMovementVectorForParticle(field_3851, getEntityPos(), manipulator, true);

            this.field_3852 += vec.x;
            this.field_3850 += vec.z;
            this.field_3869 = 0.0D;
        }

        // Spin speeds up over time: angleBegin rises by a fifteenth of angleIncrement, and
        // field_62637 by a fifteenth of angleBegin. E.g. starting at 30 degrees with a 10-degree
        // increment, the first step is (30 + 0.67) / 15, about 2.04 degrees. field_62638 keeps the
        // previous angle.
        this.angleBegin += this.angleIncrement / 15.0F;
        field_62638 = field_62637;
        this.field_62637 += this.angleBegin / 15.0F;

        // Horizontal cap is 0.15, or 0.35 in a gale, when nothing drives the particle; it is 0.45
        // with a manipulator, an active tornado or a forced direction. ghastlyGale adds 0.15, e.g.
        // gale plus ghastlyGale gives 0.5.
        double velLimit = manipulator == null && !ClientGlobal.isTornadoActive() && forceDirection <= -1 ? (ClientGlobal.gale ? 0.35D : 0.15D) : 0.45D;

        velLimit += ClientGlobal.ghastlyGale ? 0.15 : 0D;

        this.field_3852 = class_3532.method_15350(this.field_3852, -velLimit, velLimit);
        this.field_3850 = class_3532.method_15350(this.field_3850, -velLimit, velLimit);

        this.method_3069(this.field_3852, this.field_3869, this.field_3850);

        final class_2680 state = field_3851.method_8320(getBlockPos());

        // The block test runs only on even ages, counted after the increment above.
        if(field_3866 % 2 != 0){
            return;
        }

        // Dies inside a block that tests true for method_51367 unless Materials counts it
        // ventilated, or where the fluid state's method_15769 is false.
        if((state.method_51367() && !Materials.isVentilated(state)) || !state.method_26227().method_15769()){
            this.method_3085();
        }
    }

    @Override
    public void method_3069(double dx, double dy, double dz){
        final double origX = dx;
        final double origY = dy;
        final double origZ = dz;

        // Collision is resolved only when field_3862 is set, the move is non-zero and its squared
        // length is below method_33723(100.0D); only the vertical part of the result is used.
        if(this.field_3862 && (dx != 0.0D || dy != 0.0D || dz != 0.0D) && dx * dx + dy * dy + dz * dz < class_3532.method_33723(100.0D)){
            final class_243 vec3d = class_1297.method_20736(null, new class_243(dx, dy, dz), method_3064(), this.field_3851, List.of());
            dy = vec3d.field_1351;
        }

        if(dx != 0.0D || dy != 0.0D || dz != 0.0D){
            method_3067(method_3064().method_989(dx, dy, dz));
            method_3072();
        }

        // Counts as on ground only when a downward move was changed by collision.
        this.field_3845 = (origY != dy && origY < 0.0D);

        // A changed horizontal component zeroes that velocity.
        if(origX != dx){
            this.field_3852 = 0;
        }

        if(origZ != dz){
            this.field_3850 = 0;
        }
    }

    @Override
    public void method_3085(){
        // Lowers the shared count raised in the constructor, never below zero.
        super.method_3085();
        if(StormParticle.activeRotParticles > 0){
            StormParticle.activeRotParticles--;
        }
    }
}
