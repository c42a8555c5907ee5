/*
 * Shows one row per product group: name, quantity to cook, remark, a material list that can switch
 * between totals and amounts divided by the production quantity, and an editable processed
 * quantity with minus, plus and confirm controls. Minus, plus and confirm parse the text field and
 * pass through process, which stores the value in the group and reports it with the holder and
 * position to OnProcessClickListener when one is set. Row taps reach OnItemClickListener only for
 * unfinished groups, and the reset control calls OnResetClickListener. changeColor gives the row
 * its unfinished or completed look from the group's status.
 */
package com.calmeria.ouryue.productproduction.module.process.adapter;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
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

public class ProcessSecondRightAdapter extends RecyclerView.Adapter<ProcessSecondRightAdapter.ViewHolder> {
    /**
     * The groups list is kept as given, and positions captured while binding index into it.
     */
    private List<ProductionProcessProductAppGroupBean> groups;

    /**
     * Used to inflate rows, look up colors and close the soft keyboard after confirm.
     */
    private Activity context;

    private OnProcessClickListener onProcessClickListener;
    private OnItemClickListener onItemClickListener;
    private OnResetClickListener onResetClickListener;

    public ProcessSecondRightAdapter(Activity context, List<ProductionProcessProductAppGroupBean> groups) {
        this.context = context;
        this.groups = groups;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_process_second_right, parent, false));
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final ProductionProcessProductAppGroupBean group = groups.get(position);
        holder.tvName.setText(group.getProductName());
        // Joins the formatted production quantity, a space, the unit and a fixed label into one
        // line.
        holder.tvProductionQuantity.setText(NumberUtil.changeDefaultStr(group.getProductionQuantity())+" "+group.getSkuUnit()+"需烹饪");
        StringBuffer sb=new StringBuffer();
        if (CollectionUtil.isNotEmpty(group.getMaterialSkus())) {
            for (int i = 0; i < group.getMaterialSkus().size(); i++) {
                ProductionProcessProductAppGroupBean.MaterialSkusBean groupBean = group.getMaterialSkus().get(i);
                sb.append((i+1))
                        .append(".")
                        .append(groupBean.getMaterialProductName()).append(groupBean.getMaterialQuantity()).append(groupBean.getMaterialSkuUnit());
                if (i != group.getMaterialSkus().size() - 1) {
                    sb.append("\n");
                }
            }
        }
        holder.tvRemark.setText(group.getRemark());
        // Every bind resets the field from the group's stored processed quantity, so a recycled
        // row does not keep text typed for another group.
        holder.etQuantity.setText(NumberUtil.changeDefaultZero(group.getProcessedQuantity()).toString());
        // Taps on the row body are passed on only when the group's status converts to UNFINISHED;
        // any other status ignores the tap. The position is the one captured while binding.
        holder.itemView.setOnClickListener(view->{
         if (onItemClickListener!=null){
             final ProductionProductProcessStatusEnum processStatus = ProductionProductProcessStatusEnum.convert(group.getProcessStatusId());
             if (ProductionProductProcessStatusEnum.UNFINISHED==processStatus) {
                 onItemClickListener.onItemClick(position, group);
             }
         }
        });
        // Reset is reported whatever the status; changeColor shows this control only in the
        // completed look.
        holder.rlReset.setOnClickListener(view->{
            if (onResetClickListener!=null){
                onResetClickListener.onItemClick(position,group);
            }
        });
        holder.tvContent.setText(getAllContent(group));
        holder.tvUnit.setText(group.getSkuUnit());
        // The totals tab highlights its own left half and dims the right half. For a FINISHED
        // group it then sets the right half to the white style used on the completed background,
        // so the dimmed style is never left on it.
        holder.tvAllContent.setOnClickListener(view -> {
            holder.tvAllContent.setBackgroundResource(R.drawable.rect_rounded_left_primary_arc);
            holder.tvAllContent.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvPartContent.setBackgroundResource(R.drawable.rect_rounded_right_arc);
            holder.tvPartContent.setTextColor(ContextCompat.getColor(context, R.color.subTitleFontColor));
            holder.tvContent.setText(getAllContent(group));
            final ProductionProductProcessStatusEnum processStatus = ProductionProductProcessStatusEnum.convert(group.getProcessStatusId());
            if (ProductionProductProcessStatusEnum.FINISHED==processStatus) {
                holder.tvPartContent.setBackgroundResource(R.drawable.rect_rounded_right_white_primary_arc);
                holder.tvPartContent.setTextColor(ContextCompat.getColor(context, R.color.pureWhite));
            }
        });
        // Mirrors the totals handler: it highlights the right half, dims the left half, and for a
        // FINISHED group gives the left half the white style.
        holder.tvPartContent.setOnClickListener(view -> {
            holder.tvPartContent.setBackgroundResource(R.drawable.rect_rounded_right_primary_arc);
            holder.tvPartContent.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvAllContent.setBackgroundResource(R.drawable.rect_rounded_left_arc);
            holder.tvAllContent.setTextColor(ContextCompat.getColor(context, R.color.subTitleFontColor));
            holder.tvContent.setText(getPartContent(group));
            final ProductionProductProcessStatusEnum processStatus = ProductionProductProcessStatusEnum.convert(group.getProcessStatusId());
            if (ProductionProductProcessStatusEnum.FINISHED==processStatus) {
                holder.tvAllContent.setBackgroundResource(R.drawable.rect_rounded_left_white_primary);
                holder.tvAllContent.setTextColor(ContextCompat.getColor(context, R.color.pureWhite));
            }
        });
        // Both tabs are styled as a tap on totals leaves them, so a recycled row keeps no other
        // row's tab.
        holder.tvAllContent.callOnClick();
        // An empty field counts as "0" and one is taken away. If the result is below zero a toast
        // is shown and the field is left as it was, so "0" stays "0", while "2.5" becomes 1.5.
        // Text that BigDecimal cannot parse throws and is caught, so nothing changes and process
        // is not called.
        holder.rlSub.setOnClickListener(view -> {
            BigDecimal quantity = BigDecimal.ZERO;
            try {
                if (StringUtils.isEmpty(holder.etQuantity.getText().toString())){
                    holder.etQuantity.setText("0");
                }
                 quantity = new BigDecimal(holder.etQuantity.getText().toString());
                quantity=NumberUtil.subtract(quantity,BigDecimal.ONE);
                if (NumberUtil.isLtZero(quantity)) {
                    ToastUtils.show("数量不能小于零");
                    return;
                }
                holder.etQuantity.setText(NumberUtil.changeDefaultStr(quantity));
                process(position, holder, group);
            } catch (Exception e) {

            }
        });
        // Adds one with no upper limit, so "3" becomes 4, then reports through process; text that
        // cannot be parsed is caught and leaves the field untouched.
        holder.rlAdd.setOnClickListener(view -> {
            BigDecimal quantity = BigDecimal.ZERO;
            try {
                if (StringUtils.isEmpty(holder.etQuantity.getText().toString())) {
                    holder.etQuantity.setText("0");
                }
                quantity = new BigDecimal(holder.etQuantity.getText().toString());
                quantity = NumberUtil.add(quantity, BigDecimal.ONE);
                holder.etQuantity.setText(NumberUtil.changeDefaultStr(quantity));
                process(position,holder,group);
            } catch (Exception e) {

            }
        });
        // Focusing or tapping the field shows confirm. Each bind and the confirm handler hide it
        // again.
        holder.btnConfirm.setVisibility(View.GONE);
        // Shows confirm only when focus is gained; losing focus does not hide it.
        holder.etQuantity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus){
                    holder.btnConfirm.setVisibility(View.VISIBLE);
                }
            }
        });
        // A tap in a field that already has focus fires no focus change, so this click handler is
        // what brings confirm back after it has been hidden.
        holder.etQuantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.btnConfirm.setVisibility(View.VISIBLE);
            }
        });
        // Runs after the tab setup, so the status colors and visibilities are the last styles
        // applied to the row.
        changeColor(group,holder);

        //设置点击事件
        holder.btnConfirm.setOnClickListener(new View.OnClickListener() {
            
              @Override
              public void onClick(View view) {
                  // Unlike minus and plus, confirm writes the quantity into the group even when no
                  // process listener is set; process then parses the same text again and reports
                  // it.
                  BigDecimal quantity = BigDecimal.ZERO;
                  //判断是否为空。为空置0
                  if (StringUtils.isEmpty( holder.etQuantity.getText().toString())){
                      holder.etQuantity.setText("0");
                  }
                  // Text BigDecimal cannot parse, e.g. a lone "." or "-", stays 0 as in process.
                  try {
                      quantity = new BigDecimal(holder.etQuantity.getText().toString());
                  } catch (NumberFormatException e) {
                  }
                  group.setProcessedQuantity(quantity);
                  process(position, holder, group);
                 holder.btnConfirm.setVisibility(View.GONE);
                  // Hides the keyboard together with the confirm button, once the entry has been
                  // stored.
                  SystemUtil.closeSoftInput(context);
          }
          });
    }

    /**
     * Parses the field again rather than taking a value from the caller, so the reported value is
     * exactly what the field shows. Empty or unparsable text becomes zero and is logged. The group
     * is updated only when a process listener exists, so with none, minus and plus change the
     * field alone.
     */
    private void process(int position, ViewHolder holder, ProductionProcessProductAppGroupBean appGroupBean) {
    BigDecimal processQuantity =BigDecimal.ZERO;
    try{
        if(StringUtils.isNotEmpty(holder.etQuantity.getText().toString())) {
             processQuantity = new BigDecimal(holder.etQuantity.getText().toString());
        }
    }catch (Exception ex){
        Log.i(getClass().getName(),"process: ."+ex.getMessage());
    }
        if(onProcessClickListener!=null){
            appGroupBean.setProcessedQuantity(processQuantity);
            onProcessClickListener.onItemClick(holder,position, appGroupBean);

        }
    }

    /**
     * Lists each material with its quantity divided by its own production quantity through
     * NumberUtil.divide, numbered from 1 and separated by newlines with none at the end; an empty
     * list gives an empty string.
     */
    private String getPartContent(ProductionProcessProductAppGroupBean group) {
        StringBuffer sb=new StringBuffer();
        if (CollectionUtil.isNotEmpty(group.getMaterialSkus())) {
            for (int i = 0; i < group.getMaterialSkus().size(); i++) {
                ProductionProcessProductAppGroupBean.MaterialSkusBean groupBean = group.getMaterialSkus().get(i);
                sb.append((i+1))
                        .append(".")
                        .append(groupBean.getMaterialProductName()).append(" : ").append(NumberUtil.divide(groupBean.getMaterialQuantity(),groupBean.getProductionQuantity())).append(groupBean.getMaterialSkuUnit());
                if (i != group.getMaterialSkus().size() - 1) {
                    sb.append("\n");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Lists each material with its full quantity, so two materials give text like "1.Flour : 10kg"
     * and "2.Salt : 1kg" joined by a newline with none at the end; an empty list gives an empty
     * string.
     */
    private String getAllContent(ProductionProcessProductAppGroupBean group) {
        StringBuffer sb=new StringBuffer();
        if (CollectionUtil.isNotEmpty(group.getMaterialSkus())) {
            for (int i = 0; i < group.getMaterialSkus().size(); i++) {
                ProductionProcessProductAppGroupBean.MaterialSkusBean groupBean = group.getMaterialSkus().get(i);
                sb.append((i+1))
                        .append(".")
                        .append(groupBean.getMaterialProductName()).append(" : ").append(groupBean.getMaterialQuantity()).append(groupBean.getMaterialSkuUnit());
                if (i != group.getMaterialSkus().size() - 1) {
                    sb.append("\n");
                }
            }
        }
        return sb.toString();
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Status UNFINISHED gets the white background, grey text and visible steppers and quantity
     * block, with reset and the completed label hidden. Every other status, including values
     * convert maps to something else, gets the completed look: white text, reset and the completed
     * label shown, and the steppers hidden. Only FINISHED then also sets the right tab to the
     * white style.
     */
    private void changeColor(ProductionProcessProductAppGroupBean group, ViewHolder holder) {
        final ProductionProductProcessStatusEnum processStatus = ProductionProductProcessStatusEnum.convert(group.getProcessStatusId());
        if(ProductionProductProcessStatusEnum.UNFINISHED==processStatus){
             holder.itemView.setBackgroundResource(R.drawable.btn_middle_angle_pure_white_selector);
             holder.tvName.setTextColor(ContextCompat.getColor(context,R.color.titleFontColor));
             holder.tvProductionQuantity.setTextColor(ContextCompat.getColor(context,R.color.subTitleFontColor));
             holder.tvRemark.setTextColor(ContextCompat.getColor(context,R.color.subTitleFontColor));
             holder.tvZysx.setTextColor(ContextCompat.getColor(context,R.color.subTitleFontColor));
             holder.rlReset.setVisibility(View.GONE);
            holder.tvCompletedStatus.setVisibility(View.GONE);
        holder.rlSub.setVisibility(View.VISIBLE);
        holder.rlAdd.setVisibility(View.VISIBLE);
        holder.tvUnit.setTextColor(ContextCompat.getColor(context,R.color.subTitleFontColor));
        holder.llProductionQuantity.setVisibility(View.VISIBLE);
        holder.tvContent.setTextColor(ContextCompat.getColor(context,R.color.subTitleFontColor));
        }else{
             holder.itemView.setBackgroundResource(R.drawable.btn_middle_angle_second_process_selector);
             holder.tvName.setTextColor(ContextCompat.getColor(context,R.color.pureWhite));
             holder.tvProductionQuantity.setTextColor(ContextCompat.getColor(context,R.color.pureWhite));
             holder.tvRemark.setTextColor(ContextCompat.getColor(context,R.color.pureWhite));
             holder.tvRemark.setTextColor(ContextCompat.getColor(context,R.color.pureWhite));
             holder.tvZysx.setTextColor(ContextCompat.getColor(context,R.color.pureWhite));
             holder.rlReset.setVisibility(View.VISIBLE);
            holder.tvCompletedStatus.setVisibility(View.VISIBLE);
            holder.rlSub.setVisibility(View.GONE);
            holder.rlAdd.setVisibility(View.GONE);
            holder.tvUnit.setTextColor(ContextCompat.getColor(context,R.color.pureWhite));
            holder.llProductionQuantity.setVisibility(View.GONE);
            holder.tvContent.setTextColor(ContextCompat.getColor(context,R.color.pureWhite));
        }
        if (ProductionProductProcessStatusEnum.FINISHED==processStatus) {
            holder.tvPartContent.setBackgroundResource(R.drawable.rect_rounded_right_white_primary_arc);
            holder.tvPartContent.setTextColor(ContextCompat.getColor(context, R.color.pureWhite));
        }
    }

    /**
     * Gets the holder along with the position and updated group, so the caller can change this
     * row's views directly.
     */
    public interface OnProcessClickListener{
        void onItemClick(final ViewHolder holder, int pos, ProductionProcessProductAppGroupBean appGroupBean);
    }

    public interface OnItemClickListener{
        void onItemClick(int pos,final ProductionProcessProductAppGroupBean appGroupBean);
    }

    public interface OnResetClickListener{
        void onItemClick(int pos,final ProductionProcessProductAppGroupBean appGroupBean);
    }

    /**
     * Static, so each holder keeps only its views and no reference to the adapter; the process
     * listener passes it on as is.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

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
            this.tvName=view.findViewById(R.id.tv_name);
            this.tvProductionQuantity=view.findViewById(R.id.tv_production_quantity);
            this.tvRemark=view.findViewById(R.id.tv_remark);
            this.tvCompletedStatus=view.findViewById(R.id.tv_completed_status);
            this.tvZysx=view.findViewById(R.id.tv_zysx);
            this.rlReset=view.findViewById(R.id.rl_reset);
            this.tvAllContent=view.findViewById(R.id.tv_all_content);
            this.tvPartContent=view.findViewById(R.id.tv_part_content);
            this.tvContent=view.findViewById(R.id.tv_content);
            this.tvUnit=view.findViewById(R.id.tv_unit);
            this.rlSub=view.findViewById(R.id.rl_sub);
            this.rlAdd=view.findViewById(R.id.rl_add);
            this.etQuantity=view.findViewById(R.id.et_quantity);
            this.tvYpr=view.findViewById(R.id.tv_ypr);
            this.llProductionQuantity=view.findViewById(R.id.ll_production_quantity);
            this.btnConfirm= view.findViewById(R.id.btn_confirm);
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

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
}
