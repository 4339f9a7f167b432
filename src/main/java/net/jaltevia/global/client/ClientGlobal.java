package net.jaltevia.global.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.jaltevia.config.ModConfig;
import net.jaltevia.entity.breezling.WindManipulator;
import net.jaltevia.global.Global;
import net.jaltevia.global.client.config.ClientCustomTornadoConfig;
import net.jaltevia.help.Utils;
import net.jaltevia.item.core_related.SimpleParticleSource;
import net.jaltevia.networking.client.WCNetworkClient;
import net.jaltevia.storm.source.TornadoParticleSource;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/** 
 * ClientGlobal is used to store client-side data for weather-related things.
 */
@Environment(EnvType.CLIENT)
public class ClientGlobal 
{
	public static Map<UUID, TornadoParticleSource> activeTornadoSources = new HashMap<>();
	public static Map<UUID, TornadoParticleSource> activeClusterSources = new HashMap<>();
	public static Map<UUID, SimpleParticleSource> activeCoreTornadoSources = new HashMap<>();
	
	public static float windAngle = 0;
	public static float windStrength = 0;
	public static boolean windy = false;
	public static boolean gusty = false;
	public static boolean downpour = false;
	public static boolean severeStorm = false;
	public static short severeStormTransitionTicks = 0;
	public static short downpourTransitionTicks = 0;
	public static short clusterCountdown = 0;
	public static byte stormStage = 0;
	public static boolean stormDying = false;
	public static float stormIntensity = 0.0f;
	public static int rainTime = 0;
	
	public static boolean gale = false;
	public static boolean ghastlyGale = false;
	
	public static class_5321<class_1937> CURRENT_WORLD_KEY = null;
	public static boolean clientOutdoors = false;
	
	public static byte customTornadoSwitchType = 0;
	
	/*
	 * Animation-related values
	 */
	
	public static int windGustTime = 0;
	
	/* 
	 * Handles client weather FX by tracking transitional values that will smoothly change.
	 * Should be ticked in a tick method on the client.
	 */
	
	public static final float heavyPrecipitationSize = 2.0f;
	public static float precipitationSize = 1.0f;
	public static float prevPrecipitationSize = 1.0f;
	
	public static float snowSpeed = 512f;
	
	public static void tickWeatherFX()
	{
		// The previous size must be stored before any change so renderers can interpolate between
		// the two across partial ticks.
		prevPrecipitationSize = precipitationSize;
		
		if (downpour)
		{
			// This grows by 0.01 per tick up to about 1.5 (three quarters of
			// heavyPrecipitationSize); from 1.0 it takes roughly 50 ticks. It can overshoot 1.5 by
			// at most one step.
			if (precipitationSize < heavyPrecipitationSize * 0.75f)
			{
				precipitationSize += 0.01f;
			}
			// Snow speed snaps immediately instead of easing like precipitation size.
			if (snowSpeed > 64f) 
			{
				snowSpeed = 64f;
			}
		}
		else
		{
			// This shrinks back toward 1.0 by 0.01 per tick and may end slightly below 1.0 because
			// of float steps.
			if (precipitationSize > 1.0f)
			{
				precipitationSize -= 0.01f;
			}
			if (snowSpeed < 512f) 
			{
				snowSpeed = 512f;
			}
		}
	}
	
	/**
	 * Gets R value for downpour rain particles. G and B are always 180. 
	 * <p>
	 * Rain particle color changes during downpours.
	 * 
	 * @return {@link int}
	 */
	
	public static int getDownpourRainR()
	{
		return 120;
	}
	
	public static int getDownpourRainG()
	{
		return 180;
	}
	
	public static int getDownpourRainB()
	{
		return 180;
	}
	/**
	 * Get adjusted cloud height for clouds with fancy graphics. 
	 * 
	 * @return {@link int}
	 */
	
	public static int getAdjustedCloudHeight()
	{
		return 152;
	}
	
	/**
	 * Is a client-side tornado active?
	 * 
	 * @return {@link boolean} - true if a tornado source is active clientside.
	 */
	
