// Stand-in for Minecraft's DamageType (intermediary class_8110): plain, for running the mod off the game.
package net.minecraft;

public record class_8110(String msgId, float exhaustion, class_8112 comp_1246) {
}
