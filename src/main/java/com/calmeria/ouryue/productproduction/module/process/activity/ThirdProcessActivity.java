/*
 * Drives a third-level production-processing screen: it loads production lines, product categories
 * with their product groups, school/class order data and shipping times through the presenter, and
 * each presenter reply arrives in one of the on… callbacks, which refills a list and notifies its
 * adapter. Any change of date, status, line or keyword calls getData, which reloads every source
 * at once. The request param and the shared lists stay with the activity, and the adapters hold
 * references to those lists, so the lists are cleared and refilled, never replaced. The order data
 * is shown either as one meal card per product of a class, or as one card per class whose rows are
 * frames packed to the saved frame size. Process and reset on a group row, and marking on a meal
 * card, go to the presenter and come back as local updates to the same row.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.ouryue.commonlibrary.utils.CollectionUtil;
import com.calmeria.ouryue.commonlibrary.utils.DateUtils;
import com.calmeria.ouryue.commonlibrary.utils.NumberUtil;
import com.calmeria.ouryue.commonlibrary.utils.SharePreferenceService;
import com.calmeria.ouryue.commonlibrary.utils.SystemUtil;
import com.calmeria.ouryue.commonlibrary.utils.ToastUtils;
import com.calmeria.ouryue.productproduction.R;
import com.calmeria.ouryue.productproduction.base.BaseActivity;
import com.calmeria.ouryue.productproduction.component.decoration.RecyclerViewDivider;
import com.calmeria.ouryue.productproduction.module.home.domain.ProductionProcessProdProgressBean;
import com.calmeria.ouryue.productproduction.module.home.enumeration.ProductionProcessLevelEnum;
import com.calmeria.ouryue.productproduction.module.process.adapter.ProcessThirdCategoryAdapter;
import com.calmeria.ouryue.productproduction.module.process.adapter.ProcessThirdClassAdapter;
import com.calmeria.ouryue.productproduction.module.process.adapter.ProcessThirdMealAdapter;
import com.calmeria.ouryue.productproduction.module.process.adapter.ProcessThirdRightAdapter;
import com.calmeria.ouryue.productproduction.module.process.domain.FrameRelationBean;
import com.calmeria.ouryue.productproduction.module.process.domain.OperationSettingBean;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionLineBean;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionProcessProdCategoryBean;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionProcessProductAppGroupBean;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionProcessProductProcessParam;
import com.calmeria.ouryue.productproduction.module.process.domain.SellOrderProductCentralKitchenSchoolDataBean;
import com.calmeria.ouryue.productproduction.module.process.domain.ThirdProcessPrintData;
import com.calmeria.ouryue.productproduction.module.process.enumeration.ProductionProductProcessStatusEnum;
import com.calmeria.ouryue.productproduction.module.process.param.ProductionProcessProductListParam;
import com.calmeria.ouryue.productproduction.module.process.presenter.ThirdProcessContract;
import com.calmeria.ouryue.productproduction.module.process.presenter.ThirdProcessPresenter;
import com.calmeria.ouryue.productproduction.module.process.view.ProcessCategoryPopWindow;
import com.calmeria.ouryue.productproduction.module.process.view.ProcessSchoolsPopWindow;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Serves as the contract's view, so the presenter answers through the on… methods below, and it
 * also handles the search action of the keyword box.
 */
