// Stand-in for Mixin's @ModifyConstant: plain, for compiling the mod and for the host's mixin applier.
package org.spongepowered.asm.mixin.injection;
import java.lang.annotation.*;
@Retention(RetentionPolicy.CLASS) @Target(ElementType.METHOD)
public @interface ModifyConstant {
    /**
     * Has no slice or remap, unlike Mixin's.
     */
    String[] method() default {};
    Constant[] constant() default {};
}
