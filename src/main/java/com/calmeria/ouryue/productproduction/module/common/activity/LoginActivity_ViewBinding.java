/*
 * Connects LoginActivity to its layout. The constructor looks up the four input views into the
 * activity's fields and attaches click listeners to the login button and the remember-password
 * row, both forwarding to the activity's onClick. unbind clears the fields and listeners and drops
 * the reference to the activity, and a second unbind throws.
 */
package com.calmeria.ouryue.productproduction.module.common.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.ouryue.productproduction.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View btnLoginView;

    private View llRemPwdView;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // With no explicit root, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if the view is missing or of the wrong type, so a layout
        // without these ids fails here.
        target.etTenantCode = Utils.findRequiredViewAsType(source, R.id.et_tenantCode, "field 'etTenantCode'", EditText.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'etUserName'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.cbRemPwd = Utils.findRequiredViewAsType(source, R.id.cb_rem_pwd, "field 'cbRemPwd'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
        btnLoginView = view;
        // The debouncing listener drops clicks that arrive in rapid succession, so a double tap
        // does not start two logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_rem_pwd, "method 'onClick'");
        llRemPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A null target means unbind already ran, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etTenantCode = null;
        target.etUserName = null;
        target.etPassword = null;
        target.cbRemPwd = null;

        // Removing the listeners stops the views from calling into the activity after unbinding.
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        llRemPwdView.setOnClickListener(null);
        llRemPwdView = null;
    }
}
