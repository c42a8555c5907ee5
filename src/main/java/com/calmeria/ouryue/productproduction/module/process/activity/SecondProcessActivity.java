/*
 * Runs the second-level processing screen. It filters product groups by delivery date, keyword,
 * production line, processing status and category, and lets the user record or reset processing on
 * each group. getData() shows the date and asks the presenter for the line list and the full
 * category tree. The category reply builds a synthetic "all" entry, fills the left list, requests
 * the groups and then the day's overall progress. Every request reuses the single shared param
 * object, so each filter change only overwrites its own fields. Process and reset replies patch
 * the affected group in place.
 */
package com.calmeria.ouryue.productproduction.module.process.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.ouryue.commonlibrary.utils.CollectionUtil;
import com.calmeria.ouryue.commonlibrary.utils.DateUtils;
import com.calmeria.ouryue.commonlibrary.utils.NumberUtil;
import com.calmeria.ouryue.commonlibrary.utils.SystemUtil;
import com.calmeria.ouryue.productproduction.R;
import com.calmeria.ouryue.productproduction.base.BaseActivity;
import com.calmeria.ouryue.productproduction.component.decoration.RecyclerViewDivider;
import com.calmeria.ouryue.productproduction.module.home.domain.ProductionProcessProdProgressBean;
import com.calmeria.ouryue.productproduction.module.home.enumeration.ProductionProcessLevelEnum;
import com.calmeria.ouryue.productproduction.module.process.adapter.ProcessSecondLeftAdapter;
import com.calmeria.ouryue.productproduction.module.process.adapter.ProcessSecondRightAdapter;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionLineBean;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionProcessProdCategoryBean;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionProcessProductAppGroupBean;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionProcessProductProcessParam;
import com.calmeria.ouryue.productproduction.module.process.enumeration.ProductionProductProcessStatusEnum;
import com.calmeria.ouryue.productproduction.module.process.param.ProductionProcessProductListParam;
import com.calmeria.ouryue.productproduction.module.process.presenter.SecondProcessContract;
import com.calmeria.ouryue.productproduction.module.process.presenter.SecondProcessPresenter;
import com.calmeria.ouryue.productproduction.module.process.view.ProcessCategoryPopWindow;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Presenter replies arrive through the SecondProcessContract.View callbacks, and the search key on
 * the keyword box arrives through onEditorAction.
 */
