/*
 * Runs the login request through ModelRemote and, on a non-null result, stores the user locally
 * and hands it to the view. Errors go to SubscriberToast's own handling. A null result ends the
 * flow without calling the view.
 */
package com.calmeria.ouryue.productproduction.module.common.presenter;

import com.calmeria.ouryue.commonlibrary.utils.SharePreferenceService;
import com.calmeria.ouryue.productproduction.base.BaseActivity;
import com.calmeria.ouryue.productproduction.component.datasource.ModelRemote;
import com.calmeria.ouryue.productproduction.component.net.SubscriberToast;
import com.calmeria.ouryue.productproduction.component.utils.LocalCacheUtils;
import com.calmeria.ouryue.productproduction.module.common.domain.LoginBean;

/**
 * 登录Presenter
 *
 */
public class LoginPresenter implements LoginContract.Presenter {

    private ModelRemote modelRemote;
    private LoginContract.View view;
    private BaseActivity context;

    public LoginPresenter(BaseActivity context, LoginContract.View view) {
        this.modelRemote = new ModelRemote(context);
        this.view = view;
        this.context = context;
    }

    @Override
    public void start() {

    }

    @Override
    public void login(LoginContract.LoginParam loginParam) {
        // Only the MD5 password goes to the server; the raw password stays in loginParam for the
        // remember-password step below.
        modelRemote.login(loginParam.tenantCode, loginParam.username, loginParam.md5Password,loginParam.businessType).subscribe(new SubscriberToast<LoginBean>(context) {
            @Override
            public void onNext(LoginBean loginBean) {
                if (loginBean != null) {
                    // 记住密码
                    if (SharePreferenceService.getInstance().getRememberPwd()) {
                        loginBean.setPwd(loginParam.password);
                    }
                    // The user is cached before the view is told, so anything the view starts
                    // already finds it in LocalCacheUtils, with the raw password when it was set
                    // above.
                    LocalCacheUtils.getInstance().saveUser(loginBean);
                    view.onLoginSuccess(loginBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

}
