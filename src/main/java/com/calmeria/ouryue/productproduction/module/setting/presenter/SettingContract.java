/*
 * Pairs the setting screen's presenter, which saves a custom manufacture date, with the view it
 * notifies once saving ends.
 */
package com.calmeria.ouryue.productproduction.module.setting.presenter;

import com.calmeria.ouryue.productproduction.base.IBasePresenter;
import com.calmeria.ouryue.productproduction.base.IBaseView;

public interface SettingContract {
    interface Presenter extends IBasePresenter {
        void saveCustomDateManufacture(String manufactureDate);
    }

    interface View extends IBaseView {
        void onSaveCustomDateManufacture();
    }
}
