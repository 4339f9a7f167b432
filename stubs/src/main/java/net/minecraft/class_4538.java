// Stand-in for Minecraft's WorldView (intermediary class_4538): plain, for running the mod off the game.
package net.minecraft;

public interface class_4538 extends class_1920, class_1941, class_8235, class_5539 {
    class_2791 method_8392(int chunkX, int chunkZ);

    default class_2791 method_22350(class_2338 pos) { return method_8392(pos.method_10263() >> 4, pos.method_10260() >> 4); }

    boolean method_8393(int chunkX, int chunkZ);

    default boolean method_22340(class_2338 pos) { return method_8393(pos.method_10263() >> 4, pos.method_10260() >> 4); }

    class_2874 method_8597();

    /** One above the highest block the heightmap type counts in column (x, z). */
    int method_8624(class_2902.class_2903 type, int x, int z);

    default int method_67393(class_2902.class_2903 type, class_2338 pos) { return method_8624(type, pos.method_10263(), pos.method_10260()); }

    default class_2338 method_8598(class_2902.class_2903 type, class_2338 pos) {
        return new class_2338(pos.method_10263(), method_8624(type, pos.method_10263(), pos.method_10260()), pos.method_10260());
    }

    @Override
    default boolean method_8311(class_2338 pos) {
        return pos.method_10264() >= method_8624(class_2902.class_2903.field_13197, pos.method_10263(), pos.method_10260());
    }

    boolean method_8608();

    int method_8615();

    class_6880<class_1959> method_23753(class_2338 pos);

    class_5455 method_30349();
}
