package com.calmeria.ouryue.commonlibrary.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * 数字类型操作工具类
 * 1、使用BigDecimal 此类提供(加、减、乘、除、绝对值、舍入、小于0、等于0、大于0，默认值0等)功能
 */
public class NumberUtil extends NumberUtils {

    /**
     * 为空设置为0，精度为2
     *
     * @param bigDecimal bigDecimal数据
     * @return bigDecimal数据
     */
    public static BigDecimal ifNullDefaultZero(BigDecimal bigDecimal) {
        return ifNullDefaultZero(bigDecimal, 2);
    }

    public static BigDecimal ifNullDefaultZero(BigDecimal bigDecimal, int num) {
        if (bigDecimal == null) {
            bigDecimal = BigDecimal.ZERO;
        }
        return bigDecimal.setScale(num, NumberConstant.ROUNDING_MODE);
    }

    /**
     * 舍入，精度为2
     *
     * @param bigDecimal bigDecimal数据
     * @return bigDecimal数据
     */
    public static BigDecimal round(BigDecimal bigDecimal) {
        return round(bigDecimal, 2);
    }

    /**
     * 功能描述：加
     *
     * @param scale     精度
     * @param decimal   bigDecimal数据
     * @param decimals  bigDecimals数据
     * @return bigDecimal数据  加法实现
     */
    public static BigDecimal add(int scale, BigDecimal decimal, BigDecimal... decimals) {
        BigDecimal count = ifNullDefaultZero(decimal, scale);
        for (BigDecimal val : decimals) {
            count = count.add(ifNullDefaultZero(val, scale));
        }
        return count;
    }
    /**
     * 舍入
     *
     * @param decimal bigDecimal数据
     * @param scale   精度
     * @return BigDecimal
     */
    public static BigDecimal round(BigDecimal decimal, int scale) {
        if(decimal == null) {
            return null;
        }
        return decimal.setScale(scale, NumberConstant.ROUNDING_MODE);
    }

    /**
     * 功能描述：加
     *
     * @param decimal   bigDecimal数据
     * @param decimals  bigDecimals数据
     * @return bigDecimal数据  加法实现
     */
    public static BigDecimal add(BigDecimal decimal, BigDecimal... decimals) {
        return add(2, decimal, decimals);
    }

    /**
     * 功能描述：减
     *
     * @param scale     精度
     * @param decimal   bigDecimal数据
     * @param decimals bigDecimals数据
     * @return bigDecimal数据   减法实现
     */
    public static BigDecimal subtract(int scale, BigDecimal decimal, BigDecimal... decimals) {
        BigDecimal count = ifNullDefaultZero(decimal, scale);
        for (BigDecimal val : decimals) {
            count = count.subtract(ifNullDefaultZero(val, scale));
        }
        return count;
    }

    /**
     * 功能描述：减
     *
     * @param decimal   bigDecimal数据
     * @param decimals bigDecimals数据
     * @return bigDecimal数据   减法实现
     */
    public static BigDecimal subtract(BigDecimal decimal, BigDecimal... decimals) {
        return subtract(2, decimal, decimals);
    }

    /**
     * 功能描述：乘
     *
     * @param scale     精度
     * @param decimal   bigDecimal数据
     * @param decimals bigDecimals数据
     * @return bigDecimal         乘法实现
     */
    public static BigDecimal multiply(int scale, BigDecimal decimal, BigDecimal... decimals) {
        BigDecimal count = changeDefaultZero(decimal);
        for (BigDecimal val : decimals) {
            count = count.multiply(changeDefaultZero(val));
        }
        return count.setScale(scale, NumberConstant.ROUNDING_MODE);
    }

    /**
     * 功能描述：乘 bigDecimal数据
     *
     * @param decimal   bigDecimal数据
     * @param decimals bigDecimals数据
     * @return bigDecimal数据    乘法实现
     */
    public static BigDecimal multiply(BigDecimal decimal, BigDecimal... decimals) {
        return multiply(2, decimal, decimals);
    }

