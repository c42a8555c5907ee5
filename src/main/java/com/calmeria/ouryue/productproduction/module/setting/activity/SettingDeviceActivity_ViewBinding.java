/*
 * Connects SettingDeviceActivity to its layout. Every annotated field is assigned from the view
 * tree, and each clickable view forwards its clicks to the activity's single onClick through a
 * debouncing listener. A private reference to each clickable view is kept so that unbind can
 * detach the listeners, clear the activity's fields and mark the binding as used up.
 */
package com.calmeria.ouryue.productproduction.module.setting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.ouryue.productproduction.R;

public class SettingDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the binding as already cleared.
   */
  private SettingDeviceActivity target;

  /**
   * Kept only so unbind can remove this view's click listener later.
   */
  private View btnPrinterConnectView;

  private View llBackView;

  private View btnPrinterConnectBluetoothView;

  private View btnPrinterConnectBluetoothTestView;

  private View btnPrinterConnectWiredTestView;

  public SettingDeviceActivity_ViewBinding(SettingDeviceActivity target) {
    // Uses the window's decor view as the root to search. This only finds the views if the
    // activity's content view has already been set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingDeviceActivity_ViewBinding(final SettingDeviceActivity target, View source) {
    this.target = target;

    View view;
    // The Required lookups throw when the id is missing from the tree or the view has the wrong
    // type. The description string names the field or method in that error.
    target.tvPrinterWiredStatus = Utils.findRequiredViewAsType(source, R.id.tv_printer_wired_status, "field 'tvPrinterWiredStatus'", TextView.class);
    target.tvPrinterBluetoothStatus = Utils.findRequiredViewAsType(source, R.id.tv_printer_bluetooth_status, "field 'tvPrinterBluetoothStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_printer_connect_wired, "field 'btnPrinterConnect' and method 'onClick'");
    target.btnPrinterConnect = Utils.castView(view, R.id.btn_printer_connect_wired, "field 'btnPrinterConnect'", Button.class);
    btnPrinterConnectView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled, which avoids double connects or double prints from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvPrinterName is bound as a field but gets no click listener.
    target.tvPrinterName = Utils.findRequiredViewAsType(source, R.id.tv_printer_name, "field 'tvPrinterName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_printer_connect_bluetooth, "field 'btnPrinterConnectBluetooth' and method 'onClick'");
    target.btnPrinterConnectBluetooth = Utils.castView(view, R.id.btn_printer_connect_bluetooth, "field 'btnPrinterConnectBluetooth'", Button.class);
    btnPrinterConnectBluetoothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_printer_connect_bluetooth_test, "field 'btnPrinterConnectBluetoothTest' and method 'onClick'");
    target.btnPrinterConnectBluetoothTest = Utils.castView(view, R.id.btn_printer_connect_bluetooth_test, "field 'btnPrinterConnectBluetoothTest'", Button.class);
    btnPrinterConnectBluetoothTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_printer_connect_wired_test, "field 'btnPrinterConnectWiredTest' and method 'onClick'");
    target.btnPrinterConnectWiredTest = Utils.castView(view, R.id.btn_printer_connect_wired_test, "field 'btnPrinterConnectWiredTest'", Button.class);
    btnPrinterConnectWiredTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back row has no field in the activity, so it is looked up only to attach the click
    // handler.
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
    SettingDeviceActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means any later code in the activity that touches these views will meet
    // null.
    target.tvPrinterWiredStatus = null;
    target.tvPrinterBluetoothStatus = null;
    target.btnPrinterConnect = null;
    target.tvPrinterName = null;
    target.btnPrinterConnectBluetooth = null;
    target.btnPrinterConnectBluetoothTest = null;
    target.btnPrinterConnectWiredTest = null;

    // The listeners are removed so the views no longer hold a path to the activity after
    // unbinding.
    btnPrinterConnectView.setOnClickListener(null);
    btnPrinterConnectView = null;
    btnPrinterConnectBluetoothView.setOnClickListener(null);
    btnPrinterConnectBluetoothView = null;
    btnPrinterConnectBluetoothTestView.setOnClickListener(null);
    btnPrinterConnectBluetoothTestView = null;
    btnPrinterConnectWiredTestView.setOnClickListener(null);
    btnPrinterConnectWiredTestView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
