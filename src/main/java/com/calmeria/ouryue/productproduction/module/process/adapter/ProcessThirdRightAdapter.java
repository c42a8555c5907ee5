/*
 * Binds a list of processing groups to RecyclerView rows, each showing a product, its materials
 * and an editable processed quantity. onBindViewHolder fills a row, wires its click handlers and
 * ends with changeColor, which restyles the row and toggles its controls by the group's process
 * status. The minus, plus and confirm controls pass the edited quantity through process(), which
 * stores it on the group and reports it to the OnProcessClickListener. Row taps and the reset
 * button go to their own listeners. Two tabs switch the material text between totals from
 * getAllContent and per-unit amounts from getPartContent.
 */
package com.calmeria.ouryue.productproduction.module.process.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.ouryue.commonlibrary.utils.CollectionUtil;
import com.calmeria.ouryue.commonlibrary.utils.NumberUtil;
import com.calmeria.ouryue.commonlibrary.utils.StringUtils;
import com.calmeria.ouryue.commonlibrary.utils.SystemUtil;
import com.calmeria.ouryue.productproduction.R;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionProcessProductAppGroupBean;
import com.calmeria.ouryue.productproduction.module.process.enumeration.ProductionProductProcessStatusEnum;
import com.calmeria.ouryue.commonlibrary.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 *
 * 加工右手列表Adapter
 *
 */
public class ProcessThirdRightAdapter extends RecyclerView.Adapter<ProcessThirdRightAdapter.ViewHolder> {

    /**
     * Used to inflate rows, resolve colors and close the soft keyboard on confirm.
     */
    private Activity context;
    /**
     * The caller's list, kept by reference: binding and getItemCount read it directly, so changes
     * to it appear once the adapter is notified.
     */
    private List<ProductionProcessProductAppGroupBean> groups;
    /**
     * Fired only for rows whose status is UNFINISHED; while null, row taps do nothing.
     */
    private OnItemClickListener onItemClickListener;// 详情事件
    /**
     * While null the reset button does nothing; changeColor shows that button only on rows that
     * are not UNFINISHED.
     */
    private OnResetClickListener onResetClickListener;// 重置点击事件
    /**
     * Checked in process(); while null, plus and minus still change the field but never write the
     * group, and only confirm stores the quantity.
     */
    private OnProcessClickListener onProcessClickListener;// 加工点击事件

