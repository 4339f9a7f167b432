/*
 * Moves storm cloud particles around a tornado particle source on the client, using a tornado path
 * or a cluster path depending on isUsingTornadoList. prepare sets each particle's starting value
 * for method_3077, its scale and its color before any movement happens. rotate then runs per
 * particle and skips dead ones and ones with positive lostSpeed. In the cluster path a particle is
 * pushed along a swirling heading until shouldConvertToWall passes; convertParticleToWall then
 * sets freezeOutwardMotion, and later ticks keep it on a fixed-radius orbit. The source's strength
 * is read on every tick and copied onto the particle.
 */
package net.jaltevia.particle.rotator;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.jaltevia.config.ModConfig;
import net.jaltevia.global.client.ClientGlobal;
import net.jaltevia.global.client.config.ClientCustomTornadoConfig;
import net.jaltevia.particle.StormParticle;
import net.jaltevia.particle.clouds.StormCloudParticle;
import net.jaltevia.particle.rotator.base.StormParticleRotator;
import net.jaltevia.storm.source.ClientTornadoParticleSource;
import net.jaltevia.storm.source.TornadoParticleSource;

import org.joml.Vector3f;

@Environment(EnvType.CLIENT)
public class StormCloudParticleRotator extends StormParticleRotator {

    public StormCloudParticleRotator(TornadoParticleSource source) {
        super(source);
    }

    @Override
    protected void rotate(StormParticle part) {
        StormCloudParticle particle = (StormCloudParticle)part;
        // Particles that still carry lostSpeed get no push on this tick.
        if (!particle.isDead() && particle.lostSpeed <= 0.0F) {
            if (this.isUsingTornadoList()) {
                spinAsCloudsForTornado(particle);
            } else {
                spinAsCloudsForCluster(particle);
            }
        }
    }

    private void spinAsCloudsForTornado(StormCloudParticle particle) {
        double dx = this.getSourcePos().method_10216() - particle.getX();
        double dz = this.getSourcePos().method_10215() - particle.getZ();
        // dAngle is the bearing to the source in degrees minus 90. The two loops below wrap it
        // into [-180, 180).
        float dAngle = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
        for (dAngle = dAngle; dAngle < -180.0F; dAngle += 360.0F) {}
        for (; dAngle >= 180.0F; dAngle -= 360.0F) {}

        double grab = 2.0 + particle.getAge() / 75.0F;
        // The added offset is 75 + grab - 0.4. At age 0, grab is 2, so the offset is 76.6. The
        // cos/sin pair then gives a push pointing 13.4 degrees off the straight line to the
        // source. At age 150, grab is 4 and the push is 11.4 degrees off. Older particles
        // therefore aim more directly inward.
        dAngle = (float) ((double) dAngle + (75.0 + grab - 0.4));
        float mx = (float) Math.cos(-dAngle * 0.01745329F - 3.1415927F);
        float mz = (float) Math.sin(-dAngle * 0.01745329F - 3.1415927F);
        float mm = 0.06F;
        mx *= mm;
        mz *= mm;
        particle.motionX += -mx;
        particle.motionZ += mz;
        // The extra inward pull applies only to enlarged tornadoes. For type 5 that means custom
        // scaling above 2; for other types it means an enabled global height override above 2. The
        // same test in prepare gives those particles scale 36.
        if ((this.source.getTornadoType() == 5 && ClientCustomTornadoConfig.getScaling() > 2.0F) || (this.source.getTornadoType() != 5 && ModConfig.getGenerateOverrides() && (double)ModConfig.getGlobalHeightScaleOverride() > 2.0D)) {
            double dist = Math.sqrt(dx * dx + dz * dz);
            // The distance check avoids dividing by zero when the particle sits on the source's
            // axis.
            if (dist > 1.0E-6) {
                // The pull grows with age. At age 1000 it is 0.025 + 0.03 = 0.055 per tick.
                float speed = 0.025F + (float) particle.getAge() * 0.00003F;
                particle.motionX += (-dx / dist) * speed;
                particle.motionZ += (-dz / dist) * speed;
            }
        }
        // Vertical motion is cleared on every tick, so tornado clouds stay at their height.
        particle.motionY = 0.0;
    }

