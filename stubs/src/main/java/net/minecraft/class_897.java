// Stand-in for Minecraft's EntityRenderer (intermediary class_897): plain, for running the mod off the game; a render fills the state and draws nothing.
package net.minecraft;

public abstract class class_897<T extends class_1297, S extends class_10017> {
    protected final class_5617.class_5618 context;
    protected float shadowRadius;

    protected class_897(class_5617.class_5618 context) { this.context = context; }
    public abstract S method_55269();
    public void method_62354(T entity, S state, float tickDelta) {
        state.x = entity.field_6014 + (entity.method_23317() - entity.field_6014) * tickDelta;
        state.y = entity.field_6036 + (entity.method_23318() - entity.field_6036) * tickDelta;
        state.z = entity.field_5969 + (entity.method_23321() - entity.field_5969) * tickDelta;
        state.field_53328 = entity.field_6012 + tickDelta;
        state.field_53329 = entity.method_17681();
        state.field_53330 = entity.method_17682();
        class_1937 world = entity.method_73183();
        state.field_61820 = world == null ? 0xF000F0 : class_761.method_23794(world, entity.method_24515());
    }
    /**
     * Empty here, so nothing is submitted; the game's renderer can submit the entity's name label.
     */
    public void method_3936(S state, class_4587 matrices, class_11659 queue, class_12075 camera) { }
    public class_243 method_23169(S state) { return new class_243(0.0, 0.0, 0.0); }
    protected float method_55831(class_10017 state) { return shadowRadius; }
    /** What the world renderer does for an entity each frame: a fresh state, filled, then rendered. */
    public S renderFrame(T entity, float tickDelta) {
        S state = method_55269();
        method_62354(entity, state, tickDelta);
        class_4587 matrices = new class_4587();
        method_3936(state, matrices, class_11659.DISCARD, new class_12075());
        return state;
    }
}
