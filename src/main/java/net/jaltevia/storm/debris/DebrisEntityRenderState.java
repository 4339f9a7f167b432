/*
 * Client-only holder with public mutable fields and no logic: one debris entity's block state,
 * spin, worm and negative-spin flags, id, rotation quaternion, pitch, yaw, roll and fake angles.
 */
package net.jaltevia.storm.debris;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_2680;

import org.joml.Quaternionf;

@Environment(EnvType.CLIENT)
public class DebrisEntityRenderState extends class_10017 {
    public class_2680 blockState;
    public boolean shouldSpin;
    public int id;
    public Quaternionf rotationProfile;
    public float pitch;
    public float yaw;
    public float roll;
    public boolean negativeSpin;
    public boolean worm;
    public float fakeYaw;
    public float fakePitch;
}
