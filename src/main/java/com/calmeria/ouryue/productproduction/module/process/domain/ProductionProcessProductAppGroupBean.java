/*
 * Carries one production-process product record. It holds status and process-level id and text
 * pairs, BigDecimal quantities for production, completion, stock-in and processing, string
 * identifiers for BOM, line, worker and warehouse, and a list of material SKUs in the nested
 * MaterialSkusBean. Neither class computes anything: every quantity is set and read on its own, so
 * no code here keeps the completed, processed or stock-in amounts within the production quantity.
 * BigDecimal fields are null until assigned, so any arithmetic on them needs a null check first.
 */
package com.calmeria.ouryue.productproduction.module.process.domain;

import java.math.BigDecimal;
import java.util.List;

public class ProductionProcessProductAppGroupBean {

    /**
     * statusId/statusText and processStatusId/processStatusText are two separate status pairs.
     * Within each pair, the id and text are stored apart and never derived from each other.
     */
    private int statusId;
    private String statusText;
    private String creationTime;
    /**
     * orderIndex is a plain int; this class applies no ordering logic to it.
     */
    private int orderIndex;
    private int processLevelId;
    private String processLevelText;
    private int processStatusId;
    private String processStatusText;
    /**
     * Quantities use BigDecimal, so compare them with compareTo. equals also compares scale and
     * would treat 1.0 and 1.00 as different.
     */
    private BigDecimal productionQuantity;
    private BigDecimal completedQuantity;
    private BigDecimal stockInQuantity;
    private String remark;
    /**
     * The id fields are strings stored as given; nothing here checks their format or presence.
     */
    private String bomId;
    private String productionLineId;
    private String workerId;
    /**
     * deliveryDate is kept as an unparsed string.
     */
    private String deliveryDate;
    private String productSkuId;
    private String productName;
    private String skuUnit;
    /**
     * processedQuantity is set separately from completedQuantity and stockInQuantity, and no
     * relation among them is enforced here.
     */
    private BigDecimal processedQuantity;
    private String productionProcessId;
    private String warehouseId;
    /**
     * getMaterialSkus returns this same list, so edits made through it change the bean. The list
     * is null until set.
     */
    private List<MaterialSkusBean> materialSkus;

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getProductionProcessId() {
        return productionProcessId;
    }

    public void setProductionProcessId(String productionProcessId) {
        this.productionProcessId = productionProcessId;
    }

    public String getBomId() {
        return bomId;
    }

    public void setBomId(String bomId) {
        this.bomId = bomId;
    }

    public String getProductionLineId() {
        return productionLineId;
    }

