/*
 * Drives the login screen through blank fields, a wrong password and then the seed admin's correct
 * credentials, and finally reads the home screen that the successful login starts. Blank fields
 * are rejected on the device with a toast. The wrong password goes to the test server, and its
 * refusal comes back as a toast while the login screen stays open. The @After hook clears the
 * delivery date, which shapes what home loads, so that later classes in the same JVM start without
 * it.
 */
package com.calmeria.ouryue.productproduction.module.common.activity;

import static com.calmeria.ouryue.productproduction.module.common.activity.LoginScreen.PASSWORD;
import static com.calmeria.ouryue.productproduction.module.common.activity.LoginScreen.TENANT;
import static com.calmeria.ouryue.productproduction.module.common.activity.LoginScreen.USER;
import static com.calmeria.ouryue.productproduction.module.common.activity.LoginScreen.await;
import static com.calmeria.ouryue.productproduction.module.common.activity.LoginScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import com.calmeria.ouryue.productproduction.R;
import com.calmeria.ouryue.productproduction.TestServer;
import com.calmeria.ouryue.productproduction.base.BaseActivity;
import com.calmeria.ouryue.productproduction.component.utils.LocalCacheUtils;
import com.calmeria.ouryue.productproduction.module.home.activity.HomeActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in from the login screen to home. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void server() {
        // Started once for the class, before any activity is built, because the login and every
        // home request need it.
        TestServer.start();
    }

    @After
    public void forgetDate() {
        BaseActivity.DELIVERY_DATE.remove();
    }

    @Test
    public void blankOrWrongStaysOnLoginTheSeedsAccountOpensHome() {
        // setup() runs the activity through create, start and resume, so its views and click
        // handlers exist before anything is typed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A lone space counts as an empty tenant code, so whitespace alone is rejected.
        LoginScreen.submit(login, " ", USER, PASSWORD);
        assertEquals("公司代号不能为空", ShadowToast.getTextOfLatestToast());
        LoginScreen.submit(login, TENANT, "", PASSWORD);
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        LoginScreen.submit(login, TENANT, USER, "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // All three rejections happen before any request: a sent request would have raised its
        // waiting dialog, so the absence of a dialog shows nothing went out.
        assertNull("a request would show its waiting dialog", ShadowDialog.getLatestDialog());

        // This request does reach the server, and the reply arrives from the IO thread, hence the
        // await rather than a direct read.
        LoginScreen.submit(login, TENANT, USER, "654321");
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());

        // Tapping the row that holds the checkbox toggles it, so the password is stored after the
        // next successful login.
        login.findViewById(R.id.ll_rem_pwd).performClick();
        assertTrue(((CheckBox) login.findViewById(R.id.cb_rem_pwd)).isChecked());
        BaseActivity.DELIVERY_DATE.set("2030-05-20"); // a delivery date no other test works on
        // logIn waits until this screen finishes, then builds HomeActivity from the intent it
        // started.
        HomeActivity home = LoginScreen.logIn(login);
        assertEquals(PASSWORD, LocalCacheUtils.getInstance().getUser().getPwd()); // kept for the next start

        // Home fills these labels from separate replies, so the test waits for both the
        // third-level progress and the warehouse name before reading any of them.
        await(() -> "(进度:0/3种)".equals(text(home, R.id.tv_third_progress)) && !text(home, R.id.tv_warehouse).isEmpty());
        assertEquals("王建国", text(home, R.id.tv_name));
        assertEquals("中央厨房总仓", text(home, R.id.tv_warehouse));
        // The label is formatted from the delivery date set above: 2030-05-20 gives 05月20日.
        assertEquals("05月20日", text(home, R.id.tv_month_day));
        assertEquals("(进度:1/4种)", text(home, R.id.tv_first_progress));
        assertEquals("(进度:1/4种)", text(home, R.id.tv_second_progress));
        assertEquals("(进度:0/3种)", text(home, R.id.tv_third_progress));
    }
}
