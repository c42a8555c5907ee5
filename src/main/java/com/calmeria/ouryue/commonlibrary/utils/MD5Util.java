/*
 * Computes the MD5 digest of a string and returns it as 32 lowercase hex characters; passwords and
 * ids are hashed with UTF-8 encoding.
 */
package com.calmeria.ouryue.commonlibrary.utils;

import java.security.MessageDigest;

public class MD5Util {
    private static final String hexDigits[] = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
            "a", "b", "c", "d", "e", "f"};


    public static String MD5Encode(String origin, String charsetname) {
        String resultString = null;
        try {
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null or empty charset name falls back to the platform default encoding, so
            // non-ASCII text can hash differently between devices.
            if (charsetname == null || "".equals(charsetname)) {
                resultString = byteArrayToHexString(md.digest(resultString.getBytes()));
            } else {
                resultString = byteArrayToHexString(md.digest(resultString.getBytes(charsetname)));
            }
        } catch (Exception exception) {
            // Any failure, such as a null origin or an unknown charset name, surfaces as this
            // RuntimeException, and the cause is not attached.
            throw new RuntimeException("密码加密失败!");
        }
        return resultString;
    }

    private static String byteArrayToHexString(byte b[]) {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            resultSb.append(byteToHexString(b[i]));
        }
        return resultSb.toString();
    }

    private static String byteToHexString(byte b) {
        int n = b;
        if (n < 0) {
            // Java bytes are signed, so adding 256 maps -100 to 156, which splits into 9 and 12
            // and yields "9c".
            n = 256 + n;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }

    /**
     * 加密方法
     */
    public static String getPassword(String password) {
        return MD5Util.MD5Encode(password, "UTF-8");
    }

    /**
     * 获取MD5 Id
     */
    public static String getMD5Id(String id) {
        return MD5Util.MD5Encode(id, "UTF-8");
    }

}
