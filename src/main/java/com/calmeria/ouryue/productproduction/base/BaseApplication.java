/*
 * Application entry point that prepares process-wide services before any screen runs. onCreate
 * registers the instance with AppInstanceUtils, installs MultiDex ahead of super.onCreate, starts
 * the local cache and fills the two server addresses from manifest meta-data. init then turns off
 * debug mode, sets the storage root directory, starts Bugly and the crash handler, connects the
 * Sunmi printer service and initializes shared preferences, in that order.
 */
package com.calmeria.ouryue.productproduction.base;

import android.text.TextUtils;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.calmeria.ouryue.commonlibrary.exception.CrashHandler;
import com.calmeria.ouryue.commonlibrary.utils.SharePreferenceService;
import com.calmeria.ouryue.productproduction.component.utils.LocalCacheUtils;
import com.calmeria.ouryue.utils.SunmiPrintHelper;
import com.geekdroid.common.config.SystemConfig;
import com.geekdroid.common.uitls.AppInstanceUtils;
import com.geekdroid.common.uitls.AppUtils;
import com.tencent.bugly.Bugly;

public class BaseApplication extends MultiDexApplication {

    public static  String DEV_HOST = "";
    public static  String H5_URL = "";

    @Override
    public void onCreate() {
        AppInstanceUtils.INSTANCE = this;
        initMultiDex();
        super.onCreate();
        //本地缓存
        LocalCacheUtils.getInstance().init(this);
        // Only an empty value is overwritten, so an address already assigned to DEV_HOST before
        // onCreate wins over the RELEASE_CHANNEL meta-data; H5_URL follows the same rule.
        if(TextUtils.isEmpty(DEV_HOST)) {
           DEV_HOST = AppUtils.getMetaValue(this,"RELEASE_CHANNEL");
        }

        if(TextUtils.isEmpty(H5_URL)) {
            H5_URL = AppUtils.getMetaValue(this,"RELEASE_H5_CHANNEL");
        }
       init();
    }

    private void initMultiDex() {
        MultiDex.install(getApplicationContext());
    }

    private void init() {
        SystemConfig.setDebug(false);
        SystemConfig.setSystemRootDir("sample-farmer-order");
        initBugly();
        initCrash();
        //初始化商米打印机
        SunmiPrintHelper.getInstance().initSunmiPrinterService(this);
        SharePreferenceService.getInstance().init(getApplicationContext());
    }


    private void initCrash() {
        CrashHandler.getInstance().init(getApplicationContext());
    }


    private void initBugly() {
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }


    private void initSpeechUtility() {
    }
}