	public static boolean isTornadoActive()
	{
		return !activeTornadoSources.isEmpty();
	}
	
	public static boolean isClusterActive()
	{
		return !activeClusterSources.isEmpty();
	}
	
	public static TornadoParticleSource getClosestTornado(class_243 position)
	{
		// Starting at Integer.MAX_VALUE means an empty map leaves closestSource null, so callers
		// must handle a null result.
		long closest = Integer.MAX_VALUE;
		TornadoParticleSource closestSource = null;
		for (UUID id : activeTornadoSources.keySet())
		{
			class_243 vec = activeTornadoSources.get(id).getEmitter();
			// The squared distance is cast to int before widening, so distances beyond int range
			// saturate at Integer.MAX_VALUE and can never beat the starting value; a tornado that
			// far away is never returned.
			long dist = (int)Utils.squaredDistanceTo(position, vec);
			if (dist < closest) 
			{
				closest = dist;
				closestSource = activeTornadoSources.get(id);
			}
		}
		return closestSource;
	}
	
	public static TornadoParticleSource getClosestTornado(double x, double y, double z, int within)
	{
		long closest = Integer.MAX_VALUE;
		TornadoParticleSource closestSource = null;
		for (UUID id : activeTornadoSources.keySet())
		{
			class_243 vec = activeTornadoSources.get(id).getEmitter();
			long dist = (int)Utils.squaredDistanceTo(x, y, z, vec);
			if (dist < closest) 
			{
				closest = dist;
				closestSource = activeTornadoSources.get(id);
			}
		}
		// A within of -1 disables the range check. Otherwise the squared closest distance is
		// compared to within squared, e.g. within 64 rejects anything farther than 4096.
		return within != -1 && closest > within * within ? null : closestSource;
	}
	
	public static TornadoParticleSource getClosestCluster(double x, double y, double z, int within)
	{
		long closest = Integer.MAX_VALUE;
		TornadoParticleSource closestSource = null;
		for (UUID id : activeClusterSources.keySet())
		{
			class_243 vec = activeClusterSources.get(id).getEmitter();
			long dist = (int)Utils.squaredDistanceTo(x, y, z, vec);
			if (dist < closest) 
			{
				closest = dist;
				closestSource = activeClusterSources.get(id);
			}
		}
		return within != -1 && closest > within * within ? null : closestSource;
	}
	
	/**
	 * Gets Vector3f wind movement for a particle. 
	 * <p>
	 * This method is called for particles on the client to calculate movement.
	 * <p>
	 * If a wind manipulator is found, particles are pulled towards its manipulation position.
	 * Outside the overworld, no movement is returned.
	 * <p>
	 * If a tornado is active, the wind pushback direction will be towards the closest tornado so particles look more natural.
	 * <p>
	 * Otherwise, the regular wind movement vector is returned. The vector is determined by the wind's angle and strength.
	 * 
	 * @param world 
	 * 
	 * @param particle {@link class_243} - The particle position, if applicable.
	 * 
	 * @param manipulator - The wind manipulator to use, or null to look one up.
	 * 
	 * @param checkForManipulation - Whether wind manipulation is considered at all.
	 * 
	 * @return {@link Vector3f}
	 */
	
