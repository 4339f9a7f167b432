/*
 * Keeps one item in a storm infuser block and charges it. On the server, the tick marks the block
 * charged while an item sits inside. It also raises the block's level when a strong enough
 * destructive tornado passes close above. On the client, the tick spins the display and emits
 * coloured dust. When the item is taken out or dropped, the block level sets the item's tier
 * through getChargedStack. The stack reaches clients through a flagged update tag that readData
 * tells apart from saved data.
 */
package net.jaltevia.block.entity;

import com.mojang.serialization.Codec;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_1542;
import net.minecraft.class_156;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5819;
import net.minecraft.class_7225;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.jaltevia.WeatherClassic;
import net.jaltevia.block.StormInfuserBlock;
import net.jaltevia.config.CustomTornadoConfig;
import net.jaltevia.global.Global;
import net.jaltevia.help.Utils;
import net.jaltevia.item.ShockwaveItem;
import net.jaltevia.item.WindCore;
import net.jaltevia.registry.WCBlocks;
import net.jaltevia.registry.WCItems;
import net.jaltevia.storm.TornadoEntity;

import org.jetbrains.annotations.Nullable;

public class StormInfuserBlockEntity extends class_2586 {
	/**
	 * Display angle in degrees, advanced only by the client tick; the previous value is kept so
	 * rendering can blend between the two.
	 */
	private float displayRotation;
	private float prevDisplayRotation;
	/**
	 * Never null: the empty-stack constant stands for "no item", and setStack ignores null.
	 */
	private class_1799 stack = class_1799.field_8037;
	/**
	 * Set when the stack is removed, so the next server tick resets the level to 1 during
	 * discharge.
	 */
	private boolean markForDecharge = false;
	/**
	 * Core flare component value with an empty compound, added to cores once the block level is
	 * above 1.
	 */
	private static final class_9279 EMPTY_FLARE_DATA = class_9279.method_57456(new class_2487());
	
	public StormInfuserBlockEntity(class_2338 pos, class_2680 state) {
        super(WCBlocks.STORM_INFUSER_BLOCK_ENTITY, pos, state);
    }
	
	public float getDisplayRotation() {
		return this.displayRotation;
	}
	
	public float getPreviousDisplayRotation() {
		return this.prevDisplayRotation;
	}
	
	private void rotateDisplay() {
		this.prevDisplayRotation = this.displayRotation;
		// Adds 3 degrees per call and wraps the result to the -180..180 range, so a full turn
		// takes 120 client ticks.
		this.displayRotation = class_3532.method_15393(this.displayRotation + 3);
	}
	
	/**
	 * Must run on the server, because updateForClient casts the world to the server type.
	 */
	public void setStack(class_1799 stack) {
		if (stack == null) {
			return;
		}
		
		this.stack = stack;
		updateForClient();
		this.method_5431();
	}
	
	public void removeStack(@Nullable class_1657 player) {
		if (player != null) {
			class_1799 charged = getChargedStack();
			// Gives the charged stack to the player and drops it at the player only if the
			// inventory cannot take it.
			if (!player.method_7270(charged)) {
				player.method_7328(charged, false);
			}
		}
		
		// Clears the slot after the item is handed out; the tick sees an empty but charged block
		// and discharges it.
		markForDecharge = true;
		this.stack = class_1799.field_8037;
		updateForClient();
		this.method_5431();
	}
	
	public void dropStack() {
		// Returns early on the client and when nothing is held, so a drop is spawned only once, by
		// the server.
		if (this.getStack().method_7960() || this.field_11863.method_8608()) {
			return;
		}
		
		class_5819 random = this.field_11863.method_8409();
		class_243 pos = Utils.convertBlockPosToVec(this.method_11016());
        class_1542 item = new class_1542(class_1299.field_6052, this.method_10997());
        item.method_60949(pos, 0.0F, 0.0F);
        item.method_6979(getChargedStack());
        // Random horizontal speed between -0.1 and 0.1 on X and Z, plus a fixed upward 0.2.
        item.method_18800(
        		(random.method_43057() * (random.method_43056() ? -1 : 1)) * 0.1, 0.2D,
        		(random.method_43057() * (random.method_43056() ? -1 : 1)) * 0.1);
		this.field_11863.method_8649(item);
		
		// Passes no player, so no second copy is handed out while the slot is still cleared and
		// marked for discharge.
		this.removeStack(null);
	}
	
