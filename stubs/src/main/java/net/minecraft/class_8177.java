// Stand-in for Minecraft's BlockSetType (intermediary class_8177): plain, for running the mod off the game.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.LinkedHashMap;
import java.util.Map;

public record class_8177(String name) {
    private static final Map<String, class_8177> VALUES = new LinkedHashMap<>();
    public static final class_8177 field_42823 = register(new class_8177("oak"));
    public static final Codec<class_8177> field_46534 = Codec.STRING.xmap(VALUES::get, class_8177::name);

    public static class_8177 register(class_8177 type) {
        VALUES.put(type.name(), type);
        return type;
    }
}
