// Replacement for the unserved HTTP request library: what a request reports to.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {
    /** Main thread, before the request is sent. */
    void onStart(Request<T, ? extends Request> request);

    /** Worker thread: turns the raw response into the body. */
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    /** Main thread, after onSuccess or onError. */
    void onFinish();
}
