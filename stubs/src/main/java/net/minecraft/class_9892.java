// Stand-in for Minecraft's ExplosionImpl (intermediary class_9892): plain, for running the mod off the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain explosion: blocks within the power's radius that the behavior lets go are exploded (their state's
 * onExploded decides, by destruction type, to break and drop or to be triggered); entities within twice the
 * radius are pushed away (and damaged if the behavior says so), more the closer they are.
 */
public class class_9892 implements class_1927 {
    private final class_3218 world;
    private final class_1297 entity;
    private final class_1282 damageSource;
    private final class_5362 behavior;
    private final class_243 pos;
    private final float power;
    private final boolean createFire;
    private final class_1927.class_4179 destructionType;

    public class_9892(class_3218 world, class_1297 entity, class_1282 damageSource, class_5362 behavior, class_243 pos, float power, boolean createFire, class_1927.class_4179 destructionType) {
        this.world = world;
        this.entity = entity;
        this.damageSource = damageSource != null ? damageSource : class_1927.method_55108(world, entity);
        this.behavior = behavior != null ? behavior : new class_5362();
        this.pos = pos;
        this.power = power;
        this.createFire = createFire;
        this.destructionType = destructionType;
    }

    @Override public class_1927.class_4179 getDestructionType() { return destructionType; }

    public void explode() {
        if (power <= 0) return;
        List<class_2338> affected = new ArrayList<>();
        int r = (int) Math.ceil(power);
        int cx = (int) Math.floor(pos.field_1352), cy = (int) Math.floor(pos.field_1351), cz = (int) Math.floor(pos.field_1350);
        for (int x = cx - r; x <= cx + r; x++)
            for (int y = cy - r; y <= cy + r; y++)
                for (int z = cz - r; z <= cz + r; z++) {
                    double dx = x + 0.5 - pos.field_1352, dy = y + 0.5 - pos.field_1351, dz = z + 0.5 - pos.field_1350;
                    // This stub counts every non-air block in the sphere that the behavior allows,
                    // ignoring blast resistance; Minecraft traces rays that lose strength through
                    // resistant blocks.
                    if (dx * dx + dy * dy + dz * dz > power * power) continue;
                    class_2338 p = new class_2338(x, y, z);
                    class_2680 state = world.method_8320(p);
                    if (!state.method_26215() && behavior.canDestroyBlock(this, p, state)) affected.add(p);
                }
        double reach = power * 2;
        class_238 box = new class_238(pos.field_1352 - reach, pos.field_1351 - reach, pos.field_1350 - reach, pos.field_1352 + reach, pos.field_1351 + reach, pos.field_1350 + reach);
        for (class_1297 e : world.method_8333(entity, box, e -> true)) {
            double dx = e.method_23317() - pos.field_1352, dy = e.method_23318() - pos.field_1351, dz = e.method_23321() - pos.field_1350;
            double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (dist > reach) continue;
            double impact = 1 - dist / reach;
            // Minecraft also scales damage and push by how much of the entity the blast can reach;
            // this stub treats every entity as fully exposed.
            if (behavior.shouldDamage(this, e)) e.method_64397(world, damageSource, (float) ((impact * impact + impact) * 3.5 * reach + 1));
            if (dist > 1.0E-4) {
                double k = impact * behavior.getKnockbackModifier(e) / dist;
                e.method_5762(dx * k, dy * k, dz * k);
            }
        }
        for (class_2338 p : affected) {
            world.method_8320(p).method_55225(world, p, this, (stack, at) -> {
                class_1542 item = new class_1542(class_1299.field_6052, world);
                item.method_6979(stack);
                item.method_5814(at.method_10263() + 0.5, at.method_10264() + 0.5, at.method_10260() + 0.5);
                world.method_8649(item);
            });
        }
        if (createFire) {
            for (class_2338 p : affected) {
                if (world.method_8320(p).method_26215() && world.method_8320(p.method_10074()).method_51366() && world.field_9229.method_43048(3) == 0) {
                    world.method_8501(p, class_2246.field_10036.method_9564());
                }
            }
        }
    }
}
