/*
 * Structure processor that randomly weathers blocks of certain types as a template is placed, with
 * per-block odds set by the chance value from its codec. Each block is checked against four groups
 * of block types. A matching block that passes the chance roll is either replaced by field_10124
 * or swapped for a counterpart that keeps its shape properties, and every other block passes
 * through unchanged. method_16772 ties the processor to the TUFF_WEATHERING type that
 * WCStructureProcessors registers.
 */
package net.jaltevia.structures.processor;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2482;
import net.minecraft.class_2510;
import net.minecraft.class_2544;
import net.minecraft.class_2680;
import net.minecraft.class_2760;
import net.minecraft.class_2771;
import net.minecraft.class_3491;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_3828;
import net.minecraft.class_4538;
import net.minecraft.class_4778;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

public class TuffWeatheringStructureProcessor extends class_3491 {
	/**
	 * A missing "chance" field decodes as 0.0.
	 */
	public static final MapCodec<TuffWeatheringStructureProcessor> CODEC = RecordCodecBuilder.mapCodec((instance) -> {
		return instance.group(Codec.FLOAT.fieldOf("chance").orElse(0.0F).forGetter((processor) -> {
			return processor.chance;
		})).apply(instance, TuffWeatheringStructureProcessor::new);
	});
	private final float chance;

	public TuffWeatheringStructureProcessor(float chance)
	{
		this.chance = chance;
	}

	@Nullable
	public class_3499.class_3501 method_15110(class_4538 world, class_2338 pos, class_2338 pivot, class_3499.class_3501 originalBlockInfo, class_3499.class_3501 currentBlockInfo, class_3492 data)
	{
		class_5819 random = data.method_15115(currentBlockInfo.comp_1341());
		class_2680 blockState = currentBlockInfo.comp_1342();
		class_2338 blockPos = currentBlockInfo.comp_1341();
		class_2680 blockState2 = null;
		// First group: field_47035, field_47030 and field_47039 become field_10124 when the roll
		// is below chance.
		if (!blockState.method_27852(class_2246.field_47035) && !blockState.method_27852(class_2246.field_47030) && !blockState.method_27852(class_2246.field_47039)) {
			if (!blockState.method_27852(class_2246.field_47036) && !blockState.method_27852(class_2246.field_47031)) {
				if (!blockState.method_27852(class_2246.field_47037) && !blockState.method_27852(class_2246.field_47032)) {
					// Fourth group: the chance roll is part of the condition, and the replacement
					// field_47029 copies field_11717 and the four field_558xx properties from the
					// old state.
					if ((blockState.method_27852(class_2246.field_47038) || blockState.method_27852(class_2246.field_47033)) && random.method_43057() < this.chance) {
						blockState2 = class_2246.field_47029.method_9564()
								.method_11657(class_2544.field_11717, (Boolean)blockState.method_11654(class_2544.field_11717))
								.method_11657(class_2544.field_55816, (class_4778)blockState.method_11654(class_2544.field_55816))
								.method_11657(class_2544.field_55815, (class_4778)blockState.method_11654(class_2544.field_55815))
								.method_11657(class_2544.field_55817, (class_4778)blockState.method_11654(class_2544.field_55817))
								.method_11657(class_2544.field_55818, (class_4778)blockState.method_11654(class_2544.field_55818));
					}
				}
				else {
					class_2350 direction = blockState.method_11654(class_2510.field_11571);
					class_2760 blockHalf = blockState.method_11654(class_2510.field_11572);
					// This uses the same two-roll scheme as the slab branch, but the replacement
					// keeps the half and facing read above.
					if (random.method_43057() < this.chance) {
						// The property calls bind only to the field_47028 state; the field_10124
						// branch takes its default state.
						blockState2 = random.method_43057() < 0.25f ? class_2246.field_10124.method_9564() : class_2246.field_47028.method_9564()
								.method_11657(class_2510.field_11572, blockHalf)
								.method_11657(class_2510.field_11571, direction);
					}
				}
			}
			else {
				class_2771 slabType = blockState.method_11654(class_2482.field_11501);
				// Two rolls decide the result. With chance 0.4, a first roll of 0.3 passes; a
				// second roll of 0.1, below 0.25, then gives field_10124, while 0.6 gives
				// field_47027 with the same slabType. Overall, field_10124 comes out with odds 0.4
				// × 0.25 = 0.1.
				if (random.method_43057() < this.chance) {
					blockState2 = random.method_43057() < 0.25f ? class_2246.field_10124.method_9564() : class_2246.field_47027.method_9564().method_11657(class_2482.field_11501, slabType);
				}
			}
		} else if (random.method_43057() < this.chance) {
			blockState2 = class_2246.field_10124.method_9564();
		}

		// A replaced block keeps its position and the comp_1343 component of the current info.
		return blockState2 != null ? new class_3499.class_3501(blockPos, blockState2, currentBlockInfo.comp_1343()) : currentBlockInfo;
	}

	protected class_3828<?> method_16772() {
		return WCStructureProcessors.TUFF_WEATHERING;
	}
}
