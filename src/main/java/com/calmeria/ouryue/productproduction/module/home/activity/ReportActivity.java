/*
 * Runs a dashboard screen that keeps refreshing itself. On creation it binds the layout views,
 * shows the company name from the cached login and creates a ReportPresenter, which is asked for
 * the screen data right away. The presenter answers through onGetProjectionScreen, which fills in
 * today's and yesterday's order figures and three progress blocks. Each block shows total,
 * in-progress and finished counts, plus a percentage as text and on a circular view. After every
 * reply the 11-second TimeCount starts again and its callback asks for the data anew, so fetches
 * and timer runs take turns until onDestroy cancels and drops the timer.
 */
package com.calmeria.ouryue.productproduction.module.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.ouryue.commonlibrary.utils.NumberUtil;
import com.calmeria.ouryue.productproduction.R;
import com.calmeria.ouryue.productproduction.base.BaseActivity;
import com.calmeria.ouryue.productproduction.component.timer.TimeCount;
import com.calmeria.ouryue.productproduction.component.utils.LocalCacheUtils;
import com.calmeria.ouryue.productproduction.module.common.domain.LoginBean;
import com.calmeria.ouryue.productproduction.module.home.domain.ProjectionScreenBean;
import com.calmeria.ouryue.productproduction.module.home.presenter.ReportContract;
import com.calmeria.ouryue.productproduction.module.home.presenter.ReportPresenter;
import com.calmeria.ouryue.productproduction.module.home.view.CircularProgressView;

import java.math.BigDecimal;

/**
 * 运营屏
 */
public class ReportActivity extends BaseActivity implements ReportContract.View {

