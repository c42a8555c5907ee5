package com.calmeria.ouryue.steelyardlibrary.service.impl.bluetooth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calmeria.ouryue.steelyardlibrary.enumeration.SteelyardStatusEnum;
import com.calmeria.ouryue.steelyardlibrary.enumeration.SteelyardTypeEnum;
import com.calmeria.ouryue.steelyardlibrary.service.SteelyardService;

/**
 * 蓝牙电子秤实现
 *
 */
public class BluetoothSteelyardServiceImpl implements SteelyardService {

    private Context context;
    private SteelyardStatusCallback statusCallback;
    private BluetoothSteelyardConnectService connectService;
    private Handler handler = new Handler(Looper.getMainLooper());

    public BluetoothSteelyardServiceImpl(Context context) {
        this.context = context;
        this.connectService = new BluetoothSteelyardConnectService(context);
    }

    /**
     * Connecting and reading run on a worker thread: CONNECTED once the link is up, then
     * DISCONNECT if it is lost. An existing link is reported as CONNECTED and kept.
     */
    @Override
    public void connect(SteelyardStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
        if (SteelyardStatusEnum.CONNECTED == SteelyardStatusEnum.convert(BluetoothSteelyardConnectService.getState())) {
            onStatusChange(SteelyardStatusEnum.CONNECTED, SteelyardStatusEnum.CONNECTED.getText());
            return;
        }
        new Thread(() -> {
            String hint = connectService.openPort();
            if (!hint.isEmpty()) {
                onStatusChange(SteelyardStatusEnum.DISCONNECT, hint);
                return;
            }
            onStatusChange(SteelyardStatusEnum.CONNECTED, "电子秤连接成功");
            if (connectService.read()) {
                onStatusChange(SteelyardStatusEnum.DISCONNECT, "电子秤连接已断开");
            }
        }).start();
    }

    @Override
    public void getStatus(SteelyardStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
        SteelyardStatusEnum steelyardStatusEnum = SteelyardStatusEnum.convert(BluetoothSteelyardConnectService.getState());
        if (statusCallback != null) {
            statusCallback.callback(steelyardStatusEnum, steelyardStatusEnum.getText());
        }
    }

    @Override
    public void disConnect(SteelyardTypeEnum typeEnum, SteelyardStatusCallback callback) {
        connectService.closePort();
        if (callback != null) {
            callback.callback(SteelyardStatusEnum.DISCONNECT, "断开连接成功");
        }
    }

    private void onStatusChange(SteelyardStatusEnum steelyardStatusEnum, String msg) {
        handler.post(() -> {
            if (statusCallback != null) {
                statusCallback.callback(steelyardStatusEnum, msg);
            }
        });
    }
}
