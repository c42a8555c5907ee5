/*
 * Gives each production-process status a numeric id and display text, and convert turns a stored
 * id back into its constant.
 */
package com.calmeria.ouryue.productproduction.module.process.enumeration;

/**
 * 生产加工过程状态
 */
public enum  ProductionProcessStatusEnum {
    WAITING( 10, "待加工"),
    FINISH( 100, "已完成"),
    CANCEL( 300, "已取消");

    private int id;
    private String text;


    ProductionProcessStatusEnum(int id, String text) {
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
     * Compares the id against each constant's id in turn; any unknown id, for example 42, falls
     * back to WAITING instead of failing.
     */
    public static ProductionProcessStatusEnum convert(int id){
        if (WAITING.id == id){
            return WAITING;
        }else if (FINISH.id == id){
            return FINISH;
        }else if (CANCEL.id == id){
            return CANCEL;
        }
        return WAITING;
    }
}
