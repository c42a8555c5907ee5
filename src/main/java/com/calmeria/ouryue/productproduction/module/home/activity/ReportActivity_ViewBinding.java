/*
 * Connects ReportActivity's annotated fields to the views of its layout and routes clicks on the
 * back area to its onClick method. The constructor looks up every view by id and type, storing
 * each in the activity's field, and attaches a click listener to the back area. unbind reverses
 * this once: it sets all those fields to null and removes the listener, and a second call throws.
 */
package com.calmeria.ouryue.productproduction.module.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.ouryue.productproduction.R;
import com.calmeria.ouryue.productproduction.module.home.view.CircularProgressView;

public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fields; set to null there, which is what marks the bindings as
   * cleared.
   */
  private ReportActivity target;

  /**
   * Kept only so unbind can detach the listener it set.
   */
  private View llBackView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs.
   */
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error that is raised when the id is missing from the
    // layout or the view is not of the given type.
    target.tvOrderProductCount = Utils.findRequiredViewAsType(source, R.id.tv_order_product_count, "field 'tvOrderProductCount'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvOrderCustomerCount = Utils.findRequiredViewAsType(source, R.id.tv_order_customer_count, "field 'tvOrderCustomerCount'", TextView.class);
    target.tvYesOrderProductCount = Utils.findRequiredViewAsType(source, R.id.tv_yes_order_product_count, "field 'tvYesOrderProductCount'", TextView.class);
    target.tvYesOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_yes_order_amount, "field 'tvYesOrderAmount'", TextView.class);
    target.tvYesOrderCustomerCount = Utils.findRequiredViewAsType(source, R.id.tv_yes_order_customer_count, "field 'tvYesOrderCustomerCount'", TextView.class);
    target.tvFirstAllCount = Utils.findRequiredViewAsType(source, R.id.tv_first_all_count, "field 'tvFirstAllCount'", TextView.class);
    target.tvFirstDoingCount = Utils.findRequiredViewAsType(source, R.id.tv_first_doing_count, "field 'tvFirstDoingCount'", TextView.class);
    target.tvFirstFinishCount = Utils.findRequiredViewAsType(source, R.id.tv_first_finish_count, "field 'tvFirstFinishCount'", TextView.class);
    target.tvSecondAllCount = Utils.findRequiredViewAsType(source, R.id.tv_second_all_count, "field 'tvSecondAllCount'", TextView.class);
    target.tvSecondDoingCount = Utils.findRequiredViewAsType(source, R.id.tv_second_doing_count, "field 'tvSecondDoingCount'", TextView.class);
    target.tvSecondFinishCount = Utils.findRequiredViewAsType(source, R.id.tv_second_finish_count, "field 'tvSecondFinishCount'", TextView.class);
    target.tvThirdAllCount = Utils.findRequiredViewAsType(source, R.id.tv_third_all_count, "field 'tvThirdAllCount'", TextView.class);
    target.tvThirdDoingCount = Utils.findRequiredViewAsType(source, R.id.tv_third_doing_count, "field 'tvThirdDoingCount'", TextView.class);
    target.tvThirdFinishCount = Utils.findRequiredViewAsType(source, R.id.tv_third_finish_count, "field 'tvThirdFinishCount'", TextView.class);
    target.tvFirstProcess = Utils.findRequiredViewAsType(source, R.id.tv_first_process, "field 'tvFirstProcess'", TextView.class);
    target.tvSecondProcess = Utils.findRequiredViewAsType(source, R.id.tv_second_process, "field 'tvSecondProcess'", TextView.class);
    target.tvThirdProcess = Utils.findRequiredViewAsType(source, R.id.tv_third_process, "field 'tvThirdProcess'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTenantName = Utils.findRequiredViewAsType(source, R.id.tv_tenant_name, "field 'tvTenantName'", TextView.class);
    target.cpvFirstProcess = Utils.findRequiredViewAsType(source, R.id.cpv_first_process, "field 'cpvFirstProcess'", CircularProgressView.class);
    target.cpvSecondProcess = Utils.findRequiredViewAsType(source, R.id.cpv_second_process, "field 'cpvSecondProcess'", CircularProgressView.class);
    target.cpvThirdProcess = Utils.findRequiredViewAsType(source, R.id.cpv_third_process, "field 'cpvThirdProcess'", CircularProgressView.class);
    // Looked up as a plain View, since only a click listener is attached and no field is filled.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    // The debouncing listener ignores a second click that comes before the first has been handled,
    // so a fast double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // Guards against a second unbind, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer points at the activity.
    this.target = null;

    target.tvOrderProductCount = null;
    target.tvOrderAmount = null;
    target.tvOrderCustomerCount = null;
    target.tvYesOrderProductCount = null;
    target.tvYesOrderAmount = null;
    target.tvYesOrderCustomerCount = null;
    target.tvFirstAllCount = null;
    target.tvFirstDoingCount = null;
    target.tvFirstFinishCount = null;
    target.tvSecondAllCount = null;
    target.tvSecondDoingCount = null;
    target.tvSecondFinishCount = null;
    target.tvThirdAllCount = null;
    target.tvThirdDoingCount = null;
    target.tvThirdFinishCount = null;
    target.tvFirstProcess = null;
    target.tvSecondProcess = null;
    target.tvThirdProcess = null;
    target.tvTime = null;
    target.tvTenantName = null;
    target.cpvFirstProcess = null;
    target.cpvSecondProcess = null;
    target.cpvThirdProcess = null;

    // The anonymous listener holds the activity as target, so removing it from the view breaks
    // that reference.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
