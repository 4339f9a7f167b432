// Stand-in for Minecraft's ParticlesMode (intermediary class_4066): plain, for running the mod off the game; the two reduced modes the mod tests for.
package net.minecraft;

public enum class_4066 {
    field_18198,
    field_18199
}
