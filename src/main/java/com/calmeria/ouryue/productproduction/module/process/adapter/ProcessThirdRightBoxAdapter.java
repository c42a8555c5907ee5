/*
 * Binds each product group to a row that shows the product name, the quantity still to pack, a
 * remark and a material list. The material list switches between total amounts (the All tab) and
 * amounts per unit (the Part tab). The status from ProductionProductProcessStatusEnum.convert
 * decides the row colours, whether a row tap is forwarded, and whether the minus/plus counters or
 * the reset button show. Quantity edits from minus, plus or confirm go through process, which
 * writes a positive value into the bean and then calls the process listener. The three listeners
 * are set through setters, and the click lambdas read them only when a tap happens.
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
 * Rows are rebuilt fully on every bind, so a recycled holder takes all its texts, colours,
 * visibility and click handlers from the item it is bound to.
 */
public class ProcessThirdRightBoxAdapter extends RecyclerView.Adapter<ProcessThirdRightBoxAdapter.ViewHolder> {

    /**
     * Used to inflate rows, resolve colours and close the soft keyboard after a confirm.
     */
    private Activity context;
    private OnItemClickListener onItemClickListener;
    private OnResetClickListener onResetClickListener;
    private OnProcessClickListener onProcessClickListener;
    /**
     * Held by reference, not copied, so bind positions index straight into the caller's list.
     */
    private List<ProductionProcessProductAppGroupBean> groups;

