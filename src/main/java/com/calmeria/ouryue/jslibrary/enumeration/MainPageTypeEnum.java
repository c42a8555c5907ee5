/*
 * Enumerates the tabs of the main page, each with an id and a Chinese title, and gives a lookup
 * from an integer id to its tab.
 */
package com.calmeria.ouryue.jslibrary.enumeration;

import java.io.Serializable;

public enum MainPageTypeEnum implements Serializable {
    /**
     * 订单
     */
    ORDER(0, "订单"),
    /**
     * 退货
     */
    RETURN_GOODS(1, "退货"),
    /**
     * 开单
     */
    BILL(2, "开单"),
    /**
     * 商品
     */
    PRODUCT(3, "商品"),
    /**
     * 我的
     */
    MINE(4, "我的");


    private int id;
    private String text;

    private MainPageTypeEnum(int id, String text) {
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
     * Ids 0 to 4 map to their own constants. Any other value, for example 7, returns ORDER, the
     * same result as id 0.
     */
    public static MainPageTypeEnum convert(int type) {
        if (ORDER.id == type) {
            return ORDER;
        }
        if (RETURN_GOODS.id == type) {
            return RETURN_GOODS;
        }
        if (BILL.id == type) {
            return BILL;
        }
        if (PRODUCT.id == type) {
            return PRODUCT;
        }
        if (MINE.id == type) {
            return MINE;
        }

        return ORDER;
    }
}
