// Stand-in for Minecraft's LivingEntityRenderer (intermediary class_922): plain, for running the mod off the game; runs the transforms, model and features, draws nothing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Quaternionf;

public abstract class class_922<T extends class_1309, S extends class_10042, M extends class_583<? super S>> extends class_897<T, S> implements class_3883<S, M> {
    protected M model;
    protected final List<class_3887<S, M>> features = new ArrayList<>();

    public class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }
    @Override public M method_4038() { return model; }
    public final boolean method_4046(class_3887<S, M> feature) { return features.add(feature); }
    public abstract class_2960 method_3885(S state);
    protected void method_4042(S state, class_4587 matrices) { }
    protected void method_4058(S state, class_4587 matrices, float bodyYaw, float baseHeight) {
        // This stub only turns by 180 minus the body yaw, while Minecraft's version also tilts
        // dying entities and turns sleeping or upside-down ones.
        matrices.method_22907(new Quaternionf().rotateY((float) Math.toRadians(180.0F - bodyYaw)));
    }
    protected boolean method_25450(S state) { return false; }
    protected boolean method_4056(S state) { return !state.field_53333; }
    protected float method_55832(S state) { return shadowRadius; }
    protected float method_55832(class_10017 state) { return shadowRadius; }
    @SuppressWarnings("unchecked")
    @Override protected float method_55831(class_10017 state) { return method_55832((S) state); }
    @Override public void method_62354(T entity, S state, float tickDelta) { method_62355(entity, state, tickDelta); }
    public void method_62355(T entity, S state, float tickDelta) {
        super.method_62354(entity, state, tickDelta);
        state.bodyYaw = entity.method_61415(tickDelta);
        float headYaw = entity.method_5791() - state.bodyYaw;
        state.field_53447 = ((headYaw % 360.0F) + 540.0F) % 360.0F - 180.0F;
        state.field_53448 = entity.method_61414(tickDelta);
        class_243 velocity = entity.method_18798();
        state.field_53451 = (float) Math.min(1.0, Math.sqrt(velocity.field_1352 * velocity.field_1352 + velocity.field_1350 * velocity.field_1350) * 4.0);
        state.field_53450 = state.field_53328 * state.field_53451;
        state.field_53458 = entity.method_5799();
    }
    @Override public void method_3936(S state, class_4587 matrices, class_11659 queue, class_12075 camera) {
        matrices.method_22903();
        method_4058(state, matrices, state.bodyYaw, state.field_53330);
        method_4042(state, matrices);
        // Minecraft also scales by (-1, -1, 1) and shifts down 1.501 before posing, then draws the
        // model; this stub draws nothing.
        model.method_2819(state);
        if (method_4056(state)) {
            for (class_3887<S, M> feature : features) feature.method_4199(matrices, queue, state.field_61820, state, state.field_53450, state.field_53451);
        }
        matrices.method_22909();
        super.method_3936(state, matrices, queue, camera);
    }
}
