// Stand-in for Fabric API's FabricAdvancementProvider: the mod lists its advancements to a consumer.
package net.fabricmc.fabric.api.datagen.v1.provider;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_2405;
import net.minecraft.class_7225;
import net.minecraft.class_8779;

/**
 * Unlike Fabric API's provider, which writes each advancement as JSON, this class declares no
 * writing step.
 */
public abstract class FabricAdvancementProvider implements class_2405 {
    protected final FabricDataOutput output;
    protected final CompletableFuture<class_7225.class_7874> registryLookup;

    protected FabricAdvancementProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registryLookup) {
        this.output = output;
        this.registryLookup = registryLookup;
    }

    public abstract void generateAdvancement(class_7225.class_7874 registryLookup, Consumer<class_8779> consumer);

    @Override
    public String method_10321() { return "Advancements"; }
}
