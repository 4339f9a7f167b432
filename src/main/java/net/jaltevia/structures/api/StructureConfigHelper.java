/*
 * Collects a structure's biome tag, terrain adaptation and per-group spawn entries. of sets the
 * first two, spawns adds entries in a chain, and structureBootstrap reads all three when
 * constructing the structure.
 */
package net.jaltevia.structures.api;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1311;
import net.minecraft.class_1959;
import net.minecraft.class_5483;
import net.minecraft.class_5847;
import net.minecraft.class_6862;

/**
 * Helper object for creating a structure configuration.
 */
public class StructureConfigHelper {
	private final class_6862<class_1959> biomeTag;
	private Map<class_1311, class_5483.class_1964> spawns = new HashMap<>();
	private final class_5847 terrainInteraction;

	private StructureConfigHelper(class_6862<class_1959> biome, class_5847 terrain) {
		this.biomeTag = biome;
		this.terrainInteraction = terrain;
	}

	/**
	 * Adds a spawn entity entry to the structure.
	 * @return <code>this</code>
	 */
	public StructureConfigHelper spawns(class_1311 group, class_5483.class_1964 entry) {
		// Each group holds one entry, so adding the same group again replaces the earlier one.
		this.spawns.put(group, entry);
		return this;
	}

	public class_6862<class_1959> getBiomeTag() {
		return biomeTag;
	}

	public class_5847 getStructureTerrainAdaptation() {
		return terrainInteraction;
	}

	public Map<class_1311, class_5483.class_1964> getSpawns() {
		// The live map is returned, so changes made through it alter this config.
		return spawns;
	}


	public static StructureConfigHelper of(class_6862<class_1959> biome, class_5847 terrain) {
		return new StructureConfigHelper(biome, terrain);
	}
}