    /**
     * Stores both references as given, with no copy of the list and no null check.
     */
    public ProcessThirdRightAdapter(Activity context,
                                    List<ProductionProcessProductAppGroupBean> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_process_third_right, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Every listener below reports this bind-time position together with this group.
        final ProductionProcessProductAppGroupBean group = groups.get(position);
        holder.tvName.setText(group.getProductName());
        // Shows the quantity text from NumberUtil.changeDefaultStr, then a space, then the unit
        // and the 需包装 suffix.
        holder.tvProductionQuantity.setText(NumberUtil.changeDefaultStr(group.getProductionQuantity()) + ' ' + group.getSkuUnit() + "需包装");
        StringBuffer contentBuffer = new StringBuffer();
        if (CollectionUtil.isNotEmpty(group.getMaterialSkus())) {
            for (int i = 0; i < group.getMaterialSkus().size(); i++) {
                ProductionProcessProductAppGroupBean.MaterialSkusBean bean = group.getMaterialSkus().get(i);
                contentBuffer.append(i + 1).append(".").append(bean.getMaterialProductName()).append(bean.getMaterialQuantity()).append(bean.getMaterialSkuUnit());
                if (i != group.getMaterialSkus().size() - 1) {
                    contentBuffer.append("\n");
                }
            }
        }

        holder.tvRemark.setText(group.getRemark());

        // 本条条目点击事件，查看详情事件
        holder.itemView.setOnClickListener(v -> {
            // Only UNFINISHED groups open details; taps on rows in any other status are ignored.
            if (onItemClickListener != null) {
                ProductionProductProcessStatusEnum productProcessStatusEnum = ProductionProductProcessStatusEnum.convert(group.getProcessStatusId());
                if (ProductionProductProcessStatusEnum.UNFINISHED == productProcessStatusEnum) {
                    onItemClickListener.onItemClick(position, group);
                }
            }
        });

        // 重置点击事件
        holder.rlReset.setOnClickListener(v -> {
            // Passes the bound position and group; the adapter itself changes neither the row nor
            // the group on reset.
            if (onResetClickListener != null) {
                onResetClickListener.onItemClick(position, group);
            }
        });

        // Sets the totals text once; callOnClick below sets it again along with the tab styles.
        holder.tvContent.setText(getAllContent(group));
        holder.tvUnit.setText(group.getSkuUnit());

        // 全部内容点击事件
        holder.tvAllContent.setOnClickListener(view -> {
            // Marks the totals tab active and the per-unit tab inactive before showing totals.
            holder.tvAllContent.setBackgroundResource(R.drawable.rect_rounded_left_third_arc);
            holder.tvAllContent.setTextColor(ContextCompat.getColor(context, R.color.third_process_color));

            holder.tvPartContent.setBackgroundResource(R.drawable.rect_rounded_right_arc);
            holder.tvPartContent.setTextColor(ContextCompat.getColor(context, R.color.subTitleFontColor));

            holder.tvContent.setText(getAllContent(group));

            ProductionProductProcessStatusEnum productProcessStatusEnum = ProductionProductProcessStatusEnum.convert(group.getProcessStatusId());
            // On a FINISHED row the inactive per-unit tab gets the filled drawable and white text
            // instead of the grey set above, matching the white text changeColor uses there.
            if (ProductionProductProcessStatusEnum.FINISHED == productProcessStatusEnum) {
                holder.tvPartContent.setBackgroundResource(R.drawable.rect_rounded_right_third_color_arc);
                holder.tvPartContent.setTextColor(ContextCompat.getColor(context, R.color.pureWhite));
            }
        });


        // 部分显示比例
        holder.tvPartContent.setOnClickListener(view -> {
            // Mirror of the totals tab: per-unit becomes active and totals inactive.
            holder.tvPartContent.setBackgroundResource(R.drawable.rect_rounded_right_third_arc);
            holder.tvPartContent.setTextColor(ContextCompat.getColor(context, R.color.third_process_color));

            holder.tvAllContent.setBackgroundResource(R.drawable.rect_rounded_left_arc);
            holder.tvAllContent.setTextColor(ContextCompat.getColor(context, R.color.subTitleFontColor));

            // For example, a material with quantity 10 and production quantity 5 shows the result
            // of NumberUtil.divide(10, 5) before its unit.
            holder.tvContent.setText(getPartContent(group));

            ProductionProductProcessStatusEnum productProcessStatusEnum = ProductionProductProcessStatusEnum.convert(group.getProcessStatusId());
            // Same FINISHED rule as the totals tab, here filling the inactive left tab.
            if (ProductionProductProcessStatusEnum.FINISHED == productProcessStatusEnum) {
                holder.tvAllContent.setBackgroundResource(R.drawable.rect_rounded_left_third_color);
                holder.tvAllContent.setTextColor(ContextCompat.getColor(context, R.color.pureWhite));
            }
        });
        // Both tabs are styled as a tap on totals leaves them, so a recycled row keeps no other
        // row's tab.
        holder.tvAllContent.callOnClick();

        // 已加工数量
        holder.etQuantity.setText(NumberUtil.changeDefaultZero(group.getProcessedQuantity()).toString());


        // 减一
        holder.rlSub.setOnClickListener(view -> {
            holder.rlSub.requestFocus();
            BigDecimal value = BigDecimal.ZERO;
            try {
                // An empty field is treated as 0, so minus on an empty field computes -1, shows
                // the toast and leaves "0".
                if (StringUtils.isEmpty(holder.etQuantity.getText().toString())) {
                    holder.etQuantity.setText("0");
                }
                // Text BigDecimal rejects throws into the empty catch, leaving the field and the
                // group unchanged.
                value = NumberUtil.subtract(new BigDecimal(holder.etQuantity.getText().toString()), BigDecimal.ONE);
                // Below zero the field keeps its value and neither group nor listener is touched;
                // for example 3 becomes 2, but 0 stays 0.
                if (NumberUtil.isLtZero(value)) {
                    ToastUtils.show("数量不能小于零");
                    return;
                }
                holder.etQuantity.setText(NumberUtil.changeDefaultStr(value));
                // process() parses the text just written and reports it.
                process(position, holder, group);
            } catch (Exception e) {

            }
        });

        // 加一
        holder.rlAdd.setOnClickListener(view -> {
            holder.rlAdd.requestFocus();
            BigDecimal value = BigDecimal.ZERO;
            try {
                // Empty becomes 0, so plus on an empty field gives 1; unparsable text throws into
                // the empty catch and nothing changes.
                if (StringUtils.isEmpty(holder.etQuantity.getText().toString())) {
                    holder.etQuantity.setText("0");
                }
                value = new BigDecimal(holder.etQuantity.getText().toString());
                // No upper bound is checked.
                value = NumberUtil.add(value, BigDecimal.ONE);
                holder.etQuantity.setText(NumberUtil.changeDefaultStr(value));
                process(position, holder, group);
            } catch (Exception e) {

            }
        });

        // 输入框获取焦点事件
        holder.btnConfirm.setVisibility(View.GONE);
        holder.etQuantity.setOnFocusChangeListener((view, hasFocus) -> {
            // The confirm button appears when the field gains focus or is tapped, and is hidden
            // again by confirming or by the next bind.
            if (hasFocus) {
                holder.btnConfirm.setVisibility(View.VISIBLE);
            }
        });

        // 输入框点击事件
        holder.etQuantity.setOnClickListener(v -> holder.btnConfirm.setVisibility(View.VISIBLE));

        // Writes the parsed value to the group directly, so confirm stores the quantity even
        // without an OnProcessClickListener; process() then parses the field again and notifies.
        holder.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BigDecimal value = BigDecimal.ZERO;
                if (StringUtils.isEmpty(holder.etQuantity.getText().toString())) {
                    holder.etQuantity.setText("0");
                }
                // Text BigDecimal cannot parse, e.g. a lone "." or "-", stays 0 as in process().
                try {
                    value = new BigDecimal(holder.etQuantity.getText().toString());
                } catch (NumberFormatException e) {
                }
                group.setProcessedQuantity(value);
                process(position, holder, group);
                holder.btnConfirm.setVisibility(View.GONE);
                SystemUtil.closeSoftInput(context);
            }
        });

        // Runs last so the status styling overrides the tab colors callOnClick set above.
        changeColor(group, holder);
    }


    /**
     * Parses the field, falling back to 0 when it is empty or unparsable, and only when a process
     * listener is set stores the value on the group and reports it; for example "2.5" stores 2.5,
     * while "." logs and stores 0.
     */
    private void process(int position, ViewHolder holder, ProductionProcessProductAppGroupBean group) {
        BigDecimal value = BigDecimal.ZERO;
        try {
            if (StringUtils.isNotEmpty(holder.etQuantity.getText().toString())) {
                value = new BigDecimal(holder.etQuantity.getText().toString());
            }
        } catch (Exception e) {
            Log.i(this.getClass().getName(), "process: ." + e.getMessage());
        }

        if (onProcessClickListener != null) {
            group.setProcessedQuantity(value);
            onProcessClickListener.onItemClick(position, group);
        }
    }

    /**
     * Builds one numbered line per material from its name, " : ", its material quantity divided by
     * its production quantity through NumberUtil.divide, and its unit; lines are joined by
     * newlines with none after the last, and a null or empty material list gives an empty string.
     */
    private String getPartContent(ProductionProcessProductAppGroupBean group) {
        StringBuffer partContent = new StringBuffer();
        if (CollectionUtil.isNotEmpty(group.getMaterialSkus())) {
            for (int i = 0; i < group.getMaterialSkus().size(); i++) {
                ProductionProcessProductAppGroupBean.MaterialSkusBean bean = group.getMaterialSkus().get(i);
                partContent.append(i + 1).append(".").append(bean.getMaterialProductName()).append(" : ")
                        .append(NumberUtil.divide(bean.getMaterialQuantity(), bean.getProductionQuantity())).append(bean.getMaterialSkuUnit());

                if (i != group.getMaterialSkus().size() - 1) {
                    partContent.append("\n");
                }
            }

        }
        return partContent.toString();
    }

    /**
     * Same numbered layout as getPartContent but with each material's total quantity; for example,
     * two materials give "1.A : 10kg" and "2.B : 3m" on separate lines.
     */
    private String getAllContent(ProductionProcessProductAppGroupBean group) {
        StringBuffer allContent = new StringBuffer();

        if (CollectionUtil.isNotEmpty(group.getMaterialSkus())) {
            for (int i = 0; i < group.getMaterialSkus().size(); i++) {
                ProductionProcessProductAppGroupBean.MaterialSkusBean bean = group.getMaterialSkus().get(i);
                allContent.append(i + 1).append(".").append(bean.getMaterialProductName()).append(" : ").append(bean.getMaterialQuantity())
                        .append(bean.getMaterialSkuUnit());
                if (i != group.getMaterialSkus().size() - 1) {
                    allContent.append("\n");
                }
            }

        }

        return allContent.toString();
    }


    /**
     * 改变item和字体颜色
     */
    private void changeColor(ProductionProcessProductAppGroupBean itemBean, ViewHolder holder) {
        // Any status other than UNFINISHED, including FINISHED, takes the else branch.
        ProductionProductProcessStatusEnum productProcessStatusEnum = ProductionProductProcessStatusEnum.convert(itemBean.getProcessStatusId());
        //根据加工状态判断背景
        if (ProductionProductProcessStatusEnum.UNFINISHED == productProcessStatusEnum) {
            // Each view set in one branch is set the other way in the other branch, so a recycled
            // row keeps none of the previous group's styling or visibility.
            holder.itemView.setBackgroundResource(R.drawable.btn_middle_angle_pure_white_selector);
            holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.titleFontColor));
            holder.tvProductionQuantity.setTextColor(ContextCompat.getColor(context, R.color.subTitleFontColor));
            holder.tvRemark.setTextColor(ContextCompat.getColor(context, R.color.subTitleFontColor));
            holder.tvZysx.setTextColor(ContextCompat.getColor(context, R.color.subTitleFontColor));
            //隐藏还原按钮
            holder.rlReset.setVisibility(View.GONE);
            //隐藏已加工
            holder.tvCompletedStatus.setVisibility(View.GONE);
            // 显示加减按钮
            holder.rlSub.setVisibility(View.VISIBLE);
            holder.rlAdd.setVisibility(View.VISIBLE);
            // 设置文字颜色
            holder.tvUnit.setTextColor(ContextCompat.getColor(context, R.color.subTitleFontColor));
            // 显示待加工数量
            holder.llProductionQuantity.setVisibility(View.VISIBLE);

            holder.tvContent.setTextColor(ContextCompat.getColor(context, R.color.subTitleFontColor));
        } else {
            // Non-UNFINISHED rows get the process-colored background with white text, show reset
            // and the completed label, and hide plus, minus and the production quantity row.
            holder.itemView.setBackgroundResource(R.drawable.btn_middle_angle_third_process_selector);
            holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.pureWhite));
            holder.tvProductionQuantity.setTextColor(ContextCompat.getColor(context, R.color.pureWhite));
            holder.tvRemark.setTextColor(ContextCompat.getColor(context, R.color.pureWhite));
            holder.tvRemark.setTextColor(ContextCompat.getColor(context, R.color.pureWhite));
            holder.tvZysx.setTextColor(ContextCompat.getColor(context, R.color.pureWhite));
            //显示还原按钮
            holder.rlReset.setVisibility(View.VISIBLE);
            //显示已加工
            holder.tvCompletedStatus.setVisibility(View.VISIBLE);
            // 隐藏加减按钮
            holder.rlSub.setVisibility(View.GONE);
            holder.rlAdd.setVisibility(View.GONE);
            // 设置文字颜色

            holder.tvUnit.setTextColor(ContextCompat.getColor(context, R.color.pureWhite));
            // 隐藏待加工数量
            holder.llProductionQuantity.setVisibility(View.GONE);

            holder.tvContent.setTextColor(ContextCompat.getColor(context, R.color.pureWhite));

        }


        // Refills the per-unit tab for FINISHED rows after the branch above, repeating what
        // callOnClick on the totals tab already applied.
        if (ProductionProductProcessStatusEnum.FINISHED == productProcessStatusEnum) {
            holder.tvPartContent.setBackgroundResource(R.drawable.rect_rounded_right_third_color_arc);
            holder.tvPartContent.setTextColor(ContextCompat.getColor(context, R.color.pureWhite));
        }
    }


    @Override
    public int getItemCount() {
        // Reads the shared list's size on every call.
        return groups.size();
    }


    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Handlers read the listener fields only when tapped, so a listener set after rows are bound
     * takes effect without rebinding.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnResetClickListener getOnResetClickListener() {
        return onResetClickListener;
    }

    public void setOnResetClickListener(OnResetClickListener onResetClickListener) {
        this.onResetClickListener = onResetClickListener;
    }

    public OnProcessClickListener getOnProcessClickListener() {
        return onProcessClickListener;
    }

    public void setOnProcessClickListener(OnProcessClickListener onProcessClickListener) {
        this.onProcessClickListener = onProcessClickListener;
    }

    /**
     * Finds each row view once by id in the constructor, so binding does no lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvProductionQuantity;
        TextView tvRemark;
        TextView tvCompletedStatus;
        TextView tvZysx;
        RelativeLayout rlReset;
        TextView tvAllContent;
        TextView tvPartContent;
        TextView tvContent;
        TextView tvUnit;
        RelativeLayout rlSub;
        RelativeLayout rlAdd;
        EditText etQuantity;
        TextView tvYpr;
        LinearLayout llProductionQuantity;
        Button btnConfirm;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvProductionQuantity = view.findViewById(R.id.tv_production_quantity);
            tvRemark = view.findViewById(R.id.tv_remark);
            tvCompletedStatus = view.findViewById(R.id.tv_completed_status);
            tvZysx = view.findViewById(R.id.tv_zysx);
            rlReset = view.findViewById(R.id.rl_reset);
            tvAllContent = view.findViewById(R.id.tv_all_content);
            tvPartContent = view.findViewById(R.id.tv_part_content);
            tvContent = view.findViewById(R.id.tv_content);
            tvUnit = view.findViewById(R.id.tv_unit);
            rlSub = view.findViewById(R.id.rl_sub);
            rlAdd = view.findViewById(R.id.rl_add);
            etQuantity = view.findViewById(R.id.et_quantity);
            tvYpr = view.findViewById(R.id.tv_ypr);
            llProductionQuantity = view.findViewById(R.id.ll_production_quantity);
            btnConfirm = view.findViewById(R.id.btn_confirm);
        }

    }

    /**
     * Receives row taps, and only for UNFINISHED groups.
     */
    public interface OnItemClickListener {
        /**
         * 详情点击事件
         */
        void onItemClick(int position, ProductionProcessProductAppGroupBean bean);
    }


    /**
     * Called after plus, minus or confirm, with the group's processed quantity already set to the
     * parsed field value.
     */
    public interface OnProcessClickListener {
        /**
         * 加工点击事件
         */
        void onItemClick(int position, ProductionProcessProductAppGroupBean bean);
    }

    /**
     * Called from the reset button, which is visible only on rows that are not UNFINISHED.
     */
    public interface OnResetClickListener {
        /**
         * 重置点击事件
         */
        void onItemClick(int position, ProductionProcessProductAppGroupBean bean);
    }

}
