/*
 * Runs the shared progress query. The constructor builds a remote data source from the activity,
 * and getListProductionProcessProdProgress subscribes to that source's result and hands the list
 * to the view in onNext. The station presenters extend this class and pass their own activity and
 * view up through super.
 */
package com.calmeria.ouryue.productproduction.module.process.presenter;

import android.app.Activity;

import com.calmeria.ouryue.productproduction.component.datasource.ModelRemote;
import com.calmeria.ouryue.productproduction.component.net.SubscriberToast;
import com.calmeria.ouryue.productproduction.module.home.domain.ProductionProcessProdProgressBean;

import java.util.List;

/**
 * @explain: 通用加工过程
 */
public class BaseProcessPresenter implements BaseProcessContract.Presenter {
    private BaseProcessContract.View view;
    private ModelRemote modelRemote;
    private Activity context;

    public BaseProcessPresenter(Activity context, BaseProcessContract.View view) {
        modelRemote = new ModelRemote(context);
        this.view = view;
        this.context = context;
    }

    @Override
    public void getListProductionProcessProdProgress(String deliveryDate) {
        modelRemote.getListProductionProcessProdProgress(deliveryDate)
                .subscribe(new SubscriberToast<List<ProductionProcessProdProgressBean>>(context, true) {
                    @Override
                    public void onNext(List<ProductionProcessProdProgressBean> data) {
                        view.onGetListProductionProcessProdProgress(data);
                    }
                });
    }

    @Override
    public void start() {

    }

}
