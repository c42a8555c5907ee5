// Stand-in for com.geekdroid.common.uitls.DeviceUtils of the app's base library (geekdroid common): screen metrics.
package com.geekdroid.common.uitls;

import android.content.Context;

public class DeviceUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
