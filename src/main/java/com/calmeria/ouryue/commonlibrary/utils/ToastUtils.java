/*
 * Shows short toast messages. The two message-only overloads use the application held in
 * AppInstanceUtils.INSTANCE and run on the calling thread. The Context overload moves the work to
 * the main looper when needed. All overloads skip null or empty messages, and the message-only
 * ones also skip when no application is set.
 */
package com.calmeria.ouryue.commonlibrary.utils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.geekdroid.common.uitls.AppInstanceUtils;

public class ToastUtils {
    public static void show(String msg) {
        if (AppInstanceUtils.INSTANCE != null && !TextUtils.isEmpty(msg)) {
            show(msg, Gravity.CENTER);
        }
    }

    public static void show(String msg, int gravity) {
        Application app = AppInstanceUtils.INSTANCE;
        if (app != null && !TextUtils.isEmpty(msg)) {
            Toast toast = Toast.makeText(app, msg, Toast.LENGTH_SHORT);
            // Places the toast at the given gravity, with no horizontal offset and a 10-pixel
            // vertical offset.
            toast.setGravity(gravity, 0, 10);
            toast.show();
        }
    }

    /**
     * Safe from any thread: the toast is shown on the main thread. A null context or empty msg does
     * nothing.
     */
    public static void show(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Falls back to the given context itself when getApplicationContext returns null.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable show = () -> Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
