/*
 * Shows a dish's items as checkboxes and keeps each tick on its bean. The list is the one the dish
 * row passes in, with no copy made, so a tick made here is read back by the dish row when it
 * prints. Each row shows the item name, an order count when the item has more than one order, and
 * strike-through text once the item is printed.
 */
package com.calmeria.ouryue.productproduction.module.process.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.ouryue.commonlibrary.utils.CollectionUtil;
import com.calmeria.ouryue.productproduction.R;
import com.calmeria.ouryue.productproduction.module.process.domain.ThirdProcessPrintData;

import java.util.List;

public class ProcessThirdMealItemAdapter extends RecyclerView.Adapter<ProcessThirdMealItemAdapter.ViewHolder> {

    private Context context;
    private List<ThirdProcessPrintData.ResultListBean.PrintItemBean> items;

    public ProcessThirdMealItemAdapter(Context context, List<ThirdProcessPrintData.ResultListBean.PrintItemBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_check_box, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ThirdProcessPrintData.ResultListBean.PrintItemBean item = items.get(position);
        holder.checkBox.setText(item.getName());
        // 带有数量
        if (CollectionUtil.isNotEmpty(item.getOrders()) && item.getOrders().size() > 1) {
            holder.checkBox.append("x" + item.getOrders().size());
        }

        // The listener of the item this holder showed before is dropped first, so that item keeps
        // its tick.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(item.isCheck());
        // The tick is written straight into the bean, so select-all and printing in the dish row
        // see it without any callback.
        holder.checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> item.setCheck(isChecked));

        // 已打印
        if (item.isPrint()) {
            // Items already printed are shown with struck-through text, others without.
            holder.checkBox.setPaintFlags(holder.checkBox.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // The flag must also be cleared, since a recycled checkbox may still carry it from a
            // printed item.
            holder.checkBox.setPaintFlags(holder.checkBox.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(int position, ThirdProcessPrintData.ResultListBean meal);
    }

    public interface OnResetClickListener {

        void onItemClick(int position, ThirdProcessPrintData.ResultListBean meal);

    }
}
