/*
 * Robolectric test of the manufacture date set on the settings screen. It logs in, opens settings
 * from the personal-info popup and picks a date in the date dialog. It then clears the locally
 * saved date and builds a new home screen to check that the value comes back from the server.
 */
package com.calmeria.ouryue.productproduction.module.setting.activity;

import static com.calmeria.ouryue.productproduction.module.common.activity.LoginScreen.await;
import static com.calmeria.ouryue.productproduction.module.common.activity.LoginScreen.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import com.calmeria.ouryue.commonlibrary.utils.SharePreferenceUtil;
import com.calmeria.ouryue.productproduction.R;
import com.calmeria.ouryue.productproduction.TestServer;
import com.calmeria.ouryue.productproduction.module.common.activity.LoginScreen;
import com.calmeria.ouryue.productproduction.module.home.activity.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen saves the custom manufacture date on the server; home keeps it. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void pickedDateIsSavedOnTheServerAndTheNextHomeLoadKeepsIt() {
        HomeActivity home = LoginScreen.logIn();
        home.findViewById(R.id.tv_personal_info).performClick();
        // The personal-info click opens a popup window; its content view holds the settings entry.
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        panel.findViewById(R.id.rl_setting).performClick();
        // Settings is built from the intent home started, so it gets the same extras a real launch
        // would.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        setting.findViewById(R.id.tv_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 is March, which is why the expected text is
        // 03.
        picker.updateDate(2031, 2, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "2031-03-09".equals(text(setting, R.id.tv_date)));
        assertEquals("2031-03-09", text(setting, R.id.tv_date));

        SharePreferenceUtil.saveCustomDateOfManufacture(null); // forgotten here: the next home load asks the server
        // The new home activity is not kept; only the load it runs on setup matters.
        Robolectric.buildActivity(HomeActivity.class).setup();
        await(() -> "2031-03-09".equals(SharePreferenceUtil.getCustomDateOfManufacture()));
        assertEquals("2031-03-09", SharePreferenceUtil.getCustomDateOfManufacture());
    }
}
