package com.selderix.clouddesktop.inter;

/**
 * Result of a request: the data, or an error text.
 */
public interface CallBack<T> {

    /**
     * The error side gets a text message, not an exception.
     */
    void onSuccess(T t);

    void onError(String msg);
}
