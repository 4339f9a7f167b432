/*
 * Drives tornado particles on the client: prepare sets a new particle's lifetime value, color,
 * starting angles and gravity, and rotate then updates it by fading its alpha in and out, growing
 * funnel particles by an age-banded scale step and, while the source is not removed, handing it to
 * spin. spin steers funnel and wind particles through spinAroundSource and debris through
 * spinDebrisAroundSource. Both methods turn the particle's bearing to the source into an offset
 * angle, then add a grab-sized horizontal push and lift to its motion. Tornado type picks the
 * constants: type 5 (type above 4 in the spin methods) reads ClientCustomTornadoConfig, and
 * enabled overrides switch to overrideConfig. The low bit of the source UUID's most significant
 * bits picks one of two shape variants, so all particles of one source share a variant.
 */
package net.jaltevia.particle.rotator;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3532;
import net.minecraft.class_5819;
import net.jaltevia.WeatherClassicClient;
import net.jaltevia.config.ModConfig;
import net.jaltevia.config.TornadoParticleConfig;
import net.jaltevia.global.client.ClientGlobal;
import net.jaltevia.global.client.config.ClientCustomTornadoConfig;
import net.jaltevia.particle.StormParticle;
import net.jaltevia.particle.TornadoParticle;
import net.jaltevia.particle.TornadoWindParticle;
import net.jaltevia.particle.block.DebrisParticle;
import net.jaltevia.particle.rotator.base.StormParticleRotator;
import net.jaltevia.storm.TornadoEntity;
import net.jaltevia.storm.source.ClientTornadoParticleSource;
import net.jaltevia.storm.source.TornadoParticleSource;

import org.joml.Vector3f;

/**
 * Reads the source's type, offsets and stats on each call; the source must be a
 * ClientTornadoParticleSource for the casts in prepare, rotate and spin to succeed.
 */
@Environment(EnvType.CLIENT)
public class TornadoParticleRotator extends StormParticleRotator {
    /**
     * Per-type entry from CLIENT_PARTICLE_OVERRIDE_CONFIGS; it may be null when the map has no
     * entry for the type, and rotate then uses its built-in steps.
     */
    private TornadoParticleConfig overrideConfig;

    public TornadoParticleRotator(TornadoParticleSource source) {
        super(source);

        this.overrideConfig = WeatherClassicClient.CLIENT_PARTICLE_OVERRIDE_CONFIGS.get(source.getTornadoType());
    }

    /**
     * Re-reads the entry for the current tornado type; without this call the rotator keeps the
     * entry fetched at construction, even if the map or the type changes later.
     */
    public void resetOverrideConfig() {
        this.overrideConfig = WeatherClassicClient.CLIENT_PARTICLE_OVERRIDE_CONFIGS.get(this.source.getTornadoType());
    }

