/*
 * Bluetooth scale service built on BluetoothSteelyardConnectService, whose static state decides
 * the reported status. connect starts a worker thread that opens the port, reports CONNECTED, then
 * blocks in read. It reports DISCONNECT only when the link was lost, not when it was closed. close
 * ends the shared link through closePort.
 */
package com.calmeria.ouryue.steelyardlibrary.service.impl.bluetooth;

import android.content.Context;

import com.calmeria.ouryue.steelyardlibrary.enumeration.SteelyardStatusEnum;
import com.calmeria.ouryue.steelyardlibrary.service.impl.BaseSteelyardService;

/**
 * 蓝牙电子秤实现
 *
 */
public class BluetoothSteelyardServiceImpl extends BaseSteelyardService {

    private BluetoothSteelyardConnectService connectService;

    public BluetoothSteelyardServiceImpl(Context context) {
        super(context);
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
            // openPort returns an empty string on success; any other value is a message passed to
            // the callback.
            if (!hint.isEmpty()) {
                onStatusChange(SteelyardStatusEnum.DISCONNECT, hint);
                return;
            }
            onStatusChange(SteelyardStatusEnum.CONNECTED, "电子秤连接成功");
            // read returns false when closePort ended the link, so a disConnect gets no second
            // DISCONNECT report from this thread.
            if (connectService.read()) {
                onStatusChange(SteelyardStatusEnum.DISCONNECT, "电子秤连接已断开");
            }
        }).start();
    }

    @Override
    protected SteelyardStatusEnum currentStatus() {
        return SteelyardStatusEnum.convert(BluetoothSteelyardConnectService.getState());
    }

    @Override
    protected void close() {
        connectService.closePort();
    }
}
