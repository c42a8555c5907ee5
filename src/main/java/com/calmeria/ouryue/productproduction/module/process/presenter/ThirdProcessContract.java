/*
 * Declares the packing station's presenter and view pair, plus two parameter holders. On top of
 * the shared progress query it adds category and product summaries, process and reset, and
 * marking-state updates for an order. It also adds operation settings, central-kitchen school
 * orders and production lines, each answered by a view callback named with an on prefix.
 * SellOrderProductCentralKitchenListParam carries the filters for the school-order query, and
 * Param pairs a status with a production line id.
 */
package com.calmeria.ouryue.productproduction.module.process.presenter;

import com.calmeria.ouryue.productproduction.base.IBasePresenter;
import com.calmeria.ouryue.productproduction.base.IBaseView;
import com.calmeria.ouryue.productproduction.module.process.domain.OperationSettingBean;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionLineBean;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionProcessProdCategoryBean;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionProcessProductAppGroupBean;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionProcessProductProcessParam;
import com.calmeria.ouryue.productproduction.module.process.domain.SellOrderProductCentralKitchenSchoolDataBean;
import com.calmeria.ouryue.productproduction.module.process.domain.ThirdProcessPrintData;
import com.calmeria.ouryue.productproduction.module.process.enumeration.ProductionProcessStatusEnum;
import com.calmeria.ouryue.productproduction.module.process.param.ProductionProcessProductListParam;

import java.util.List;

/**
 * 装箱加工台 协议类
 */
public interface ThirdProcessContract {
    /**
     * Beyond the members shared with the first and second stations, this presenter adds marking
     * updates, operation settings and the school-order query. The school-order query takes the
     * nested SellOrderProductCentralKitchenListParam declared below.
     */
    interface Presenter extends IBasePresenter, BaseProcessContract.Presenter {

        /**
         * 获取大类汇总
         * @param param
         */
        void getListProductionProcessProdFullCategorys(ProductionProcessProductListParam param);

        /**
         * 获取商品汇总
         * @param param
         */
        void getProductGroupList(ProductionProcessProductListParam param);

        /**
         * 加工
         * @param param
         */
        void process(ProductionProcessProductProcessParam param);

        /**
         * 重置加工
         * @param param
         */
        void resetProcess(ProductionProcessProductProcessParam param);

        /**
         * 修改订单加标状态
         * @param position
         * @param meal
         * @param isMarking
         */
        void updateIsMarking(Integer position, ThirdProcessPrintData.ResultListBean meal, Boolean isMarking);

        /**
         * 获取操作设置
         */
        void getOperationSetting();

        /**
         * 获取中央厨房学校订单
         * @param param
         */
        void getListSellOrderProductCentralKitchenSchoolData(SellOrderProductCentralKitchenListParam param);

        /**
         * 获取生产线列表
         */
        void getProductionLineList();
    }


    /**
     * onUpdateIsMarking takes the same position, meal and isMarking arguments as updateIsMarking,
     * so a view can match each callback to the request it made.
     */
    interface View extends IBaseView,BaseProcessContract.View {

        /**
         * 获取大类汇总
         * @param data
         */
        void onGetListProductionProcessProdFullCategorys(List<ProductionProcessProdCategoryBean> data);

        /**
         * 获取商品汇总
         * @param data
         */
        void onGetProductGroupList(List<ProductionProcessProductAppGroupBean> data);

        /**
         * 加工
         */
        void onProcess(ProductionProcessProductProcessParam param);
        /**
         * 重置加工
         */
        void onResetProcess(ProductionProcessProductProcessParam param);
        /**
         * 修改订单加标状态
         * @param position
         * @param meal
         * @param isMarking
         */
        void onUpdateIsMarking(Integer position, ThirdProcessPrintData.ResultListBean meal, Boolean isMarking);
        /**
         * 获取操作设置
         * @param operationSetting
         */
        void onGetOperationSetting(OperationSettingBean operationSetting);

        /**
         * 获取学校订单
         * @param data
         */
        void onGetListSellOrderProductCentralKitchenSchoolData(List<SellOrderProductCentralKitchenSchoolDataBean> data);

        /**
         * 获取生产线列表
         */
        void onGetProductionLineList(List<ProductionLineBean> productionLineList);
    }


    /**
     * Holds the filters for getListSellOrderProductCentralKitchenSchoolData; every field is set
     * through its setter and none is checked or validated here.
     */
    class SellOrderProductCentralKitchenListParam {
        /**
         * Starts as an empty string while every other field starts null, so getOrderStatuses
         * returns null only if null was set explicitly.
         */
        private String orderStatuses = "";
        private String customerId;
        private String customerEmployeeId;
        private String customerGroupId;
        private String customerRegionId;
        private String warehouseId;
        /**
         * Stored as a plain string with no format check.
         */
        private String deliveryDate;
        /**
         * A Boolean rather than boolean, so it stays null until setMarking is called.
         */
        private Boolean isMarking;
        /**
         * School, grade and class ids are independent strings; nothing here requires one to be set
         * before another.
         */
        private String schoolId;
        private String gradeId;
        private String classId;
        private String shippingTimeId;

        public String getOrderStatuses() {
            return orderStatuses;
        }

        public void setOrderStatuses(String orderStatuses) {
            this.orderStatuses = orderStatuses;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getCustomerEmployeeId() {
            return customerEmployeeId;
        }

        public void setCustomerEmployeeId(String customerEmployeeId) {
            this.customerEmployeeId = customerEmployeeId;
        }

        public String getCustomerGroupId() {
            return customerGroupId;
        }

        public void setCustomerGroupId(String customerGroupId) {
            this.customerGroupId = customerGroupId;
        }

        public String getCustomerRegionId() {
            return customerRegionId;
        }

        public void setCustomerRegionId(String customerRegionId) {
            this.customerRegionId = customerRegionId;
        }

        public String getWarehouseId() {
            return warehouseId;
        }

        public void setWarehouseId(String warehouseId) {
            this.warehouseId = warehouseId;
        }

        public String getDeliveryDate() {
            return deliveryDate;
        }

        public void setDeliveryDate(String deliveryDate) {
            this.deliveryDate = deliveryDate;
        }

        /**
         * The accessors are named getMarking and setMarking, so JavaBeans-style property lookup
         * sees the name marking while the field is isMarking.
         */
        public Boolean getMarking() {
            return isMarking;
        }

        /**
         * Assigns without this because the parameter is named marking and the field isMarking, so
         * there is no name clash.
         */
        public void setMarking(Boolean marking) {
            isMarking = marking;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public String getGradeId() {
            return gradeId;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getShippingTimeId() {
            return shippingTimeId;
        }

        public void setShippingTimeId(String shippingTimeId) {
            this.shippingTimeId = shippingTimeId;
        }
    }

    /**
     * Holds a status and a production line id in public fields with no accessors; both start null.
     */
    class Param {
        /**
         * Uses the ProductionProcessStatusEnum constants, whose ids are 10, 100 and 300; convert
         * maps a stored id back to one of them.
         */
        public ProductionProcessStatusEnum status;
        public String productionLineId;

    }
}
