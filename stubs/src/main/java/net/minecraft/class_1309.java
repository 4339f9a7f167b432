// Stand-in for Minecraft's LivingEntity (intermediary class_1309): plain, for running the mod off the game.
package net.minecraft;

import java.util.*;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

/** A living entity: attributes, health and damage, status effects, hands and equipment, item use, walking physics. */
public abstract class class_1309 extends class_1297 {
    private final Map<class_6880<class_1320>, class_1324> attributes = new LinkedHashMap<>();
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private final EnumMap<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final class_4095<?> brain = new class_4095<>();
    private final class_1283 damageTracker = new class_1283(this);
    private float health;
    private float lastDamageTaken;
    private boolean dead;
    private int deathTime, hurtTime, jumpingCooldown, itemUseTimeLeft;
    private class_1268 activeHand = class_1268.field_5808;
    private class_1799 activeItemStack = class_1799.field_8037;
    private class_2338 sleepingPosition;
    private float headYaw, bodyYaw, movementSpeed;
    protected float sidewaysSpeed, upwardSpeed, forwardSpeed;
    protected class_1297 attacker;
    public int field_6278;
    protected boolean field_6282;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132.class_5133 builder = FabricDefaultAttributeRegistry.get(type);
        for (Map.Entry<class_6880<class_1320>, Double> e : (builder != null ? builder : defaultAttributes()).build().values().entrySet())
            attributes.put(e.getKey(), new class_1324(e.getKey(), e.getValue()));
        this.health = method_6063();
        this.movementSpeed = (float) method_45325(class_5134.field_23719);
        this.headYaw = this.bodyYaw = method_36454();
    }

    /** The attributes of a type that registered none. */
    protected class_5132.class_5133 defaultAttributes() { return method_26827(); }

    public static class_5132.class_5133 method_26827() {
        return new class_5132.class_5133().add(class_5134.field_23716).add(class_5134.field_23718).add(class_5134.field_23719).add(class_5134.field_23724).add(class_5134.field_47761);
    }

    @Override public boolean method_5709() { return true; }
    @Override public boolean method_5863() { return !method_31481(); }

    // ---- attributes
    public class_1324 method_5996(class_6880<class_1320> attribute) { return attributes.get(attribute); }
    /** The attribute's value, or its default when the entity does not have it. */
    public double method_45325(class_6880<class_1320> attribute) {
        class_1324 i = attributes.get(attribute);
        return i != null ? i.getValue() : attribute.comp_349().getDefaultValue();
    }
    @Override public float method_49476() { return (float) method_45325(class_5134.field_47761); }

    // ---- health and damage
    public float method_6032() { return health; }
    public void method_6033(float health) { this.health = class_3532.method_15363(health, 0.0F, method_6063()); }
    public float method_6063() { return (float) method_45325(class_5134.field_23716); }
    public void method_6025(float amount) { if (health > 0.0F) method_6033(health + amount); }
    public boolean method_29504() { return health <= 0.0F; }
    @Override public boolean method_5805() { return !method_31481() && health > 0.0F; }
    public class_1283 method_6066() { return damageTracker; }
    public class_1297 getAttacker() { return attacker; }

    /** Plain damage: invulnerability frames, health loss, hurt sound, death at zero health. */
    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (method_5655() && source != world.method_48963().method_48829() && source != world.method_48963().method_51847()) return false;
        if (method_29504() || method_31481() || amount <= 0.0F) return false;
        if (field_6008 > 10) {
            if (amount <= lastDamageTaken) return false;
            float extra = amount - lastDamageTaken;
            lastDamageTaken = amount;
            amount = extra;
        } else {
            lastDamageTaken = amount;
            field_6008 = 20;
            hurtTime = 10;
        }
        damageTracker.onDamage(source, amount);
        if (source.method_5529() != null) attacker = source.method_5529();
        // Health drops by the raw amount, unlike the game's LivingEntity, which first lowers it
        // for armor, resistance and absorption and also applies knockback from the attacker.
        method_6033(health - amount);
        if (method_29504()) {
            method_6078(source);
            method_56078(method_6002());
        } else method_56078(method_6011(source));
        return true;
    }
    /** Called once when health reaches zero. */
    public void method_6078(class_1282 source) {
        if (dead) return;
        dead = true;
        method_5772();
    }
    @Override public void method_5768(class_3218 world) { method_64397(world, world.method_48963().method_51847(), Float.MAX_VALUE); }
    @Override protected void method_5825() { if (method_73183() instanceof class_3218 w) method_64397(w, w.method_48963().method_48829(), 4.0F); }
    /** Counts the death animation down, then removes the entity. */
    protected void method_6108() { if (++deathTime >= 20 && !method_31481()) method_5650(class_5529.field_26998); }
    protected boolean method_27071(class_3218 world) { return true; }
    public boolean method_6054() { return false; }
    @Override public boolean method_5747(double fallDistance, float damageMultiplier, class_1282 source) {
        // The safe distance is fixed at 3 blocks here; the game takes it, and an extra damage
        // multiplier, from the entity's attributes and also plays a fall sound.
        int dmg = (int) Math.ceil((fallDistance - 3.0) * damageMultiplier);
        if (dmg <= 0 || !(method_73183() instanceof class_3218 w)) return false;
        method_64397(w, source, dmg);
        return true;
    }

    // ---- sounds
    protected class_3414 method_6011(class_1282 source) { return null; }
    /**
     * Both sounds are null in this stub, so method_56078 plays nothing; the game's LivingEntity
     * defaults to the generic hurt and death sounds.
     */
    protected class_3414 method_6002() { return null; }
    public float method_6017() { return (method_59922().method_43057() - method_59922().method_43057()) * 0.2F + 1.0F; }
    protected float method_6107() { return 1.0F; }
    public void method_56078(class_3414 sound) { if (sound != null) method_5783(sound, method_6107(), method_6017()); }
    /**
     * Null here, where the game gives the generic small and big fall sounds.
     */
    public class_1309.class_6823 method_39760() { return null; }

    // ---- status effects
    /** Adds the effect, replacing one of the same type; the effect's applied hook runs. */
    public boolean method_6092(class_1293 effect) {
        // Always replaces and returns true; the game refuses effects the entity cannot have and
        // merges a new instance into an existing one of the same type.
        effects.put(effect.getEffectType(), effect);
        effect.getEffectType().comp_349().method_52520(this, effect.getAmplifier());
        return true;
    }
    public boolean method_6059(class_6880<class_1291> type) { return effects.containsKey(type); }
    public class_1293 method_6112(class_6880<class_1291> type) { return effects.get(type); }
    /**
     * Only drops the entry; the game also runs the effect's removal handling, which takes back any
     * attribute modifiers it added.
     */
    public boolean method_6016(class_6880<class_1291> type) { return effects.remove(type) != null; }
    public Collection<class_1293> method_6026() { return Collections.unmodifiableCollection(effects.values()); }
    protected void method_6050() {
        if (!(method_73183() instanceof class_3218 world)) return;
        for (class_1293 e : new ArrayList<>(effects.values())) if (!e.update(world, this)) effects.values().remove(e);
    }

    // ---- hands, equipment, item use
    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }
    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }
    public class_1799 method_5998(class_1268 hand) { return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171); }
    public void method_6122(class_1268 hand, class_1799 stack) { method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack); }
    public class_1799 method_6047() { return method_5998(class_1268.field_5808); }
    public class_1799 method_6079() { return method_5998(class_1268.field_5810); }
    public void method_20235(class_1792 item, class_1304 slot) { }
    public boolean method_6115() { return !activeItemStack.method_7960(); }
    public class_1268 method_6058() { return activeHand; }
    public class_1799 method_6030() { return activeItemStack; }
    public int method_6014() { return itemUseTimeLeft; }
    /** Starts using the stack in the hand for its use time. */
    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (stack.method_7960() || method_6115()) return;
        activeItemStack = stack;
        activeHand = hand;
        itemUseTimeLeft = stack.method_7909().method_7881(stack, this);
    }
    /** Releases the item in use (its release action runs). */
    public void method_6075() {
        if (!activeItemStack.method_7960()) activeItemStack.method_7909().method_7840(activeItemStack, method_73183(), this, itemUseTimeLeft);
        method_6021();
    }
    public void method_6021() { activeItemStack = class_1799.field_8037; itemUseTimeLeft = 0; }
    private void tickActiveItem() {
        if (!method_6115()) return;
        if (method_5998(activeHand) != activeItemStack) { method_6021(); return; }
        --itemUseTimeLeft;
        if (this instanceof class_3222 player) class_174.USING_ITEM.trigger(player, activeItemStack);
        activeItemStack.method_7909().method_7852(method_73183(), this, activeItemStack, itemUseTimeLeft);
        if (itemUseTimeLeft <= 0 && method_6115()) {
            class_1799 used = activeItemStack;
            class_1799 result = used.finishUsing(method_73183(), this);
            if (result != used) method_6122(activeHand, result);
            method_6021();
        }
    }

    // ---- rotation and misc state
    @Override public float method_5791() { return headYaw; }
    @Override public void method_5847(float headYaw) { this.headYaw = headYaw; }
    @Override public float method_73188() { return bodyYaw; }
    public void method_5636(float bodyYaw) { this.bodyYaw = bodyYaw; }
    public boolean method_6109() { return false; }
    /**
     * Never climbing here, while the game's LivingEntity checks for a climbable block such as a
     * ladder, so the climbing branches in method_26318 and method_18801 never run.
     */
    public boolean method_6101() { return false; }
    public class_4095<?> method_18868() { return brain; }
    public boolean method_6113() { return sleepingPosition != null; }
    public void sleep(class_2338 pos) { sleepingPosition = pos; method_18800(0.0, 0.0, 0.0); }
    public void wakeUp() { sleepingPosition = null; }
    public Optional<class_2338> method_18398() { return Optional.ofNullable(sleepingPosition); }
    public void method_6100(boolean jumping) { this.field_6282 = jumping; }
    public float method_6029() { return movementSpeed; }
    public void method_6125(float speed) { this.movementSpeed = speed; }
    public void method_5930(float forward) { this.forwardSpeed = forward; }
    public void method_5938(float sideways) { this.sidewaysSpeed = sideways; }
    public void method_5976(float up) { this.upwardSpeed = up; }
    public void method_32325() { }

    /** Whether nothing blocks the straight line from this entity's eyes to the other's. */
    public boolean method_6057(class_1297 other) {
        if (other.method_73183() != method_73183()) return false;
        class_243 from = method_33571(), to = other.method_33571();
        if (from.method_1025(to) > 128.0 * 128.0) return false;
        return clearLine(method_73183(), from, to);
    }
    static boolean clearLine(class_1937 world, class_243 from, class_243 to) {
        class_243 d = to.method_1020(from);
        // Sampling points 0.1 block apart replaces the game's exact raycast, so a collision shape
        // thinner than that step can be missed.
        int steps = (int) Math.ceil(d.method_1033() / 0.1);
        for (int i = 1; i < steps; i++) {
            class_243 p = from.method_1019(d.method_1021((double) i / steps));
            class_2338 bp = class_2338.method_49637(p.field_1352, p.field_1351, p.field_1350);
            class_2680 state = world.method_8320(bp);
            if (state.method_26215()) continue;
            for (class_238 b : state.method_26220(world, bp).offset(bp.method_10263(), bp.method_10264(), bp.method_10260()).boxes())
                if (b.method_1006(p)) return false;
        }
        return true;
    }

    /** A plain melee hit: attack damage, then a push away from this entity. */
    public boolean method_6121(class_3218 world, class_1297 target) {
        float dmg = (float) method_45325(class_5134.field_23721);
        boolean hit = target.method_64397(world, world.method_48963().method_48812(this), dmg);
        if (hit) {
            double kb = method_45325(class_5134.field_23722);
            if (kb > 0.0) {
                float r = method_36454() * 0.017453292F;
                target.method_5762(-class_3532.method_15374(r) * kb * 0.5, 0.1, class_3532.method_15362(r) * kb * 0.5);
            }
        }
        return hit;
    }

    // ---- ticking and movement
    @Override
    public void method_5773() {
        super.method_5773();
        if (hurtTime > 0) hurtTime--;
        method_6050();
        tickActiveItem();
        method_6007();
        if (method_29504()) method_6108();
    }

    /** One tick of AI and movement. */
    public void method_6007() {
        if (jumpingCooldown > 0) jumpingCooldown--;
        class_243 v = method_18798();
        method_18800(Math.abs(v.field_1352) < 0.003 ? 0.0 : v.field_1352, Math.abs(v.field_1351) < 0.003 ? 0.0 : v.field_1351, Math.abs(v.field_1350) < 0.003 ? 0.0 : v.field_1350);
        if (method_29504() || method_6113()) { field_6282 = false; sidewaysSpeed = forwardSpeed = 0.0F; }
        else if (method_66247()) method_6023();
        if (field_6282) {
            if (method_5799() || method_5771()) method_18799(method_18798().method_1031(0.0, 0.04, 0.0));
            else if (method_24828() && jumpingCooldown == 0) { method_6043(); jumpingCooldown = 10; }
        } else jumpingCooldown = 0;
        sidewaysSpeed *= 0.98F;
        forwardSpeed *= 0.98F;
        if (method_66247()) method_6091(new class_243(sidewaysSpeed, upwardSpeed, forwardSpeed));
    }
    /** The AI step (mobs think here). */
    protected void method_6023() { }

    public void method_6043() {
        class_243 v = method_18798();
        // Jump speed is fixed at 0.42; the game reads it from the jump strength attribute, scales
        // it by the block's jump factor and adds jump boost.
        method_18800(v.field_1352, 0.42, v.field_1350);
        if (method_5624()) {
            float r = method_36454() * 0.017453292F;
            method_18799(method_18798().method_1031(-class_3532.method_15374(r) * 0.2, 0.0, class_3532.method_15362(r) * 0.2));
        }
    }

    /**
     * Gravity is fixed here; the game takes it from the gravity attribute and reduces it under
     * slow falling.
     */
    @Override protected double method_7490() { return 0.08; }

    /** Walking physics: friction of the block below, gravity and drag; slow and buoyant in fluids. */
    public void method_6091(class_243 input) {
        if (method_5799() || method_5771()) {
            double startY = method_23318();
            boolean water = method_5799();
            method_5724(0.02F, input);
            method_5784(class_1313.field_6308, method_18798());
            double f = water ? 0.8 : 0.5;
            class_243 v = method_18798().method_18805(f, water ? 0.8 : 0.5, f);
            if (!method_5740()) v = v.method_1031(0.0, -method_7490() / 4.0, 0.0);
            method_18799(v);
            if (field_5976 && canMoveFreely(v.field_1352, v.field_1351 + 0.6 - method_23318() + startY, v.field_1350))
                method_18800(v.field_1352, 0.3, v.field_1350);
            return;
        }
        class_2338 below = method_23314();
        float slip = method_24828() ? method_73183().method_8320(below).method_26204().method_9499() : 1.0F;
        float friction = method_24828() ? slip * 0.91F : 0.91F;
        class_243 v = method_26318(input, slip);
        double vy = v.field_1351;
        if (!method_5740()) vy -= method_7490();
        method_18800(v.field_1352 * friction, vy * 0.98, v.field_1350 * friction);
    }
    private boolean canMoveFreely(double dx, double dy, double dz) {
        return method_20736(this, new class_243(dx, dy, dz), method_5829(), method_73183(), List.of()).equals(new class_243(dx, dy, dz));
    }

    /** Adds the walking input to the velocity and moves; climbing turns blocked motion into climbing. */
    public class_243 method_26318(class_243 input, float slipperiness) {
        method_5724(method_18802(slipperiness), input);
        method_18799(method_18801(method_18798()));
        method_5784(class_1313.field_6308, method_18798());
        class_243 v = method_18798();
        if ((field_5976 || field_6282) && method_6101()) v = new class_243(v.field_1352, 0.2, v.field_1350);
        return v;
    }
    protected class_243 method_18801(class_243 v) {
        if (!method_6101()) return v;
        return new class_243(class_3532.method_15350(v.field_1352, -0.15, 0.15), Math.max(v.field_1351, -0.15), class_3532.method_15350(v.field_1350, -0.15, 0.15));
    }
    protected float method_18802(float slipperiness) { return method_24828() ? movementSpeed * (0.21600002F / (slipperiness * slipperiness * slipperiness)) : method_49484(); }
    protected float method_49484() { return method_5642() instanceof class_1657 ? movementSpeed * 0.1F : 0.02F; }
    protected void method_49483(class_1657 controllingPlayer, class_243 movementInput) { method_6091(movementInput); }

    /** The sounds of a small and a big fall. */
    public static record class_6823(class_3414 small, class_3414 big) {
    }
}
