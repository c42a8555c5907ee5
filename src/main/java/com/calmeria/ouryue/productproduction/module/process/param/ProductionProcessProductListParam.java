/*
 * Holds the filter conditions for a product processing list query as plain mutable fields, each
 * with a getter and a setter. Nothing is checked or defaulted, so any field that is never set
 * stays null.
 */
package com.calmeria.ouryue.productproduction.module.process.param;

import com.calmeria.ouryue.productproduction.module.home.enumeration.ProductionProcessLevelEnum;
import com.calmeria.ouryue.productproduction.module.process.enumeration.ProductionProductProcessStatusEnum;

/**
 * 生产加工商品列表查询条件（分类进度和商品分组共用）
 */
public class ProductionProcessProductListParam {
    /**
     * The enum filters start as null, since no default is assigned.
     */
    private ProductionProcessLevelEnum processLevel;//	加工工序
    private String keyWord;//	关键字
    /**
     * The status filter is typed by ProductionProductProcessStatusEnum, whose convert maps any id
     * other than 1 to UNFINISHED.
     */
    private ProductionProductProcessStatusEnum processStatus;//	加工状态
    private String productionLineId;//	生产线id
    /**
     * Kept as text; nothing here parses or checks it, so a malformed date passes through
     * unchanged.
     */
    private String deliveryDate;//	备货日期 yyyy-MM-dd
    /**
     * The two category ids are independent strings; nothing here ties the second-level id to the
     * first-level one.
     */
    private String firstCategoryId;//	一级分类id
    private String secondCategoryId;//	二级分类id

    public ProductionProcessLevelEnum getProcessLevel() {
        return processLevel;
    }

    public void setProcessLevel(ProductionProcessLevelEnum processLevel) {
        this.processLevel = processLevel;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public ProductionProductProcessStatusEnum getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(ProductionProductProcessStatusEnum processStatus) {
        this.processStatus = processStatus;
    }

    public String getProductionLineId() {
        return productionLineId;
    }

    public void setProductionLineId(String productionLineId) {
        this.productionLineId = productionLineId;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getFirstCategoryId() {
        return firstCategoryId;
    }

    public void setFirstCategoryId(String firstCategoryId) {
        this.firstCategoryId = firstCategoryId;
    }

    public String getSecondCategoryId() {
        return secondCategoryId;
    }

    public void setSecondCategoryId(String secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
    }
}
