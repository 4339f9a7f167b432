/*
 * Static helpers shared by entity, storm and world code, with no state of their own apart from
 * three constants. The largest groups are distance math, line-of-sight raycasts and angle
 * steering. Most raycast helpers end in one of canSeePosDirect, canSeePosDirectOnlyAir or
 * canSeePos, and the raycast predicates call canPassThrough. Other groups cover colour blending,
 * stack merging, wind particle direction codes, rotation conversions and reading positions from
 * stored data.
 */
package net.jaltevia.help;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.class_10376;
import net.minecraft.class_11368;
import net.minecraft.class_11749;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1496;
import net.minecraft.class_1508;
import net.minecraft.class_1510;
import net.minecraft.class_1528;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1923;
import net.minecraft.class_1927;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2382;
import net.minecraft.class_239;
import net.minecraft.class_2394;
import net.minecraft.class_2397;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2470;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2675;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_2791;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_5321;
import net.minecraft.class_5702;
import net.minecraft.class_5819;
import net.minecraft.class_6012;
import net.minecraft.class_6025;
import net.minecraft.class_6880;
import net.minecraft.class_6908;
import net.minecraft.class_7260;
import net.minecraft.class_8949;
import net.minecraft.class_9892;
import net.jaltevia.entity.breezling.BreezlingEntity;
import net.jaltevia.storm.TornadoEntity;
import net.jaltevia.storm.TornadoStats;

import org.jetbrains.annotations.Nullable;

public class Utils {

	/**
	 * Colour-style constant; any meaning beyond its value is left to its callers.
	 */
	public static final int GLOW = 0xf000f0;

	/**
	 * A fixed position used as a marker: inInvalidMode treats any entity whose position equals it
	 * as invalid.
	 */
	public static final class_2338 effectivelyNull = class_2338.field_10980.method_10086(322);

	/**
	 * Built once with two entries, each wrapping a class_2398 particle constant with its own pair
	 * of float arguments.
	 */
	public static final class_6012<class_11749> EXPLOSION_BLOCK_PARTICLES_COPY = class_6012.method_66215()
			.method_54453(new class_11749(class_2398.field_11203, 0.5f, 1.0f))
			.method_54453(new class_11749(class_2398.field_11251, 1.0f, 1.0f)).method_34974();

	/**
	 * The differences are narrowed to float before squaring, so results carry float precision even
	 * though a double is returned.
	 */
	public static double distanceXZ(class_243 vec, class_243 vec2) {

		float dx = (float) (vec.field_1352 - vec2.field_1352);
		float dz = (float) (vec.field_1350 - vec2.field_1350);

		return Math.sqrt(dx * dx + dz * dz);
	}

