package com.selderix.clouddesktop.widget.callback;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.selderix.clouddesktop.utils.log.DLog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * Parses the response body with Gson into the given type. Without a type, the type argument of
 * the (anonymous) subclass's superclass is used, generic types included. An empty or unparsable
 * body throws, so it reaches onError.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private static final Gson GSON = new Gson();

    private final Type type;

    public JsonCallback() {
        // Works only in a subclass that names T concretely, e.g. new NetCallback<Foo>() {}. A raw
        // subclass makes the cast throw at construction.
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public JsonCallback(Class<T> clazz) {
        this.type = clazz;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IllegalStateException("empty response body");
        }
        // body.string() reads the whole body once. An empty body or the JSON null gives null here.
        T data = GSON.fromJson(body.string(), type);
        if (data == null) {
            throw new JsonParseException("empty response body");
        }
        return data;
    }

    /**
     * Default handling of a failed request or body: it is only logged.
     */
    @Override
    public void onError(Response<T> response) {
        // response may be null.
        Throwable e = response == null ? null : response.getException();
        DLog.e(getClass(), "request failed: " + e);
    }
}
