package com.calmeria.ouryue.productproduction.module.common.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.calmeria.ouryue.productproduction.R;
import com.calmeria.ouryue.productproduction.module.home.activity.HomeActivity;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/**
 * Drives the login screen against the backend stand-in, and waits for replies: Robolectric's main looper is
 * paused, so the main looper is idled while the IO thread answers.
 */
public final class LoginScreen {

    public static final String TENANT = "kitchen01", USER = "admin", PASSWORD = "123456";

    private LoginScreen() {
    }

    /** Idles the main looper until the screen shows what `shown` checks, for at most 10 s (the asserts then tell). */
    public static void await(BooleanSupplier shown) {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (shown.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Types the three fields and taps 登录 (idling first: ButterKnife takes clicks again after a main-looper turn). */
    public static void submit(LoginActivity login, String tenant, String user, String password) {
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.et_tenantCode)).setText(tenant);
        ((EditText) login.findViewById(R.id.et_userName)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Logs the seed's admin in on this login screen and opens the home screen it starts. */
    public static HomeActivity logIn(LoginActivity login) {
        submit(login, TENANT, USER, PASSWORD);
        await(login::isFinishing);
        return Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    public static HomeActivity logIn() {
        return logIn(Robolectric.buildActivity(LoginActivity.class).setup().get());
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