	public static Vector3f getWindMovementVectorForParticle(class_638 world, class_243 particle, @Nullable WindManipulator manipulator, boolean checkForManipulation)
	{
		WindManipulator manipulationPos = !checkForManipulation ? null : manipulator == null ? 
				Global.getPlayerForManipulation(world, particle) : manipulator;
		if (manipulationPos != null)
		{
			// Subtracting the particle from the manipulation position and normalizing gives a unit
			// vector pointing toward the manipulator, so the pull is the same regardless of
			// distance.
			class_243 v = manipulationPos.getManipulationPosition().method_1020(particle).method_1029();
			Vector3f vec = new Vector3f((float)v.field_1352 * 0.06f, 0.012f, (float)v.field_1350 * 0.06f);
			// Doubling yields a horizontal pull of 0.12 per axis unit and a lift of 0.024, twice
			// the tornado pull.
			return vec.mul(2.0f);
		}
		
		// The manipulator check runs before this dimension check, so manipulation still moves
		// particles outside the overworld while ordinary wind does not.
		if (world.method_27983() != class_1937.field_25179)
		{
			return new Vector3f(0.0f, 0.0f, 0.0f);
		}
			
		float mult = ghastlyGale ? 1.5f : 1.0f;
		//First, check for tornado movement.
		if (!activeTornadoSources.isEmpty() && particle != null)
		{
			TornadoParticleSource source = getClosestTornado(particle);
			if (source != null)
			{
				class_243 closestTornado = source.getEmitter();
				if (closestTornado != null)
				{
					class_243 v = closestTornado.method_1020(particle).method_1029();
					// The tornado pull replaces the global wind entirely rather than adding to it;
					// the upward 0.012 is not scaled by the gale multiplier.
					Vector3f vec = new Vector3f((float)v.field_1352 * 0.06f * mult, 0.012f, (float)v.field_1350 * 0.06f * mult);
					return vec;
				}
			}
		}
		
		//If a tornado is not active...
		double radians = Math.toRadians(windAngle + 90.0f);
        double moveX = windStrength * Math.cos(radians);
        double moveZ = windStrength * Math.sin(radians);
        double yFall = -0.012f;
        Vector3f vec = new Vector3f((float)moveX * mult, (float)yFall, (float)moveZ * mult);
		return vec;
	}
	
	/**
	 * Returns the global wind vector, derived from the current wind angle and strength.
	 * 
	 * @param ref - Unused.
	 * @return {@link class_243} - The horizontal wind vector.
	 */
	
	public static class_243 getGlobalWindVectorForPositionClient(class_243 ref)
	{
		double radians = Math.toRadians(windAngle + 90.0f);
        double moveX = windStrength * Math.cos(radians);
        double moveZ = windStrength * Math.sin(radians);
		
		class_243 vec = new class_243((float)moveX, 0, (float)moveZ);
		return vec;
	}
	
	/**
	 * Renders particle FX for an event. 
	 * <p>
	 * Particles only spawn at air positions that can see the sky.
	 * 
	 * @param effect - The particle to render.
	 * @param client - The client instance.
	 * @param particleCount - The amount of particles to spawn each call.
	 */
	
	public static void renderEventFX(class_2394 effect, class_310 client, int particleCount)
	{
		class_638 world = client.field_1687;
		if (world == null) return;
		
		class_5819 random = world.field_9229;
		class_243 camera = client.field_1773.method_19418().method_71156();
		// Samples form an 11x11 block square centred on the camera and 12 blocks above it.
		int radius = 5;
		
		int x = (int)camera.field_1352;
		int y = (int)camera.field_1351 + 12;
		int z = (int)camera.field_1350;
		
		class_2338.class_2339 pos = new class_2338(x, y, z).method_25503();
		
		for(int i = 0; i < particleCount; i ++)
        {
			int sampleX = x + random.method_43048(2 * radius + 1) - radius;
            int sampleZ = z + random.method_43048(2 * radius + 1) - radius;

            pos.method_10103(sampleX, y, sampleZ);

            //Minimum 2 blocks between client render and camera
            double dx = (x - sampleX);
            double dz = (z - sampleZ);
            double dist = Math.sqrt(dx * dx + dz * dz);
            // Samples within 2 blocks horizontally of the camera column are skipped, so fewer than
            // particleCount particles may spawn.
            if (dist < 2) continue;

            // The particle spawns only where the block is air and can see the sky, so it does not
            // appear under roofs.
            if (world.method_8520(pos) && world.method_8320(pos).method_26215())
            {
	        	client.field_1713.method_3056(effect, sampleX + random.method_43057(), y, sampleZ + random.method_43057(), 0, 0, 0);
            }
        }
	}
	
