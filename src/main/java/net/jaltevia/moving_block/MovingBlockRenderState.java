/*
 * Client render state extending class_10017 with the moving block's fields: block state, spin
 * flags, id, a quaternion, and pitch, yaw and roll.
 */
package net.jaltevia.moving_block;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_2680;

import org.joml.Quaternionf;

@Environment(EnvType.CLIENT)
public class MovingBlockRenderState extends class_10017 {
	public class_2680 blockState;
	public boolean shouldSpin;
	public int id;
	public Quaternionf rotationProfile;
	public float pitch;
	public float yaw;
	public float roll;
	public boolean negativeSpin;
}
