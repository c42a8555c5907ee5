/*
 * Data for the report screen. It holds this month's totals (product order count, planned purchase
 * amount, customer order count), three bar-chart progress blocks, and a nested copy of the same
 * type for yesterday. ReportPresenter passes it to the view, or passes null on an empty reply or
 * an error.
 */
package com.calmeria.ouryue.productproduction.module.home.domain;

import java.math.BigDecimal;

public class ProjectionScreenBean {
    /**
     * Counts are BigDecimal like the amount. Compare them with compareTo, not equals, because
     * equals also checks scale: 1.0 and 1.00 are not equal under equals but compare as 0.
     */
    private BigDecimal orderProductCount;//	decimal	本月品项订单
    private BigDecimal orderAmount;//	decimal	本月计划购买金额
    private BigDecimal orderCustomerCount;//	decimal	本月客户订单数
    private Progress first;//	object	条形图数据
    private Progress second;//	object	条形图数据
    private Progress third;//	object	条形图数据
    /**
     * The field is self-referential, so yesterday may hold its own yesterday. Code that walks the
     * chain stops at the first null.
     */
    private ProjectionScreenBean yesterday;//object	昨日数据（内部包含一级、二级）

    public BigDecimal getOrderProductCount() {
        return orderProductCount;
    }

    public void setOrderProductCount(BigDecimal orderProductCount) {
        this.orderProductCount = orderProductCount;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public BigDecimal getOrderCustomerCount() {
        return orderCustomerCount;
    }

    public void setOrderCustomerCount(BigDecimal orderCustomerCount) {
        this.orderCustomerCount = orderCustomerCount;
    }

    public ProjectionScreenBean getYesterday() {
        return yesterday;
    }

    public void setYesterday(ProjectionScreenBean yesterday) {
        this.yesterday = yesterday;
    }

    public Progress getFirst() {
        return first;
    }

    public void setFirst(Progress first) {
        this.first = first;
    }

    public Progress getSecond() {
        return second;
    }

    public void setSecond(Progress second) {
        this.second = second;
    }

    public Progress getThird() {
        return third;
    }

    public void setThird(Progress third) {
        this.third = third;
    }

    /**
     * Static nested class, so a Progress can be created without an outer ProjectionScreenBean
     * instance.
     */
    public static class Progress{
        /**
         * All three counts start at BigDecimal.ZERO, so a new Progress reports 0 total, 0 in
         * progress and 0 finished instead of null. A setter can still store null.
         */
        private BigDecimal allCount=BigDecimal.ZERO;//		decimal		总数
        private BigDecimal doingCount=BigDecimal.ZERO;//		decimal		进行数
        private BigDecimal finishCount=BigDecimal.ZERO;//		decimal		已完成数

        public BigDecimal getAllCount() {
            return allCount;
        }

        public void setAllCount(BigDecimal allCount) {
            this.allCount = allCount;
        }

        public BigDecimal getDoingCount() {
            return doingCount;
        }

        public void setDoingCount(BigDecimal doingCount) {
            this.doingCount = doingCount;
        }

        public BigDecimal getFinishCount() {
            return finishCount;
        }

        public void setFinishCount(BigDecimal finishCount) {
            this.finishCount = finishCount;
        }
    }


}
