// Stand-in for Minecraft's FeatureSet (intermediary class_7699): plain, for running the mod off the game; a set of feature names.
package net.minecraft;

import java.util.Set;

public class class_7699 {
    private final Set<String> features;

    public class_7699(Set<String> features) { this.features = Set.copyOf(features); }

    @Override public String toString() { return "FeatureSet" + features; }
}
