/*
 * Slides in a full-height side panel over a translucent dark backdrop. The panel shows the cached
 * user's real name and the app version, and has rows that close it, open settings screens or
 * confirm logout. The constructor inflates the layout and installs a touch handler that closes the
 * panel on an outside release. It then sets size, background and animation before init reads the
 * views and wires the rows. Logout goes through CommonDialog and only reaches a presenter when the
 * hosting activity is a HomeActivity.
 */
package com.calmeria.ouryue.productproduction.dialog;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeria.ouryue.commonlibrary.utils.VersionCodeUtil;
import com.calmeria.ouryue.productproduction.R;
import com.calmeria.ouryue.productproduction.base.BaseActivity;
import com.calmeria.ouryue.productproduction.component.utils.LocalCacheUtils;
import com.calmeria.ouryue.productproduction.module.common.domain.LoginBean;
import com.calmeria.ouryue.productproduction.module.home.activity.HomeActivity;
import com.calmeria.ouryue.productproduction.module.setting.activity.SettingActivity;
import com.calmeria.ouryue.productproduction.module.setting.activity.SettingDeviceActivity;
import com.geekdroid.common.uitls.AppUtils;

public class PersonalInfoPop extends PopupWindow {
    private View view;
    private BaseActivity mContext;

    public PersonalInfoPop(BaseActivity context) {

        view = LayoutInflater.from(context).inflate(R.layout.layout_personal_info_pop, null);
        mContext = context;
        setOutsideTouchable(true);
        // dismiss when the touch is released to the right of the panel
        view.setOnTouchListener((v, event) -> {

            // The panel's width is read on every event, so the test uses its laid-out size. An up
            // event whose x lies beyond that width landed in the part of the root view outside the
            // panel.
            int width = view.findViewById(R.id.pop_personal_layout).getWidth();
            int x = (int) event.getX();
            if (event.getAction() == MotionEvent.ACTION_UP && x > width) {
                dismiss();
            }

            // Returning true consumes every touch that reaches the root view, not just the closing
            // release.
            return true;
        });
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        // ARGB colour with alpha 0xb0 over black, giving the partly transparent dark backdrop.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.personal_info_anim);
        init();

    }

    private void init() {

        RelativeLayout settingDeviceLayout = view.findViewById(R.id.rl_setting_device);
        RelativeLayout wiredSettingLayout = view.findViewById(R.id.rl_wired_setting);
        RelativeLayout aboutLayout = view.findViewById(R.id.rl_about);
        RelativeLayout settingLayout = view.findViewById(R.id.rl_setting);
        RelativeLayout backLayout = view.findViewById(R.id.ll_back);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvVersion = view.findViewById(R.id.tv_version);
        RelativeLayout exitLayout = view.findViewById(R.id.rl_exit);
        // The cache may hold no user; the name view then keeps its layout text.
        LoginBean loginBean = LocalCacheUtils.getInstance().getUser();
        if (loginBean != null) {
            tvName.setText(loginBean.getRealName());
        }


        // Joins the version name and the numeric version code, so name 1.2 with code 5 shows as
        // v1.2(5) after the label.
        tvVersion.setText("版本号：v" + AppUtils.getAppInfo(mContext).getVersionName() + "(" + VersionCodeUtil.getVersionCode(mContext) + ")");


        backLayout.setOnClickListener(view -> dismiss());

        exitLayout.setOnClickListener(view -> {

            //弹出退出提示信息
            new CommonDialog(mContext, "您确定要退出登录吗？", (dialog, which) -> {
                // In any other host activity, confirming the dialog closes it without logging out.
                if (mContext instanceof HomeActivity) {
                    ((HomeActivity) mContext).presenter.logout();
                }
            }).show();

        });

        settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup stays open while the new screen starts; only the back row, an outside
                // release or logout handling close it here.
                mContext.startActivity(new Intent(mContext, SettingActivity.class));
            }
        });

        settingDeviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, SettingDeviceActivity.class));
            }
        });
    }


}
