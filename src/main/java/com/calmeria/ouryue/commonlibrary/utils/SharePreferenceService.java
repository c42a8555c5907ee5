/*
 * Keeps a few app settings in preferences through one shared instance: the remember-password flag,
 * hang-up order data, the intelligent-sorting flag, a weight list and a frame size. A caller gets
 * the instance with getInstance and calls init once with a Context. After that, each getter and
 * setter reads or writes one fixed key through BaseSharePreferenceUtil bound to that context.
 * Boolean getters fall back to false when nothing is stored.
 */
package com.calmeria.ouryue.commonlibrary.utils;

import android.content.Context;

public class SharePreferenceService {

    private Context context ;

    /**
     * Must run before any getter or setter, because each of them passes this context to
     * BaseSharePreferenceUtil.
     */
    public void init(Context context){
        this.context = context;
    }

    private static SharePreferenceService sharePreferenceService ;

    /**
     * 静态工厂方法
     */
    public static SharePreferenceService getInstance() {
        if (sharePreferenceService == null) {
            synchronized (SharePreferenceService.class) {
                if (sharePreferenceService == null) {
                    // The second null check inside the lock means only the first caller creates
                    // the instance; later calls return it without locking.
                    sharePreferenceService = new SharePreferenceService();
                }
            }
        }
        return sharePreferenceService;
    }


    /**
     * 设置记住密码状态
     * @param rememberPwd 是否记住密码
     */
    public void setRememberPwd(Boolean rememberPwd){
        BaseSharePreferenceUtil.getInstance(context).setBoolean("SP_REMEMBER_PWD",rememberPwd);
    }

    /**
     * 获取记住密码状态
     */
    public Boolean getRememberPwd(){
        return BaseSharePreferenceUtil.getInstance(context).getBoolean("SP_REMEMBER_PWD",false);
    }

    /**
     * 设置挂单
     * @param spHangUpData 挂单信息
     */
    public void setHangUpData(String spHangUpData){
        BaseSharePreferenceUtil.getInstance(context).setString("SP_HANG_UP_DATA",spHangUpData);
    }

    /**
     * 获取挂单信息
     */
    public String getHangUpData(){
        return BaseSharePreferenceUtil.getInstance(context).getString("SP_HANG_UP_DATA");
    }

    /**
     * 设置是否开启智能分拣
     * @param openIntelligenceSorting 是否开启智能分拣
     */
    public void setSpOpenIntelligenceSorting(Boolean openIntelligenceSorting){
        BaseSharePreferenceUtil.getInstance(context).setBoolean("SP_OPEN_INTELLIGENCE_SORTING",openIntelligenceSorting);
    }

    /**
     * 获取是否开启智能分拣
     */
    public Boolean getSpOpenIntelligenceSorting(){
        return BaseSharePreferenceUtil.getInstance(context).getBoolean("SP_OPEN_INTELLIGENCE_SORTING",false);
    }

    /**
     * 保存weightList
     */
    public void setSpWeightList(String weightList){
        BaseSharePreferenceUtil.getInstance(context).setString("WEIGHT_LIST",weightList);
    }

    /**
     * 获取weightList
     */
    public String getSpWeightList(){
        return BaseSharePreferenceUtil.getInstance(context).getString("WEIGHT_LIST");
    }

    /**
     * 设置框体大小
     */
    public void setSpFrameSize(int frameSize){
        BaseSharePreferenceUtil.getInstance(context).setIntValue("FRAME_SIZE",frameSize);
    }

    /**
     * 获取框体大小，默认30
     */
    public int getSpFrameSize(){
        // Returns 30 when no frame size has been saved.
        return BaseSharePreferenceUtil.getInstance(context).getIntValue("FRAME_SIZE",30);
    }

}
