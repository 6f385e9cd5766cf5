/*
 * Parses a JSON string into an object of the given class through one shared Gson instance.
 */
package com.dalsator.utils;

import com.google.gson.Gson;

/**
 * JSON 转对象
 */
public class GsonUtils {
    private static final Gson sGson = new Gson();

    public static <T> T jsonToBean(String json, Class<T> cls) {
        return sGson.fromJson(json, cls);
    }
}
