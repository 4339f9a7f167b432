/*
 * Implements a drill that, once used on a solid block, digs along the user's aim over several
 * steps and throws each removed block back at the user as debris. Using it stores a countdown, the
 * hit position, a start position and the aim direction in the I_USE_TIME component of the stack,
 * charges durability and may break the item. The per-tick inventory hook reads that state back,
 * counts down every 8 ticks and runs serverTick on the server, which moves the dig point forward
 * and stores it. An unset position is stored as Utils.effectivelyNull, and an unset aim is stored
 * as an all-zero vector.
 */
package net.jaltevia.item;

import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_174;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_6885;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.class_9890;
import net.jaltevia.WeatherClassic;
import net.jaltevia.global.tools.TornadoDestructionInfo;
import net.jaltevia.help.Utils;
import net.jaltevia.mixin.NbtComponentAccessor;
import net.jaltevia.registry.WCEntities;
import net.jaltevia.registry.WCItems;
import net.jaltevia.storm.debris.DebrisEntity;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class DrillItem extends class_1792 {
	
	private static final class_9279 EMPTY_DATA = class_9279.method_57456(new class_2487());
	
	/**
	 * Number of dig steps per use; serverTick works out the dig distance from how many of these
	 * steps have elapsed.
	 */
	private final int maxTime;
	
	public DrillItem(class_1792.class_1793 settings) {
		super(settings);
		maxTime = 20;
	}
	
	@Override
	public class_1269 method_7884(class_1838 context) {
		// A block that Utils.canPassThrough accepts leaves the stack untouched and returns early.
		class_2680 state = context.method_8045().method_8320(context.method_8037());
		if (Utils.canPassThrough(state.method_26204())) return class_1269.field_5814;
		
		class_1657 user = context.method_8036();
		class_1799 itemStack = context.method_8041();
		
		user.method_6019(context.method_20287());
		Utils.playSound(null, context.method_8045(), user.method_24515(), class_3417.field_15197, class_3419.field_15248, 1f, 1.4f);
		
		// All four values share one component; the hit block is both the current and the start
		// position, and the angle is the user's look direction at partial tick 1.
		setUsageTime(itemStack, maxTime);
		setPos(itemStack, context.method_8037());
		setStartPos(itemStack, context.method_8037());
		setAngle(itemStack, user.method_5828(1f).method_46409());
		
		// Particles are spawned only on the client; the damage and block removal happen on the
		// server in doDamage and serverTick.
		if (context.method_8045().method_8608()) {
			for(int i = 0; i < 20; i++) {
				context.method_8045().method_8406(class_2398.field_11237, user.method_23322(5d), user.method_23318() + .1d, user.method_23325(5d), 0, .4d, 0);
			}
		}
		
		doDamage(context.method_8045(), itemStack, user);
		
		return class_1269.field_52422;
	}
	
	private void doDamage(class_1937 world, class_1799 stack, class_1657 player) {
		// Durability cost per use is 5, or 2 when the stack carries the enchantment tested on the
		// next line.
		int amount = 5;
		boolean hasUnbreaking = stack.method_58657().method_57534().stream().anyMatch(enchantment -> enchantment.method_40225(class_1893.field_9119));
		if (hasUnbreaking) amount = 2;
		
		// Damage is applied only on the server and only when player.method_68878() is false; the
		// criterion trigger takes the server player type, hence the cast.
		if (!world.method_8608() && !player.method_68878()) {
			if (player != null) {
				class_174.field_1185.method_8960((class_3222) player, stack, amount);
			}

			stack.method_7974(stack.method_7919() + amount);
			// If either of the two components is missing, both are written again: one built from
			// the WEATHER_DEVICE registry entry, the other set to 11.
			if (stack.method_58694(class_9334.field_53696) == null || stack.method_58694(class_9334.field_49639) == null) {
				stack.method_57379(class_9334.field_53696, new class_9890(class_6885.method_40246(WCItems.WEATHER_DEVICE.method_40131())));
				stack.method_57379(class_9334.field_49639, 11);
			}
		}
		
		// The stack breaks once its damage is within 5 of the maximum, e.g. max 100 and damage 95;
		// the break status goes to the main hand when the stack equals the main-hand stack,
		// otherwise to the offhand.
		if (!world.method_8608() && stack.method_7919() >= stack.method_7936() - 5) {
			class_1304 slot = class_1799.method_7973(player.method_6047(), stack) ? class_1304.field_6173 : class_1304.field_6171;
			stack.method_7934(1);
			player.method_20235(stack.method_7909(), slot);
		}
	}
	
	@Override
	public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, @Nullable class_1304 slot) {
		// Only players drive the drill; their inventory slot index is passed on so getUsageTime
		// can detect a slot change.
		if (!(entity instanceof class_1657)) return;
		int islot = ((class_1657) entity).method_31548().method_7395(stack);
		
		int usageTime = getUsageTime(stack, (class_1657) entity, islot);
		class_2338 pos = getEntityPos(stack);
		Vector3f angle = getAngle(stack);
		class_2338 start = getStartPos(stack);
		
		if (usageTime > 0) {
			// A running countdown with no stored position or angle cannot continue, so it is
			// zeroed.
			if (pos == null || angle == null) {
				setUsageTime(stack, 0);
				return;
			}
			
			// One dig step runs every 8 ticks of the entity's age; the countdown is decremented
			// first, but serverTick gets the value read before that, so the first step after a use
			// sees 20.
			if ((entity.field_6012 % 8) == 0) {
				setUsageTime(stack, usageTime - 1);
				
				if (!world.method_8608()) {
					serverTick(world, (class_1309) entity, angle, start, pos, usageTime, stack);
				}
			}
		} else if ((pos != null || angle != null || start != null)) {
			setPos(stack, Utils.effectivelyNull);
			setAngle(stack, null);
			setStartPos(stack, Utils.effectivelyNull);
		}
	}
	
	public void serverTick(class_3218 world, class_1309 entity, Vector3f rotationVec, class_2338 startingPos, class_2338 curPos, int curTime, class_1799 stack) {
		class_243 startPosVec = startingPos.method_46558();
		class_243 directionVec = new class_243(rotationVec.x, rotationVec.y, rotationVec.z).method_1029();
		// Distance grows by 2 blocks per step and is measured from the start position: countdown
		// 20 gives 0, 19 gives 2, and 1 gives 38.
		float distance = (maxTime - curTime) * 2;
		class_243 nextPosVec = startPosVec.method_1019(directionVec.method_1021(distance));
		
		class_2338 nextPos = class_2338.method_49638(nextPosVec);
		boolean foundGround = false;
		world.method_65096(class_2398.field_11204, nextPos.method_10263() + .5d, nextPos.method_10264() + .5d, nextPos.method_10260() + .5d, 0, 0, 0, 0, 0);
		
		// Scans a 5x3x5 box of 75 blocks around the target, with both corners included.
		for (class_2338 next : class_2338.method_10097(nextPos.method_10069(-2, -1, -2), nextPos.method_10069(2, 1, 2))) {
			class_2680 state = world.method_8320(next);
			
			// Air is skipped, and so is any block the stage-5 wind core check rejects, unless it
			// is one of the two listed blocks.
			if (state.method_26215() || (
					!TornadoDestructionInfo.canWindCoreGrab(state, WindCore.WindCoreLevel.STAGE5) && 
					!state.method_27852(class_2246.field_10362) && 
					!state.method_27852(class_2246.field_10194)
			)) continue;
			foundGround = true;
			
			DebrisEntity debris = DebrisEntity.createDebris(WCEntities.DEBRIS, entity, state, true, world);
			debris.method_5725(next, 0, 0);
			world.method_8649(debris);
			
			// Throw speed rises with distance: at distance 16 the multiplier is 16/8 + 3 = 5.
			double mult = distance / 8f;
			mult += 3;
			
			// debris is thrown back towards the user
			debris.method_18800(directionVec.field_1352 * -mult, directionVec.field_1351 * -mult, directionVec.field_1350 * -mult);
			debris.setKnockbackInstead();
			debris.setDamageMultiplier(1.1d);
			debris.field_5960 = true;
			
			// Each launched block is removed from the world after its debris has been spawned.
			world.method_8501(next, class_2246.field_10124.method_9564());
		}
		Utils.playSound(null, world, nextPos, WeatherClassic.BLOCK_LAUNCHER, class_3419.field_15248, 2f, 1f + world.method_8409().method_43057());
		
		// If the box held nothing to launch, the countdown is zeroed, which ends the dig on the
		// next inventory tick.
		if (!foundGround) {
			setUsageTime(stack, 0);
		}
		
		// The stored position is updated each step, but the next step still measures from the
		// start position.
		setPos(stack, nextPos);
	}
	
	public void setUsageTime(class_1799 stack, int time) {
		if (stack.method_58694(WCItems.I_USE_TIME) == null) {
			stack.method_57379(WCItems.I_USE_TIME, class_9279.method_57456(new class_2487()));
		}
		// The compound is copied, edited and written back as a new component value, unlike setPos,
		// setStartPos and setAngle, which edit the accessor's compound in place.
		class_2487 c = stack.method_58694(WCItems.I_USE_TIME).method_57461();
		c.method_10569("usage_time", time);
		class_9279.method_57453(WCItems.I_USE_TIME, stack, c);
	}
	
	// switching inventory slots resets the usage time
	public int getUsageTime(class_1799 stack, class_1657 player, int islot) {
		if (stack.method_58694(WCItems.I_USE_TIME) == null) {
			stack.method_57379(WCItems.I_USE_TIME, class_9279.method_57456(new class_2487()));
		}
		// A missing prev_slot reads as -1, so the first call after the component is created
		// returns 0 and stores the slot.
		int prevSlot = ((NbtComponentAccessor) stack.method_58694(WCItems.I_USE_TIME)).getNbt().method_68083("prev_slot", -1);
		if (islot != prevSlot) {
			class_2487 c = stack.method_58694(WCItems.I_USE_TIME).method_57461();
			c.method_10569("prev_slot", islot);
			class_9279.method_57453(WCItems.I_USE_TIME, stack, c);
			return 0;
		}
		
		int savedUsageTime = ((NbtComponentAccessor) stack.method_58694(WCItems.I_USE_TIME)).getNbt().method_68083("usage_time", 0);
		return savedUsageTime;
	}
	
	public void setPos(class_1799 stack, class_2338 pos) {
		if (stack.method_58694(WCItems.I_USE_TIME) == null) {
			stack.method_57379(WCItems.I_USE_TIME, class_9279.method_57456(new class_2487()));
		}
		((NbtComponentAccessor) stack.method_58694(WCItems.I_USE_TIME)).getNbt().method_10544("pos", pos.method_10063());
	}
	
	// Utils.effectivelyNull marks an unset position
	public class_2338 getEntityPos(class_1799 stack) {
		if (stack.method_58694(WCItems.I_USE_TIME) == null) {
			stack.method_57379(WCItems.I_USE_TIME, class_9279.method_57456(new class_2487()));
		}
		// A missing key defaults to the sentinel's packed value, so both absent and cleared
		// positions give null.
		long packedPos = ((NbtComponentAccessor) stack.method_58694(WCItems.I_USE_TIME)).getNbt().method_68080("pos", Utils.effectivelyNull.method_10063());
		return Utils.effectivelyNull.method_10063() == packedPos ? null : class_2338.method_10092(packedPos);
	}
	
	public void setStartPos(class_1799 stack, class_2338 pos) {
		if (stack.method_58694(WCItems.I_USE_TIME) == null) {
			stack.method_57379(WCItems.I_USE_TIME, class_9279.method_57456(new class_2487()));
		}
		((NbtComponentAccessor) stack.method_58694(WCItems.I_USE_TIME)).getNbt().method_10544("start_pos", pos.method_10063());
	}
	
	public class_2338 getStartPos(class_1799 stack) {
		if (stack.method_58694(WCItems.I_USE_TIME) == null) {
			stack.method_57379(WCItems.I_USE_TIME, class_9279.method_57456(new class_2487()));
		}
		// Uses the same sentinel handling as getEntityPos.
		long packedPos = ((NbtComponentAccessor) stack.method_58694(WCItems.I_USE_TIME)).getNbt().method_68080("start_pos", Utils.effectivelyNull.method_10063());
		return Utils.effectivelyNull.method_10063() == packedPos ? null : class_2338.method_10092(packedPos);
	}
	
	public void setAngle(class_1799 stack, Vector3f dir) {
		if (stack.method_58694(WCItems.I_USE_TIME) == null) {
			stack.method_57379(WCItems.I_USE_TIME, class_9279.method_57456(new class_2487()));
		}
		class_2487 tag = ((NbtComponentAccessor) stack.method_58694(WCItems.I_USE_TIME)).getNbt();
		// A null direction is stored as zeros, which getAngle reads back as null.
		if (dir == null) {
			tag.method_10548("yaw", 0);
			tag.method_10548("pitch", 0);
			tag.method_10548("roll", 0);
			return;
		}
		// The vector's x, y and z are saved under pitch, yaw and roll, and getAngle rebuilds the
		// vector in the same order.
		tag.method_10548("pitch", dir.x);
		tag.method_10548("yaw", dir.y);
		tag.method_10548("roll", dir.z);
	}
	
	// an all-zero angle counts as unset
	public Vector3f getAngle(class_1799 stack) {
		if (stack.method_58694(WCItems.I_USE_TIME) == null) {
			stack.method_57379(WCItems.I_USE_TIME, class_9279.method_57456(new class_2487()));
		}
		class_2487 tag = ((NbtComponentAccessor) stack.method_58694(WCItems.I_USE_TIME)).getNbt();
		float yaw = tag.method_66563("yaw", 0);
		float pitch = tag.method_66563("pitch", 0);
		float roll = tag.method_66563("roll", 0);
		
		if (yaw == 0 && pitch == 0 && roll == 0) return null;
		return new Vector3f(pitch, yaw, roll);
	}
	
}
