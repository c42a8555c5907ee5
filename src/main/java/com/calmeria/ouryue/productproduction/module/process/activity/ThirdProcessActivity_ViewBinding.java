/*
 * Binds the views of a ThirdProcessActivity layout into the activity's fields by resource id. This
 * covers the filter inputs (keyword, line, status and shipping-times spinners, a checkbox),
 * several lists, the package and frame sections and the school row. Seven views get debounced
 * click listeners that all call the activity's single onClick, so that method must tell them apart
 * by the view it receives. unbind nulls all 25 bound fields and removes all seven listeners. Like
 * other Unbinder implementations it may be called once, and a repeat call throws
 * IllegalStateException.
 */
package com.calmeria.ouryue.productproduction.module.process.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.ouryue.productproduction.R;

public class ThirdProcessActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private ThirdProcessActivity target;

  /**
   * References are held only to detach the click listeners in unbind. llBackView is the only one
   * with no matching activity field.
   */
  private View tvDateView;
  private View rlCategoryView;
  private View rlSchoolView;
  private View btnPackageView;
  private View btnFrameView;
  private View btnPrintAllView;
  private View llBackView;

  /**
   * Uses the decor view as the search root, so this constructor works only after the activity's
   * content view is in place. Otherwise findRequiredView throws for the first missing id.
   */
  public ThirdProcessActivity_ViewBinding(ThirdProcessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThirdProcessActivity_ViewBinding(final ThirdProcessActivity target, View source) {
    this.target = target;

    View view;
    // When a view needs both a field and a listener, it is found once, cast into the field and
    // kept in the matching xxxView member.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    // Debounced, so rapid repeated taps on the date produce one onClick instead of several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only need a field use the combined find-and-cast helper and keep no extra
    // reference.
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
    target.spLine = Utils.findRequiredViewAsType(source, R.id.sp_line, "field 'spLine'", Spinner.class);
    target.spStatus = Utils.findRequiredViewAsType(source, R.id.sp_status, "field 'spStatus'", Spinner.class);
    target.spShippingTimes = Utils.findRequiredViewAsType(source, R.id.sp_shipping_times, "field 'spShippingTimes'", Spinner.class);
    // The field name and the layout id are spelled differently here (cbOpeNewSortingTask and
    // cb_open_new_sorting_task), so search by the id when changing the layout.
    target.cbOpeNewSortingTask = Utils.findRequiredViewAsType(source, R.id.cb_open_new_sorting_task, "field 'cbOpeNewSortingTask'", CheckBox.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    // rvMeal is filled from the view with id rv_group_label, not from an id named after the field.
    target.rvMeal = Utils.findRequiredViewAsType(source, R.id.rv_group_label, "field 'rvMeal'", RecyclerView.class);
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
    // The school row is both stored and clickable, the same as the category row above.
    view = Utils.findRequiredView(source, R.id.rl_school, "field 'rlSchool' and method 'onClick'");
    target.rlSchool = Utils.castView(view, R.id.rl_school, "field 'rlSchool'", RelativeLayout.class);
    rlSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAllProgress = Utils.findRequiredViewAsType(source, R.id.tv_all_progress, "field 'tvAllProgress'", TextView.class);
    // The package and frame buttons both route to onClick. The package and frame layouts bound
    // just below get fields but no listeners.
    view = Utils.findRequiredView(source, R.id.btn_package, "field 'btnPackage' and method 'onClick'");
    target.btnPackage = Utils.castView(view, R.id.btn_package, "field 'btnPackage'", Button.class);
    btnPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_frame, "field 'btnFrame' and method 'onClick'");
    target.btnFrame = Utils.castView(view, R.id.btn_frame, "field 'btnFrame'", Button.class);
    btnFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These section containers and inputs are looked up by type only. Any type mismatch in the
    // layout throws here, at binding time, rather than later at use.
    target.rlPackage = Utils.findRequiredViewAsType(source, R.id.rl_package, "field 'rlPackage'", RelativeLayout.class);
    target.rlFrame = Utils.findRequiredViewAsType(source, R.id.rl_frame, "field 'rlFrame'", RelativeLayout.class);
    target.llFrameSize = Utils.findRequiredViewAsType(source, R.id.ll_frame_size, "field 'llFrameSize'", LinearLayout.class);
    target.rvClass = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'rvClass'", RecyclerView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.rlType = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    target.etFrameSize = Utils.findRequiredViewAsType(source, R.id.et_frame_size, "field 'etFrameSize'", EditText.class);
    target.llPackage = Utils.findRequiredViewAsType(source, R.id.ll_package, "field 'llPackage'", LinearLayout.class);
    // The print-all button is the last view with both a field and a listener, so it has its own
    // stored reference for unbind.
    view = Utils.findRequiredView(source, R.id.btn_print_all, "field 'btnPrintAll' and method 'onClick'");
    target.btnPrintAll = Utils.castView(view, R.id.btn_print_all, "field 'btnPrintAll'", Button.class);
    btnPrintAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back row is clickable but never stored on the activity, so no cast is applied.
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
    ThirdProcessActivity target = this.target;
    // Guards against a double unbind. The first call leaves this.target null, so the second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first and the work continues on a local copy, so the rest of the method
    // still reaches the activity.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity holds no view references
    // after unbinding. Adding a bound field means adding a line to both places.
    target.tvDate = null;
    target.etKeyword = null;
    target.spLine = null;
    target.spStatus = null;
    target.spShippingTimes = null;
    target.cbOpeNewSortingTask = null;
    target.rvCategory = null;
    target.rvMeal = null;
    target.rvGroup = null;
    target.tvCategory = null;
    target.tvProgress = null;
    target.rlCategory = null;
    target.rlSchool = null;
    target.tvAllProgress = null;
    target.btnPackage = null;
    target.btnFrame = null;
    target.rlPackage = null;
    target.rlFrame = null;
    target.llFrameSize = null;
    target.rvClass = null;
    target.tvSchool = null;
    target.rlType = null;
    target.etFrameSize = null;
    target.llPackage = null;
    target.btnPrintAll = null;

    // All seven listeners are removed, each followed by dropping the stored view. A listener left
    // in place would still capture the target activity.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    rlCategoryView.setOnClickListener(null);
    rlCategoryView = null;
    rlSchoolView.setOnClickListener(null);
    rlSchoolView = null;
    btnPackageView.setOnClickListener(null);
    btnPackageView = null;
    btnFrameView.setOnClickListener(null);
    btnFrameView = null;
    btnPrintAllView.setOnClickListener(null);
    btnPrintAllView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
