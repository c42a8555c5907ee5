package com.calmeria.ouryue.commonlibrary.utils;

import android.content.Context;

import com.geekdroid.common.uitls.AppUtils;

/**
 * 版本号工具类
 */
public class VersionCodeUtil {

    /**
     * 包管理器中的versionCode
     */
    public static int getVersionCode(Context context) {
        return AppUtils.getAppInfo(context).getVersionCode();
    }
}
