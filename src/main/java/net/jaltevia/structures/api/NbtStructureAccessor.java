package net.jaltevia.structures.api;

import java.util.Optional;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2470;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_5425;
import net.jaltevia.WeatherClassic;
import net.jaltevia.help.Utils;

import org.jetbrains.annotations.Nullable;

public interface NbtStructureAccessor {

	/**
	 * Loads a structure template and places it into the provided <code>world</code> at position <code>pos</code>.<br/>
	 * Each structure has an identifier in the form of <code>jaltevia:[name]</code>.
	 * 
	 * @return If the structure was able to be found and was loaded into the world.
	 */
	public default boolean getAndPlaceNbt(class_5425 world, class_2338 pos, class_2338 pivot, class_3492 data, String structure, @Nullable class_2248 fillDownBlock, StructureBlockEntityData... blockEntDatas) {
		// Templates are read through the server world's template manager, so this needs a
		// server-side world.
		var templateManager = world.method_8410().method_14183();
		var structureId = class_2960.method_60655("jaltevia", structure);

		Optional<class_3499> templateOptional = templateManager.method_15094(structureId);

		if (templateOptional.isPresent()) {
			var template = templateOptional.get();
			// Blocks go one below pos, and the bounding box is taken at the same position so it
			// matches the placed blocks.
			var b1 = pos.method_10074();

			// Flag 2 sends block updates to clients without notifying neighbouring blocks.
			template.method_15172(world, b1, pivot, data, world.method_8409(), 2);
			var box = template.method_16187(data, b1);

			// Fill blocks down based on bounding box's min y
			if (fillDownBlock != null) {
				var mutable = box.method_22874().method_25503();

				for (int xx = box.method_35415(); xx < box.method_35418() + 1; xx++) {
					for (int zz = box.method_35417(); zz < box.method_35420() + 1; zz++) {
						// Fills at most 63 blocks below the box's min y in each column.
						for (int yy = 1; yy < 64; yy++) {
							mutable.method_10103(xx, box.method_35416() - yy, zz);
							// Stops the column when the block just under the box can be passed
							// through, when solid ground is reached, or when yy is below the
							// world's bottom y.
							if (yy == 1 && Utils.canPassThrough(world, mutable.method_10084()) || !Utils.canPassThrough(world, mutable) || yy < world.method_31607()) break;
							world.method_8652(mutable, fillDownBlock.method_9564(), 16);
						}
					}
				}
			}

			// Fill block entities as needed
			for (var blockEntData : blockEntDatas) {
				// Searches within radius 1 of pos; only entities inside the template's box are
				// passed to the action.
				var blockEntities = Utils.getBlockEntities(world, pos, 1, blockEntData.getType(), (entity) -> {
					if (blockEntData.getAdditionalPredicate() != null && !blockEntData.getAdditionalPredicate().test(entity)) return false;
					return box.method_14662(entity.method_11016());
				});
				for (class_2586 blockEntity : blockEntities) blockEntData.getAction().accept(blockEntity, world);
			}

			return true;

		} else {
			WeatherClassic.LOGGER.error("Failed to load structure: " + structureId);
		}

		return false;
	}

	/**
	 * Vertical directions are returned unchanged; horizontal ones are turned to follow the
	 * rotation.
	 */
	static class_2350 adjustDirectionFromRotation(class_2350 dir, class_2470 structureRotation) {
		if (dir.method_10166() == class_2350.class_2351.field_11052) return dir;
		return switch (structureRotation) {
			case field_11465 -> dir.method_10160();
			case field_11463 -> dir.method_10170();
			case field_11464 -> dir.method_10153();
			default -> dir;
		};
	}
}
