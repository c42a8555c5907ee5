/*
 * Lists sales-order statuses, each carrying a numeric id and display text returned through the
 * BaseEnum getters. Ids are declared in ascending order from 0 to 999 with gaps, so they are not
 * ordinal positions: WAIT_AUDIT has id 20 but ordinal 2.
 */
package com.calmeria.ouryue.productproduction.module.process.enumeration;

import com.calmeria.ouryue.productproduction.common.enumeration.BaseEnum;

/**
 * 销售订单状态
 */
public enum  SellOrderStatusEnum implements BaseEnum {
    ASSIGNED(0,"已拆单"),
    NON_PAYMENT(10,"等待付款"),
    WAIT_AUDIT(20,"等待审核"),
    WAIT_STOCK_OUT(25,"等待出库"),
    WAIT_DELIVERY(30,"等待发货"),
    WAIT_RECEIVING(40,"等待收货"),
    COMPLETED(90,"已完成"),
    CANCELED(99,"已取消"),
    DELETED(999,"已删除");

    private int id;
    private String text;


    SellOrderStatusEnum(int id, String text) {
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
}
