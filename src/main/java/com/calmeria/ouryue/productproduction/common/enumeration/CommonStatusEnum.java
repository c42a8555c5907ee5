/*
 * Record status with three values: deleted, disabled and normal. Each carries a numeric id (-1, 0,
 * 1) and a Chinese display label, and convert maps an id back to its constant.
 */
package com.calmeria.ouryue.productproduction.common.enumeration;

/**
 * 通用枚举：状态
 */
public enum CommonStatusEnum {

    /**
     * 删除
     */
    DELETED(-1, "已删除"),
    /**
     * 禁用
     */
    FORBIDDEN(0, "禁用"),
    /**
     * 正常
     */
    NORMAL(1, "正常");

    /**
     * id
     */
    private int id;

    /**
     * text
     */
    private String text;

    CommonStatusEnum(int id, String text) {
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
     * Any id other than -1 or 0 maps to NORMAL, so convert(1) and convert(7) both return NORMAL;
     * the method never returns null or throws.
     */
    public static CommonStatusEnum convert(int i) {
        if (DELETED.id == i) {
            return DELETED;
        } else if (FORBIDDEN.id == i) {
            return FORBIDDEN;
        } else {
            return NORMAL;
        }
    }
}
