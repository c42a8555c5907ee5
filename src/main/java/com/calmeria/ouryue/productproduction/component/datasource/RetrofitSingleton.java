/*
 * Keeps one ApiInterface for the whole app, reached through a lazily created singleton.
 * getApiService builds a plain service only when none exists; getTokenApiService rebuilds it with
 * a header interceptor until a token has been cached, then keeps reusing it. Both getters share
 * the static apiService, so whichever built it last decides whether requests carry the extra
 * headers.
 */
package com.calmeria.ouryue.productproduction.component.datasource;

import android.text.TextUtils;

import com.calmeria.ouryue.productproduction.base.BaseApplication;
import com.calmeria.ouryue.productproduction.component.net.Response;
import com.calmeria.ouryue.productproduction.component.utils.LocalCacheUtils;
import com.geekdroid.common.componet.retrofit.ServiceGenerator;
import com.geekdroid.common.uitls.AppInstanceUtils;
import com.geekdroid.common.uitls.AppUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * service创建
 *
 */

public class RetrofitSingleton {

    private static ApiInterface apiService;

    /**
     * Becomes true only once a service is built while a non-empty token is cached; while false,
     * every getTokenApiService call builds a new service.
     */
    private boolean isSetToken = false;//是否设置了token


    private RetrofitSingleton() {
    }

    /**
     * The holder class is initialised on first access, which the JVM does exactly once, so
     * creation needs no locking.
     */
    public static RetrofitSingleton getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public ApiInterface getApiService() {
        if ( apiService == null ) {
            apiService = ServiceGenerator.createService(ApiInterface.class,
                    BaseApplication.DEV_HOST, Response.class);
        }
        return apiService;
    }

    public ApiInterface getTokenApiService() {
        if ( apiService == null || !isSetToken ) {
            //header add token
            Interceptor interceptor = new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    Request originalRequest = chain.request();
                    // Headers are read on each request, so the currently cached token is sent even
                    // if it changed after the service was built; num is a fresh random value each
                    // time.
                    Request.Builder builder = originalRequest.newBuilder()
                            .addHeader("token", LocalCacheUtils.getInstance().getToken())
                            .addHeader("num", String.valueOf(Math.random()))
                            .addHeader("versionCode", String.valueOf(AppUtils.getAppInfo(AppInstanceUtils.INSTANCE).getVersionCode()))
                            .addHeader("versionName", String.valueOf(AppUtils.getAppInfo(AppInstanceUtils.INSTANCE).getVersionName()));
                    Request newRequest = builder.build();
                    return chain.proceed(newRequest);
                }
            };

            apiService = ServiceGenerator.createService(ServiceGenerator.initOkHttp(null, null, null, null)
                            .addInterceptor(interceptor), ApiInterface.class,
                    BaseApplication.DEV_HOST, Response.class);

            if ( !TextUtils.isEmpty(LocalCacheUtils.getInstance().getToken()) ) {
                isSetToken = true;
            } else {
                isSetToken = false;
            }
        }
        return apiService;
    }

    private static class SingletonHolder {
        private static final RetrofitSingleton INSTANCE = new RetrofitSingleton();

    }
}
