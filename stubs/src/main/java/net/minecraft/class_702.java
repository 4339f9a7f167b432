// Stand-in for Minecraft's ParticleManager (intermediary class_702): plain, for running the mod off the game; builds particles with the registered factories and ticks them.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_702 {
    private final Map<class_2396<?>, class_707<?>> factories = new HashMap<>();
    private final List<class_703> particles = new ArrayList<>();
    private final class_310 client;

    public class_702(class_310 client) { this.client = client; }
    public <T extends class_2394> void registerFactory(class_2396<T> type, class_707<T> factory) { factories.put(type, factory); }
    /** Makes and keeps a particle; null when its type has no factory (only simple types, which are their own parameters, get one) or there is no client world. */
    @SuppressWarnings("unchecked")
    public class_703 method_3056(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        class_707<class_2394> factory = parameters instanceof class_2396<?> type ? (class_707<class_2394>) factories.get(type) : null;
        class_638 world = client.field_1687;
        if (factory == null || world == null) return null;
        class_703 particle = factory.method_3090(parameters, world, x, y, z, velocityX, velocityY, velocityZ, world.field_9229);
        // Kept at once and uncapped; the game queues new particles for its next tick.
        if (particle != null) particles.add(particle);
        return particle;
    }
    public void tick() {
        for (class_703 particle : List.copyOf(particles)) {
            if (particle.method_3086()) particle.method_3070();
        }
        particles.removeIf(particle -> !particle.method_3086());
    }
    public List<class_703> particles() { return particles; }
    public void clear() { particles.clear(); }
}
