package com.calmeria.ouryue.productproduction.module.home.domain;

/**
 * 仓库
 */
public class WarehouseBean {
    private String warehouseId;//	仓库id
    private String warehouseName;//	仓库名称

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }
}
