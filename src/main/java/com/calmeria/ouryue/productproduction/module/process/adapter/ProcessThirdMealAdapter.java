/*
 * Shows each dish of a print list as an expandable row, lets the user tick the dish's items and
 * prints labels for the ticked ones. Each bind recomputes the dish status and styles the row by
 * it. For an expanded dish with items, a bind also builds a nested ProcessThirdMealItemAdapter
 * grid over the same item list, so ticks made there are read back when the print button builds
 * labels. The packageFrameType set before binding picks the grid width, the label fields and how
 * the caller's printBtn list is kept. Row state lives on the shared beans: the open, tick and
 * status flags are written into them and survive view recycling.
 */
package com.calmeria.ouryue.productproduction.module.process.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.ouryue.PrinterHelper;
import com.calmeria.ouryue.commonlibrary.utils.CollectionUtil;
import com.calmeria.ouryue.commonlibrary.utils.NumberUtil;
import com.calmeria.ouryue.domain.LabelContentBean;
import com.calmeria.ouryue.productproduction.R;
import com.calmeria.ouryue.productproduction.component.decoration.RecyclerViewDivider;
import com.calmeria.ouryue.productproduction.module.process.build.LabelContentBuildService;
import com.calmeria.ouryue.productproduction.module.process.domain.ThirdProcessPrintData;
import com.calmeria.ouryue.productproduction.module.process.enumeration.ProductionProductProcessStatusEnum;
import com.calmeria.ouryue.commonlibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ProcessThirdMealAdapter extends RecyclerView.Adapter<ProcessThirdMealAdapter.ViewHolder> {

    private Context context;
    private List<ThirdProcessPrintData.ResultListBean> meals;
    /**
     * Print mode, 0 until setPackageFrameType is called. Value 0 gives a two-column item grid and
     * marks the dish after a print. Value 1 gives one column and keeps the printBtn list. Any
     * other value gives one column, a cleared printBtn list and only the label fields shared by
     * all modes.
     */
    private int packageFrameType;
    private String schoolsName;
    private String gradeClassName;

    /**
     * A list owned by the caller. In mode 1 it holds one print button per bound row: a bind drops
     * the row's button from an earlier holder and adds the current one. In any other mode each bind
     * empties the list.
     */
    private List<Button> printBtn;

    private OnItemClickListener onItemClickListener;
    private OnResetClickListener onResetClickListener;
    private OnUpdateMarkingClickListener updateMarkingClickListener;

    public ProcessThirdMealAdapter(Context context, List<ThirdProcessPrintData.ResultListBean> meals, List<Button> printBtn) {
        this.context = context;
        this.meals = meals;
        this.printBtn = printBtn;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_process_third_meal, viewGroup, false));
    }

    @SuppressLint({"SetTextI18n", "WrongConstant"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The listeners below capture this meal and the bind-time position, so they report the
        // position the row had when it was last bound.
        ThirdProcessPrintData.ResultListBean meal = meals.get(position);
        holder.tvName.setText(meal.getName());
        // Count and unit are joined with no space; changeDefaultStr formats the count first.
        holder.tvCount.setText(NumberUtil.changeDefaultStr(meal.getCount()) + meal.getUnit());
        // Shows the item count in brackets: three items give "(3)", and a null or empty list gives
        // "(0)".
        holder.tvItemCount.setText("(" + (CollectionUtil.isEmpty(meal.getRelations()) ? 0 : meal.getRelations().size()) + ")");
        // 跳转详情
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                // 只有未完成才允许点击查看详情
                ProductionProductProcessStatusEnum status = ProductionProductProcessStatusEnum.convert(meal.getStatus());
                if (ProductionProductProcessStatusEnum.UNFINISHED == status) {
                    onItemClickListener.onItemClick(position, meal);
                }
            }
        });
        // 重置
        holder.rlReset.setOnClickListener(view -> {
            // changeColor hides this control while the dish is unfinished, so it can only be
            // tapped on other statuses.
            if (onResetClickListener != null) {
                onResetClickListener.onItemClick(position, meal);
            }
        });
        // 是否展开
        holder.cbOpenItem.setChecked(meal.isOpen());
        // 展开按钮
        holder.llItem.setVisibility(meal.isOpen() ? View.VISIBLE : View.GONE);
        // The nested grid is built only for an expanded row that has items; the grid of the dish
        // this holder showed before is dropped first.
        holder.recyclerView.setAdapter(null);
        // Because the grid was cleared above, a collapsed dish or a dish with no items leaves the
        // nested list empty.
        if (meal.isOpen()) {
            if (CollectionUtil.isNotEmpty(meal.getRelations())) {
                initAdapter(holder, meal);
            }
        }
        // 点击打开
        holder.cbOpenItem.setOnClickListener(view -> {
            // The checkbox has already toggled when the click arrives, so its new state is copied
            // into the meal's open flag, which the next bind reads back.
            boolean checked = holder.cbOpenItem.isChecked();
            meal.setOpen(checked);
            holder.llItem.setVisibility(checked ? View.VISIBLE : View.GONE);
            // Expanding builds the grid directly on this holder without a rebind; collapsing
            // rebinds every row, and that rebind also clears this row's grid.
            if (checked) {
                if (CollectionUtil.isNotEmpty(meal.getRelations())) {
                    initAdapter(holder, meal);
                }
            } else {
                notifyDataSetChanged();
            }
        });
        // 全选
        holder.cbAll.setOnClickListener(view -> {
            // Every item of the dish gets the box's new state, and the row is then rebound so the
            // nested grid and the select-all box are redrawn from the beans.
            boolean checked = holder.cbAll.isChecked();
            // A dish without an item list has nothing to tick.
            if (meal.getRelations() != null) {
                for (ThirdProcessPrintData.ResultListBean.PrintItemBean relation : meal.getRelations()) {
                    relation.setCheck(checked);
                }
            }
            notifyItemChanged(position);
        });
        // Select-all shows ticked only when every item is ticked: 3 of 4 ticked leaves it clear, a
        // null list leaves it clear, and an empty list counts as all ticked because 0 equals 0.
        List<ThirdProcessPrintData.ResultListBean.PrintItemBean> checkStuList = getCheckStuList(meal);
        holder.cbAll.setChecked(meal.getRelations() != null && checkStuList.size() == meal.getRelations().size());
        holder.btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ticks are read again at click time, because the nested checkboxes change them
                // after this bind.
                List<ThirdProcessPrintData.ResultListBean.PrintItemBean> checkStuList = getCheckStuList(meal);
                if (CollectionUtil.isEmpty(checkStuList)) {
                    ToastUtils.show(context, "请选择需要打印的选项");
                    return;
                }
                // One label is built for each order of each ticked item, or a single label for an
                // item without orders, so an item with 2 orders plus an item with none give 3
                // labels.
                List<List<LabelContentBean>> labels = buildLabelContents(meal, checkStuList);
                boolean success = PrinterHelper.getInstance(context).printLabels(context, labels);
                if (success) {
                    ToastUtils.show(context, "打印成功");
                    // 更新菜品打印标志
                    if (packageFrameType == 0) {
                        updateIsMarking(position, meal, true);
                    }
                } else {
                    ToastUtils.show(context, "打印失败");
                }
            }
        });

        // The loop walks backwards so removals do not shift indexes still to be visited. A match
        // is by identity: either this recycled button, or a button already tagged with this same
        // meal object.
        if (packageFrameType == 1) {
            for (int i = printBtn.size() - 1; i >= 0; i--) {
                if (printBtn.get(i) == holder.btnPrint || printBtn.get(i).getTag() == meal) {
                    printBtn.remove(i);
                }
            }
            holder.btnPrint.setTag(meal);
            printBtn.add(holder.btnPrint);
        } else {
            printBtn.clear();
        }
        // 判断打印状态，打印完成就 未完成 -> 已完成
        meal.setStatus(judgeStatus(meal));
        changeColor(meal, holder);
    }

    /**
     * Returns 1 when the finished count equals the ordered count, or when no item is left
     * unprinted, which includes a null or empty item list; otherwise it returns 0. With count 10
     * and finish 6, items [printed, not printed] give 0, while [printed, printed] give 1.
     */
    private int judgeStatus(ThirdProcessPrintData.ResultListBean meal) {
        if (meal.getFinishCount() == meal.getCount()) {
            return 1;
        }

        if (CollectionUtil.isNotEmpty(meal.getRelations())) {
            for (ThirdProcessPrintData.ResultListBean.PrintItemBean relation : meal.getRelations()) {
                if (!relation.isPrint()) {
                    return 0;
                }
            }
        }

        return 1;
    }

    /**
     * Forwards to the marking listener; nothing happens if none is set.
     */
    private void updateIsMarking(int position, ThirdProcessPrintData.ResultListBean meal, boolean isMarking) {
        if (updateMarkingClickListener != null) {
            updateMarkingClickListener.onUpdateClick(position, meal, isMarking);
        }

    }

    /**
     * 构建标签内容
     */
    private List<List<LabelContentBean>> buildLabelContents(ThirdProcessPrintData.ResultListBean meal
            , List<ThirdProcessPrintData.ResultListBean.PrintItemBean> checkRelations) {

        // Labels keep the order of the ticked items, and within one item the order of its orders.
        List<List<LabelContentBean>> labels = new ArrayList<>();
        for (int i = 0; i < checkRelations.size(); i++) {
            ThirdProcessPrintData.ResultListBean.PrintItemBean relation = checkRelations.get(i);
            if (CollectionUtil.isNotEmpty(relation.getOrders())) {
                for (ThirdProcessPrintData.ResultListBean.PrintItemBean.OrderBean order : relation.getOrders()) {
                    List<LabelContentBean> labelBuild = buildLabelContent(meal, relation, i, order);
                    labels.add(labelBuild);
                }
            } else {
                List<LabelContentBean> labelBuild = buildLabelContent(meal, relation, i, null);
                labels.add(labelBuild);
            }
        }

        return labels;

    }

    /**
     * 构建打印内容
     */
    private List<LabelContentBean> buildLabelContent(ThirdProcessPrintData.ResultListBean meal
            , ThirdProcessPrintData.ResultListBean.PrintItemBean relation
            , int serial
            , ThirdProcessPrintData.ResultListBean.PrintItemBean.OrderBean order) {
        // Label fields are printed in the order they are added here. Mode 0 adds student name,
        // serial, meal name and allergy remark. Mode 1 adds the share, frame number and frame
        // contents fields. Any other value adds neither.
        List<LabelContentBean> labelBuild = new ArrayList<>();
        // School and grade-class fields head every label, and hypersensitive-source, company,
        // produce-date and hint fields appear in every mode. Counted up, mode 0 gives 10 fields
        // with an order and 9 without, and mode 1 gives 9.
        labelBuild.add(LabelContentBuildService.buildSchoolContent(meal, relation));
        labelBuild.add(LabelContentBuildService.buildGradeClassContent(meal, relation));
        if (packageFrameType == 1) {
            labelBuild.add(LabelContentBuildService.buildShareContent(meal, relation));
            // The basket number is the item's place in the dish's full list, not its place among
            // ticked items: ticking the items at positions 0 and 2 passes 0 and 2. indexOf
            // compares with equals and returns the first match.
            labelBuild.add(LabelContentBuildService.buildBasketSerialContent(meal, relation, meal.getRelations().indexOf(relation)));
            labelBuild.add(LabelContentBuildService.buildFrameNameContent(meal, relation));
        }
        if (packageFrameType == 0) {
            labelBuild.add(LabelContentBuildService.buildStuNameContent(meal, relation));
        }
        if (packageFrameType == 0) {
            labelBuild.add(LabelContentBuildService.buildSerialContent(meal, relation));
        }
        if (packageFrameType == 0) {
            labelBuild.add(LabelContentBuildService.buildMealNameContent(meal, relation));
        }
        labelBuild.add(LabelContentBuildService.buildHypersensitiveSourceContent(meal, relation));
        // order is null when the item has no orders, and then there is no remark to print.
        if (packageFrameType == 0 && order != null) {
            labelBuild.add(LabelContentBuildService.buildAllergyRemarkContent(meal, order));
        }
        labelBuild.add(LabelContentBuildService.buildCompanyContent(meal, relation));
        labelBuild.add(LabelContentBuildService.buildProduceDateContent(meal, relation));
        labelBuild.add(LabelContentBuildService.buildHintContent(meal, relation));
        return labelBuild;
    }

    /**
     * 获取选中的学生列表
     */
    private List<ThirdProcessPrintData.ResultListBean.PrintItemBean> getCheckStuList(ThirdProcessPrintData.ResultListBean meal) {
        // Collects ticked items into a new list in the dish's order. A null or empty item list
        // gives an empty result, never null.
        List<ThirdProcessPrintData.ResultListBean.PrintItemBean> resultList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(meal.getRelations())) {
            for (ThirdProcessPrintData.ResultListBean.PrintItemBean relation : meal.getRelations()) {
                if (relation.isCheck()) {
                    resultList.add(relation);
                }
            }
        }

        return resultList;
    }

    @SuppressLint("WrongConstant")
    private void initAdapter(ViewHolder holder, ThirdProcessPrintData.ResultListBean meal) {

        List<ThirdProcessPrintData.ResultListBean.PrintItemBean> stuList = meal.getRelations();
        // Two columns in mode 0, one in any other mode. A divider decoration is added on every
        // call. The grid adapter is given the dish's own list, so ticks made in it land on these
        // beans.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, packageFrameType == 0 ? 2 : 1));
        holder.recyclerView.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.HORIZONTAL, 0));
        ProcessThirdMealItemAdapter mealItemAdapter = new ProcessThirdMealItemAdapter(context, stuList);
        holder.recyclerView.setAdapter(mealItemAdapter);
    }

    @SuppressLint("ResourceAsColor")
    private void changeColor(ThirdProcessPrintData.ResultListBean meal, ViewHolder holder) {
        // UNFINISHED gets the light row, the filled print button and a hidden reset control. Every
        // other status gets the finished styling, with reset shown and the separator line hidden.
        ProductionProductProcessStatusEnum status = ProductionProductProcessStatusEnum.convert(meal.getStatus());
        if (ProductionProductProcessStatusEnum.UNFINISHED == status) {
            holder.itemView.setBackgroundResource(R.drawable.btn_middle_angle_pure_white_selector);
            holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.titleFontColor));
            holder.tvCount.setTextColor(ContextCompat.getColor(context, R.color.titleFontColor));
            holder.rlReset.setVisibility(View.GONE);
            holder.btnPrint.setBackgroundResource(R.drawable.btn_middle_third_process_color_selector);
            holder.btnPrint.setTextColor(ContextCompat.getColor(context, R.color.pureWhite));
            holder.cbOpenItem.setButtonDrawable(R.drawable.check_arrow_open_style);
            holder.tvLine.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("需打标");
            holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.subTitleFontColor));
        } else {
            holder.itemView.setBackgroundResource(R.drawable.btn_middle_angle_third_process_selector);
            holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.pureWhite));
            holder.tvCount.setTextColor(ContextCompat.getColor(context, R.color.pureWhite));
            holder.btnPrint.setBackgroundResource(R.drawable.btn_middle_third_process_color_on_selector);
            holder.btnPrint.setTextColor(ContextCompat.getColor(context, R.color.third_process_color));
            holder.rlReset.setVisibility(View.VISIBLE);
            holder.cbOpenItem.setButtonDrawable(R.drawable.check_arrow_open_on_style);
            holder.tvLine.setVisibility(View.GONE);
            holder.tvStatus.setText("已完成");
            holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.third_process_color_on));
        }

    }


    @Override
    public int getItemCount() {
        return meals.size();
    }

    /**
     * Rebinding the swiped row redraws it from its bean.
     */
    public void onItemSwiped(int position) {
        notifyItemChanged(position);
    }

    /**
     * Views are looked up once per inflated row and reused on every later bind of this holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvCount;
        RelativeLayout rlReset;
        RecyclerView recyclerView;
        CheckBox cbOpenItem;
        LinearLayout llItem;
        CheckBox cbAll;
        TextView tvFinishCount;
        TextView tvItemCount;
        Button btnPrint;
        TextView tvLine;
        TextView tvStatus;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCount = itemView.findViewById(R.id.tv_count);
            rlReset = itemView.findViewById(R.id.rl_reset);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            cbOpenItem = itemView.findViewById(R.id.cb_open_item);
            llItem = itemView.findViewById(R.id.ll_item);
            cbAll = itemView.findViewById(R.id.cb_all);
            tvFinishCount = itemView.findViewById(R.id.tv_finish_count);
            tvItemCount = itemView.findViewById(R.id.tv_item_count);
            btnPrint = itemView.findViewById(R.id.btn_print);
            tvLine = itemView.findViewById(R.id.tv_line);
            tvStatus = itemView.findViewById(R.id.tv_status);

        }
    }

    public interface OnItemClickListener {

        void onItemClick(int position, ThirdProcessPrintData.ResultListBean meal);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.onItemClickListener = l;
    }

    /**
     * Receives the bind-time position, boxed as an Integer.
     */
    public interface OnResetClickListener {

        void onItemClick(Integer position, ThirdProcessPrintData.ResultListBean meal);

    }

    public OnResetClickListener getOnResetClickListener() {
        return onResetClickListener;
    }

    public void setOnResetClickListener(OnResetClickListener l) {
        this.onResetClickListener = l;
    }

    /**
     * Takes effect only for rows bound afterwards, because the adapter is not notified here.
     */
    public void setPackageFrameType(int packageFrameType) {
        this.packageFrameType = packageFrameType;
    }

    public void setSchoolsName(String schoolsName) {
        this.schoolsName = schoolsName;
    }

    public void setGradeClassName(String gradeClassName) {
        this.gradeClassName = gradeClassName;
    }

    /**
     * Called only after a successful print in mode 0, and always with isMarking true.
     */
    public interface OnUpdateMarkingClickListener {

        void onUpdateClick(int position, ThirdProcessPrintData.ResultListBean meal, boolean isMarking);

    }

    public OnUpdateMarkingClickListener getUpdateMarkingClickListener() {
        return updateMarkingClickListener;
    }

    public void setUpdateMarkingClickListener(OnUpdateMarkingClickListener l) {
        this.updateMarkingClickListener = l;
    }
}