    @Override
    public void prepare(StormParticle particle, boolean wind) {
        class_5819 random = particle.getWorld().method_8409();
        // customAge: type 5, or overrides enabled globally, takes the lifetime value from
        // getTornadoFunnelScale instead of the fixed numbers below.
        boolean customAge = this.getSource().getTornadoType() == 5 || ModConfig.getGenerateOverrides();
        // Debris is recognized only on non-wind calls; a DebrisParticle prepared with wind true
        // takes the wind branch.
        boolean debris = !wind && particle instanceof DebrisParticle;

        if (!debris) {
            if (wind) {
                particle.setScale(0.8F + 0.4F * random.method_43057());
                if (customAge) {
                    // The wind value sits 40 below the funnel scale value, plus a random offset
                    // from method_43048(20).
                    particle.method_3077(WeatherClassicClient.getTornadoFunnelScale(this.getSource().getTornadoType() == 5) - 40 + random.method_43048(20));
                }
                else {
                    particle.method_3077(50 + random.method_43048(50));
                }
                particle.method_74305(1.0F, 1.0F, 1.0F);
            }
            else {
                // Non-wind value: the funnel scale under customAge, else 200 for spouts, else 150
                // in mimic-old mode and 120 otherwise.
                particle.method_3077(
                    customAge ? WeatherClassicClient.getTornadoFunnelScale(this.getSource().getTornadoType() == 5)
                        : this.getSource().isSpout() ? 200
                        : ModConfig.getMimicOld() ? 150 : 120
                );
                // Starts from the default source color; a special color value on the particle may
                // replace or alter it below.
                Vector3f colors = ClientGlobal.getDefaultTornadoParticleColor(this.source, random, false);
                TornadoEntity.TornadoColor color = TornadoEntity.TornadoColor.get(particle.getSpecialColorValue());
        
                if (color != null) {
                    // UNIQUE_FLARE: a default color with all three channels at 1.0 or above gets
                    // three random channels, each passed through method_15363 with 0.1 and 1.0;
                    // any other default is raised by 0.2 per channel, so (0.5, 0.3, 0.2) becomes
                    // (0.7, 0.5, 0.4) before the same bounds.
                    if (color == TornadoEntity.TornadoColor.UNIQUE_FLARE) {
                        if (colors.x >= 1.0F && colors.y >= 1.0F && colors.z >= 1.0F) {
                            colors.set(
                                class_3532.method_15363(random.method_43057(), 0.1F, 1.0F),
                                class_3532.method_15363(random.method_43057(), 0.1F, 1.0F),
                                class_3532.method_15363(random.method_43057(), 0.1F, 1.0F)
                            );
                        }
                        else {
                            colors.set(
                                class_3532.method_15363(colors.x + 0.2F, 0.1F, 1.0F),
                                class_3532.method_15363(colors.y + 0.2F, 0.1F, 1.0F),
                                class_3532.method_15363(colors.z + 0.2F, 0.1F, 1.0F)
                            );
                        }
                    }
                    else {
                        Vector3f testColors = TornadoEntity.tornadoColors.get(color);

                        // FIRE with a table entry: red is the table red plus a random float times
                        // 0.2, its sign from method_43056, then passed through method_15363 with
                        // 0.7 and 1.0; green is a fresh random float times 0.5; blue keeps the
                        // table value.
                        if (color == TornadoEntity.TornadoColor.FIRE && testColors != null) {
                            colors = testColors;
                            float r = random.method_43057() * 0.2F * (random.method_43056() ? -1 : 1);
                            r += colors.x;
                            r = class_3532.method_15363(r, 0.7F, 1.0F);
                            float g = random.method_43057() * 0.5F;
                            colors.set(r, g, colors.z);
                        }

                        // Any other color with a table entry uses that entry; with no entry the
                        // default color stays.
                        colors = testColors != null ? testColors : colors;
                    }
                }
        
                particle.method_74305(colors.x, colors.y, colors.z);
                // Funnel particles start at scale zero, and rotate adds its scale step to this on
                // each call.
                particle.setScale(0.0F);
            }

            // bend: the source has an x offset and is not a spout. Bent funnels get random X and Z
            // angles; straight ones tilt X below -30 by random amounts, and Z takes the difference
            // of two random ints, or zero in mimic-old mode.
            boolean bend = ((ClientTornadoParticleSource)this.source).xOffset != 0.0F && !this.source.isSpout();
            particle.angleY = random.method_43048(360);
            particle.angleX = bend ? random.method_43048(360) : -30.0F - random.method_43057() - random.method_43048(8);
            particle.angleZ = ModConfig.getMimicOld() && !bend ? 0.0F
                : bend ? random.method_43048(360) : random.method_43048(50) - random.method_43048(50);
            // Light gravity for funnel and wind particles; debris below gets age reset to 0,
            // lifetime value 500 and gravity 0.08.
            particle.setGravity(0.01F);
        }
        else {
            particle.setAge(0);
            particle.method_3077(500);
            particle.setGravity(0.08F);
        }

        particle.setnoClip(true);
    }

