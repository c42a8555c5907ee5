/*
 * Drives a USB label printer: it picks an attached device whose vendor and product ids are in a
 * fixed list, asks the user for USB permission when needed, and opens slot 0 of
 * DeviceConnFactoryManager for it. A broadcast receiver, registered in the constructor, turns
 * permission results, attach and detach events and connection-state broadcasts into
 * PrinterStatusEnum updates for the stored callback and for PrinterHelper. printLabel builds a TSC
 * command from saved label settings and the given content, then sends it on ThreadPool's serial
 * queue, with failures shown as toasts through mHandler. After disconnect unregisters the
 * receiver, this instance no longer hears permission or state broadcasts.
 */
package com.calmeria.ouryue.service.impl;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.calmeria.ouryue.PrinterHelper;
import com.calmeria.ouryue.commonlibrary.utils.BaseSharePreferenceUtil;
import com.calmeria.ouryue.commonlibrary.utils.JsonUtil;
import com.calmeria.ouryue.commonlibrary.utils.StringUtils;
import com.calmeria.ouryue.domain.LabelContentBean;
import com.calmeria.ouryue.domain.LabelSettingBean;
import com.calmeria.ouryue.enumeration.PrinterStatusEnum;
import com.calmeria.ouryue.enumeration.PrinterTypeEnum;
import com.calmeria.ouryue.printerlibrary.wired.DeviceConnFactoryManager;
import com.calmeria.ouryue.service.PrinterService;
import com.calmeria.ouryue.commonlibrary.utils.ToastUtils;
import com.calmeria.ouryue.wired.PrinterCommand;
import com.calmeria.ouryue.wired.ThreadPool;
import com.gprinter.command.EscCommand;
import com.gprinter.command.LabelCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

//gp3120tu打印机有线连接
public class JBWiredLabelPrinterServiceImpl implements PrinterService {

    /**
     * Last callback given to connect, getStatus or setStatusCallback; onStatusChange reports every
     * state change to it, and while it is null reports are skipped.
     */
    private PrinterStatusCallback statusCallback;
    private UsbDeviceEventReceiver usbDeviceEventReceiver;
    private Context context;
    /**
     * Device preset through setUsbDevice; when it is null, connect searches the attached devices
     * itself.
     */
    private UsbDevice usbDevice;

    /**
     * The receiver is registered here, so attach and state broadcasts are handled even before
     * connect is called.
     */
    public JBWiredLabelPrinterServiceImpl(Context context) {
        this.context = context;
        initUsbDeviceEventReceiver();
    }

    @Override
    public void connect(PrinterStatusCallback statusCallback) {
        // The callback is stored before connecting so that the connecting and connected broadcasts
        // triggered by this attempt reach it.
        this.statusCallback = statusCallback;
        connectionPrinter(usbDevice);
    }

    @Override
    public void getStatus(PrinterStatusCallback statusCallback) {
        // Reports nothing now; the callback only receives the next state change.
        this.statusCallback = statusCallback;
    }

    @Override
    public void disconnect(PrinterStatusCallback statusCallback) {

        // Unregistering a receiver that is not registered throws, so a second disconnect on the
        // same instance fails here.
        context.unregisterReceiver(usbDeviceEventReceiver);
        DeviceConnFactoryManager.closeAllPort();
        // Shared status is reset only when PrinterHelper records GP_3120TU as current, so another
        // printer type recorded there is left alone.
        if (PrinterTypeEnum.GP_3120TU == PrinterHelper.getInstance(context).getCurrentConnectPrinterType()){
            PrinterHelper.getInstance(context).setCurrentConnectPrinterType(null);
            PrinterHelper.getInstance(context).setPrinterStatus(PrinterStatusEnum.DISCONNECT);
        }
        // Uses the callback passed to this call, not the stored field.
        if (statusCallback!=null){
            statusCallback.callback(PrinterStatusEnum.DISCONNECT,"断开连接成功");
        }
    }

