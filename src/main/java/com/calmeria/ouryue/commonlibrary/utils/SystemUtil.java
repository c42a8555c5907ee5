package com.calmeria.ouryue.commonlibrary.utils;

import android.app.Activity;
import android.view.View;

/**
 * 系统工具类
 */
public class SystemUtil {

    /**
     * 关闭软键盘
     */
    public static void closeSoftInput(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        KeyboardUtils.HideKeyboard(view);
    }
}
