package com.calmeria.ouryue.productproduction.common.enumeration;

/**
 * 基础枚举类
 */
public interface BaseEnum {

    /**
     * id
     */
    int getId();

    /**
     * text
     */
    String getText();
}
