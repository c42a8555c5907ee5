/*
 * Drives a Bluetooth label printer through one ConnectPrinter, using the MAC address saved in
 * shared preferences. connect opens the port on a worker thread and posts a hint to handler, which
 * may toast it and then calls getStatus. getStatus queries the printer on another worker thread
 * and posts the raw status to statusHandler, which converts it, records a connected state in
 * PrinterHelper and invokes the callback. That callback is one shared field that connect,
 * getStatus and the setter each overwrite. printLabel builds commands row by row down the label,
 * sends them as GBK bytes, then prints.
 */
package com.calmeria.ouryue.service.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calmeria.ouryue.PrinterHelper;
import com.calmeria.ouryue.commonlibrary.utils.BaseSharePreferenceUtil;
import com.calmeria.ouryue.commonlibrary.utils.StringLengthUtils;
import com.calmeria.ouryue.commonlibrary.utils.StringUtils;
import com.calmeria.ouryue.domain.LabelContentBean;
import com.calmeria.ouryue.domain.LabelSettingBean;
import com.calmeria.ouryue.enumeration.PrinterStatusEnum;
import com.calmeria.ouryue.enumeration.PrinterTypeEnum;
import com.calmeria.ouryue.service.PrinterService;
import com.calmeria.ouryue.service.impl.bluetooth.ConnectPrinter;
import com.calmeria.ouryue.utils.BluetoothUtils;
import com.calmeria.ouryue.commonlibrary.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 蓝牙标签打印机实现
 *
 */
public class BluetoothLabelPrinterServiceImpl implements PrinterService {

    private Context context;
    private PrinterStatusCallback statusCallback;
    /**
     * One connection shared by connect, getStatus, disconnect and printLabel.
     */
    private ConnectPrinter connectPrinter;

    public BluetoothLabelPrinterServiceImpl(Context context) {
        this.context = context;
        this.connectPrinter = new ConnectPrinter();
    }

