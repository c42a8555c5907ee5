/*
 * Shows first-level processing work for one delivery date. The date, production line, status and
 * keyword filters are written into a shared ProductionProcessProductListParam, which
 * FirstProcessPresenter uses to load categories and then the product groups of the current
 * category. Every filter change runs getData, which reloads lines and categories. The categories
 * callback resets the category filters, requests groups, and then requests the day's overall
 * progress. The popup picks a first-level category, the left list narrows by second-level
 * category, and the right grid marks groups finished or resets them, after which progress is
 * reloaded. List fields back the adapters and are refilled in place, with a notify after each
 * change.
 */
package com.calmeria.ouryue.productproduction.module.process.activity;

import android.app.DatePickerDialog;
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
import com.calmeria.ouryue.commonlibrary.utils.SystemUtil;
import com.calmeria.ouryue.productproduction.R;
import com.calmeria.ouryue.productproduction.base.BaseActivity;
import com.calmeria.ouryue.productproduction.component.decoration.RecyclerViewDivider;
import com.calmeria.ouryue.productproduction.module.home.domain.ProductionProcessProdProgressBean;
import com.calmeria.ouryue.productproduction.module.home.enumeration.ProductionProcessLevelEnum;
import com.calmeria.ouryue.productproduction.module.process.adapter.ProcessFirstLeftAdapter;
import com.calmeria.ouryue.productproduction.module.process.adapter.ProcessFirstRightAdapter;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionLineBean;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionProcessProdCategoryBean;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionProcessProductAppGroupBean;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionProcessProductProcessParam;
import com.calmeria.ouryue.productproduction.module.process.enumeration.ProductionProductProcessStatusEnum;
import com.calmeria.ouryue.productproduction.module.process.param.ProductionProcessProductListParam;
import com.calmeria.ouryue.productproduction.module.process.presenter.FirstProcessContract;
import com.calmeria.ouryue.productproduction.module.process.presenter.FirstProcessPresenter;
import com.calmeria.ouryue.productproduction.module.process.view.ProcessCategoryPopWindow;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Receives the presenter's results through the contract View callbacks, and handles the keyboard
 * search action for the keyword box.
 */
