// Replacement for the unserved HTTP request library: a request with parameters, run off the main thread.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

public abstract class Request<T, R extends Request> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    protected final String url;
    /** Null values are left out. */
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (value != null) params.put(key, value);
        return (R) this;
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    /** The okhttp request for the url and parameters. */
    public abstract okhttp3.Request createRequest();

    /**
     * Sends on a worker thread, retrying network failures as OkGo is set, and reports on the main
     * thread: onStart, then onSuccess or onError, then onFinish.
     */
    public void execute(final Callback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        okGo.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Response<T> result;
                okhttp3.Response raw = null;
                try {
                    raw = call(okGo.getOkHttpClient(), okGo.getRetryCount());
                    if (!raw.isSuccessful()) throw new IOException("HTTP " + raw.code() + " " + raw.message());
                    result = Response.success(callback.convertResponse(raw));
                } catch (Throwable e) {
                    result = Response.error(e);
                } finally {
                    if (raw != null) raw.close();
                }
                final Response<T> response = result;
                okGo.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.getException() == null) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError(response);
                        }
                        callback.onFinish();
                    }
                });
            }
        });
    }

    private okhttp3.Response call(OkHttpClient client, int retryCount) throws IOException {
        okhttp3.Request request = createRequest();
        for (int attempt = 0; ; attempt++) {
            try {
                return client.newCall(request).execute();
            } catch (IOException e) {
                if (attempt >= retryCount) throw e;
            }
        }
    }
}
