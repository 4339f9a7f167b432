package net.jaltevia.structures.api;

import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_5321;
import net.minecraft.class_6872;
import net.minecraft.class_7059;
import net.minecraft.class_7924;

/**
 * Helper for creating a StructureSet.
 */
public class StructureSetHelper {
    /**
     * Placement settings that are passed to the structure set as they are.
     */
    private final class_6872 placer;
    private final class_5321<class_3195> structureKey;
    private final class_5321<class_7059> key;

    private StructureSetHelper(class_6872 placer, class_5321<class_3195> structureKey) {
        this.placer = placer;
        this.structureKey = structureKey;
        // The set key reuses the structure's path with "_set" added; the structure key
        // "jaltevia:puzzle_chamber" gives the set "jaltevia:puzzle_chamber_set".
        this.key = createStructureSetKey(structureKey.method_29177().method_12832() + "_set");
    }

    public class_6872 getPlacingData() {
        return placer;
    }

    public class_5321<class_3195> getStructureKey() {
        return structureKey;
    }

    public class_5321<class_7059> getKey() {
        return key;
    }

    public static StructureSetHelper of(class_6872 placer, class_5321<class_3195> structureKey) {
        return new StructureSetHelper(placer, structureKey);
    }

    /**
     * Set keys always use the jaltevia namespace, whatever namespace the structure key has.
     */
    private static class_5321<class_7059> createStructureSetKey(String id) {
        return class_5321.method_29179(class_7924.field_41248, class_2960.method_60655("jaltevia", id));
    }
}
