/*
 * Stores and reads a tornado position vector, and dissipates the tornado.
 */
package net.jaltevia.item.core_related;

import net.minecraft.class_243;

public interface TornadoSummoner {
    void setTornadoPosition(class_243 pos);
    class_243 getTornadoPosition();
    void dissipateTornado();
}
