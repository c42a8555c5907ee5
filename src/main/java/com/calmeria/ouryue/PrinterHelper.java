/*
 * Process-wide singleton that picks a label printer backend and forwards connect, print and
 * disconnect calls to it. The type-less connect prefers the wired service when any attached USB
 * device matches the id table in isGPUSBDevice, falls back to the Bluetooth service when Bluetooth
 * is connected, and otherwise only shows a toast. printLabel drops entries with empty values and
 * then delegates to the stored printerService, so a connect call must come first or printing
 * returns false. Status and current printer type are only stored here and change through the
 * setters, not through connect.
 */
package com.calmeria.ouryue;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.calmeria.ouryue.commonlibrary.utils.CollectionUtil;
import com.calmeria.ouryue.commonlibrary.utils.StringUtils;
import com.calmeria.ouryue.domain.LabelContentBean;
import com.calmeria.ouryue.enumeration.PrinterStatusEnum;
import com.calmeria.ouryue.enumeration.PrinterTypeEnum;
import com.calmeria.ouryue.service.PrinterService;
import com.calmeria.ouryue.service.impl.BluetoothLabelPrinterServiceImpl;
import com.calmeria.ouryue.service.impl.JBWiredLabelPrinterServiceImpl;
import com.calmeria.ouryue.utils.BluetoothUtils;
import com.calmeria.ouryue.commonlibrary.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PrinterHelper {
    private Context context;
    /**
     * Shared instance. onDestroy clears it, so the next getInstance builds a fresh helper with the
     * context passed at that time.
     */
    private static PrinterHelper instance;
    /**
     * Stays null until a connect call chooses a backend. While it is null, printing returns false
     * and disConnect reports DISCONNECT. Each successful connect replaces it with a new service
     * object.
     */
    private PrinterService printerService;
    /**
     * Starts as DISCONNECT and changes only through setPrinterStatus, never from connect or
     * disConnect in this class.
     */
    private PrinterStatusEnum printerStatus = PrinterStatusEnum.DISCONNECT;
    // 当前连接的打印机类型
    private PrinterTypeEnum currentConnectPrinterType = null;

    private PrinterHelper(Context context) {
        this.context = context;
    }

    /**
     * Not synchronized. The context from the first call is kept, and later contexts are ignored
     * until onDestroy resets the instance.
     */
    public static PrinterHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PrinterHelper(context);
        }
        return instance;
    }

    /**
     * 尝试连接打印机
     */
    public void connect(PrinterService.PrinterStatusCallback statusCallback) {
        // The wired check runs first, so a matching USB device wins even when Bluetooth is also
        // connected.
        if (containPrinter()) {
            printerService = new JBWiredLabelPrinterServiceImpl(context);
            printerService.connect(statusCallback);
        } else if (BluetoothUtils.isBTConnected()) {
            printerService = new BluetoothLabelPrinterServiceImpl(context);
            printerService.connect(statusCallback);
        } else {
            ToastUtils.show(context, "请先开启蓝牙");
        }
    }

    /**
     * 尝试连接打印机
     */
    public void connect(PrinterTypeEnum printerTypeEnum, PrinterService.PrinterStatusCallback statusCallback) {
        // Any type other than these two leaves printerService unchanged and gives neither a
        // callback nor a toast.
        if (PrinterTypeEnum.GP_3120TU == printerTypeEnum) {
            printerService = new JBWiredLabelPrinterServiceImpl(context);
            printerService.connect(statusCallback);
        } else if (PrinterTypeEnum.BLUETOOTH == printerTypeEnum) {
            if (!BluetoothUtils.isBTConnected()) {
                ToastUtils.show(context, "请先开启蓝牙");
                return;
            }
            printerService = new BluetoothLabelPrinterServiceImpl(context);
            printerService.connect(statusCallback);
        }
    }

    /**
     * 批量打印标签
     */
    public boolean printLabels(Context context, List<List<LabelContentBean>> batchLabelContent) {
        // Stops at the first failing label, after earlier labels were already sent. For three
        // labels where the second fails, two print attempts are made and false is returned. An
        // empty batch returns true.
        for (List<LabelContentBean> labelContent : batchLabelContent) {
            if (!printLabel(context, labelContent)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 打印标签
     */
    public boolean printLabel(Context context, List<LabelContentBean> labelContent) {
        if (CollectionUtil.isEmpty(labelContent)) {
            ToastUtils.show(context, "打印内容不能为空");
            return false;
        }

        // Entries with an empty value are dropped. If every entry is dropped, the result is the
        // same toast and false as for empty input.
        List<LabelContentBean> newContents = new ArrayList<>();
        for (LabelContentBean labelContentBean : labelContent) {
            if (!StringUtils.isEmpty(labelContentBean.getValue())) {
                newContents.add(labelContentBean);
            }
        }

        if (CollectionUtil.isEmpty(newContents)) {
            ToastUtils.show(context, "打印内容不能为空");
            return false;
        }

        if (printerService != null) {
            try {
                return printerService.printLabel(context, newContents);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    protected boolean isGPUSBDevice(UsbDevice device) {
        if (device == null) {
            return false;
        }
        int productId = device.getProductId();
        int vendorId = device.getVendorId();
        // A device counts as a wired printer only when its vendor id and product id together match
        // one of these pairs. A known vendor id with an unlisted product id does not match.
        return vendorId == 34918 && productId == 256
                || vendorId == 1137 && productId == 85
                || vendorId == 6790 && productId == 30084
                || vendorId == 26728 && productId == 512
                || vendorId == 26728 && productId == 256
                || vendorId == 26728 && productId == 768
                || vendorId == 26728 && productId == 1024
                || vendorId == 26728 && productId == 1280
                || vendorId == 26728 && productId == 1536;
    }

    /**
     * 获取已连接的USB设备
     */
    private List<UsbDevice> getUsbDeviceList() {
        UsbManager mManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (mManager != null) {
            Map<String, UsbDevice> deviceList = mManager.getDeviceList();
            return new ArrayList<>(deviceList.values());
        }
        // Returns null when the USB service is unavailable, which containPrinter treats as no
        // printer attached.
        return null;
    }

    /**
     * 是否包含打印机
     */
    private boolean containPrinter() {
        List<UsbDevice> usbDeviceList = getUsbDeviceList();
        if (usbDeviceList != null && usbDeviceList.size() > 0) {
            for (UsbDevice usbDevice : usbDeviceList) {
                if (isGPUSBDevice(usbDevice)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 断开连接
     */
    public void disConnect(PrinterService.PrinterStatusCallback statusCallback) {
        // When nothing was ever connected, the callback is told DISCONNECT at once with a null
        // second argument.
        if (printerService == null) {
            if (statusCallback != null) {
                statusCallback.callback(PrinterStatusEnum.DISCONNECT, null);
            }
            return;
        }
        printerService.disconnect(statusCallback);
    }

    public PrinterStatusEnum getPrinterStatus() {
        return printerStatus;
    }

    public PrinterStatusEnum getPrinterStatus(PrinterTypeEnum printerTypeEnum) {
        // Returns the stored status only when the requested type equals the stored type. If both
        // are null, the stored status is returned as well.
        if (printerTypeEnum == currentConnectPrinterType) {
            return printerStatus;
        }
        return PrinterStatusEnum.DISCONNECT;
    }

    public void setPrinterStatus(PrinterStatusEnum printerStatus) {
        this.printerStatus = printerStatus;
    }

    public PrinterTypeEnum getCurrentConnectPrinterType() {
        return currentConnectPrinterType;
    }

    public void setCurrentConnectPrinterType(PrinterTypeEnum currentConnectPrinterType) {
        this.currentConnectPrinterType = currentConnectPrinterType;
    }

    /**
     * Clears only the static reference. The current printerService is not disconnected here.
     */
    public void onDestroy() {
        instance = null;
    }

}
