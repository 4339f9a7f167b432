/*
 * Holds the latest sideways and forward input from one player for one storm, and marks itself for
 * discarding once input stops arriving.
 */
package net.jaltevia.storm.player;

import java.util.UUID;

public class PlayerInputAccount {

    private final UUID id;
    private final UUID tornadoId;
    private float sideways = 0;
    private float forward = 0;
    private boolean updated = false;
    private int updateInterval = 0;
    private boolean inactive = false;

    public PlayerInputAccount(UUID id, UUID tornadoId) {
        this.id = id;
        this.tornadoId = tornadoId;
    }

    public PlayerInputAccount updateInput(float x, float y) {
        sideways = x;
        forward = y;
        updated = true;
        return this;
    }

    /**
     * Each tick either consumes a fresh update or counts a missed one. After an update, the
     * seventh tick in a row without input sets inactive, because the check sees the values 0
     * through 6. Inactive is permanent: tick returns early and discard stays true even if
     * updateInput is called again.
     */
    public void tick() {
        if (inactive) return;
        if (!updated) {
            if (updateInterval++ > 5) {
                inactive = true;
            }
        } else {
            updateInterval = 0;
            updated = false;
        }
    }

    public UUID getPlayer() {
        return id;
    }

    public UUID getStorm() {
        return tornadoId;
    }

    public float getSidewaysInput() {
        return sideways;
    }

    public float getForwardInput() {
        return forward;
    }

    public boolean discard() {
        return inactive;
    }
}
