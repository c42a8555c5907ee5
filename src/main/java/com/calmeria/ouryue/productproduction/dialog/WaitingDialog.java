/*
 * Shows a centred loading dialog with a title, a message and a continuously spinning icon. The
 * constructor stores the activity in a static field and inflates the views once. show() attaches
 * them, sizes the window to 80% of screen width and starts the rotation just before displaying.
 * State is shared statically: the last activity passed in, a lazily created instance for
 * getInstance, and a cancel flag set when the user cancels.
 */
package com.calmeria.ouryue.productproduction.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeria.ouryue.productproduction.R;
import com.geekdroid.common.uitls.DeviceUtils;

import org.apache.commons.lang3.StringUtils;

public class WaitingDialog extends Dialog {

    private View confirmView;
    /**
     * Static, so each new WaitingDialog replaces the activity that getInstance and show use for
     * every instance.
     */
    private static Activity context;

    /**
     * Set to true on cancel; nothing in this class sets it back to false.
     */
    public static boolean isCancel;

    private TextView tvTitle, tvContent;
    private ImageView ivLoading;

    private String title, content;
    public static WaitingDialog instance;

    public WaitingDialog(Activity context, String title, String content) {
        super(context, R.style.dialogWindowAnim_Transparent);
        WaitingDialog.context = context;
        this.title = title;
        this.content = content;
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the dialog window from resizing or moving when the soft keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        initListener();
    }

    private void initListener() {
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                isCancel = true;
            }
        });
    }


    /**
     * The constructor does not assign instance, so only this method does. A WaitingDialog must
     * have been constructed before this is called, so that the static context is set.
     */
    public static WaitingDialog getInstance() {
        if (instance == null) {
            instance = new WaitingDialog(context, null, null);
        }
        return instance;
    }

    private void init() {
        confirmView = LayoutInflater.from(context)
                .inflate(R.layout.layout_waiting_dialog, null);
        tvTitle = confirmView.findViewById(R.id.tv_title);
        tvContent = confirmView.findViewById(R.id.tv_content);
        ivLoading = confirmView.findViewById(R.id.iv_loading);
    }


    private void initAnim() {
        // Two full turns about the icon's centre every 1200 ms, restarting forever (repeat count
        // -1).
        Animation an = new RotateAnimation(0f, 720f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        an.setFillAfter(true);
        an.setInterpolator(new LinearInterpolator());
        an.setDuration(1200);
        an.setRepeatCount(-1);
        an.setRepeatMode(Animation.RESTART);
        ivLoading.setAnimation(an);
    }

    @Override
    public void show() {
        setContentView(confirmView);
        // A touch outside cancels the dialog, which runs the cancel listener and sets isCancel.
        setCanceledOnTouchOutside(true);
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // For example, a 1080-pixel-wide screen gives an 864-pixel dialog.
            lp.width = (int) (DeviceUtils.getScreenWidth(context) * 0.8);
            getWindow().setAttributes(lp);
            getWindow().setGravity(Gravity.CENTER);
            getWindow().setWindowAnimations(R.style.dialogWindowAnim_Transparent);
        }
        initAnim();
        super.show();
    }

    /**
     * Empty or null values are skipped, so the layout's default text remains. Only the two setters
     * call this, so the title and content given to the constructor reach the views only after a
     * setter runs.
     */
    private void initData() {
        if (StringUtils.isNotEmpty(title)) {
            tvTitle.setText(title);
        }
        if (StringUtils.isNotEmpty(content)) {
            tvContent.setText(content);
        }
    }

    public void setTvTitle(String title) {
        this.title = title;
        initData();
    }

    public void setTvContent(String content) {
        this.content = content;
        initData();
    }
}