	public static double distanceXYZ(class_243 vec, class_243 vec2) {

		float dx = (float) (vec.field_1352 - vec2.field_1352);
		float dy = (float) (vec.field_1351 - vec2.field_1351);
		float dz = (float) (vec.field_1350 - vec2.field_1350);

		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	public static double distanceXZ(int x, int z, int x2, int z2) {
		float dx = x - x2;
		float dz = z - z2;

		return Math.sqrt(dx * dx + dz * dz);
	}

	public static double distanceXZ(class_2338 vec, class_2338 vec2) {
		float dx = vec.method_10263() - vec2.method_10263();
		float dz = vec.method_10260() - vec2.method_10260();

		return Math.sqrt(dx * dx + dz * dz);
	}

	public static double distanceXYZ(class_2338 vec, class_2338 vec2) {
		float dx = vec.method_10263() - vec2.method_10263();
		float dy = vec.method_10264() - vec2.method_10264();
		float dz = vec.method_10260() - vec2.method_10260();

		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	/**
	 * The y parameter is accepted but not used; only x and z take part.
	 */
	public static double distanceXZ(double x, double y, double z, class_243 vec2) {

		float dx = (float) (x - vec2.field_1352);
		float dz = (float) (z - vec2.field_1350);

		return Math.sqrt(dx * dx + dz * dz);
	}

	public static double distanceXYZ(double x, double y, double z, class_243 vec2) {

		float dx = (float) (x - vec2.field_1352);
		float dy = (float) (y - vec2.field_1351);
		float dz = (float) (z - vec2.field_1350);

		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	/**
	 * Squared variants skip the square root, so they are cheaper for threshold checks. Compare
	 * them against a squared radius, for example 64 for a radius of 8.
	 */
	public static double squaredDistanceXZ(double x, double z, class_243 vec2) {
		double d = x - vec2.method_10216();
		double f = z - vec2.method_10215();
		return d * d + f * f;
	}

	public static double squaredDistanceXZ(class_2338 pos, class_2338 pos2) {
		double d = pos.method_10263() - pos2.method_10263();
		double f = pos.method_10260() - pos2.method_10260();
		return d * d + f * f;
	}

	public static double squaredDistanceXZ(class_243 v1, class_243 v2) {
		double d = v1.method_10216() - v2.method_10216();
		double f = v1.method_10215() - v2.method_10215();
		return d * d + f * f;
	}

	public static double squaredDistanceTo(class_2338 pos, class_2338 pos2) {
		double d = pos.method_10263() - pos2.method_10263();
		double e = pos.method_10264() - pos2.method_10264();
		double f = pos.method_10260() - pos2.method_10260();
		return d * d + e * e + f * f;
	}

	public static double squaredDistanceTo(class_243 pos, class_243 pos2) {
		double d = pos.method_10216() - pos2.method_10216();
		double e = pos.method_10214() - pos2.method_10214();
		double f = pos.method_10215() - pos2.method_10215();
		return d * d + e * e + f * f;
	}

	public static double squaredDistanceTo(double x, double y, double z, class_2338 pos2) {
		double d = x - pos2.method_10263();
		double e = y - pos2.method_10264();
		double f = z - pos2.method_10260();
		return d * d + e * e + f * f;
	}

	public static double squaredDistanceTo(double x, double y, double z, class_243 vec) {
		double d = x - vec.method_10216();
		double e = y - vec.method_10214();
		double f = z - vec.method_10215();
		return d * d + e * e + f * f;
	}

	/**
	 * Differences are taken in int and then widened. For example, (0,0,0) and (1,-2,3) give 1 + 2
	 * + 3 = 6.
	 */
	public static double manhattanDistanceXYZ(class_2338 pos1, class_2338 pos2) {
		double f = Math.abs(pos1.method_10263() - pos2.method_10263());
		double g = Math.abs(pos1.method_10264() - pos2.method_10264());
		double h = Math.abs(pos1.method_10260() - pos2.method_10260());
		return f + g + h;
	}

	/**
	 * The ray starts at the entity's method_23320 height and ends at the target block's centre.
	 * Positions farther than 128 blocks, a squared distance over 16384, fail before any raycast.
	 */
	public static boolean canSeePosDirectOnlyAir(class_1297 ent, class_2338 pos) {

		class_243 vec3d = new class_243(ent.method_23317(), ent.method_23320(), ent.method_23321());
		class_243 vec3d2 = new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);

		if (vec3d2.method_1025(vec3d) > 128 * 128) {
			return false;
		}
		// The visible case is the one where the hit result's type equals
		// class_239.class_240.field_1333. This variant passes field_1347 as the second ray option,
		// where canSeePosDirect passes field_1348.
		return ent.method_73183().method_17742(new class_3959(vec3d, vec3d2, class_3959.class_3960.field_17558,
				class_3959.class_242.field_1347, ent)).method_17783() == class_239.class_240.field_1333;
	}

	public static boolean canSeePosDirect(class_1297 ent, class_2338 pos) {

		class_243 vec3d = new class_243(ent.method_23317(), ent.method_23320(), ent.method_23321());
		class_243 vec3d2 = new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);

		// This variant allows 172 blocks, a squared distance of 29584, against the 128 used by the
		// other checks.
		if (vec3d2.method_1025(vec3d) > 172 * 172) {
			return false;
		}
		return ent.method_73183().method_17742(new class_3959(vec3d, vec3d2, class_3959.class_3960.field_17558,
				class_3959.class_242.field_1348, ent)).method_17783() == class_239.class_240.field_1333;
	}

	/**
	 * The ray's predicate also rejects class_2397 blocks, on top of those canPassThrough accepts.
	 * Its distance cutoff compares the plain distance, from method_1022, with 128.
	 */
	public static boolean canSeePosWithLeaves(class_1937 world, class_243 vec, class_2338 pos) {

		class_243 vec3d = new class_243(vec.method_10216(), vec.method_10214(), vec.method_10215());
		class_243 vec3d2 = new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);

		if (vec3d2.method_1022(vec3d) > 128) {
			return false;
		}
		return world.method_32880(new class_5702(vec3d, vec3d2,
				s -> !(s.method_26204() instanceof class_2397) && !canPassThrough(s.method_26204())))
				.method_17783() == class_239.class_240.field_1333;
	}

	/**
	 * The visible case is when the ray returns field_1333, with canPassThrough deciding which
	 * blocks the predicate rejects. Over 128 blocks, a squared distance of 16384, it fails without
	 * casting.
	 */
	public static boolean canSeePos(class_1937 world, class_243 vec, class_2338 pos) {

		class_243 vec3d = new class_243(vec.method_10216(), vec.method_10214(), vec.method_10215());
		class_243 vec3d2 = new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);

