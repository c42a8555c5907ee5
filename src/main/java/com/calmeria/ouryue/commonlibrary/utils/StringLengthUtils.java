package com.calmeria.ouryue.commonlibrary.utils;

public class StringLengthUtils {

    /**
     * Returns a width count. Example: "a中" gives 3, the empty string gives 0, and a null s throws
     * NullPointerException.
     */
    public static int length(String s) {
        int valueLength = 0;
        int index = 0;
        while (index < s.length()) {
            //全角字符加2，其余加1
            if (s.substring(index, index + 1)
                    .matches("[\u0391-\uFFE5]")) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
            index++;
        }
        return valueLength;
    }

}
