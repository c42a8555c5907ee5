/*
 * Lists printer states, each with a numeric id and a Chinese display text, and turns bracketed
 * status strings into those states through convert. The ids are separate from the bracketed codes
 * that convert matches, so getId of a converted state need not equal the number inside the string.
 */
package com.calmeria.ouryue.enumeration;

public enum PrinterStatusEnum {
    DISCONNECT(0, "未连接"),
    CONNECTED(1, "已连接"),
    NOT_INK(2, "无碳带"),
    PAUSE(3, "暂停"),
    PRINTING(4, "打印中"),
    OPEN_COVER_HAS_PAPER(5, "开盖有纸"),
    OPEN_COVER_NOT_PAPER(6, "开盖缺纸"),
    TOO_HOT(7, "太热了"),
    LACK_OF_PAPER(8, "缺纸"),
    LABEL_CHECK_ERROR(9, "标签检测错误"),
    CONNECTING(10, "连接中..."),
    CONNECT_FAIL(11, "连接失败");


    private int id;
    private String text;

    private PrinterStatusEnum(int id, String text) {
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
     * Matches the whole string exactly, so "[0]" gives CONNECTED while "0" or "[ 0]" match
     * nothing. Null and any unmatched text end in DISCONNECT, and CONNECTING and CONNECT_FAIL are
     * never returned here.
     */
    public static PrinterStatusEnum convert(String type) {
        if ("[0]".equals(type)) {
            return CONNECTED;
        }
        if ("[4]".equals(type)) {
            return LACK_OF_PAPER;
        }
        if ("[2]".equals(type)) {
            return LABEL_CHECK_ERROR;
        }
        if ("[8]".equals(type)) {
            return NOT_INK;
        }
        if ("[16]".equals(type)) {
            return PAUSE;
        }
        if ("[32]".equals(type)) {
            return PRINTING;
        }
        if ("[65]".equals(type)) {
            return OPEN_COVER_HAS_PAPER;
        }
        if ("[69]".equals(type)) {
            return OPEN_COVER_NOT_PAPER;
        }
        if ("[-128]".equals(type)) {
            return TOO_HOT;
        }
        if ("PRINTER_STATUS_DISCONNECT".equals(type)) {
            return DISCONNECT;
        }

        return DISCONNECT;
    }
}
