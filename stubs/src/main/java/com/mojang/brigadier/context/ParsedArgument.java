// Stand-in for Brigadier's ParsedArgument: an argument's parsed value.
package com.mojang.brigadier.context;

public class ParsedArgument<S, T> {
    private final T result;

    /**
     * Keeps no input range, unlike Brigadier's, which stores start and end.
     */
    public ParsedArgument(T result) { this.result = result; }

    public T getResult() { return result; }
}
