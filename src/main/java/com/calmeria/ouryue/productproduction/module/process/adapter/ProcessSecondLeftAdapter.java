/*
 * Shows a list of child categories as rows, each with a name and a progress text, and hands the
 * tapped row's category to a listener set through setOnItemClickListener. Rows use the first-level
 * left item layout, so they look the same as rows at that level. The constructor keeps the list it
 * is given rather than a copy, and getItemCount reads its size on every call, so changes to that
 * list appear once the adapter is notified.
 */
package com.calmeria.ouryue.productproduction.module.process.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.ouryue.productproduction.R;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionProcessProdCategoryBean;

import java.util.List;

public class ProcessSecondLeftAdapter extends RecyclerView.Adapter<ProcessSecondLeftAdapter.ViewHolder> {
    private List<ProductionProcessProdCategoryBean.ChildrenBean> categorys;

    private Context context;


    private OnItemClickListener onItemClickListener;

    public ProcessSecondLeftAdapter(Context context, List<ProductionProcessProdCategoryBean.ChildrenBean> categorys) {
        this.context = context;
        this.categorys = categorys;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates with attachToRoot false because RecyclerView attaches the row itself; the
        // parent is passed only so the layout params of the row root are applied.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_process_first_left, parent, false));
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final ProductionProcessProdCategoryBean.ChildrenBean category = categorys.get(position);
        holder.tvCategory.setText(category.getCategoryName());
        // Builds the progress by string concatenation, so a finish count of 3 and a count of 5
        // show as "3/5".
        holder.tvProgress.setText(category.getFinishCount()+"/"+category.getCount());
        // The listener field is read when the tap happens, not when the row is bound, so a
        // listener set after binding still gets taps, and with no listener a tap does nothing.
        // Each bind replaces the click handler, so a recycled row reports only its current
        // category.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            
              @Override
              public void onClick(View view) {
                  if (onItemClickListener!=null){
                      onItemClickListener.onItemClick(category);
              }
              }
          });
    }

    @Override
    public int getItemCount() {
        return categorys.size();
    }


    /**
     * Looks up the two text views once for each inflated row, so binding does not search the view
     * tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCategory;
        TextView tvProgress;

        ViewHolder(View view) {
            super(view);
            this.tvCategory = view.findViewById(R.id.tv_category);
            this.tvProgress = view.findViewById(R.id.tv_progress);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ProductionProcessProdCategoryBean.ChildrenBean category);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
