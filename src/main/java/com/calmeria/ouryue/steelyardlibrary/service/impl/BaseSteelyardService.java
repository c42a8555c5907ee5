package com.calmeria.ouryue.steelyardlibrary.service.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calmeria.ouryue.steelyardlibrary.enumeration.SteelyardStatusEnum;
import com.calmeria.ouryue.steelyardlibrary.enumeration.SteelyardTypeEnum;
import com.calmeria.ouryue.steelyardlibrary.service.SteelyardService;

/**
 * What the three scale services share: the status callback of the last connect or getStatus,
 * status reports posted to the main thread, getStatus from the link's state, and disConnect.
 */
public abstract class BaseSteelyardService implements SteelyardService {

    protected Context context;
    protected SteelyardStatusCallback statusCallback;
    private Handler handler = new Handler(Looper.getMainLooper());

    protected BaseSteelyardService(Context context) {
        this.context = context;
    }

    /**
     * 当前连接状态
     */
    protected abstract SteelyardStatusEnum currentStatus();

    /**
     * Ends the link, if there is one.
     */
    protected abstract void close();

    @Override
    public void getStatus(SteelyardStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
        SteelyardStatusEnum steelyardStatusEnum = currentStatus();
        if (statusCallback != null) {
            statusCallback.callback(steelyardStatusEnum, steelyardStatusEnum.getText());
        }
    }

    @Override
    public void disConnect(SteelyardTypeEnum typeEnum, SteelyardStatusCallback callback) {
        close();
        if (callback != null) {
            callback.callback(SteelyardStatusEnum.DISCONNECT, "断开连接成功");
        }
    }

    protected void onStatusChange(SteelyardStatusEnum steelyardStatusEnum, String msg) {
        handler.post(() -> {
            if (statusCallback != null) {
                statusCallback.callback(steelyardStatusEnum, msg);
            }
        });
    }
}
