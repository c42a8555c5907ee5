package com.calmeria.ouryue.commonlibrary.utils;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 封装的Map转换工具类
 */
public class MapUtil {

    /**
     * 集合转为以key为键的Map，集合为空时返回空Map
     */
    public static <K, B> Map<K, B> convertMap(Collection<B> collection, KeyConvert<K, B> function) {
        Map<K, B> retMap = new LinkedHashMap<>();
        if (CollectionUtil.isNotEmpty(collection)) {
            collection.forEach(t -> retMap.put(function.getKey(t), t));
        }
        return retMap;
    }
}
