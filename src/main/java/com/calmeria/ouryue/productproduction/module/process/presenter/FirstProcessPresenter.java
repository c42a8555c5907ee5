/*
 * Drives the first processing station. Each method reads fields from its param, calls the matching
 * remote request and forwards the outcome to the view callback of the same name. The list queries
 * turn an empty-result error into a null list for the view. Process and reset echo the submitted
 * param back whether the server answered with data or an empty result.
 */
package com.calmeria.ouryue.productproduction.module.process.presenter;

import android.app.Activity;

import com.calmeria.ouryue.productproduction.component.datasource.ModelRemote;
import com.calmeria.ouryue.productproduction.component.net.SubscriberToast;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionLineBean;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionProcessProdCategoryBean;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionProcessProductAppGroupBean;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionProcessProductProcessParam;
import com.calmeria.ouryue.productproduction.module.process.param.ProductionProcessProductListParam;

import java.util.List;

/**
 * @explain: 一次加工台
 */
public class FirstProcessPresenter extends BaseProcessPresenter implements FirstProcessContract.Presenter {
    /**
     * These fields hide the base class's private fields of the same names; the base methods keep
     * using the base copies, which super fills from the same activity and view.
     */
    private FirstProcessContract.View view;
    private ModelRemote modelRemote;
    private Activity context;

    public FirstProcessPresenter(Activity context, FirstProcessContract.View view) {
        super(context, view);
        // A second ModelRemote, separate from the one built in the base constructor, serves every
        // request declared in this class.
        modelRemote = new ModelRemote(context);
        this.view = view;
        this.context = context;
    }

    @Override
    public void getListProductionProcessProdFullCategorys(ProductionProcessProductListParam param) {
        // Sends five filters taken from param, without the category ids; a null param throws
        // before any request is made.
        modelRemote.getListProductionProcessProdFullCategorys(param.getProcessLevel(),
                        param.getKeyWord(),
                        param.getProcessStatus(),
                        param.getProductionLineId(),
                        param.getDeliveryDate())
                .subscribe(new SubscriberToast<List<ProductionProcessProdCategoryBean>>(context) {
                    @Override
                    public void onNext(List<ProductionProcessProdCategoryBean> data) {
                        view.onGetListProductionProcessProdFullCategorys(data);
                    }

                    // An empty result reaches the view as null rather than as an empty list, so
                    // the view has to null-check.
                    @Override
                    public void onEmptyError(int code, String hint) {
                        view.onGetListProductionProcessProdFullCategorys(null);
                    }
                });
    }

    @Override
    public void getProductGroupList(ProductionProcessProductListParam param) {
        // Uses the same filters as the category summary plus firstCategoryId and secondCategoryId.
        modelRemote.getProductGroupList(param.getProcessLevel(),
                        param.getKeyWord(),
                        param.getProcessStatus(),
                        param.getProductionLineId(),
                        param.getDeliveryDate(),
                        param.getFirstCategoryId(),
                        param.getSecondCategoryId())
                .subscribe(new SubscriberToast<List<ProductionProcessProductAppGroupBean>>(context) {
                    @Override
                    public void onNext(List<ProductionProcessProductAppGroupBean> data) {
                        view.onGetProductGroupList(data);
                    }

                    @Override
                    public void onEmptyError(int code, String hint) {
                        view.onGetProductGroupList(null);
                    }
                });
    }

    @Override
    public void process(ProductionProcessProductProcessParam param) {
        modelRemote.process(param.getBomId(),
                param.getCompletedQuantity(),
                param.getProductionProcessId(),
                param.isFinished())
                .subscribe(new SubscriberToast<Object>(context) {
                    @Override
                    public void onNext(Object data) {
                        view.onProcess(param);
                    }

                    // An empty-result reply is handled like success: the view gets the same param
                    // as from onNext, so it cannot tell the two replies apart.
                    @Override
                    public void onEmptyError(int code, String hint) {
                        view.onProcess(param);
                    }
                });
    }

    @Override
    public void resetProcess(ProductionProcessProductProcessParam param) {
        // Only the bom id and production process id are sent; the completed quantity and finished
        // flag in param are not used by a reset.
        modelRemote.resetProcess(param.getBomId(),
                param.getProductionProcessId())
                .subscribe(new SubscriberToast<Object>(context) {
                    @Override
                    public void onNext(Object data) {
                        view.onResetProcess(param);

                    }

                    // As with process, an empty result still reports the reset to the view with
                    // the original param.
                    @Override
                    public void onEmptyError(int code, String hint) {
                        view.onResetProcess(param);
                    }
                });
    }

    @Override
    public void getProductionLineList() {
        modelRemote.getProductionLineList()
                .subscribe(new SubscriberToast<List<ProductionLineBean>>(context) {
                    @Override
                    public void onNext(List<ProductionLineBean> data) {
                        view.onGetProductionLineList(data);
                    }

                    // A missing production line list reaches the view as null.
                    @Override
                    public void onEmptyError(int code, String hint) {
                        view.onGetProductionLineList(null);
                    }
                });
    }


    /**
     * start does nothing, so no data loads until the view calls one of the request methods.
     */
    @Override
    public void start() {

    }

}
