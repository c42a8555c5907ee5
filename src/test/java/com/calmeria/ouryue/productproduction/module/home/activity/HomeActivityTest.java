/*
 * Logs in on a fresh delivery date and checks which level carries the switched-off mark, along
 * with the first-level progress. It then finishes an item directly on the server using the session
 * token and picks the next day in the date dialog, to see home reload with the changed count.
 * Finally it switches the warehouse from the 切换 popup. Server calls made this way bypass the UI,
 * so home only shows their effect after a reload.
 */
package com.calmeria.ouryue.productproduction.module.home.activity;

import static com.calmeria.ouryue.productproduction.module.common.activity.LoginScreen.await;
import static com.calmeria.ouryue.productproduction.module.common.activity.LoginScreen.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.calmeria.ouryue.productproduction.R;
import com.calmeria.ouryue.productproduction.TestServer;
import com.calmeria.ouryue.productproduction.base.BaseActivity;
import com.calmeria.ouryue.productproduction.component.utils.LocalCacheUtils;
import com.calmeria.ouryue.productproduction.module.common.activity.LoginScreen;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Home, against the stand-in (its custom manufacture date is checked by SettingActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @BeforeClass
    public static void server() {
        // Login and every home request below need the server, so it is started once before the
        // class runs.
        TestServer.start();
    }

    @After
    public void forgetDate() {
        // Removing the date keeps 2030-06-01 and 2030-06-02 from carrying into other classes that
        // run on the same main thread.
        BaseActivity.DELIVERY_DATE.remove();
    }

    @Test
    public void marksSwitchedOffLevelReloadsForPickedDateAndSwitchesWarehouse() throws Exception {
        BaseActivity.DELIVERY_DATE.set("2030-06-01");
        HomeActivity home = LoginScreen.logIn();
        // The test waits for tvChange to become visible as well as for the third-level progress,
        // so the marks below are read only after those loads have shown.
        await(() -> "(进度:0/3种)".equals(text(home, R.id.tv_third_progress)) && home.tvChange.getVisibility() == View.VISIBLE);
        // the seed's production-process setting switches level two off: only it carries the mark
        assertEquals(View.GONE, home.ivFirst.getVisibility());
        assertEquals(View.VISIBLE, home.ivSecond.getVisibility());
        assertEquals(View.GONE, home.ivThird.getVisibility());
        assertEquals("(进度:1/4种)", text(home, R.id.tv_first_progress));

        // on 2030-06-02 one more first-level item is finished on the server
        String token = LocalCacheUtils.getInstance().getToken();
        // The token saved by the login lets the test call the server as the same user. It takes
        // the first unfinished level-one item for 2030-06-02, a date home has not loaded yet.
        JsonObject item = TestServer.call("productionProcess/product/groupList", token, "processLevel", "ONE",
                "processStatus", "UNFINISHED", "deliveryDate", "2030-06-02").getAsJsonArray().get(0).getAsJsonObject();
        // Finishing that item with quantity 1 changes only server state; home still shows
        // 2030-06-01 until it reloads.
        TestServer.call("productionProcess/product/process", token, "productionProcessId", item.get("productionProcessId").getAsString(),
                "bomId", item.get("bomId").getAsString(), "completedQuantity", "1", "finished", "true");
        home.findViewById(R.id.rl_delivery_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 5 is June and this picks 2030-06-02.
        picker.updateDate(2030, 5, 2);
        // Confirming the dialog is what makes home reload for the picked date.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The first level moves from 1/4 to 2/4: the seed's one finished item plus the one
        // finished above.
        await(() -> "(进度:2/4种)".equals(text(home, R.id.tv_first_progress)));
        assertEquals("06月02日", text(home, R.id.tv_month_day));
        assertEquals("(进度:2/4种)", text(home, R.id.tv_first_progress));

        // two warehouses: 切换 lists them; choosing the other makes it the session's current one
        home.findViewById(R.id.ll_change).performClick();
        // The warehouses appear in a popup window, whose content view is the ListView read here.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(2, list.getAdapter().getCount());
        // Clicking position 1 chooses the second of the two entries; the new name appears only
        // after an asynchronous step, hence the await.
        list.performItemClick(null, 1, 1);
        await(() -> "东区分仓".equals(text(home, R.id.tv_warehouse)));
        assertEquals("东区分仓", text(home, R.id.tv_warehouse));
    }
}
