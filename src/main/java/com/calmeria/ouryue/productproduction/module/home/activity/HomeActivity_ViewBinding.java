/*
 * Connects HomeActivity to its layout: looks up each view field by id, casts it to the declared
 * type and assigns it, and attaches click listeners that forward to HomeActivity.onClick. View
 * references with listeners are kept in fields so unbind can detach them. unbind clears every
 * field on the target and every listener, and may be called only once.
 */
package com.calmeria.ouryue.productproduction.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.ouryue.productproduction.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; rlFirstProcessView and the
   * other method-only views have no field on the target.
   */
  private View llChangeView;

  private View rlDeliveryDateView;

  private View rlFirstProcessView;

  private View rlSecondProcessView;

  private View rlThirdProcessView;

  private View tvPersonalInfoView;

  private View llReportView;

  /**
   * Uses the window's decor view as the search root, so every id must be in the activity's
   * content.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups happen here in declaration order; the first missing id stops binding with an
   * exception.
   */
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not the given type; the
    // quoted name goes into that error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'tvWarehouse'", TextView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    target.ivFirst = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'ivFirst'", ImageView.class);
    target.ivSecond = Utils.findRequiredViewAsType(source, R.id.iv_second, "field 'ivSecond'", ImageView.class);
    target.ivThird = Utils.findRequiredViewAsType(source, R.id.iv_third, "field 'ivThird'", ImageView.class);
    target.tvFirstProgress = Utils.findRequiredViewAsType(source, R.id.tv_first_progress, "field 'tvFirstProgress'", TextView.class);
    target.tvSecondProgress = Utils.findRequiredViewAsType(source, R.id.tv_second_progress, "field 'tvSecondProgress'", TextView.class);
    target.tvThirdProgress = Utils.findRequiredViewAsType(source, R.id.tv_third_progress, "field 'tvThirdProgress'", TextView.class);
    // Views with both a field and a click handler are looked up once, cast for the field, and kept
    // in the local view for the listener.
    view = Utils.findRequiredView(source, R.id.ll_change, "field 'llChange' and method 'onClick'");
    target.llChange = Utils.castView(view, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    llChangeView = view;
    // DebouncingOnClickListener drops further clicks until the main thread posts its reset, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", RelativeLayout.class);
    target.ivHeadImage = Utils.findRequiredViewAsType(source, R.id.iv_head_image, "field 'ivHeadImage'", ImageView.class);
    target.rlAbove = Utils.findRequiredViewAsType(source, R.id.rl_above, "field 'rlAbove'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_delivery_date, "field 'rlDeliveryDate' and method 'onClick'");
    target.rlDeliveryDate = Utils.castView(view, R.id.rl_delivery_date, "field 'rlDeliveryDate'", RelativeLayout.class);
    rlDeliveryDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMonthDay = Utils.findRequiredViewAsType(source, R.id.tv_month_day, "field 'tvMonthDay'", TextView.class);
    // The process, personal-info and report views have no target field; only their listener is
    // set.
    view = Utils.findRequiredView(source, R.id.rl_first_process, "method 'onClick'");
    rlFirstProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_second_process, "method 'onClick'");
    rlSecondProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_third_process, "method 'onClick'");
    rlThirdProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_info, "method 'onClick'");
    tvPersonalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report, "method 'onClick'");
    llReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so a second call throws IllegalStateException.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references into the view tree; after this, code on the
    // activity reading them gets null.
    target.tvName = null;
    target.tvWarehouse = null;
    target.tvChange = null;
    target.ivFirst = null;
    target.ivSecond = null;
    target.ivThird = null;
    target.tvFirstProgress = null;
    target.tvSecondProgress = null;
    target.tvThirdProgress = null;
    target.llChange = null;
    target.rlBar = null;
    target.ivHeadImage = null;
    target.rlAbove = null;
    target.rlDeliveryDate = null;
    target.tvMonthDay = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which reference
    // the target.
    llChangeView.setOnClickListener(null);
    llChangeView = null;
    rlDeliveryDateView.setOnClickListener(null);
    rlDeliveryDateView = null;
    rlFirstProcessView.setOnClickListener(null);
    rlFirstProcessView = null;
    rlSecondProcessView.setOnClickListener(null);
    rlSecondProcessView = null;
    rlThirdProcessView.setOnClickListener(null);
    rlThirdProcessView = null;
    tvPersonalInfoView.setOnClickListener(null);
    tvPersonalInfoView = null;
    llReportView.setOnClickListener(null);
    llReportView = null;
  }
}
