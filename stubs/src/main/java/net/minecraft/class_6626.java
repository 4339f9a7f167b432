// Stand-in for Minecraft's StructurePiecesCollector (intermediary class_6626): plain, for running the mod off the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_6626 implements class_6130 {
    private final List<class_3443> pieces = new ArrayList<>();

    public class_6626() {}

    @Override
    public void method_35462(class_3443 piece) { pieces.add(piece); }

    public List<class_3443> pieces() { return Collections.unmodifiableList(pieces); }
}