    @Override
    public void rotate(StormParticle stormParticle) {
        // The cast needs every particle passed here to be a TornadoParticle; wind and debris are
        // told apart by their subclasses.
        TornadoParticle particle = (TornadoParticle)stormParticle;
        boolean wind = particle instanceof TornadoWindParticle;
        boolean debris = particle instanceof DebrisParticle;
        ClientTornadoParticleSource csource = (ClientTornadoParticleSource)this.source;
        boolean bend = csource.xOffset != 0.0F && !this.source.isSpout();

        if (!particle.isDead()) {
            if (!debris) {
                // angleY drifts by 0.1 per call, with the sign chosen by the particle's rotateZ
                // flag.
                double rotateSpeed = 0.1D;

                if (particle.rotateZ) {
                    particle.angleY = (float)(particle.angleY - rotateSpeed);
                }
                else {
                    particle.angleY = (float)(particle.angleY + rotateSpeed);
                }

                // Fade window: 2 for a type 5 source with custom scaling below 0.65, otherwise 20.
                float ticksFade = this.source.getTornadoType() == 5 && ClientCustomTornadoConfig.getScaling() < 0.65 ? 2.0F : 20.0F;
                
                // Fade-in: alpha is age over the window, passed through method_15363 with 0 and
                // maxA. Wind caps at its special color value over 10; other particles cap at 0.7
                // with dark particles, else 1.0. With a window of 20, age 10 gives 0.5.
                if (particle.getAge() < ticksFade) {
                    float maxA = wind ? (particle.getSpecialColorValue() / 10.0F) : ModConfig.useDarkParticles() ? 0.7F : 1.0F;
                    particle.method_74308(class_3532.method_15363(particle.getAge() / ticksFade, 0.0F, maxA));
                }
                else if (!this.source.isDemon() && particle.getAge() > particle.method_3082() - ticksFade) {
                    float count = particle.getAge() - (particle.method_3082() - ticksFade);
                    float val = (ticksFade - count) / ticksFade;
                    particle.method_74308(wind ? Math.min(val, particle.getSpecialColorValue() / 10.0F) : val);
                }
                
                if (!wind) {
                    // Override steps apply only to non-custom types with overrides enabled, no x
                    // offset and an entry present; otherwise the built-in table below is used.
                    boolean override = this.source.getTornadoType() != 5 && ModConfig.getGenerateOverrides() && csource.xOffset == 0.0F && this.overrideConfig != null;
                    // inc is the scale added this call; it starts at 0.05, and each age band it
                    // falls in adds its own amount.
                    float inc = 0.05F;

                    if (override) {
                        float baseO = this.overrideConfig.base();
                        float bottomO = this.overrideConfig.bottom();
                        float midO = this.overrideConfig.mid();
                        float topO = this.overrideConfig.top();

                        // A negative config value means unset and takes the per-type default. Type
                        // 0 with a removed source skips the defaults and ages the particle one
                        // extra step instead.
                        switch (this.source.getTornadoType()) {
                            case 0:
                                if (this.source.isRemoved()) {
                                    stormParticle.setAge(stormParticle.getAge() + 1);
                                }
                                else {
                                    if (baseO < 0.0F) {
                                        baseO = 0.15F;
                                    }
                                    if (topO < 0.0F) {
                                        topO = 1.25F;
                                    }
                                }
                                break;
                            case 1:
                                if (baseO < 0.0F) {
                                    baseO = 0.15F;
                                }
                                if (topO < 0.0F) {
                                    topO = 0.05F;
                                }
                                break;
                            case 2:
                                if (baseO < 0.0F) {
                                    baseO = 0.3F;
                                }
                                if (midO < 0.0F) {
                                    midO = 0.15F;
                                }
                                if (topO < 0.0F) {
                                    topO = 0.3F;
                                }
                                break;
                            case 3:
                                if (baseO < 0.0F) {
                                    baseO = 0.3F;
                                }
                                if (midO < 0.0F) {
                                    midO = 0.25F;
                                }
                                if (topO < 0.0F) {
                                    topO = 0.25F;
                                }
                                break;
                            case 4:
                                if (baseO < 0.0F) {
                                    baseO = 0.35F;
                                }
                                if (bottomO < 0.0F) {
                                    bottomO = 0.17F;
                                }
                                if (midO < 0.0F) {
                                    midO = 0.55F;
                                }
                                if (topO < 0.0F) {
                                    topO = 15.0F;
                                }
                                break;
                        }

                        // All four values pass through method_15363 with 0 and 1 before use. For
                        // type 2 with every value unset, age 20 gives 0.05 + mid 0.15 = 0.2, and
                        // age 52 gives 0.05 + base 0.3 + top 0.3 = 0.65.
                        baseO = class_3532.method_15363(baseO, 0.0F, 1.0F);
                        bottomO = class_3532.method_15363(bottomO, 0.0F, 1.0F);
                        midO = class_3532.method_15363(midO, 0.0F, 1.0F);
                        topO = class_3532.method_15363(topO, 0.0F, 1.0F);
                        inc += (stormParticle.getAge() > 30 && stormParticle.getAge() < 55) ? baseO : 0.0F;
                        if (stormParticle.getAge() < 10) {
                            inc += bottomO;
                        }
                        if (stormParticle.getAge() > 15 && stormParticle.getAge() < 35) {
                            inc += midO;
                        }
                        if (stormParticle.getAge() > 50 && stormParticle.getAge() < 60) {
                            inc += topO;
                        }
                    }
                    else {
                        // Built-in steps start from 0.1. sparse follows mimic-old mode and swaps
                        // in its own amounts; isClassicShape is fixed per source by its UUID bit.
                        inc = 0.1F;
                        boolean sparse = ModConfig.getMimicOld();
                        boolean isClassicShape = (this.source.getUuid().getMostSignificantBits() & 1L) == 0L;

                        switch (this.source.getTornadoType()) {
                            case 0:
                                // Type 0: a removed source ages particles an extra step per call.
                                // Otherwise an offset funnel adds 0.1 under age 10 and 0.1 between
                                // 30 and 80; the classic shape adds a 1.2 burst between 65 and 70
                                // plus 0.1 between 30 and 80; the other shape grows only between
                                // 50 and 90.
                                if (this.source.isRemoved()) {
                                    stormParticle.setAge(stormParticle.getAge() + 1);
                                }
                                else {
                                    if (csource.xOffset != 0.0F) {
                                        if (stormParticle.getAge() < 10) {
                                            inc += 0.1F;
                                        }
                                        inc += (stormParticle.getAge() > 30 && stormParticle.getAge() < 80) ? 0.1F : 0.0F;
                                    }
                                    else if (isClassicShape) {
                                        if (stormParticle.getAge() > 65 && stormParticle.getAge() < 70) {
                                            inc += 1.2F;
                                        }
                                        inc += (stormParticle.getAge() > 30 && stormParticle.getAge() < 80) ? 0.1F : 0.0F;
                                    }
                                    else {
                                        inc += (stormParticle.getAge() > 50 && stormParticle.getAge() < 90) ? 0.1F : 0.0F;
                                    }
                                }
                                break;
                            case 1:
                                // Bent type 1 replaces the base step: 0.1 under age 30, nothing
                                // from 30 through 40, 0.12 above 40, and 0.32 above 60.
                                if (bend) {
                                    inc = 0.0F;

                                    if (stormParticle.getAge() < 30) {
                                        inc = 0.1F;
                                    }
                                    if (stormParticle.getAge() > 40) {
                                        inc = 0.12F;
                                    }
                                    if (stormParticle.getAge() > 60) {
                                        inc += 0.2F;
                                    }
                                }
                                else {
                                    inc += (stormParticle.getAge() > 40 && stormParticle.getAge() < 50) ? (sparse ? 0.05F : 0.15F) : 0.0F;
                                    if (stormParticle.getAge() > 50 && stormParticle.getAge() < 65) {
                                        inc += (sparse ? 0.05F : 0.18F);
                                    }
                                    if (sparse && stormParticle.getAge() > 60 && stormParticle.getAge() < 80 && !this.source.isRemoved()) {
                                        inc += 0.5F;
                                    }
                                }
                                break;
                            case 2:
                                inc += (stormParticle.getAge() > 30 && stormParticle.getAge() < 53) ? (sparse ? 0.0F : 0.25F) : 0.0F;
                                if (stormParticle.getAge() > 10 && stormParticle.getAge() < 30) {
                                    inc += (sparse ? 0.0F : 0.05F);
                                }
                                // In sparse mode type 2 adds 3.0 at exactly age 50 and 0.03 at
                                // every other age, giving one sudden jump in size.
                                if (sparse) {
                                    if (stormParticle.getAge() == 50) {
                                        inc += 3.0F;
                                    }
                                    else {
                                        inc += 0.03F;
                                    }
                                }
                                break;
                            case 3:
                                inc += (stormParticle.getAge() > 30 && stormParticle.getAge() < 53) ? 0.25F : 0.0F;
                                // The UUID variant picks the band: the other shape grows under age
                                // 10, the classic shape between 10 and 30, and age 10 itself falls
                                // in neither.
                                if (!isClassicShape && stormParticle.getAge() < 10) {
                                    inc += (sparse ? 0.15F : 0.2F);
                                }
                                if (isClassicShape && stormParticle.getAge() > 10 && stormParticle.getAge() < 30) {
                                    inc += (sparse ? 0.07F : 0.15F);
                                }
                                break;
                            case 4:
                                inc += (stormParticle.getAge() > 30 && stormParticle.getAge() < 53) ? (sparse ? 0.2F : 0.3F) : 0.0F;
                                if (stormParticle.getAge() < 10) {
                                    inc += (sparse ? 0.1F : 0.12F);
                                }
                                if (stormParticle.getAge() > 10 && stormParticle.getAge() < 30) {
                                    inc += (sparse ? 0.07F : 0.25F);
                                }
                                if (stormParticle.getAge() > 40 && stormParticle.getAge() < 50) {
                                    inc += (sparse ? 0.1F : isClassicShape ? 0.3F : 0.25F);
                                }
                                // In sparse mode type 4 adds 0.25 on every call past age 50, with
                                // no upper age bound.
                                if (sparse && stormParticle.getAge() > 50) {
                                    inc += 0.25F;
                                }
                                break;
                            case 5:
                                // Type 5 takes its four amounts from ClientCustomTornadoConfig and
                                // uses the same four age bands as type 4's first four.
                                float baseIncrease = ClientCustomTornadoConfig.getBaseParticleSizeIncrease();
                                float bottomIncrease = ClientCustomTornadoConfig.getBottomParticleSizeIncrease();
                                float midIncrease = ClientCustomTornadoConfig.getMidParticleSizeIncrease();
                                float topIncrease = ClientCustomTornadoConfig.getTopParticleSizeIncrease();

                                inc += (stormParticle.getAge() > 30 && stormParticle.getAge() < 53) ? baseIncrease : 0.0F;

                                if (stormParticle.getAge() < 10) {
                                    inc += bottomIncrease;
                                }
                                if (stormParticle.getAge() > 10 && stormParticle.getAge() < 30) {
                                    inc += midIncrease;
                                }
                                if (stormParticle.getAge() > 40 && stormParticle.getAge() < 50) {
                                    inc += topIncrease;
                                }
                                break;
                        }
                    }

                    // The step builds up over calls: a constant 0.1 over 100 calls adds 10 to the
                    // scale.
                    particle.setScale(particle.getScale() + inc);
                }
            }

            // Motion changes stop once the source is removed; fading and growth above still run.
            if (!source.isRemoved()) {
                this.spin(particle, debris);
            }
        }
    }

