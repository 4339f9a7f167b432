/*
 * Ties the mob's goals, combat hooks and saved territory together: the spawn initialiser fixes
 * territoryPos, getTerritoryPos and getTerritorySize hand it out, and saved data keeps it under
 * three Territory keys. Damage and attacks feed targeting and status 4, whose handler sets
 * movementCooldownTicks to 10, which tick then counts back down.
 */
package net.jaltevia.entity.random;

import org.jetbrains.annotations.Nullable;

import com.mojang.serialization.Codec;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1315;
import net.minecraft.class_1366;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3730;
import net.minecraft.class_5137;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.jaltevia.WeatherClassic;
import net.jaltevia.entity.random.goal.EatCrimsonFungusGoal;
import net.jaltevia.entity.random.goal.GreaterHoglinWanderAroundTerritoryGoal;
import net.jaltevia.help.Utils;

/**
 * Large hoglin that keeps to the territory around where it spawned and eats crimson fungus to
 * heal, and fights whoever hurts it. Eating and hitting broadcast status 4, which starts the
 * 10-tick head swing the model draws.
 */
public class GreaterHoglinEntity extends class_1314 implements class_5137 {

	private static final int TERRITORY_SIZE = 14;
	private class_2338 territoryPos = Utils.effectivelyNull;
	/**
	 * Goes 10, 9, ... 0 over ten ticks after status 4, then rests at 0.
	 */
	private int movementCooldownTicks = 0;

	public GreaterHoglinEntity(class_1299<? extends GreaterHoglinEntity> entityType, class_1937 world) {
		super(entityType, world);
	}

	@Override
	protected void method_5959() {
		// Priority 1 eating outranks the melee attack at 2, which outranks territory wandering at
		// 5.
		field_6201.method_6277(1, new EatCrimsonFungusGoal(this, 1.0F));
		field_6201.method_6277(2, new class_1366(this, 1.0D, true));
		field_6201.method_6277(5, new GreaterHoglinWanderAroundTerritoryGoal(this, 0.6D));
	}

	/**
	 * The territory is centred where the hoglin first spawns.
	 */
	@Override
	public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, @Nullable class_1315 entityData) {
		// Read before super runs, so it is the block the mob stands on at spawn time, and each
		// further call overwrites it.
		territoryPos = method_24515();
		return super.method_5943(world, difficulty, spawnReason, entityData);
	}

	public static boolean canSpawn(class_1299<GreaterHoglinEntity> type, class_1936 world, class_3730 spawnReason, class_2338 pos, class_5819 random) {
		return class_1308.method_20636(type, world, spawnReason, pos, random);
	}

	@Override
	public void method_5773() {
		super.method_5773();
		if (movementCooldownTicks > 0) movementCooldownTicks--;
	}

	/**
	 * Whoever hurts it becomes its target, unless in creative or spectator mode.
	 */
	@Override
	public boolean method_64397(class_3218 world, class_1282 source, float amount) {
		// The target is set before super applies the damage, so it changes even when super returns
		// false for the hit.
		if (source.method_5529() instanceof class_1309 attacker && !Utils.inInvalidMode(attacker)) method_5980(attacker);
		return super.method_64397(world, source, amount);
	}

	/**
	 * Each hit broadcasts status 4, starting the head swing as eating does.
	 */
	@Override
	public boolean method_6121(class_3218 world, class_1297 target) {
		// Sent before super decides the hit, so the head swing plays for every attempt, landed or
		// not.
		world.method_8421(this, (byte)4);
		return super.method_6121(world, target);
	}

	@Override
	public void method_5711(byte status) {
		if (status == 4) movementCooldownTicks = 10;
		else super.method_5711(status);
	}

	@Override
	public int method_24657() {
		return movementCooldownTicks;
	}

	/**
	 * Like a hoglin, it shakes outside its home dimension.
	 */
	public boolean canConvert() {
		return method_73183().method_27983() == class_1937.field_25179;
	}

	public class_2338 getTerritoryPos() {
		return territoryPos;
	}

	public int getTerritorySize() {
		return TERRITORY_SIZE;
	}

	@Override
	protected class_3414 method_5994() {
		return WeatherClassic.GREATER_HOGLIN_LIVE;
	}

	@Override
	protected class_3414 method_6011(class_1282 source) {
		return WeatherClassic.GREATER_HOGLIN_ANGRY;
	}

	@Override
	public void method_5749(class_11368 nbt) {
		super.method_5749(nbt);
		// Territory is restored only when TerritoryX is present, and a missing TerritoryY or
		// TerritoryZ then reads as 0: saved X 5 and Z -3 with no Y comes back as (5, 0, -3).
		nbt.method_71426("TerritoryX", Codec.INT).ifPresent(x -> territoryPos = new class_2338(x,
				nbt.method_71426("TerritoryY", Codec.INT).orElse(0), nbt.method_71426("TerritoryZ", Codec.INT).orElse(0)));
	}

	@Override
	public void method_5652(class_11372 nbt) {
		// The comparison is by reference against Utils.effectivelyNull, so the keys are written
		// only once a territory was set; without them a reload leaves territoryPos at
		// effectivelyNull.
		if (territoryPos != Utils.effectivelyNull) {
			nbt.method_71465("TerritoryX", territoryPos.method_10263());
			nbt.method_71465("TerritoryY", territoryPos.method_10264());
			nbt.method_71465("TerritoryZ", territoryPos.method_10260());
		}
		super.method_5652(nbt);
	}
}
