/*
 * Mutable pair of floats, a current and a previous angle, each read and written through its own
 * getter and setter with no checks or clamping.
 */
package net.jaltevia.help;

/**
    A class to house Lerp-able values
 */
public class ValForLerp {
    private float ang;
    private float prev_ang;

    public ValForLerp(float ang, float prev_ang) {
        this.ang = ang;
        this.prev_ang = prev_ang;
    }

    public float getAngle() {
        return this.ang;
    }

    public float getPrevAngle() {
        return this.prev_ang;
    }

    public void setAngle(float angle) {this.ang = angle;}

    public void setPrevAngle(float angle) {this.prev_ang = angle;}
}