    /**
     * Today's three order figures; the tv_yes_ fields below hold the same three figures for
     * yesterday.
     */
    @BindView(R.id.tv_order_product_count)
    TextView tvOrderProductCount;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_order_customer_count)
    TextView tvOrderCustomerCount;
    @BindView(R.id.tv_yes_order_product_count)
    TextView tvYesOrderProductCount;
    @BindView(R.id.tv_yes_order_amount)
    TextView tvYesOrderAmount;
    @BindView(R.id.tv_yes_order_customer_count)
    TextView tvYesOrderCustomerCount;

    /**
     * Each of the three progress blocks has a total, in-progress and finished count here, plus a
     * percent label and a circular view further down.
     */
    @BindView(R.id.tv_first_all_count)
    TextView tvFirstAllCount;
    @BindView(R.id.tv_first_doing_count)
    TextView tvFirstDoingCount;
    @BindView(R.id.tv_first_finish_count)
    TextView tvFirstFinishCount;

    @BindView(R.id.tv_second_all_count)
    TextView tvSecondAllCount;
    @BindView(R.id.tv_second_doing_count)
    TextView tvSecondDoingCount;
    @BindView(R.id.tv_second_finish_count)
    TextView tvSecondFinishCount;

    @BindView(R.id.tv_third_all_count)
    TextView tvThirdAllCount;
    @BindView(R.id.tv_third_doing_count)
    TextView tvThirdDoingCount;
    @BindView(R.id.tv_third_finish_count)
    TextView tvThirdFinishCount;

    @BindView(R.id.tv_first_process)
    TextView tvFirstProcess;
    @BindView(R.id.tv_second_process)
    TextView tvSecondProcess;
    @BindView(R.id.tv_third_process)
    TextView tvThirdProcess;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_tenant_name)
    TextView tvTenantName;

    @BindView(R.id.cpv_first_process)
    CircularProgressView cpvFirstProcess;
    @BindView(R.id.cpv_second_process)
    CircularProgressView cpvSecondProcess;
    @BindView(R.id.cpv_third_process)
    CircularProgressView cpvThirdProcess;

    /**
     * Created in initData; the timer callback calls it, so it must exist before the timer first
     * fires.
     */
    private ReportContract.Presenter presenter;
    /**
     * Set to null in onDestroy, which onGetProjectionScreen checks before restarting it.
     */
    private TimeCount countTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // Must follow setContentView, because the binding looks each view up by id in the window's
        // decor view and fails if the id is absent.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The lambda reads presenter only when it runs, so building it before initData assigns
        // presenter is fine; it is not started here, and the first start comes after the first
        // reply.
        countTimer = new TimeCount(this, 11 * 1000, tvTime, () -> presenter.getProjectionScreen());

        LoginBean loginBean = LocalCacheUtils.getInstance().getUser();
       tvTenantName.setText( loginBean.getCompanyName());

        initData();
    }

    private void initData() {
        // The activity is passed twice, once as the context and once as the view that receives the
        // results.
        presenter = new ReportPresenter(this, this);
        presenter.getProjectionScreen();
    }

    /**
     * Only the back area is wired to this handler, and it just closes the screen.
     */
    @OnClick({R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen ends the polling; a reply still on its way no longer restarts it.
        countTimer.cancel();
        countTimer = null;
    }

    @Override
    public void onGetProjectionScreen(ProjectionScreenBean bean) {
        if (bean != null) {
            // stripTrailingZeros then toPlainString prints a count such as 12.00 as "12", and 100
            // (which strips to 1E+2) as "100" rather than in scientific form.
            tvOrderProductCount.setText(NumberUtil.changeDefaultZero(bean.getOrderProductCount()).stripTrailingZeros().toPlainString());
            // The amount uses toString and keeps its scale, so a value such as 12.50 stays
            // "12.50".
            tvOrderAmount.setText(NumberUtil.changeDefaultZero(bean.getOrderAmount()).toString());
            tvOrderCustomerCount.setText(NumberUtil.changeDefaultZero(bean.getOrderCustomerCount()).stripTrailingZeros().toPlainString());

            // When a part of the reply is null its views are left alone and keep whatever the
            // previous reply showed.
            ProjectionScreenBean yesterday = bean.getYesterday();
            if (yesterday != null) {
                tvYesOrderProductCount.setText(NumberUtil.changeDefaultZero(yesterday.getOrderProductCount()).stripTrailingZeros().toPlainString());
                tvYesOrderAmount.setText(NumberUtil.changeDefaultZero(yesterday.getOrderAmount()).toString());
                tvYesOrderCustomerCount.setText(NumberUtil.changeDefaultZero(yesterday.getOrderCustomerCount()).stripTrailingZeros().toPlainString());
            }
            ProjectionScreenBean.Progress first = bean.getFirst();
            if (first != null){
                tvFirstAllCount.setText(NumberUtil.changeDefaultZero(first.getAllCount()).stripTrailingZeros().toPlainString());
                tvFirstDoingCount.setText(NumberUtil.changeDefaultZero(first.getDoingCount()).stripTrailingZeros().toPlainString());
                tvFirstFinishCount.setText(NumberUtil.changeDefaultZero(first.getFinishCount()).stripTrailingZeros().toPlainString());
                // Finished over total, times 100, cut to an int by intValue: if divide returns
                // 0.375 for 3 of 8, this gives 37.5 and then 37, used for both the label and the
                // circle.
                int process = NumberUtil.multiply(NumberUtil.divide(first.getFinishCount(), first.getAllCount()), new BigDecimal(100)).intValue();
                tvFirstProcess.setText(process + "%");
                cpvFirstProcess.setProgress(process);
            }

            ProjectionScreenBean.Progress second = bean.getSecond();
            if (second != null){
                tvSecondAllCount.setText(NumberUtil.changeDefaultZero(second.getAllCount()).stripTrailingZeros().toPlainString());
                tvSecondDoingCount.setText(NumberUtil.changeDefaultZero(second.getDoingCount()).stripTrailingZeros().toPlainString());
                tvSecondFinishCount.setText(NumberUtil.changeDefaultZero(second.getFinishCount()).stripTrailingZeros().toPlainString());
                int process = NumberUtil.multiply(NumberUtil.divide(second.getFinishCount(), second.getAllCount()), new BigDecimal(100)).intValue();
                tvSecondProcess.setText(process + "%");
                cpvSecondProcess.setProgress(process);
            }

            ProjectionScreenBean.Progress third = bean.getThird();
            if (third != null){
                tvThirdAllCount.setText(NumberUtil.changeDefaultZero(third.getAllCount()).stripTrailingZeros().toPlainString());
                tvThirdDoingCount.setText(NumberUtil.changeDefaultZero(third.getDoingCount()).stripTrailingZeros().toPlainString());
                tvThirdFinishCount.setText(NumberUtil.changeDefaultZero(third.getFinishCount()).stripTrailingZeros().toPlainString());
                int process = NumberUtil.multiply(NumberUtil.divide(third.getFinishCount(), third.getAllCount()), new BigDecimal(100)).intValue();
                tvThirdProcess.setText(process + "%");
                cpvThirdProcess.setProgress(process);
            }

        }

        // The timer is restarted whether or not bean was null, so an empty reply does not stop the
        // polling.
        if (countTimer != null) {
            countTimer.start();
        }
    }


}
