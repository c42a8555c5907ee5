/*
 * Base subscriber for network calls that shows a waiting dialog while a request runs and toasts
 * error messages. The dialog exists only when an Activity was passed. onStart shows it unless
 * isCloseWaitingDialog is set, and onCompleted or onError(Throwable) dismisses it.
 */
package com.calmeria.ouryue.productproduction.component.net;

import android.app.Activity;

import com.calmeria.ouryue.productproduction.dialog.WaitingDialog;
import com.geekdroid.common.componet.retrofit.SimpleToastSubscriber;
import com.calmeria.ouryue.commonlibrary.utils.ToastUtils;

public abstract class SubscriberToast<T> extends SimpleToastSubscriber<T> {

    public WaitingDialog waitingDialog;// 等待框
    private Activity context;
    public boolean isCloseWaitingDialog;//是否不显示等待框

    public SubscriberToast() {
    }

    public SubscriberToast(Activity context) {
        this.context = context;
        if (this.context != null) {
            this.waitingDialog = new WaitingDialog(context, null, null);
        }
    }

    public SubscriberToast(Activity context,boolean isCloseWaitingDialog) {
        this.context = context;
        this.isCloseWaitingDialog=isCloseWaitingDialog;
        if (this.context != null) {
            this.waitingDialog = new WaitingDialog(context, null, null);
        }
    }



    @Override
    public boolean isNormalError(int code) {
        // Codes 404 and 500 are reported as not normal errors; every other code is normal.
        return !(code == 404 || code == 500);
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onError(Throwable e) {
        // Dismissed before delegating so the dialog does not stay up after a failure.
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }

        super.onError(e);
    }



    @Override
    public void onCompleted() {
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        if (waitingDialog != null && !isCloseWaitingDialog) {
            waitingDialog.show();
        }
    }
}
