// Stand-in for Mixin's CallbackInfo: plain, for compiling the mod and for calling injector handlers directly.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfo {
    private final String name;
    private final boolean cancellable;
    private boolean cancelled;

    public CallbackInfo(String name, boolean cancellable) {
        this.name = name;
        this.cancellable = cancellable;
    }

    public String getId() { return name; }
    public boolean isCancellable() { return cancellable; }
    public boolean isCancelled() { return cancelled; }

    public void cancel() {
        // Throws IllegalStateException here, whereas Mixin throws its CancellationException.
        if (!cancellable) throw new IllegalStateException("Callback " + name + " is not cancellable");
        cancelled = true;
    }
}