	/**
	 * Gets the featured sky color during a severe storm.
	 * <p>
	 * Color increases in severity as the storm worsens.
	 * 
	 * @param startColor - The color to fade from when the severe storm starts or ends.
	 * 
	 * @return {@link Integer} - The color as an integer.
	 */
	
	public static int getSevereStormSkyColor(int startColor)
	{
		// Zero or negative ticks means no storm tint. From 1 to 49 ticks the color fades toward a
		// slight darkening, and at 50 or more the stage-based darkening takes over.
		if (severeStormTransitionTicks <= 0) return startColor;
		int endColor = addRgb(startColor, -5, -5, -5);
		// At exactly 50 ticks the color jumps from the interpolated end color to the stage color;
		// for stage 0 both are the same offset, so there is no visible jump.
		if (severeStormTransitionTicks >= 50) return getSkyColorForStages(startColor);
		return Utils.interpolateColor(startColor, endColor, (int)severeStormTransitionTicks, 50);
	}
	/**
	 * Gets the featured fog color during a severe storm.
	 * <p>
	 * Color increases in severity as the storm worsens.
	 * 
	 * @param startColor - The color to fade from when the severe storm starts or ends.
	 * 
	 * @return {@link Integer} - The color as an integer.
	 */
	
	public static int getSevereStormFogColor(int startColor)
	{
		if (severeStormTransitionTicks <= 0) return startColor;
		int endColor = addRgb(startColor, -5, -5, -10);
		if (severeStormTransitionTicks >= 50) return getFogColorForStages(startColor);
		return Utils.interpolateColor(startColor, endColor, (int)severeStormTransitionTicks, 50);
	}
	
	private static int getSkyColorForStages(int startColor) 
	{
		// Stage 0 and any stage outside 1 to 3 use the mildest offset.
		return switch (stormStage) 
		{
		    case 1 -> addRgb(startColor, -10, -12, -15);
		    case 2 -> addRgb(startColor, -15, -17, -20);
		    case 3 -> addRgb(startColor, -20, -22, -25);
		    default -> addRgb(startColor, -5, -5, -5);
		};
	}
	
	private static int getFogColorForStages(int startColor) 
	{
	    return switch (stormStage) 
	    {
	        case 1 -> addRgb(startColor, -10, -10, -15);
	        case 2 -> addRgb(startColor, -15, -15, -25);
	        case 3 -> addRgb(startColor, -20, -23, -30);
	        default -> addRgb(startColor, -5, -5, -10);
	    };
	}
	
	/**
	 * Only the low 24 bits are rebuilt, so any alpha in the top byte of base is dropped from the
	 * result.
	 */
	public static int addRgb(int base, int dr, int dg, int db) 
	{
		int r = (base >> 16) & 0xFF;
	    int g = (base >> 8)  & 0xFF;
	    int b = base         & 0xFF;

	    // Each channel is clamped to 0 to 255, so darkening an already black channel stays at 0
	    // instead of borrowing from the next channel.
	    r = clamp255(r + dr);
	    g = clamp255(g + dg);
	    b = clamp255(b + db);

	    return (r << 16) | (g << 8) | b;
	}
	
	private static int clamp255(int v) 
	{
		return v < 0 ? 0 : Math.min(v, 255);
	}
	/**
	 * Gets the featured fog color during a downpour.
	 * <p>
	 * Color is static.
	 * 
	 * @param startColor - The color to fade from when the downpour starts or ends.
	 * 
	 * @return {@link Integer} - The color as an integer.
	 */
	public static int getDownpourFogColor(int startColor)
	{
		if (downpourTransitionTicks <= 0) return startColor;
		int endColor = addRgb(startColor, -15, -15, -10);
		if (downpourTransitionTicks >= 50) return endColor;
		return Utils.interpolateColor(startColor, endColor, (int)downpourTransitionTicks, 50);
	}
	
