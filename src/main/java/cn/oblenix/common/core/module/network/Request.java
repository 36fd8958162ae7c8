/*
 * Base class for request models that convert themselves three ways: to a JSON string via
 * GsonUtils, to a flat map of query parameters derived from that JSON, and to an OkHttp body with
 * the application/json type. Subclasses add fields, and each conversion reserializes the current
 * field values. BaseObservable lets the same objects back data binding.
 */
package cn.oblenix.common.core.module.network;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import cn.oblenix.common.core.util.GsonUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class Request extends BaseObservable implements Serializable {
    /**
     * Convert to JSON String
     *
     * @return
     */
    public String toJson() {
        return GsonUtils.toJson(this);
    }

    /**
     * Convert to Url Query Params Map
     *
     * @return
     */
    public Map<String, String> toQueryMap() {
        // Starts with a null prefix, so top-level keys go into the map without a prefix.
        Map<String, String> queryMap = new HashMap<>();
        Json2Map(null, queryMap, toJson());
        return queryMap;
    }

    /**
     * @param prefix Prefix
     * @param date   Map
     * @param json   Json String
     */
    private void Json2Map(String prefix, Map<String, String> date, String json) {
        // Flattens nested objects into dotted keys: {"a":{"b":1},"c":"x"} gives a.b=1 and c=x. A
        // value counts as an object only when its string form starts with { and ends with }, so
        // arrays stay as their JSON text. On a JSONException the stack trace is printed, and keys
        // already added are kept.
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                String value = jsonObject.get(key).toString();
                if (value.startsWith("{") && value.endsWith("}")) {
                    if (TextUtils.isEmpty(prefix)) {
                        Json2Map(key, date, value);
                    } else {
                        Json2Map(prefix + "." + key, date, value);
                    }
                } else {
                    if (TextUtils.isEmpty(prefix)) {
                        date.put(key, value);
                    } else {
                        date.put(prefix + "." + key, value);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Request Body
     *
     * @return Request Body
     */
    public RequestBody toRequestBody() {
        return RequestBody.create(MediaType.parse("application/json"), toJson());
    }
}
