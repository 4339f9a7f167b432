/*
 * Defines a block with a block entity that, when set off, pushes nearby living entities away from
 * its center and creates a blast there through the static dispel. Three paths set it off.
 * method_9586 does so when it receives an explosion. method_9576 does so for a player who passes
 * its checks. method_9559 does so when a neighboring fluid state is non-empty, and in that case it
 * also schedules a tick after 3 ticks; method_9588 then calls method_22352 on the block's own
 * position. method_9567 runs method_9559 once per direction at placement. None of the calls here
 * pass inTornado as true.
 */
package net.jaltevia.block;

import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.class_10225;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3489;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5362;
import net.minecraft.class_5558;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.minecraft.class_9749;
import net.jaltevia.WeatherClassic;
import net.jaltevia.block.entity.TornadoDispellerBlockEntity;
import net.jaltevia.help.Utils;
import net.jaltevia.mixin.BlockWithEntityInvoker;
import net.jaltevia.registry.WCBlocks;

import org.jetbrains.annotations.Nullable;

public class TornadoDispellerBlock extends class_2248 implements class_2343
{
	/**
	 * Built by method_54094 from the settings-only constructor; method_53969 returns it.
	 */
	public static final MapCodec<TornadoDispellerBlock> CODEC = method_54094(TornadoDispellerBlock::new);

	public TornadoDispellerBlock(class_4970.class_2251 settings)
	{
		super(settings);
	}

	@Override
	public MapCodec<? extends TornadoDispellerBlock> method_53969()
	{
		return CODEC;
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state)
	{
		return new TornadoDispellerBlockEntity(pos, state);
	}

