package com.calmeria.ouryue.commonlibrary.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Json工具类
 */
public class JsonUtil {

    /**
     * json转对象，json为空或无法解析时返回null
     */
    public static <T> T jsonToBean(String json, Class<T> clazz) throws IllegalAccessException, InstantiationException {
        if (StringUtils.isBlank(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, clazz);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