    public ProcessThirdRightBoxAdapter(Activity context, List<ProductionProcessProductAppGroupBean> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout params in the row XML take effect.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_process_third_right, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The lambdas below capture this position and this bean, so a row that moves without a
        // rebind still reports the position it was bound at.
        final ProductionProcessProductAppGroupBean productionProcessProductAppGroupBean = groups.get(position);
        holder.tvName.setText(productionProcessProductAppGroupBean.getProductName());
        // The quantity text from NumberUtil.changeDefaultStr, a space, the SKU unit and a fixed
        // suffix make up this label.
        holder.tvProductionQuantity.setText(NumberUtil.changeDefaultStr(productionProcessProductAppGroupBean.getProductionQuantity()) + " "
                + productionProcessProductAppGroupBean.getSkuUnit() + "需包装");
        StringBuffer skusTemStringBuffer = new StringBuffer();
        if (CollectionUtil.isNotEmpty(productionProcessProductAppGroupBean.getMaterialSkus())) {

            for (int i = 0; i < productionProcessProductAppGroupBean.getMaterialSkus().size(); i++) {
                ProductionProcessProductAppGroupBean.MaterialSkusBean productionProcessMaterialSkuAppGroupBean = productionProcessProductAppGroupBean.getMaterialSkus().get(i);
                skusTemStringBuffer.append(i + 1).append(".").append(productionProcessMaterialSkuAppGroupBean.getMaterialProductName())
                        .append(productionProcessMaterialSkuAppGroupBean.getMaterialQuantity()).append(productionProcessMaterialSkuAppGroupBean.getMaterialSkuUnit());
                if (i != productionProcessProductAppGroupBean.getMaterialSkus().size() - 1) {
                    skusTemStringBuffer.append("\n");
                }
            }
        }
        holder.tvRemark.setText(productionProcessProductAppGroupBean.getRemark());
        // A row tap is forwarded only when the status converts to UNFINISHED, so taps on any other
        // status are dropped even when a listener is set.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                ProductionProductProcessStatusEnum productionProductProcessStatusEnum = ProductionProductProcessStatusEnum.convert(productionProcessProductAppGroupBean.getProcessStatusId());
                if (ProductionProductProcessStatusEnum.UNFINISHED == productionProductProcessStatusEnum) {
                    onItemClickListener.onItemClick(position, productionProcessProductAppGroupBean);
                }
            }
        });
        // Reset is forwarded whatever the status, but changeColor hides the reset button on
        // UNFINISHED rows, so in practice it fires only for the other statuses.
        holder.rlReset.setOnClickListener(v -> {
            if (onResetClickListener != null) {
                onResetClickListener.onItemClick(position, productionProcessProductAppGroupBean);
            }
        });
        // The callOnClick on the All tab further down sets this text again, so the row always
        // starts on the totals view.
        holder.tvContent.setText(getAllContent(productionProcessProductAppGroupBean));
        holder.tvUnit.setText(productionProcessProductAppGroupBean.getSkuUnit());

        // All tab: All gets the selected look, Part gets the grey unselected look, and the content
        // switches to totals. On FINISHED rows, Part then takes white text on the coloured
        // drawable so it matches the coloured row instead of looking grey.
        holder.tvAllContent.setOnClickListener(v -> {
            holder.tvAllContent.setBackgroundResource(R.drawable.rect_rounded_left_third_arc);
            holder.tvAllContent.setTextColor(ContextCompat.getColor(context, R.color.third_process_color));
            holder.tvPartContent.setBackgroundResource(R.drawable.rect_rounded_right_arc);
            holder.tvPartContent.setTextColor(ContextCompat.getColor(context, R.color.subTitleFontColor));
            holder.tvContent.setText(getAllContent(productionProcessProductAppGroupBean));

            ProductionProductProcessStatusEnum productionProductProcessStatusEnum = ProductionProductProcessStatusEnum.convert(productionProcessProductAppGroupBean.getProcessStatusId());
            if(ProductionProductProcessStatusEnum.FINISHED == productionProductProcessStatusEnum){
                holder.tvPartContent.setBackgroundResource(R.drawable.rect_rounded_right_third_color_arc);
                holder.tvPartContent.setTextColor(ContextCompat.getColor(context, R.color.pureWhite));
            }
        });

        // Part tab: this mirrors the All tab but shows amounts per unit from getPartContent, and
        // on FINISHED rows it gives the All tab the white-on-colour look.
        holder.tvPartContent.setOnClickListener(v -> {
            holder.tvPartContent.setBackgroundResource(R.drawable.rect_rounded_right_third_arc);
            holder.tvPartContent.setTextColor(ContextCompat.getColor(context, R.color.third_process_color));
            holder.tvAllContent.setBackgroundResource(R.drawable.rect_rounded_left_arc);
            holder.tvAllContent.setTextColor(ContextCompat.getColor(context, R.color.subTitleFontColor));

            holder.tvContent.setText(getPartContent(productionProcessProductAppGroupBean));

            ProductionProductProcessStatusEnum productionProductProcessStatusEnum = ProductionProductProcessStatusEnum.convert(productionProcessProductAppGroupBean.getProcessStatusId());
            if(ProductionProductProcessStatusEnum.FINISHED == productionProductProcessStatusEnum){
                holder.tvAllContent.setBackgroundResource(R.drawable.rect_rounded_left_third_color);
                holder.tvAllContent.setTextColor(ContextCompat.getColor(context, R.color.pureWhite));
            }
        });
        // Both tabs are styled as a tap on All leaves them, so a recycled row keeps no other row's
        // tab.
        holder.tvAllContent.callOnClick();

        // The field starts at the bean's processed quantity after NumberUtil.changeDefaultZero, so
        // editing begins from the stored value.
        holder.etQuantity.setText(NumberUtil.changeDefaultZero(productionProcessProductAppGroupBean.getProcessedQuantity()).toString());
        // Minus: an empty field becomes "0", then one is subtracted. For example, "3" becomes "2",
        // is written back, and process fires the listener. "0" would give -1, so a toast appears
        // and nothing changes. "1" becomes "0", but process fires nothing for zero, so the bean
        // keeps its old quantity. Text that does not parse throws, and the field is left as it
        // was.
        holder.rlSub.setOnClickListener(v -> {
            holder.rlSub.requestFocus();
            BigDecimal temp = BigDecimal.ZERO;
            try {
                if (StringUtils.isEmpty(holder.etQuantity.getText().toString())) {
                    holder.etQuantity.setText("0");
                }
                temp = NumberUtil.subtract(new BigDecimal(holder.etQuantity.getText().toString()), BigDecimal.ONE);
                if (NumberUtil.isLtZero(temp)) {
                    ToastUtils.show("数量不能小于零");
                    return;
                }

                holder.etQuantity.setText(NumberUtil.changeDefaultStr(temp));
                process(position, holder, productionProcessProductAppGroupBean);
            } catch (Exception e) {
            }

        });
        // Plus: an empty field becomes "0" and then "1"; "2" becomes "3". Each result is at least
        // 1 when the start was not negative, so process usually fires. Unparsable text throws, and
        // nothing changes.
        holder.rlAdd.setOnClickListener(v -> {
            holder.rlAdd.requestFocus();
            BigDecimal temp = BigDecimal.ZERO;
            try {
                if (StringUtils.isEmpty(holder.etQuantity.getText().toString())) {
                    holder.etQuantity.setText("0");
                }
                temp = new BigDecimal(holder.etQuantity.getText().toString());
                holder.etQuantity.setText(NumberUtil.changeDefaultStr(NumberUtil.add(temp, BigDecimal.ONE)));
                process(position, holder, productionProcessProductAppGroupBean);
            } catch (Exception e) {
            }
        });
        // The confirm button appears when the field gains focus or is tapped, and it is hidden
        // again after a confirm or by the next bind.
        holder.btnConfirm.setVisibility(View.GONE);
        // Gaining focus only shows the button; losing focus does not hide it.
        holder.etQuantity.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                holder.btnConfirm.setVisibility(View.VISIBLE);
            }
        });
        holder.etQuantity.setOnClickListener(v -> {
            holder.btnConfirm.setVisibility(View.VISIBLE);
        });
        // Confirm stores the parsed value in the bean before calling process. So a confirmed "0"
        // or a negative value is saved in the bean, but it reaches no listener, because process
        // fires only above zero.
        holder.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigDecimal temp = BigDecimal.ZERO;
                // An empty field is first turned into "0", and text that does not parse as a
                // decimal, e.g. a lone "." or "-", counts as 0 too, as in process.
                if (StringUtils.isEmpty(holder.etQuantity.getText().toString())) {
                    holder.etQuantity.setText("0");
                }
                try {
                    temp = new BigDecimal(holder.etQuantity.getText().toString());
                } catch (NumberFormatException e) {
                }
                productionProcessProductAppGroupBean.setProcessedQuantity(temp);
                process(position, holder, productionProcessProductAppGroupBean);
                holder.btnConfirm.setVisibility(View.GONE);
                SystemUtil.closeSoftInput(context);
            }
        });

        // This runs last so the status styling sets the final row look after the tab styling from
        // callOnClick.
        changeColor(productionProcessProductAppGroupBean, holder);
    }

    /**
     * An empty or unparsable field counts as 0, and parse errors are only logged. The bean is
     * updated and the listener called only when the value is above zero and a listener is set, so
     * the listener always sees the new quantity already stored in the bean.
     */
    private void process(int position, ViewHolder holder, ProductionProcessProductAppGroupBean productionProcessProductAppGroupBean) {
        BigDecimal temp = BigDecimal.ZERO;
        try {
            if (StringUtils.isNotEmpty(holder.etQuantity.getText().toString()))
                temp = new BigDecimal(holder.etQuantity.getText().toString());
        } catch (Exception e) {
            Log.i(getClass().getName(), "process: ." + e.getMessage());
        }
        if (NumberUtil.isGtZero(temp)) {
            if (onProcessClickListener != null) {
                productionProcessProductAppGroupBean.setProcessedQuantity(temp);
                onProcessClickListener.onItemClick(position, productionProcessProductAppGroupBean);
            }
        }
    }

    /**
     * Receives row taps, only for rows whose status converts to UNFINISHED, with the bound
     * position and bean.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, ProductionProcessProductAppGroupBean object);
    }

    /**
     * Receives taps on the reset button, which changeColor shows only for rows that are not
     * UNFINISHED.
     */
    public interface OnResetClickListener {
        void onItemClick(int position, ProductionProcessProductAppGroupBean object);
    }

    /**
     * Called from process once the bean holds a new processed quantity greater than zero.
     */
    public interface OnProcessClickListener {
        void onItemClick(int position, ProductionProcessProductAppGroupBean object);
    }


    /**
     * The count is read live from the list, so the list must not be null and must stay in step
     * with what the adapter has been told.
     */
    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * Looks up each row view once per inflated row, so binding does not search the view tree
     * again.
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
     * Builds lines such as "1.name : x unit", where x is NumberUtil.divide applied to the material
     * quantity and that material's production quantity. Lines are joined with newlines and have no
     * trailing newline. The result is the empty string when CollectionUtil.isNotEmpty rejects the
     * material list.
     */
    private String  getPartContent(ProductionProcessProductAppGroupBean productAppGroupBean){
        StringBuffer skusTemStringBuffer = new StringBuffer();
        if (CollectionUtil.isNotEmpty(productAppGroupBean.getMaterialSkus())) {
            for (int i = 0; i < productAppGroupBean.getMaterialSkus().size(); i++) {
                ProductionProcessProductAppGroupBean.MaterialSkusBean productionProcessMaterialSkuAppGroupBean = productAppGroupBean.getMaterialSkus().get(i);
                skusTemStringBuffer.append(i + 1).append(".").append(productionProcessMaterialSkuAppGroupBean.getMaterialProductName())
                        .append(" : ").append(NumberUtil.divide(productionProcessMaterialSkuAppGroupBean.getMaterialQuantity(),productionProcessMaterialSkuAppGroupBean.getProductionQuantity()))
                        .append(productionProcessMaterialSkuAppGroupBean.getMaterialSkuUnit());
                if (i != productAppGroupBean.getMaterialSkus().size() - 1) {
                    skusTemStringBuffer.append("\n");
                }
            }
        }

        return skusTemStringBuffer.toString();
    }

    /**
     * Same layout as getPartContent but with the raw material quantity. For example, two materials
     * give "1.Flour : 5kg\n2.Sugar : 2kg".
     */
    private  String getAllContent(ProductionProcessProductAppGroupBean productAppGroupBean){
        StringBuffer skusTemStringBuffer = new StringBuffer();
        if (CollectionUtil.isNotEmpty(productAppGroupBean.getMaterialSkus())) {
            for (int i = 0; i < productAppGroupBean.getMaterialSkus().size(); i++) {
                ProductionProcessProductAppGroupBean.MaterialSkusBean productionProcessMaterialSkuAppGroupBean = productAppGroupBean.getMaterialSkus().get(i);
                skusTemStringBuffer.append(i + 1).append(".").append(productionProcessMaterialSkuAppGroupBean.getMaterialProductName())
                        .append(" : ").append(productionProcessMaterialSkuAppGroupBean.getMaterialQuantity())
                        .append(productionProcessMaterialSkuAppGroupBean.getMaterialSkuUnit());
                if (i != productAppGroupBean.getMaterialSkus().size() - 1) {
                    skusTemStringBuffer.append("\n");
                }
            }
        }

        return skusTemStringBuffer.toString();
    }

    /**
     * UNFINISHED rows get a white background with title and grey text, visible counters and
     * quantity block, and hidden reset and completed status. Every other status, including one
     * convert does not map, gets the coloured background, white text, reset and completed status
     * shown, and counters hidden. Both branches set the same views, so a recycled row keeps
     * nothing from its previous item.
     */
    private void changeColor(ProductionProcessProductAppGroupBean productionProcessProductTypeAppGroupBean, ViewHolder viewHolder) {
        ProductionProductProcessStatusEnum productionProductProcessStatusEnum = ProductionProductProcessStatusEnum.convert(productionProcessProductTypeAppGroupBean.getProcessStatusId());
        if (ProductionProductProcessStatusEnum.UNFINISHED == productionProductProcessStatusEnum) {
            viewHolder.itemView.setBackgroundResource(R.drawable.btn_middle_angle_pure_white_selector);
            viewHolder.tvName.setTextColor(ContextCompat.getColor(context, R.color.titleFontColor));
            viewHolder.tvProductionQuantity.setTextColor(ContextCompat.getColor(context, R.color.subTitleFontColor));
            viewHolder.tvRemark.setTextColor(ContextCompat.getColor(context, R.color.subTitleFontColor));
            viewHolder.tvZysx.setTextColor(ContextCompat.getColor(context, R.color.subTitleFontColor));
            viewHolder.rlReset.setVisibility(View.GONE);
            viewHolder.tvCompletedStatus.setVisibility(View.GONE);
            viewHolder.rlSub.setVisibility(View.VISIBLE);
            viewHolder.rlAdd.setVisibility(View.VISIBLE);
            viewHolder.tvUnit.setTextColor(ContextCompat.getColor(context, R.color.subTitleFontColor));
            viewHolder.llProductionQuantity.setVisibility(View.VISIBLE);
            viewHolder.tvContent.setTextColor(ContextCompat.getColor(context, R.color.subTitleFontColor));

        } else {
            viewHolder.itemView.setBackgroundResource(R.drawable.btn_middle_angle_third_process_selector);
            viewHolder.tvName.setTextColor(ContextCompat.getColor(context, R.color.pureWhite));
            viewHolder.tvProductionQuantity.setTextColor(ContextCompat.getColor(context, R.color.pureWhite));
            viewHolder.tvRemark.setTextColor(ContextCompat.getColor(context, R.color.pureWhite));
            viewHolder.tvRemark.setTextColor(ContextCompat.getColor(context, R.color.pureWhite));
            viewHolder.tvZysx.setTextColor(ContextCompat.getColor(context, R.color.pureWhite));
            viewHolder.rlReset.setVisibility(View.VISIBLE);
            viewHolder.tvCompletedStatus.setVisibility(View.VISIBLE);
            viewHolder.rlSub.setVisibility(View.GONE);
            viewHolder.rlAdd.setVisibility(View.GONE);
            viewHolder.tvUnit.setTextColor(ContextCompat.getColor(context, R.color.pureWhite));
            viewHolder.llProductionQuantity.setVisibility(View.GONE);
            viewHolder.tvContent.setTextColor(ContextCompat.getColor(context, R.color.pureWhite));
        }
        // Only FINISHED, not the other non-UNFINISHED statuses, gets the coloured Part tab. This
        // repeats what the All tab tap did during bind.
        if(ProductionProductProcessStatusEnum.FINISHED == productionProductProcessStatusEnum){
            viewHolder.tvPartContent.setBackgroundResource(R.drawable.rect_rounded_right_third_color_arc);
            viewHolder.tvPartContent.setTextColor(ContextCompat.getColor(context, R.color.pureWhite));
        }
    }

    /**
     * Returns the listener for row taps, or null when none is set.
     */
    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Can be set or replaced at any time, since row taps read the field when they happen; null
     * turns row taps off.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns the reset listener, or null when none is set.
     */
    public OnResetClickListener getOnResetClickListener() {
        return onResetClickListener;
    }

    /**
     * Read when reset is tapped; null makes the reset button do nothing.
     */
    public void setOnResetClickListener(OnResetClickListener onResetClickListener) {
        this.onResetClickListener = onResetClickListener;
    }

    /**
     * Returns the listener that process calls, or null when none is set.
     */
    public OnProcessClickListener getOnProcessClickListener() {
        return onProcessClickListener;
    }

    /**
     * Read inside process; with null, quantity edits from minus and plus no longer reach the bean,
     * though confirm still stores its value there.
     */
    public void setOnProcessClickListener(OnProcessClickListener onProcessClickListener) {
        this.onProcessClickListener = onProcessClickListener;
    }
}
