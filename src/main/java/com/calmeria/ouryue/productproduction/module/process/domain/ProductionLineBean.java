package com.calmeria.ouryue.productproduction.module.process.domain;

/**
 * 生产线
 */
public class ProductionLineBean {
    private String productionLineId;//	生产线id
    private String lineName;//	生产线名称

    public String getProductionLineId() {
        return productionLineId;
    }

    public void setProductionLineId(String productionLineId) {
        this.productionLineId = productionLineId;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }
}
