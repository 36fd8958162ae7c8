/*
 * Converts objects to JSON and back through one shared default Gson, which is thread-safe, so
 * every caller can use it.
 */
package cn.oblenix.common.core.util;

import com.google.gson.Gson;

public final class GsonUtils {
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
