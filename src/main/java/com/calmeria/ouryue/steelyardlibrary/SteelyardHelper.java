/*
 * Tracks an electronic scale reached through the QSB, WXL or Bluetooth services and reports
 * whether it is connected. A single shared instance registers a receiver for
 * "STEELYARD_BROADCAST_ACTION". Each broadcast stamps steelyardLastTime, and non-Bluetooth status
 * is CONNECTED only if that stamp is at most 2000 ms old. Bluetooth status and disconnect go
 * through the BluetoothSteelyardServiceImpl created by connect. onDestroy unregisters the receiver
 * and lets getInstance build a fresh helper.
 */
package com.calmeria.ouryue.steelyardlibrary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.calmeria.ouryue.steelyardlibrary.enumeration.SteelyardStatusEnum;
import com.calmeria.ouryue.steelyardlibrary.enumeration.SteelyardTypeEnum;
import com.calmeria.ouryue.steelyardlibrary.service.SteelyardService;
import com.calmeria.ouryue.steelyardlibrary.service.impl.QSBSteelyardServiceImpl;
import com.calmeria.ouryue.steelyardlibrary.service.impl.WXLSteelyardServiceImpl;
import com.calmeria.ouryue.steelyardlibrary.service.impl.bluetooth.BluetoothSteelyardConnectService;
import com.calmeria.ouryue.steelyardlibrary.service.impl.bluetooth.BluetoothSteelyardServiceImpl;
import com.calmeria.ouryue.utils.BluetoothUtils;
import com.calmeria.ouryue.commonlibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 电子秤 助手类
 */
public class SteelyardHelper {

    /**
     * Created lazily by getInstance. It keeps the first Context passed in, because later calls
     * ignore their argument until onDestroy resets this to null.
     */
    public static SteelyardHelper instance;
    private Context context;
    public static String STEELYARD_ADDRESS = "STEELYARD_ADDRESS";


