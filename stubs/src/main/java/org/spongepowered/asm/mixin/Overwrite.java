// Stand-in for Mixin's @Overwrite: plain, for compiling the mod and for the host's mixin applier.
package org.spongepowered.asm.mixin;
import java.lang.annotation.*;
@Retention(RetentionPolicy.CLASS) @Target(ElementType.METHOD)
public @interface Overwrite {}
