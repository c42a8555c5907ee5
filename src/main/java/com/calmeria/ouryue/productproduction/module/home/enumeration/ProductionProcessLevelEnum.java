package com.calmeria.ouryue.productproduction.module.home.enumeration;

import com.calmeria.ouryue.productproduction.common.enumeration.BaseEnum;

/**
 * 加工工序
 */
public enum ProductionProcessLevelEnum implements BaseEnum {
    ONE(1, "一级加工"),
    TWO(2, "二级加工"),
    THREE(3, "三级加工");

    private int id;
    private String text;


    ProductionProcessLevelEnum(int id, String text) {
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
     * A null or unknown id gives null.
     */
    public static ProductionProcessLevelEnum convert(Integer id) {
        if (id == null) {
            return null;
        }
        if (ONE.id == id) {
            return ONE;
        } else if (TWO.id == id) {
            return TWO;
        } else if (THREE.id == id) {
            return THREE;
        }
        return null;
    }
}