public class SecondProcessActivity extends BaseActivity implements SecondProcessContract.View, TextView.OnEditorActionListener {
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.sp_line)
    Spinner spLine;
    @BindView(R.id.sp_status)
    Spinner spStatus;
    @BindView(R.id.rl_category)
    RelativeLayout rlCategory;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    @BindView(R.id.tv_all_progress)
    TextView tvAllProgress;

    private SecondProcessContract.Presenter presenter;

    /**
     * Both category lists are shared by reference: the left adapter holds secondCategoryList and
     * the popup receives firstCategoryList. They are always cleared and refilled in place, never
     * replaced.
     */
    protected List<ProductionProcessProdCategoryBean> firstCategoryList = new ArrayList<>();
    protected List<ProductionProcessProdCategoryBean.ChildrenBean> secondCategoryList = new ArrayList<>();

    /**
     * Request filters that carry over between calls. Fields a caller does not reset keep their
     * last value.
     */
    private ProductionProcessProductListParam param = new ProductionProcessProductListParam();

    private ArrayAdapter lineAdapter;

    /**
     * lines and lineList are parallel by index, and so are status and statusList. A spinner
     * position picks the same index in the bean or enum list.
     */
    private List<String> lines;
    private List<String> status;

    private List<ProductionLineBean> lineList;

    private List<ProductionProductProcessStatusEnum> statusList;

    //加工状态
    private ProductionProductProcessStatusEnum productionProcessStatus;
    //生产线id
    private String productionLineId;

    private ProcessCategoryPopWindow processCategoryPopWindow;

    private ProcessSecondLeftAdapter leftAdapter;
    /**
     * The category chosen last in the popup. Reloads do not update it; they work from the first
     * entry of firstCategoryList.
     */
    private ProductionProcessProdCategoryBean currentCategory;

    private ProcessSecondRightAdapter rightAdapter;
    private List<ProductionProcessProductAppGroupBean> groups;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run before init(), because both initView and getData read the
        // bound views.
        setContentView(R.layout.activity_second_process);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Views and adapters are set up before getData(), because the presenter replies write into
        // the lists and adapters created here.
        initView();
        getData();
    }

    private void initView() {
        presenter = new SecondProcessPresenter(this, this);
        // This screen always asks for level TWO, and the progress reply only reads level TWO
        // entries.
        param.setProcessLevel(ProductionProcessLevelEnum.TWO);
        initStatusSpinner();
        initLineAdapter();
        initLeftAdapter();
        initRightAdapter();
        initKeyword();
    }

    private void getData() {
        presenter = new SecondProcessPresenter(this, this);
        String deliveryDate = getDeliveryDate();
        tvDate.setText(deliveryDate);
        // The line list is fetched again on every reload; its reply rebuilds the line spinner from
        // scratch.
        presenter.getProductionLineList();

        // Only date, status, line and keyword are refreshed here. The category ids are set later
        // by the category reply.
        param.setDeliveryDate(deliveryDate);
        param.setProcessStatus(productionProcessStatus);
        param.setProductionLineId(productionLineId);
        param.setKeyWord(etKeyword.getText().toString());
        presenter.getListProductionProcessProdFullCategorys(param);
    }

    private void initKeyword() {
        etKeyword.setOnEditorActionListener(this);
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each text change reloads everything, so typing a word sends one request round
                // per edited character.
                getData();
            }
        });
    }

    private void initRightAdapter() {
        groups = new ArrayList<>();
        // Groups are laid out in a two-column grid.
        rvGroup.setLayoutManager(new GridLayoutManager(this, 2));
        rvGroup.addItemDecoration(new RecyclerViewDivider(this, GridLayoutManager.HORIZONTAL, 10));
        rightAdapter = new ProcessSecondRightAdapter(this, groups);
        rightAdapter.setHasStableIds(true);
        rvGroup.setAdapter(rightAdapter);
        rightAdapter.setOnProcessClickListener(new ProcessSecondRightAdapter.OnProcessClickListener() {
            @Override
            public void onItemClick(ProcessSecondRightAdapter.ViewHolder holder, int position, ProductionProcessProductAppGroupBean bean) {
                // This local param is separate from the list filter field, and holds only what a
                // single process request needs.
                ProductionProcessProductProcessParam param = new ProductionProcessProductProcessParam();
                param.setBomId(bean.getBomId());
                param.setProductionProcessId(bean.getProductionProcessId());
                param.setCompletedQuantity(bean.getProcessedQuantity());
                // The group counts as finished when processed reaches the production quantity. For
                // example, 10 of 10 gives true and 9 of 10 gives false.
                param.setFinished(NumberUtil.isGtOrEq(bean.getProcessedQuantity(), bean.getProductionQuantity()));
                // The list position travels with the request so that onProcess can find the row to
                // update.
                param.setPosition(position);
                presenter.process(param);
            }
        });
        rightAdapter.setOnResetClickListener(new ProcessSecondRightAdapter.OnResetClickListener() {
            @Override
            public void onItemClick(int position, ProductionProcessProductAppGroupBean bean) {
                ProductionProcessProductProcessParam param = new ProductionProcessProductProcessParam();
                param.setBomId(bean.getBomId());
                param.setProductionProcessId(bean.getProductionProcessId());
                param.setPosition(position);
                presenter.resetProcess(param);
            }
        });
    }

    private void initLeftAdapter() {
        leftAdapter = new ProcessSecondLeftAdapter(this, secondCategoryList);
        rvCategory.setAdapter(leftAdapter);
        rvCategory.setLayoutManager(new GridLayoutManager(this, 1));
        rvCategory.addItemDecoration(new RecyclerViewDivider(this, GridLayoutManager.HORIZONTAL, 10));
        leftAdapter.setOnItemClickListener(new ProcessSecondLeftAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ProductionProcessProdCategoryBean.ChildrenBean childrenBean) {
                // The first-category id stays whatever the last category reply or popup pick set.
                // The other filters are re-read from the current UI.
                param.setSecondCategoryId(childrenBean.getProductCategoryId());
                param.setDeliveryDate(getDeliveryDate());
                param.setProcessStatus(productionProcessStatus);
                param.setProductionLineId(productionLineId);
                param.setKeyWord(etKeyword.getText().toString());
                presenter.getProductGroupList(param);
            }
        });
    }

    @OnClick({R.id.tv_date, R.id.rl_category, R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                showDateDialog(view.getContext(), tvDate);
                break;
            case R.id.rl_category:
                // Taps are ignored until categories have loaded, which is also when the popup gets
                // created.
                if (CollectionUtil.isNotEmpty(firstCategoryList)) {
                    showCategoryPopWindow();
                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }


    // 显示弹窗
    private void showCategoryPopWindow() {
        // Before the first non-empty category reply the popup is still null, and nothing is shown.
        // An already open popup is not shown again.
        if (null != processCategoryPopWindow) {
            if (!processCategoryPopWindow.isShowing()) {
                processCategoryPopWindow.showAsDropDown(rlCategory, 0, 10);
            }
        }
    }

    private void initStatusSpinner() {
        statusList = new ArrayList<>();
        status = new ArrayList<>();
        // The adapter wraps the status label list itself, so the labels added below appear after
        // notifyDataSetChanged.
        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.item_select, status);
        adapter.setDropDownViewResource(R.layout.item_drop);
        spStatus.setAdapter(adapter);
        spStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 maps to the null entry, which leaves the status filter unset and so
                // includes every status.
                productionProcessStatus = statusList.get(position);
                getData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Entries are added after the listener is attached. The null first entry pairs with the
        // all-statuses label at index 0.
        statusList.add(null);
        statusList.add(ProductionProductProcessStatusEnum.UNFINISHED);
        statusList.add(ProductionProductProcessStatusEnum.FINISHED);
        status.add("全部状态");
        status.add(ProductionProductProcessStatusEnum.UNFINISHED.getText());
        status.add(ProductionProductProcessStatusEnum.FINISHED.getText());
        adapter.notifyDataSetChanged();
    }

    private void initLineAdapter() {
        lines = new ArrayList<>();
        lineList = new ArrayList<>();
        lineAdapter = new ArrayAdapter<>(this, R.layout.item_select, lines);
        lineAdapter.setDropDownViewResource(R.layout.item_drop);
        spLine.setAdapter(lineAdapter);
        spLine.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the synthetic all-lines entry built in onGetProductionLineList;
                // its line id is never set.
                productionLineId = lineList.get(position).getProductionLineId();
                getData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void showDateDialog(Context context, TextView tv) {
        String deliveryDate = getDeliveryDate();
        Calendar c = Calendar.getInstance();
        // The dialog opens on the current delivery date. This depends on DateUtils.stringToDate
        // being able to parse that string.
        c.setTime(DateUtils.stringToDate(deliveryDate));
        // Calendar.MONTH is zero-based, the same as the month DatePickerDialog expects.
        Dialog dialog = new DatePickerDialog(context, R.style.dialog_date, new OnDateSetListener(tv), c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    @Override
    public void onGetProductionLineList(List<ProductionLineBean> lines) {
        // Both lists are cleared together so their indexes stay aligned. If the reply is empty
        // they stay empty, leaving the spinner with no choices.
        lineList.clear();
        this.lines.clear();
        if (CollectionUtil.isNotEmpty(lines)) {
            // A synthetic first entry with only a name, so position 0 means no line filter.
            ProductionLineBean all = new ProductionLineBean();
            all.setLineName("生产线");
            lineList.add(all);
            lineList.addAll(lines);
            for (ProductionLineBean line : lineList) {
                this.lines.add(line.getLineName());
            }
        }
        lineAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetListProductionProcessProdFullCategorys(List<ProductionProcessProdCategoryBean> fullCategorys) {
        firstCategoryList.clear();
        if (CollectionUtil.isNotEmpty(fullCategorys)) {
            // The aggregate entry goes first, so index 0 always refers to it.
            ProductionProcessProdCategoryBean all = getAllProductionProcessProdCategory(fullCategorys);
            firstCategoryList.add(all);
            firstCategoryList.addAll(fullCategorys);
            // Creates the popup only on the first non-empty reply; later calls keep the existing
            // window.
            initProductCategoryPopWindow();
            // Every reload resets the view to the aggregate entry. Its category id is never set,
            // so the first-category filter takes that bean's default; no second category is kept.
            ProductionProcessProdCategoryBean categoryBean = firstCategoryList.get(0);
            tvCategory.setText(categoryBean.getCategoryName());
            tvProgress.setText(categoryBean.getFinishCount() + "/" + categoryBean.getCount());

            secondCategoryList.clear();
            secondCategoryList.addAll(categoryBean.getChildren());
            leftAdapter.notifyDataSetChanged();

            param.setFirstCategoryId(categoryBean.getProductCategoryId());
            param.setSecondCategoryId(null);
            param.setDeliveryDate(getDeliveryDate());
            param.setProcessStatus(productionProcessStatus);
            param.setProductionLineId(productionLineId);
            param.setKeyWord(etKeyword.getText().toString());
            // Groups are requested for the aggregate category with no second category chosen.
            presenter.getProductGroupList(param);
        } else {
            tvCategory.setText("暂无数据");
            secondCategoryList.clear();
            leftAdapter.notifyDataSetChanged();

            // With no categories, the groups are cleared too, so stale rows are not left on
            // screen.
            groups.clear();
            rightAdapter.notifyDataSetChanged();
        }
        // Overall progress is refreshed whether or not any categories came back.
        presenter.getListProductionProcessProdProgress(getDeliveryDate());
    }

    /**
     * Sums the counts of all first-level categories and joins their children. For example,
     * categories at 2/5 and 1/3 give an entry shown as 3/8, holding the children of both in list
     * order.
     */
    private ProductionProcessProdCategoryBean getAllProductionProcessProdCategory(List<ProductionProcessProdCategoryBean> fullCategorys) {
        ProductionProcessProdCategoryBean all = new ProductionProcessProdCategoryBean();
        all.setCategoryName("全部");
        List<ProductionProcessProdCategoryBean.ChildrenBean> seconds = new ArrayList<>();
        int count = 0;
        int finishCount = 0;
        for (ProductionProcessProdCategoryBean fullCategory : fullCategorys) {
            count += fullCategory.getCount();
            finishCount += fullCategory.getFinishCount();
            seconds.addAll(fullCategory.getChildren());
        }
        all.setCount(count);
        all.setFinishCount(finishCount);
        all.setChildren(seconds);
        return all;
    }

    private void initProductCategoryPopWindow() {
        // 设置PopWindow的View
        if (processCategoryPopWindow == null) {
            View popView = View.inflate(this, R.layout.pop_list, null);
            // The popup receives firstCategoryList by reference, and the row width measured when
            // the popup is first created.
            processCategoryPopWindow = new ProcessCategoryPopWindow(this, popView, rlCategory.getWidth(), firstCategoryList);
            processCategoryPopWindow.setOnItemClickListener(new ProcessCategoryPopWindow.OnItemClickListener() {
                @Override
                public void onItemClick(ProductionProcessProdCategoryBean bean) {
                    // Picking a category swaps the left list and reloads the groups of that
                    // category.
                    currentCategory = bean;
                    tvCategory.setText(currentCategory.getCategoryName());
                    processCategoryPopWindow.dismiss();
                    updateSecondCategory();
                }
            });
        }
    }

    private void updateSecondCategory() {
        // Progress is shown as finished/total for the chosen category.
        tvProgress.setText(currentCategory.getFinishCount() + "/" + currentCategory.getCount());
        secondCategoryList.clear();
        secondCategoryList.addAll(currentCategory.getChildren());
        leftAdapter.notifyDataSetChanged();
        // The date, status, line and keyword already in param from the last request are reused as
        // they are; only the category ids change.
        param.setFirstCategoryId(currentCategory.getProductCategoryId());
        param.setSecondCategoryId(null);
        presenter.getProductGroupList(param);
    }

    @Override
    public void onGetProductGroupList(List<ProductionProcessProductAppGroupBean> groupBeans) {
        groups.clear();
        if (CollectionUtil.isNotEmpty(groupBeans)) {
            // A null or empty reply leaves the grid empty.
            groups.addAll(groupBeans);
        }
        rightAdapter.notifyDataSetChanged();
    }

    @Override
    public void onProcess(ProductionProcessProductProcessParam param) {
        // The position refers to the current groups list, and is used as the index of the row to
        // update.
        ProductionProcessProductAppGroupBean bean = groups.get(param.getPosition());
        // The status follows the finished flag worked out at click time, rather than being read
        // back from the reply.
        bean.setProcessStatusId((param.isFinished() ? ProductionProductProcessStatusEnum.FINISHED : ProductionProductProcessStatusEnum.UNFINISHED).getId());
        bean.setProcessedQuantity(param.getCompletedQuantity());
        // Overall progress is fetched again after each change, so the header total follows the
        // edit.
        rightAdapter.notifyDataSetChanged();
        presenter.getListProductionProcessProdProgress(getDeliveryDate());
    }

    @Override
    public void onResetProcess(ProductionProcessProductProcessParam param) {
        ProductionProcessProductAppGroupBean bean = groups.get(param.getPosition());
        bean.setProcessStatusId(ProductionProductProcessStatusEnum.UNFINISHED.getId());
        // A reset returns the group to UNFINISHED with a processed quantity of zero.
        bean.setProcessedQuantity(BigDecimal.ZERO);
        rightAdapter.notifyDataSetChanged();
        presenter.getListProductionProcessProdProgress(getDeliveryDate());
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action closes the keyboard and reloads. It returns true so that action
        // goes no further.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            SystemUtil.closeSoftInput(this);
            getData();
            return true;
        }
        // Other editor actions are returned unhandled for default processing.
        return false;
    }

    @Override
    public void onGetListProductionProcessProdProgress(List<ProductionProcessProdProgressBean> list) {
        // Only level TWO entries update the text, and if several match the last one wins. If a
        // non-empty list has no level TWO entry, the previous text stays.
        if (CollectionUtil.isNotEmpty(list)) {
            for (ProductionProcessProdProgressBean bean : list) {
                ProductionProcessLevelEnum level = ProductionProcessLevelEnum.convert(bean.getProcessLevelId());
                if (ProductionProcessLevelEnum.TWO == level) {
                    tvAllProgress.setText("今日加工总进度:" + bean.getFinishCount() + "/" + bean.getCount());
                }
            }
        } else {
            // An empty or null reply shows the total as 0/0.
            tvAllProgress.setText("今日加工总进度:0/0");
        }
    }

    /**
     * Writes the picked date into the given TextView, stores it in DELIVERY_DATE and reloads the
     * screen.
     */
    private class OnDateSetListener implements DatePickerDialog.OnDateSetListener {
        TextView tv;

        OnDateSetListener(TextView tv) {
            this.tv = tv;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            // DatePicker months are zero-based, so 1 is added. For example, a month index of 0
            // becomes 1.
            String deliveryDate = year + "-" + (month + 1) + "-" + day;
            try {
                // Parsing and formatting again with DateUtils.DATE_FORMAT puts the text into that
                // format's layout.
                Date date = DateUtils.DATE_FORMAT.parse(deliveryDate);
                deliveryDate = DateUtils.DATE_FORMAT.format(date);
            } catch (ParseException e) {
                // If parsing fails, the unformatted year-month-day string is still used.
                e.printStackTrace();
            }
            tv.setText(deliveryDate);
            DELIVERY_DATE.set(deliveryDate);
            // Reloads everything with the new date, which getData shows again in the date text.
            getData();
        }
    }
}
