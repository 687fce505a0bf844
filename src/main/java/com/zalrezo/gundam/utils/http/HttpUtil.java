/*
 * Parses a reply body into a typed ResultWrapper and returns null when the text is not valid JSON
 * for that shape.
 */
package com.zalrezo.gundam.utils.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.model.ResultWrapper;

public class HttpUtil {
    /***
     * 把返回的 JSON 转成 ResultWrapper，无法解析时返回 null
     */
    public static <T> ResultWrapper<T> dataSwitch(String json, Class<T> clazz) {
        try {
            // getParameterized builds the type ResultWrapper<clazz>, so data is built as clazz
            // rather than as a generic map.
            return new Gson().fromJson(json, TypeToken.getParameterized(ResultWrapper.class, clazz).getType());
        } catch (JsonParseException e) {
            return null;
        }
    }
}
