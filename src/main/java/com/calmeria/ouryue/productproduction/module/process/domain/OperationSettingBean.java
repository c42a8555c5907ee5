/*
 * Holds a tenant's operation settings: registration rules, price visibility, order deadline and
 * cancellation values, sale codes, a hotline, a payment code and a list of shipping time slots in
 * the nested TenantShippingTimesBean. Both classes are plain getter and setter pairs with no
 * validation and no links between fields, so each value reads back exactly as it was set.
 * Primitive fields start as false or 0, and reference fields start as null until assigned.
 */
package com.calmeria.ouryue.productproduction.module.process.domain;

import java.util.List;

public class OperationSettingBean {

    /**
     * The numeric id and its text live in separate fields. Setting one never updates the other, so
     * callers must keep them in step.
     */
    private int tenantAccountAuditTypeId;
    private String tenantAccountAuditTypeText;
    /**
     * The three register flags are independent booleans; nothing here makes needing or verifying
     * certificate materials depend on openRegister.
     */
    private boolean openRegister;
    private boolean needCertificateMaterialsRegister;
    private boolean verifyCertificateMaterialsRegister;
    private boolean openAllCustomerDeliveryPay;
    private boolean forbiddenTouristLookShoppingPart;
    /**
     * The deadline day and time are stored raw, as an int and an unparsed string, with no range
     * check.
     */
    private int orderFoodDeadlineWhatDay;
    private String orderFoodDeadlineTime;
    /**
     * Stored as a plain int; no unit or bounds are enforced here.
     */
    private int orderBeforeTheDeliveryCancelable;
    private boolean needSaleCode;
    /**
     * saleCodes, operateTime and companyPaymentCode are typed Object, so readers must check the
     * runtime type before casting.
     */
    private Object saleCodes;
    private boolean notLoginShowPrice;
    private boolean notAuditPassShowPrice;
    private boolean loadLastOrderProductRemark;
    private String hotLine;
    private Object operateTime;
    private boolean canDecimalNumber;
    private Object companyPaymentCode;

    /**
     * getTenantShippingTimes returns this same list reference, so changes made through it show up
     * in the bean. The list is null until set.
     */
    private List<TenantShippingTimesBean> tenantShippingTimes;

    public boolean isForbiddenTouristLookShoppingPart() {
        return forbiddenTouristLookShoppingPart;
    }

    public void setForbiddenTouristLookShoppingPart(boolean forbiddenTouristLookShoppingPart) {
        this.forbiddenTouristLookShoppingPart = forbiddenTouristLookShoppingPart;
    }

    public boolean isOpenRegister() {
        return openRegister;
    }

    public void setOpenRegister(boolean openRegister) {
        this.openRegister = openRegister;
    }

    public boolean isNeedCertificateMaterialsRegister() {
        return needCertificateMaterialsRegister;
    }

    public void setNeedCertificateMaterialsRegister(boolean needCertificateMaterialsRegister) {
        this.needCertificateMaterialsRegister = needCertificateMaterialsRegister;
    }

    public boolean isVerifyCertificateMaterialsRegister() {
        return verifyCertificateMaterialsRegister;
    }

    public void setVerifyCertificateMaterialsRegister(boolean verifyCertificateMaterialsRegister) {
        this.verifyCertificateMaterialsRegister = verifyCertificateMaterialsRegister;
    }

    /**
     * Declared among the accessors, but it is an ordinary instance field like the rest. It is
     * separate from needSaleCode and starts false.
     */
    private boolean showSaleCode;

    public boolean isShowSaleCode() {
        return showSaleCode;
    }

    public void setShowSaleCode(boolean showSaleCode) {
        this.showSaleCode = showSaleCode;
    }

    public boolean isNeedSaleCode() {
        return needSaleCode;
    }

    public void setNeedSaleCode(boolean needSaleCode) {
        this.needSaleCode = needSaleCode;
    }

    /**
     * Returns the raw Object exactly as stored; no conversion is done.
     */
    public Object getSaleCodes() {
        return saleCodes;
    }

    public void setSaleCodes(Object saleCodes) {
        this.saleCodes = saleCodes;
    }

    public int getTenantAccountAuditTypeId() {
        return tenantAccountAuditTypeId;
    }

    public void setTenantAccountAuditTypeId(int tenantAccountAuditTypeId) {
        this.tenantAccountAuditTypeId = tenantAccountAuditTypeId;
    }

    public String getTenantAccountAuditTypeText() {
        return tenantAccountAuditTypeText;
    }

    public void setTenantAccountAuditTypeText(String tenantAccountAuditTypeText) {
        this.tenantAccountAuditTypeText = tenantAccountAuditTypeText;
    }

    public boolean isNotAuditPassShowPrice() {
        return notAuditPassShowPrice;
    }

