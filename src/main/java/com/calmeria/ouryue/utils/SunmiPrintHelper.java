package com.calmeria.ouryue.utils;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.calmeria.ouryue.TicketPrintHelper;
import com.calmeria.ouryue.commonlibrary.utils.ToastUtils;
import com.calmeria.ouryue.domain.OrderPrintData;
import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.SunmiPrinterService;

/**
 * Prints sell order tickets on the Sunmi built-in printer. The printer service arrives once
 * initSunmiPrinterService has bound it; until then nothing is printed and the user is told.
 */
public class SunmiPrintHelper {

    private static final String TAG = "SunmiPrintHelper";
    private static final String DIVIDER = "--------------------------------\n";
    private static SunmiPrintHelper helper;

    private volatile SunmiPrinterService sunmiPrinterService;

    private SunmiPrintHelper() {
    }

    public static synchronized SunmiPrintHelper getInstance() {
        if (helper == null) {
            helper = new SunmiPrintHelper();
        }
        return helper;
    }

    private final InnerPrinterCallback innerPrinterCallback = new InnerPrinterCallback() {
        @Override
        protected void onConnected(SunmiPrinterService service) {
            sunmiPrinterService = service;
        }

        @Override
        protected void onDisconnected() {
            sunmiPrinterService = null;
        }
    };

    /**
     * 绑定商米打印服务; a device without the built-in printer just logs it.
     */
    public void initSunmiPrinterService(Context context) {
        try {
            if (!InnerPrinterManager.getInstance().bindService(context, innerPrinterCallback)) {
                Log.w(TAG, "no Sunmi built-in printer");
            }
        } catch (Exception e) {
            Log.e(TAG, "bind Sunmi printer service failed", e);
        }
    }

    /**
     * Prints count copies of the order: header, product rows, then totals. Items whose CheckObj
     * flag is not true are left out; with no CheckObj everything is printed.
     */
    public void printSellOrderTicket(OrderPrintData orderPrintData) {
        SunmiPrinterService service = sunmiPrinterService;
        if (service == null) {
            ToastUtils.show("打印机未连接");
            return;
        }
        OrderPrintData.Order order = orderPrintData.getOrder();
        if (order == null) {
            return;
        }
        OrderPrintData.CheckObj check = orderPrintData.getCheckObj() != null ? orderPrintData.getCheckObj() : new OrderPrintData.CheckObj();
        try {
            for (int copy = 0; copy < orderPrintData.getCount(); copy++) {
                service.printerInit(null);
                if (Boolean.TRUE.equals(check.getShopName())) {
                    service.setAlignment(1, null);
                    service.setFontSize(32, null);
                    printLine(service, "", order.getCompanyName());
                    service.setFontSize(24, null);
                    service.setAlignment(0, null);
                }
                if (Boolean.TRUE.equals(check.getSellOrderId())) {
                    printLine(service, "单号：", order.getSellOrderId());
                }
                printLine(service, "仓库：", order.getWarehouseName());
                if (Boolean.TRUE.equals(check.getCreationTime())) {
                    printLine(service, "开单日期：", order.getCreationTime());
                }
                printLine(service, "客户：", order.getCustomerName());
                if (Boolean.TRUE.equals(check.getMobile())) {
                    printLine(service, "客户电话：", order.getMobile());
                }
                if (Boolean.TRUE.equals(check.getAddress())) {
                    printLine(service, "收货地址：", order.getAddress());
                }
                service.printText(DIVIDER, null);
                if (Boolean.TRUE.equals(check.getProductName()) && order.getProducts() != null) {
                    int[] widths = {3, 2, 2, 2};
                    int[] aligns = {0, 2, 2, 2};
                    service.printColumnsString(new String[]{"商品", "单价", "数量", "金额"}, widths, aligns, null);
                    for (OrderPrintData.Product product : order.getProducts()) {
                        String count = product.getSkuCount() + (product.getSkuUnitName() == null ? "" : product.getSkuUnitName());
                        service.printColumnsString(new String[]{product.getProductName(), product.getSkuSellPrice(), count, product.getAmount()}, widths, aligns, null);
                    }
                    service.printText(DIVIDER, null);
                }
                if (Boolean.TRUE.equals(check.getOrderAmount())) {
                    printLine(service, "应收金额：", order.getPayableAmount());
                }
                if (Boolean.TRUE.equals(check.getPreferentialAmount())) {
                    printLine(service, "优惠金额：", order.getPreferentialAmount());
                }
                if (Boolean.TRUE.equals(check.getActualPayment())) {
                    printLine(service, "实收金额：", order.getActualPay());
                }
                if (Boolean.TRUE.equals(check.getReturnMoney())) {
                    printLine(service, "找零：", order.getReturnMoney());
                }
                if (Boolean.TRUE.equals(check.getPayMethod())) {
                    printLine(service, "支付方式：", order.getPayType());
                }
                if (Boolean.TRUE.equals(check.getCashier())) {
                    printLine(service, "收银员：", order.getCashier());
                }
                printLine(service, "", orderPrintData.getCountStat());
                service.lineWrap(3, null);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "print sell order ticket failed", e);
        }
    }

    /**
     * 打印示例小票: the sample order that TicketPrintHelper builds.
     */
    public void printExample(Context context) {
        printSellOrderTicket(TicketPrintHelper.getOrderPrintData());
    }

    /**
     * A line is printed only when it has a value.
     */
    private void printLine(SunmiPrinterService service, String title, String value) throws RemoteException {
        if (!TextUtils.isEmpty(value)) {
            service.printText(title + value + "\n", null);
        }
    }
}
