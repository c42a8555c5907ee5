/*
 * Finds the views of a SecondProcessActivity layout by id, casts them to the types of the
 * activity's fields and stores them there. The date text, the category row and the back row also
 * get debounced click listeners, and all three forward to the same activity onClick. unbind
 * reverses the work: it drops the target, nulls every bound field and detaches the three
 * listeners. unbind can run only once per binding, because a second call throws.
 */
package com.calmeria.ouryue.productproduction.module.process.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.ouryue.productproduction.R;

public class SecondProcessActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that null is also the marker
   * that bindings were already cleared.
   */
  private SecondProcessActivity target;

  /**
   * Views are kept here only so unbind can remove the listeners attached below. The back row has
   * no activity field, so llBackView is the binding's only reference to it.
   */
  private View tvDateView;
  private View rlCategoryView;
  private View llBackView;

  /**
   * Searches the whole window from its decor view, so the activity's layout must already be set or
   * the required lookups throw.
   */
  public SecondProcessActivity_ViewBinding(SecondProcessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SecondProcessActivity_ViewBinding(final SecondProcessActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps here because the same view also gets a listener. The
    // quoted description appears only in the exception thrown when the id is missing or the type
    // does not match.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
    target.spLine = Utils.findRequiredViewAsType(source, R.id.sp_line, "field 'spLine'", Spinner.class);
    target.spStatus = Utils.findRequiredViewAsType(source, R.id.sp_status, "field 'spStatus'", Spinner.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_category, "field 'rlCategory' and method 'onClick'");
    target.rlCategory = Utils.castView(view, R.id.rl_category, "field 'rlCategory'", RelativeLayout.class);
    rlCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAllProgress = Utils.findRequiredViewAsType(source, R.id.tv_all_progress, "field 'tvAllProgress'", TextView.class);
    // The back row is needed only for its click, so it is looked up without a cast or field.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SecondProcessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    target.tvDate = null;
    target.etKeyword = null;
    target.spLine = null;
    target.spStatus = null;
    target.rvCategory = null;
    target.rvGroup = null;
    target.tvCategory = null;
    target.tvProgress = null;
    target.rlCategory = null;
    target.tvAllProgress = null;

    // Each listener captures target, so the listeners are removed to stop the views from keeping
    // the activity reachable.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    rlCategoryView.setOnClickListener(null);
    rlCategoryView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
