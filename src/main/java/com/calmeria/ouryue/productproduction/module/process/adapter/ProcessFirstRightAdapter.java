/*
 * Shows product-group cards with the product name, production quantity, a numbered material list
 * and a remark, and styles each card by its process status. Cards with status UNFINISHED use a
 * white background and show the quantity row, and a tap on them calls the item listener. Cards
 * with any other status turn white-on-color, hide the quantity row and show a completion label and
 * a reset control, whose taps go to the separate reset listener. onItemSwiped only redraws one row
 * from its bean and leaves the list unchanged.
 */
package com.calmeria.ouryue.productproduction.module.process.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.ouryue.commonlibrary.utils.CollectionUtil;
import com.calmeria.ouryue.commonlibrary.utils.NumberUtil;
import com.calmeria.ouryue.productproduction.R;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionProcessProductAppGroupBean;
import com.calmeria.ouryue.productproduction.module.process.enumeration.ProductionProductProcessStatusEnum;

import java.util.List;

public class ProcessFirstRightAdapter extends RecyclerView.Adapter<ProcessFirstRightAdapter.ViewHolder> {

  private Context context;
  /**
   * The caller's group list, used as is. Positions passed to the listeners index into this list.
   */
  private List<ProductionProcessProductAppGroupBean> groups;
  private OnItemClickListener onItemClickListener;
  private OnResetClickListener onResetClickListener;