    public void setNotAuditPassShowPrice(boolean notAuditPassShowPrice) {
        this.notAuditPassShowPrice = notAuditPassShowPrice;
    }

    public boolean isNotLoginShowPrice() {
        return notLoginShowPrice;
    }

    public void setNotLoginShowPrice(boolean notLoginShowPrice) {
        this.notLoginShowPrice = notLoginShowPrice;
    }

    public Object getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(Object operateTime) {
        this.operateTime = operateTime;
    }

    public boolean isOpenAllCustomerDeliveryPay() {
        return openAllCustomerDeliveryPay;
    }

    public void setOpenAllCustomerDeliveryPay(boolean openAllCustomerDeliveryPay) {
        this.openAllCustomerDeliveryPay = openAllCustomerDeliveryPay;
    }

    public String getHotLine() {
        return hotLine;
    }

    public void setHotLine(String hotLine) {
        this.hotLine = hotLine;
    }

    public boolean isLoadLastOrderProductRemark() {
        return loadLastOrderProductRemark;
    }

    public void setLoadLastOrderProductRemark(boolean loadLastOrderProductRemark) {
        this.loadLastOrderProductRemark = loadLastOrderProductRemark;
    }

    public Object getCompanyPaymentCode() {
        return companyPaymentCode;
    }

    public void setCompanyPaymentCode(Object companyPaymentCode) {
        this.companyPaymentCode = companyPaymentCode;
    }

    public boolean isCanDecimalNumber() {
        return canDecimalNumber;
    }

    public void setCanDecimalNumber(boolean canDecimalNumber) {
        this.canDecimalNumber = canDecimalNumber;
    }

    public int getOrderFoodDeadlineWhatDay() {
        return orderFoodDeadlineWhatDay;
    }

    public void setOrderFoodDeadlineWhatDay(int orderFoodDeadlineWhatDay) {
        this.orderFoodDeadlineWhatDay = orderFoodDeadlineWhatDay;
    }

    public String getOrderFoodDeadlineTime() {
        return orderFoodDeadlineTime;
    }

    public void setOrderFoodDeadlineTime(String orderFoodDeadlineTime) {
        this.orderFoodDeadlineTime = orderFoodDeadlineTime;
    }

    public int getOrderBeforeTheDeliveryCancelable() {
        return orderBeforeTheDeliveryCancelable;
    }

    public void setOrderBeforeTheDeliveryCancelable(int orderBeforeTheDeliveryCancelable) {
        this.orderBeforeTheDeliveryCancelable = orderBeforeTheDeliveryCancelable;
    }

    public List<TenantShippingTimesBean> getTenantShippingTimes() {
        return tenantShippingTimes;
    }

    public void setTenantShippingTimes(List<TenantShippingTimesBean> tenantShippingTimes) {
        this.tenantShippingTimes = tenantShippingTimes;
    }

    /**
     * One shipping time slot. As a static nested class, it holds no reference to an enclosing
     * settings bean and can be created on its own.
     */
    public static class TenantShippingTimesBean {

        private String tenantShippingTimeId;
        /**
         * startTime and endTime are strings kept apart from startTimeAndEndTime, which is an
         * Object; setting either end never updates the combined field.
         */
        private String startTime;
        private Object startTimeAndEndTime;
        private String endTime;
        /**
         * statusId and statusText form an id and text pair, and they are not kept in sync.
         */
        private int statusId;
        private String statusText;
        /**
         * creationTime is kept as an unparsed string.
         */
        private String creationTime;
        /**
         * canEdit starts false until it is set.
         */
        private boolean canEdit;
        private String title;
        /**
         * businessTypeId and businessTypeText are another independent id and text pair.
         */
        private int businessTypeId;
        private String businessTypeText;

        public String getTenantShippingTimeId() {
            return tenantShippingTimeId;
        }

        public void setTenantShippingTimeId(String tenantShippingTimeId) {
            this.tenantShippingTimeId = tenantShippingTimeId;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public Object getStartTimeAndEndTime() {
            return startTimeAndEndTime;
        }

        public void setStartTimeAndEndTime(Object startTimeAndEndTime) {
            this.startTimeAndEndTime = startTimeAndEndTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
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

        public boolean isCanEdit() {
            return canEdit;
        }

        public void setCanEdit(boolean canEdit) {
            this.canEdit = canEdit;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getBusinessTypeId() {
            return businessTypeId;
        }

        public void setBusinessTypeId(int businessTypeId) {
            this.businessTypeId = businessTypeId;
        }

        public String getBusinessTypeText() {
            return businessTypeText;
        }

        public void setBusinessTypeText(String businessTypeText) {
            this.businessTypeText = businessTypeText;
        }
    }
}
