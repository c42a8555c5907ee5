/*
 * Runs the login screen. It checks that the tenant code, username and password are not blank, then
 * passes them with an MD5Util-derived password to LoginPresenter. On success it adds derived IDs
 * to the returned LoginBean, caches it, opens HomeActivity and closes itself. On start it fills
 * the fields from the cached user. A remember-password preference, toggled from a row and shown in
 * the checkbox, decides whether the saved password is filled in.
 */
package com.calmeria.ouryue.productproduction.module.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.ouryue.commonlibrary.utils.MD5Util;
import com.calmeria.ouryue.commonlibrary.utils.SharePreferenceService;
import com.calmeria.ouryue.productproduction.R;
import com.calmeria.ouryue.productproduction.base.BaseActivity;
import com.calmeria.ouryue.productproduction.component.utils.LocalCacheUtils;
import com.calmeria.ouryue.productproduction.module.common.domain.LoginBean;
import com.calmeria.ouryue.productproduction.module.common.presenter.LoginContract;
import com.calmeria.ouryue.productproduction.module.common.presenter.LoginPresenter;
import com.calmeria.ouryue.productproduction.module.home.activity.HomeActivity;
import com.calmeria.ouryue.commonlibrary.utils.ToastUtils;

import org.apache.commons.lang3.StringUtils;

public class LoginActivity extends BaseActivity implements LoginContract.View {
    @BindView(R.id.et_tenantCode)
    EditText etTenantCode;
    @BindView(R.id.et_userName)
    EditText etUserName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.cb_rem_pwd)
    CheckBox cbRemPwd;
    LoginPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before initData, because setLoginInfo and showRemPwd write into the
        // bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        presenter = new LoginPresenter(this, this);
        setLoginInfo();
        showRemPwd();
    }

    private void initView() {
    }


    @OnClick({R.id.btn_login, R.id.ll_rem_pwd})
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.btn_login == id) {
            // All three inputs are trimmed and checked in order: tenant code, username, password.
            // The first blank one shows its toast and stops the login, so the presenter is never
            // called with a blank field.
            String tenantCode = etTenantCode.getText().toString().trim();
            String username = etUserName.getText().toString().trim();
            String password = etPassword.getText().toString().trim();
            if (StringUtils.isBlank(tenantCode)) {
                ToastUtils.show("公司代号不能为空");
                return;
            }
            if (StringUtils.isBlank(username)) {
                ToastUtils.show("用户名不能为空");
                return;
            }
            if (StringUtils.isBlank(password)) {
                ToastUtils.show("密码不能为空");
                return;
            }
            // Both the trimmed plain password and this derived form go into the parameters for the
            // presenter.
            String md5Pwd = MD5Util.getPassword(password);
            LoginContract.LoginParam loginParam = new LoginContract.LoginParam();
            loginParam.tenantCode = tenantCode;
            loginParam.password = password;
            loginParam.md5Password = md5Pwd;
            loginParam.username = username;
            presenter.login(loginParam);
        } else if (R.id.ll_rem_pwd == id) {
            remPwd();
        }
    }

    private void remPwd() {
        // Flips the stored preference from its value before the click. When it was on and is now
        // off, the cached user's saved password is cleared so it is no longer filled in.
        Boolean isRemPwd = SharePreferenceService.getInstance().getRememberPwd();
        SharePreferenceService.getInstance().setRememberPwd(!isRemPwd);
        LoginBean user = LocalCacheUtils.getInstance().getUser();
        if (isRemPwd && user != null) {
            // 取消记住密码时清除已保存的密码
            user.setPwd(null);
            LocalCacheUtils.getInstance().saveUser(user);
        }
        // Re-reads the preference so the checkbox matches what was just stored.
        showRemPwd();
    }

    private void showRemPwd() {
        Boolean remPwd = SharePreferenceService.getInstance().getRememberPwd();
        cbRemPwd.setChecked(remPwd);
    }

    @Override
    public void onLoginSuccess(LoginBean loginBean) {
        // Both IDs are built by appending a fixed suffix to the tenant ID. For example, tenant ID
        // 42 gives 42anonymous and 42DPAYSKU.
        loginBean.setAnonymousCustomerId(loginBean.getTenantId() + "anonymous");
        loginBean.setAmountSkuId(loginBean.getTenantId() + "DPAYSKU");
        LocalCacheUtils.getInstance().saveUser(loginBean);
        startActivity(new Intent(LoginActivity.this, HomeActivity.class));
        // Finishing removes the login screen, so Back from HomeActivity does not return here.
        finish();
    }

    private void setLoginInfo() {
        LoginBean loginBean = LocalCacheUtils.getInstance().getUser();
        if (loginBean != null) {
            LocalCacheUtils.getInstance().saveUser(loginBean);
            etTenantCode.setText(loginBean.getTenantCode());
            etUserName.setText(loginBean.getEmployeeAccount());
            // The cached password is filled in only while remember-password is on; otherwise the
            // field is cleared.
            if (SharePreferenceService.getInstance().getRememberPwd()) {
                etPassword.setText(loginBean.getPwd());
            } else {
                etPassword.setText("");
            }
        }
    }

}
