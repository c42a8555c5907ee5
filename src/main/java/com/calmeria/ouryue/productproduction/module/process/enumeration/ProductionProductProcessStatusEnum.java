/*
 * Production product processing status, each constant carrying a numeric id and display text;
 * convert turns a stored id back into a constant.
 */
package com.calmeria.ouryue.productproduction.module.process.enumeration;

import com.calmeria.ouryue.productproduction.common.enumeration.BaseEnum;

/**
 * 生产商品加工状态
 */
public enum ProductionProductProcessStatusEnum implements BaseEnum {
    UNFINISHED(0, "未完成"),
    FINISHED(1, "已完成");

    /**
     * Numeric code that convert compares against; the two constants use 0 and 1.
     */
    private int id;
    private String text;


    ProductionProductProcessStatusEnum(int id, String text) {
        this.id = id;
        this.text = text;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }

    /**
     * Any id other than 1 reads as UNFINISHED.
     */
    public static ProductionProductProcessStatusEnum convert(int id) {
        if (FINISHED.id == id) {
            return FINISHED;
        }
        return UNFINISHED;
    }
}