    private void spinAsCloudsForCluster(StormCloudParticle particle) {
        float strength = this.source.getStrength();
        float min = 0.003751F;
        float max = 0.05731F;
        float str = Math.max(0.0F, Math.min(1.0F, strength));
        // Strength is clamped to 0..1 and mapped linearly onto the push size. For example,
        // strength 0.5 gives 0.003751 + 0.053559 * 0.5 ≈ 0.0305.
        float speed = min + (max - min) * str;

        if (particle.getClusterStrength() != strength) {
            particle.setClusterStrength(strength);
        }
        if (particle.freezeOutwardMotion) {
            // A frozen particle whose cluster has weakened to 0.7 or less is passed to
            // method_3085, but only if its angleX is 0, which convertParticleToWall sets for
            // restyled particles. The early return also skips the vertical damping.
            if (strength <= 0.7F && particle.angleX == 0.0F) {
                particle.method_3085();
                return;
            }
            double centerX = this.getSourcePos().method_10216();
            double centerZ = this.getSourcePos().method_10215();

            double dx = particle.getX() - centerX;
            double dz = particle.getZ() - centerZ;
            double radius = Math.sqrt(dx * dx + dz * dz);
            double angle = Math.atan2(dz, dx);

            float dAngle = (float) (angle * 180.0 / Math.PI) - 90.0F;
            particle.prevAngleY = particle.angleY;
            particle.angleY = dAngle;

            // The particle advances speed / 3 radians around the centre at its current radius. At
            // strength 1 that is about 0.0191 rad per tick.
            double rotationSpeed = speed / 3.0F;
            angle += rotationSpeed;

            double targetX = centerX + radius * Math.cos(angle);
            double targetZ = centerZ + radius * Math.sin(angle);

            // Motion is overwritten rather than added, so a frozen particle keeps no earlier
            // outward momentum.
            particle.motionX = targetX - particle.getX();
            particle.motionZ = targetZ - particle.getZ();
        } else {
            double dx = this.getSourcePos().method_10216() - particle.getX();
            double dz = this.getSourcePos().method_10215() - particle.getZ();
            float dAngle = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;

            for (dAngle = dAngle; dAngle < -180.0F; dAngle += 360.0F) {}
            for (; dAngle >= 180.0F; dAngle -= 360.0F) {}

            double grab = 2.0 + particle.getAge() / 75.0F;
            dAngle = (float) ((double) dAngle + (75.0 + grab - 0.4));

            float mx = (float) Math.cos(-dAngle * 0.01745329F - 3.1415927F);
            float mz = (float) Math.sin(-dAngle * 0.01745329F - 3.1415927F);
            mx *= speed;
            mz *= speed;

            // The conversion is checked before this tick's push is applied. The push is still
            // added on the conversion tick; the orbit branch starts on the next tick.
            if (shouldConvertToWall(particle, strength)) {
                convertParticleToWall(particle, strength);
            }

            particle.motionX += -mx;
            particle.motionZ += mz;
        }

        // Vertical motion moves 0.1 toward zero on each tick and is clamped so it never overshoots
        // past zero.
        if (particle.motionY > 0.0) {
            particle.motionY -= 0.1F;
            if (particle.motionY < 0.0) particle.motionY = 0.0;
        } else if (particle.motionY < 0.0) {
            particle.motionY += 0.1F;
            if (particle.motionY > 0.0) particle.motionY = 0.0;
        }
    }

    private void convertParticleToWall(StormCloudParticle particle, float strength) {
        // Only particles whose id is divisible by 9 are restyled. Every particle that reaches this
        // method is still frozen into orbit.
        if (particle.id % 9 == 0) {
            particle.angleX = 0;
            float maxSize = 8.0F;
            float minSize = 4.0F;

            float str = Math.max(0.7F, Math.min(1.0F, strength));
            float t = (str - 0.7F) / 0.3F;
            // The scale increase runs from 4 at strength 0.7 to 8 at strength 1. For example,
            // strength 0.85 gives t = 0.5 and an increase of 6.
            float size = minSize + (maxSize - minSize) * t;

            particle.setScale(particle.getScale() + size);
            if (size > 8.0F) {
                particle.motionY = -1.0F - particle.getWorld().method_8409().method_43057();
            }
            // Stronger clusters, above 0.9, darken each channel by 0.2; others darken by 0.1.
            float c = strength > 0.9F ? 0.2F : 0.1F;

            particle.method_74305(particle.getRed() - c, particle.getGreen() - c, particle.getBlue() - c);
            particle.method_3077(particle.method_3082() - 75);
        }

        particle.freezeOutwardMotion = true;
    }

