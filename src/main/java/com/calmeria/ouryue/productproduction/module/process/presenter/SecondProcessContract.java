/*
 * Declares the presenter and view pair for the second processing station, on top of the shared
 * progress query. Its members match FirstProcessContract one for one: category summaries, product
 * groups, process, reset and production lines. Each request has a view callback of the same name
 * prefixed with on. Process and reset hand back the submitted param.
 */
package com.calmeria.ouryue.productproduction.module.process.presenter;

import com.calmeria.ouryue.productproduction.base.IBasePresenter;
import com.calmeria.ouryue.productproduction.base.IBaseView;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionLineBean;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionProcessProdCategoryBean;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionProcessProductAppGroupBean;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionProcessProductProcessParam;
import com.calmeria.ouryue.productproduction.module.process.param.ProductionProcessProductListParam;

import java.util.List;

/**
 * @explain: 二次加工台 协议
 */
public interface SecondProcessContract {
    /**
     * Extends BaseProcessContract.Presenter, so this presenter also serves the progress query by
     * delivery date.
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
         * 获取生产线列表
         */
        void getProductionLineList();
    }

    /**
     * Extends BaseProcessContract.View, so an implementing view must also handle
     * onGetListProductionProcessProdProgress. SecondProcessPresenter passes null to the list
     * callbacks on an empty result.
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
         * 获取生产线列表
         */
        void onGetProductionLineList(List<ProductionLineBean> productionLineList);
    }
}
