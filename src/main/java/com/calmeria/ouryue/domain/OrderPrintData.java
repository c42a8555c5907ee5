/*
 * Carries the data for printing an order: a copy count, which items to print, a count string and
 * the order itself with its products. OrderPrintData is the root. CheckObj holds one Boolean
 * switch per item, each starting true so every item is selected until it is turned off. Order
 * holds the receipt values, most of them as already formatted strings, and Product holds one line
 * item. Every class is plain getters and setters with no validation, so callers must handle null
 * objects, lists and values themselves.
 */
package com.calmeria.ouryue.domain;

import java.math.BigDecimal;
import java.util.List;

public class OrderPrintData {
    /**
     * Starts at 1; setCount accepts any int, including zero or negative values.
     */
    private int count = 1;
    /**
     * Null until setCheckObj is called; a caller that wants the all-true defaults must create a
     * CheckObj.
     */
    private CheckObj checkObj;
    /**
     * Plain string, null by default; this class neither builds nor parses it.
     */
    private String countStat;

    public String getCountStat() {
        return countStat;
    }

    public void setCountStat(String countStat) {
        this.countStat = countStat;
    }

    public CheckObj getCheckObj() {
        return checkObj;
    }

    /**
     * Stores the given reference; passing null clears the selection instead of restoring the
     * all-true defaults.
     */
    public void setCheckObj(CheckObj checkObj) {
        this.checkObj = checkObj;
    }

    /**
     * Declared after the accessors above but an ordinary field; null until setOrder is called.
     */
    private Order order;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    /**
     * The flags are boxed Boolean, so a setter can store null; a test that unboxes one, such as if
     * (getMobile()), then throws NullPointerException.
     */
    public static class CheckObj {
        /**
         * All sixteen flags in this class start true, so a fresh CheckObj selects every item.
         */
        private Boolean returnMoney=true;
        private Boolean preferentialAmount=true;
        private Boolean mobile=true;
        private Boolean creationTime = true;

        public Boolean getReturnMoney() {
            return returnMoney;
        }

        public void setReturnMoney(Boolean returnMoney) {
            this.returnMoney = returnMoney;
        }

        public Boolean getPreferentialAmount() {
            return preferentialAmount;
        }

        public void setPreferentialAmount(Boolean preferentialAmount) {
            this.preferentialAmount = preferentialAmount;
        }

        public Boolean getMobile() {
            return mobile;
        }

        public void setMobile(Boolean mobile) {
            this.mobile = mobile;
        }

        public Boolean getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(Boolean creationTime) {
            this.creationTime = creationTime;
        }

        /**
         * The remaining twelve flags. Several of them, such as shopName, qrCode, randomAmount,
         * discountAmount and randomReduction, have no field of the same name in Order or Product.
         */
        private Boolean sellOrderId = true;
        private Boolean shopName = true;
        private Boolean address = true;
        private Boolean productName = true;
        private Boolean payMethod = true;
        private Boolean orderAmount = true;
        private Boolean randomAmount = true;
        private Boolean discountAmount = true;
        private Boolean randomReduction = true;
        private Boolean cashier = true;
        private Boolean actualPayment = true;
        private Boolean qrCode = true;

        public Boolean getSellOrderId() {
            return sellOrderId;
        }

        public void setSellOrderId(Boolean sellOrderId) {
            this.sellOrderId = sellOrderId;
        }

        public Boolean getShopName() {
            return shopName;
        }

        public void setShopName(Boolean shopName) {
            this.shopName = shopName;
        }

        public Boolean getAddress() {
            return address;
        }

        public void setAddress(Boolean address) {
            this.address = address;
        }

        public Boolean getProductName() {
            return productName;
        }

        public void setProductName(Boolean productName) {
            this.productName = productName;
        }

        public Boolean getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(Boolean payMethod) {
            this.payMethod = payMethod;
        }

        public Boolean getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(Boolean orderAmount) {
            this.orderAmount = orderAmount;
        }

        public Boolean getRandomAmount() {
            return randomAmount;
        }

        public void setRandomAmount(Boolean randomAmount) {
            this.randomAmount = randomAmount;
        }

        public Boolean getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(Boolean discountAmount) {
            this.discountAmount = discountAmount;
        }

        public Boolean getRandomReduction() {
            return randomReduction;
        }

        public void setRandomReduction(Boolean randomReduction) {
            this.randomReduction = randomReduction;
        }

        public Boolean getCashier() {
            return cashier;
        }

        public void setCashier(Boolean cashier) {
            this.cashier = cashier;
        }

        public Boolean getActualPayment() {
            return actualPayment;
        }

