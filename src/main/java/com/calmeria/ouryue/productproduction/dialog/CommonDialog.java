/*
 * Builds a confirmation dialog in the app's alert style, with a fixed title, the app logo, a
 * caller-supplied message and two buttons. The positive button reports its click to the caller's
 * listener, and the negative one only closes the dialog. The two constructors each call the
 * matching init: one uses fixed button labels and the other takes both labels as arguments.
 * Callers then show the builder directly.
 */
package com.calmeria.ouryue.productproduction.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.calmeria.ouryue.productproduction.R;

public class CommonDialog extends AlertDialog.Builder {
    public CommonDialog(Context context, String msg, DialogInterface.OnClickListener regOnClickListener)  {
        super(context, R.style.AlertDialogStyle);
        init(msg, regOnClickListener);

    }


    public CommonDialog(Context context, String msg, String positiveContent, String negativeContent, DialogInterface.OnClickListener regOnClickListener)  {
        super(context, R.style.AlertDialogStyle);
        init(msg, positiveContent, negativeContent, regOnClickListener);

    }


    private void init(String msg, DialogInterface.OnClickListener regOnClickListener){

        CommonDialog.this.setTitle("提示")
                .setMessage( msg )
                .setIcon(R.mipmap.product_production_logo)
                .setPositiveButton("确定",regOnClickListener);


        // The empty lambda means this button's only effect is AlertDialog's standard dismissal on
        // a button press.
        CommonDialog.this.setNegativeButton("取消",( dialog,  which)->{
        });
    }


    private void init(String msg, String positiveContent, String negativeContent, DialogInterface.OnClickListener regOnClickListener){

        CommonDialog.this.setTitle("提示")
                .setMessage( msg )
                .setIcon(R.mipmap.product_production_logo)
                .setPositiveButton(positiveContent,regOnClickListener);


        // As in the other init, the negative button has no action of its own, whatever label the
        // caller passes.
        CommonDialog.this.setNegativeButton(negativeContent,( dialog,  which)->{
        });
    }
}