	/**
	 * Items that are neither cores nor shockwaves come back unchanged.
	 */
	private class_1799 getChargedStack() {
		if (isCoreStack()) {
			return getChargedCoreStack();
		} else if (isShockwaveStack()) {
			return getChargedShockwaveStack();
		} else {
			return this.stack;
		}
	}
	
	private class_1799 getChargedCoreStack() {
		// Block LEVEL 1..5 becomes a core tier 0..4, clamped; for example LEVEL 4 gives tier 3.
		int level = this.method_11010().method_11654(StormInfuserBlock.LEVEL) - 1;
		level = class_3532.method_15340(level, 0, 4);
		WindCore.WindCoreLevel coreLvl = WindCore.WindCoreLevel.fromStack(this.stack);
		
		// When the block is below the core's tier, the core keeps its tier and only loses its
		// flare component.
		if (level < coreLvl.getByte()) { // Current stack does not match the double core's level
			this.stack.method_57379(WCItems.CORE_FLARE, null);
			return this.stack; // Return the original stack
		} else if (level == coreLvl.getByte()) { // Current stack matches the double core's level
			class_1799 newStack = coreLvl.asStack();
			class_1799 finalStack = newStack.method_7972(); // Copy base item
			// Moves all components of the held stack onto a single item of the target tier, so
			// custom data survives the change of item.
			finalStack = this.stack.method_56701(newStack.method_7909(), 1); // But use second as this is the original custom data location/stack
			finalStack.method_57379(WCItems.CORE_FLARE, null);
			
			// Takes max damage from the new tier's item and sets damage to 0, so the charged item
			// starts at full durability.
			finalStack.method_57379(class_9334.field_50072, newStack.method_7936()); // Update max damage
			finalStack.method_57379(class_9334.field_49629, 0); // (Dmg of 0 works) reset durability
			
			return finalStack;
		} else {
			// The block's tier is higher, so the core is upgraded; for example a tier-1 core in a
			// LEVEL 4 block leaves as a tier-3 core.
			class_1799 newStack = WindCore.WindCoreLevel.getFromByte((byte) level).asStack();
			class_1799 finalStack = newStack.method_7972(); // Copy base item
			finalStack = this.stack.method_56701(newStack.method_7909(), 1); // But use second as this is the original custom data location/stack
			finalStack.method_57379(WCItems.CORE_FLARE, null);
			
			finalStack.method_57379(class_9334.field_50072, newStack.method_7936()); // Update max damage
			finalStack.method_57379(class_9334.field_49629, 0); // (Dmg of 0 works) reset durability
			
			return finalStack;
		}
	}
	
	/**
	 * Same tier rules as getChargedCoreStack, applied to shockwave items; the flare component is
	 * not touched here.
	 */
	private class_1799 getChargedShockwaveStack() {
		int level = this.method_11010().method_11654(StormInfuserBlock.LEVEL) - 1;
		level = class_3532.method_15340(level, 0, 4);
		WindCore.WindCoreLevel coreLvl = WindCore.WindCoreLevel.fromShockwaveStack(this.stack);
		
		if (level < coreLvl.getByte()) { // Current stack does not match the shockwave's level
			return this.stack; // Return the original stack
		} else if (level == coreLvl.getByte()) { // Current stack matches the shockwave's level
			class_1799 newStack = coreLvl.asShockwaveStack();
			class_1799 finalStack = newStack.method_7972(); // Copy base item
			finalStack = this.stack.method_56701(newStack.method_7909(), 1); // But use second as this is the original custom data location/stack
			finalStack.method_57379(class_9334.field_50072, newStack.method_7936()); // Update max damage
			finalStack.method_57379(class_9334.field_49629, 0); // (Dmg of 0 works) reset durability
			
			return finalStack;
		} else {
			class_1799 newStack = WindCore.WindCoreLevel.getFromByte((byte) level).asShockwaveStack();
			class_1799 finalStack = newStack.method_7972(); // Copy base item
			finalStack = this.stack.method_56701(newStack.method_7909(), 1); // But use second as this is the original custom data location/stack
			finalStack.method_57379(class_9334.field_50072, newStack.method_7936()); // Update max damage
			finalStack.method_57379(class_9334.field_49629, 0); // (Dmg of 0 works) reset durability
			
			return finalStack;
		}
	}
	
