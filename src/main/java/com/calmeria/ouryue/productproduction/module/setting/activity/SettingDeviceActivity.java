/*
 * Shows and changes the connection state of two label printers, a wired USB one and a Bluetooth
 * one, and prints a sample label. On create and on every resume it asks the PrinterHelper
 * singleton for each printer's status and passes it to the matching update method. Each update
 * method recolours the status text, relabels the connect button, shows the test-print button only
 * when connected, and broadcasts the status. Connect clicks and results from picker screens run
 * through the same update methods as the printer reports back, and the two test buttons share one
 * print path.
 */
package com.calmeria.ouryue.productproduction.module.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.ouryue.PrinterHelper;
import com.calmeria.ouryue.domain.LabelContentBean;
import com.calmeria.ouryue.enumeration.PrinterStatusEnum;
import com.calmeria.ouryue.enumeration.PrinterTypeEnum;
import com.calmeria.ouryue.productproduction.R;
import com.calmeria.ouryue.productproduction.base.BaseActivity;
import com.calmeria.ouryue.productproduction.common.domain.ConstantField;
import com.calmeria.ouryue.productproduction.module.setting.enumeration.DeviceTypeEnum;
import com.calmeria.ouryue.service.PrinterService;
import com.calmeria.ouryue.utils.BluetoothUtils;
import com.calmeria.ouryue.utils.Utils;
import com.calmeria.ouryue.commonlibrary.utils.BaseSharePreferenceUtil;
import com.calmeria.ouryue.commonlibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingDeviceActivity extends BaseActivity {


    /**
     * The view fields are assigned by ButterKnife.bind in onCreate, so they are null before that
     * call, and any method that writes to them must run after it.
     */
    @BindView(R.id.tv_printer_wired_status)
    TextView tvPrinterWiredStatus;
    @BindView(R.id.tv_printer_bluetooth_status)
    TextView tvPrinterBluetoothStatus;
    @BindView(R.id.btn_printer_connect_wired)
    Button btnPrinterConnect;
    @BindView(R.id.tv_printer_name)
    TextView tvPrinterName;
    @BindView(R.id.btn_printer_connect_bluetooth)
    Button btnPrinterConnectBluetooth;
    @BindView(R.id.btn_printer_connect_bluetooth_test)
    Button btnPrinterConnectBluetoothTest;
    @BindView(R.id.btn_printer_connect_wired_test)
    Button btnPrinterConnectWiredTest;

    private boolean isOpenPrint;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_device);
        // Binding must come after setContentView because the views are looked up in the layout
        // that was just inflated. init must come after binding because the status refresh writes
        // straight into the bound views.
        ButterKnife.bind(this);
        init();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate. It refreshes the status again whenever this
        // screen comes back to the front, for example when the Bluetooth picker closes.
        initData();
    }

    private void init() {
        initView();
        initData();
    }

    private void initData() {
        getPrinterStatus();
    }

    private void getPrinterStatus() {

        // The wired printer is queried as GP_3120TU and the Bluetooth printer as BLUETOOTH. Both
        // queries go through the same PrinterHelper instance, and each status is passed to its own
        // update method, so one refresh sends two broadcasts.
        PrinterStatusEnum wiredStatus = PrinterHelper.getInstance(this).getPrinterStatus(PrinterTypeEnum.GP_3120TU);
        updateWiredPrinterView(wiredStatus);

        PrinterStatusEnum bluetoothStatus = PrinterHelper.getInstance(this).getPrinterStatus(PrinterTypeEnum.BLUETOOTH);
        updateBluetoothPrinterView(bluetoothStatus);
    }


    /**
     * One handler serves every id in the annotation. An id added here needs a case below, or its
     * click does nothing.
     */
    @OnClick({R.id.ll_back, R.id.btn_printer_connect_wired, R.id.btn_printer_connect_wired_test, R.id.btn_printer_connect_bluetooth, R.id.btn_printer_connect_bluetooth_test})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_printer_connect_wired://连接有线打印机
                // Connects the attached USB label printer; with none attached nothing is reported
                // and the status stays as it was.
                PrinterHelper.getInstance(this).connect(PrinterTypeEnum.GP_3120TU, (pse, connectNo) -> updateWiredPrinterView(pse));
                break;
            case R.id.btn_printer_connect_bluetooth://连接蓝牙打印机
                // With Bluetooth off, the user gets a toast and no picker is opened. The method
                // returns early instead of breaking, which has the same effect because nothing
                // follows the switch.
                if (!BluetoothUtils.isBTConnected()) {
                    ToastUtils.show("蓝牙未开启，请打开蓝牙");
                    return;
                }
                Intent intent = new Intent(this, BluetoothDeviceActivity.class);
                intent.putExtra("deviceType", DeviceTypeEnum.PRINTER);
                // The picker is opened with request code 1. onActivityResult does not check this
                // request code on the Bluetooth path; it matches the picker's custom result code
                // ConstantField.ACTIVITY_RESULT_BLUETOOTH instead.
                startActivityForResult(intent, 1);

                break;
            // Both test buttons fall through to the same branch. printLabel is given no printer
            // type, so which printer prints is decided inside PrinterHelper, and the toast reports
            // only its boolean result.
            case R.id.btn_printer_connect_wired_test:
            case R.id.btn_printer_connect_bluetooth_test: //测试打印
                List<LabelContentBean> testLabels = getTestLabels();
                boolean isOK = PrinterHelper.getInstance(this).printLabel(this, testLabels);
                if (isOK) {
                    ToastUtils.show("打印成功");
                } else {
                    ToastUtils.show("打印失败");
                }
                break;
            case R.id.ll_back://返回 按钮
                this.finish();
                break;
        }
    }

    /**
     * Builds a fixed set of eight labels. The first and last four entries have
     * setNeedPrintName(true), so their printName is printed as a caption before the value. Entries
     * two to four print the value only. Entries one to five use font size 2 and entries six to
     * eight use font size 1, and all eight use space size 2. Only the first entry sets a
     * labelCode.
     */
    private List<LabelContentBean> getTestLabels() {
        List<LabelContentBean> labelContentBeans = new ArrayList<>();
        LabelContentBean labelContentBean = new LabelContentBean();
        labelContentBean.setPrintName("装框序号");
        labelContentBean.setLabelCode("PRODUCT_NAME");
        labelContentBean.setValue("001-03-01");
        labelContentBean.setNeedPrintName(true);
        labelContentBean.setFontSize(2);
        labelContentBean.setSpaceSize(2);
        labelContentBeans.add(labelContentBean);

        LabelContentBean labelContentBean2 = new LabelContentBean();
        labelContentBean2.setValue("A餐");
        labelContentBean2.setSpaceSize(2);
        labelContentBean2.setNeedPrintName(false);
        labelContentBean2.setFontSize(2);
        labelContentBeans.add(labelContentBean2);

        LabelContentBean labelContentBean3 = new LabelContentBean();
        labelContentBean3.setValue("林小明");
        labelContentBean3.setNeedPrintName(false);
        labelContentBean3.setFontSize(2);
        labelContentBean3.setSpaceSize(2);
        labelContentBeans.add(labelContentBean3);

        LabelContentBean labelContentBean4 = new LabelContentBean();
        labelContentBean4.setValue("第一小学 3年1班");
        labelContentBean4.setNeedPrintName(false);
        labelContentBean4.setFontSize(2);
        labelContentBean4.setSpaceSize(2);
        labelContentBeans.add(labelContentBean4);

        LabelContentBean labelContentBean5 = new LabelContentBean();
        labelContentBean5.setPrintName("过敏源");
        labelContentBean5.setValue("虾");
        labelContentBean5.setNeedPrintName(true);
        labelContentBean5.setFontSize(2);
        labelContentBean5.setSpaceSize(2);
        labelContentBeans.add(labelContentBean5);

        LabelContentBean labelContentBean6 = new LabelContentBean();
        labelContentBean6.setPrintName("生产单位");
        labelContentBean6.setValue("xxx有限公司");
        labelContentBean6.setNeedPrintName(true);
        labelContentBean6.setFontSize(1);
        labelContentBean6.setSpaceSize(2);
        labelContentBeans.add(labelContentBean6);

        LabelContentBean labelContentBean7 = new LabelContentBean();
        labelContentBean7.setPrintName("生产日期");
        labelContentBean7.setValue("2021-05-28 10点");
        labelContentBean7.setNeedPrintName(true);
        labelContentBean7.setFontSize(1);
        labelContentBean7.setSpaceSize(2);
        labelContentBeans.add(labelContentBean7);

        LabelContentBean labelContentBean8 = new LabelContentBean();
        labelContentBean8.setPrintName("食用说明");
        labelContentBean8.setValue("3小时内食用最佳");
        labelContentBean8.setNeedPrintName(true);
        labelContentBean8.setFontSize(1);
        labelContentBean8.setSpaceSize(2);
        labelContentBeans.add(labelContentBean8);

        return labelContentBeans;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK, only request code 2 is handled: a USB device name comes back in the extra
        // "usb_name" and the wired printer is connected. Other request codes with RESULT_OK do
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    String deviceName = data.getStringExtra("usb_name");
                    // Utils.getUsbDeviceFromName is called with the returned name before the
                    // service check and the connect call.
                    Utils.getUsbDeviceFromName(this, deviceName);
                    UsbManager mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
                    // Without a USB system service, the method returns before connecting, so the
                    // wired status view keeps its previous state.
                    if (mUsbManager == null) {
                        return;
                    }
                    PrinterHelper.getInstance(this).connect(PrinterTypeEnum.GP_3120TU, (pse, connectNo) -> {
                        updateWiredPrinterView(pse);
                    });
                    break;

            }

        } else if (ConstantField.ACTIVITY_RESULT_BLUETOOTH == resultCode) {
            DeviceTypeEnum deviceTypeEnum = (DeviceTypeEnum) data.getSerializableExtra("deviceType");
            String deviceName = data.getStringExtra("deviceName");
            String address = data.getStringExtra("address");
            if (DeviceTypeEnum.PRINTER == deviceTypeEnum) { //打印机
                // The chosen printer's name and MAC address are saved under PRINTER_NAME_BLUETOOTH
                // and PRINTER_MAC_ADDRESS. They overwrite any earlier choice before the Bluetooth
                // connection is started.
                BaseSharePreferenceUtil.getInstance(this).setString("PRINTER_NAME_BLUETOOTH", deviceName);
                BaseSharePreferenceUtil.getInstance(this).setString("PRINTER_MAC_ADDRESS", address);
                PrinterHelper.getInstance(this).connect(PrinterTypeEnum.BLUETOOTH, new PrinterService.PrinterStatusCallback() {
                    @Override
                    public void callback(PrinterStatusEnum pse, String connectNo) {
                        // The callback may fire more than once as the connection moves from
                        // connecting to its final state, and each call redraws the Bluetooth row.
                        updateBluetoothPrinterView(pse);
                    }
                });
            }

        }


    }

    /**
     * 更新 蓝牙打印机状态
     */
    private void updateBluetoothPrinterView(PrinterStatusEnum pse) {
        // Only CONNECTING, DISCONNECT and CONNECT_FAIL are matched explicitly. Any other value,
        // null included, falls into the last branch and shows the printer as connected with the
        // test button visible. DISCONNECT and CONNECT_FAIL render identically.
        if (PrinterStatusEnum.CONNECTING == pse) {
            tvPrinterBluetoothStatus.setTextColor(ContextCompat.getColor(this, R.color.subTitleFontColor));
            tvPrinterBluetoothStatus.setText(getString(R.string.str_conn_state_connecting));
            btnPrinterConnectBluetoothTest.setVisibility(View.GONE);
            btnPrinterConnectBluetooth.setText("连接中");
        } else if (PrinterStatusEnum.DISCONNECT == pse) {
            tvPrinterBluetoothStatus.setText(getString(R.string.str_conn_state_disconnect));
            btnPrinterConnectBluetoothTest.setVisibility(View.GONE);
            btnPrinterConnectBluetooth.setText("连接");
            tvPrinterBluetoothStatus.setTextColor(ContextCompat.getColor(this, R.color.red));
        } else if (PrinterStatusEnum.CONNECT_FAIL == pse) {
            tvPrinterBluetoothStatus.setText(getString(R.string.str_conn_state_disconnect));
            btnPrinterConnectBluetooth.setText("连接");
            tvPrinterBluetoothStatus.setTextColor(ContextCompat.getColor(this, R.color.red));
            btnPrinterConnectBluetoothTest.setVisibility(View.GONE);
        } else {
            tvPrinterBluetoothStatus.setText(getString(R.string.str_conn_state_connected));
            tvPrinterBluetoothStatus.setTextColor(ContextCompat.getColor(this, R.color.green));
            btnPrinterConnectBluetooth.setText("断开连接");
            btnPrinterConnectBluetoothTest.setVisibility(View.VISIBLE);
        }

        // The broadcast carries only PRINTER_STATUS with the PRINTER_STATUS_ACTION action. It is
        // sent on every call, including plain refreshes from onResume, so receivers get repeated
        // states.
        Intent intent = new Intent();
        intent.setAction("PRINTER_STATUS_ACTION");
        intent.putExtra("PRINTER_STATUS", pse);
        sendBroadcast(intent);

    }


    private void updateWiredPrinterView(PrinterStatusEnum pse) {
        // This mirrors the Bluetooth mapping for the wired row. Any status other than the three
        // checked ones, including null, shows as connected.
        if (PrinterStatusEnum.CONNECTING == pse) {
            tvPrinterWiredStatus.setTextColor(ContextCompat.getColor(this, R.color.subTitleFontColor));
            tvPrinterWiredStatus.setText(getString(R.string.str_conn_state_connecting));
            btnPrinterConnect.setText("连接中");
            btnPrinterConnectWiredTest.setVisibility(View.GONE);
        } else if (PrinterStatusEnum.DISCONNECT == pse) {
            tvPrinterWiredStatus.setText(getString(R.string.str_conn_state_disconnect));
            btnPrinterConnect.setText("连接");
            tvPrinterWiredStatus.setTextColor(ContextCompat.getColor(this, R.color.red));
            btnPrinterConnectWiredTest.setVisibility(View.GONE);
        } else if (PrinterStatusEnum.CONNECT_FAIL == pse) {
            tvPrinterWiredStatus.setText(getString(R.string.str_conn_state_disconnect));
            btnPrinterConnect.setText("连接");
            tvPrinterWiredStatus.setTextColor(ContextCompat.getColor(this, R.color.red));
            btnPrinterConnectWiredTest.setVisibility(View.GONE);
        } else {
            tvPrinterWiredStatus.setText(getString(R.string.str_conn_state_connected));
            tvPrinterWiredStatus.setTextColor(ContextCompat.getColor(this, R.color.green));
            btnPrinterConnect.setText("断开连接");
            btnPrinterConnectWiredTest.setVisibility(View.VISIBLE);

        }
        // The wired and Bluetooth updates send the same action with the same single extra. A
        // receiver therefore cannot tell from the intent which printer the status belongs to.
        Intent intent = new Intent();
        intent.setAction("PRINTER_STATUS_ACTION");
        intent.putExtra("PRINTER_STATUS", pse);

        sendBroadcast(intent);

    }


    private void initView() {
    }


}
