// Stand-in for Minecraft's ServerWorldProperties (intermediary class_5268): plain, for running the mod off the game.
package net.minecraft;

public interface class_5268 extends class_5269 {
    int method_145();

    void method_147(boolean thundering);

    int method_155();

    void method_164(int rainTime);

    void method_167(int clearWeatherTime);

    void method_173(int thunderTime);

    int method_190();

    void setTimeOfDay(long timeOfDay);

    /** The host's properties: plain fields. */
    class Plain implements class_5268 {
        private boolean raining, thundering;
        private int rainTime, thunderTime, clearWeatherTime;
        private long timeOfDay;

        @Override public boolean method_156() { return raining; }
        @Override public void method_157(boolean raining) { this.raining = raining; }
        @Override public boolean method_203() { return thundering; }
        @Override public void method_147(boolean thundering) { this.thundering = thundering; }
        @Override public long method_217() { return timeOfDay; }
        @Override public void setTimeOfDay(long timeOfDay) { this.timeOfDay = timeOfDay; }
        @Override public int method_145() { return thunderTime; }
        @Override public void method_173(int thunderTime) { this.thunderTime = thunderTime; }
        @Override public int method_190() { return rainTime; }
        @Override public void method_164(int rainTime) { this.rainTime = rainTime; }
        @Override public int method_155() { return clearWeatherTime; }
        @Override public void method_167(int clearWeatherTime) { this.clearWeatherTime = clearWeatherTime; }
    }
}
