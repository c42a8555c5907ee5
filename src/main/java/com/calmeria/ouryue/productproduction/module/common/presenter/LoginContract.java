/*
 * Defines the login screen's contract. The presenter takes a LoginParam and reports back to the
 * view through onLoginSuccess with the resulting LoginBean.
 */
package com.calmeria.ouryue.productproduction.module.common.presenter;

import com.calmeria.ouryue.productproduction.base.IBasePresenter;
import com.calmeria.ouryue.productproduction.base.IBaseView;
import com.calmeria.ouryue.productproduction.component.enumeration.BusinessTypeEnum;
import com.calmeria.ouryue.productproduction.module.common.domain.LoginBean;

/**
 * 登录Contract
 *
 */
public interface LoginContract {

    interface View extends IBaseView {

        void onLoginSuccess(LoginBean loginBean);

    }

    interface Presenter extends IBasePresenter {

        void login(LoginParam loginParam);

    }

    /**
     * Holds the login form input. LoginPresenter sends md5Password to the server, and keeps the
     * raw password only to store it on the user when remember-password is on.
     */
    class LoginParam {

        /**
         * 用户账号
         */
        public String username;

        /**
         * 用户MD5密码
         */
        public String md5Password;

        /**
         * 用户原始密码
         */
        public String password;

        /**
         * 租户号
         */
        public String tenantCode;

        /**
         * 业务类型
         */
        public BusinessTypeEnum businessType;

    }
}
