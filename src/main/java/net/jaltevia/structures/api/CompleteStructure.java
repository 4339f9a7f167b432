/*
 * Holds one structure's name, class, registry key and config, and later the class_3195 instance
 * that structureBootstrap builds from them. The instance stays null until that bootstrap has
 * succeeded for this entry.
 */
package net.jaltevia.structures.api;

import net.minecraft.class_3195;
import net.minecraft.class_5321;

public class CompleteStructure {
    private final Class<? extends class_3195> structureClass;
    private final class_5321<class_3195> key;
    private final String id;
    private final StructureConfigHelper config;

    private class_3195 struct = null;

    public CompleteStructure(String id, Class<? extends class_3195> structure, class_5321<class_3195> key, StructureConfigHelper config) {
        this.structureClass = structure;
        this.key = key;
        this.id = id;
        this.config = config;
    }

    public Class<? extends class_3195> getStructureClass() {
        return structureClass;
    }

    public class_5321<class_3195> getStructureKey() {
        return key;
    }

    public StructureConfigHelper getStructureConfig() {
        return config;
    }

    public String getId() {
        return id;
    }

    // Only the first created structure is kept
    public void createStructure(class_3195 struct) {
        // A later call with another instance is ignored, so getStructure keeps returning the first
        // one.
        if (this.struct == null) {
            this.struct = struct;
        }
    }

    public class_3195 getStructure() {
        return struct;
    }
}
