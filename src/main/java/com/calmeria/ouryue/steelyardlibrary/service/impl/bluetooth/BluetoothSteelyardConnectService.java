package com.calmeria.ouryue.steelyardlibrary.service.impl.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.calmeria.ouryue.commonlibrary.utils.BaseSharePreferenceUtil;
import com.calmeria.ouryue.commonlibrary.utils.StringUtils;
import com.calmeria.ouryue.steelyardlibrary.SteelyardHelper;
import com.calmeria.ouryue.steelyardlibrary.enumeration.SteelyardTypeEnum;
import com.calmeria.ouryue.steelyardlibrary.service.SteelyardService;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * The RFCOMM (serial port profile) link to the Bluetooth scale whose address is saved under
 * SteelyardHelper.STEELYARD_ADDRESS. The scale sends weight lines (format in
 * SteelyardService.WEIGHT_LINE); each becomes a STEELYARD_BROADCAST_ACTION broadcast. There is one
 * link for the app: socket and state are static, so any instance can close it and getState()
 * answers for all.
 */
public class BluetoothSteelyardConnectService {

    //蓝牙标识符（串口服务号）
    private static final UUID BLUETOOTH_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private static volatile int state = BluetoothProfile.STATE_DISCONNECTED;
    private static BluetoothSocket mSocket;
    private static Thread readThread;
    private Context context;

    public BluetoothSteelyardConnectService(Context context) {
        this.context = context;
    }

    /**
     * 连接状态，BluetoothProfile.STATE_*
     */
    public static int getState() {
        return state;
    }

    /**
     * Blocks until the link is up or fails. Returns "" when connected, else the error text.
     */
    public String openPort() {
        String address = BaseSharePreferenceUtil.getInstance(context).getString(SteelyardHelper.STEELYARD_ADDRESS);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (StringUtils.isEmpty(address) || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return "请先选择蓝牙电子秤";
        }
        if (adapter == null) {
            return "设备不支持蓝牙";
        }
        state = BluetoothProfile.STATE_CONNECTING;
        BluetoothSocket socket = null;
        try {
            socket = adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(BLUETOOTH_UUID);
            // A running scan slows the connection attempt.
            adapter.cancelDiscovery();
            socket.connect();
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            state = BluetoothProfile.STATE_DISCONNECTED;
            return "电子秤未开启或已被连接";
        }
        synchronized (BluetoothSteelyardConnectService.class) {
            mSocket = socket;
            state = BluetoothProfile.STATE_CONNECTED;
        }
        return "";
    }

    /**
     * Reads weight lines on the calling thread until the link ends. Returns true when the link
     * was lost, false when closePort ended it.
     */
    public boolean read() {
        BluetoothSocket socket;
        synchronized (BluetoothSteelyardConnectService.class) {
            socket = mSocket;
            readThread = Thread.currentThread();
        }
        if (socket == null) {
            return false;
        }
        byte[] buffer = new byte[64];
        StringBuilder line = new StringBuilder();
        try {
            InputStream inputStream = socket.getInputStream();
            int length;
            // -1 means the scale closed the link.
            while ((length = inputStream.read(buffer)) > 0) {
                SteelyardService.readWeight(context, SteelyardTypeEnum.BLUETOOTH, line, buffer, length);
            }
        } catch (IOException e) {
            // Closed here or lost.
        }
        synchronized (BluetoothSteelyardConnectService.class) {
            if (socket != mSocket) {
                return false;
            }
        }
        closePort();
        return true;
    }

    public void closePort() {
        BluetoothSocket socket;
        synchronized (BluetoothSteelyardConnectService.class) {
            socket = mSocket;
            mSocket = null;
            state = BluetoothProfile.STATE_DISCONNECTED;
            if (readThread != null) {
                // Unblocks a read that closing the socket does not end.
                readThread.interrupt();
                readThread = null;
            }
        }
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