    private void spin(StormParticle particle, boolean debris) {
        // dx and dz point from the particle to the source; ang is that bearing in degrees, shifted
        // by -90.
        double dx = this.getSourcePos().method_10216() - particle.getX();
        double dz = this.getSourcePos().method_10215() - particle.getZ();
        float ang = (float)(Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;

        if (!debris) {
            ClientTornadoParticleSource csource = (ClientTornadoParticleSource)this.source;
            // A source with no offsets, or a spout, keeps angleY on the bearing to the source;
            // offset funnels tumble by 2 degrees on Y and Z on each call.
            boolean straight = (csource.xOffset == 0.0F && csource.zOffset == 0.0F) || this.source.isSpout();
            
            if (straight) {
                particle.angleY = ang;
            }
            else {
                particle.angleY += 2.0F;
                particle.angleZ += 2.0F;
            }

            this.spinAroundSource(particle, csource.xOffset, csource.zOffset, csource);
        }
        else {
            this.spinDebrisAroundSource(particle);
        }
    }

    // Pulls a funnel particle around the source, shaped per tornado type.
    private void spinAroundSource(StormParticle particle, float xOffset, float zOffset, ClientTornadoParticleSource source) {
        // Without stats the particle's motion is left unchanged.
        if (this.getStats() == null) {
            return;
        }

        double maxHeight = 60.0D;
        double radius = 10.0D;
        float liftY = 0.0F;
        // Lift falls as resistance rises: a fresh funnel particle (resistance 5) gets liftSpeed /
        // 2.5, and a fresh wind particle (1.4) gets liftSpeed / 0.7.
        liftY += this.getStats().liftSpeed / (getParticleResistance(particle) / 2.0F);
        byte type = source.getTornadoType();
        // cyclone: type 0 with an x offset; its offsets are zeroed below, so it pulls toward the
        // source position itself.
        boolean cyclone = type == 0 && xOffset != 0.0F;
        // Custom types read scaling from ClientCustomTornadoConfig. The source's scaleBonus then
        // raises it per type: type 4 adds at least 2.0, and type 1 adds it only without an x
        // offset.
        double scaling = (type > 4 ? ClientCustomTornadoConfig.getScaling() : this.getStats().scaling);
        float scaleBonus = source.scaleBonus;

        if (type == 4) {
            scaling += Math.max(2.0F, scaleBonus);
        }
        if (type == 3) {
            scaling += scaleBonus;
        }
        if (type == 2) {
            scaling += scaleBonus;
        }
        if (type == 1 && xOffset == 0.0F) {
            scaling += scaleBonus;
        }
        if (type == 0) {
            scaling += scaleBonus;
        }

        if (cyclone) {
            xOffset = 0.0F;
            zOffset = 0.0F;
        }

        // The target is the source plus its offset. distY is the particle's height above the
        // source, set to 1 when the particle is below it and capped at 60.
        double dx = (this.getSourcePos().method_10216() + xOffset) - particle.getX();
        double dz = (this.getSourcePos().method_10215() + zOffset) - particle.getZ();
        double distY = particle.getY() - this.getSourcePos().method_10214();
        if (distY < 0.0D) {
            distY = 1.0D;
        }
        if (distY > maxHeight) {
            distY = maxHeight;
        }
        
        float baseAngle = (float)(Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
        // Wraps the bearing into the range -180 up to but not including 180.
        float wrappedAngle = baseAngle % 360.0F;

        if (wrappedAngle >= 180.0F) {
            wrappedAngle -= 360.0F;
        }
        else if (wrappedAngle < -180.0F) {
            wrappedAngle += 360.0F;
        }

        // Horizontal distance here is |dx| + |dz|, not the straight-line distance.
        double distXZS = Math.abs(dx) + Math.abs(dz);
        // intensity starts at 10 over resistance times the remaining height fraction: a fresh
        // funnel particle 30 blocks up gets 10 / 5 * 30 / 60 = 1.
        double intensity = (10.0F / getParticleResistance(particle)) * (Math.abs(maxHeight - distY) / maxHeight);

        // Beyond 25 the intensity is multiplied by 10 over the root of that distance: at 100 it is
        // unchanged, and at 400 it is halved.
        if (distXZS > 25.0D) {
            intensity *= radius / Math.sqrt(distXZS);
        }
        
        // Grab is the stats speed; custom types replace it with the configured speed.
        float grab = source.getStats().grabSpeed;

        if (type > 4) {
            grab = ClientCustomTornadoConfig.getGrabSpeed();
        }

        if (!source.isSpout()) {
            // The switch shifts intensity and grab by age for each type; demon or demonic sources
            // take their own amounts. At exactly age 20 for types 3 and 4, or 30 for type 5,
            // neither age branch runs.
            boolean isClassicShape = (source.getUuid().getMostSignificantBits() & 1L) == 0L;

            switch (type) {
                case 1:
                    if (!source.isDemon()) {
                        intensity += isClassicShape ? -16.0D : -22.0D;
                        if (particle.getAge() < 30) {
                            grab = (float)(grab / (isClassicShape ? 1.8D : 2.2D));
                        }
                        // Only type 0 zeroes xOffset, so here it is still the source's offset;
                        // offset type 1 particles over age 40 get an extra 60.
                        if (xOffset != 0.0F && particle.getAge() > 40) {
                            intensity += 60.0D;
                        }
                    }
                    else {
                        intensity += particle.getAge() < 60 ? -3.0D : 0.0D;
                        if (particle.getAge() < 30) {
                            grab = (float)(grab * 1.2D);
                        }
                    }
                    break;
                case 2:
                    if (!source.isDemonic()) {
                        intensity += isClassicShape ? -26.0D : -33.0D;
                        if (particle.getAge() < 40) {
                            grab = (float)(grab / (isClassicShape ? 1.7D : 1.9F));
                        }
                    }
                    else {
                        intensity += particle.getAge() < 20 ? -10.0D : 0.0D;
                        if (particle.getAge() > 40) {
                            grab = (float)(grab * 2.5D);
                        }
                    }
                    break;
                case 3:
                    if (!source.isDemonic()) {
                        intensity += -30.0D;
                        if (particle.getAge() < 20) {
                            grab /= isClassicShape ? 1.4F : 1.6F;
                        }
                        else if (particle.getAge() > 20) {
                            intensity += isClassicShape ? 55 : 45;
                        }
                    }
                    else {
                        intensity += -30.0D;
                        if (particle.getAge() < 20) {
                            grab /= 1.1F;
                        }
                        else if (particle.getAge() > 20) {
                            intensity += 50.0D;
                        }
                    }
                    break;
                case 4:
                    if (!source.isDemonic()) {
                        grab = (float)(grab + 0.1D);
                        intensity += -10 - (isClassicShape ? 0 : 5);
                        if (particle.getAge() < 20) {
                            grab /= 1.3F;
                        }
                        else if (particle.getAge() > 20) {
                            intensity += isClassicShape ? 43 : 55;
                        }
                    }
                    else {
                        grab = (float)(grab + 0.2D);
                        intensity += -20.0D;
                        if (particle.getAge() < 20) {
                            grab /= 1.2F;
                        }
                        else if (particle.getAge() > 20) {
                            intensity += 80.0D;
                        }
                    }
                    break;
                case 5:
                    // Type 5: the width lowers intensity directly, young particles divide grab by
                    // pointedness, and older ones add back width times tightening times 1.2, so
                    // width 20 with tightening 1.0 adds 24.
                    short funnelWidth = ClientCustomTornadoConfig.getFunnelWidth();
                    byte funnelPointedness = ClientCustomTornadoConfig.getFunnelPointedness();
                    float funnelTightening = funnelWidth * (ClientCustomTornadoConfig.getFunnelTightening() * 1.2F);

                    intensity += -funnelWidth;
                    if (particle.getAge() < 30) {
                        grab /= (float)funnelPointedness;
                    }
                    else if (particle.getAge() > 30) {
                        intensity += funnelTightening;
                    }

                    break;
            }
        }
        else if (cyclone) {
            // Reached only for spout sources that are also cyclones, since non-spouts take the
            // switch above.
            boolean isClassicShape = (source.getUuid().getMostSignificantBits() & 1L) == 0L;

            if (isClassicShape) {
                intensity += -30.0D;

                if (particle.getAge() > 20) {
                    intensity += 50.0D;
                }
            }
            else {
                intensity += -30.0D;

                if (particle.getAge() < 50 && particle.getAge() > 20) {
                    intensity += 60.0D;
                }
                else if (particle.getAge() > 60) {
                    intensity += 20.0D;
                }
            }
        }

        // The push direction is the wrapped bearing turned by 75 + intensity - 10 * scaling
        // degrees; intensity 1 and scaling 2 give 56. rx and rz are the cosine and sine of the
        // negated angle in radians minus pi.
        wrappedAngle = (float)(wrappedAngle + (75.0D + intensity - 10.0D * scaling));
        float rx = (float)Math.cos(-wrappedAngle * 0.01745329F - 3.1415927F);
        float rz = (float)Math.sin(-wrappedAngle * 0.01745329F - 3.1415927F);
        // X is negated relative to Z, and both are sized by grab. Lift is scaled by the source
        // strength over 100, so strength 50 halves it.
        float moveX = rx * -grab;
        float moveZ = rz * grab;
        liftY *= this.getSource().getStrength() / 100.0F;
        // The pushes are added to the existing motion rather than replacing it.
        particle.motionX += moveX;
        particle.motionZ += moveZ;
        particle.motionY += liftY;
    }

    /**
     * Resistance grows with age: 1.4 for a fresh wind particle and 5.0 for others, plus age / 200,
     * so age 200 adds 1.
     */
    private float getParticleResistance(StormParticle stormParticle) {
        boolean wind = stormParticle instanceof TornadoWindParticle;
        if (wind) {
            return 1.4F + stormParticle.getAge() / 200.0F;
        }
        else {
            return 5.0F + stormParticle.getAge() / 200.0F;
        }
    }

    private void spinDebrisAroundSource(StormParticle particle) {
        // Debris in water gets no steering, and stats must be present.
        if (this.getStats() != null && !((DebrisParticle)particle).inWater) {
            double maxHeight = 60.0D;
            
            byte type = this.getSource().getTornadoType();

            double scaling = type > 4 ? ClientCustomTornadoConfig.getScaling() : this.getStats().scaling;
            // careless: an offset source, or a custom type whose pull type is 0 or 5. Such debris
            // skips the held orbit and falls as soon as it is past ageR.
            boolean careless = ((ClientTornadoParticleSource)this.source).xOffset != 0.0F ||
                (type == 5 && (ClientCustomTornadoConfig.getPullType(true) == 0 || ClientCustomTornadoConfig.getPullType(true) == 5));
        
            // Types 3 and 4 use fixed scaling of 2.2 and 2.7 in place of the stats or config
            // value.
            if (type == 4) {
                scaling = 2.7F;
            }
            
            if (type == 3) {
                scaling = 2.2F;
            }

            double dx = this.getSourcePos().method_10216() - particle.getX();
            double dz = this.getSourcePos().method_10215() - particle.getZ();
            // This is the squared horizontal distance, compared with ringDist squared, so no root
            // is needed.
            double distXZS = dx * dx + dz * dz;
            final double ringDist;
            float debrisMaxRotBend;
            short ageR;

            // getTornadoTypeForRotator picks the ring radius, the inward pull for falling debris,
            // and ageR, the age after which lift stops. Value 1 and any unlisted value take the
            // default.
            switch (this.source.getTornadoTypeForRotator()) {
                case 0:
                    ringDist = 32.0D;
                    debrisMaxRotBend = 0.02F;
                    ageR = 40;
                    break;
                case 2:
                    debrisMaxRotBend = 0.1F;
                    ringDist = 52.0D;
                    ageR = 45;
                    break;
                case 3:
                    debrisMaxRotBend = 0.2F;
                    ringDist = 60.0D;
                    ageR = 50;
                    break;
                case 4:
                    debrisMaxRotBend = 0.5F;
                    ringDist = 64.0D;
                    ageR = 60;
                    break;
                default:
                    debrisMaxRotBend = 0.05F;
                    ringDist = 40.0D;
                    ageR = 55;
                    break;
            }

            boolean tall = false;

            // When a custom type's scaling, or an enabled global height scale override, differs
            // from 1.2, ageR shifts by a height mapped linearly from a scale of 0.5..3.0 onto
            // -17..64. A scale of 1.7 gives t = 1.2 / 2.5 = 0.48 and a height of -17 + 0.48 * 81 =
            // 21.88.
            if ((type == 5 && ClientCustomTornadoConfig.getScaling() != 1.2F) ||
                (type != 5 && ModConfig.getGenerateOverrides() && ModConfig.getGlobalHeightScaleOverride() != 1.2F)) {
                float minScale = 0.5f;
                float maxScale = 3.0f;
                float min = -17.0f;
                float max = 64.0f;
                float denom = maxScale - minScale;
                float t = denom == 0.0f ? 0.0f : (((type == 5 ? ClientCustomTornadoConfig.getScaling() : ModConfig.getGlobalHeightScaleOverride()) - minScale) / denom);
                t = Math.max(0.0f, Math.min(1.0f, t));
                float height = min + t * (max - min);
                
                // A height over 40 marks the debris as tall: it falls faster and gets 0.12 more
                // inward pull. The height then passes through method_15363 with -17 and 45 and is
                // added to ageR, and the short cast drops the fraction.
                if (height > 40.0F) {
                    tall = true;
                    debrisMaxRotBend += 0.12F;
                }

                height = class_3532.method_15363(height, -17.0F, 45.0F);
                ageR = (short)(ageR + height);
            }

            boolean down = false;
            boolean suspend = false;
            float mult = 1.0F;
            // ceiling is the source's cloud height; non-careless debris lifts only while at or
            // below it.
            double ceiling = this.source.getCloudY();

            // Past ageR, non-careless debris up to age 260 is held (suspend); any other debris
            // falls (down).
            if (particle.getAge() > ageR) {
                if (!careless && particle.getAge() <= 260) {
                    suspend = true;

                    // Outside the ring, the orbit steering below replaces all other motion for
                    // this call by returning early.
                    if (distXZS > (ringDist * ringDist)) {
                        // Outside the ring: steer the debris along a circular orbit around the source
                        double centerX = this.getSourcePos().method_10216();
                        double centerZ = this.getSourcePos().method_10215();
                        double offsetX = particle.getX() - centerX;
                        double offsetZ = particle.getZ() - centerZ;
                        // The current radius is kept, so the target stays on the particle's
                        // present circle.
                        double orbitRadius = Math.sqrt(offsetX * offsetX + offsetZ * offsetZ);
                        double angle = Math.atan2(offsetZ, offsetX);
                        float facing = (float)(angle * 180.0D / Math.PI) - 90.0F;

                        particle.prevAngleY = particle.angleY;
                        particle.angleY = facing;

                        // Each call advances the target by half the grab speed in radians: a grab
                        // speed of 0.2 moves it 0.1 rad, about 5.7 degrees.
                        double rotationSpeed = source.getStats().grabSpeed / 2.0F;
                        angle += rotationSpeed;

                        double targetX = centerX + orbitRadius * Math.cos(angle);
                        double targetZ = centerZ + orbitRadius * Math.sin(angle);
                        double desiredX = targetX - particle.getX();
                        double desiredZ = targetZ - particle.getZ();
                        // Horizontal motion moves 98% of the way toward the offset to the target,
                        // and vertical motion 98% of the way to zero, so the debris hovers.
                        double ease = 0.98D;

                        particle.motionX += (desiredX - particle.motionX) * ease;
                        particle.motionZ += (desiredZ - particle.motionZ) * ease;
                        particle.motionY += (0.0D - particle.motionY) * ease;
                        return;
                    }

                    // Held debris inside the ring gets its horizontal swirl multiplied by 2.2.
                    mult = 2.2F;
                }
                else {
                    down = true;
                }
            }

            double distY = particle.getY() - this.getSourcePos().method_10214();
            if (distY < 0.0D) {
                distY = 1.0D;
            }
            if (distY > maxHeight) {
                distY = maxHeight;
            }

            float baseAngle = (float)(Math.atan2(dz, dx) * 180.0D / 3.141592653589793D) - 90.0F;
            float wrappedAngle = baseAngle % 360.0F;

            if (wrappedAngle >= 180.0F) {
                wrappedAngle -= 360.0F;
            }
            else if (wrappedAngle < -180.0F) {
                wrappedAngle += 360.0F;
            }

            // Debris intensity is 1 plus age / 200, times the remaining height fraction; at age 0
            // and 30 blocks up it is 0.5.
            double intensity = (1.0F + particle.getAge() / 200.0F) * (Math.abs(maxHeight - distY) / maxHeight);
            // Debris younger than 10 gets an extra 0.01 of lift.
            float liftY = particle.getAge() < 10 ? 0.01F : 0.0F;

            liftY += this.getStats().liftSpeed / (getParticleResistance(particle) / 2.0F);
            
            // Grab is 0.05 below the stats value, or the configured value for custom types.
            float grab = source.getStats().grabSpeed - 0.05F;

            if (type > 4) {
                grab = ClientCustomTornadoConfig.getGrabSpeed();
            }

            wrappedAngle = (float)(wrappedAngle + (75.0D + intensity - 10.0D * scaling));
            float rx = (float)Math.cos(-wrappedAngle * 0.01745329F - 3.1415927F);
            float rz = (float)Math.sin(-wrappedAngle * 0.01745329F - 3.1415927F);
            float moveX = rx * -grab;
            float moveZ = rz * grab;
            liftY *= this.getSource().getStrength() / 100.0F;

            // Falling debris sinks by 0.4 when tall, else 0.08. Held debris has motionY moved 0.1
            // toward zero without crossing it. Free debris lifts while careless and under ageR, or
            // while non-careless and not above the ceiling.
            if (down) {
                particle.motionY -= tall ? 0.4F : 0.08F;
            }
            else if (suspend) {
                if (particle.motionY > 0.0D) {
                    particle.motionY -= 0.1F;

                    if (particle.motionY < 0.0D) {
                        particle.motionY = 0.0D;
                    }
                }
                else if (particle.motionY < 0.0D) {
                    particle.motionY += 0.1F;

                    if (particle.motionY > 0.0D) {
                        particle.motionY = 0.0D;
                    }
                }
                else {
                    particle.motionY = 0.0D;
                }
            }
            else if (careless ? particle.getAge() < ageR : particle.getY() <= ceiling) {
                particle.motionY += liftY;
            }

            // Falling debris outside the ring is pulled toward the source by debrisMaxRotBend per
            // call along the unit vector (dx, dz); all other debris gets the swirl push times
            // mult.
            if (down && distXZS > (ringDist * ringDist)) {
                double distXZ = Math.sqrt(distXZS);
                double nx = dx / distXZ;
                double nz = dz / distXZ;
                double pullStrength = debrisMaxRotBend;

                particle.motionX += nx * pullStrength;
                particle.motionZ += nz * pullStrength;
            }
            else {
                particle.motionX += (moveX *= mult);
                particle.motionZ += (moveZ *= mult);
            }
        }
    }
}
