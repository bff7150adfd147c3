package com.selderix.clouddesktop.utils.helper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON to entity conversion with Gson.
 */
public class GsonHelper {

    /**
     * One Gson instance serves all calls; Gson is thread-safe.
     */
    private static final Gson GSON = new Gson();

    public static <T> T convertEntity(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> convertEntities(String json, Class<T> clazz) {
        // The parameterized type makes the elements real clazz objects rather than maps. Malformed
        // JSON throws JsonSyntaxException.
        return (List<T>) GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