    /**
     * bigDecimal数据乘，精度为2
     */
    public static BigDecimal multiply(BigDecimal decimal, BigDecimal decimals) {
        return changeDefaultZero(decimal).multiply(changeDefaultZero(decimals)).setScale(2, NumberConstant.ROUNDING_MODE);
    }

    /**
     * 除
     *
     * @param decimal   bigDecimal数据
     * @param decimals bigDecimals数据
     * @return bigDecimal数据 除法实现
     */
    public static BigDecimal divide(BigDecimal decimal, BigDecimal... decimals) {
        return divide(2, decimal, decimals);
    }

    /**
     * 除
     *
     * @param scale     精度
     * @param decimal   bigDecimal数据
     * @param decimals bigDecimals数据
     * @return bigDecimal数据 除法实现
     */
    public static BigDecimal divide(int scale, BigDecimal decimal, BigDecimal... decimals) {
        if (decimal == null) {
            return BigDecimal.ZERO;
        }
        for (BigDecimal val : decimals) {
            if (val == null || val.doubleValue() == 0) {
                return BigDecimal.ZERO;
            }
            decimal = decimal.divide(val, scale, NumberConstant.ROUNDING_MODE);
        }
        return decimal;
    }

    /**
     * 大于0
     *
     * @param decimal bigDecimal数据
     * @return Boolean
     */
    public static boolean isGtZero(BigDecimal decimal) {
        if (decimal == null) {
            return false;
        }
        return decimal.compareTo(BigDecimal.ZERO) == 1;
    }

    /**
     * 大于等于0
     *
     * @param decimal bigDecimal数据
     * @return Boolean
     */
    public static boolean isGeZero(BigDecimal decimal) {
        if (decimal == null) {
            return false;
        }
        return decimal.compareTo(BigDecimal.ZERO) == 1 || decimal.compareTo(BigDecimal.ZERO) == 0;
    }

    /**
     * 小于等于0
     */
    public static boolean isLtOrZero(BigDecimal decimal) {
        if (decimal == null) {
            return false;
        }
        return isLtOrEq(decimal, BigDecimal.ZERO);
    }

    /**
     * 大于
     *
     * @param x bigDecimal数据
     * @param y bigDecimal数据
     * @return Boolean
     */
    public static boolean isGt(BigDecimal x, BigDecimal y) {
        if (x == null) {
            return false;
        }
        return x.compareTo(y) > 0;
    }

    /**
     * 大于等于
     *
     * @param x bigDecimal数据
     * @param y bigDecimal数据
     * @return Boolean
     */
    public static boolean isGtOrEq(BigDecimal x, BigDecimal y) {
        return x.compareTo(y) >= 0;
    }

    /**
     * 小于
     *
     * @param x bigDecimal数据
     * @param y bigDecimal数据
     * @return Boolean
     */
    public static boolean isLt(BigDecimal x, BigDecimal y) {
        return x.compareTo(y) < 0;
    }

    /**
     * 小于等于
     *
     * @param x bigDecimal数据
     * @param y bigDecimal数据
     * @return Boolean
     */
    public static boolean isLtOrEq(BigDecimal x, BigDecimal y) {
        return x.compareTo(y) <= 0;
    }

    /**
     * 小于0
     *
     * @param decimal bigDecimal数据
     * @return Boolean
     */
    public static boolean isLtZero(BigDecimal decimal) {
        if (decimal == null) {
            return false;
        }
        return BigDecimal.ZERO.compareTo(decimal) == 1;
    }

    /**
     * 功能描述：等于（按compareTo比较，忽略精度）
     *
     * @param x bigDecimal数据
     * @param y bigDecimal数据
     * @return Boolean
     */
    public static boolean isEq(BigDecimal x, BigDecimal y) {
        return x.compareTo(y) == 0;
    }

