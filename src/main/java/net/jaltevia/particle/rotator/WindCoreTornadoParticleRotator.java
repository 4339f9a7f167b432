/*
 * Moves short-lived wind core particles in a spiral around a SimpleParticleSource on the client.
 * prepare randomizes each particle's orientation and gives it a small scale, light gravity and a
 * pale color. When the block below the source matches class_2246.field_10036, it tints the
 * particle toward the FIRE tornado color. It also picks the method_3077 value from the source's
 * info code. Each rotate call turns the particle to face the source and adds a push whose heading
 * and size depend on isRepelling and isStage5. It then adds a small upward drift and grows the
 * particle's scale.
 */
package net.jaltevia.particle.rotator;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3532;
import net.minecraft.class_5819;
import net.jaltevia.help.BP;
import net.jaltevia.item.core_related.SimpleParticleSource;
import net.jaltevia.particle.StormParticle;
import net.jaltevia.particle.rotator.base.SimpleParticleRotator;
import net.jaltevia.storm.TornadoEntity;

import org.joml.Vector3f;

@Environment(EnvType.CLIENT)
public class WindCoreTornadoParticleRotator extends SimpleParticleRotator {

    public WindCoreTornadoParticleRotator(SimpleParticleSource source) {
        super(source);
    }

    @Override
    public void prepare(StormParticle particle, boolean cluster) {
        class_5819 random = particle.getWorld().method_8409();
        particle.angleY = random.method_43048(360);
        // The particle starts tilted more than 30 degrees on angleX, with a random roll on angleZ.
        particle.angleX = (-30 - random.method_43057() - random.method_43048(8));
        particle.angleZ = (random.method_43048(50) - random.method_43048(50));
        particle.setGravity(0.01F);
        particle.setnoClip(false);
        particle.setScale(0.05F);
        particle.method_74308(0.7F + (random.method_43057() * 0.2F));
        particle.method_74305(0.87F, 0.87F, 1.0F);

        if (particle.getWorld().method_75260() % 1L == 0L) {
            class_2338 sPos = BP.of(this.getSourcePos()).method_10074();
            if (particle.getWorld().method_8320(sPos).method_27852(class_2246.field_10036)) {
                Vector3f colors = TornadoEntity.tornadoColors.get(TornadoEntity.TornadoColor.FIRE);
                // Red is jittered by up to 0.2 either way around the FIRE color's red, then
                // clamped to 0.7..1. Green is replaced by a random value below 0.5.
                float r = (random.method_43057() * 0.2F) * (random.method_43056() ? -1 : 1);
                r += colors.x;
                r = class_3532.method_15363(r, 0.7F, 1.0F);
                float g = (random.method_43057() * 0.5F);
                colors.set(r, g, colors.z);
                particle.method_74305(colors.x, colors.y, colors.z);
            }
        }


        // Repelling sources give 10, stage 5 gives 40 and all others give 30. Info code 3 counts
        // as repelling, so it gives 10.
        particle.method_3077(this.isRepelling() ? 10 : (this.isStage5() ? 40 : 30));
    }

    @Override
    protected void rotate(StormParticle particle) {
        spin(particle);
        if (this.isStage5()) {
            // Scale grows on every tick, by 0.07 for stage 5 and 0.05 otherwise, so particles
            // widen as they spiral.
            particle.setScale(particle.getScale() + 0.07F);
        } else particle.setScale(particle.getScale() + 0.05F);

    }

    private void spin(StormParticle particle) {
        double dx = this.getSourcePos().method_10216() - particle.getX();
        double dz = this.getSourcePos().method_10215() - particle.getZ();
        float ang = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
        particle.angleY = ang;

        spinAroundSource(particle);
    }

    private void spinAroundSource(StormParticle particle) {
        double dx = this.getSourcePos().method_10216() - particle.getX();
        double dz = this.getSourcePos().method_10215() - particle.getZ();
        float dAngle = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
        // distXZ is a sum of square roots, not a true distance. For example, dx 16 and dz 9 give 4
        // + 3 = 7.
        double distXZ = Math.sqrt(Math.abs(dx)) + Math.sqrt(Math.abs(dz));
        for (dAngle = dAngle; dAngle < -180.0F; dAngle += 360.0F) {}
        for (; dAngle >= 180.0F; dAngle -= 360.0F) {}

        double grab = 2.0 + particle.getAge() / 75.0F;

        // Beyond distXZ 2, grab shrinks in proportion: at distXZ 7 it is multiplied by 10/7. This
        // keeps the added angle near 75 for far particles.
        if (distXZ > 2) grab *= 10.0 / distXZ;
        // repelling particles are pushed the other way around the source
        dAngle = (float) ((double) dAngle + ((this.isRepelling() ? -150 : 75) + grab - 0.4));
        float mx = (float) Math.cos(-dAngle * 0.01745329F - 3.1415927F);
        float mz = (float) Math.sin(-dAngle * 0.01745329F - 3.1415927F);
        float mm = this.isStage5() ? 0.2F : 0.1F;
        mx *= mm;
        mz *= mm;
        particle.motionX += -mx;
        particle.motionZ += mz;
        // A constant 0.01 is added upward on each tick, on top of the 0.01 gravity set in prepare.
        particle.motionY += 0.01F;
    }

    private boolean isRepelling() {
        // Info codes 2 and 3 repel. Code 3 also counts as stage 5 in isStage5.
        return this.source.getInfo() == 2 || this.source.getInfo() == 3;
    }

    private boolean isStage5() {
        return this.source.getInfo() == 1 || this.source.getInfo() == 3;
    }
}
