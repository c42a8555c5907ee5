/*
 * Shared base for the app's screens, adding two helpers on top of BaseAppCompatActivity.
 * hideKeyboardByLayout walks a view tree so that touching anything other than a text field hides
 * the soft keyboard, optionally calling a callback first. The delivery (stock-up) date is cached
 * in a static ThreadLocal, so every activity that calls getDeliveryDate or setDeliveryDate on the
 * same thread, normally the main thread, sees one shared value. When that value is unset, it falls
 * back to today's date.
 */
package com.calmeria.ouryue.productproduction.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calmeria.ouryue.commonlibrary.utils.DateUtils;
import com.calmeria.ouryue.commonlibrary.utils.KeyboardUtils;
import com.calmeria.ouryue.commonlibrary.utils.StringUtils;
import com.geekdroid.common.base.BaseAppCompatActivity;

import java.util.Date;

public class BaseActivity extends BaseAppCompatActivity {

    public static final String TAG = "TAG";

    // 备货时间
    public static final ThreadLocal<String> DELIVERY_DATE  = new ThreadLocal<>();

    /**
     * Plain flag that is read and written only through isAidl and setAidl; nothing in this class
     * acts on it.
     */
    private boolean isAidl;
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public boolean isAidl() {
        return isAidl;
    }

    public void setAidl(boolean aidl) {
        isAidl = aidl;
    }

    /*
     * 从布局中选择隐藏键盘
     */
    public void hideKeyboardByLayout(View view, final Context context, final OnTouchByLayoutListener listener) {
        if (view != null) {
            // EditText views get no listener, so touching an input field leaves the keyboard up.
            // Every other view, containers included, gets one, and it replaces any touch listener
            // set on that view earlier.
            if (!(view instanceof EditText)) {
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (v == null) {
                            return true;
                        }
                        if (listener != null) {
                            listener.onTouch();
                        }
                        KeyboardUtils.HideKeyboard(v);
                        // Returning false leaves the touch unconsumed, so the view's own click and
                        // scroll handling still runs after the keyboard is hidden.
                        return false;
                    }
                });
            }
            // Recursion reaches every descendant, so calling this once on the root layout covers
            // the whole screen.
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View innerview = ((ViewGroup) view).getChildAt(i);
                    hideKeyboardByLayout(innerview,context, listener);

                }
            }
        }
    }

    /*
     * 从布局中选择隐藏键盘
     */
    public void hideKeyboardByLayout(View view) {
        hideKeyboardByLayout(view,BaseActivity.this,null);
    }

    /*布局中点击反应事件*/
    public interface OnTouchByLayoutListener {
        void onTouch();
    }

    /**
     * 获取缓存中的备货时间
     */
    protected String getDeliveryDate() {
        String deliveryDate = DELIVERY_DATE.get();
        // A value is stored per thread: on a thread that never set one, get returns null and the
        // default below applies.
        if (StringUtils.isEmpty(deliveryDate)) {
            // When nothing is cached, today's date formatted with DateUtils.DATE_FORMAT is stored.
            // Later calls on the same thread then return that same string, even after midnight,
            // until setDeliveryDate replaces it.
            deliveryDate = DateUtils.DATE_FORMAT.format(new Date());
            DELIVERY_DATE.set(deliveryDate);
        }
        return deliveryDate;
    }

    /**
     * 设置备货时间到缓存中
     */
    protected void setDeliveryDate(String deliveryDate) {
        // Null or empty input is replaced by today's date, so after this call the cache never
        // holds an empty value.
        if (StringUtils.isEmpty(deliveryDate)) {
            deliveryDate = DateUtils.DATE_FORMAT.format(new Date());
            DELIVERY_DATE.set(deliveryDate);
        }
        DELIVERY_DATE.set(deliveryDate);
    }


}
