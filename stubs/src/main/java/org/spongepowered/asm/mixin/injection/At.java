// Stand-in for Mixin's @At: plain, for compiling the mod and for the host's mixin applier.
package org.spongepowered.asm.mixin.injection;
import java.lang.annotation.*;
@Retention(RetentionPolicy.CLASS) @Target({})
public @interface At {
    // Has no shift, by, args, opcode or remap, unlike Mixin's @At.
    String value();
    String target() default "";
    int ordinal() default -1;
}
