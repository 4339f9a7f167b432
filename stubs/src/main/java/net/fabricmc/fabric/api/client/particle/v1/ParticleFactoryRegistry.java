// Stand-in for Fabric API's ParticleFactoryRegistry: hands each particle type's factory to the stand-in client's particle manager.
package net.fabricmc.fabric.api.client.particle.v1;

import net.minecraft.class_1058;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5819;
import net.minecraft.class_707;

public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();

    private ParticleFactoryRegistry() {}

    public static ParticleFactoryRegistry getInstance() { return INSTANCE; }

    public <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> factory) {
        class_1058 blank = new class_1058(class_2960.method_60656("missingno"));
        class_310.method_1551().field_1713.registerFactory(type, factory.create(new FabricSpriteProvider() {
            @Override
            public class_1058 method_18138(int age, int maxAge) { return blank; }

            @Override
            public class_1058 method_18139(class_5819 random) { return blank; }
        }));
    }

    @FunctionalInterface
    public interface PendingParticleFactory<T extends class_2394> {
        class_707<T> create(FabricSpriteProvider provider);
    }
}
