/*
 * Adds every entry of the registry found under class_7924.field_41246 to the data this Fabric
 * provider generates, so entries registered in code get written out as data files under the name
 * "jaltevia_structures".
 */
package net.jaltevia.structures.provider;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricDynamicRegistryProvider;
import net.minecraft.class_7225;
import net.minecraft.class_7924;

public class WeatherClassicStructureProvider extends FabricDynamicRegistryProvider {
    public WeatherClassicStructureProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture) {
        super(output, registriesFuture);
    }

    @Override
    public String method_10321() {
        return "jaltevia_structures";
    }

    @Override
    protected void configure(class_7225.class_7874 registries, Entries entries) {
        // addAll takes the whole looked-up registry, so any entry added to that registry is
        // exported with no change here.
        entries.addAll(registries.method_46762(class_7924.field_41246));
    }
}
