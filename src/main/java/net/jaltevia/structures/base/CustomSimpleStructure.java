/*
 * Places a structure at one position per start: method_38676 takes the start's X and Z, asks the
 * height query for the surface that getSurfaceType picks, lets getStructureY adjust that height
 * using the biome found there, and returns a stub whose piece callback hands the same context and
 * position to addPieces. Subclasses supply these hooks and a codec.
 */
package net.jaltevia.structures.base;

import com.mojang.serialization.MapCodec;

import java.util.Optional;

import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2470;
import net.minecraft.class_2902;
import net.minecraft.class_3195;
import net.minecraft.class_6626;
import net.minecraft.class_6880;
import net.jaltevia.help.BP;

public abstract class CustomSimpleStructure extends class_3195 {
	public CustomSimpleStructure(class_3195.class_7302 config)
	{
		super(config);
	}

	@Override
	public Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context)
	{
		int posX = context.comp_568().method_8326();
		int posZ = context.comp_568().method_8328();
		int j = context.comp_562().method_18028(posX, posZ, this.getSurfaceType(), context.comp_569(), context.comp_564());
		// The biome lookup takes quarter coordinates, so X, Y and Z are each shifted right by 2;
		// for example X 37 becomes 9.
		j = this.getStructureY(j, context.comp_563().method_38109(posX >> 2, j >> 2, posZ >> 2, context.comp_564().method_42371()));
		class_2338 blockPos = BP.of(posX, j, posZ);
		return Optional.of(new class_3195.class_7150(blockPos, (structurePiecesCollector) -> this.addPieces(structurePiecesCollector, context, blockPos)));
	}

	protected abstract void addPieces(class_6626 structurePiecesCollector, class_3195.class_7149 context, class_2338 blockPos);

	protected abstract class_2902.class_2903 getSurfaceType();

	protected abstract int getStructureY(int y, class_6880<class_1959> biome);

	public abstract MapCodec<? extends CustomSimpleStructure> getCodec();

	public class_2350 adjustDirectionFromRotation(class_2350 dir, class_2470 structureRotation)
	{
		// Directions on the field_11052 axis pass through for any rotation; each of the three
		// named rotations turns the direction by a different method, and any other rotation leaves
		// it as it is.
		if (dir.method_10166() == class_2350.class_2351.field_11052)
		{
			return dir;
		}
		else
		{
			switch (structureRotation)
			{
				case field_11463 -> {
					return dir.method_10170();
				}
				case field_11464 -> {
					return dir.method_10153();
				}
				case field_11465 -> {
					return dir.method_10160();
				}
				default -> {
					return dir;
				}
			}
		}
	}
}