		if (vec3d2.method_1025(vec3d) > 128 * 128) {
			return false;
		}
		return world
				.method_32880(new class_5702(vec3d, vec3d2, s -> !canPassThrough(s.method_26204())))
				.method_17783() == class_239.class_240.field_1333;
	}

	/**
	 * Starts the ray at the centre of the start block rather than at an exact vector.
	 */
	public static boolean canSeePos(class_1937 world, class_2338 start, class_2338 pos) {

		class_243 vec3d = new class_243(start.method_10263() + 0.5, start.method_10264() + 0.5, start.method_10260() + 0.5);
		class_243 vec3d2 = new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);

		if (vec3d2.method_1025(vec3d) > 128 * 128) {
			return false;
		}
		return world
				.method_32880(new class_5702(vec3d, vec3d2, s -> !canPassThrough(s.method_26204())))
				.method_17783() == class_239.class_240.field_1333;
	}

	public static boolean canSeePosIgnoreLeaves(class_1937 world, class_2338 start, class_2338 pos) {

		class_243 vec3d = new class_243(start.method_10263() + 0.5, start.method_10264() + 0.5, start.method_10260() + 0.5);
		class_243 vec3d2 = new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);

		if (vec3d2.method_1025(vec3d) > 128 * 128) {
			return false;
		}
		return world
				.method_32880(new class_5702(vec3d, vec3d2, s -> !canPassThrough(s.method_26204())))
				.method_17783() == class_239.class_240.field_1333;
	}

	/**
	 * The outer loop runs only for i = 1. It tests pos, its six neighbours, and each neighbour's
	 * six neighbours, so up to 1 + 6 + 36 = 43 raycasts run. Some targets repeat, because a
	 * neighbour's opposite neighbour is pos itself. It returns at the first success.
	 */
	public static boolean canSeeGenerous(class_1297 ent, class_2338 pos) {

		if (canSeePosDirect(ent, pos)) {
			return true;
		}

		for (int i = 1; i < 2; i++) {
			for (class_2350 dir : class_2350.values()) {

				if (canSeePosDirect(ent, pos.method_10079(dir, i))) {
					return true;
				}

				for (class_2350 dir2 : class_2350.values()) {
					if (canSeePosDirect(ent, pos.method_10079(dir, i).method_10093(dir2))) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * Tries pos and then its six neighbours, at most 7 raycasts, and stops at the first clear ray.
	 */
	public static boolean canSeeFairOnlyAir(class_1297 ent, class_2338 pos) {

		if (canSeePosDirectOnlyAir(ent, pos)) {
			return true;
		}

		for (class_2350 dir : class_2350.values()) {
			if (canSeePosDirectOnlyAir(ent, pos.method_10093(dir))) {
				return true;
			}
		}

		return false;
	}

	public static boolean canSeeFair(class_1297 ent, class_2338 pos) {

		if (canSeePosDirect(ent, pos)) {
			return true;
		}

		for (class_2350 dir : class_2350.values()) {
			if (canSeePosDirect(ent, pos.method_10093(dir))) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Casts from the six neighbours of start and never from start itself, so the start block
	 * cannot block its own ray.
	 */
	public static boolean canSolidPositionSee(class_1937 world, class_2338 start, class_2338 pos) {

		for (class_2350 dir : class_2350.values()) {
			if (canSeePos(world, start.method_10093(dir), pos)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Half a block is added to each coordinate of the second vector, as if it were a block corner,
	 * while the first vector is used as given.
	 */
	public static boolean canSeeVec(class_1937 world, class_243 vec, class_243 vec2) {

		class_243 vec3d = new class_243(vec.method_10216(), vec.method_10214(), vec.method_10215());
		class_243 vec3d2 = new class_243(vec2.method_10216() + 0.5, vec2.method_10214() + 0.5, vec2.method_10215() + 0.5);

		if (vec3d2.method_1025(vec3d) > 128 * 128) {
			return false;
		}
		return world
				.method_32880(new class_5702(vec3d, vec3d2, s -> !canPassThrough(s.method_26204())))
				.method_17783() == class_239.class_240.field_1333;
	}

	/**
	 * Only the method_68878 check is limited to class_1657. method_7325 and method_31481 are
	 * tested on every entity, and method_29504 on any class_1309. A null entity is invalid before
	 * anything else is called on it.
	 */
	public static boolean inInvalidMode(class_1297 ent) {
		return ent == null || effectivelyNull.equals(ent.method_24515()) ||

				(ent instanceof class_1657 && (((class_1657) ent).method_68878())
						|| ent.method_7325()
						|| ent instanceof class_1309 && ((class_1309) ent).method_29504()
						|| ent.method_31481());
	}

	/**
	 * True when either tame-style check passes. A class_6025 counts whenever method_35057 returns
	 * non-null.
	 */
	public static boolean isPet(class_1297 entity) {
		boolean isTame = (entity instanceof class_1496 && ((class_1496) entity).method_6727()) ||
				(entity instanceof class_6025 && ((class_6025) entity).method_35057() != null);

		return isTame;
	}

	/**
	 * Measures the collider's distance to the centre of each of the six faces and returns the
	 * direction paired with the smallest one. Ties resolve in the order west, east, north, south,
	 * up, down. For example, a collider at centre plus (0.6, 0, 0) is 0.1 from the east face, so
	 * east wins. With xz set, the vertical pair is held at Double.MAX_VALUE and can never win.
	 */
	public static class_2350 closestFace(class_2338 pos, class_243 collider, boolean xz) {

		class_243 center = new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);

		double westDist = distanceXYZ(collider, center.method_1031(-0.5, 0, 0));
		double eastDist = distanceXYZ(collider, center.method_1031(0.5, 0, 0));
		double northDist = distanceXYZ(collider, center.method_1031(0, 0, -0.5));
		double southDist = distanceXYZ(collider, center.method_1031(0, 0, 0.5));
		double upDist = distanceXYZ(collider, center.method_1031(0, 0.5, 0));
		double downDist = distanceXYZ(collider, center.method_1031(0, -0.5, 0));

		double shortest1 = Math.min(westDist, eastDist);
		double shortest2 = Math.min(northDist, southDist);
		double shortest3 = xz ? Double.MAX_VALUE : Math.min(upDist, downDist);

		double finalDist = Math.min(shortest1, shortest2);
		double finalestDist = Math.min(finalDist, shortest3);

		return finalestDist == westDist ? class_2350.field_11039
				: finalestDist == eastDist ? class_2350.field_11034
						: finalestDist == northDist ? class_2350.field_11043
								: finalestDist == southDist ? class_2350.field_11035
										: finalestDist == upDist ? class_2350.field_11036 : class_2350.field_11033;
	}

	/**
	 * Compares the biome's precipitation-style result at pos, given world.method_8615(), against
	 * class_1959.class_1963.field_9383.
	 */
	public static boolean hasSnow(class_1937 world, class_2338 pos) {
		class_1959 biome = world.method_23753(pos).comp_349();
		return biome.method_48162(pos, world.method_8615()) == class_1959.class_1963.field_9383;
	}

	/**
	 * Judged only from the block's default state. Any property of the actual state in the world is
	 * ignored, even in the world-taking overloads below. Any one of the three checks is enough.
	 */
	public static boolean canPassThrough(class_2248 block) {
		return block.method_9538(block.method_9564()) || !block.method_9564().method_26227().method_15769() || block instanceof class_10376;
	}

	public static boolean canPassThrough(class_1936 world, class_2338 pos) {
		return canPassThrough(world.method_8320(pos).method_26204());
	}

	public static boolean canPassThrough(class_1922 world, class_2338 pos) {
		return canPassThrough(world.method_8320(pos).method_26204());
	}

	/**
	 * With an entity, the sound is played through the entity overload and pos is ignored.
	 * Otherwise it is played at pos. Both pass null as the first argument.
	 */
	public static void playSound(@Nullable class_1297 entity, class_1937 world, class_2338 pos, class_3414 event,
			class_3419 category, float volume, float pitch) {
		if (entity != null) {
			world.method_43129(null, entity, event, category, volume, pitch);
		} else {
			world.method_8396(null, pos, event, category, volume, pitch);
		}
	}

	public static boolean isPosInWater(class_1297 ent) {
		return Materials.isWater(ent.method_55667());
	}

	/**
	 * Keeps the horizontal components of the current method_18798 vector and replaces only the
	 * vertical one.
	 */
	public static void setVelocityY(class_1297 ent, double speed) {

		ent.method_18800(ent.method_18798().field_1352, speed, ent.method_18798().field_1350);
	}

	/**
	 * Decided from field_6014, field_6036 and field_5969 compared with the current coordinates,
	 * not from method_18798. It is true when those stored values equal the current position.
	 */
	public static boolean isVelocityZero(class_1297 ent) {

		return ent.field_6014 == ent.method_23317() && ent.field_6036 == ent.method_23318() && ent.field_5969 == ent.method_23321();
	}

	public static boolean isRawXZVelocityZero(class_1297 ent) {

		return ent.method_18798().field_1352 == 0 && ent.method_18798().field_1350 == 0;
	}

	/**
	 * Scans from pos itself downward for up to 320 blocks and returns the Y of the first block
	 * canPassThrough rejects. If none is found, it returns pos's own Y, so a column of open blocks
	 * looks like ground at pos.
	 */
	public static int getGroundY(class_1937 world, class_2338 pos) {

		for (int i = 0; i < 320; i++) {

			class_2338 test = pos.method_10087(i);
			class_2248 block = world.method_8320(test).method_26204();
			if (!canPassThrough(block)) {
				return test.method_10264();
			}
		}

		return pos.method_10264();
	}

	/**
	 * Shifts angle by whole turns until goal minus angle lies in [-180, 180). For example, angle
	 * 10 with goal 350 gives a difference of 340, so angle becomes 370, and 350 - 370 = -20 ends
	 * the loop.
	 */
	public static float wrapAngleAround(float angle, float goal) {

		while ((goal - angle) >= 180) {
			angle += 360;
		}

		while ((goal - angle) < -180) {
			angle -= 360;
		}

		return angle;
	}

	public static void lookAtVec(class_1297 ent, class_243 target, float maxYawChange, float maxPitchChange) {

		lookAtVec(ent, target, maxYawChange, maxPitchChange, false);
	}

	/**
	 * The horizontal angle is turned into degrees and offset by -90. Pitch is the negated
	 * elevation angle. Each call moves the angles at most the given limits, so repeated calls turn
	 * the entity gradually. headYaw chooses method_5847 over method_36456.
	 */
	public static void lookAtVec(class_1297 ent, class_243 target, float maxYawChange, float maxPitchChange, boolean headYaw) {
		double d = target.method_10216() - ent.method_23317();
		double e = target.method_10215() - ent.method_23321();
		double g = target.method_10214() - ent.method_23318();
		double h = Math.sqrt(d * d + e * e);
		float i = (float) (class_3532.method_15349(e, d) * 57.2957763671875) - 90f;
		float j = (float) (-(class_3532.method_15349(g, h) * 57.2957763671875));

		ent.method_36457(changeAngle(ent.method_36455(), j, maxPitchChange));
		if (headYaw) {
			ent.method_5847(changeAngle(ent.method_5791(), i, maxYawChange));
		} else {
			ent.method_36456(changeAngle(ent.method_36454(), i, maxYawChange));
		}
	}

	/**
	 * Same angle math as lookAtVec, but noYaw leaves yaw unchanged and only pitch moves. There is
	 * no head-yaw option.
	 */
	public static void lookAtVecS(class_1297 ent, class_243 target, float maxYawChange, float maxPitchChange, boolean noYaw) {
		double d = target.method_10216() - ent.method_23317();
		double e = target.method_10215() - ent.method_23321();
		double g = target.method_10214() - ent.method_23318();
		double h = Math.sqrt(d * d + e * e);
		float i = (float) (class_3532.method_15349(e, d) * 57.2957763671875) - 90f;
		float j = (float) (-(class_3532.method_15349(g, h) * 57.2957763671875));

		ent.method_36457(changeAngle(ent.method_36455(), j, maxPitchChange));
		if (!noYaw) {
			ent.method_36456(changeAngle(ent.method_36454(), i, maxYawChange));
		}
	}

	/**
	 * The difference is passed through method_15393 and then clamped to ±maxChangeInAngle. For
	 * example, old 0, new 30, max 10 returns 10.
	 */
	private static float changeAngle(float oldAngle, float newAngle, float maxChangeInAngle) {
		float f = class_3532.method_15393(newAngle - oldAngle);
		if (f > maxChangeInAngle) {
			f = maxChangeInAngle;
		}

		if (f < -maxChangeInAngle) {
			f = -maxChangeInAngle;
		}

		return oldAngle + f;
	}

	public static class_243 convertBlockPosToVec(class_2338 pos) {
		return new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
	}

	public static class_243 getOffsetVecForRotation(class_1297 entity, float x, float y, float z, boolean useHeadYaw) {
		// Degrees to radians, minus a quarter turn
		class_243 addedVec = new class_243(x, y, z)
				.method_1024((useHeadYaw ? -entity.method_5791() : -entity.method_73188()) * 0.017453292F
						- 1.5707964F);
		// The rotated offset is added to the entity's position, so the result is a world position
		// rather than a relative offset.
		class_243 vec = new class_243(entity.method_23317() + addedVec.field_1352, entity.method_23318() + addedVec.field_1351, entity.method_23321() + addedVec.field_1350);
		return vec;
	}

	public static class_2350 randomHorizontal(class_5819 random) {
		// Values 0 to 2 pick their own directions, and the default branch covers 3.
		int i = random.method_43048(4);

		switch (i) {
			case 0:
				return class_2350.field_11043;
			case 1:
				return class_2350.field_11034;
			case 2:
				return class_2350.field_11039;
			default:
				return class_2350.field_11035;
		}
	}

	/**
	 * Each player must pass the predicate and have its position inside the box built from pos with
	 * method_1014(dist).
	 */
	public static List<class_1657> getPlayers(class_1937 world, class_2338 pos, Predicate<class_1657> predicate, int dist) {
		List<class_1657> list = new ArrayList<class_1657>();
		class_238 box = (new class_238(pos)).method_1014(dist);

		for (class_1657 player : world.method_18456()) {
			if (predicate.test(player) && box.method_1008(player.method_23317(), player.method_23318(), player.method_23321())) {
				list.add(player);
			}
		}

		return list;
	}

	/**
	 * Only class_1309 entities that pass the predicate are considered, with host given to
	 * method_8333. Distances are truncated to int and compared with a strict less-than. So 3.2 and
	 * 3.9 both count as 3 and the earlier entity in the list wins. Returns null when none match.
	 */
	public static class_1309 getClosestEntity(class_1937 world, @Nullable class_1309 host, class_2338 pos, int size,
			Predicate<? super class_1297> predicate) {
		List<class_1297> list = world.method_8333(host, (new class_238(pos)).method_1014(size),
				p -> p instanceof class_1309 && predicate.test(p));

		if (list.isEmpty()) {
			return null;
		}

		double dist = Integer.MAX_VALUE;
		class_1309 closest = null;

		for (class_1297 ent : list) {
			int test = (int) distanceXYZ(pos, ent.method_24515());

			if (test < dist) {
				dist = test;
				closest = (class_1309) ent;
			}
		}

		return closest;

	}

	public static List<class_2338> getBlockPosLine(class_1937 world, class_2338 start, class_2338 end, float densityMultiplier) {

		List<class_2338> list = new ArrayList<class_2338>();
		// density is floor(distance × densityMultiplier). For example, (0,0,0) to (10,0,0) with
		// multiplier 0.5 gives 5 points with factors 0, 0.25, 0.5, 0.75 and 1, that is x = 0, 2.5,
		// 5, 7.5, 10 before conversion. A density of 1 gives only start, and 0 gives an empty
		// list.
		float density = (int) (distanceXYZ(start, end) * densityMultiplier);

		double tx = (double) (start.method_10263());
		double ty = (double) (start.method_10264());
		double tz = (double) (start.method_10260());

		for (int i = 0; i < density; i++) {

			double trailFactor = density > 1 ? (double) i / (double) (density - 1d) : 0d;
			tx = (double) start.method_10263() + ((double) (end.method_10263() - start.method_10263())) * trailFactor;
			ty = (double) start.method_10264() + ((double) (end.method_10264() - start.method_10264())) * trailFactor;
			tz = (double) start.method_10260() + ((double) (end.method_10260() - start.method_10260())) * trailFactor;

			list.add(BP.of(tx, ty, tz));
		}

		return list;
	}

	/**
	 * Same spacing as getBlockPosLine, but the points stay as exact vectors. The world argument is
	 * not read.
	 */
	public static List<class_243> getVecLine(class_1937 world, class_243 start, class_243 end, float densityMultiplier) {

		List<class_243> list = new ArrayList<class_243>();
		float density = (int) (distanceXYZ(start, end) * densityMultiplier);

		double tx = start.method_10216();
		double ty = start.method_10214();
		double tz = start.method_10215();

		for (int i = 0; i < density; i++) {

			double trailFactor = density > 1 ? i / (double) (density - 1d) : 0d;
			tx = (double) start.method_10216() + ((double) (end.method_10216() - start.method_10216())) * trailFactor;
			ty = (double) start.method_10214() + ((double) (end.method_10214() - start.method_10214())) * trailFactor;
			tz = (double) start.method_10215() + ((double) (end.method_10215() - start.method_10215())) * trailFactor;

			list.add(new class_243(tx, ty, tz));
		}

		return list;
	}

	/**
	 * Builds one packet with both flags true and offers it to every player through method_14191.
	 * It returns how many of those calls returned true. The player list is fetched again on each
	 * pass of the loop.
	 */
	public static <T extends class_2394> int forceImportantParticles(class_3218 world, T particle,
			double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
		class_2675 particleS2CPacket = new class_2675(particle, true, true, x, y, z, (float) deltaX,
				(float) deltaY, (float) deltaZ, (float) speed, count);
		int i = 0;

		for (int j = 0; j < world.method_18456().size(); ++j) {
			class_3222 serverPlayerEntity = (class_3222) world.method_18456().get(j);
			if (world.method_14191(serverPlayerEntity, true, x, y, z, particleS2CPacket)) {
				++i;
			}
		}

		return i;
	}

	/**
	 * One method_43057 draw multiplied by percent.
	 */
	public static float getVerySmallFloat(class_5819 random, float percent) {
		return random.method_43057() * percent;
	}

	/**
	 * Compares registry keys by reference against three fixed constants.
	 */
	public static boolean isTropicalOcean(class_5321<class_1959> biome) {
		return (biome == class_1972.field_9408 || biome == class_1972.field_9441
				|| biome == class_1972.field_9439);
	}

	/**
	 * Checks pos and the dist blocks below it, dist + 1 in all. Any block canPassThrough rejects,
	 * or any state with a non-empty fluid check, returns false. For example, dist 3 tests pos and
	 * the blocks 1, 2 and 3 below.
	 */
	public static boolean isTooHighFromGround(class_1937 world, class_2338 pos, int dist) {
		for (int i = 0; i < (dist + 1); i++) {
			class_2680 state = world.method_8320(pos.method_10087(i));

			if (!canPassThrough(state.method_26204()) || !state.method_26227().method_15769()) {
				return false;
			}
		}

		return true;
	}

	/**
	 * A tornado counts as small only for type 5 with scaling under 0.55. Both tests use strict
	 * inequality. The listener must be horizontally closer than soundDist and inside a vertical
	 * band. For a normal tornado at y = 64 the band is centred at 96 with half-height 64, so y
	 * must lie strictly between 32 and 160.
	 */
	public static boolean withinTornadoSoundRange(class_243 pos1, class_243 tornado, byte type, boolean variant) {
		TornadoStats stats = TornadoStats.getFrom(type, variant);
		boolean small = type == 5 && stats.scaling < 0.55f;
		int yi = small ? 16 : 32;
		int yr = small ? 24 : 64;
		return distanceXZ(pos1, tornado) < stats.soundDist && Math.abs(pos1.field_1351 - (tornado.field_1351 + yi)) < yr;
	}

	/**
	 * Each 8-bit channel is blended linearly and truncated, and anything above the low 24 bits is
	 * dropped. For example, 0x000000 to 0xFF0000 at tick 5 of 10 gives red 127.5, which becomes
	 * 0x7F0000. currentTick is not clamped.
	 */
	public static int interpolateColor(int startColor, int endColor, int currentTick, int time) {
		int startRed = (startColor >> 16) & 0xFF;
		int startGreen = (startColor >> 8) & 0xFF;
		int startBlue = startColor & 0xFF;

		int endRed = (endColor >> 16) & 0xFF;
		int endGreen = (endColor >> 8) & 0xFF;
		int endBlue = endColor & 0xFF;

		int currentRed = (int) (startRed + (endRed - startRed) * ((double) currentTick / time));
		int currentGreen = (int) (startGreen + (endGreen - startGreen) * ((double) currentTick / time));
		int currentBlue = (int) (startBlue + (endBlue - startBlue) * ((double) currentTick / time));

		return (currentRed << 16) | (currentGreen << 8) | currentBlue;
	}

	/**
	 * t is clamped to [0, 1], so the result always lies between the two colours channel by
	 * channel.
	 */
	public static int interpolateColorT(int startColor, int endColor, float t) {

		t = class_3532.method_15363(t, 0.0f, 1.0f);

		int startRed = (startColor >> 16) & 0xFF;
		int startGreen = (startColor >> 8) & 0xFF;
		int startBlue = startColor & 0xFF;

		int endRed = (endColor >> 16) & 0xFF;
		int endGreen = (endColor >> 8) & 0xFF;
		int endBlue = endColor & 0xFF;

		int currentRed = (int) (startRed + (endRed - startRed) * t);
		int currentGreen = (int) (startGreen + (endGreen - startGreen) * t);
		int currentBlue = (int) (startBlue + (endBlue - startBlue) * t);

		return (currentRed << 16) | (currentGreen << 8) | currentBlue;
	}

	/**
	 * Each mergeable entry is replaced by the result of method_24018 with a limit of 16, keeping
	 * that entry's position. After each merge the incoming stack is checked, and if method_7960
	 * reports true nothing is appended. Otherwise the remainder is added as a new entry at pos.
	 */
	public static void tryMergeStack(List<Pair<class_1799, class_2338>> stacks, class_1799 stack, class_2338 pos) {
		for (int i = 0; i < stacks.size(); ++i) {
			Pair<class_1799, class_2338> pair = stacks.get(i);
			class_1799 itemStack = pair.getFirst();
			if (class_1542.method_24017(itemStack, stack)) {
				stacks.set(i, Pair.of(class_1542.method_24018(itemStack, stack, 16), pair.getSecond()));
				if (stack.method_7960()) {
					return;
				}
			}
		}

		stacks.add(Pair.of(stack, pos));
	}

	/**
	 * For a class_2323 state whose field_10946 property equals field_12609, the position moves one
	 * block down first. A zero-power class_9892 is then built at the block centre and passed to
	 * the state's method_55225. Any drops it reports are merged into a local list.
	 */
	public static void windChargeInteract(class_3218 world, class_2338 pos, class_2680 state) {
		if (state.method_26204() instanceof class_2323 && state.method_11654(class_2323.field_10946) == class_2756.field_12609) {
			pos = pos.method_10074();
		}

		List<Pair<class_1799, class_2338>> list = new ArrayList<Pair<class_1799, class_2338>>();
		class_1927 e = new class_9892(world, null, null, null, convertBlockPosToVec(pos), 0f, false, class_1927.class_4179.field_47331);
		world.method_8320(pos).method_55225(world, pos, e, (stack, pp) -> tryMergeStack(list, stack, pp));
	}

	/**
	 * Returns true when the entity is an instance of any of the seven listed types.
	 */
	public static boolean isWindImmuneMob(class_1297 ent) {
		return ent instanceof class_8949 || ent instanceof BreezlingEntity || ent instanceof TornadoEntity
				|| ent instanceof class_1510 || ent instanceof class_1508 || ent instanceof class_1528
				|| ent instanceof class_7260;
	}

	/**
	 * Codes 100 to 105 pair with getWindParticleVectorFromByte, which maps each code back to the
	 * same direction. The default branch gives 105 for the remaining direction, field_11036.
	 */
	public static byte getWindParticleDirectionForManual(class_2350 dir) {
		return switch (dir) {
			case field_11034 -> (byte) 100;
			case field_11039 -> (byte) 101;
			case field_11035 -> (byte) 102;
			case field_11043 -> (byte) 103;
			case field_11033 -> (byte) 104;
			default -> (byte) 105;
		};
	}

	/**
	 * Any byte outside 100 to 105 returns null, so callers must handle a missing vector. Valid
	 * codes give the direction's unit vector scaled by 0.3.
	 */
	public static class_243 getWindParticleVectorFromByte(byte b) {
		class_2382 v = null;
		switch (b) {
			case 100:
				v = class_2350.field_11034.method_62675();
				break;
			case 101:
				v = class_2350.field_11039.method_62675();
				break;
			case 102:
				v = class_2350.field_11035.method_62675();
				break;
			case 103:
				v = class_2350.field_11043.method_62675();
				break;
			case 104:
				v = class_2350.field_11033.method_62675();
				break;
			case 105:
				v = class_2350.field_11036.method_62675();
				break;
			default:
				return null;
		}
		class_243 vector = new class_243(v.method_10263(), v.method_10264(), v.method_10260()).method_1021(0.3f);
		return vector;
	}

	public static List<class_1657> getPlayersIn(class_1937 world, class_238 box) {
		List<class_1657> list = Lists.<class_1657>newArrayList();
		for (class_1657 playerEntity : world.method_18456()) {
			if (box.method_1008(playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321())) {
				list.add(playerEntity);
			}
		}

		return list;
	}

	/**
	 * Returns false when the world has no players or more than 50, without checking the box.
	 */
	public static boolean isPlayerWithin(class_1937 world, class_238 box) {
		if (!world.method_18456().isEmpty() && world.method_18456().size() <= 50) {
			for (class_1657 playerEntity : world.method_18456()) {
				if (box.method_1008(playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321())) {
					return true;
				}
			}

			return false;
		} else {
			return false;
		}
	}
	
	/**
	 * Inverse of blockRotationFromDirection on the four horizontal directions. A null rotation
	 * gives the same result as NONE.
	 */
	public static class_2350 directionFromBlockRotation(class_2470 r) {
		if (r == null) {
			return class_2350.field_11043;
		}
		switch (r) {
		case field_11463:
			return class_2350.field_11034;
		case field_11464:
			return class_2350.field_11035;
		case field_11465:
			return class_2350.field_11039;
		default: // NONE
			return class_2350.field_11043;
		}
	}
	
	/**
	 * Vertical directions, null and field_11043 all map to field_11467.
	 */
	public static class_2470 blockRotationFromDirection(class_2350 dir) {
		if (dir == null) {
			return class_2470.field_11467;
		}
		switch (dir) {
		case field_11034: 
			return class_2470.field_11463;
		case field_11039:
			return class_2470.field_11465;
		case field_11035:
			return class_2470.field_11464;
		default: // NORTH, UP, DOWN
			return class_2470.field_11467;
		}
	}
	
	/**
	 * Visits a square of (2 × chunks + 1)² chunks centred on pos's chunk, for example 9 chunks
	 * when chunks is 1. Each chunk is fetched at its method_8323 position and every position from
	 * method_12021 is looked up. A block entity is kept if it is non-null, passes typeCheck, and
	 * passes the predicate when one is given.
	 */
	public static <B extends class_2586> List<class_2586> getBlockEntities(class_1936 world, class_2338 pos, int chunks, Predicate<Object> typeCheck, @Nullable Predicate<class_2586> predicate) {
	    List<class_2586> bes = new ArrayList<class_2586>();
	    class_1923 originalPos = new class_1923(pos);
	    for (int xx = -chunks; xx <= chunks; xx++) {
	      for (int zz = -chunks; zz <= chunks; zz++) {
	        class_1923 cpos = new class_1923(originalPos.field_9181 + xx, originalPos.field_9180 + zz);
	        for (class_2338 p : world.method_22350(cpos.method_8323()).method_12021()) {
	        	class_2586 be = world.method_8321(p);
	          if (be != null && typeCheck.test(be) && (predicate == null || predicate.test(be))) {
	            bes.add(be);
	          }
	        }
	      }
	    }
	    return bes;
	}
	
	/**
	 * True when the chunk's method_12179 collection is non-empty.
	 */
	public static boolean isStructureNearby(class_2791 chunk) {
		return !chunk.method_12179().isEmpty();
	}
	
	/**
	 * True if the biome carries any one of three class_6908 tags.
	 */
	public static boolean isBiomeForest(class_6880<class_1959> biome) {
		return biome.method_40220(class_6908.field_36517) || biome.method_40220(class_6908.field_36516)
		|| biome.method_40220(class_6908.field_36515);
	}
	
	/**
	 * Reads three int keys built by suffixing name, so "home" reads "homeX", "homeY" and "homeZ".
	 * Returns null if any of them is absent.
	 */
	public static class_2338 readBlockPos(class_11368 nbt, String name) {
		class_2338 ip = null;
		if (nbt.method_71426(name + "X", Codec.INT).isPresent() && nbt.method_71426(name + "Y", Codec.INT).isPresent()
				&& nbt.method_71426(name + "Z", Codec.INT).isPresent()) {
			Optional<Integer> x = nbt.method_71426(name + "X", Codec.INT);
			Optional<Integer> y = nbt.method_71426(name + "Y", Codec.INT);
			Optional<Integer> z = nbt.method_71426(name + "Z", Codec.INT);
			
			if (x.isPresent() && y.isPresent() && z.isPresent()) {
				ip = BP.of(x.get(), y.get(), z.get());
			}
		}
		return ip;
	}
	
	/**
	 * Each key must pass method_10545 and also yield a present value from method_10550. Otherwise
	 * the result is null.
	 */
	public static class_2338 readBlockPosForNbt(class_2487 nbt, String name) {
		class_2338 ip = null;
		if (nbt.method_10545(name + "X") && nbt.method_10545(name + "Y") && nbt.method_10545(name + "Z")) {
			Optional<Integer> x = nbt.method_10550(name + "X");
			Optional<Integer> y = nbt.method_10550(name + "Y");
			Optional<Integer> z = nbt.method_10550(name + "Z");
			
			if (x.isPresent() && y.isPresent() && z.isPresent()) {
				ip = BP.of(x.get(), y.get(), z.get());
			}
		}
		return ip;
	}

	/**
	 * Surrounding whitespace is ignored. Values outside the int range throw NumberFormatException
	 * and therefore return false, so "99999999999" is not an integer here.
	 */
	public static boolean isInteger(String str) {
		if (str == null || str.trim().isEmpty()) {
			return false;
		}
		try {
			Integer.parseInt(str.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	
}