	public static int getClusterSkyColor(int startColor)
	{
		class_310 client = class_310.method_1551();
		if (WCNetworkClient.closestCluster == null || client.method_1560() == null) return startColor;
		int stormColor = addRgb(startColor, -12, -40, -112);
		float dist = (float)Utils.squaredDistanceXZ
				(class_310.method_1551().method_1560().method_33571(), WCNetworkClient.closestCluster.getEmitter());
		// Between 32 and 86 blocks horizontally the tint scales linearly in squared distance. At
		// 32 blocks or closer t is 1 (full storm color), and at 86 blocks or farther t is 0.
		float maxDist = 86*86;
		float minDist = 32*32;
		dist = class_3532.method_15363(dist, minDist, maxDist);
		
		float t = 1.0F - (dist - minDist) / (maxDist - minDist);
		
		int c1 = Utils.interpolateColorT(startColor, stormColor, t);
		// The tint is weighted by one minus the rain gradient, so it is strongest when the world
		// is not raining and fades out as rain rises.
		float interp = 1.0f - client.field_1687.method_8430(0.22f);
		return Utils.interpolateColorT(startColor, c1, interp);
	}
	
	public static float getSkyLightAdjustment()
	{
		float d = 1.0F;
		if (severeStorm)
		{
			// Stages beyond 2 all map to 0.65.
			d = stormStage == 0 ? 0.95F : (stormStage == 1 ? 0.85F : (stormStage == 2 ? 0.75F : 0.65F));
		}
		float clusterIfApplicable = getLocalizedSkyDarkeningForCluster(d);
		if (clusterIfApplicable != -1.0F) {
			// The darker of the storm and cluster values wins, so a cluster never brightens the
			// sky.
			d = Math.min(d, clusterIfApplicable);
		}
		return d;
	}
	
	/*
	 * Returns -1.0F if there is no cluster or no camera entity; callers should then keep their normal value.
	 */
	private static float getLocalizedSkyDarkeningForCluster(float d)
	{
		if (WCNetworkClient.closestCluster == null || class_310.method_1551().method_1560() == null)
		{
			return -1.0f;
		}
		float dist = (float)Utils.squaredDistanceXZ
				(class_310.method_1551().method_1560().method_33571(), WCNetworkClient.closestCluster.getEmitter());
		float maxDist = 86*86;
		float minDist = 32*32;
		dist = class_3532.method_15363(dist, minDist, maxDist);
		
		float t = 1.0F - (dist - minDist) / (maxDist - minDist);
		// The result lerps from d at range toward 0.5 up close; for example, at t=0.5 with d=1.0
		// it gives 0.75.
		return class_3532.method_16439(t, d, 0.5F);
	}
	
	
	public static Vector3f getDefaultTornadoParticleColor(TornadoParticleSource source, class_5819 random, boolean forCloud)
	{
		if (source.isDemon()) return new Vector3f(0.0f, 0.0f, 0.0f);
		
		Vector3f color = null;
		
		// Custom colors apply only to tornado types 5 and above with the override enabled; cloud
		// particles also need the cloud override.
		if (source.getTornadoType() >= 5 && ClientCustomTornadoConfig.getColorOverride()
				&& (!forCloud || ClientCustomTornadoConfig.getCloudColorOverride()))
		{
			color = ClientCustomTornadoConfig.getColors();
		}
		else
		{
			float randomFloat = random.method_43057() * (ModConfig.useDarkParticles() ? 0.06f : 0.3f);
			float baseBright = ModConfig.useDarkParticles() ? 0.6f : 0.85f;
			// The brightness is capped at 1.0; dark particles range over 0.6 to 0.66 and normal
			// ones over 0.85 to 1.0 before the cap.
			float finalBright = Math.min(1.0f, baseBright + randomFloat);
			
			color = new Vector3f(finalBright, finalBright, finalBright);
			if (source.isCellDemon()) {
				// Vector3f.sub mutates the vector in place and is not clamped, so values can drop
				// below zero only if the base is under 0.3. The final cloud subtraction also
				// mutates any vector returned by getColors.
				color = color.sub(0.3f, 0.3f, 0.3f);
			}
		}
		return forCloud ? color.sub(0.05f, 0.05f, 0.05f) : color;
	}

}
