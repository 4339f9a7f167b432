// Stand-in for Fabric API's SimpleFabricLootTableProvider: loot tables of one context type, listed by the mod.
package net.fabricmc.fabric.api.datagen.v1.provider;

import java.util.concurrent.CompletableFuture;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_173;
import net.minecraft.class_2405;
import net.minecraft.class_7225;
import net.minecraft.class_7791;

public abstract class SimpleFabricLootTableProvider implements class_7791, class_2405 {
    protected final FabricDataOutput output;
    protected final CompletableFuture<class_7225.class_7874> registryLookup;
    protected final class_173 lootContextType;

    public SimpleFabricLootTableProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registryLookup, class_173 lootContextType) {
        this.output = output;
        this.registryLookup = registryLookup;
        this.lootContextType = lootContextType;
    }

    /** Host side: the context type the tables are built for. */
    public class_173 contextType() { return lootContextType; }

    @Override
    public String method_10321() { return "Loot tables"; }
}
