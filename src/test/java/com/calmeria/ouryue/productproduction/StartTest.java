package com.calmeria.ouryue.productproduction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.calmeria.ouryue.productproduction.module.common.activity.LoginActivity;
import com.calmeria.ouryue.productproduction.module.home.activity.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

/** Job 1 (start): the login screen remembers the tenant and user, and the password only with "remember" on; every screen opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class StartTest {

    @BeforeClass
    public static void backend() {
        LocalBackend.use();
    }

    @Test
    public void loginScreenFillsRememberedUser() throws Exception {
        logIn();

        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("kitchen01", text(again, R.id.et_tenantCode));
        assertEquals("admin", text(again, R.id.et_userName));
        assertEquals("123456", text(again, R.id.et_password));
        assertTrue(((CheckBox) again.findViewById(R.id.cb_rem_pwd)).isChecked());

        click(again, R.id.ll_rem_pwd); // remember off
        LoginActivity third = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("kitchen01", text(third, R.id.et_tenantCode));
        assertEquals("admin", text(third, R.id.et_userName));
        assertEquals("", text(third, R.id.et_password));
        assertFalse(((CheckBox) third.findViewById(R.id.cb_rem_pwd)).isChecked());
    }

    @Test
    public void everyActivityOfTheManifestOpens() throws Exception {
        logIn();
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        assertEquals(9, activities.length);
        for (ActivityInfo info : activities) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
            Activity activity = Robolectric.buildActivity(type, new Intent(app, type)).setup().get();
            for (int i = 0; i < 20; i++) { // let the screen's requests come back and its lists bind
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(info.name + " went back to login", activity.isFinishing());
        }
    }

    /** Logs in through the login screen with "remember password" switched on. */
    private static void logIn() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.ll_rem_pwd);
        ((EditText) login.findViewById(R.id.et_tenantCode)).setText("kitchen01");
        ((EditText) login.findViewById(R.id.et_userName)).setText("admin");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }
}