    private boolean shouldConvertToWall(StormCloudParticle particle, float strength) {
        // Only clusters that started above 0.7 strength can form walls.
        if (particle.startingClusterStrength <= 0.7F) return false;
        float maxDiv = 2.2F;
        float minDiv = 1.2F;

        float str = Math.max(0.7F, Math.min(1.0F, strength));
        float t = (str - 0.7F) / 0.3F;
        // The divisor runs from 1.2 at strength 0.7 to 2.2 at strength 1. At strength 0.85 the
        // divisor is 1.7, so conversion starts once age exceeds method_3082() / 1.7. Stronger
        // clusters therefore convert earlier.
        float d = minDiv + (maxDiv - minDiv) * t;

        float div = d;
        return particle.getAge() > particle.method_3082() / div;
    }

    private short getAgeForClusterStrength() {
        float strength = this.getSource().getStrength();
        short lowStr = 600;
        short highStr = 400;

        float str = Math.max(0.0F, Math.min(1.0F, strength));
        // Strength maps inversely onto the value. Strength 1 gives 400, strength 0 gives 600, and
        // strength 0.5 gives 500.
        float age = highStr + (lowStr - highStr) * (1.0F - str);
        return (short) age;
    }

    private float getColorSubForClusterStrength() {
        float strength = this.getSource().getStrength();
        float maxColorSub = 0.15F;
        float minColorSub = 0.05F;

        float str = Math.max(0.0F, Math.min(1.0F, strength));

        // The color subtraction grows with strength: 0.05 at strength 0 up to 0.15 at strength 1.
        float color = minColorSub + (maxColorSub - minColorSub) * str;
        return color;
    }

    @Override
    public void prepare(StormParticle particle, boolean cluster) {
        if (cluster) {
            short age = this.getAgeForClusterStrength();

            // The strength-based value is offset by method_43048(75) from the world's random, so
            // particles in one cluster do not all share the same value.
            particle.method_3077(age + particle.getWorld().method_8409().method_43048(75));

            Vector3f colors = ClientGlobal.getDefaultTornadoParticleColor(this.source, particle.getWorld().method_8409(), true);
            float color = getColorSubForClusterStrength();

            // Cluster clouds start darker than the default tornado color. Their starting strength
            // is recorded for shouldConvertToWall.
            particle.method_74305(colors.x - color, colors.y - color, colors.z - color);
            ((StormCloudParticle)particle).setClusterStrength(this.source.getStrength());
            ((StormCloudParticle)particle).startingClusterStrength = this.source.getStrength();
        } else {
            byte t = this.source.getTornadoType();
            short age = 1000;
            if ((t == 5 && ClientCustomTornadoConfig.getScaling() > 2.0F) || (t != 5 && ModConfig.getGenerateOverrides() && (double)ModConfig.getGlobalHeightScaleOverride() > 2.0D)) {
                particle.setScale(36.0F);
            }
            // Small tornadoes (scaling or override at or below 0.65) use 400 instead of 1000. So
            // does a tornado-list source with a nonzero xOffset.
            if ((t == 5 && ClientCustomTornadoConfig.getScaling() <= 0.65) || (this.isUsingTornadoList() && ((ClientTornadoParticleSource)this.source).xOffset != 0.0F) || (t != 5 && ModConfig.getGenerateOverrides() && (double)ModConfig.getGlobalHeightScaleOverride() <= 0.65D)) age = 400;
            particle.method_3077(age);
            particle.setY(particle.getY() + particle.getWorld().method_8409().method_43057());

            Vector3f colors = ClientGlobal.getDefaultTornadoParticleColor(this.source, particle.getWorld().method_8409(), true);
            particle.method_74305(colors.x, colors.y, colors.z);
        }
    }
}
