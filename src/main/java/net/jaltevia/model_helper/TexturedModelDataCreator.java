/*
 * Turns a list of ModelRenderer parts and their child links into a textured model data object by
 * building the part tree one level at a time. The first pass attaches every part in the given list
 * directly to the root. Each later pass attaches the children collected on the previous pass under
 * each previous-level part that lists them. The loop stops after the first level in which no part
 * has children, and the tree is then wrapped with the stored texture size.
 */
package net.jaltevia.model_helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;

@Environment(EnvType.CLIENT)
public class TexturedModelDataCreator {
	ArrayList<ModelRenderer> partList = new ArrayList<>();
	/**
	 * Links each part data built on the current level to the ModelRenderer it came from, so the
	 * next pass can find which built parents list a given child.
	 */
	Map<class_5610,ModelRenderer> partDataMap = new HashMap<>();
	int textureHeight;
	int textureWidth;
	public TexturedModelDataCreator(ArrayList<ModelRenderer> list,int textureWidth, int textureHeight) {
		this.partList = list;
		this.textureHeight = textureHeight;
		this.textureWidth = textureWidth;
	}

	public class_5607 getTMD() {
		class_5609 modelData = new class_5609();
		class_5610 rootPartData = modelData.method_32111();
		boolean stopGeneratingChildren = false;
		boolean firstBase = true;
		while (!stopGeneratingChildren) {
			boolean noMoreChildren = true;
			ArrayList<ModelRenderer> replacementPartList = new ArrayList<>();
			Map<class_5610,ModelRenderer> replacementPartDataMap = new HashMap<>();
			for (ModelRenderer basePart : partList) {
				// Any part in the constructor's list is attached straight under the root, whether
				// or not some other part also lists it as a child.
				if (firstBase) {
					class_5606 cubes = class_5606.method_32108();
					for (CubeData data : basePart.cubes) {
						// Each box keeps its own UV offset and mirror flag, and a dilation of zero
						// or less uses the shared class_5605 constant instead of a new instance.
						cubes.method_32101(data.getU(), data.getV()).method_32106(data.getMirror()).method_32098(data.getA(),data.getB(),data.getC(),data.getD(),data.getE(),data.getF(), data.getDilation() > 0 ? new class_5605(data.getDilation()) : class_5605.field_27715);
					}
					class_5610 basePartData = rootPartData.method_32117(basePart.name, cubes, class_5603.method_32091((float) basePart.pivot.field_1352, (float) basePart.pivot.field_1351, (float) basePart.pivot.field_1350, basePart.rotateAngleX, basePart.rotateAngleY, basePart.rotateAngleZ));
					replacementPartDataMap.put(basePartData, basePart);
				} else
				for (class_5610 partData : partDataMap.keySet()) {
					if (partDataMap.get(partData).children.contains(basePart)) {
						//can build a child, so build it
						class_5606 cubes = class_5606.method_32108();
						for (CubeData data : basePart.cubes) {
							cubes.method_32101(data.getU(), data.getV()).method_32106(data.getMirror()).method_32098(data.getA(),data.getB(),data.getC(),data.getD(),data.getE(),data.getF(), data.getDilation() > 0 ? new class_5605(data.getDilation()) : class_5605.field_27715);
						}
						class_5610 basePartData = partData.method_32117(basePart.name, cubes, class_5603.method_32091((float) basePart.pivot.field_1352, (float) basePart.pivot.field_1351, (float) basePart.pivot.field_1350, basePart.rotateAngleX, basePart.rotateAngleY, basePart.rotateAngleZ));
						replacementPartDataMap.put(basePartData, basePart);
					}
				}
				// Children are queued for the next pass once per part that lists them, and any
				// part with children keeps the loop going.
				if (!basePart.children.isEmpty()) {
					noMoreChildren = false;
					for (ModelRenderer child : basePart.children) {
						replacementPartList.add(child);
					}
				}
			}
			// Example: A has child B, and B has child C. Pass one builds A and queues B. Pass two
			// builds B under A and queues C. Pass three builds C under B, finds no children and
			// stops.
			if (noMoreChildren) stopGeneratingChildren = true; else {
				partList = replacementPartList;
				partDataMap = replacementPartDataMap;
				firstBase = false;
			}
		}
		// Width is passed before height, the reverse of the constructor's field assignments.
		return class_5607.method_32110(modelData,this.textureWidth,this.textureHeight);
	}
}
