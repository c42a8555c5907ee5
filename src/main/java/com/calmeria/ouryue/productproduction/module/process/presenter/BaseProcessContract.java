/*
 * Pairs a presenter request for processing progress by delivery date with the view callback that
 * receives the resulting list; the first, second and third station contracts extend both halves.
 */
package com.calmeria.ouryue.productproduction.module.process.presenter;

import com.calmeria.ouryue.productproduction.base.IBasePresenter;
import com.calmeria.ouryue.productproduction.base.IBaseView;
import com.calmeria.ouryue.productproduction.module.home.domain.ProductionProcessProdProgressBean;

import java.util.List;

/**
 * @explain: 通用加工过程
 */
public interface BaseProcessContract {
    interface Presenter extends IBasePresenter {
        void getListProductionProcessProdProgress(String deliveryDate);
    }

    interface View extends IBaseView {
        /**
         * 获取加工进度
         * @param data
         */
        void onGetListProductionProcessProdProgress(List<ProductionProcessProdProgressBean> data);
    }
}