  public ProcessFirstRightAdapter(Context context, List<ProductionProcessProductAppGroupBean> groups) {
    this.context = context;
    this.groups = groups;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false, so RecyclerView adds the row itself while the row keeps the parent's
    // layout params.
    return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_process_fist_right, parent, false));
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, final int position) {
    final ProductionProcessProductAppGroupBean bean = groups.get(position);
    holder.tvName.setText(bean.getProductName());
    holder.tvProductionQuantity.setText(NumberUtil.changeDefaultStr(bean.getProductionQuantity()));
    // Builds one line per material: a number starting at 1, a dot, then the name, quantity and
    // unit with no spaces between them. For example, flour 5 kg and sugar 2 kg give "1.flour5kg"
    // and "2.sugar2kg" on two lines.
    StringBuffer sb = new StringBuffer();
    // When isNotEmpty is false the buffer stays empty, so the text is cleared instead of keeping a
    // recycled row's old materials.
    if (CollectionUtil.isNotEmpty(bean.getMaterialSkus())) {
      for (int i = 0; i < bean.getMaterialSkus().size(); i++) {
        final ProductionProcessProductAppGroupBean.MaterialSkusBean materialSkusBean = bean.getMaterialSkus().get(i);
        sb.append(i + 1).append(".").append(materialSkusBean.getMaterialProductName()).append(materialSkusBean.getMaterialQuantity()).append(materialSkusBean.getMaterialSkuUnit());
        // A newline is added only between entries, so the text has no trailing blank line.
        if (i != bean.getMaterialSkus().size() - 1) {
          sb.append("\n");
        }
      }
    }
    holder.tvMaterialSkus.setText(sb);
    holder.tvRemark.setText(bean.getRemark());
    // Only rows whose status converts to UNFINISHED reach the item listener. Taps on finished
    // cards are ignored here.
    holder.itemView.setOnClickListener(view -> {
      if (onItemClickListener != null) {
        ProductionProductProcessStatusEnum processStatus = ProductionProductProcessStatusEnum.convert(bean.getProcessStatusId());
        if (ProductionProductProcessStatusEnum.UNFINISHED == processStatus) {
          onItemClickListener.onItemClick(position, bean);
        }
      }
    });
    // Reset taps go to the listener whatever the status, but changeColor shows rlReset only on
    // cards that are not UNFINISHED, so it can be tapped only there.
    holder.rlReset.setOnClickListener(view -> {
      if (onResetClickListener != null) {
        onResetClickListener.onItemClick(position, bean);
      }
    });
    // Called on every bind, so a recycled holder is restyled for its new bean rather than keeping
    // the colors of the row it last showed.
    changeColor(bean, holder);
  }

  /**
   * Both branches set the same background, text colors and visibilities, so switching status
   * always overwrites everything the other branch set. Any converted status other than UNFINISHED
   * takes the else branch.
   */
  private void changeColor(ProductionProcessProductAppGroupBean bean, ViewHolder holder) {
    ProductionProductProcessStatusEnum processStatus = ProductionProductProcessStatusEnum.convert(bean.getProcessStatusId());
    if (ProductionProductProcessStatusEnum.UNFINISHED == processStatus) {
      holder.itemView.setBackgroundResource(R.drawable.btn_middle_angle_pure_white_selector);
      holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.titleFontColor));
      holder.tvMaterialSkus.setTextColor(ContextCompat.getColor(context, R.color.subTitleFontColor));
      holder.tvProductionQuantity.setTextColor(ContextCompat.getColor(context, R.color.subTitleFontColor));
      holder.tvRemark.setTextColor(ContextCompat.getColor(context, R.color.subTitleFontColor));
      holder.tvZysx.setTextColor(ContextCompat.getColor(context, R.color.subTitleFontColor));
      holder.tvXjg.setTextColor(ContextCompat.getColor(context, R.color.subTitleFontColor));
      holder.rlReset.setVisibility(View.GONE);
      holder.tvCompletedStatus.setVisibility(View.GONE);
      holder.llProductionQuantity.setVisibility(View.VISIBLE);
    } else {
      holder.itemView.setBackgroundResource(R.drawable.btn_middle_angle_first_process_selector);
      holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.pureWhite));
      holder.tvMaterialSkus.setTextColor(ContextCompat.getColor(context, R.color.pureWhite));
      holder.tvProductionQuantity.setTextColor(ContextCompat.getColor(context, R.color.pureWhite));
      holder.tvRemark.setTextColor(ContextCompat.getColor(context, R.color.pureWhite));
      holder.tvRemark.setTextColor(ContextCompat.getColor(context, R.color.pureWhite));
      holder.tvZysx.setTextColor(ContextCompat.getColor(context, R.color.pureWhite));
      holder.tvXjg.setTextColor(ContextCompat.getColor(context, R.color.pureWhite));
      holder.rlReset.setVisibility(View.VISIBLE);
      holder.tvCompletedStatus.setVisibility(View.VISIBLE);
      holder.llProductionQuantity.setVisibility(View.GONE);
    }
  }

  @Override
  public int getItemCount() {
    return groups.size();
  }

  /**
   * Caches every child view once per inflated card, so onBindViewHolder and changeColor never
   * search the tree again.
   */
  class ViewHolder extends RecyclerView.ViewHolder {
    TextView tvName;
    TextView tvProductionQuantity;
    TextView tvMaterialSkus;
    TextView tvRemark;
    TextView tvCompletedStatus;
    LinearLayout llProductionQuantity;
    TextView tvZysx;
    TextView tvXjg;
    RelativeLayout rlReset;

    ViewHolder(View itemView) {
      super(itemView);
      tvName = itemView.findViewById(R.id.tv_name);
      tvProductionQuantity = itemView.findViewById(R.id.tv_production_quantity);
      tvMaterialSkus = itemView.findViewById(R.id.tv_material_skus);
      tvRemark = itemView.findViewById(R.id.tv_remark);
      tvCompletedStatus = itemView.findViewById(R.id.tv_completed_status);
      llProductionQuantity = itemView.findViewById(R.id.ll_production_quantity);
      tvZysx = itemView.findViewById(R.id.tv_zysx);
      tvXjg = itemView.findViewById(R.id.tv_xjg);
      rlReset = itemView.findViewById(R.id.rl_reset);
    }
  }

  /**
   * Only asks RecyclerView to rebind this position, so a card moved by a swipe is drawn again from
   * its unchanged bean.
   */
  public void onItemSwiped(int position) {
    notifyItemChanged(position);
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

  /**
   * Both listener interfaces have the same method shape, but as separate types they let card taps
   * and reset taps go to different handlers.
   */
  public interface OnItemClickListener {

    void onItemClick(int position, ProductionProcessProductAppGroupBean bean);
  }

  public interface OnResetClickListener {

    void onItemClick(int position, ProductionProcessProductAppGroupBean bean);
  }
}