	public class_1799 getStack() {
		return this.stack;
	}
	
	/**
	 * Marks this position for resending on the server chunk manager; the world cast fails on a
	 * client world.
	 */
	public void updateForClient() {
		((class_3218)this.field_11863).method_14178().method_14128(this.method_11016());
	}
	
	@Override
	public class_2596<class_2602> method_38235() {
		// The update packet carries the tag from method_16887, not the saved data.
		return class_2622.method_38585(this);
	}
	
	@Override
	protected void method_11007(class_11372 view) {
		super.method_11007(view);
		
		// An empty stack is not written, so reading saved data with no "stack" key leaves the
		// current stack in place.
		if (!this.stack.method_7960()) {
			view.method_71468("stack", class_1799.field_24671, this.stack);
		}
	}
	
	@Override
	protected void method_11014(class_11368 view) {
		super.method_11014(view);
		
		// Update tags carry the flag; the stack is cleared first, so a missing "update_stack"
		// entry means the block is empty on the client.
		if (view.method_71426("updatingStackOnClient", Codec.BOOL).isPresent()) {
			this.stack = class_1799.field_8037;
			view.method_71426("update_stack", class_1799.field_24671).ifPresent(stack -> this.stack = stack);
		} else {
			view.method_71426("stack", class_1799.field_24671).ifPresent(newStack -> 
			{
				// Replaces the stack only when the read stack differs from the held one.
				if (!class_1799.method_7973(newStack, this.stack)) {
					this.stack = newStack;
				}
			});
		}
	}
	
	@Override 
	public class_2487 method_16887(class_7225.class_7874 registryLookup) {
		return class_156.method_654(new class_2487(), nbt -> {
			// Always writes the flag, even with no stack, so clients clear their copy when the
			// item is removed.
			nbt.method_10556("updatingStackOnClient", true);
			
			if (!this.stack.method_7960()) {
				nbt.method_67494("update_stack", class_1799.field_24671, this.stack);
			}
		});
	}
	
	private void spawnChargedParticles(int level) {
		// The tick passes LEVEL - 1, so the clamp keeps the index inside 0..4 of LEVEL_COLORS.
		level = class_3532.method_15340(level, 0, 4);
		
		// Dust of scale 2 at a random point up to 1 block from the centre on X and Z, and 0.2 to
		// 1.2 above the block's base.
		this.field_11863.method_8406(
				new class_2390(StormInfuserBlock.LEVEL_COLORS[level], 2f),
				this.field_11867.method_10263() + 0.5 + (this.field_11863.method_8409().method_43057() * (this.field_11863.method_8409().method_43056() ? -1 : 1)),
				this.field_11867.method_10264() + 0.2 + this.field_11863.method_8409().method_43057(),
				this.field_11867.method_10260() + 0.5 + (this.field_11863.method_8409().method_43057() * (this.field_11863.method_8409().method_43056() ? -1 : 1)),
				0d, 0d, 0d
		);
	}
	
	public boolean isShockwaveStack() { 
		if (this.stack == null) {
			return false;
		}
		return this.stack.method_7909() instanceof ShockwaveItem;
	}
	
	public boolean isCoreStack() {
		if (this.stack == null) {
			return false;
		}
		return this.stack.method_7909() instanceof WindCore;
	}
	
