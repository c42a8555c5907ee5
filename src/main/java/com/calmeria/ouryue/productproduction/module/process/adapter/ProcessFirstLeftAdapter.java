/*
 * Shows a list of category children, one row each with the category name and a finished/total
 * progress figure. A tap on a row hands that row's bean to an optional listener. The adapter keeps
 * the caller's list itself, so later edits to that list appear after the usual notify calls.
 */
package com.calmeria.ouryue.productproduction.module.process.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.ouryue.productproduction.R;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionProcessProdCategoryBean;

import java.util.List;

public class ProcessFirstLeftAdapter extends RecyclerView.Adapter<ProcessFirstLeftAdapter.ViewHolder> {

  private Context context;
  /**
   * The caller's list, stored without copying. It must not be null, because getItemCount calls
   * size() on it.
   */
  private List<ProductionProcessProdCategoryBean.ChildrenBean> categorys;
  private OnItemClickListener onItemClickListener;

  public ProcessFirstLeftAdapter(Context context, List<ProductionProcessProdCategoryBean.ChildrenBean> categorys) {
    this.context = context;
    this.categorys = categorys;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // Inflating against the parent with attachToRoot false gives the row the parent's layout
    // params and leaves attaching the row to RecyclerView.
    return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_process_first_left, parent, false));
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, int position) {
    // The bean is captured as final, so the click handler reports this row's category rather than
    // re-reading a position later.
    final ProductionProcessProdCategoryBean.ChildrenBean category = categorys.get(position);
    holder.tvCategory.setText(category.getCategoryName());
    // Shows progress as two numbers joined by a slash, for example a finishCount of 3 and a count
    // of 10 gives 3/10.
    holder.tvProgress.setText(category.getFinishCount() + "/" + category.getCount());
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The listener is read at click time, so one set after binding still takes effect. With
        // none set, the tap does nothing.
        if (ProcessFirstLeftAdapter.this.onItemClickListener != null) {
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
   * Looks up both text views once per inflated row, so binding does not search the row's view tree
   * again.
   */
  class ViewHolder extends RecyclerView.ViewHolder {
    TextView tvCategory;
    TextView tvProgress;

    ViewHolder(View itemView) {
      super(itemView);
      tvCategory = itemView.findViewById(R.id.tv_category);
      tvProgress = itemView.findViewById(R.id.tv_progress);
    }
  }

  public OnItemClickListener getOnItemClickListener() {
    return onItemClickListener;
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  public interface OnItemClickListener {

    void onItemClick(ProductionProcessProdCategoryBean.ChildrenBean bean);
  }
}
