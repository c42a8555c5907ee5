/*
 * Contract between the home screen and its presenter. Each Presenter request has a matching View
 * callback that receives the result, for example getCurrentWarehouse leads to
 * onGetCurrentWarehouse. The presenter decides when a callback receives null or is not called at
 * all.
 */
package com.calmeria.ouryue.productproduction.module.home.presenter;

import com.calmeria.ouryue.productproduction.base.IBasePresenter;
import com.calmeria.ouryue.productproduction.base.IBaseView;
import com.calmeria.ouryue.productproduction.module.home.domain.ProductionProcessProdProgressBean;
import com.calmeria.ouryue.productproduction.module.home.domain.ProductionProcessSettingBean;
import com.calmeria.ouryue.productproduction.module.home.domain.WarehouseBean;

import java.util.List;

public interface HomeContract {
    interface Presenter extends IBasePresenter {
        void getCurrentWarehouse();
        void change(String warehouseId);
        void logout();
        void getProductionProcessSetting();
        void getCurrentEmployeeWarehouseList();
        /**
         * The deliveryDate string is passed on as given. No format is checked here.
         */
        void getListProductionProcessProdProgress(String deliveryDate);
        void getCustomDateManufacture();
    }
    interface View extends IBaseView {
        /**
         * The bean is null when the request returns an empty result.
         */
        void onGetCurrentWarehouse(WarehouseBean bean);
        void onChange();
        void onLogoutSuccess();
        void onGetProductionProcessSetting(ProductionProcessSettingBean setting);
        /**
         * In HomePresenter this list callback runs only on success. An empty reply produces no
         * call.
         */
        void onGetCurrentEmployeeWarehouseList(List<WarehouseBean> list);
        void onGetListProductionProcessProdProgress(List<ProductionProcessProdProgressBean> list);
        void onGetCustomDateManufacture(String date);
    }
}