    @Override
    public void connect(PrinterStatusCallback statusCallback) {
        this.statusCallback = statusCallback;

        final String macAddress = BaseSharePreferenceUtil.getInstance(context).getString("PRINTER_MAC_ADDRESS");
        // With no saved address the method returns after the toast, and the callback is never
        // invoked.
        if (StringUtils.isEmpty(macAddress)) {
            ToastUtils.show(context, "打印机未连接");
            return;
        }
        ToastUtils.show(context, "开始连接打印机...");
        // The catch only covers creating or starting the thread; the outcome of openPort comes
        // back as its returned hint.
        try {
            Thread thread = new Thread(() -> {
                String hint = connectPrinter.openPort(context, macAddress);
                Message msg = new Message();
                Bundle data = new Bundle();
                data.putString("hint", hint);
                msg.setData(data);
                handler.sendMessage(msg);
            });
            thread.start();
        } catch (Exception e) {
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("hint", "打印机连接失败");
            msg.setData(data);
            handler.sendMessage(msg);
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * constructs this object, which must have one. It receives the status string from getStatus in
     * msg.obj.
     */
    private Handler statusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PrinterStatusEnum printerStatusEnum = PrinterStatusEnum.convert((String) msg.obj);
            // Only a CONNECTED result is written to PrinterHelper; other states reach the callback
            // without changing that shared state.
            if (PrinterStatusEnum.CONNECTED == printerStatusEnum) {
                PrinterHelper.getInstance(context).setPrinterStatus(printerStatusEnum);
                PrinterHelper.getInstance(context).setCurrentConnectPrinterType(PrinterTypeEnum.BLUETOOTH);
            }
            if (statusCallback != null) {
                statusCallback.callback(printerStatusEnum, null);
            }
        }
    };

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            String hint = data.getString("hint");
            // The hint is shown only while Bluetooth reports a connection.
            if (StringUtils.isNotEmpty(hint) && BluetoothUtils.isBTConnected()) {
                ToastUtils.show(context, hint);
            }
            //连接结束后，重新获取一下状态
            if (statusCallback != null) {
                // The status arrives later through statusHandler, so the callback given to connect
                // ends with the printer's queried state.
                getStatus(statusCallback);
            }
        }
    };

    @Override
    public void getStatus(PrinterStatusCallback statusCallback) {
        // Overwrites the shared callback, so whichever caller asked last receives the next status.
        this.statusCallback = statusCallback;
        Thread thread = new Thread(() -> {
            // Each call starts a new thread, so Looper.prepare runs once per thread.
            Looper.prepare();
            String status = connectPrinter.status();
            Message message = Message.obtain();
            message.obj = status;
            statusHandler.sendMessage(message);
            // Nothing else is posted here, so the loop ends once its queue is empty.
            Looper.myLooper().quitSafely();
            Looper.loop();
        });
        thread.start();
    }

    @Override
    public void disconnect(PrinterStatusCallback callback) {
        if (connectPrinter != null) {
            connectPrinter.closePort();
            // Shared state is reset only when Bluetooth is the recorded printer type, leaving
            // another type's state alone.
            if (PrinterTypeEnum.BLUETOOTH == PrinterHelper.getInstance(context).getCurrentConnectPrinterType()) {
                PrinterHelper.getInstance(context).setCurrentConnectPrinterType(null);
                PrinterHelper.getInstance(context).setPrinterStatus(PrinterStatusEnum.DISCONNECT);
            }
        }
        // The DISCONNECT callback fires whether or not a port was open.
        if (callback != null) {
            callback.callback(PrinterStatusEnum.DISCONNECT, "断开连接成功");
        }
    }

    @Override
    public boolean printLabel(Context context, List<LabelContentBean> labelContentBeanList) {
        // Vertical position of the next row, starting at the label top and growing after every
        // entry.
        int Y = 0;
        // A fresh bean is used, so label size, density and spacing come from whatever its
        // constructor sets, not from a saved setting.
        LabelSettingBean labelSettingBean = new LabelSettingBean();

        try {
            setLabelSetting(labelSettingBean);

            for (int index = 0; index < labelContentBeanList.size(); index++) {
                LabelContentBean labelContentBean = labelContentBeanList.get(index);
                // Any font size other than 1, 2 or 3 keeps this 1 by 2 default; size 1 gives 1 by
                // 1 and size 3 gives 2 by 2.
                int xsize = 1;
                int ysize = 2;
                //字体大小
                if (labelContentBean.getFontSize() == 1) {
                    xsize = 1;
                    ysize = 1;
                } else if (labelContentBean.getFontSize() == 2) {
                    xsize = 1;
                    ysize = 2;
                } else if (labelContentBean.getFontSize() == 3) {
                    xsize = 2;
                    ysize = 2;
                }
                String commandStr = null;
                if ("QRCODE".equals(labelContentBean.getLabelCode())) {
                    // The QR x position scales with xsize, giving 100 for font sizes 1 and 2 and
                    // 200 for size 3. The row also gets 50 on top of the usual advance.
                    commandStr = "QRCODE " + 100 * xsize + "," + Y + ",L,4,A,0,M1,S3," + "\"" + labelContentBean.getValue() + "\"\n";
                    Y += 50;
                } else if ("SCHOOL".equals(labelContentBean.getLabelCode())) {
                    // These three codes are centred with getXPosition; every other row starts at x
                    // 10.
                    int xp = getXPosition(labelContentBean.getValue());
                    commandStr = "TEXT " + xp + "," + Y + ",\"TSS24.BF2\",0," + xsize + "," + ysize + ",\"" + labelContentBean.getValue() + "\"\n";
                } else if ("GRADE_CLASS".equals(labelContentBean.getLabelCode())) {
                    int xp = getXPosition(labelContentBean.getValue());
                    commandStr = "TEXT " + xp + "," + Y + ",\"TSS24.BF2\",0," + xsize + "," + ysize + ",\"" + labelContentBean.getValue() + "\"\n";
                } else if ("SHARE".equals(labelContentBean.getLabelCode())) {
                    int xp = getXPosition(labelContentBean.getValue());
                    commandStr = "TEXT " + xp + "," + Y + ",\"TSS24.BF2\",0," + xsize + "," + ysize + ",\"" + labelContentBean.getValue() + "\"\n";
                } else if (labelContentBean.isNeedPrintName()) {
                    // printName wins over name when set, and the row prints as name:value.
                    String name = labelContentBean.getPrintName() != null ? labelContentBean.getPrintName() : labelContentBean.getName();
                    commandStr = "TEXT 10," + Y + ",\"TSS24.BF2\",0," + xsize + "," + ysize + ",\"" + name + ":" + labelContentBean.getValue() + "\"\n";
                } else {
                    commandStr = "TEXT 10," + Y + ",\"TSS24.BF2\",0," + xsize + "," + ysize + ",\"" + labelContentBean.getValue() + "\"\n";
                }

                if (StringUtils.isNotEmpty(commandStr)) {
                    // An unsupported encoding jumps to the catch, abandoning the print and
                    // returning false.
                    byte[] command = commandStr.getBytes("GBK");
                    connectPrinter.sendCommand(command);
                }
                // The row advance is the font step plus the spacing step plus 20. For example,
                // font size 2 with spaceSize 0 moves Y by 34 + 12 + 20 = 66, while an unknown font
                // size adds only the spacing and 20.
                if (labelContentBean.getFontSize() == 1) {
                    Y += 16;
                } else if (labelContentBean.getFontSize() == 2) {
                    Y += 34;
                }else if (labelContentBean.getFontSize() == 3) {
                    Y += 34;
                }
                if (labelSettingBean.getSpaceSize() == 0) {
                    Y += 12;
                } else if (labelSettingBean.getSpaceSize() == 1) {
                    Y += 20;
                } else if (labelSettingBean.getSpaceSize() == 2) {
                    Y += 30;
                }
                Y += 20;
            }
            // The print result is returned after the buffer is cleared for the next label.
            boolean printed = connectPrinter.printlabel(1, 1);
            connectPrinter.clearbuffer();
            return printed;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return false;
        }

    }

    private int getXPosition(String value) {
        int length = StringLengthUtils.length(value);
        // Integer division halves the measured length: length 10 gives (24 - 5) * 8 = 152, while
        // length 48 or more gives 0 or less and falls back to 10.
        int xp = (24 - length / 2) * 8;
        if (xp <= 0) {
            xp = 10;
        }

        return xp;
    }

    private void setLabelSetting(LabelSettingBean labelSettingBean) {
        // This extra ConnectPrinter exists only to construct the inner PrintParam; the settings
        // are applied to the shared connectPrinter below.
        ConnectPrinter conprint = new ConnectPrinter();
        ConnectPrinter.PrintParam printparam = conprint.new PrintParam();
        // Sizes 0 to 3 map to width and height pairs; any other value leaves PrintParam's own
        // width and height.
        if (labelSettingBean.getLabelSize() == 0) {
            printparam.width = 40;
            printparam.height = 30;
        } else if (labelSettingBean.getLabelSize() == 1) {
            printparam.width = 40;
            printparam.height = 60;
        } else if (labelSettingBean.getLabelSize() == 2) {
            printparam.width = 40;
            printparam.height = 70;
        } else if (labelSettingBean.getLabelSize() == 3) {
            printparam.width = 60;
            printparam.height = 40;
        }

        // Thickness 0 sets density 0 and thickness 1 sets 15; other values keep PrintParam's
        // density.
        if (labelSettingBean.getThicknessSize() == 0) {
            printparam.density = 0;
        } else if (labelSettingBean.getThicknessSize() == 1) {
            printparam.density = 15;
        }
        connectPrinter.setup(printparam);

    }

    public PrinterStatusCallback getStatusCallback() {
        return statusCallback;
    }

    public void setStatusCallback(PrinterStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }
}
