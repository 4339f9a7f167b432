// Stand-in for Mixin's @ModifyVariable: plain, for compiling the mod and for the host's mixin applier.
package org.spongepowered.asm.mixin.injection;
import java.lang.annotation.*;
@Retention(RetentionPolicy.CLASS) @Target(ElementType.METHOD)
public @interface ModifyVariable {
    /**
     * Has no slice, index, name or remap, unlike Mixin's.
     */
    String[] method() default {};
    At at();
    boolean argsOnly() default false;
    int ordinal() default -1;
}
