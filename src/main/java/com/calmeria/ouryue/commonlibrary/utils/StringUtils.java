package com.calmeria.ouryue.commonlibrary.utils;

/**
 * 字符串工具类
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils {
}