public class ThirdProcessActivity extends BaseActivity implements ThirdProcessContract.View, TextView.OnEditorActionListener {
    /**
     * Created in initView before any request is made, and every data load goes through it.
     */
    private ThirdProcessContract.Presenter presenter;
    @BindView(R.id.tv_all_progress)
    TextView tvAllProgress;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.rl_category)
    RelativeLayout rlCategory;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.sp_status)
    Spinner spStatus;
    private ProcessThirdCategoryAdapter categoryAdapter;
    /**
     * Backs rightAdapter. onProcess and onResetProcess look a row up in it by the position sent
     * with the request.
     */
    private List<ProductionProcessProductAppGroupBean> groups = new ArrayList<>();
    /**
     * Runs parallel to status: the spinner position i selects processStatusList.get(i). Entry 0 is
     * null, which leaves the status filter unset.
     */
    private List<ProductionProductProcessStatusEnum> processStatusList;
    private List<String> status;
    /**
     * Runs parallel to lineList, so the label at index i names the bean at index i.
     */
    private List<String> lines;
    private List<ProductionLineBean> lineList;
    /**
     * Null until the status spinner reports a selection, and null again when its first entry is
     * chosen.
     */
    private ProductionProductProcessStatusEnum productionProcessStatus;
    private String productionLineId;
    /**
     * Once loaded, index 0 is the summed entry built by getAllProductionProcessProdCategory,
     * followed by the categories from the server.
     */
    protected List<ProductionProcessProdCategoryBean> firstCategoryList = new ArrayList<>();
    /**
     * Backs categoryAdapter and holds the children of whichever first category is shown.
     */
    protected List<ProductionProcessProdCategoryBean.ChildrenBean> secondCategoryList = new ArrayList<>();
    /**
     * Reused for every category and group request, so a field keeps its value until something
     * overwrites it. For example, secondCategoryId stays set after a tap until a new first
     * category clears it.
     */
    private ProductionProcessProductListParam param = new ProductionProcessProductListParam();
    private ProcessThirdRightAdapter rightAdapter;
    private ProcessCategoryPopWindow processCategoryPopWindow;
    /**
     * Once loaded, index 0 is the combined entry from buildAll covering every school, followed by
     * the schools in server order.
     */
    protected List<SellOrderProductCentralKitchenSchoolDataBean> schoolsList = new ArrayList<>();
    /**
     * Backs the class adapter. The class that is checked in it is the one whose meals box mode
     * shows.
     */
    protected List<SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData> classList = new ArrayList<>();
    private ProcessThirdClassAdapter processThirdClassAdapter;
    private ProcessThirdMealAdapter mealAdapter;
    private ProcessSchoolsPopWindow schoolsPopWindow;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.rl_school)
    RelativeLayout rlSchool;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.ll_package)
    LinearLayout llPackage;
    @BindView(R.id.cb_open_new_sorting_task)
    CheckBox cbOpeNewSortingTask;
    @BindView(R.id.rl_package)
    RelativeLayout rlPackage;
    @BindView(R.id.btn_package)
    Button btnPackage;
    @BindView(R.id.btn_frame)
    Button btnFrame;
    @BindView(R.id.rl_frame)
    RelativeLayout rlFrame;
    @BindView(R.id.ll_frame_size)
    LinearLayout llFrameSize;
    @BindView(R.id.rv_group_label)
    RecyclerView rvMeal;
    @BindView(R.id.rv_class)
    RecyclerView rvClass;
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.et_frame_size)
    EditText etFrameSize;
    @BindView(R.id.btn_print_all)
    Button btnPrintAll;
    @BindView(R.id.sp_line)
    Spinner spLine;
    /**
     * Carries the delivery date and the chosen shipping time to the school data request. The
     * shipping time stays set across getData reloads.
     */
    private ThirdProcessContract.SellOrderProductCentralKitchenListParam sellOrderProductCentralKitchenListParam = new ThirdProcessContract.SellOrderProductCentralKitchenListParam();
    private ArrayAdapter lineAdapter;
    /**
     * Given to the meal adapter; printAll clicks every button in it.
     */
    private List<Button> printBtns;
    @BindView(R.id.sp_shipping_times)
    Spinner spShippingTimes;
    private ArrayAdapter shippingTimeAdapter;
    private List<String> shippingTimes;
    private List<OperationSettingBean.TenantShippingTimesBean> shippingTimeList;
    private String shippingTimeId;
    /**
     * The school entry whose frames frame mode shows. It is read again when the frame size
     * changes.
     */
    private SellOrderProductCentralKitchenSchoolDataBean schools;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_process);
        // Binding has to come before init, because init and its helpers touch the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // initView creates the presenter and sets up the request param, and getData needs both.
        initView();
        getData();
    }

    private void initView() {
        presenter = new ThirdProcessPresenter(this, this);
        // Every category and group request goes through this param, so the level is set once here.
        param.setProcessLevel(ProductionProcessLevelEnum.THREE);
        initStatusSpinner();
        initAdapter();
        initKeyword();
        initFrameSize();
    }

    /**
     * Shows the saved frame size and saves each valid edit, and buildFrameRelation reads the saved
     * value, not the text.
     */
    private void initFrameSize() {
        int spFrameSize = SharePreferenceService.getInstance().getSpFrameSize();
        etFrameSize.setText(spFrameSize + "");
        etFrameSize.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reacts only while the box has focus, so only edits made by the user are saved.
                if (!etFrameSize.isFocused()) {
                    return;
                }
                // Cleared text saves nothing, so the last saved size stays in effect.
                if (etFrameSize.length() > 0) {
                    int num = Integer.parseInt(etFrameSize.getText().toString());
                    // A value under 4 gets a toast and is not saved. With 3 typed the box shows 3,
                    // but frames are still packed with the previous saved size.
                    if (num < 4) {
                        ToastUtils.show("筐大小不能小于4");
                        return;
                    }
                    SharePreferenceService.getInstance().setSpFrameSize(num);
                    // Frames are rebuilt at once with the new size, but only after school data has
                    // loaded.
                    if (CollectionUtil.isNotEmpty(schoolsList)) {
                        updateMealAdapter(schools);
                    }
                }
            }
        });
    }

    /**
     * Every list and adapter is set up here, before getData can trigger any callback that fills
     * them.
     */
    private void initAdapter() {
        initLineAdapter();
        initShippingTimesAdapter();
        initCategoryAdapter();
        initClassAdapter();
        initGroupAdapter();
        initMealAdapter();
    }

    /**
     * 0 is the box label type, which shows the class list and one card per product. 1 is the frame
     * label type, which shows the frame size box and one card per class. Only switchPrintType
     * changes it.
     */
    private int packageFrameType;

    /**
     * Maps the two label radio buttons to switchPrintType: the box button to 0 and the frame
     * button to 1.
     */
    public void onRadioButtonClicked(View view) {
        if (view.getId() == R.id.rb_box_label) {
            switchPrintType(0);
        } else if (view.getId() == R.id.rb_frame_label) {
            switchPrintType(1);
        }
    }

    /**
     * Fires four independent requests. The category reply then requests the group list and the
     * progress, so one call refreshes the whole screen.
     */
    private void getData() {
        String deliveryDate = getDeliveryDate();
        // The date shown comes from getDeliveryDate on each reload, so it follows a date picked in
        // the dialog.
        tvDate.setText(deliveryDate);
        // 加工计划生产线
        presenter.getProductionLineList();

        // 分类以及商品组列表
        param.setDeliveryDate(deliveryDate);
        // The current filter values are copied in on every reload because param keeps whatever was
        // set last.
        param.setProcessStatus(productionProcessStatus);
        param.setProductionLineId(productionLineId);
        param.setKeyWord(etKeyword.getText().toString());
        presenter.getListProductionProcessProdFullCategorys(param);

        // 学校班级
        sellOrderProductCentralKitchenListParam.setDeliveryDate(deliveryDate);
        // Only the date is refreshed here; the shipping time id from the last spinner choice is
        // sent again.
        presenter.getListSellOrderProductCentralKitchenSchoolData(sellOrderProductCentralKitchenListParam);

        // 配送时段
        presenter.getOperationSetting();
    }

    /**
     * The keyword reloads in two ways: by the keyboard search action through onEditorAction, and
     * by every text change through the watcher.
     */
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
            public void afterTextChanged(Editable s) {
                // 重新加载全部
                getData();
            }
        });
    }

    /**
     * A two-column grid of meal cards. The adapter receives the shared meals list and the
     * printBtns list.
     */
    private void initMealAdapter() {
        meals = new ArrayList<>();
        rvMeal.setLayoutManager(new GridLayoutManager(ThirdProcessActivity.this, 2));
        rvMeal.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 10));
        printBtns = new ArrayList<>();
        mealAdapter = new ProcessThirdMealAdapter(this, meals, printBtns);
        mealAdapter.setUpdateMarkingClickListener((position, bean, isMarking) -> {
            // An entry with no relations has nothing to mark, so no request is sent. Otherwise the
            // presenter answers in onUpdateIsMarking.
            if (CollectionUtil.isEmpty(bean.getRelations())) {
                return;
            }
            presenter.updateIsMarking(position, bean, isMarking);
        });
        mealAdapter.setOnResetClickListener(new ProcessThirdMealAdapter.OnResetClickListener() {

            @Override
            public void onItemClick(Integer position, ThirdProcessPrintData.ResultListBean bean) {
                // Reset sends the same request with isMarking false, and onUpdateIsMarking then
                // clears print on every relation.
                if (CollectionUtil.isEmpty(bean.getRelations())) {
                    return;
                }
                presenter.updateIsMarking(position, bean, false);
            }
        });
        rvMeal.setAdapter(mealAdapter);
    }

    private List<ThirdProcessPrintData.ResultListBean> testData() {
        List<ThirdProcessPrintData.ResultListBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            ThirdProcessPrintData.ResultListBean bean = new ThirdProcessPrintData.ResultListBean();
            bean.setName(i + "餐");
            bean.setCount(i);
            List<ThirdProcessPrintData.ResultListBean.PrintItemBean> orders = new ArrayList<>();
            for (int j = 0; j < 7; j++) {
                ThirdProcessPrintData.ResultListBean.PrintItemBean printItemBean = new ThirdProcessPrintData.ResultListBean.PrintItemBean();
                printItemBean.setCheck(false);
                printItemBean.setName(i + "同学");
                orders.add(printItemBean);
            }
            bean.setRelations(orders);
            list.add(bean);
        }
        return list;
    }

    /**
     * A two-column grid of product groups. Its two click listeners send process and reset requests
     * for one row.
     */
    private void initGroupAdapter() {
        groups = new ArrayList<>();
        rvGroup.setLayoutManager(new GridLayoutManager(ThirdProcessActivity.this, 2));
        rvGroup.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 10));
        rightAdapter = new ProcessThirdRightAdapter(this, groups);
        rvGroup.setAdapter(rightAdapter);
        rightAdapter.setOnProcessClickListener(new ProcessThirdRightAdapter.OnProcessClickListener() {
            @Override
            public void onItemClick(int position, ProductionProcessProductAppGroupBean bean) {
                // A new local request per click, which shadows the param field, so the list filter
                // is not touched.
                ProductionProcessProductProcessParam param = new ProductionProcessProductProcessParam();
                param.setBomId(bean.getBomId());
                param.setProductionProcessId(bean.getProductionProcessId());
                // 本次加工数量
                param.setCompletedQuantity(bean.getProcessedQuantity());
                // 全部加工完成提交
                param.setFinished(NumberUtil.isGtOrEq(param.getCompletedQuantity(), bean.getProductionQuantity()));
                // Finished is true when processed reaches the planned amount: 10 of 10 gives true,
                // 6 of 10 gives false. The position lets onProcess update the same row in groups
                // when the reply comes.
                param.setPosition(position);
                presenter.process(param);
            }
        });
        rightAdapter.setOnResetClickListener(new ProcessThirdRightAdapter.OnResetClickListener() {
            @Override
            public void onItemClick(int position, ProductionProcessProductAppGroupBean bean) {
                ProductionProcessProductProcessParam param = new ProductionProcessProductProcessParam();
                param.setBomId(bean.getBomId());
                param.setProductionProcessId(bean.getProductionProcessId());
                // Only the ids and position are sent. onResetProcess sets the row back to
                // unfinished with zero processed.
                param.setPosition(position);
                // 撤销
                presenter.resetProcess(param);
            }
        });
    }

    /**
     * One column of second-level categories. A tap narrows the group list to that category.
     */
    private void initCategoryAdapter() {
        categoryAdapter = new ProcessThirdCategoryAdapter(this, secondCategoryList);
        rvCategory.setAdapter(categoryAdapter);
        rvCategory.setLayoutManager(new GridLayoutManager(ThirdProcessActivity.this, 1));
        rvCategory.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 10));
        categoryAdapter.setOnItemClickListener(new ProcessThirdCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ProductionProcessProdCategoryBean.ChildrenBean bean) {
                // The first category id already in param is kept, so the groups are filtered by
                // both levels.
                param.setSecondCategoryId(bean.getProductCategoryId());
                param.setDeliveryDate(getDeliveryDate());
                param.setProcessStatus(productionProcessStatus);
                param.setProductionLineId(productionLineId);
                param.setKeyWord(etKeyword.getText().toString());
                // 生产组
                presenter.getProductGroupList(param);
            }
        });
    }

    private void initClassAdapter() {
        processThirdClassAdapter = new ProcessThirdClassAdapter(this, classList);
        rvClass.setAdapter(processThirdClassAdapter);
        rvClass.setLayoutManager(new GridLayoutManager(ThirdProcessActivity.this, 1));
        rvClass.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 10));
        processThirdClassAdapter.setOnItemClickListener(bean -> {
            // The tapped class is marked checked, so getCheckClassPosition can bring it back.
            for (SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData classData : classList) {
                classData.setCheck(classData == bean);
            }
            // Box mode shows one card per product of the tapped class.
            updateMealAdapter(bean);
        });
    }

    @OnClick({R.id.ll_back,
            R.id.rl_category,
            R.id.tv_date,
            R.id.rl_school,
            R.id.btn_package,
            R.id.btn_frame,
            R.id.btn_print_all
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.rl_category:
                // Before categories arrive there is nothing to choose, so no popup opens.
                if (CollectionUtil.isNotEmpty(firstCategoryList)) {
                    showCategoryPopWindow();
                }
                break;

            case R.id.tv_date:
                showDateDialog(view.getContext(), tvDate);
                break;

            case R.id.rl_school:
                // The school popup opens only after school data has loaded.
                if (CollectionUtil.isNotEmpty(schoolsList)) {
                    showSchoolsPopWindow();
                }
                break;
            case R.id.btn_package:
                // 0 shows the package panel with the product-group grid; 1 shows the frame panel
                // with the meal grid.
                switchPackageFrameType(0);
                break;
            case R.id.btn_frame:
                switchPackageFrameType(1);
                break;
            case R.id.btn_print_all:
                printAll();
                break;
        }
    }

    /**
     * Clicks every print button registered in printBtns, in list order, so it acts only on buttons
     * the adapter has put there.
     */
    private void printAll() {
        if (CollectionUtil.isEmpty(printBtns)) {
            return;
        }
        for (Button button : printBtns) {
            button.callOnClick();
        }
    }

    /**
     * Besides the view toggles, this stores the type and rebuilds the meal cards, so the adapter
     * is told the new type as it refreshes.
     */
    private void switchPrintType(int packageFrameType) {
        this.packageFrameType = packageFrameType;
        if (packageFrameType == 0) {
            rvClass.setVisibility(View.VISIBLE);
            llFrameSize.setVisibility(View.GONE);
            if (CollectionUtil.isNotEmpty(classList)) {
                // Keeps the class that was last tapped. If none is checked, it falls back to the
                // first class.
                int checkPosition = getCheckClassPosition();
                updateMealAdapter(classList.get(checkPosition));
            }
        } else {
            rvClass.setVisibility(View.GONE);
            llFrameSize.setVisibility(View.VISIBLE);
            if (CollectionUtil.isNotEmpty(schoolsList)) {
                // Frame mode restarts at index 0. After
                // onGetListSellOrderProductCentralKitchenSchoolData that is the combined entry, so
                // frames are built for every class of every school.
                schools = schoolsList.get(0);
                updateMealAdapter(schools);
            }
        }
    }

    /**
     * Returns the index of the first checked class, or 0 when none is checked. With classes A, B,
     * C and only C checked, it returns 2.
     */
    private int getCheckClassPosition() {
        for (int i = 0; i < classList.size(); i++) {
            if (classList.get(i).isCheck()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Only changes which panels and grid are visible and swaps the button styles. It does not
     * touch packageFrameType or reload data.
     */
    private void switchPackageFrameType(int i) {
        if (i == 0) {
            rlPackage.setVisibility(View.VISIBLE);
            llPackage.setVisibility(View.VISIBLE);
            spShippingTimes.setVisibility(View.GONE);
            rlFrame.setVisibility(View.GONE);

            // The active button gets the gray selector and title color, and the other button the
            // colored selector with white text; the else branch mirrors this.
            btnPackage.setBackgroundResource(R.drawable.btn_mid_light_gray_top_left_right_selector);
            btnPackage.setTextColor(ContextCompat.getColor(this, R.color.titleFontColor));
            btnFrame.setBackgroundResource(R.drawable.btn_big_light_third_process_color_selector);
            btnFrame.setTextColor(ContextCompat.getColor(this, R.color.pureWhite));

            rvGroup.setVisibility(View.VISIBLE);
            rvMeal.setVisibility(View.GONE);
        } else {
            rlFrame.setVisibility(View.VISIBLE);
            rlPackage.setVisibility(View.GONE);
            llPackage.setVisibility(View.GONE);
            // The shipping time spinner is visible only on the frame panel, where it filters the
            // school data.
            spShippingTimes.setVisibility(View.VISIBLE);

            btnFrame.setBackgroundResource(R.drawable.btn_mid_light_gray_top_left_right_selector);
            btnFrame.setTextColor(ContextCompat.getColor(this, R.color.titleFontColor));
            btnPackage.setBackgroundResource(R.drawable.btn_big_light_third_process_color_selector);
            btnPackage.setTextColor(ContextCompat.getColor(this, R.color.pureWhite));

            rvGroup.setVisibility(View.GONE);
            rvMeal.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The popup is built lazily on first use and is not shown again while it is already open.
     */
    private void showCategoryPopWindow() {
        initProductCategoryPopWindow();
        // A null check guards the show call, and the open check stops a second showAsDropDown on
        // an open popup.
        if (processCategoryPopWindow != null && !processCategoryPopWindow.isShowing()) {
            processCategoryPopWindow.showAsDropDown(rlCategory, 0, 10);
        }
    }

    /**
     * The school popup follows the same lazy pattern, anchored under rlSchool.
     */
    private void showSchoolsPopWindow() {
        initSchoolsPopWindow();
        if (schoolsPopWindow != null && !schoolsPopWindow.isShowing()) {
            schoolsPopWindow.showAsDropDown(rlSchool, 0, 10);
        }
    }


    /**
     * The listener and adapter are attached while both lists are still empty. The three entries
     * are added afterwards, and notifyDataSetChanged publishes them.
     */
    private void initStatusSpinner() {
        processStatusList = new ArrayList<>();
        status = new ArrayList<>();

        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.item_select, status);
        adapter.setDropDownViewResource(R.layout.item_drop);
        spStatus.setAdapter(adapter);
        spStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position indexes processStatusList directly, so both lists must keep
                // the same order.
                productionProcessStatus = processStatusList.get(position);
                getData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The null first entry pairs with the all-status label below, so no status is sent for it.
        processStatusList.add(null);
        processStatusList.add(ProductionProductProcessStatusEnum.UNFINISHED);
        processStatusList.add(ProductionProductProcessStatusEnum.FINISHED);
        status.add("全部状态");
        status.add(ProductionProductProcessStatusEnum.UNFINISHED.getText());
        status.add(ProductionProductProcessStatusEnum.FINISHED.getText());

        adapter.notifyDataSetChanged();
    }

    /**
     * The line list starts empty and is filled by onGetProductionLineList.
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
                // Position 0 is the placeholder added in onGetProductionLineList, which this code
                // gives no id, so that choice passes whatever id the empty bean holds.
                productionLineId = lineList.get(position).getProductionLineId();
                getData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * A shipping time change reloads only the school data, not categories or groups.
     */
    private void initShippingTimesAdapter() {
        shippingTimes = new ArrayList<>();
        shippingTimeList = new ArrayList<>();

        shippingTimeAdapter = new ArrayAdapter<>(this, R.layout.item_select, shippingTimes);
        shippingTimeAdapter.setDropDownViewResource(R.layout.item_drop);
        spShippingTimes.setAdapter(shippingTimeAdapter);
        spShippingTimes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Index 0 is the placeholder from onGetOperationSetting, which this code gives no
                // shipping time id.
                shippingTimeId = shippingTimeList.get(position).getTenantShippingTimeId();
                sellOrderProductCentralKitchenListParam.setShippingTimeId(shippingTimeId);
                presenter.getListSellOrderProductCentralKitchenSchoolData(sellOrderProductCentralKitchenListParam);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Opens the picker on the current delivery date. Calendar months start at 0, as the dialog
     * expects, so they pass through unchanged.
     */
    public void showDateDialog(Context context, TextView tv) {
        String deliveryDate = getDeliveryDate();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils.stringToDate(deliveryDate));
        DatePickerDialog dp = new DatePickerDialog(context, R.style.dialog_date, new OnDateSetListener(tv),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dp.show();
    }

    /**
     * Writes the picked date into the given TextView, stores it in BaseActivity, then reloads.
     */
    private class OnDateSetListener implements DatePickerDialog.OnDateSetListener {
        TextView tv;

        OnDateSetListener(TextView tv) {
            this.tv = tv;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // The picker reports months from 0, so 1 is added: month index 0 becomes "1".
            String date = year + "-" + (month + 1) + "-" + dayOfMonth;
            try {
                // Parsing and formatting again through DateUtils.DATE_FORMAT gives the text that
                // format's layout. If parsing fails, the unformatted string built above is kept.
                Date parsedDate = DateUtils.DATE_FORMAT.parse(date);
                date = DateUtils.DATE_FORMAT.format(parsedDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tv.setText(date);
            // Stored on BaseActivity before getData, so the date is available to getDeliveryDate.
            BaseActivity.DELIVERY_DATE.set(date);
            getData();
        }
    }

    /**
     * Both lists are cleared first. An empty reply leaves the spinner empty, and otherwise a
     * placeholder entry precedes the server's lines.
     */
    @Override
    public void onGetProductionLineList(List<ProductionLineBean> result) {
        lineList.clear();
        lines.clear();
        if (CollectionUtil.isNotEmpty(result)) {
            ProductionLineBean bean = new ProductionLineBean();
            bean.setLineName("生产线");
            lineList.add(bean);
            lineList.addAll(result);
            for (ProductionLineBean productionLineBean : lineList) {
                lines.add(productionLineBean.getLineName());
            }
        }
        lineAdapter.notifyDataSetChanged();
    }

    /**
     * Only the entry of level THREE is written. A non-empty reply without that level leaves the
     * previous text in place.
     */
    @Override
    public void onGetListProductionProcessProdProgress(List<ProductionProcessProdProgressBean> result) {
        if (CollectionUtil.isNotEmpty(result)) {
            for (ProductionProcessProdProgressBean progressBean : result) {
                ProductionProcessLevelEnum processLevelEnum = ProductionProcessLevelEnum.convert(progressBean.getProcessLevelId());
                if (ProductionProcessLevelEnum.THREE == processLevelEnum) {
                    // Shown as finished over total; for example, 3 of 8 done reads 3/8.
                    tvAllProgress.setText("今日加工总进度:" + progressBean.getFinishCount() + "/" + progressBean.getCount());
                }
            }
        } else {
            tvAllProgress.setText("今日加工总进度:0/0");
        }
    }

    /**
     * Rebuilds the category list with the summed entry first and selects that entry. Its children
     * fill the second-level list, and the group list is then requested for it.
     */
    @Override
    public void onGetListProductionProcessProdFullCategorys(List<ProductionProcessProdCategoryBean> result) {
        firstCategoryList.clear();
        if (CollectionUtil.isNotEmpty(result)) {
            // Built from the server list before that list is added, so the summed entry sits at
            // index 0.
            ProductionProcessProdCategoryBean firstCategory = getAllProductionProcessProdCategory(result);

            firstCategoryList.add(firstCategory);

            firstCategoryList.addAll(result);

            ProductionProcessProdCategoryBean bean = firstCategoryList.get(0);
            tvCategory.setText(bean.getCategoryName());
            tvProgress.setText(bean.getFinishCount() + "/" + bean.getCount());

            secondCategoryList.clear();
            secondCategoryList.addAll(bean.getChildren());
            categoryAdapter.notifyDataSetChanged();

            // The summed entry is given no category id here, so the first-category filter is
            // whatever its id holds, and the second-category filter is cleared.
            param.setFirstCategoryId(bean.getProductCategoryId());
            param.setSecondCategoryId(null);
            param.setDeliveryDate(getDeliveryDate());
            param.setProcessStatus(productionProcessStatus);
            param.setProductionLineId(productionLineId);
            param.setKeyWord(etKeyword.getText().toString());
            presenter.getProductGroupList(param);
        } else {
            // With no categories, both grids are emptied so stale groups do not stay on screen.
            tvCategory.setText("暂无数据");
            secondCategoryList.clear();
            categoryAdapter.notifyDataSetChanged();
            groups.clear();
            rightAdapter.notifyDataSetChanged();
        }
        // Progress is requested after every category reply, whether or not the reply was empty.
        presenter.getListProductionProcessProdProgress(getDeliveryDate());
    }

    /**
     * Sums counts and finished counts over all categories and joins their children in order.
     * Categories with 5 and 3 items, 2 and 1 done, give 8 total, 3 done, and both child lists.
     */
    private ProductionProcessProdCategoryBean getAllProductionProcessProdCategory(List<ProductionProcessProdCategoryBean> result) {
        ProductionProcessProdCategoryBean bean = new ProductionProcessProdCategoryBean();
        bean.setCategoryName("全部");
        int totalCount = 0;
        int finishCount = 0;
        List<ProductionProcessProdCategoryBean.ChildrenBean> children = new ArrayList<>();
        for (ProductionProcessProdCategoryBean categoryBean : result) {
            totalCount += categoryBean.getCount();
            finishCount += categoryBean.getFinishCount();
            children.addAll(categoryBean.getChildren());
        }
        bean.setCount(totalCount);
        bean.setFinishCount(finishCount);
        bean.setChildren(children);
        return bean;
    }

    /**
     * The popup is created only once and receives firstCategoryList, which reloads clear and
     * refill rather than replace. Its width is taken from rlCategory at first use.
     */
    private void initProductCategoryPopWindow() {
        if (processCategoryPopWindow == null) {
            View view = View.inflate(this, R.layout.pop_list, null);
            processCategoryPopWindow = new ProcessCategoryPopWindow(this, view, rlCategory.getWidth(), firstCategoryList);
            processCategoryPopWindow.setOnItemClickListener(new ProcessCategoryPopWindow.OnItemClickListener() {
                @Override
                public void onItemClick(ProductionProcessProdCategoryBean bean) {
                    // Stored so updateSecondCategory can read the chosen entry's children and id.
                    currentCategory = bean;
                    //  左侧分类
                    tvCategory.setText(currentCategory.getCategoryName());

                    processCategoryPopWindow.dismiss();

                    //  右侧二级分类
                    updateSecondCategory();
                }
            });
        }
    }


    /**
     * Unlike the other group requests, this one does not refresh date, status, line or keyword in
     * param, so the values from the last request are reused.
     */
    private void updateSecondCategory() {
        tvProgress.setText(currentCategory.getFinishCount() + "/" + currentCategory.getCount());
        secondCategoryList.clear();
        secondCategoryList.addAll(currentCategory.getChildren());
        categoryAdapter.notifyDataSetChanged();
        param.setFirstCategoryId(currentCategory.getProductCategoryId());
        param.setSecondCategoryId(null);
        presenter.getProductGroupList(param);
    }

    /**
     * Set only by the category popup, and read by updateSecondCategory.
     */
    private ProductionProcessProdCategoryBean currentCategory;

    @Override
    public void onGetProductGroupList(List<ProductionProcessProductAppGroupBean> result) {
        // The list is cleared first, so a null or empty reply leaves an empty grid.
        groups.clear();
        if (CollectionUtil.isNotEmpty(result)) {
            groups.addAll(result);
        }
        rightAdapter.notifyDataSetChanged();
    }

    /**
     * The row is updated in place instead of reloading, then overall progress is requested again.
     */
    @Override
    public void onProcess(ProductionProcessProductProcessParam param) {
        ProductionProcessProductAppGroupBean bean = groups.get(param.getPosition());
        // The finished flag chosen at click time decides the status, and the processed quantity
        // sent becomes the shown amount.
        bean.setProcessStatusId(param.isFinished() ? ProductionProductProcessStatusEnum.FINISHED.getId() : ProductionProductProcessStatusEnum.UNFINISHED.getId());
        bean.setProcessedQuantity(param.getCompletedQuantity());
        rightAdapter.notifyDataSetChanged();

        presenter.getListProductionProcessProdProgress(getDeliveryDate());
    }

    @Override
    public void onResetProcess(ProductionProcessProductProcessParam param) {
        ProductionProcessProductAppGroupBean bean = groups.get(param.getPosition());
        // A reset always returns the row to unfinished with zero processed.
        bean.setProcessStatusId(ProductionProductProcessStatusEnum.UNFINISHED.getId());
        bean.setProcessedQuantity(BigDecimal.ZERO);
        rightAdapter.notifyDataSetChanged();

        presenter.getListProductionProcessProdProgress(getDeliveryDate());
    }

    /**
     * Back-references are set before the combined entry is built. The combined entry is then put
     * first and selected, which fills the class list.
     */
    @Override
    public void onGetListSellOrderProductCentralKitchenSchoolData(List<SellOrderProductCentralKitchenSchoolDataBean> result) {
        // 构建数据
        buildData(result);

        schoolsList.clear();
        // An empty reply clears schoolsList but leaves the class list and meal cards as they were.
        if (CollectionUtil.isNotEmpty(result)) {
            schoolsList.addAll(result);
            // The combined entry holds every class of every school, in school order.
            SellOrderProductCentralKitchenSchoolDataBean bean = buildAll(result);
            SellOrderProductCentralKitchenSchoolDataBean.SchoolBean school = new SellOrderProductCentralKitchenSchoolDataBean.SchoolBean();
            school.setSchoolName("全部学校");
            bean.setSchool(school);
            schoolsList.add(0, bean);
            SellOrderProductCentralKitchenSchoolDataBean dataBean = schoolsList.get(0);
            tvSchool.setText(dataBean.getSchool().getSchoolName());
            // Box mode starts on the combined entry's first class.
            updateGradeClass(dataBean);
            // In frame mode the rows are rebuilt as frames of the reloaded entry, not as one
            // class's meals.
            if (packageFrameType == 1) {
                switchPrintType(1);
            }
        }
    }

    /**
     * Sorts each school's classes, using their own ordering, and copies school, grade and class
     * onto every product entry. The meal builders can then label a card without reaching back to
     * its parents.
     */
    private void buildData(List<SellOrderProductCentralKitchenSchoolDataBean> result) {
        if (CollectionUtil.isNotEmpty(result)) {
            for (SellOrderProductCentralKitchenSchoolDataBean schoolDataBean : result) {
                if (CollectionUtil.isNotEmpty(schoolDataBean.getDatas())) {
                    Collections.sort(schoolDataBean.getDatas());
                    for (SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData gradeClassData : schoolDataBean.getDatas()) {
                        gradeClassData.setSchool(schoolDataBean.getSchool());
                        if (CollectionUtil.isNotEmpty(gradeClassData.getDatas())) {
                            for (SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData.SellOrderProductCentralKitchenSkuData skuData : gradeClassData.getDatas()) {
                                skuData.setSchool(schoolDataBean.getSchool());
                                skuData.setSchoolGrade(gradeClassData.getSchoolGrade());
                                skuData.setSchoolClass(gradeClassData.getSchoolClass());
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onGetOperationSetting(OperationSettingBean result) {
        shippingTimeList.clear();
        shippingTimes.clear();
        // An empty reply arrives as null and leaves only an empty spinner.
        if (result != null && CollectionUtil.isNotEmpty(result.getTenantShippingTimes())) {
            // The placeholder at index 0 pairs with the all-time label. Choosing it sends that
            // bean's shipping time id.
            OperationSettingBean.TenantShippingTimesBean bean = new OperationSettingBean.TenantShippingTimesBean();
            bean.setTitle("全部时间");
            shippingTimeList.add(bean);
            shippingTimeList.addAll(result.getTenantShippingTimes());
            for (OperationSettingBean.TenantShippingTimesBean timesBean : shippingTimeList) {
                shippingTimes.add(timesBean.getTitle());
            }
        }
        shippingTimeAdapter.notifyDataSetChanged();
    }

    /**
     * A true isMarking sets print only on relations the user has checked. A false isMarking clears
     * print on every relation, and in box mode the finished count, which is how the reset button
     * undoes marking for the whole entry.
     */
    @Override
    public void onUpdateIsMarking(Integer position, ThirdProcessPrintData.ResultListBean bean, Boolean isMarking) {
        // Only box mode resets the finished count. Frame mode keeps it when unmarking.
        if (!isMarking && packageFrameType == 0) {
            bean.setFinishCount(0);
        }
        // With relation A checked and B unchecked, true sets print on A only and leaves B as it
        // was, while false clears print on both.
        for (ThirdProcessPrintData.ResultListBean.PrintItemBean relation : bean.getRelations()) {
            if (!relation.isCheck() && isMarking) {
                continue;
            }
            relation.setPrint(isMarking);
        }
        // Only the card at this position is redrawn.
        mealAdapter.notifyItemChanged(position);
    }

    /**
     * Returns a fresh bean holding every school's classes. The caller attaches the school label,
     * and for an empty input the bean holds no classes.
     */
    private SellOrderProductCentralKitchenSchoolDataBean buildAll(List<SellOrderProductCentralKitchenSchoolDataBean> result) {
        SellOrderProductCentralKitchenSchoolDataBean bean = new SellOrderProductCentralKitchenSchoolDataBean();
        if (CollectionUtil.isEmpty(result)) {
            return bean;
        }
        List<SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData> gradeClassDataList = new ArrayList<>();
        for (SellOrderProductCentralKitchenSchoolDataBean dataBean : result) {
            gradeClassDataList.addAll(dataBean.getDatas());
        }
        bean.setDatas(gradeClassDataList);
        return bean;
    }

    private void initSchoolsPopWindow() {
        if (schoolsPopWindow == null) {
            View view = View.inflate(this, R.layout.pop_list, null);
            schoolsPopWindow = new ProcessSchoolsPopWindow(this, view, rlSchool.getWidth(), schoolsList);
            // The label always changes. The content depends on the print type: box mode refills
            // the classes, and frame mode builds the school's frames.
            schoolsPopWindow.setOnItemClickListener(bean -> {
                tvSchool.setText(bean.getSchool().getSchoolName());

                schoolsPopWindow.dismiss();

                if (packageFrameType == 0) {
                    updateGradeClass(bean);
                } else {
                    // Stored so a later frame size change rebuilds the frames of this school.
                    schools = bean;
                    updateMealAdapter(bean);
                }
            });
        }
    }

    /**
     * Frame mode. Clears the print buttons collected for the previous cards, builds one card per
     * class, and refills meals in place for the adapter.
     */
    private void updateMealAdapter(SellOrderProductCentralKitchenSchoolDataBean bean) {
        printBtns.clear();
        List<ThirdProcessPrintData.ResultListBean> mealsData = buildFrameMealsData(bean.getDatas());
        this.meals.clear();
        this.meals.addAll(mealsData);
        mealAdapter.setPackageFrameType(packageFrameType);
        mealAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the class list and shows the first class's meals. If the entry has no classes, the
     * list is emptied and the meal cards stay as they were.
     */
    private void updateGradeClass(SellOrderProductCentralKitchenSchoolDataBean bean) {
        classList.clear();
        if (CollectionUtil.isNotEmpty(bean.getDatas())) {
            classList.addAll(bean.getDatas());
            // Check flags are not reset here, so getCheckClassPosition sees whatever flags these
            // beans carry.
            updateMealAdapter(classList.get(0));
        }
        processThirdClassAdapter.notifyDataSetChanged();
    }

    /**
     * Backs mealAdapter and is refilled in place by both updateMealAdapter overloads.
     */
    private List<ThirdProcessPrintData.ResultListBean> meals = new ArrayList<>();

    /**
     * Box mode. One card per product of the given class, built from the school, grade and class
     * data that buildData copied on.
     */
    private void updateMealAdapter(SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData classData) {
        List<ThirdProcessPrintData.ResultListBean> mealsData = buildMealsData(classData.getDatas());
        this.meals.clear();
        this.meals.addAll(mealsData);
        mealAdapter.setPackageFrameType(packageFrameType);
        mealAdapter.notifyDataSetChanged();
    }

    /**
     * One card per product entry, named product then sku. Status is 1 when the produced count
     * equals the finished count, so 12 of 12 gives 1 and 11 of 12 gives 0.
     */
    private List<ThirdProcessPrintData.ResultListBean> buildMealsData(List<SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData.SellOrderProductCentralKitchenSkuData> skuDatas) {
        List<ThirdProcessPrintData.ResultListBean> result = new ArrayList<>();
        if (CollectionUtil.isEmpty(skuDatas)) {
            return result;
        }
        // 一个商品对应一份餐
        for (SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData.SellOrderProductCentralKitchenSkuData skuData : skuDatas) {
            ThirdProcessPrintData.ResultListBean bean = new ThirdProcessPrintData.ResultListBean();
            bean.setName(skuData.getProductName() + " " + skuData.getSkuName());
            bean.setCount(skuData.getProdCount());
            bean.setUnit(skuData.getSkuUnitName());
            bean.setFinishCount(skuData.getProdFinishCount());
            bean.setStatus(skuData.getProdCount() == skuData.getProdFinishCount() ? 1 : 0);
            if (skuData.getSchool() != null) {
                bean.setSchoolName(skuData.getSchool().getSchoolName());
                bean.setAliasName(skuData.getSchool().getAliasName());
                bean.setSchoolBasket(skuData.getSchool().getBasket());
            }
            // The grade-class name and baskets are set only when both grade and class are present.
            if (skuData.getSchoolClass() != null && skuData.getSchoolGrade() != null) {
                bean.setGradeClassName(skuData.getSchoolGrade().getGradeName() + skuData.getSchoolClass().getClassName());
                bean.setGradeBasket(skuData.getSchoolGrade().getBasket());
                bean.setClassBasket(skuData.getSchoolClass().getBasket());
            }
            // 构建餐包和学生关系
            bean.setRelations(buildRelations(skuData.getDatas()));
            result.add(bean);
        }
        return result;
    }

    /**
     * One card per class, counting all of that class's portions. The rows are the frames produced
     * by buildFrameRelations.
     */
    private List<ThirdProcessPrintData.ResultListBean> buildFrameMealsData(List<SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData> gradeClassDatas) {
        List<ThirdProcessPrintData.ResultListBean> result = new ArrayList<>();
        if (CollectionUtil.isEmpty(gradeClassDatas)) {
            return result;
        }
        for (SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData gradeClassData : gradeClassDatas) {
            ThirdProcessPrintData.ResultListBean bean = new ThirdProcessPrintData.ResultListBean();
            bean.setName(gradeClassData.getSchoolGrade().getGradeName() + " " + gradeClassData.getSchoolClass().getClassName());
            bean.setCount(gradeClassData.getProdCount());
            bean.setFinishCount(gradeClassData.getProdFinishCount());
            bean.setUnit("份");
            if (gradeClassData.getSchool() != null) {
                bean.setSchoolName(gradeClassData.getSchool().getSchoolName());
                bean.setSchoolBasket(gradeClassData.getSchool().getBasket());
                bean.setAliasName(gradeClassData.getSchool().getAliasName());
            }
            if (gradeClassData.getSchoolGrade() != null && gradeClassData.getSchoolClass() != null) {
                bean.setGradeClassName(gradeClassData.getSchoolGrade().getGradeName() + gradeClassData.getSchoolClass().getClassName());
                bean.setGradeBasket(gradeClassData.getSchoolGrade().getBasket());
                bean.setClassBasket(gradeClassData.getSchoolClass().getBasket());
            }
            // As in box mode, a class whose counts match shows status 1.
            bean.setStatus(gradeClassData.getProdCount() == gradeClassData.getProdFinishCount() ? 1 : 0);
            bean.setRelations(buildFrameRelations(gradeClassData.getDatas()));
            result.add(bean);
        }

        return result;
    }

    /**
     * One print item per student, carrying the allergy remark and id of each order. A student
     * whose finished count equals their count starts marked as printed.
     */
    private List<ThirdProcessPrintData.ResultListBean.PrintItemBean> buildRelations(List<SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData.SellOrderProductCentralKitchenSkuData.SellOrderProductCentralKitchenStudentData> relationDatas) {
        List<ThirdProcessPrintData.ResultListBean.PrintItemBean> result = new ArrayList<>();
        if (CollectionUtil.isEmpty(relationDatas)) {
            return result;
        }
        for (SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData.SellOrderProductCentralKitchenSkuData.SellOrderProductCentralKitchenStudentData student : relationDatas) {
            ThirdProcessPrintData.ResultListBean.PrintItemBean printItemBean = new ThirdProcessPrintData.ResultListBean.PrintItemBean();
            printItemBean.setName(student.getEmployee().getRealName());
            List<ThirdProcessPrintData.ResultListBean.PrintItemBean.OrderBean> orderBeans = new ArrayList<>();
            for (SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData.SellOrderProductCentralKitchenSkuData.SellOrderProductCentralKitchenStudentData.SellOrderProductCentralKitchenData order : student.getDatas()) {
                ThirdProcessPrintData.ResultListBean.PrintItemBean.OrderBean orderBean = new ThirdProcessPrintData.ResultListBean.PrintItemBean.OrderBean();
                orderBean.setAllergyRemark(order.getAllergyRemark());
                orderBean.setSellOrderProductId(order.getSellOrderProductId());
                orderBeans.add(orderBean);
            }
            printItemBean.setOrders(orderBeans);
            printItemBean.setPrint(student.getProdFinishCount() == student.getProdCount());
            result.add(printItemBean);
        }

        return result;
    }


    /**
     * Packs the class's products into frames and names each one. Frame 1 holding A with 3 and B
     * with 1 reads 第1筐 (含A3份,B1份).
     */
    private List<ThirdProcessPrintData.ResultListBean.PrintItemBean> buildFrameRelations(List<SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData.SellOrderProductCentralKitchenSkuData> relationDatas) {
        List<ThirdProcessPrintData.ResultListBean.PrintItemBean> result = new ArrayList<>();
        if (CollectionUtil.isEmpty(relationDatas)) {
            return result;
        }

        List<FrameRelationBean> frames = buildFrameRelation(relationDatas);
        for (int i = 0; i < frames.size(); i++) {
            ThirdProcessPrintData.ResultListBean.PrintItemBean bean = new ThirdProcessPrintData.ResultListBean.PrintItemBean();
            StringBuilder builder = new StringBuilder();
            builder.append("第" + (i + 1) + "筐");
            builder.append(" (含");
            for (SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData.SellOrderProductCentralKitchenSkuData product : frames.get(i).getProducts()) {
                builder.append(product.getProductName()).append(product.getProdCount()).append("份").append(",");
            }
            // Every frame holds at least one product, so the character removed is always the
            // trailing comma.
            builder.deleteCharAt(builder.length() - 1);
            builder.append(")");
            bean.setName(builder.toString());
            result.add(bean);
        }
        return result;
    }

    /**
     * Walks products in order and fills one open frame at a time. Example with frame size 4 and
     * products of 2, 2 and 5: the first fits, the second fills and closes frame 1, and the third
     * is split into pieces of 4 and 1, giving frames 2+2, 4 and 1.
     */
    private List<FrameRelationBean> buildFrameRelation(List<SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData.SellOrderProductCentralKitchenSkuData> relationDatas) {
        List<FrameRelationBean> frames = new ArrayList<>();
        if (CollectionUtil.isEmpty(relationDatas)) {
            return frames;
        }
        // 一筐分多少份: the saved size, since a refused value stays in the box
        int frameSize = SharePreferenceService.getInstance().getSpFrameSize();
        // The open frame; it is replaced by a fresh one each time a frame closes.
        FrameRelationBean frameRelationBean = new FrameRelationBean();
        for (SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData.SellOrderProductCentralKitchenSkuData skuData : relationDatas) {
            // 计算当前筐的剩余容量
            int remainingSize = frameSize - frameRelationBean.getCount();
            if (remainingSize > skuData.getSkuCount()) {   // 装入后当前筐还有剩余，继续装
                frameRelationBean.addCount(skuData.getSkuCount());
                frameRelationBean.getProducts().add(skuData);
                continue;
            }
            if (remainingSize == skuData.getSkuCount()) {   // 装入后当前筐正好装满，换新筐
                frameRelationBean.addCount(skuData.getSkuCount());
                frameRelationBean.getProducts().add(skuData);
                frames.add(frameRelationBean);
                frameRelationBean = new FrameRelationBean();
                continue;
            }
            // 装箱超过1筐: the first piece goes into the current frame, every piece that fills a
            // frame closes it, and a last piece that does not stays open for the next item.
            List<FrameRelationBean> beyondFrames = buildBeyondFrames(frameSize, remainingSize, skuData);
            // The test is at least frameSize, not equal, because a piece can exceed the limit when
            // its last order is larger than what was left.
            for (FrameRelationBean frame : beyondFrames) {
                frameRelationBean.addCount(frame.getCount());
                frameRelationBean.getProducts().addAll(frame.getProducts());
                if (frameRelationBean.getCount() >= frameSize) {
                    frames.add(frameRelationBean);
                    frameRelationBean = new FrameRelationBean();
                }
            }
        }
        // The partly filled last frame is kept too.
        if (CollectionUtil.isNotEmpty(frameRelationBean.getProducts())) {
            frames.add(frameRelationBean);
        }
        return frames;
    }


    /**
     * Wraps each split piece in its own frame, counting the units of the piece.
     */
    private List<FrameRelationBean> buildBeyondFrames(int frameSize, int remainingSize, SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData.SellOrderProductCentralKitchenSkuData skuData) {
        List<FrameRelationBean> beyondFrames = new ArrayList<>();
        // 构造格式化包数据
        List<SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData.SellOrderProductCentralKitchenSkuData> newSkuData = splitProducts(frameSize, remainingSize, skuData);
        for (SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData.SellOrderProductCentralKitchenSkuData data : newSkuData) {
            FrameRelationBean mealBean = new FrameRelationBean();
            mealBean.addCount(data.getSkuCount());
            mealBean.getProducts().add(data);
            beyondFrames.add(mealBean);
        }
        return beyondFrames;
    }

    private List<SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData.SellOrderProductCentralKitchenSkuData> splitProducts(int frameSize, int remainingSize, SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData.SellOrderProductCentralKitchenSkuData skuData) {
        List<SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData.SellOrderProductCentralKitchenSkuData> result = new ArrayList<>();
        // j (student index) and k (order index) live outside the piece loop, so each new piece
        // continues from where the previous piece stopped instead of restarting at the first
        // student. Pieces are cut until every order is placed.
        int j = 0;
        int k = 0;
        // Runs until every student has been visited. A product with no students gives no pieces.
        while (CollectionUtil.isNotEmpty(skuData.getDatas()) && j < skuData.getDatas().size()) {
            // 初始化格式化餐包，每次都需要一个新的
            SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData.SellOrderProductCentralKitchenSkuData tempProduct = buildTempProduct(skuData);
            // Each piece gets its own student copies, so a student split across two pieces appears
            // in both with different orders.
            List<SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData.SellOrderProductCentralKitchenSkuData.SellOrderProductCentralKitchenStudentData> tempstus = new ArrayList<>();
            tempProduct.setDatas(tempstus);
            int sum = 0;
            // 按学生循环
            for (; j < skuData.getDatas().size() && sum < remainingSize; j++) {
                SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData.SellOrderProductCentralKitchenSkuData.SellOrderProductCentralKitchenStudentData student = skuData.getDatas().get(j);
                // A student with no orders is skipped and not copied into the piece.
                if (CollectionUtil.isEmpty(student.getDatas())) {
                    continue;
                }
                SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData.SellOrderProductCentralKitchenSkuData.SellOrderProductCentralKitchenStudentData tempStudent = buildTempStu(student);
                tempstus.add(tempStudent);
                // 按学生分单循环
                List<SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData.SellOrderProductCentralKitchenSkuData.SellOrderProductCentralKitchenStudentData.SellOrderProductCentralKitchenData> studentData = new ArrayList<>();
                tempStudent.setDatas(studentData);
                // Adds orders until the sum reaches the limit, which can overshoot: with room 3
                // and orders of 2, the piece takes two orders and sums to 4.
                for (; k < student.getDatas().size() && sum < remainingSize; k++) {
                    SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData.SellOrderProductCentralKitchenSkuData.SellOrderProductCentralKitchenStudentData.SellOrderProductCentralKitchenData order = student.getDatas().get(k);
                    studentData.add(order);
                    sum += order.getSkuCount();
                }
                // A student cut by the limit is continued, from order k, by the next piece.
                if (k < student.getDatas().size()) {
                    break;
                }
                // The student was placed completely, so the next student starts at their first
                // order.
                k = 0;
            }
            // The piece's counts become the units it holds. The frame packer adds the count, and
            // the frame label shows it.
            tempProduct.setSkuCount(sum);
            tempProduct.setProdCount(sum);
            // Later pieces may fill a whole frame. Example with frame size 4, room 1 and one
            // student with five orders of 1: the pieces are 1, then 4.
            remainingSize = frameSize;
            // Only students without orders were left, so this piece is empty and not kept.
            if (CollectionUtil.isNotEmpty(tempstus)) {
                result.add(tempProduct);
            }
        }
        return result;
    }

    /**
     * Copies the student's identity and finished count. Both counts are set to -1, and the caller
     * fills in the orders.
     */
    private SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData.SellOrderProductCentralKitchenSkuData.SellOrderProductCentralKitchenStudentData buildTempStu(SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData.SellOrderProductCentralKitchenSkuData.SellOrderProductCentralKitchenStudentData student) {
        SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData.SellOrderProductCentralKitchenSkuData.SellOrderProductCentralKitchenStudentData tempStudent = new SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData.SellOrderProductCentralKitchenSkuData.SellOrderProductCentralKitchenStudentData();
        tempStudent.setCustomerEmployeeId(student.getCustomerEmployeeId());
        tempStudent.setEmployee(student.getEmployee());
        tempStudent.setSkuCount(-1d);
        tempStudent.setProdCount(-1);
        tempStudent.setProdFinishCount(student.getProdFinishCount());
        return tempStudent;
    }

    /**
     * Copies the product's naming fields with counts of -1. splitProducts then sets the count and
     * produced count to the piece's sum, and the finished count stays -1.
     */
    private SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData.SellOrderProductCentralKitchenSkuData buildTempProduct(SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData.SellOrderProductCentralKitchenSkuData skuData) {
        SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData.SellOrderProductCentralKitchenSkuData tempProduct = new SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData.SellOrderProductCentralKitchenSkuData();
        tempProduct.setProductSkuId(skuData.getProductSkuId());
        tempProduct.setProductName(skuData.getProductName());
        tempProduct.setSkuName(skuData.getSkuName());
        tempProduct.setSkuUnitName(skuData.getSkuUnitName());
        tempProduct.setSkuCount(-1);
        tempProduct.setProdCount(-1);
        tempProduct.setProdFinishCount(-1);
        return tempProduct;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search key closes the keyboard and reloads. Returning true consumes the action,
        // while other actions return false for default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            SystemUtil.closeSoftInput(this);
            getData();
            return true;
        }
        return false;
    }
}