    /**
     * 舍入后取绝对值再求负
     *
     * @param decimal bigDecimal数据
     * @return bigDecimal数据
     */
    public static BigDecimal nabs(BigDecimal decimal) {
        return round(decimal).abs().negate();
    }

    /**
     * 舍入后获取绝对值
     *
     * @param decimal bigDecimal数据
     * @return bigDecimal数据
     */
    public static BigDecimal abs(BigDecimal decimal) {
        return round(decimal).abs();
    }

    /**
     * 空值设置为0.0
     */
    public static double ifNullDefaultZero(Double value) {
        if (value == null) {
            return 0.0d;
        }
        return value;
    }

    /**
     * 大于0返回原值，否则返回0
     */
    public static BigDecimal isLtZeroDefaultZero(BigDecimal param) {
        if (isGtZero(param)) {
            return param;
        }
        return BigDecimal.ZERO;
    }

    /**
     * param1减param2大于0时返回param2，否则返回param1
     */
    public static BigDecimal subtractLtZeroDefaultValue1(BigDecimal param1, BigDecimal param2) {
        BigDecimal subtract = NumberUtil.subtract(param1, param2);
        if (isGtZero(subtract)) {
            return param2;
        }
        return param1;
    }

    /**
     * 相减结果不大于0时返回0
     */
    public static BigDecimal subtractLtZeroDefaultZero(BigDecimal param1, BigDecimal param2) {
        BigDecimal subtract = NumberUtil.subtract(param1, param2);
        if (isGtZero(subtract)) {
            return subtract;
        }
        return BigDecimal.ZERO;
    }

    /**
     * 除法实现，保留两位小数，返回BigDecimal
     */
    public static BigDecimal divide(Integer param1, Integer param2) {
        if (param2 == 0) {
            return BigDecimal.ZERO;
        }
        DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        String s = format.format((float) param1 / param2);
        if (s == null) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(s);
    }

    /**
     * 判断值是否为零
     */
    public static boolean isZero(BigDecimal value) {
        return isEq(value, BigDecimal.ZERO);
    }

    /**
     * 按第一位小数取整：小于3舍去，3到7取.5，8及以上向上进位
     */
    public static BigDecimal roundCustom(BigDecimal bigDecimal) {
        if (bigDecimal == null) {
            return BigDecimal.ZERO;
        }
        String bigDecimal1Str = bigDecimal.setScale(1, RoundingMode.DOWN).toString();
        int index = bigDecimal1Str.indexOf(".") + 1;
        int firstDecimal = Integer.parseInt(bigDecimal1Str.substring(index, index + 1));
        BigDecimal result = BigDecimal.ZERO;
        if (firstDecimal < 3) {
            result = bigDecimal.setScale(0, RoundingMode.DOWN);
        } else if (firstDecimal > 2 && firstDecimal < 8) {
            result = bigDecimal.setScale(0, RoundingMode.DOWN).add(new BigDecimal(.5 * bigDecimal.signum()));
        } else {
            result = bigDecimal.setScale(0, RoundingMode.UP);
        }

        return result;
    }


    public static boolean isMoney(String money) {
        String regex = "^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$";
        Pattern pat = Pattern.compile(regex);

        Matcher mat = pat.matcher(money);

        return mat.matches();
    }

    /**
     * BigDecimal转为String，为空时返回""
     */
    public static String changeDefaultStr(BigDecimal value) {
        if(value == null){
            return "";
        }
        return value.toString();
    }

    /**
     * 为空时返回0
     */
    public static BigDecimal changeDefaultZero(BigDecimal value) {
        if(value == null){
            return BigDecimal.ZERO;
        }
        return value;
    }

    /**
     * 为空时返回0
     */
    public static Integer changeDefaultZero(Integer value) {
        if(value == null){
            return 0;
        }
        return value;
    }


    public static String changeDefaultStr(Integer value) {
        if(value == null){
            return "";
        }
        return value.toString();
    }
}
