// Stand-in for DataFixerUpper's DataResult: a value or an error message, plain.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    public record Error(String message) {}

    private final R value;
    /**
     * Errors hold only a message, built at once, and no partial value; DFU keeps the message
     * supplier and an optional partial result.
     */
    private final String error;

    private DataResult(R value, String error) {
        this.value = value;
        this.error = error;
    }

    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }
    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message.get()); }

    public boolean isSuccess() { return error == null; }
    public boolean isError() { return error != null; }
    public Optional<R> result() { return error == null ? Optional.ofNullable(value) : Optional.empty(); }
    public Optional<Error> error() { return error == null ? Optional.empty() : Optional.of(new Error(error)); }

    public R getOrThrow() {
        if (error != null) throw new IllegalStateException(error);
        return value;
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> f) {
        return error == null ? success(f.apply(value)) : new DataResult<>(null, error);
    }

    @SuppressWarnings("unchecked")
    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> f) {
        return error == null ? f.apply(value) : new DataResult<>(null, error);
    }

    @Override
    public String toString() { return error == null ? "DataResult[" + value + "]" : "DataResult[error: " + error + "]"; }
}
