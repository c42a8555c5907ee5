/*
 * Lazily created singleton that stores login state and small flags in shared preferences through
 * BaseSharePreferenceUtil. init must run before the token methods, isLogin or saveUser, because
 * they use preferenceUtil, which is null until then. The user record and the refresh and first
 * flags instead fetch the preference helper on each call, from AppInstanceUtils.INSTANCE or the
 * given Context. A saved user is stored as Gson JSON under USER_KEY, and its token is stored
 * separately.
 */
package com.calmeria.ouryue.productproduction.component.utils;

import android.content.Context;
import android.text.TextUtils;

import com.calmeria.ouryue.commonlibrary.utils.BaseSharePreferenceUtil;
import com.calmeria.ouryue.productproduction.module.common.domain.LoginBean;
import com.geekdroid.common.uitls.AppInstanceUtils;
import com.google.gson.Gson;

import org.apache.commons.lang3.StringUtils;

public class LocalCacheUtils {

    private static LocalCacheUtils INSTANCE;
    private final String USER_KEY = "user_key";
    private final String WAREHOUSE_KEY = "WAREHOUSE_KEY";
    private final String USER_ID = "user_id";
    private final String USER_NAME="user_name";
    private final String IS_JUMP="is_jump";
    private final String IS_NEW_SHOP="is_NewS_hop";

    private String TOKEN="token";
    private String LATITUDE="latitude";
    private String LONGITUDE="longitude";
    private String LAST_TOTAL_COUNT="LAST_TOTAL_COUNT";
    private String RERESH_PRIVATE_LIST="RERESH_PRIVATE_LIST";
    private String FIRST="k_first";


    private BaseSharePreferenceUtil preferenceUtil;

    private LocalCacheUtils() {

    }

    public static LocalCacheUtils getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LocalCacheUtils();
        }
        return INSTANCE;
    }

    public void init(Context context) {
        preferenceUtil = BaseSharePreferenceUtil.getInstance(context.getApplicationContext());
    }

    public String getToken() {
        String token=preferenceUtil.getString(TOKEN);
        // A null or an empty stored token both come back as an empty string, so callers never
        // receive null.
        if(StringUtils.isEmpty(token)){
            token="";
        }
        return token;
    }

    public void clearToken() {
         preferenceUtil.setString(TOKEN, null);
    }


    public void setToken(String token) {
        preferenceUtil.setString(TOKEN, token);
    }

    public void setLastTotalCount(String lastTotalCount) {
        preferenceUtil.setString(LAST_TOTAL_COUNT, lastTotalCount);
    }

    /**
     * 该用户是否已经登录
     */
    public final boolean isLogin() {
        // True only when a non-empty token is stored.
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * 保存用户信息
     */
    public final void saveUser(LoginBean user) {
        // A null user blanks the token and the last count but leaves any previously saved user
        // JSON in place.
        if (null == user) {
            setToken("");
            setLastTotalCount("");
            return;
        }
        setToken(user.getToken());
        try {
            Gson gson = new Gson();
            String json = gson.toJson(user);
            BaseSharePreferenceUtil.getInstance(AppInstanceUtils.INSTANCE).setString(USER_KEY, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final LoginBean getUser() {
        try {
            Gson gson = new Gson();
            String json = BaseSharePreferenceUtil.getInstance(AppInstanceUtils.INSTANCE).getString(USER_KEY);
            // Returns null if reading or parsing throws.
            return gson.fromJson(json, LoginBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public boolean isRefresh(){
        return BaseSharePreferenceUtil.getInstance(AppInstanceUtils.INSTANCE).getBoolean(RERESH_PRIVATE_LIST);
    }

    public void setRefresh(boolean isrefresh){
         BaseSharePreferenceUtil.getInstance(AppInstanceUtils.INSTANCE).setBoolean(RERESH_PRIVATE_LIST,isrefresh);
    }

    public void setFirst(Context context, Boolean first) {
        BaseSharePreferenceUtil.getInstance(context).setBoolean(FIRST,first);
    }
}
