// Stand-in for Minecraft's SleepManager (intermediary class_5838): plain, for running the mod off the game.
package net.minecraft;

import java.util.List;

/** Counts the players (spectators aside) and the sleeping ones; the world updates it every tick. */
public class class_5838 {
    private int total, sleeping;

    public void update(List<class_3222> players) {
        total = 0;
        sleeping = 0;
        for (class_3222 p : players) {
            if (p.method_7325()) continue;
            total++;
            if (p.method_6113()) sleeping++;
        }
    }

    private int required(int percent) { return Math.max(1, (int) Math.ceil(total * percent / 100.0)); }

    public boolean method_33812(int percent) { return sleeping >= required(percent); }

    public boolean method_33813(int percent, List<class_3222> players) {
        int asleep = 0;
        for (class_3222 p : players) if (!p.method_7325() && p.isSleepingLongEnough()) asleep++;
        return asleep >= required(percent);
    }
}
