/*
 * Lists a school's grade-and-class entries as rows of a RecyclerView and reports which one the
 * user taps. Each row shows the grade name joined to the class name. A tap hands that entry to the
 * listener set through setOnItemClickListener, and with no listener set a tap does nothing. The
 * adapter keeps the caller's list itself, so later changes to it show only after the caller
 * notifies the adapter.
 */
package com.calmeria.ouryue.productproduction.module.process.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.ouryue.productproduction.R;
import com.calmeria.ouryue.productproduction.module.process.domain.SellOrderProductCentralKitchenSchoolDataBean;

import java.util.List;

public class ProcessThirdClassAdapter extends RecyclerView.Adapter<ProcessThirdClassAdapter.ViewHolder> {

    private Context context;
    private List<SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData> classList;
    private OnItemClickListener onItemClickListener;

    public ProcessThirdClassAdapter(Context context, List<SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData> classList) {
        this.context = context;
        this.classList = classList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_process_third_left, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // Both getSchoolGrade and getSchoolClass must return non-null here, because their names
        // are read without a check.
        SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData item = classList.get(i);
        SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData.SchoolGradeBean schoolGrade = item.getSchoolGrade();
        SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData.SchoolClassBean schoolClass = item.getSchoolClass();
        // The two names are joined with no separator, so grade "Grade 1" and class "Class 2" show
        // as "Grade 1Class 2".
        holder.tvName.setText(schoolGrade.getGradeName() + schoolClass.getClassName());
        // The listener field is read at click time, not at bind time, so a listener set after
        // binding still receives taps on rows already shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return classList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvProgress;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);

        }
    }

    public interface OnItemClickListener {

        void onItemClick(SellOrderProductCentralKitchenSchoolDataBean.SellOrderProductCentralKitchenGradeClassData classData);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.onItemClickListener = l;
    }
}
