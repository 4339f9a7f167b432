/*
 * Horizontal-facing block with a block entity that can be turned to face the wind. It changes
 * facing in two ways: a player clicking a side face without sneaking, or a scheduled tick that
 * turns it one step clockwise. A rising redstone edge from a neighbor queues that tick. After each
 * turn the block entity recomputes its wind alignment, and while aligned the plain variant emits
 * weak power, stronger during a gale. A server-side ticker drives the block entity's own per-tick
 * logic.
 */
package net.jaltevia.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_10225;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2470;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5819;
import net.jaltevia.WeatherClassic;
import net.jaltevia.block.entity.WindChannelBlockEntity;
import net.jaltevia.global.Global;
import net.jaltevia.help.Utils;
import net.jaltevia.mixin.BlockWithEntityInvoker;
import net.jaltevia.registry.WCBlocks;
import net.jaltevia.registry.WCItems;

import org.jetbrains.annotations.Nullable;

public class WindChannelBlock extends class_2383 implements class_2343 {
    
    public static final MapCodec<WindChannelBlock> CODEC = method_54094(WindChannelBlock::new);
    
    public WindChannelBlock(class_4970.class_2251 settings) {
        super(settings);
    }
    
    @Override
    protected MapCodec<? extends WindChannelBlock> method_53969() {
        return CODEC;
    }
    
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new WindChannelBlockEntity(pos, state);
    }
    
    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // The ticker is returned only on the server and only when the requested type matches the
        // wind channel entity type, so the client does no per-tick work for this block.
        return !world.method_8608() ? BlockWithEntityInvoker.invokeValidateTicker(type, WCBlocks.WIND_CHANNEL_BLOCK_ENTITY, (world1, pos, state1, blockEntity) -> {
            WindChannelBlockEntity.tick(world1, pos, state1, (WindChannelBlockEntity) blockEntity);
        }) : null;
    }
    

    /**
     * Refuse item use while holding a wind vessel, otherwise fall through to the default block action
     */
    @Override
    public class_1269 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
    	// Only the wind vessel is refused. An empty hand or any other stack falls through to the
    	// default block action, which is the face-click rotation below.
    	if (!stack.method_7960() && stack.method_31574(WCItems.WIND_VESSEL)) {
            return class_1269.field_5814;
        }
        return class_1269.field_52423;
    }
    
    /**
     * Main raycast interaction with this block
     */
    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        class_2350 dir = hit.method_17780();

        // No change if same face or up/down
        boolean validDir = dir.method_10166() != class_2350.class_2351.field_11052 && dir != state.method_11654(field_11177);

        // Sneaking or clicking an invalid face does not turn the block. The client returns success
        // early without changing state; the server applies the change.
        if (validDir && !player.method_5715()) {
            if (world.method_8608()) {
                return class_1269.field_5812;
            }

            // The new facing is the clicked side itself, so the channel turns to face the player's
            // click. Unlike the scheduled turn, this uses the default update flags.
            world.method_8501(pos, state.method_11657(field_11177, hit.method_17780()));

            // The weathered variant sounds lower. A random fraction up to one third is added, so
            // the plain channel's pitch ranges from 0.8 up to just under about 1.13.
            float pitch = state.method_27852(WCBlocks.WEATHERED_WIND_CHANNEL) ? 0.3F : 0.8F;
            Utils.playSound(null, world, pos, WeatherClassic.WIND_CHANNEL_VENT, class_3419.field_15245, 0.5F, pitch + player.method_59922().method_43057() / 3F);

            // update internal wind alignment state
            class_2586 blockEntity = world.method_8321(pos);
            if (blockEntity instanceof WindChannelBlockEntity wc) {
                // Alignment is refreshed after the state change so it matches the new facing
                // before the redstone output reads it.
                wc.updateWindAlignmentState();
            }

            return class_1269.field_5812;
        }
        return class_1269.field_5814;
    }
    
    // Rotate clockwise on a scheduled tick
    @Override
    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    	class_2350 dir = state.method_11654(field_11177);
    	// Flag 2 sends the new state to clients without a neighbor update. Each scheduled tick
    	// turns one quarter clockwise, so four ticks bring the block back to its start.
    	world.method_8652(pos, state.method_11657(field_11177, dir.method_10170()), 2);
        
    	Utils.playSound(null, world, pos, WeatherClassic.WIND_CHANNEL_VENT, class_3419.field_15245, 0.5F, 0.8F + world.method_8409().method_43057() / 3.0F);
    	
    	class_2586 blockEntity = world.method_8321(pos);
            if (blockEntity instanceof WindChannelBlockEntity wc) { wc.updateWindAlignmentState(); }
            
    	}
    	
    	@Override
	public class_2680 method_9559(class_2680 state, class_4538 world, class_10225 tickView, class_2338 pos, class_2350 direction, class_2338 neighborPos, class_2680 neighborState, class_5819 random) {
		// check if player has changed redstone state
		if (!world.method_8608()) {
			boolean powered = world.method_49803(pos);
			if (world.method_8321(pos) instanceof WindChannelBlockEntity blockEntity) {
				boolean currentReceivingStatus = blockEntity.isReceivingRedstonePower();
				// Only a rising edge queues a tick, and only if none is queued yet. Going from
				// unpowered to powered schedules a turn one tick later; staying powered or losing
				// power does not.
				if (powered && currentReceivingStatus != powered && !tickView.method_8397().method_8674(pos, state.method_26204())) {
					tickView.method_64310(pos, state.method_26204(), 1);
				}
				// The stored flag is updated every time, including on loss of power, so the next
				// power-on counts as a new rising edge.
				blockEntity.setReceivingRedstonePower(powered);
			}
		}
		// The state is always returned unchanged; any turn happens later, in the scheduled tick.
		return state;
	}
    
    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    	super.method_9515(builder);
        builder.method_11667(field_11177);
        // WIND_STORED ranges from 0 to 4 inclusive.
        builder.method_11667(WIND_STORED);
    }
    
    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(field_11177, rotation.method_10503(state.method_11654(field_11177)));
    }
    
    @Override
    protected boolean method_9506(class_2680 state) {
		// Only the plain wind channel counts as a power source; the weathered variant emits
		// nothing.
		return state.method_27852(WCBlocks.WIND_CHANNEL) ? true : false;
	}

	@Override
	protected int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
		if (!state.method_27852(WCBlocks.WIND_CHANNEL)) return 0;

		// Power is given only when queried with the up direction; every other direction reads 0.
		if (direction != class_2350.field_11036)
			return 0;

		class_2586 blockEntity = world.method_8321(pos);
		if (blockEntity instanceof WindChannelBlockEntity wc && wc.isWindAligned())
			return ((Global.wind.isGale()) ? 14 : 7);
		else
			return 0;
	}

    public static final class_2758 WIND_STORED = class_2758.method_11867("stored", 0, 4);
}
