// Stand-in for Fabric API's ColorProviderRegistry: block tint providers, forwarded to the stand-in client's block colors.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_2248;
import net.minecraft.class_310;
import net.minecraft.class_322;

public interface ColorProviderRegistry<T, P> {
    ColorProviderRegistry<class_2248, class_322> BLOCK = (provider, blocks) -> class_310.method_1551().method_1505().register(provider, blocks);

    @SuppressWarnings("unchecked")
    void register(P provider, T... objects);
}
