package com.calmeria.ouryue.commonlibrary.utils;

/**
 * 从对象中取出key
 */
public interface KeyConvert<K, B> {

    K getKey(B b);
}
