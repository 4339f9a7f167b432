/*
 * Block entity for the siren. While the block is powered, it replays the first storm siren sound
 * at high volume on a timer measured in mod time. Each time a sound starts and a tornado is
 * active, nearby villagers are scared.
 */
package net.jaltevia.block.entity;

import java.util.List;

import net.minecraft.class_1646;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3419;
import net.jaltevia.WeatherClassic;
import net.jaltevia.block.SirenBlock;
import net.jaltevia.global.Global;
import net.jaltevia.help.Utils;
import net.jaltevia.misc.TornadoFearing;
import net.jaltevia.registry.WCBlocks;
import net.jaltevia.storm.sound.StormSoundInfo;

public class SirenBlockEntity extends class_2586 {
	
	/**
	 * Starts at 0, so the first powered tick plays at once.
	 */
	private long nextSoundMiliseconds = 0;

	public SirenBlockEntity(class_2338 pos, class_2680 state) {
		super(WCBlocks.SIREN_BLOCK_ENTITY, pos, state);
	}

	public static void tick(class_1937 world, class_2338 pos, class_2680 state, SirenBlockEntity block) {
		if (!state.method_11654(SirenBlock.POWERED)) return;
		if (Global.getCurrentMilisecondsInMod() > block.nextSoundMiliseconds) {
			StormSoundInfo info = WeatherClassic.STORM_SIREN_OLD.getSoundInfos().get(0);
			// The next play is scheduled 850 ms before the current sound ends, so consecutive
			// plays overlap slightly instead of leaving a gap.
			long length = info.getLength() - 850;
			Utils.playSound(null, world, pos, info.getSoundEvent(), class_3419.field_15245, 7.0f, 1.0f);
			block.nextSoundMiliseconds = Global.getCurrentMilisecondsInMod() + length;
			
			// Scaring happens only on ticks where a new sound starts, not on every powered tick.
			if (!Global.tornadoActive()) return;
			// The box is the block's cube grown by 64 blocks on every side.
			class_238 box = (new class_238(pos)).method_1014(64.0D);
            List<class_1646> hearingEntities = world.method_18467(class_1646.class, box);
            
            for (class_1646 villager : hearingEntities) {
            	((TornadoFearing)villager).scare();
            }
		}
	}
	
}
