/*
 * Structure piece that remembers a rotation, a placement position and the name of the NBT template
 * to place. It is built either fresh, where the bounding box is recomputed for the rotation, or
 * from saved NBT, where the name and position are read back from the keys that method_14943
 * writes. At generation it runs onGeneration, builds placement data from the rotation and the
 * subclass processors, and passes that data to getAndPlaceNbt along with the fill block and any
 * block entity data. Placement is skipped and an error logged if the name or position is missing.
 */
package net.jaltevia.structures.base;

import java.util.List;

import net.minecraft.class_1923;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2470;
import net.minecraft.class_2487;
import net.minecraft.class_2794;
import net.minecraft.class_3341;
import net.minecraft.class_3418;
import net.minecraft.class_3491;
import net.minecraft.class_3492;
import net.minecraft.class_3773;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_6625;
import net.jaltevia.WeatherClassic;
import net.jaltevia.help.BP;
import net.jaltevia.help.Utils;
import net.jaltevia.structures.api.NbtStructureAccessor;
import net.jaltevia.structures.api.StructureBlockEntityData;

import org.jetbrains.annotations.Nullable;

public abstract class CustomSimpleStructurePiece extends class_3418 implements NbtStructureAccessor
{
	private final class_2470 rotate;
	private final class_2338 placementPos;
	private final String nbtName;
	private StructureBlockEntityData[] blockEntityData;

	public CustomSimpleStructurePiece(class_3773 type, class_2338 pos, int xSize, int ySize, int zSize, class_2470 rotation, String nbtName)
	{
		super(type, pos.method_10263(), pos.method_10264(), pos.method_10260(), xSize, ySize, zSize, Utils.directionFromBlockRotation(rotation));
		this.blockEntityData = new StructureBlockEntityData[0];
		this.rotate = rotation;
		this.nbtName = nbtName;
		this.placementPos = pos;
		// This runs after super so that the initial box exists; its Y bounds are kept and only X
		// and Z are replaced.
		this.field_15315 = createAdjustedBoxForBlockRotation(pos, rotation, xSize, ySize, zSize, field_15315);
	}

	protected CustomSimpleStructurePiece(class_3773 type, class_2487 nbt)
	{
		super(type, nbt);
		this.readCustomNbt(nbt);
		// The rotation has no key of its own; it is recovered from the facing that the base class
		// saved.
		this.rotate = Utils.blockRotationFromDirection(this.method_14934());
		if(nbt.method_10545("nbtStructureName") && nbt.method_10558("nbtStructureName").isPresent())
		{
			this.nbtName = nbt.method_10558("nbtStructureName").get();
		}
		else
		{
			this.nbtName = null;
		}

		if(nbt.method_10545("pX") && nbt.method_10545("pY") && nbt.method_10545("pZ"))
		{
			this.placementPos = Utils.readBlockPosForNbt(nbt, "p");
		}
		else
		{
			// Without saved pX, pY and pZ, the position falls back to the box corner read by
			// method_35415/16/17, or to null if there is no box, which makes validForPlacement
			// false.
			if(this.field_15315 != null)
			{
				this.placementPos = BP.of(this.field_15315.method_35415(), this.field_15315.method_35416(), this.field_15315.method_35417());
			}
			else
			{
				this.placementPos = null;
			}
		}
	}

	@Override
	protected void method_14943(class_6625 context, class_2487 nbt) {
		super.method_14943(context, nbt);
		// The name and the position are written together and only when both are set, so a reload
		// finds all the keys or none; writeCustomNbt runs either way.
		if(this.validForPlacement())
		{
			nbt.method_10582("nbtStructureName", this.nbtName);
			nbt.method_10569("pX", this.placementPos.method_10263());
			nbt.method_10569("pY", this.placementPos.method_10264());
			nbt.method_10569("pZ", this.placementPos.method_10260());
		}
		this.writeCustomNbt(nbt);
	}

	protected boolean validForPlacement()
	{
		return this.placementPos != null && this.nbtName != null;
	}

	@Override
	public void method_14931(class_5281 world, class_5138 structureAccessor, class_2794 chunkGenerator, class_5819 random, class_3341 chunkBox, class_1923 chunkPos, class_2338 pivot)
	{
		if(!this.validForPlacement())
		{
			WeatherClassic.LOGGER.error("Could not retrieve NBT structure data.");
			return;
		}

		// onGeneration runs before anything is placed and receives the stored placement position,
		// not the pivot.
		this.onGeneration(world, random, chunkBox, chunkPos, this.placementPos);
		class_3492 structurePlacementData = new class_3492();
		structurePlacementData.method_15123(this.rotate);

		// A null processor list just means that no processors are added.
		if(this.getProcessors() != null)
		{
			for(class_3491 processor : this.getProcessors())
			{
				structurePlacementData.method_16184(processor);
			}
		}
		this.getAndPlaceNbt(world, this.placementPos, pivot, structurePlacementData, this.nbtName, this.getDownwardFillBlock(), this.blockEntityData);
	}

	@Nullable
	public abstract class_2248 getDownwardFillBlock();

	public abstract List<class_3491> getProcessors();

	/**
	 * This replaces the empty array that the fresh constructor sets; whatever is set here goes to
	 * each later placement.
	 */
	public void setupBlockEntityData(StructureBlockEntityData... datas)
	{
		this.blockEntityData = datas;
	}

	protected abstract void onGeneration(class_5281 world, class_5819 random, class_3341 chunkBox, class_1923 chunkPos, class_2338 pos);

	protected abstract void writeCustomNbt(class_2487 nbt);

	protected abstract void readCustomNbt(class_2487 nbt);

	/**
	 * Example with pos (10, 64, 20), width 5 and depth 3: field_11465 gives X 10..14 and Z 18..20,
	 * field_11463 gives X 6..10 and Z 20..22, and field_11464 gives X 6..10 and Z 18..20. Y always
	 * comes from initialBox, and any other rotation returns initialBox unchanged.
	 */
	protected static class_3341 createAdjustedBoxForBlockRotation(class_2338 pos, class_2470 rotation, int width, int height, int depth, class_3341 initialBox)
	{
		switch (rotation) {
			case field_11465 -> {
				return new class_3341(pos.method_10263(), initialBox.method_35416(), pos.method_10260() - depth + 1, pos.method_10263() + width - 1, initialBox.method_35419(), pos.method_10260());
			}
			case field_11463 -> {
				return new class_3341(pos.method_10263() - width + 1, initialBox.method_35416(), pos.method_10260(), pos.method_10263(), initialBox.method_35419(), pos.method_10260() + depth - 1);
			}
			case field_11464 -> {
				return new class_3341(pos.method_10263() - width + 1, initialBox.method_35416(), pos.method_10260() - depth + 1, pos.method_10263(), initialBox.method_35419(), pos.method_10260());
			}
			default -> {
				return initialBox;
			}
		}
	}
}
