/*
 * Client-only render state extending class_11954 that carries a nullable item render state, a
 * rotation in degrees and a class_243 offset; it holds data only.
 */
package net.jaltevia.block;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10428;
import net.minecraft.class_11954;
import net.minecraft.class_243;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class ItemContainerBlockEntityRenderState extends class_11954 {
	@Nullable public class_10428 displayItemStackState;
	public float displayRotationDegrees;
	public class_243 offset;
}
