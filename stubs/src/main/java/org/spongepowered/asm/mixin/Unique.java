// Stand-in for Mixin's @Unique: plain, for compiling the mod and for the host's mixin applier.
package org.spongepowered.asm.mixin;
import java.lang.annotation.*;
@Retention(RetentionPolicy.CLASS) @Target({ElementType.FIELD, ElementType.METHOD, ElementType.TYPE})
public @interface Unique {}
