/*
 * Home screen for production staff: shows the logged-in name, the current warehouse, a chosen
 * delivery date and per-level process progress, and links to the three process screens and the
 * report screen. On create it binds views, loads data, connects the label printer on a looper
 * thread and switches Bluetooth on; initData runs again on each resume. Data comes back
 * asynchronously from HomePresenter through the HomeContract.View callbacks, which fill the views.
 * The delivery date drives the progress query both at load time and after the date picker, and the
 * manufacture date is kept in SharePreferenceUtil.
 */
package com.calmeria.ouryue.productproduction.module.home.activity;

import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.ouryue.PrinterHelper;
import com.calmeria.ouryue.commonlibrary.utils.CollectionUtil;
import com.calmeria.ouryue.commonlibrary.utils.DateUtils;
import com.calmeria.ouryue.commonlibrary.utils.SharePreferenceUtil;
import com.calmeria.ouryue.commonlibrary.utils.StringUtils;
import com.calmeria.ouryue.commonlibrary.utils.ToastUtils;
import com.calmeria.ouryue.enumeration.PrinterStatusEnum;
import com.calmeria.ouryue.productproduction.R;
import com.calmeria.ouryue.productproduction.base.BaseActivity;
import com.calmeria.ouryue.productproduction.component.utils.LocalCacheUtils;
import com.calmeria.ouryue.productproduction.dialog.PersonalInfoPop;
import com.calmeria.ouryue.productproduction.module.common.activity.LoginActivity;
import com.calmeria.ouryue.productproduction.module.common.domain.LoginBean;
import com.calmeria.ouryue.productproduction.module.home.domain.ProductionProcessProdProgressBean;
import com.calmeria.ouryue.productproduction.module.home.domain.ProductionProcessSettingBean;
import com.calmeria.ouryue.productproduction.module.home.domain.WarehouseBean;
import com.calmeria.ouryue.productproduction.module.home.enumeration.ProductionProcessLevelEnum;
import com.calmeria.ouryue.productproduction.module.home.presenter.HomeContract;
import com.calmeria.ouryue.productproduction.module.home.presenter.HomePresenter;
import com.calmeria.ouryue.productproduction.module.process.activity.FirstProcessActivity;
import com.calmeria.ouryue.productproduction.module.process.activity.SecondProcessActivity;
import com.calmeria.ouryue.productproduction.module.process.activity.ThirdProcessActivity;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 首页
 *
 *
 */
public class HomeActivity extends BaseActivity implements HomeContract.View {

