/*
 * Exercises the login screen's remembered fields against the test backend and opens each activity
 * the manifest declares. The first test logs in with remember on and checks that a fresh login
 * screen is prefilled from the local cache. It then turns remember off and checks that only the
 * password is dropped. The second test logs in directly on the server and cache, then builds every
 * activity in turn and waits for its replies before checking that it did not finish.
 */
package com.calmeria.ouryue.productproduction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.CheckBox;

import com.calmeria.ouryue.productproduction.component.utils.LocalCacheUtils;
import com.calmeria.ouryue.productproduction.module.common.activity.LoginActivity;
import com.calmeria.ouryue.productproduction.module.common.activity.LoginScreen;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Start: the login screen fills in the remembered tenant and user, the password only with "remember" on; every screen opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class StartTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void loginScreenFillsTheRememberedUser() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // This clicks the row, not the checkbox; the later asserts show that the row toggles the
        // checkbox.
        login.findViewById(R.id.ll_rem_pwd).performClick(); // remember on
        LoginScreen.submit(login, LoginScreen.TENANT, LoginScreen.USER, LoginScreen.PASSWORD);
        // A successful login finishes the login activity, so this waits for the server's answer to
        // be handled.
        LoginScreen.await(login::isFinishing);
        assertTrue(login.isFinishing());

        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        assertEquals(LoginScreen.TENANT, LoginScreen.text(again, R.id.et_tenantCode));
        assertEquals(LoginScreen.USER, LoginScreen.text(again, R.id.et_userName));
        assertEquals(LoginScreen.PASSWORD, LoginScreen.text(again, R.id.et_password));
        assertTrue(((CheckBox) again.findViewById(R.id.cb_rem_pwd)).isChecked());

        again.findViewById(R.id.ll_rem_pwd).performClick(); // remember off: the saved password goes too
        // Turning remember off clears the cached password at once, before any new screen is
        // opened.
        assertNull(LocalCacheUtils.getInstance().getUser().getPwd());
        LoginActivity third = Robolectric.setupActivity(LoginActivity.class);
        assertEquals(LoginScreen.TENANT, LoginScreen.text(third, R.id.et_tenantCode));
        assertEquals(LoginScreen.USER, LoginScreen.text(third, R.id.et_userName));
        assertEquals("", LoginScreen.text(third, R.id.et_password));
        assertFalse(((CheckBox) third.findViewById(R.id.cb_rem_pwd)).isChecked());
    }

    @Test
    public void everyActivityOfTheManifestOpens() throws Exception {
        // Without a saved user and token, screens that need a session would finish and go back to
        // login.
        TestServer.login();
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Adding or removing an activity in the manifest changes this count.
        assertEquals(9, activities.length);
        for (ActivityInfo info : activities) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
            Activity activity = Robolectric.buildActivity(type, new Intent(app, type)).setup().get();
            // This gives about one second of wall time, because the replies come from another
            // thread and idling alone does not wait for them.
            for (int i = 0; i < 20; i++) { // the screen's replies come back and its lists bind their rows
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(info.name + " went back to login", activity.isFinishing());
        }
    }
}
