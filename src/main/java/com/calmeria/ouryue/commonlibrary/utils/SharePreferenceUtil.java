/*
 * Static accessors that store and read a custom manufacture date string and a print-alias flag
 * under fixed preference keys. They use BaseSharePreferenceUtil bound to
 * AppInstanceUtils.INSTANCE, so no init step is needed.
 */
package com.calmeria.ouryue.commonlibrary.utils;

import com.geekdroid.common.uitls.AppInstanceUtils;

public class SharePreferenceUtil {

    /**
     * 保存自定义的生产日期
     */
    public static void saveCustomDateOfManufacture(String dateOfManufacture) {
        // The date is stored as the given string with no parsing or format check, so readers must
        // share its format.
        BaseSharePreferenceUtil.getInstance(AppInstanceUtils.INSTANCE)
                .setString("CUSTOM_DATE_OF_MANUFACTURE", dateOfManufacture);
    }

    /**
     * 获取自定义的生产日期
     */
    public static String getCustomDateOfManufacture() {
        return BaseSharePreferenceUtil.getInstance(AppInstanceUtils.INSTANCE)
                .getString("CUSTOM_DATE_OF_MANUFACTURE");
    }

    /**
     * 保存商品是否默认打印商品别名
     */
    public static void saveOpenPrintAliasName(boolean openPrintAliasName) {
        BaseSharePreferenceUtil.getInstance(AppInstanceUtils.INSTANCE)
                .setBoolean("OPEN_PRINT_ALIAS_NAME", openPrintAliasName);
    }

    /**
     * 获取商品是否默认打印商品别名
     */
    public static boolean getOpenPrintAliasName() {
        // Returns false when the flag was never saved.
        return BaseSharePreferenceUtil.getInstance(AppInstanceUtils.INSTANCE)
                .getBoolean("OPEN_PRINT_ALIAS_NAME", false);
    }
}