    @Override
    public boolean printLabel(Context context, List<LabelContentBean> labelContent) {

        //打印数据
        Vector<Byte> data = getPrintData(labelContent,context);

        // The connection check runs when the serial task executes, not when it is queued; the true
        // returned below means only that the job was queued.
        ThreadPool.getInstantiation().addSerialTask(()->{
            if (DeviceConnFactoryManager.getDefaultDeviceConnFactoryManager() != null && DeviceConnFactoryManager.getDefaultDeviceConnFactoryManager().getConnState()){
                if (DeviceConnFactoryManager.getDefaultDeviceConnFactoryManager().getCurrentPrinterCommand()== PrinterCommand.TSC){
                    DeviceConnFactoryManager.getDefaultDeviceConnFactoryManager().sendDataImmediately(data);
                } else {
                    // Connected, but the printer is not in TSC mode; the toast goes through
                    // mHandler because this code runs on a pool thread.
                    mHandler.obtainMessage(PRINTER_COMMAND_ERROR).sendToTarget();
                }
            } else {
                mHandler.obtainMessage(CONN_PRINTER).sendToTarget();
            }
        });
        return true;
    }

    private void initUsbDeviceEventReceiver() {
        usbDeviceEventReceiver = new UsbDeviceEventReceiver();
        // This action matches the Intent wrapped in connectionPrinter's PendingIntent, so
        // permission results come back to this receiver.
        IntentFilter filter = new IntentFilter("com.android.example.USB_PERMISSION");
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction("action_query_printer_state");
        filter.addAction(DeviceConnFactoryManager.ACTION_CONN_STATE);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        // RECEIVER_NOT_EXPORTED keeps other apps from sending these actions to the receiver;
        // system USB broadcasts and this app's own PendingIntent are still delivered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(usbDeviceEventReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(usbDeviceEventReceiver, filter);
        }
    }

    /**
     * Either uses the given device or searches for one, then connects at once if permission is
     * held, otherwise requests permission and lets onReceive finish the connection.
     */
    private void connectionPrinter(UsbDevice usbDevice) {

        //如果没有传入打印机，则去找打印机
        if (usbDevice==null){
            List<UsbDevice> usbDevices = getUsbDevice();
            //获取打印机列表
            if (usbDevices!=null && usbDevices.size()>0){
                for (UsbDevice device : usbDevices) {
                    // The first match in the device map's iteration order wins; that order is not
                    // defined, so with several matching printers the chosen one is not fixed.
                    if (isGPUSBDevice(device)){
                        usbDevice = device;
                        break;
                    }
                }
            }
        }

        //当没找到usb设备时
        if (usbDevice==null){
            // No matching printer: returns without calling the status callback.
            return;
        }

        //权限管理器
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (usbManager ==null)return;

        //有权限
        if (usbManager.hasPermission(usbDevice)){
            // A device passed in directly is checked again here, so one outside the id list is
            // never opened.
            if (isGPUSBDevice(usbDevice)){
                usbConn(usbDevice);
            }
        } else {
            //没有权限询问用户是否授予权限
            PendingIntent mPermissionIntent = PendingIntent.getBroadcast(context, 0, new Intent("com.android.example.USB_PERMISSION"),
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
            // The answer arrives later as the permission broadcast (case 0 in onReceive), which
            // calls usbConn when permission was granted. FLAG_MUTABLE lets the system add the
            // device and granted extras to the Intent.
            usbManager.requestPermission(usbDevice, mPermissionIntent);
        }
    }

    // 获取USB设备列表
    private List<UsbDevice> getUsbDevice() {
        //权限管理器
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);

        // Null here means no devices; connectionPrinter treats it the same as an empty list.
        if (usbManager==null)return null;

        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        if (deviceList==null)return null;

        return new ArrayList<>(deviceList.values());
    }

    /**
     * Builds the manager with id 0 and then opens element 0 of the manager array, so build has to
     * place it at index 0 before openPort runs. The result of opening arrives later as
     * ACTION_CONN_STATE broadcasts.
     */
    private void usbConn(UsbDevice usbDevice) {
        // Initialize the USB port
        new DeviceConnFactoryManager.Build()
                .setContext(context)
                .setId(0)
                .setConnMethod(DeviceConnFactoryManager.CONN_METHOD.USB)
                .setUsbDevice(usbDevice)
                .build();
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[0].openPort();
    }

    /**
     * CONNECTING reaches only the callback; PrinterHelper is updated just for CONNECTED and
     * DISCONNECT.
     */
    private void onStatusChange(PrinterStatusEnum printerStatusEnum){
        if (statusCallback!=null){
            statusCallback.callback(printerStatusEnum,null);
        }
        if (PrinterStatusEnum.CONNECTED == printerStatusEnum){
            PrinterHelper.getInstance(context).setPrinterStatus(printerStatusEnum);
            PrinterHelper.getInstance(context).setCurrentConnectPrinterType(PrinterTypeEnum.GP_3120TU);
        } else if (PrinterStatusEnum.DISCONNECT == printerStatusEnum){
            PrinterHelper.getInstance(context).setPrinterStatus(PrinterStatusEnum.DISCONNECT);
            PrinterHelper.getInstance(context).setCurrentConnectPrinterType(null);
        }
    }

    /**
     * 获取打印数据
     * @param labelContent
     * @param context
     * @return
     */
    private Vector<Byte> getPrintData(List<LabelContentBean> labelContent, Context context) {


        // Saved settings JSON; when it parses to null a default LabelSettingBean is used.
        String labelSettingJson = BaseSharePreferenceUtil.getInstance(context).getString("labelSettingJson");
        Log.i("print","print: "+labelSettingJson);
        LabelSettingBean labelSettingBean = null;
        try {
            labelSettingBean = JsonUtil.jsonToBean(labelSettingJson, LabelSettingBean.class);
            if (labelSettingBean==null){
                labelSettingBean = new LabelSettingBean();
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        // Label size code chosen in settings: 0 gives 40x30, 1 gives 40x60, 2 gives 40x70, 3 gives
        // 60x40; any other code keeps 40x30.
        int width = 40;
        int height = 30;

        if (labelSettingBean.getLabelSize()==0){
            width = 40;
            height = 30;
        } else if (labelSettingBean.getLabelSize()==1){
            width = 40;
            height = 60;
        } else if (labelSettingBean.getLabelSize()==2){
            width = 40;
            height = 70;
        } else if (labelSettingBean.getLabelSize()==3){
            width = 60;
            height = 40;
        }
        // Thickness 1 selects DNESITY15; 0 and any other value leave density at 0, which selects
        // DNESITY4.
        int density = 0;
        if (labelSettingBean.getThicknessSize()==0){
            density = 0;
        } else if (labelSettingBean.getThicknessSize()==1){
            density = 15;
        }

        // 标签命令
        LabelCommand label = new LabelCommand();
        label.addSize(width, height); // 设置标签尺寸，按照实际尺寸设置
        label.addGap(2); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        label.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        label.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);// 开启打印机状态返回功能
        label.addReference(0, 0);// 设置原点坐标
        label.addDensity(density == 0 ? LabelCommand.DENSITY.DNESITY4 :LabelCommand.DENSITY.DNESITY15);// 设置打印浓度
        label.addTear(EscCommand.ENABLE.ON);// 打开撕纸模式
        // CLS clears the image buffer, so it must come after the setup commands and before
        // anything is drawn.
        label.addCls();// 清除打印缓冲区
        int i = 0;

        // Running y position: each item adds an amount for its type, then one for its font size,
        // then one for the line spacing. For example a BARCODE item with font size 1 and spacing 0
        // is drawn at y+10 and advances y by 80+10+10=100.
        int printHeight = 0;
        while (i < labelContent.size()){
            LabelContentBean labelContentBean = labelContent.get(i);
            // Font size 2 doubles only the height, 3 doubles both and also doubles the QR x
            // position via xyMul; other values keep single size.
            LabelCommand.FONTMUL widthMul = LabelCommand.FONTMUL.MUL_1;
            LabelCommand.FONTMUL heightMul = LabelCommand.FONTMUL.MUL_1;
            int xyMul = 1;
            if (labelContentBean.getFontSize()==1){
                widthMul = LabelCommand.FONTMUL.MUL_1;
                heightMul = LabelCommand.FONTMUL.MUL_1;
                xyMul = 1;
            } else if (labelContentBean.getFontSize()==2){
                widthMul = LabelCommand.FONTMUL.MUL_1;
                heightMul = LabelCommand.FONTMUL.MUL_2;
                xyMul = 1;
            } else if (labelContentBean.getFontSize()==3){
                heightMul = LabelCommand.FONTMUL.MUL_2;
                widthMul = LabelCommand.FONTMUL.MUL_2;
                xyMul = 2;
            }

            if ("QRCODE".equals(labelContentBean.getLabelCode())){
                // With font size 3 the QR code moves from x=100 to x=200.
                label.addQRCode(xyMul*100,printHeight,LabelCommand.EEC.LEVEL_L,4, LabelCommand.ROTATION.ROTATION_0,labelContentBean.getValue());
                printHeight+=60;
            } else if ("OCP".equals(labelContentBean.getLabelCode())){
                // Name text sits 40 dots below the row top at the left, with a cell size 5 QR code
                // to its right at x=140 (280 for font size 3).
                label.addText(10, printHeight+40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, widthMul, heightMul, labelContentBean.getName());
                label.addQRCode(xyMul*140,printHeight,LabelCommand.EEC.LEVEL_L,5, LabelCommand.ROTATION.ROTATION_0,labelContentBean.getValue());
                printHeight+=80;
            } else if ("PR".equals(labelContentBean.getLabelCode())){
                label.addText(10, printHeight+40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, widthMul, heightMul, labelContentBean.getName());
                // Like OCP but the QR code starts at x=120 and the row advances 60 instead of 80.
                label.addQRCode(xyMul*120,printHeight,LabelCommand.EEC.LEVEL_L,5, LabelCommand.ROTATION.ROTATION_0,labelContentBean.getValue());
                printHeight+=60;
            } else if ("BARCODE".equals(labelContentBean.getLabelCode())){
                // CODE128 barcode 70 dots tall at x=10, with readable text under the bars.
                label.add1DBarcode(10, printHeight+10, LabelCommand.BARCODETYPE.CODE128, 70, LabelCommand.READABEL.EANBEL, LabelCommand.ROTATION.ROTATION_0, labelContentBean.getValue());
                printHeight+=80;
            } else {

                if (labelContentBean.isNeedPrintName()){
                    // printName is used when non-null, otherwise name, joined to the value as
                    // "name:value".
                    label.addText(10, printHeight, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, widthMul, heightMul, (labelContentBean.getPrintName() != null ? labelContentBean.getPrintName() : labelContentBean.getName())+":"+labelContentBean.getValue());
                } else {
                    label.addText(10, printHeight, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, widthMul, heightMul, labelContentBean.getValue());
                }
            }

            // Font size 1 adds 10, 2 and 3 add 28; other values add nothing.
            if (labelContentBean.getFontSize()==1){
                printHeight+=10;
            } else if (labelContentBean.getFontSize()==2){
                printHeight+=28;
            } else if (labelContentBean.getFontSize()==3){
                printHeight+=28;
            }

            // Line spacing from settings: 0, 1 and 2 add 10, 20 and 30; other values add no gap.
            if (labelSettingBean.getSpaceSize()==0){
                printHeight+=10;
            } else if (labelSettingBean.getSpaceSize()==1){
                printHeight+=20;
            } else if (labelSettingBean.getSpaceSize()==2){
                printHeight+=30;
            }
            i++;
        }

        // One label set, one copy, followed by a beep.
        label.addPrint(1,1);
        // 打印标签后 蜂鸣器响
        label.addSound(2, 100);
        // The accumulated command bytes, sent unchanged by printLabel.
        return label.getCommand();
    }

    /**
     * Matches the device's vendor and product id against a fixed list of pairs; null gives false.
     * Discovery, attach, detach and connecting all filter through it.
     */
    protected boolean isGPUSBDevice(UsbDevice usbDevice) {
        if (usbDevice == null) {
            return false;
        }
        int pid = usbDevice.getProductId();
        int vid = usbDevice.getVendorId();
        return (vid == 34918 && pid == 256) || (vid == 1137 && pid == 85)
                || (vid == 6790 && pid == 30084) ||(vid == 26728 && pid == 512)
                || (vid == 26728 && pid == 256) ||(vid == 26728 && pid == 768)
                || (vid == 26728 && pid == 1024) ||(vid == 26728 && pid == 1280)
                || (vid == 26728 && pid == 1536);
    }

    private String getSharePreferenceStr(String key){
        SharedPreferences prefs = context.getSharedPreferences(
                context.getApplicationContext().getPackageName(), Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }

    private boolean isEmptyStr(String str) {
        return str == null || str.equals("");
    }

    public PrinterStatusCallback getStatusCallback() {
        return statusCallback;
    }

    public void setStatusCallback(PrinterStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    public void setUsbDevice(UsbDevice usbDevice) {
        this.usbDevice = usbDevice;
    }

    /**
     * Message codes handled by mHandler's switch.
     */
    private static final int CONN_MOST_DEVICES = 0x11;
    private static final int CONN_PRINTER = 0x12;


    private static final int CONN_STATE_DISCONN = 0x007;//连接断开
    private static final int PRINTER_COMMAND_ERROR = 0x008;

    /**
     * 发送提示弹框
     */
    private static final int SET_CONNECT_TITLE_SHOW_TEXT = 0x10;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this service, so
     * it must be created on a thread with a Looper, normally the main thread, for these toasts to
     * work.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PRINTER_COMMAND_ERROR:
                    ToastUtils.show(context, "连接有误，请再试一次");
                    break;
                case CONN_PRINTER:
                    ToastUtils.show(context, "请先连接打印机");
                    break;
                case CONN_STATE_DISCONN:
                    // Closes the port and shows the toast only when the default manager reports a
                    // live connection.
                    DeviceConnFactoryManager deviceConnFactoryManager = DeviceConnFactoryManager.getDefaultDeviceConnFactoryManager();
                    if (deviceConnFactoryManager != null && deviceConnFactoryManager.getConnState()) {
                        DeviceConnFactoryManager.getDefaultDeviceConnFactoryManager().closePort();
                        ToastUtils.show(context, "成功断开连接");
                    }
                    break;
                case SET_CONNECT_TITLE_SHOW_TEXT:
                    ToastUtils.show(context, (String) msg.obj);
                    break;
            }
        }
    };

    /**
     * Inner class so it can call usbConn, connectionPrinter and onStatusChange on the owning
     * service.
     */
    public class UsbDeviceEventReceiver extends BroadcastReceiver {
        public UsbDeviceEventReceiver() {
        }
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if (StringUtils.isEmpty(action))return;

            // Null for actions without a device extra, such as ACTION_CONN_STATE; isGPUSBDevice
            // then returns false.
            UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            int actionCode;
            // The action string is first mapped to a code, and unknown actions get -1, which the
            // second switch ignores.
            switch (action) {
                case "com.android.example.USB_PERMISSION":
                    actionCode = 0;
                    break;
                case UsbManager.ACTION_USB_DEVICE_DETACHED:
                    actionCode = 1;
                    break;
                case UsbManager.ACTION_USB_DEVICE_ATTACHED:
                    actionCode = 2;
                    break;
                case DeviceConnFactoryManager.ACTION_CONN_STATE:
                    actionCode = 3;
                    break;
                default:
                    actionCode = -1;
                    break;
            }
           switch (actionCode) {
                case 0:
                    // Synchronizes on this receiver instance while connecting after permission.
                    synchronized (this) {
                        if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                            if (usbDevice != null) {
                                usbConn(usbDevice);
                            }
                        } else {
                            // Permission denied: only a toast is shown; no status reaches the
                            // callback.
                            ToastUtils.show(context, "请授权，否则打印机无法使用");
                        }
                    }
                    break;
                case 1:
                    // Detaching other USB devices is ignored; a listed printer reports DISCONNECT
                    // first and then closes every port.
                    if (!isGPUSBDevice(usbDevice)) return;
                   onStatusChange(PrinterStatusEnum.DISCONNECT);
                    DeviceConnFactoryManager.closeAllPort();
                    break;
                case 2:
                    if (isGPUSBDevice(usbDevice)) {
                        // Plugging in a listed printer starts the same permission and connect flow
                        // as connect(), without needing an explicit call.
                        connectionPrinter(usbDevice);
                    }
                    break;
                case 3:
                    // Missing extras default to -1, which matches no state case and no device id,
                    // so such broadcasts change nothing.
                    int state = intent.getIntExtra(DeviceConnFactoryManager.STATE, -1);
                    int deviceId = intent.getIntExtra(DeviceConnFactoryManager.DEVICE_ID, -1);

                    switch (state) {
                        // Only CONN_STATE_DISCONNECT checks the id and counts only for id 0, the slot
                        // used in usbConn; the other states act for any id.
                        case DeviceConnFactoryManager.CONN_STATE_DISCONNECT:
                            if (deviceId == 0) {
                                Log.e("PrinterService", "connection is lost");
                                onStatusChange(PrinterStatusEnum.DISCONNECT);
                            }
                            break;
                        case DeviceConnFactoryManager.CONN_STATE_CONNECTING:
                            onStatusChange(PrinterStatusEnum.CONNECTING);
                            break;
                        case DeviceConnFactoryManager.CONN_STATE_FAILED:
                            // A failed connection is reported as DISCONNECT for any device id.
                            onStatusChange(PrinterStatusEnum.DISCONNECT);
                            break;
                        case DeviceConnFactoryManager.CONN_STATE_CONNECTED:
                            onStatusChange(PrinterStatusEnum.CONNECTED);
                            break;
                    }

                    break;
            }
        }
    }
}
