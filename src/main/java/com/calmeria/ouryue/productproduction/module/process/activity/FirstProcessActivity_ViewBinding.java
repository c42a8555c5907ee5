/*
 * Connects the views of a FirstProcessActivity layout to that activity's fields by id, and sends
 * taps on the date text, the category row and the back control to the activity's single
 * onClick(View). The constructor must run before any of those fields are used. unbind() releases
 * every field and listener, and it may be called only once.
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

public class FirstProcessActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind() runs; null then marks the bindings as cleared.
   */
  private FirstProcessActivity target;

  /**
   * These three views are kept only so that unbind() can detach their click listeners.
   */
  private View tvDateView;

  private View rlCategoryView;

  private View llBackView;

  public FirstProcessActivity_ViewBinding(FirstProcessActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public FirstProcessActivity_ViewBinding(final FirstProcessActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    // A debouncing listener sends the tap on to the shared onClick and ignores repeat taps that
    // come in a quick burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
    target.spLine = Utils.findRequiredViewAsType(source, R.id.sp_line, "field 'spLine'", Spinner.class);
    target.spStatus = Utils.findRequiredViewAsType(source, R.id.sp_status, "field 'spStatus'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.rl_category, "field 'rlCategory' and method 'onClick'");
    target.rlCategory = Utils.castView(view, R.id.rl_category, "field 'rlCategory'", RelativeLayout.class);
    rlCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
    target.tvAllProgress = Utils.findRequiredViewAsType(source, R.id.tv_all_progress, "field 'tvAllProgress'", TextView.class);
    // The back control has no field on the activity. Only its click listener is wired, and the
    // view is kept here so the listener can be removed.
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
    FirstProcessActivity target = this.target;
    // A second unbind() fails here instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.etKeyword = null;
    target.spLine = null;
    target.spStatus = null;
    target.rlCategory = null;
    target.tvCategory = null;
    target.tvProgress = null;
    target.rvCategory = null;
    target.rvGroup = null;
    target.tvAllProgress = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // their callbacks.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    rlCategoryView.setOnClickListener(null);
    rlCategoryView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