	public static void tick(class_1937 world, class_2338 pos, class_2680 state, StormInfuserBlockEntity block) {
		boolean charged = state.method_11654(StormInfuserBlock.CHARGED);
		int level = state.method_11654(StormInfuserBlock.LEVEL);
		
		if (world.method_8608()) { // Client
			block.rotateDisplay();
			
			// Chance per client tick rises with level: LEVEL 3 gives 0.45, and LEVEL 5 gives 0.75.
			if (charged && world.method_8409().method_43057() < 1f * (level * 0.15)) {
				block.spawnChargedParticles(level - 1);
			}
		} else { // Server
			if (!block.getStack().method_7960()) { // Has stack
				// A newly inserted item switches the block to charged once and plays the insert
				// sounds.
				if (!charged) {
					world.method_8501(pos, state.method_11657(StormInfuserBlock.CHARGED, true));
					Utils.playSound(null, world, pos, WeatherClassic.STORM_INFUSER_INSERT, class_3419.field_15245, 0.7f, 0.8f + (world.method_8409().method_43057() / 3));
					Utils.playSound(null, world, pos, class_3417.field_23116, class_3419.field_15245, 0.2f, 0.8f + (world.method_8409().method_43057() / 3));
				} else {
					// The charging logic runs only when method_75260 is a multiple of 20.
					if (world.method_75260() % 20 == 0) { // Logic tick speed
						// Cores held in a block above level 1 get the empty flare component once,
						// and the change is saved and sent to clients.
						if (level > 1 && block.getStack().method_58694(WCItems.CORE_FLARE) == null && block.isCoreStack()) {
							block.getStack().method_57379(WCItems.CORE_FLARE, EMPTY_FLARE_DATA);
							block.method_5431();
							block.updateForClient();
						}
						
						if (!Global.activeTornadoes.isEmpty()) {
							for (TornadoEntity tornado : Global.activeTornadoes) {
								// Skips tornadoes that are not destructive, spouts, more than 8
								// blocks away horizontally, more than 16 blocks away vertically,
								// or not stronger than the current level.
								if (!tornado.isDestructiveStorm() || tornado.isSpout() || Utils.distanceXZ(tornado.method_24515(), pos) > 8 
										|| Math.abs(pos.method_10264() - tornado.method_23320()) > 16 || tornado.getTornadoType() + 1 <= level) {
									continue; // If the tornado is not above this, not even close to us, or not stronger than our current level
								}
								
								int tl = tornado.getTornadoType() + 1; // Level of tornado in block form
								if (tl > 5) {
									// Tornado types above 4 take their level from the configured
									// pull type, plus 1.
									tl = CustomTornadoConfig.getPullType(false) + 1;
								}
								// Keeps the level inside the 1..5 range of LEVEL after the config
								// value is used.
								tl = class_3532.method_15340(tl, 1, 5); // The clamp is needed, see above
								if (tl <= level) {
									continue;
								}
								class_2680 nState = state.method_11657(StormInfuserBlock.LEVEL, tl);
								
								world.method_8501(pos, nState);
								Utils.playSound(null, world, pos, class_3417.field_14896.comp_349(), class_3419.field_15245, 5.0f, 1.0f);
								// Marks the level change with a thunder sound and a lightning bolt
								// at the block above.
								class_1538 lightning = new class_1538(class_1299.field_6112, world); // Spawn a lightning bolt on top
								lightning.method_5725(pos.method_10084(), 0.0f, 0.0f);
								world.method_8649(lightning);
								
								if (tl >= 5 && block.isCoreStack()) { // If tornado level (in block form) is EF5
									// The box reaches 86 blocks horizontally and 64 vertically
									// from the block; every player inside it triggers the
									// criterion.
									for (class_1657 player : Utils.getPlayersIn(world, new class_238(pos).method_1009(86, 64, 86))) {
										WeatherClassic.STORM_INFUSE.trigger((class_3222) (Object) player, nState); // Advancement
									}
								}
								
								// Only the first qualifying tornado raises the level on each logic
								// pass.
								break;
							}
						}
					}
				}
			} else { // No stack
				if (charged) { // Stack is gone, discharge
					class_2680 deadState = state.method_11657(StormInfuserBlock.CHARGED, false);
					
					// Only a removal, and not some other loss of the stack, resets the level to 1
					// with the extra sound.
					if (block.markForDecharge && level > 1) {
						deadState = deadState.method_11657(StormInfuserBlock.LEVEL, 1);
						Utils.playSound(null, world, pos, class_3417.field_23117.comp_349(), class_3419.field_15245, 1.0f, 1.2f + (world.method_8409().method_43057() / 3));
					}
					
					world.method_8501(pos, deadState);
					Utils.playSound(null, world, pos, WeatherClassic.STORM_INFUSER_INSERT, class_3419.field_15245, 0.7f, 0.3f + (world.method_8409().method_43057() / 3));
				}
			}
		}
	}
}
