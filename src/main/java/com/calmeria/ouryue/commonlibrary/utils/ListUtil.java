/*
 * Turns collections, arrays and comma-separated strings into Lists and Sets, and joins string
 * lists back into one string with a separator. Key extraction goes through the caller's
 * KeyConvert, and split strings go through the array converters. The default2Empty flag decides
 * whether missing input gives an empty collection or null.
 */
package com.calmeria.ouryue.commonlibrary.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 封装的类型转换工具类
 */
public class ListUtil {

    /**
     * 获取List集合对应key
     */
    public static <K, B> List<K> convertKeyList(Collection<B> collection, KeyConvert<K, B> function) {
        List<K> retList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(collection)) {
            // A null or empty collection leaves the list empty, so the result is never null; keys
            // keep source order and duplicates.
            collection.forEach(t -> retList.add(function.getKey(t)));
        }
        return retList;
    }

    /**
     * 获取Set集合对应key
     */
    public static <K, B> Set<K> convertKeySet(Collection<B> collection, KeyConvert<K, B> function) {
        Set<K> retSet = new HashSet<>();
        if (CollectionUtil.isNotEmpty(collection)) {
            // Equal keys collapse into one entry, so the set can be smaller than the collection.
            collection.forEach(t -> retSet.add(function.getKey(t)));
        }
        return retSet;
    }

    public static List<String> convertSplitList(String names) {
        return convertSplitList(names, false);
    }

    public static List<String> convertSplitList(String names, boolean default2Empty) {
        if (StringUtils.isEmpty(names)) {
            return default2Empty ? new ArrayList<>() : null;
        }
        // split drops trailing empty parts, so "a,b," gives [a, b]. A string of only commas splits
        // to an empty array, and convertList then returns null whatever default2Empty was.
        return convertList(names.split(","));
    }

    public static Set<String> convertSplitSet(String names, boolean default2Empty) {
        if (StringUtils.isEmpty(names)) {
            return default2Empty ? new HashSet<>() : null;
        }
        return convertSet(names.split(","));
    }

    public static <T> List<T> convertList(T[] arr) {
        return convertList(arr, false);
    }

    public static <T> Set<T> convertSet(T[] arr) {
        return convertSet(arr, false);
    }

    public static <T> List<T> convertList(T[] arr, boolean default2Empty) {
        List<T> res = default2Empty ? new ArrayList<>() : null;
        // Arrays.asList gives a fixed-size list backed by arr: add or remove throws, and writes
        // pass through to the array.
        return arr != null && arr.length > 0 ? Arrays.asList(arr) : res;
    }

    public static <T> Set<T> convertSet(T[] arr, boolean default2Empty) {
        Set<T> res = default2Empty ? new HashSet<>() : null;
        // Copying into a HashSet removes duplicates, so {a, a, b} gives a two-element set.
        return arr != null && arr.length > 0 ? new HashSet<>(Arrays.asList(arr)) : res;
    }

    public static List<String> newArrayList(String str) {
        List<String> res = new ArrayList<>();
        res.add(str);
        return res;
    }

    public static Set<String> newHashSet(String str) {
        Set<String> res = new HashSet<>();
        res.add(str);
        return res;
    }

    public static String join(List<String> list) {
        return join(",", list);
    }

    public static String join(String separator, List<String> list) {
        StringBuffer str = new StringBuffer();
        if (CollectionUtil.isEmpty(list)) {
            return str.toString();
        }
        for (int i = 0; i < list.size(); i++) {
            String s = list.get(i);
            // The separator goes only between items, so [a, b, c] with "," gives "a,b,c". A null
            // item appears as the text null.
            if (i == list.size() - 1) {
                str.append(s);
            } else {
                str.append(s);
                str.append(separator);
            }
        }
        return str.toString();
    }

}
