package com.calmeria.ouryue.commonlibrary.utils;

import java.math.RoundingMode;

/**
 * 数字常量
 */
public class NumberConstant {

    /**
     * 舍入模式：四舍五入
     */
    public static final RoundingMode ROUNDING_MODE = RoundingMode.HALF_UP;
}
