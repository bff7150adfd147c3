// Replacement for the unserved HTTP request library: the outcome a callback receives.
package com.lzy.okgo.model;

public final class Response<T> {
    private T body;
    private Throwable exception;

    public static <T> Response<T> success(T body) {
        Response<T> response = new Response<>();
        response.body = body;
        return response;
    }

    public static <T> Response<T> error(Throwable exception) {
        Response<T> response = new Response<>();
        response.exception = exception;
        return response;
    }

    /** The converted body, null on error. */
    public T body() {
        return body;
    }

    /** What failed, null on success. */
    public Throwable getException() {
        return exception;
    }
}