	@Nullable
	@Override
	public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type)
	{
		// A ticker is returned only where world.method_8608() is false; elsewhere the result is
		// null. The lambda casts the block entity to TornadoDispellerBlockEntity before handing it
		// to the static tick.
		return !world.method_8608() ? BlockWithEntityInvoker.invokeValidateTicker(type,
			WCBlocks.TORNADO_DISPELLER_BLOCK_ENTITY, (world1, pos, state1, blockEntity) -> TornadoDispellerBlockEntity.tick(world1, pos, state1, (TornadoDispellerBlockEntity)blockEntity)) : null;
	}

	@Override
	public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random)
	{
		// Two particles per call. Each axis gets a magnitude of method_43057() times 0.3 with a
		// sign from method_43056(). For example, 0.5 with a negative sign puts the particle 0.35
		// from the block's lower corner on that axis.
		for(int i = 0; i < 2; i++)
		{
			float rx = random.method_43057() * 0.3F * (random.method_43056() ? -1 : 1);
			float ry = random.method_43057() * 0.3F * (random.method_43056() ? -1 : 1);
			float rz = random.method_43057() * 0.3F * (random.method_43056() ? -1 : 1);
			world.method_8406(class_2398.field_11204, pos.method_10263() + 0.5 + rx, pos.method_10264() + 0.5 + ry, pos.method_10260() + 0.5 + rz, 0, 0, 0);
		}
	}

	@Override
	public boolean method_9533(class_1927 explosion)
	{
		// Returns false for every explosion, whatever its source.
		return false;
	}

	@Override
	public void method_9586(class_3218 world, class_2338 pos, class_1927 explosion)
	{
		// Because inTornado is false, dispel skips the 10-tick gate and always reaches the blast.
		dispel(world, pos, false);
		Utils.playSound(null, world, pos, class_3417.field_49045, class_3419.field_15245, 1, 0.8f +  world.method_8409().method_43057() * 0.4f);
	}

	@Override
	public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player)
	{
		// Three conditions must all hold: method_8608() is false, the main-hand stack is not in
		// the tag class_3489.field_42614, and Utils.inInvalidMode(player) is false. The super call
		// below runs in every case.
		if(!world.method_8608() && !(player.method_5998(class_1268.field_5808).method_31573(class_3489.field_42614)) && !Utils.inInvalidMode(player))
		{
			dispel((class_3218)world, pos, false);
			Utils.playSound(null, world, pos, class_3417.field_49045, class_3419.field_15245, 1, 0.8f + world.method_8409().method_43057() * 0.4f);
		}
		return super.method_9576(world, pos, state, player);
	}

	@Override
	public class_2680 method_9559(class_2680 state, class_4538 world, class_10225 tickView, class_2338 pos, class_2350 direction, class_2338 neighborPos, class_2680 neighborState, class_5819 random)
	{
		if(!world.method_8608())
		{
			 // Any adjacent fluid sets the dispeller off and schedules its removal
			 if(!world.method_8320(neighborPos).method_26227().method_15769())
			 {
				 dispel((class_3218)world, pos, false);
				 // The delay of 3 gives the dispel a few ticks before method_9588 calls
				 // method_22352 on this position.
				 tickView.method_64310(pos, state.method_26204(), 3);
			 }
			 else if(world.method_8320(neighborPos).method_27852(class_2246.field_10379))
			 {
				 // When the neighbor is class_2246.field_10379, all six sides are scanned. Each
				 // side with a non-empty fluid triggers its own dispel and its own schedule call.
				 for(class_2350 dir : class_2350.values())
				 {
					 if(!world.method_8320(pos.method_10093(dir)).method_26227().method_15769())
					 {
						 dispel((class_3218)world, pos, false);
						 tickView.method_64310(pos, state.method_26204(), 3);
					 }
				 }
			 }
		}
		// The state is returned unchanged on every path, so this method only reacts to neighbors.
		return state;
	}

	@Override
	protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random)
	{
		world.method_22352(pos, false);
		Utils.playSound(null, world, pos, class_3417.field_46938, class_3419.field_15245, 1, 0.8f + world.method_8409().method_43057() * 0.4f);
	}

	@Override
	public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack)
	{
		// The scan stops after the first side whose fluid is non-empty. The direction order comes
		// from class_2350.values().
		for(class_2350 dir : class_2350.values())
		{
			class_2680 dirState = world.method_8320(pos.method_10093(dir));
			// world is passed as both the world and the tick view. Because method_9559 returns its
			// input state, method_8501 writes back the same state.
			world.method_8501(pos, this.method_9559(state, world, world, pos, dir, pos.method_10093(dir), dirState, world.method_8409()));
			if(!dirState.method_26227().method_15769()) break;
		}
	}

	public static void dispel(class_3218 world, class_2338 pos, boolean inTornado)
	{
		// Push nearby living entities away from the block center
		List<class_1297> ents = world.method_8333(null, new class_238(pos).method_1014(5), class_1297::method_5709);
		for(class_1297 entity : ents)
		{
			class_1309 living = (class_1309)entity;
			if(Utils.canSeeFair(living, pos) && !Utils.isWindImmuneMob(living))
			{
				// The vector runs from the block center to method_73189() raised by 1, is
				// normalized, and is scaled to 1.2 horizontally and 1.8 vertically. Example: an
				// entity offset by (3, -0.5, 0) becomes (3, 0.5, 0); normalizing gives about
				// (0.986, 0.164, 0), which scales to about (1.18, 0.30, 0).
				class_243 v = living.method_73189().method_1031(0, 1, 0).method_1020(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5)).method_1029().method_18805(1.2, 1.8, 1.2);
				living.method_18800(v.field_1352, v.field_1351, v.field_1350);
				// field_6037 is set only for entities where method_31747() is true.
				if(living.method_31747()) living.field_6037 = true;
			}
		}
		if(inTornado)
		{
			// Magnitudes come from method_8409().method_43048 with bounds of 8, 12 and 8. Signs
			// come from world.field_9229, so the two draws use separate generators.
			int xx = pos.method_10263() + world.method_8409().method_43048(8) * (world.field_9229.method_43056() ? -1 : 1);
			int yy = pos.method_10264() + world.method_8409().method_43048(12) * (world.field_9229.method_43056() ? -1 : 1);
			int zz = pos.method_10260() + world.method_8409().method_43048(8) * (world.field_9229.method_43056() ? -1 : 1);
			world.method_65096(class_2398.field_47494, xx, yy, zz, 0, 0, 0, 0, 0);
			// Inside a tornado the burst only fires every 10 ticks
			if(world.method_75260() % 10 != 0) return;
		}
		Utils.playSound(null, world, pos, WeatherClassic.BLOCK_LAUNCHER, class_3419.field_15245, 4, 0.8f + world.method_8409().method_43057() * 0.4f);
		// The Optional holds 0 when inTornado is true and 2 otherwise. The tag
		// class_3481.field_49051 is looked up in registry class_7923.field_41175.
		class_5362 behavior = new class_9749(true, true, Optional.of(inTornado ? 0 : 2f), class_7923.field_41175.method_46733(class_3481.field_49051).map(Function.identity()));
		// The blast is centered on the block with strength 3, and neither entity argument is set.
		world.method_8454(null, null, behavior, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 3f, false, class_1937.class_7867.field_51779, class_2398.field_49139, class_2398.field_49140, Utils.EXPLOSION_BLOCK_PARTICLES_COPY, class_3417.field_49044);
	}
}
