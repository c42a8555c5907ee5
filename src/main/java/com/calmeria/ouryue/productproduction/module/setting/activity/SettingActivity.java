/*
 * Shows and changes a locally stored production date. The text view starts with the saved date, or
 * today's date in DateUtils.DATE_FORMAT if none is saved. Tapping it opens a date picker seeded
 * with that date. A chosen date is reformatted, kept in customDate and sent to the presenter. Only
 * when the presenter calls onSaveCustomDateManufacture back is the date written to shared
 * preferences and shown.
 */
package com.calmeria.ouryue.productproduction.module.setting.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import com.calmeria.ouryue.commonlibrary.utils.DateUtils;
import com.calmeria.ouryue.commonlibrary.utils.SharePreferenceUtil;
import com.calmeria.ouryue.commonlibrary.utils.StringUtils;
import com.calmeria.ouryue.commonlibrary.utils.ToastUtils;
import com.calmeria.ouryue.productproduction.R;
import com.calmeria.ouryue.productproduction.base.BaseActivity;
import com.calmeria.ouryue.productproduction.module.setting.presenter.SettingContract;
import com.calmeria.ouryue.productproduction.module.setting.presenter.SettingPresenter;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * 设置：自定义生产日期
 */
public class SettingActivity extends BaseActivity implements SettingContract.View {

    private TextView tvDate;

    private SettingContract.Presenter presenter;

    /**
     * 正在保存的生产日期
     */
    private String customDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        presenter = new SettingPresenter(this, this);
        tvDate = findViewById(R.id.tv_date);
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        tvDate.setOnClickListener(v -> showDateDialog());
        tvDate.setText(getCustomDate());
    }

    /**
     * 本地保存的生产日期，未设置时为当天
     */
    private String getCustomDate() {
        // The stored value wins; an empty or missing one falls back to today, so neither the view
        // nor the picker ever starts blank.
        String date = SharePreferenceUtil.getCustomDateOfManufacture();
        if (StringUtils.isEmpty(date)) {
            date = DateUtils.DATE_FORMAT.format(new Date());
        }
        return date;
    }

    /**
     * 显示选择日期的弹出框
     */
    private void showDateDialog() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so no adjustment
        // is needed here.
        calendar.setTime(DateUtils.stringToDate(getCustomDate()));
        DatePickerDialog dialog = new DatePickerDialog(this, R.style.dialog_date, new OnDateSetListener(),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    @Override
    public void onSaveCustomDateManufacture() {
        // customDate is persisted and displayed only on this callback, so a pick that the
        // presenter never confirms leaves the stored date unchanged.
        SharePreferenceUtil.saveCustomDateOfManufacture(customDate);
        tvDate.setText(customDate);
        ToastUtils.show("保存成功");
    }

    /**
     * 选择日期后保存到服务端
     */
    private class OnDateSetListener implements DatePickerDialog.OnDateSetListener {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // monthOfYear is zero-based, hence the +1: month index 2 and day 5 give a string
            // ending in "-3-5".
            String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            try {
                // A round trip through DateUtils.DATE_FORMAT gives the stored text that format's
                // layout. If parsing fails, the raw joined string is used as is.
                date = DateUtils.DATE_FORMAT.format(DateUtils.DATE_FORMAT.parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            customDate = date;
            presenter.saveCustomDateManufacture(date);
        }
    }
}