    public static SteelyardHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SteelyardHelper(context);
        }
        return instance;
    }


    private SteelyardService bluetoothSteelyardService;
    /**
     * Time in ms of the last scale broadcast. It starts at 0, so non-Bluetooth status reads
     * DISCONNECT until the first broadcast arrives.
     */
    private long steelyardLastTime = 0;


    private SteelyardHelper(Context context) {
        this.context = context;
        init();

    }


    private void init() {
        initSteelyardBroadcast();
    }


    private void initSteelyardBroadcast() {
        steelyardBroadcast = new SteelyardBroadcast();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("STEELYARD_BROADCAST_ACTION");

        // Registration happens once per instance, from the constructor; onDestroy undoes it, and
        // unregistering twice throws IllegalArgumentException.
        context.registerReceiver(steelyardBroadcast, intentFilter);
    }


    /**
     * QSB always connects. WXL connects only when a matching USB device is attached. Bluetooth
     * connects only when BluetoothUtils.isBTConnected() is true and no matching USB device is
     * present, so the wired scale takes precedence. All three share the callback.
     */
    public void connect(SteelyardService.SteelyardStatusCallback callback) {
        //连接所有电子秤
        QSBSteelyardServiceImpl qsbSteelyardService = new QSBSteelyardServiceImpl(context);
        qsbSteelyardService.connect(callback);

        WXLSteelyardServiceImpl wxlSteelyardService = new WXLSteelyardServiceImpl(context);

        // containSteelyard scans the USB device list on each call, and it runs twice in this
        // method.
        if (containSteelyard()) {
            wxlSteelyardService.connect(callback);
        }
        if (BluetoothUtils.isBTConnected() && !containSteelyard()) {
            bluetoothSteelyardService = new BluetoothSteelyardServiceImpl(context);
            bluetoothSteelyardService.connect(callback);
        }
    }

    /**
     * 连接
     *
     * @param typeEnum 连接方式
     */
    public void connect(SteelyardTypeEnum typeEnum, SteelyardService.SteelyardStatusCallback callback) {
        // Each Bluetooth connect replaces bluetoothSteelyardService with a new instance, which
        // later getStatus and disConnect calls use.
        if (SteelyardTypeEnum.BLUETOOTH == typeEnum) {
            bluetoothSteelyardService = new BluetoothSteelyardServiceImpl(context);
            bluetoothSteelyardService.connect(callback);
        } else if (SteelyardTypeEnum.QSB == typeEnum) {
            QSBSteelyardServiceImpl qsbSteelyardService = new QSBSteelyardServiceImpl(context);
            qsbSteelyardService.connect(callback);
        } else if (SteelyardTypeEnum.WXL == typeEnum) {
            if (containSteelyard()) {
                WXLSteelyardServiceImpl wxlSteelyardService = new WXLSteelyardServiceImpl(context);
                wxlSteelyardService.connect(callback);
            } else {
                // For WXL without a matching USB device, only a toast is shown and the callback is
                // never invoked.
                ToastUtils.show("请先连接有线电子秤");
            }
        }
    }

    /**
     * 返回连接状态
     *
     * @param typeEnum 连接方式
     */
    public SteelyardStatusEnum getStatus(SteelyardTypeEnum typeEnum) {
        SteelyardStatusEnum steelyardStatusEnum = SteelyardStatusEnum.DISCONNECT;
        if (SteelyardTypeEnum.BLUETOOTH == typeEnum) {
            int state = BluetoothSteelyardConnectService.getState();
            steelyardStatusEnum = SteelyardStatusEnum.convert(state);
        } else {
            // As an example, with the last broadcast at t, t+1500 gives CONNECTED and t+2500 gives
            // DISCONNECT. typeEnum is not checked further, so QSB and WXL share one timestamp.
            if (Calendar.getInstance().getTimeInMillis() - steelyardLastTime <= 2000) {
                steelyardStatusEnum = SteelyardStatusEnum.CONNECTED;
            } else {
                steelyardStatusEnum = SteelyardStatusEnum.DISCONNECT;
            }
        }
        return steelyardStatusEnum;
    }

    public void getStatus(SteelyardTypeEnum typeEnum, SteelyardService.SteelyardStatusCallback callback) {
        if (SteelyardTypeEnum.BLUETOOTH == typeEnum) {
            // If Bluetooth was never connected through this helper, the callback is not called at
            // all.
            if (bluetoothSteelyardService != null) {
                bluetoothSteelyardService.getStatus(callback);
            }
        } else {
            if (Calendar.getInstance().getTimeInMillis() - steelyardLastTime <= 2000) {
                callback.callback(SteelyardStatusEnum.CONNECTED, SteelyardStatusEnum.CONNECTED.getText());
            } else {
                callback.callback(SteelyardStatusEnum.DISCONNECT, SteelyardStatusEnum.DISCONNECT.getText());
            }
        }
    }

    public void disConnect(SteelyardTypeEnum typeEnum, SteelyardService.SteelyardStatusCallback callback) {
        if (SteelyardTypeEnum.BLUETOOTH == typeEnum) {
            if (bluetoothSteelyardService != null) {
                bluetoothSteelyardService.disConnect(typeEnum, callback);
            }
        }
        //非蓝牙方式不需要断开
    }


    public void onDestroy() {
        // Call once per instance to match the constructor's registration. Clearing instance lets
        // the next getInstance build a new helper that registers again.
        context.unregisterReceiver(steelyardBroadcast);
        instance = null;
    }


    private SteelyardBroadcast steelyardBroadcast;

    public class SteelyardBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread by default; only the arrival time is used, and the intent's
            // content is ignored.
            steelyardLastTime = Calendar.getInstance().getTimeInMillis();
        }
    }


    private List<UsbDevice> getUsbDeviceList() {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (usbManager != null) {
            Map<String, UsbDevice> deviceList = usbManager.getDeviceList();
            return new ArrayList<>(deviceList.values());
        } else {
            // Null when the USB service is unavailable; containSteelyard treats that like an empty
            // list.
            return null;
        }
    }

    private boolean containSteelyard() {
        List<UsbDevice> usbDeviceList = getUsbDeviceList();
        if (usbDeviceList != null && usbDeviceList.size() > 0) {
            for (UsbDevice usbDevice : usbDeviceList) {
                if (isWXLUSBDevice(usbDevice)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Matches only when both the product ID and the vendor ID equal the values below; a null
     * device never matches.
     */
    public boolean isWXLUSBDevice(UsbDevice usbDevice) {

        if (usbDevice == null) {
            return false;
        }


        int productId = usbDevice.getProductId();
        int vendorId = usbDevice.getVendorId();

        boolean result = false;
        int WxlProductId = 8963;
        int WxlVendorId = 1659;

        if (productId == WxlProductId && vendorId == WxlVendorId) {
            result = true;
        }

        return result;
    }

}
