/*
 * Presenter for the home screen. Each request method calls ModelRemote, subscribes with a
 * SubscriberToast bound to the activity, and passes the result to the view. The only state is the
 * three fields set in the constructor, so the request methods are independent and can be called in
 * any order. Empty replies are handled differently per method: the warehouse, setting and date
 * requests give the view null, change and logout treat an empty reply as success, and the two list
 * requests give the view no callback.
 */
package com.calmeria.ouryue.productproduction.module.home.presenter;

import android.app.Activity;

import com.calmeria.ouryue.productproduction.component.datasource.ModelRemote;
import com.calmeria.ouryue.productproduction.component.net.SubscriberToast;
import com.calmeria.ouryue.productproduction.module.home.domain.ProductionProcessProdProgressBean;
import com.calmeria.ouryue.productproduction.module.home.domain.ProductionProcessSettingBean;
import com.calmeria.ouryue.productproduction.module.home.domain.WarehouseBean;

import java.util.List;

public class HomePresenter implements HomeContract.Presenter {

    private ModelRemote modelRemote;
    private HomeContract.View view;
    private Activity context;

    public HomePresenter(Activity context, HomeContract.View view) {
        super();
        // Each presenter builds its own ModelRemote from the activity it is given.
        this.modelRemote = new ModelRemote(context);
        this.view = view;
        this.context = context;
    }

    /**
     * start does nothing. Data loads only when the view calls the individual request methods.
     */
    @Override
    public void start() {

    }

    @Override
    public void getCurrentWarehouse() {
        modelRemote.getCurrentWarehouse()
                .subscribe(new SubscriberToast<WarehouseBean>(context) {
                    @Override
                    public void onNext(WarehouseBean bean) {
                        view.onGetCurrentWarehouse(bean);
                    }

                    @Override
                    public void onEmptyError(int code, String message) {
                        view.onGetCurrentWarehouse(null);
                    }
                });
    }

    @Override
    public void change(String warehouseId) {
        modelRemote.change(warehouseId)
                .subscribe(new SubscriberToast<Object>(context) {
                    @Override
                    public void onNext(Object data) {
                        view.onChange();
                    }

                    // An empty reply is treated like success, so the view still gets onChange
                    // after switching warehouses.
                    @Override
                    public void onEmptyError(int code, String message) {
                        view.onChange();
                    }
                });
    }

    @Override
    public void logout() {
        modelRemote.logout()
                .subscribe(new SubscriberToast<Object>(context) {
                    @Override
                    public void onNext(Object data) {
                        view.onLogoutSuccess();
                    }

                    // An empty body still counts as a successful logout, so the view moves on
                    // either way.
                    @Override
                    public void onEmptyError(int code, String message) {
                        view.onLogoutSuccess();
                    }
                });
    }

    @Override
    public void getProductionProcessSetting() {
        modelRemote.getProductionProcessSetting()
                .subscribe(new SubscriberToast<ProductionProcessSettingBean>(context) {
                    @Override
                    public void onNext(ProductionProcessSettingBean bean) {
                        view.onGetProductionProcessSetting(bean);
                    }

                    @Override
                    public void onEmptyError(int code, String message) {
                        view.onGetProductionProcessSetting(null);
                    }
                });
    }

    @Override
    public void getCurrentEmployeeWarehouseList() {
        modelRemote.getCurrentEmployeeWarehouseList()
                .subscribe(new SubscriberToast<List<WarehouseBean>>(context) {

                    // onEmptyError is not overridden. On an empty reply the view receives no
                    // callback, so the view must not wait for one.
                    @Override
                    public void onNext(List<WarehouseBean> list) {
                        view.onGetCurrentEmployeeWarehouseList(list);
                    }

                });
    }

    @Override
    public void getListProductionProcessProdProgress(String deliveryDate) {
        modelRemote.getListProductionProcessProdProgress(deliveryDate)
                .subscribe(new SubscriberToast<List<ProductionProcessProdProgressBean>>(context) {
                    // As with the warehouse list, an empty reply leads to no view callback.
                    @Override
                    public void onNext(List<ProductionProcessProdProgressBean> list) {
                        view.onGetListProductionProcessProdProgress(list);
                    }

                });
    }

    @Override
    public void getCustomDateManufacture() {
        modelRemote.getCustomDateManufacture()
                .subscribe(new SubscriberToast<String>(context) {
                    @Override
                    public void onNext(String data) {
                        view.onGetCustomDateManufacture(data);
                    }

                    // null tells the view that no custom date was returned.
                    @Override
                    public void onEmptyError(int code, String message) {
                        view.onGetCustomDateManufacture(null);
                    }
                });
    }
}
