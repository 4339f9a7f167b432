// Stand-in for Minecraft's PassiveEntity (intermediary class_1296): plain, for running the mod off the game.
package net.minecraft;

public abstract class class_1296 extends class_1314 {
    private int breedingAge;

    protected class_1296(class_1299<? extends class_1296> type, class_1937 world) { super(type, world); }

    /** Negative while a baby; counts toward zero. */
    public int method_5618() { return breedingAge; }
    public void method_5614(int age) { breedingAge = age; }
    @Override public boolean method_6109() { return breedingAge < 0; }

    @Override
    public void method_6007() {
        super.method_6007();
        // Counts on both sides; the game counts on the server only.
        if (breedingAge < 0) breedingAge++;
        else if (breedingAge > 0) breedingAge--;
    }
}