        public void setActualPayment(Boolean actualPayment) {
            this.actualPayment = actualPayment;
        }

        public Boolean getQrCode() {
            return qrCode;
        }

        public void setQrCode(Boolean qrCode) {
            this.qrCode = qrCode;
        }
    }

    /**
     * Money values come in two kinds: amount and accountDebtAmount are BigDecimal, while
     * payableAmount, actualPay, preferentialAmount and returnMoney are strings, so nothing here
     * checks those strings as numbers.
     */
    public static class Order {
        /**
         * Null until set; the setter keeps the caller's list reference, so later changes to that
         * list show here.
         */
        private List<Product> products;
        private String customerName;

        /**
         * BigDecimal keeps exact decimals; compare values with compareTo, because equals also
         * compares scale, so 1.0 and 1.00 are not equal.
         */
        private BigDecimal amount;


        /**
         * Plain int that starts at 0, as does accountPeriodArrearsDays, so zero cannot be told
         * apart from a value that was never set.
         */
        private int daysLimit;

        public BigDecimal getAmount() {
            return amount;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public int getDaysLimit() {
            return daysLimit;
        }

        public void setDaysLimit(int daysLimit) {
            this.daysLimit = daysLimit;
        }

        /**
         * Starts null like amount, so arithmetic on either without a null check throws
         * NullPointerException.
         */
        private BigDecimal accountDebtAmount;
        private int accountPeriodArrearsDays;


        public BigDecimal getAccountDebtAmount() {
            return accountDebtAmount;
        }

        public void setAccountDebtAmount(BigDecimal accountDebtAmount) {
            this.accountDebtAmount = accountDebtAmount;
        }

        public int getAccountPeriodArrearsDays() {
            return accountPeriodArrearsDays;
        }

        public void setAccountPeriodArrearsDays(int accountPeriodArrearsDays) {
            this.accountPeriodArrearsDays = accountPeriodArrearsDays;
        }


        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getSellOrderId() {
            return sellOrderId;
        }

        public void setSellOrderId(String sellOrderId) {
            this.sellOrderId = sellOrderId;
        }

        public String getWarehouseName() {
            return warehouseName;
        }

        public void setWarehouseName(String warehouseName) {
            this.warehouseName = warehouseName;
        }

        public String getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(String creationTime) {
            this.creationTime = creationTime;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getPayableAmount() {
            return payableAmount;
        }

        public void setPayableAmount(String payableAmount) {
            this.payableAmount = payableAmount;
        }

        public String getActualPay() {
            return actualPay;
        }

        public void setActualPay(String actualPay) {
            this.actualPay = actualPay;
        }

        public String getPreferentialAmount() {
            return preferentialAmount;
        }

        public void setPreferentialAmount(String preferentialAmount) {
            this.preferentialAmount = preferentialAmount;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCashier() {
            return cashier;
        }

        public void setCashier(String cashier) {
            this.cashier = cashier;
        }

        /**
         * Declared after their accessors; Java resolves fields regardless of order, so the getters
         * above read these fields.
         */
        private String companyName;
        private String sellOrderId;
        private String warehouseName;

        public String getReturnMoney() {
            return returnMoney;
        }

        public void setReturnMoney(String returnMoney) {
            this.returnMoney = returnMoney;
        }

        /**
         * returnMoney, sellOrderId, creationTime, preferentialAmount, mobile, address and cashier
         * share their names with CheckObj flags, while Order values such as customerName and
         * warehouseName have no flag of that name.
         */
        private String returnMoney;
        private String creationTime; //开单日期
        private String payType;//支付方式

        private String payableAmount;//应收金额
        private String actualPay;//实收金额
        private String preferentialAmount;//优惠金额
        private String mobile;//客户电话
        private String address;//收货地址
        private String cashier; // 收银员


        public List<Product> getProducts() {
            return products;
        }

        public void setProducts(List<Product> products) {
            this.products = products;
        }
    }

    /**
     * One line item. Price, count and amount are all strings, so nothing here computes amount from
     * price and count or checks that they agree. Every field starts null.
     */
    public static class Product {
        private String productName;
        private String skuSellPrice;
        private String skuCount;
        private String amount;
        private String skuUnitName;

        public String getSkuUnitName() {
            return skuUnitName;
        }

        public void setSkuUnitName(String skuUnitName) {
            this.skuUnitName = skuUnitName;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getSkuSellPrice() {
            return skuSellPrice;
        }

        public void setSkuSellPrice(String skuSellPrice) {
            this.skuSellPrice = skuSellPrice;
        }

        public String getSkuCount() {
            return skuCount;
        }

        public void setSkuCount(String skuCount) {
            this.skuCount = skuCount;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
