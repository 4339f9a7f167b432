// Stand-in for Minecraft's StructureProcessor (intermediary class_3491): plain, for running the mod off the game.
package net.minecraft;

/** Changes (or drops, with null) each block of a template as it is placed. */
public abstract class class_3491 {
    protected class_3491() {}

    public class_3499.class_3501 method_15110(class_4538 world, class_2338 pos, class_2338 pivot, class_3499.class_3501 originalBlockInfo,
                                              class_3499.class_3501 currentBlockInfo, class_3492 data) {
        return currentBlockInfo;
    }

    protected abstract class_3828<?> method_16772();
}
