/*
 * Counts down once per second into a TextView and fires CallBack when time runs out.
 */
package com.calmeria.ouryue.productproduction.component.timer;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calmeria.ouryue.productproduction.R;

/**
 * @description 倒计时计数器
 */
public class TimeCount extends CountDownTimer {

    /**
     * 时间任务
     */
    private static final int TIME_TASCK = 1000;
    private TextView textView;
    private Context context;
    /**
     * 回调监听
     */
    private CallBack callBack;

    public TimeCount(Context context, long millisInFuture, TextView textView, CallBack callBack) {
        super(millisInFuture, TIME_TASCK);
        this.textView = textView;
        this.context = context;
        this.callBack=callBack;
    }

    @Override
    public void onFinish() {
        // Shows 0 first and then notifies; callBack may be null.
        textView.setText( "0");
        if(callBack != null) {
            callBack.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds to whole seconds and subtracts one, e.g. 59,980 ms rounds to 60 and displays 59.
        int seconds = (int) (Math.round(millisUntilFinished / 1000.0) - 1);
        textView.setTextColor(ContextCompat.getColor(context, R.color.pureWhite));
        // Each tick makes the view white and unclickable; nothing in this class restores either on
        // finish.
        textView.setClickable(false);
        textView.setText(String.valueOf(seconds));
    }

    public interface CallBack {
        void onFinish();
    }
}