    /**
     * Views below are assigned by HomeActivity_ViewBinding when ButterKnife.bind runs in onCreate,
     * and are null before that.
     */
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_warehouse)
    TextView tvWarehouse;

    @BindView(R.id.tv_change)
    TextView tvChange;

    @BindView(R.id.iv_first)
    ImageView ivFirst;

    @BindView(R.id.iv_second)
    ImageView ivSecond;

    @BindView(R.id.iv_third)
    ImageView ivThird;

    @BindView(R.id.tv_first_progress)
    TextView tvFirstProgress;

    @BindView(R.id.tv_second_progress)
    TextView tvSecondProgress;

    @BindView(R.id.tv_third_progress)
    TextView tvThirdProgress;

    @BindView(R.id.ll_change)
    LinearLayout llChange;

    @BindView(R.id.rl_bar)
    RelativeLayout rlBar;

    @BindView(R.id.iv_head_image)
    ImageView ivHeadImage;

    @BindView(R.id.rl_above)
    RelativeLayout rlAbove;

    @BindView(R.id.rl_delivery_date)
    RelativeLayout rlDeliveryDate;

    @BindView(R.id.tv_month_day)
    TextView tvMonthDay;

    /**
     * 个人信息弹窗
     */
    private PersonalInfoPop personalInfoPop;

    /**
     * P层
     */
    public HomeContract.Presenter presenter;

    /**
     * 分拣ID
     */
    private String sortingId = "";

    /**
     * 仓库弹窗
     */
    private PopupWindow warehousePopup;

    /**
     * 仓库集合
     */
    private List<WarehouseBean> warehouseBeans;

    /**
     * 仓库ListView
     */
    private ListView warehouseListView;

    /**
     * 仓库弹窗Adapter
     */
    private ArrayAdapter<WarehouseBean> warehouseAdapter;

    /**
     * Time in ms of the last back press that showed the exit hint; 0 makes the first press always
     * show it.
     */
    private long exitTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding must come before init, which writes to bound views such as tvMonthDay and
        // tvName.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initView();
        initData();
        // The printer connects on its own thread, so init returns without waiting for it.
        initLabelPrinter();
        // 打开蓝牙
        openBluetooth();
        initCustomDateOfManufacture();
    }

    /**
     * 初始化生产日期（未设置时默认当天）
     */
    private void initCustomDateOfManufacture() {
        // A null argument makes the overload fall back to the stored date, then to today.
        this.initCustomDateOfManufacture(null);
    }

    /**
     * 初始化生产日期
     * @param dateOfManufacture
     */
    private void initCustomDateOfManufacture(String dateOfManufacture){
        // Priority is the given date, then the value already stored, then today's date in
        // DateUtils.DATE_FORMAT; one of them is always saved, so the stored value ends non-empty.
        if (StringUtils.isEmpty(dateOfManufacture)){
            dateOfManufacture = SharePreferenceUtil.getCustomDateOfManufacture();
        }
        if (StringUtils.isEmpty(dateOfManufacture)) {
            SharePreferenceUtil.saveCustomDateOfManufacture(DateUtils.DATE_FORMAT.format(new Date()));
        } else {
            SharePreferenceUtil.saveCustomDateOfManufacture(dateOfManufacture);
        }
    }

    /**
     * 初始化标签打印机并连接
     */
    public void initLabelPrinter() {
        // A plain thread has no Looper; preparing one gives this thread what Android Toasts and
        // handlers need, and loop() below blocks to keep it serving messages.
        new Thread(() -> {
            Looper.prepare();
            PrinterHelper.getInstance(HomeActivity.this).connect((status, msg) -> {
                if (PrinterStatusEnum.CONNECTED == status) {
                    ToastUtils.show("打印机已连接");
                } else {
                    ToastUtils.show("打印机状态:" + status.getText());
                }
                // 广播打印机状态
                Intent intent = new Intent();
                intent.setAction("PRINTER_STATUS_ACTION");
                intent.putExtra("PRINTER_STATUS", status);
                sendBroadcast(intent);
            });
            Looper.loop();
        }).start();
    }

    /**
     * 打开蓝牙
     */
    private void openBluetooth() {
        // A null default adapter means the device has no Bluetooth; otherwise a disabled adapter
        // is switched on directly with enable(), without a user prompt.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            Log.e(TAG, "--------------- 不支持蓝牙");
            return;
        }
        // 判断是否打开蓝牙
        if (!bluetoothAdapter.isEnabled()) {
            // 打开蓝牙
            bluetoothAdapter.enable();
        }
    }

    /**
     * 界面恢复时刷新数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so on first start initData runs twice; afterwards it
        // fetches everything again each time the user returns, e.g. from a process or report
        // screen.
        initData();
    }

    private void initData() {
        // A fresh presenter replaces the previous one on each call; the requests below answer
        // through the on... callbacks of this class.
        presenter = new HomePresenter(this, this);
        String deliveryDate = getDeliveryDate();
        // The delivery date string is split on '-' and parts 1 and 2 are shown as month and day,
        // e.g. parts [y, 03, 05] give 03月05日; it needs at least three parts.
        String[] split = deliveryDate.split("-");
        tvMonthDay.setText(split[1] + "月" + split[2] + "日");
        presenter.getCurrentWarehouse();
        presenter.getProductionProcessSetting();
        presenter.getCurrentEmployeeWarehouseList();
        // Progress is fetched for the stored delivery date, the same one shown in tvMonthDay.
        presenter.getListProductionProcessProdProgress(getDeliveryDate());
        presenter.getCustomDateManufacture();
        LoginBean user = LocalCacheUtils.getInstance().getUser();
        if (user != null) {
            tvName.setText(user.getRealName());
        }
    }

    @OnClick({R.id.rl_first_process, R.id.rl_second_process, R.id.rl_third_process,
            R.id.tv_personal_info, R.id.ll_change, R.id.rl_delivery_date, R.id.ll_report})
    public void onClick(View view) {
        switch (view.getId()) {
            // 一级工序
            case R.id.rl_first_process:
                startActivity(new Intent(this, FirstProcessActivity.class));
                break;
            // 二级工序
            case R.id.rl_second_process:
                startActivity(new Intent(this, SecondProcessActivity.class));
                break;
            // 三级工序
            case R.id.rl_third_process:
                startActivity(new Intent(this, ThirdProcessActivity.class));
                break;
            // 个人信息
            case R.id.tv_personal_info:
                showPersonalInfoPop();
                break;
            case R.id.ll_change:
                // The switch popup opens only with two or more warehouses, matching when tvChange
                // is shown; it is rebuilt on every click and dropped 10 px below llChange.
                if (CollectionUtil.isNotEmpty(warehouseBeans) && warehouseBeans.size() > 1) {
                    showWarehousePop();
                    if (null != warehousePopup && !warehousePopup.isShowing()) {
                        warehousePopup.showAsDropDown(llChange, 0, 10);
                    }
                }
                break;
            case R.id.rl_delivery_date:
                // The picker opens on the current delivery date, parsed back into a Calendar.
                Calendar c = Calendar.getInstance();
                c.setTime(DateUtils.stringToDate(getDeliveryDate()));
                showDateDialog(view.getContext(), tvMonthDay, c);
                break;
            case R.id.ll_report:
                //报表按钮
                startActivity(new Intent(this, ReportActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 仓库弹窗
     */
    private void showWarehousePop() {
        initWarehousePopup();
    }

    /**
     * 个人信息弹窗
     */
    private void showPersonalInfoPop() {
        // A new popup is created on each open, anchored by a freshly inflated home layout at the
        // left edge, 1500 px down.
        personalInfoPop = new PersonalInfoPop(this);
        // 显示窗口
        personalInfoPop.showAtLocation(
                this.getLayoutInflater().inflate(R.layout.activity_home, null),
                Gravity.LEFT, 0, 1500);
        // The window is dimmed to 0.7 alpha while the popup shows; the dismiss listener restores
        // it to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        personalInfoPop.setOnDismissListener(() -> {
            // 设置 弹窗关闭后 界面正常显示
            WindowManager.LayoutParams lp1 = getWindow().getAttributes();
            lp1.alpha = 1f;
            getWindow().setAttributes(lp1);
        });
    }

    @Override
    public void onGetCurrentWarehouse(WarehouseBean warehouseBean) {
        // A null warehouse leaves the previous name in place.
        if (warehouseBean != null) {
            tvWarehouse.setText(warehouseBean.getWarehouseName());
        }
    }

    @Override
    public void onChange() {
        // Reads the current warehouse again so tvWarehouse shows the one just switched to through
        // presenter.change.
        presenter.getCurrentWarehouse();
    }

    @Override
    public void onLogoutSuccess() {
        // 退出登录，清除缓存token信息
        LocalCacheUtils.getInstance().clearToken();
        // 跳转登录页面
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing takes home off the back stack, so back from the login screen does not return
        // here.
        finish();
    }

    @Override
    public void onGetProductionProcessSetting(ProductionProcessSettingBean productionProcessSettingBean) {
        if (productionProcessSettingBean != null) {
            // A set switch hides that level's icon and a cleared one shows it; a null setting
            // leaves visibility unchanged.
            ivFirst.setVisibility(productionProcessSettingBean.isBomProcessLevelOneSwitch() ? View.GONE : View.VISIBLE);
            ivSecond.setVisibility(productionProcessSettingBean.isBomProcessLevelTwoSwitch() ? View.GONE : View.VISIBLE);
            ivThird.setVisibility(productionProcessSettingBean.isBomProcessLevelThreeSwitch() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onGetCurrentEmployeeWarehouseList(List<WarehouseBean> warehouseBeans) {
        // Kept for the switch popup and its click handler. tvChange is shown only for more than
        // one warehouse, so null, empty or single lists hide it.
        this.warehouseBeans = warehouseBeans;
        if (CollectionUtil.isNotEmpty(warehouseBeans) && warehouseBeans.size() > 1) {
            tvChange.setVisibility(View.VISIBLE);
        } else {
            tvChange.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetListProductionProcessProdProgress(List<ProductionProcessProdProgressBean> list) {
        // A level missing from the list shows no progress, not the last date's.
        tvFirstProgress.setText("(进度:0/0种)");
        tvSecondProgress.setText("(进度:0/0种)");
        tvThirdProgress.setText("(进度:0/0种)");
        if (CollectionUtil.isNotEmpty(list)) {
            // Entries map to rows by process level. A level other than ONE, TWO or THREE matches
            // no branch, and a later entry for the same level overwrites an earlier one. For
            // example, finishCount 3 and count 5 give (进度:3/5种).
            for (ProductionProcessProdProgressBean progressBean : list) {
                ProductionProcessLevelEnum processLevelEnum = ProductionProcessLevelEnum.convert(progressBean.getProcessLevelId());
                if (ProductionProcessLevelEnum.ONE == processLevelEnum) {
                    tvFirstProgress.setText("(进度:" + progressBean.getFinishCount() + "/" + progressBean.getCount() + "种" + ")");
                } else if (ProductionProcessLevelEnum.TWO == processLevelEnum) {
                    tvSecondProgress.setText("(进度:" + progressBean.getFinishCount() + "/" + progressBean.getCount() + "种" + ")");
                } else if (ProductionProcessLevelEnum.THREE == processLevelEnum) {
                    tvThirdProgress.setText("(进度:" + progressBean.getFinishCount() + "/" + progressBean.getCount() + "种" + ")");
                }
            }
        }
    }

    @Override
    public void onGetCustomDateManufacture(String dateOfManufacture) {
        // The manufacture date from the presenter goes through the same fallback as at startup, so
        // an empty one keeps the stored date or today.
        this.initCustomDateOfManufacture(dateOfManufacture);
    }

    /**
     * 显示时间弹窗
     *
     * @param context
     * @param tvDate
     * @param calendar
     */
    public void showDateDialog(Context context, TextView tvDate, Calendar calendar) {
        // The month from Calendar is zero-based, matching what DatePickerDialog expects.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.dialog_date,
                new OnDateSetListener(tvDate), calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * 日期选择 监听事件
     */
    private class OnDateSetListener implements DatePickerDialog.OnDateSetListener {

        TextView tv;

        OnDateSetListener(TextView tv) {
            this.tv = tv;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // DatePicker months are zero-based, hence +1. The unpadded year-month-day string is
            // parsed and reformatted with DATE_FORMAT so it takes that format's shape; on
            // ParseException the unpadded string is kept.
            String date = year + "-" + (month + 1) + "-" + dayOfMonth;
            try {
                Date parsedDate = DateUtils.DATE_FORMAT.parse(date);
                date = DateUtils.DATE_FORMAT.format(parsedDate);

            } catch (ParseException e) {
                e.printStackTrace();
            }
            String[] split = date.split("-");
            // The header, the stored delivery date and the progress query all move to the picked
            // date together.
            tvMonthDay.setText(split[1] + "月" + split[2] + "日");
            setDeliveryDate(date);
            presenter.getListProductionProcessProdProgress(date);
        }
    }

    /**
     * 仓库菜单列表弹出框
     *
     */
    private void initWarehousePopup() {
        // The ListView, adapter and popup are rebuilt on each call from the current
        // warehouseBeans; the popup width is llChange's width at that moment.
        warehouseListView = new ListView(this);
        // 绑定Adapter
        warehouseAdapter = new ArrayAdapter<WarehouseBean>(this, R.layout.popup_text_item, warehouseBeans) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each row is inflated anew and shows only the warehouse name at this position.
                WarehouseBean select = warehouseBeans.get(position);
                View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_text_item, null);
                TextView textView = view.findViewById(R.id.tv_select_input);
                textView.setText(select.getWarehouseName());
                return view;
            }
        };
        warehouseListView.setAdapter(warehouseAdapter);
        warehouseListView.setOnItemClickListener((parent, view, position, id) -> {
            // Choosing a warehouse asks the presenter to switch to its id and closes the popup at
            // once, without waiting for the result.
            presenter.change(warehouseBeans.get(position).getWarehouseId());
            warehousePopup.dismiss();
        });

        // 设置弹出窗体的宽和高
        warehousePopup = new PopupWindow(warehouseListView, llChange.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置弹出窗体可点击
        warehousePopup.setFocusable(true);
        // 点击外部关闭弹窗
        warehousePopup.setOutsideTouchable(true);
        warehousePopup.setOnDismissListener(() -> warehousePopup.dismiss());
    }

    /**
     * 双击后退键退出应用
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back-key downs are handled. A press more than 2000 ms after the last hinted one
        // shows the hint and records the time, and a press within 2000 ms finishes the activity;
        // e.g. presses at t and t+1500 exit. Other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == event.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次后退键退出应用", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return false;
    }

    /**
     * The getter and setter let other code replace the presenter, though initData replaces it
     * again on each resume.
     */
    public HomeContract.Presenter getPresenter() {
        return presenter;
    }

    public void setPresenter(HomeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    private void initView() {
    }

}
