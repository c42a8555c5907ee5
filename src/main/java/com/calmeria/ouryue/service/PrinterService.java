/*
 * Defines how the app drives a label printer. connect, getStatus and disconnect report through
 * PrinterStatusCallback, while printLabel takes a list of label entries and returns a success
 * flag.
 */
package com.calmeria.ouryue.service;

import android.content.Context;

import com.calmeria.ouryue.domain.LabelContentBean;
import com.calmeria.ouryue.enumeration.PrinterStatusEnum;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 打印机服务接口
 *
 */
public interface PrinterService {

    String TAG = "PrinterService";

    /**
     * 连接打印机
     */
    void connect(PrinterStatusCallback callback);


    boolean printLabel(Context context, List<LabelContentBean> labelContentBeanList) throws UnsupportedEncodingException;

    /**
     * 获取打印机当前状态
     */
    void getStatus(PrinterStatusCallback callback);

    /**
     * 断开连接
     */
    void disconnect(PrinterStatusCallback callback);

    /**
     * Receives a status enum and a message; the Bluetooth implementation passes a null message for
     * status queries.
     */
    interface PrinterStatusCallback {
        /**
         * 回调
         *
         * @param printerStatusEnum 打印机状态枚举
         */
        void callback(PrinterStatusEnum printerStatusEnum, String msg);
    }
}
