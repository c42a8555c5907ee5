/*
 * Contract for the report screen: one request, and one callback that receives the screen data or
 * null.
 */
package com.calmeria.ouryue.productproduction.module.home.presenter;

import com.calmeria.ouryue.productproduction.base.IBasePresenter;
import com.calmeria.ouryue.productproduction.base.IBaseView;
import com.calmeria.ouryue.productproduction.module.home.domain.ProjectionScreenBean;

public interface ReportContract {
    interface Presenter extends IBasePresenter {
        void getProjectionScreen();
    }
    interface View extends IBaseView {
        void onGetProjectionScreen(ProjectionScreenBean screen);
    }
}
