/*
 * Immutable result of a request that holds either the converted body or the exception. Success is
 * decided only by the exception being null, so success(null) still counts as successful, and
 * body() returns null on error.
 */
package com.garrora.gongyi.sdk.http.model;

/**
 * 请求结果：转换后的 body，或失败时的异常
 */
public final class Response<T> {
    private final T body;
    private final Throwable exception;

    private Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public static <T> Response<T> success(T body) {
        return new Response<>(body, null);
    }

    public static <T> Response<T> error(Throwable exception) {
        return new Response<>(null, exception);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