    public void setProductionLineId(String productionLineId) {
        this.productionLineId = productionLineId;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getProductSkuId() {
        return productSkuId;
    }

    public void setProductSkuId(String productSkuId) {
        this.productSkuId = productSkuId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSkuUnit() {
        return skuUnit;
    }

    public void setSkuUnit(String skuUnit) {
        this.skuUnit = skuUnit;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public int getProcessLevelId() {
        return processLevelId;
    }

    public void setProcessLevelId(int processLevelId) {
        this.processLevelId = processLevelId;
    }

    public String getProcessLevelText() {
        return processLevelText;
    }

    public void setProcessLevelText(String processLevelText) {
        this.processLevelText = processLevelText;
    }

    public int getProcessStatusId() {
        return processStatusId;
    }

    public void setProcessStatusId(int processStatusId) {
        this.processStatusId = processStatusId;
    }

    public String getProcessStatusText() {
        return processStatusText;
    }

    public void setProcessStatusText(String processStatusText) {
        this.processStatusText = processStatusText;
    }

    public BigDecimal getProductionQuantity() {
        return productionQuantity;
    }

    public void setProductionQuantity(BigDecimal productionQuantity) {
        this.productionQuantity = productionQuantity;
    }

    public BigDecimal getCompletedQuantity() {
        return completedQuantity;
    }

    public void setCompletedQuantity(BigDecimal completedQuantity) {
        this.completedQuantity = completedQuantity;
    }

    public BigDecimal getStockInQuantity() {
        return stockInQuantity;
    }

    public void setStockInQuantity(BigDecimal stockInQuantity) {
        this.stockInQuantity = stockInQuantity;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public BigDecimal getProcessedQuantity() {
        return processedQuantity;
    }

    public void setProcessedQuantity(BigDecimal processedQuantity) {
        this.processedQuantity = processedQuantity;
    }

    public List<MaterialSkusBean> getMaterialSkus() {
        return materialSkus;
    }

    public void setMaterialSkus(List<MaterialSkusBean> materialSkus) {
        this.materialSkus = materialSkus;
    }

    /**
     * One material line of the product. As a static nested class, it can be built without an outer
     * instance.
     */
    public static class MaterialSkusBean {

        /**
         * materialProductSkuId, materialProductName and materialSkuUnit describe the material and
         * are independent of the outer productSkuId, productName and skuUnit.
         */
        private String materialProductSkuId;
        private String materialProductName;
        private String materialSkuUnit;
        private int statusId;
        private String statusText;
        private String creationTime;
        private int orderIndex;
        /**
         * materialProcessLevelId and its text form another id and text pair that is not kept in
         * sync.
         */
        private int materialProcessLevelId;
        private String materialProcessLevelText;
        /**
         * wastageRate is an int while the quantities are BigDecimal, so combining them needs a
         * conversion such as BigDecimal.valueOf. No wastage arithmetic happens in this class.
         */
        private int wastageRate;
        /**
         * The production, material, receive, return and actual material quantities are all stored
         * apart; none is computed from another here.
         */
        private BigDecimal productionQuantity;
        private BigDecimal materialQuantity;
        private BigDecimal receiveQuantity;
        private BigDecimal returnQuantity;
        private String remark;
        /**
         * pppId is held as a plain string; this class does no lookup with it.
         */
        private String pppId;
        /**
         * materialBomId is a separate field from the outer bomId, and neither is checked against
         * the other.
         */
        private String materialBomId;
        /**
         * actualMaterialQuantity is null until set, like the other BigDecimal fields.
         */
        private BigDecimal actualMaterialQuantity;

        public String getPppId() {
            return pppId;
        }

        public void setPppId(String pppId) {
            this.pppId = pppId;
        }

        public String getMaterialProductSkuId() {
            return materialProductSkuId;
        }

        public void setMaterialProductSkuId(String materialProductSkuId) {
            this.materialProductSkuId = materialProductSkuId;
        }

        public String getMaterialProductName() {
            return materialProductName;
        }

        public void setMaterialProductName(String materialProductName) {
            this.materialProductName = materialProductName;
        }

        public String getMaterialSkuUnit() {
            return materialSkuUnit;
        }

        public void setMaterialSkuUnit(String materialSkuUnit) {
            this.materialSkuUnit = materialSkuUnit;
        }

        public int getStatusId() {
            return statusId;
        }

        public void setStatusId(int statusId) {
            this.statusId = statusId;
        }

        public String getStatusText() {
            return statusText;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        public String getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(String creationTime) {
            this.creationTime = creationTime;
        }

        public int getOrderIndex() {
            return orderIndex;
        }

        public void setOrderIndex(int orderIndex) {
            this.orderIndex = orderIndex;
        }

        public int getMaterialProcessLevelId() {
            return materialProcessLevelId;
        }

        public void setMaterialProcessLevelId(int materialProcessLevelId) {
            this.materialProcessLevelId = materialProcessLevelId;
        }

        public String getMaterialProcessLevelText() {
            return materialProcessLevelText;
        }

        public void setMaterialProcessLevelText(String materialProcessLevelText) {
            this.materialProcessLevelText = materialProcessLevelText;
        }

        public int getWastageRate() {
            return wastageRate;
        }

        public void setWastageRate(int wastageRate) {
            this.wastageRate = wastageRate;
        }

        public BigDecimal getProductionQuantity() {
            return productionQuantity;
        }

        public void setProductionQuantity(BigDecimal productionQuantity) {
            this.productionQuantity = productionQuantity;
        }

        public BigDecimal getMaterialQuantity() {
            return materialQuantity;
        }

        public void setMaterialQuantity(BigDecimal materialQuantity) {
            this.materialQuantity = materialQuantity;
        }

        public BigDecimal getReceiveQuantity() {
            return receiveQuantity;
        }

        public void setReceiveQuantity(BigDecimal receiveQuantity) {
            this.receiveQuantity = receiveQuantity;
        }

        public BigDecimal getReturnQuantity() {
            return returnQuantity;
        }

        public void setReturnQuantity(BigDecimal returnQuantity) {
            this.returnQuantity = returnQuantity;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getMaterialBomId() {
            return materialBomId;
        }

        public void setMaterialBomId(String materialBomId) {
            this.materialBomId = materialBomId;
        }

        public BigDecimal getActualMaterialQuantity() {
            return actualMaterialQuantity;
        }

        public void setActualMaterialQuantity(BigDecimal actualMaterialQuantity) {
            this.actualMaterialQuantity = actualMaterialQuantity;
        }
    }
}
