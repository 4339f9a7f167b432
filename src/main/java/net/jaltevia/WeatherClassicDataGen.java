/*
 * Data-generation entry point that creates one pack and adds providers for block, entity and item
 * tags, structures, structure sets, loot tables and advancements, all written into that pack.
 * buildRegistry registers WCStructures bootstrap callbacks for two registry keys, one for
 * structures and one for structure sets, so generation can draw on those entries.
 */
package net.jaltevia;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_7877;
import net.minecraft.class_7924;
import net.jaltevia.registry.WCBlocks;
import net.jaltevia.registry.WCEntities;
import net.jaltevia.registry.WCItems;
import net.jaltevia.structures.WCStructures;
import net.jaltevia.structures.provider.WeatherClassicStructureProvider;
import net.jaltevia.structures.provider.WeatherClassicStructureSetProvider;

public class WeatherClassicDataGen implements DataGeneratorEntrypoint {

    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
        // Every provider below is added to this single pack, so all generated output shares one
        // destination.
        FabricDataGenerator.Pack data = fabricDataGenerator.createPack();

        data.addProvider(WCBlocks.WeatherClassicBlockTagsProvider::new);
        data.addProvider(WCEntities.WeatherClassicEntityTypeTagsProvider::new);
        data.addProvider(WCItems.WeatherClassicItemTagsProvider::new);
        data.addProvider(WeatherClassicStructureProvider::new);
        data.addProvider(WeatherClassicStructureSetProvider::new);
        data.addProvider(WeatherClassic.WeatherClassicLootTableProvider::new);
        data.addProvider(WeatherClassic.WeatherClassicAdvancementsProvider::new);
    }

    @Override
    public void buildRegistry(class_7877 registryBuilder) {
        registryBuilder.method_46777(class_7924.field_41246, WCStructures::structureBootstrap);
        registryBuilder.method_46777(class_7924.field_41248, WCStructures::structureSetBootstrap);
    }
}
