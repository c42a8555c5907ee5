/*
 * Presenter for the report screen. It loads the screen data through ModelRemote and passes it to
 * the view. The view gets a call on success, on an empty reply and on an error alike, with null in
 * the latter two cases, so it can always finish its update.
 */
package com.calmeria.ouryue.productproduction.module.home.presenter;

import android.app.Activity;

import com.calmeria.ouryue.productproduction.component.datasource.ModelRemote;
import com.calmeria.ouryue.productproduction.component.net.SubscriberToast;
import com.calmeria.ouryue.productproduction.module.home.domain.ProjectionScreenBean;

public class ReportPresenter implements ReportContract.Presenter {

    private ModelRemote modelRemote;
    private ReportContract.View view;
    private Activity context;

    public ReportPresenter(Activity context, ReportContract.View view) {
        super();
        this.modelRemote = new ModelRemote(context);
        this.view = view;
        this.context = context;
    }

    @Override
    public void start() {

    }

    @Override
    public void getProjectionScreen() {
        modelRemote.getProjectionScreen()
                .subscribe(new SubscriberToast<ProjectionScreenBean>(context,true) {
                    @Override
                    public void onNext(ProjectionScreenBean bean) {
                        view.onGetProjectionScreen(bean);
                    }

                    @Override
                    public void onEmptyError(int code, String message) {
                        view.onGetProjectionScreen(null);
                    }

                    // super.onError runs first so the base subscriber's error handling is kept.
                    // The view is then given null so that a failure still reaches it.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onGetProjectionScreen(null);
                    }
                });
    }
}
