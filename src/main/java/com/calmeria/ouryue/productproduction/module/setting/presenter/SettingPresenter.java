/*
 * Saves a custom manufacture date through the remote model and tells the setting view when the
 * request completes. The constructor builds the remote model from the activity.
 * saveCustomDateManufacture subscribes with a subscriber built on that activity. start does
 * nothing.
 */
package com.calmeria.ouryue.productproduction.module.setting.presenter;

import android.app.Activity;

import com.calmeria.ouryue.productproduction.component.datasource.ModelRemote;
import com.calmeria.ouryue.productproduction.component.net.SubscriberToast;

public class SettingPresenter implements SettingContract.Presenter {
    private ModelRemote modelRemote;
    private SettingContract.View view;
    private Activity    context;
    public SettingPresenter(Activity context,SettingContract.View view) {
        this.modelRemote = new ModelRemote(context);
        this.view = view;
        this.context = context;
    }

    @Override
    public void start() {}

    @Override
    public void saveCustomDateManufacture(String customDate) {
        modelRemote.saveCustomDateManufacture(customDate).subscribe(new SubscriberToast<Object>(context) {
            @Override
            public void onNext(Object o) {
                view.onSaveCustomDateManufacture();
            }

            // An empty error is treated like success, so the view is notified either way; no other
            // error path calls the view from here.
            @Override
            public void onEmptyError(int code, String message) {
                view.onSaveCustomDateManufacture();
            }
        });
    }
}
