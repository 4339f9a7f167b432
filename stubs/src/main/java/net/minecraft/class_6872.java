// Stand-in for Minecraft's RandomSpreadStructurePlacement (intermediary class_6872): plain, for running the mod off the game.
package net.minecraft;

/** One structure per region of spacing x spacing chunks, at least separation chunks apart; salt varies the seed. */
public class class_6872 {
    private final int spacing;
    private final int separation;
    private final class_6873 spreadType;
    private final int salt;

    public class_6872(int spacing, int separation, class_6873 spreadType, int salt) {
        // The game checks this only when decoding, not on construction.
        if (separation >= spacing) throw new IllegalArgumentException("spacing has to be larger than separation");
        this.spacing = spacing;
        this.separation = separation;
        this.spreadType = spreadType;
        this.salt = salt;
    }

    public int spacing() { return spacing; }

    public int separation() { return separation; }

    public class_6873 spreadType() { return spreadType; }

    public int salt() { return salt; }
}
