/*
 * Reads and sets the wind and turbine flags, and switches turbine motion on or off.
 */
package net.jaltevia.misc;

public interface ItemEntityWindStateAccess {
    void setWindAffected(boolean affected);
    boolean isWindAffected();
    void setTurbineAffected(boolean affected);
    boolean isTurbineAffected();
    void enableTurbineMotion();
    void disableTurbineMotion();
}