public class FirstProcessActivity extends BaseActivity implements FirstProcessContract.View, TextView.OnEditorActionListener {

    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.tv_all_progress)
    TextView tvAllProgress;

    @BindView(R.id.sp_line)
    Spinner spLine;

    @BindView(R.id.sp_status)
    Spinner spStatus;

    @BindView(R.id.rv_category)
    RecyclerView rvCategory;

    @BindView(R.id.rv_group)
    RecyclerView rvGroup;

    @BindView(R.id.tv_category)
    TextView tvCategory;

    @BindView(R.id.tv_progress)
    TextView tvProgress;

    @BindView(R.id.rl_category)
    RelativeLayout rlCategory;

    @BindView(R.id.et_keyword)
    EditText etKeyword;


    /**
     * Index 0 holds the synthetic "全部" (all) category and the server's categories follow it. The
     * list is cleared and refilled in place, never replaced.
     */
    protected List<ProductionProcessProdCategoryBean> firstCategoryList = new ArrayList<>();

    /**
     * Backing list of the left adapter, which was built on this instance, so it is cleared and
     * refilled rather than reassigned.
     */
    protected  List<ProductionProcessProdCategoryBean.ChildrenBean> secondCategoryList = new ArrayList<>();

    private ProcessFirstLeftAdapter leftAdapter;

    private ProcessFirstRightAdapter rightAdapter;

    /**
     * Parallel to lines: the spinner shows lines.get(i) and the selection listener reads
     * lineList.get(i), so both lists must stay the same length and order.
     */
    private List<ProductionLineBean>  lineList;

    private List<String>  lines;


    /**
     * Parallel to status; index 0 is null for "全部状态" (all statuses), so choosing it clears the
     * status filter.
     */
    private List<ProductionProductProcessStatusEnum> statusList;

    private List<String>  status;


    private FirstProcessContract.Presenter presenter;

    /**
     * Null means no status filter; it is copied into param on each request.
     */
    private ProductionProductProcessStatusEnum  productionProcessStatus;

    private String productionLineId;
    /**
     * 商品的分组
     */
    private List<ProductionProcessProductAppGroupBean> groups;

    /**
     * 当前一级分组
     */
    private ProductionProcessProdCategoryBean currentCategory;

    /**
     * 选择第一级别分组的dialog
     */
    private ProcessCategoryPopWindow processCategoryPopWindow;

    /**
     * Kept as a field so onGetProductionLineList can notify it after refilling lines.
     */
    private ArrayAdapter lineAdapter;

    /**
     * One request object shared by getData, both category paths and the left-list click. Each path
     * overwrites only some fields, so the others keep whatever was written last.
     */
    private ProductionProcessProductListParam param = new ProductionProcessProductListParam();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_process);

        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initView();
        getData();
    }


    /**
     * 初始化界面
     */
    private void initView() {
        // Created first because the spinner, list and keyword listeners all call into it.
        presenter = new FirstProcessPresenter(this, this);
        // Fixes the request to first-level processing; no shown path changes it later.
        param.setProcessLevel(ProductionProcessLevelEnum.ONE);
        initStatusSpinner();
        initLineAdapter();
        initLeftAdapter();
        initRightAdapter();
        initKeyword();

    }


    /**
     * 初始化搜索文本框
     */
    private void initKeyword() {
        etKeyword.setOnEditorActionListener(this);
        // Any edit reloads everything, so each keystroke issues line, category, group and progress
        // requests, the same reload as the search action.
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getData();
            }
        });
    }

    /**
     * 初始化右边的一级分组
     */
    private void initRightAdapter() {
        groups = new ArrayList<>();
        // Two-column grid over groups, which is refilled in place by the callbacks.
        rvGroup.setLayoutManager(new GridLayoutManager(FirstProcessActivity.this, 2));
        rvGroup.addItemDecoration(new RecyclerViewDivider(FirstProcessActivity.this, GridLayoutManager.HORIZONTAL, 10));


        rightAdapter = new ProcessFirstRightAdapter(this, groups);
        rvGroup.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new ProcessFirstRightAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ProductionProcessProductAppGroupBean group) {
                // Marking done sends the group's full production quantity as completed. The
                // position travels with the request so onProcess can update that row without
                // reloading the list.
                ProductionProcessProductProcessParam param = new ProductionProcessProductProcessParam();
                param.setBomId(group.getBomId());
                param.setProductionProcessId(group.getProductionProcessId());
                param.setCompletedQuantity(group.getProductionQuantity());
                param.setFinished(true);
                param.setPosition(position);
                presenter.process(param);
            }
        });
        rightAdapter.setOnResetClickListener(new ProcessFirstRightAdapter.OnResetClickListener() {
            @Override
            public void onItemClick(int position, ProductionProcessProductAppGroupBean group) {
                // Reset sends only the identifiers and position; onResetProcess then zeroes the
                // completed quantity locally.
                ProductionProcessProductProcessParam param = new ProductionProcessProductProcessParam();
                param.setBomId(group.getBomId());
                param.setProductionProcessId(group.getProductionProcessId());
                param.setPosition(position);
                presenter.resetProcess(param);
            }
        });
    }

    /**
     * 初始化左边的二级分组
     */
    private void initLeftAdapter() {
        leftAdapter = new ProcessFirstLeftAdapter(this, secondCategoryList);
        rvCategory.setAdapter(leftAdapter);
        rvCategory.setLayoutManager(new GridLayoutManager(FirstProcessActivity.this, 1));
        rvCategory.addItemDecoration(new RecyclerViewDivider(FirstProcessActivity.this, GridLayoutManager.HORIZONTAL, 10));
        leftAdapter.setOnItemClickListener(new ProcessFirstLeftAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ProductionProcessProdCategoryBean.ChildrenBean child) {
                // Keeps firstCategoryId from the last first-level choice and narrows to this
                // child, re-reading the other filters from the current UI state.
                param.setSecondCategoryId(child.getProductCategoryId());
                param.setDeliveryDate(getDeliveryDate());
                param.setProcessStatus(productionProcessStatus);
                param.setProductionLineId(productionLineId);
                param.setKeyWord(etKeyword.getText().toString());
                presenter.getProductGroupList(param);
            }
        });
    }

    /**
     * 根据筛选条件获取数据
     */
    private void getData() {
        // Writes the current filters but leaves the category ids alone;
        // onGetListProductionProcessProdFullCategorys sets those before groups are requested.
        String date = getDeliveryDate();
        tvDate.setText(date);
        presenter.getProductionLineList();
        param.setDeliveryDate(date);
        param.setProcessStatus(productionProcessStatus);
        param.setProductionLineId(productionLineId);
        param.setKeyWord(etKeyword.getText().toString());
        presenter.getListProductionProcessProdFullCategorys(param);
    }

    @OnClick({R.id.ll_back, R.id.rl_category, R.id.tv_date})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_category:
                // The popup only opens after categories have loaded; a tap before that is ignored.
                if (CollectionUtil.isNotEmpty(firstCategoryList)) {
                    showCategoryPopWindow();
                }
                break;
            case R.id.tv_date:
                showDateDialog(v.getContext(), tvDate);
                break;
        }
    }


    private void showCategoryPopWindow() {
        // Built lazily on the first tap using rlCategory's width at that moment; later taps reuse
        // it and only show it when it isn't already visible.
        initProductCategoryPopWindow();
        if (processCategoryPopWindow != null && !processCategoryPopWindow.isShowing()) {
            processCategoryPopWindow.showAsDropDown(rlCategory, 0, 10);
        }
    }

    private void initProductCategoryPopWindow() {
        if (processCategoryPopWindow == null) {
            View view = View.inflate(this, R.layout.pop_list, null);
            // Created once and handed the firstCategoryList field.
            processCategoryPopWindow = new ProcessCategoryPopWindow(this, view, rlCategory.getWidth(), firstCategoryList);
            processCategoryPopWindow.setOnItemClickListener(new ProcessCategoryPopWindow.OnItemClickListener() {
                @Override
                public void onItemClick(ProductionProcessProdCategoryBean category) {
                    currentCategory = category;
                    tvCategory.setText(currentCategory.getCategoryName());
                    processCategoryPopWindow.dismiss();
                    updateSecondCategory();
                }
            });
        }
    }

    /**
     * Shows the chosen category's progress and children, and reloads the groups of that category
     * (no second-level category chosen yet).
     */
    private void updateSecondCategory() {
        // For a category with finishCount 3 and count 8 this shows "3/8".
        tvProgress.setText(currentCategory.getFinishCount() + "/" + currentCategory.getCount());
        secondCategoryList.clear();
        secondCategoryList.addAll(currentCategory.getChildren());
        leftAdapter.notifyDataSetChanged();
        param.setFirstCategoryId(currentCategory.getProductCategoryId());
        // A null second-level id requests the groups of the whole first-level category.
        param.setSecondCategoryId(null);
        // Date, status, line and keyword are the values param last held, not re-read from the UI.
        presenter.getProductGroupList(param);
    }


    /**
     * 初始化商品状态
     */
    private void initStatusSpinner() {
        statusList = new ArrayList<>();
        status = new ArrayList<>();
        // The adapter wraps status itself, so the items added below appear after the notify.
        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.item_select, status);
        adapter.setDropDownViewResource(R.layout.item_drop);
        spStatus.setAdapter(adapter);
        spStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes statusList, which matches the text order in status.
                productionProcessStatus = statusList.get(position);
                getData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // These adds must stay in the same order as the text adds below.
        statusList.add(null);
        statusList.add(ProductionProductProcessStatusEnum.UNFINISHED);
        statusList.add(ProductionProductProcessStatusEnum.FINISHED);
        status.add("全部状态");
        status.add(ProductionProductProcessStatusEnum.UNFINISHED.getText());
        status.add(ProductionProductProcessStatusEnum.FINISHED.getText());
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化生产线
     */
    private void initLineAdapter() {
        lines = new ArrayList<>();
        lineList = new ArrayList<>();
        lineAdapter = new ArrayAdapter<>(this, R.layout.item_select, lines);
        lineAdapter.setDropDownViewResource(R.layout.item_drop);
        spLine.setAdapter(lineAdapter);
        spLine.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the synthetic "生产线" entry, whose line id is not set in this file.
                productionLineId = lineList.get(position).getProductionLineId();
                getData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 显示选择日期的弹出框
     */
    public void showDateDialog(Context context, final TextView title) {
        String date = getDeliveryDate();
        Calendar calendar = Calendar.getInstance();
        // Seeds the dialog with the current delivery date; Calendar.MONTH is zero-based, which is
        // what DatePickerDialog expects.
        calendar.setTime(DateUtils.stringToDate(date));
        DatePickerDialog dialog = new DatePickerDialog(context, R.style.dialog_date, new FirstProcessActivity.OnDateSetListener(title), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    @Override
    public void onGetProductionLineList(List<ProductionLineBean> list) {
        // On a null or empty result both lists stay empty. The "生产线" placeholder is added only
        // when at least one real line exists.
        lineList.clear();
        lines.clear();
        if (CollectionUtil.isNotEmpty(list)) {

            //初始化生产线默认值
            ProductionLineBean all = new ProductionLineBean();
            all.setLineName("生产线");
            lineList.add(all);
            lineList.addAll(list);
            for (ProductionLineBean temp : lineList) {
                lines.add(temp.getLineName());
            }
        }
        lineAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetListProductionProcessProdFullCategorys(List<ProductionProcessProdCategoryBean> list) {
        firstCategoryList.clear();
        if (CollectionUtil.isNotEmpty(list)) {
            ProductionProcessProdCategoryBean all = getAllProductionProcessProdCategory(list);
            firstCategoryList.add(all);
            firstCategoryList.addAll(list);
            // This is always the synthetic "全部" entry, so each reload starts from all categories.
            ProductionProcessProdCategoryBean first = firstCategoryList.get(0);
            tvCategory.setText(first.getCategoryName());
            tvProgress.setText(first.getFinishCount() + "/" + first.getCount());

            //更新二级分类
            secondCategoryList.clear();
            secondCategoryList.addAll(first.getChildren());
            leftAdapter.notifyDataSetChanged();

            // The category filters are reset to the "all" entry on every reload. Any earlier
            // popup or second-level choice is not carried into this request.
            param.setFirstCategoryId(first.getProductCategoryId());
            param.setSecondCategoryId(null);
            param.setDeliveryDate(getDeliveryDate());
            param.setProcessStatus(productionProcessStatus);
            param.setProductionLineId(productionLineId);
            param.setKeyWord(etKeyword.getText().toString());
            presenter.getProductGroupList(param);
        } else {
            // "暂无数据" (no data); the groups are cleared locally and no group request is made.
            tvCategory.setText("暂无数据");

            //清空二级分类
            secondCategoryList.clear();
            leftAdapter.notifyDataSetChanged();

            //清空一级分类
            groups.clear();
            rightAdapter.notifyDataSetChanged();
        }
        // Progress is requested in both branches, after any group request.
        presenter.getListProductionProcessProdProgress(getDeliveryDate());
    }

    /**
     * 生成一个全部的一级分类
     */
    private ProductionProcessProdCategoryBean getAllProductionProcessProdCategory(List<ProductionProcessProdCategoryBean> list) {
        // For categories (count 5, finish 2) and (count 3, finish 1), the result has count 8 and
        // finishCount 3, and its children are all children merged.
        ProductionProcessProdCategoryBean bean = new ProductionProcessProdCategoryBean();
        bean.setCategoryName("全部");
        int count = 0;
        int finishCount = 0;
        List<ProductionProcessProdCategoryBean.ChildrenBean> children = new ArrayList<>();
        for (ProductionProcessProdCategoryBean temp : list) {
            count += temp.getCount();
            finishCount += temp.getFinishCount();
            children.addAll(temp.getChildren());
        }
        bean.setCount(count);
        bean.setFinishCount(finishCount);
        bean.setChildren(children);
        return bean;
    }

    @Override
    public void onGetProductGroupList(List<ProductionProcessProductAppGroupBean> list) {
        // A null or empty result leaves the grid empty.
        groups.clear();
        if (CollectionUtil.isNotEmpty(list)) {
            groups.addAll(list);
        }
        rightAdapter.notifyDataSetChanged();
    }

    @Override
    public void onProcess(ProductionProcessProductProcessParam param) {
        // The position recorded at click time indexes groups. The row is updated locally and only
        // the overall progress is fetched again.
        ProductionProcessProductAppGroupBean group = groups.get(param.getPosition());
        group.setProcessStatusId(ProductionProductProcessStatusEnum.FINISHED.getId());
        group.setCompletedQuantity(param.getCompletedQuantity());
        rightAdapter.notifyDataSetChanged();
        presenter.getListProductionProcessProdProgress(getDeliveryDate());
    }

    @Override
    public void onResetProcess(ProductionProcessProductProcessParam param) {
        // Reverses onProcess locally: the status goes back to unfinished and the completed
        // quantity to zero.
        ProductionProcessProductAppGroupBean group = groups.get(param.getPosition());
        group.setProcessStatusId(ProductionProductProcessStatusEnum.UNFINISHED.getId());
        group.setCompletedQuantity(BigDecimal.ZERO);
        rightAdapter.notifyDataSetChanged();
        presenter.getListProductionProcessProdProgress(getDeliveryDate());
    }


    /**
     * 选择日期后的回调
     */
    private class OnDateSetListener implements DatePickerDialog.OnDateSetListener {

        TextView tv;

        public OnDateSetListener(TextView tv) {
            this.tv = tv;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // monthOfYear is zero-based, so 0 becomes "1". Month and day are not padded; the parse
            // and format round-trip rewrites the text in DateUtils.DATE_FORMAT's pattern, and on
            // ParseException the unpadded text is kept.
            String month = (monthOfYear + 1) + "";
            String day = dayOfMonth + "";
            String currentDate = year + "-" + month + "-" + day;
            try {
                Date date = DateUtils.DATE_FORMAT.parse(currentDate);
                currentDate = DateUtils.DATE_FORMAT.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The label and DELIVERY_DATE are updated before getData rebuilds every request.
            tv.setText(currentDate);
            DELIVERY_DATE.set(currentDate);
            getData();

        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed; returning false for other actions leaves them to the
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            SystemUtil.closeSoftInput(this);
            getData();
            return true;
        }
        return false;
    }

    @Override
    public void onGetListProductionProcessProdProgress(List<ProductionProcessProdProgressBean>  list) {
        if (CollectionUtil.isNotEmpty(list)) {
            for (ProductionProcessProdProgressBean temp : list) {
                // Only level-ONE entries set the header, and with several the last one wins. A
                // non-empty list with no level-ONE entry leaves the previous text.
                ProductionProcessLevelEnum levelEnum = ProductionProcessLevelEnum.convert(temp.getProcessLevelId());
                if (ProductionProcessLevelEnum.ONE == levelEnum) {
                    tvAllProgress.setText("今日加工总进度:" + temp.getFinishCount() + "/" + temp.getCount());
                }
            }
        } else {
            // A null or empty result shows "今日加工总进度:0/0" (today's total progress).
            tvAllProgress.setText("今日加工总进度:0/0");
        }
    }
}
