/*
 * Names the operations a web page can ask the native side to run, each with an id and a Chinese
 * label, and maps an incoming integer id back to one of them through convert.
 */
package com.calmeria.ouryue.jslibrary.enumeration;

import java.io.Serializable;

public enum H5CallNativeMethodTypeEnum implements Serializable {
    /**
     * 存储字符串
     */
    SAVE_STRING(0, "保存字符串"),
    /**
     * 获取字符串
     */
    GET_STRING(1, "获取字符串"),
    /**
     * 打印订单
     */
    PRINT_TIECKT(2, "打印订单"),
    /**
     * 获取当前应用的包名
     */
    GET_PACKAGE_NAME(3, "获取包名"),
    /**
     * 改单
     */
    EDIT_ORDER(4, "改单"),
    /**
     * 跳转到登录界面
     */
    LOGIN(5, "跳转到登录界面");


    private int id;
    private String text;

    private H5CallNativeMethodTypeEnum(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    /**
     * Compares the id with each constant in declaration order. Ids outside 0 to 5, such as 6 or
     * -1, are not rejected and fall back to SAVE_STRING, so the result alone cannot tell an
     * unknown request from a real save request.
     */
    public static H5CallNativeMethodTypeEnum convert(int type) {
        if (SAVE_STRING.id == type) {
            return SAVE_STRING;
        }
        if (GET_STRING.id == type) {
            return GET_STRING;
        }
        if (PRINT_TIECKT.id == type) {
            return PRINT_TIECKT;
        }
        if (GET_PACKAGE_NAME.id == type) {
            return GET_PACKAGE_NAME;
        }
        if (EDIT_ORDER.id == type) {
            return EDIT_ORDER;
        }
        if (LOGIN.id == type) {
            return LOGIN;
        }

        return SAVE_STRING;
    }
}
