/*
 * Collects external forces stamped with an age and turns them into at most one velocity per age
 * for a cart. queue adds to the pending sums, restarting the state when it is inactive or more
 * than 5 age units have passed since the last force. move returns null when the state is inactive,
 * stale or already run for this age. Otherwise it decays the stored wind, updates the vertical
 * speed when forces are vertical, adds the pending forces, caps the speed at 5.21 and zeroes the
 * pending sums.
 */
package net.jaltevia.misc;

public final class TerracartMotionNegation {
    private double pendingX;
    private double pendingY;
    private double pendingZ;
    private double windX;
    private double verticalVelocity;
    private double windZ;
    private int lastForceAge;
    private int lastMoveAge;
    private boolean active;
    private boolean moved;
    private boolean affectsVertical;

    public void queue(double x, double y, double z, double initialY, int age) {
        // Example: a force at age 100 followed by one at 106 gives a gap of 6, which is over 5, so
        // the state resets and verticalVelocity restarts at initialY. At 105 the forces would keep
        // adding up. The long cast keeps the subtraction from overflowing int.
        if (!this.active || (long) age - this.lastForceAge > 5L) {
            this.clear();
            this.active = true;
            this.verticalVelocity = initialY;
        }

        // Switching between vertical and horizontal-only forces restarts the vertical velocity.
        boolean vertical = y != 0.0D;
        if (vertical != this.affectsVertical) {
            this.verticalVelocity = initialY;
            this.pendingY = 0.0D;
        }
        this.affectsVertical = vertical;

        this.pendingX += x;
        this.pendingY += y;
        this.pendingZ += z;
        this.lastForceAge = age;
    }

    public Motion move(double drivingX, double nativeY, double drivingZ, int age, boolean onGround) {
        return move(drivingX, nativeY, drivingZ, age, onGround, true);
    }

    public Motion move(
            double drivingX,
            double nativeY,
            double drivingZ,
            int age,
            boolean onGround,
            boolean replacesHorizontalVelocity
    ) {
        // Returning null tells the caller that nothing overrides the motion this tick.
        if (!this.active) {
            return null;
        }
        if ((long) age - this.lastForceAge > 5L) {
            this.clear();
            return null;
        }
        // Advance the velocity only once per age tick.
        if (this.moved && this.lastMoveAge == age) {
            return null;
        }

        this.moved = true;
        this.lastMoveAge = age;

        // Zeroes downward vertical speed while on the ground, so falling speed does not build up
        // while the cart rests.
        if (this.affectsVertical && onGround && this.verticalVelocity < 0.0D) {
            this.verticalVelocity = 0.0D;
        }
        // Without carried-over horizontal velocity, only this tick's wind counts.
        this.windX = replacesHorizontalVelocity ? this.windX * 0.91D + this.pendingX : this.pendingX;
        this.windZ = replacesHorizontalVelocity ? this.windZ * 0.91D + this.pendingZ : this.pendingZ;
        if (this.affectsVertical) {
            // Example: verticalVelocity 0.5 with pendingY 0 becomes 0.5*0.98-0.08 = 0.41.
            this.verticalVelocity = this.verticalVelocity * 0.98D - 0.08D + this.pendingY;
        }

        this.pendingZ = 0.0D;
        this.pendingY = 0.0D;
        this.pendingX = 0.0D;

        double resultingX = drivingX + this.windX;
        double resultingY = this.affectsVertical ? this.verticalVelocity : nativeY;
        double resultingZ = drivingZ + this.windZ;

        // Cap the combined speed, counting the vertical part only when it is driven here.
        double speed = Math.sqrt(
            resultingX * resultingX + (this.affectsVertical ? resultingY * resultingY : 0.0D) + resultingZ * resultingZ
        );
        // Example: a horizontal-only result of (6, 0, 8) has speed 10, so the factor is 0.521 and
        // the result is (3.126, 0, 4.168). The stored wind is rewritten so the next tick starts
        // from the capped value.
        if (speed > 5.21D) {
            double factor = 5.21D / speed;
            resultingX *= factor;
            if (this.affectsVertical) {
                resultingY *= factor;
            }
            resultingZ *= factor;
            this.windX = resultingX - drivingX;
            this.verticalVelocity = resultingY;
            this.windZ = resultingZ - drivingZ;
        }

        return new Motion(resultingX, resultingY, resultingZ);
    }

    /**
     * Leaves lastForceAge and lastMoveAge as they were. active and moved reset, so queue and move
     * then treat the state as fresh.
     */
    public void clear() {
        this.pendingX = 0.0D;
        this.pendingY = 0.0D;
        this.pendingZ = 0.0D;
        this.windX = 0.0D;
        this.verticalVelocity = 0.0D;
        this.windZ = 0.0D;
        this.active = false;
        this.moved = false;
        this.affectsVertical = false;
    }

    public record Motion(double x, double y, double z) {
    }
}
