// Stand-in for Minecraft's DamageSources (intermediary class_8109): plain, for running the mod off the game.
package net.minecraft;

public class class_8109 {
    private final class_1282 drown = of("drown"), outOfWorld = of("outOfWorld"), genericKill = of("genericKill"), lightning = of("lightningBolt");
    private final class_1282 fall = new class_1282(new class_8110("fall", 0f, class_8112.field_42362), null, null);

    private static class_1282 of(String msgId) { return new class_1282(new class_8110(msgId, 0f, class_8112.DEFAULT), null, null); }

    public class_1282 method_48798(class_1297 attacker) { return new class_1282(new class_8110("fallingBlock", 0.1f, class_8112.DEFAULT), attacker, attacker); }

    public class_1282 method_48824() { return drown; }

    public class_1282 method_48827() { return fall; }

    public class_1282 method_48829() { return outOfWorld; }

    public class_1282 method_51847() { return genericKill; }

    public class_1282 method_48818() { return lightning; }

    public class_1282 method_48812(class_1309 attacker) { return new class_1282(new class_8110("mob", 0.1f, class_8112.DEFAULT), attacker, attacker); }

    public class_1282 method_48802(class_1657 attacker) { return new class_1282(new class_8110("player", 0.1f, class_8112.DEFAULT), attacker, attacker); }

    /** The explosion source (Explosion.createDamageSource). */
    public class_1282 explosion(class_1297 source, class_1297 attacker) {
        // Always the plain explosion type; the game switches to the player-explosion type when
        // both source and attacker are non-null.
        return new class_1282(new class_8110("explosion", 0.1f, class_8112.DEFAULT), source, attacker);
    }
}
