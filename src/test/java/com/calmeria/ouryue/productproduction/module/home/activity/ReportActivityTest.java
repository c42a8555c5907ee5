/*
 * Logs in, opens the operations screen from home's ll_report entry, and checks the order figures
 * and per-level counts against the seed. Each ring's stored progress is read by reflection. The
 * test then advances the paused main looper's clock to follow the countdown to 0 and the new
 * request at 11 s. Finally it destroys the activity and shows that the countdown stops with it. No
 * delivery date is set here, so there is none to clear afterwards.
 */
package com.calmeria.ouryue.productproduction.module.home.activity;

import static com.calmeria.ouryue.productproduction.module.common.activity.LoginScreen.await;
import static com.calmeria.ouryue.productproduction.module.common.activity.LoginScreen.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calmeria.ouryue.productproduction.R;
import com.calmeria.ouryue.productproduction.TestServer;
import com.calmeria.ouryue.productproduction.module.common.activity.LoginScreen;
import com.calmeria.ouryue.productproduction.module.home.view.CircularProgressView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/** The operations screen shows today's and yesterday's figures and the rings, and asks again after 11 s. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @BeforeClass
    public static void server() {
        // Login and the report requests need the server, so it is started once before the class.
        TestServer.start();
    }

    @Test
    public void showsTheSeedsFiguresAndAsksAgainAfter11Seconds() throws Exception {
        HomeActivity home = LoginScreen.logIn();
        home.findViewById(R.id.ll_report).performClick();
        // The report is built from the intent that home started. Its controller is kept so the
        // lifecycle can later be driven through to destroy.
        ActivityController<ReportActivity> screen = Robolectric.buildActivity(ReportActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        ReportActivity report = screen.get();
        await(() -> "10".equals(text(report, R.id.tv_time))); // each answer restarts the 11 s countdown

        assertEquals("晨光中央厨房", text(report, R.id.tv_tenant_name));
        // 12 live order lines (one is cancelled) of 9 pupils, 8 x 15.00 + 3 x 12.00 + 2 x 3.50; a new day has the same
        int[] orders = {R.id.tv_order_product_count, R.id.tv_order_amount, R.id.tv_order_customer_count,
                R.id.tv_yes_order_product_count, R.id.tv_yes_order_amount, R.id.tv_yes_order_customer_count};
        // Today's and yesterday's figures match. The amount is 8 x 15.00 + 3 x 12.00 + 2 x 3.50 =
        // 120.00 + 36.00 + 7.00 = 163.00.
        String[] expected = {"12", "163.00", "9", "12", "163.00", "9"};
        for (int i = 0; i < orders.length; i++) {
            // Each id is paired with the expected text at the same index, so the two arrays must
            // stay in the same order and length.
            assertEquals(expected[i], text(report, orders[i]));
        }
        // per level all/doing/finish of the seed plan, finish/all as text and ring
        assertLevel(report, R.id.tv_first_all_count, R.id.tv_first_doing_count, R.id.tv_first_finish_count, R.id.tv_first_process, report.cpvFirstProcess, "4", "0", "1", 25);
        // Percent is finished over all: 1 of 4 gives 25, as in the first level. The one item in
        // progress does not count toward the percentage.
        assertLevel(report, R.id.tv_second_all_count, R.id.tv_second_doing_count, R.id.tv_second_finish_count, R.id.tv_second_process, report.cpvSecondProcess, "4", "1", "1", 25);
        // No third-level item is finished, so 0 of 3 gives 0 for both the text and the ring.
        assertLevel(report, R.id.tv_third_all_count, R.id.tv_third_doing_count, R.id.tv_third_finish_count, R.id.tv_third_process, report.cpvThirdProcess, "3", "0", "0", 0);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // the last tick
        assertEquals("0", text(report, R.id.tv_time));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // 11 s: the screen asks again
        await(() -> "10".equals(text(report, R.id.tv_time))); // asked again, answered, counting down anew
        assertEquals("10", text(report, R.id.tv_time));

        screen.pause().stop().destroy(); // back: the countdown and its polling end
        // Five more seconds would have moved a live countdown from 10 to 5, so a label still
        // reading 10 shows that nothing ticks after destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("10", text(report, R.id.tv_time));
    }

    /**
     * Checks one level's three counts and its percentage text. It then compares the ring's stored
     * progress value with the same number, so the text and the ring must agree.
     */
    private static void assertLevel(ReportActivity report, int all, int doing, int finish, int percent, CircularProgressView ring,
                                    String allCount, String doingCount, String finishCount, int expected) throws Exception {
        assertEquals(allCount, text(report, all));
        assertEquals(doingCount, text(report, doing));
        assertEquals(finishCount, text(report, finish));
        assertEquals(expected + "%", text(report, percent));
        Field progress = CircularProgressView.class.getDeclaredField("progress");
        // getDeclaredField looks only at fields declared on CircularProgressView itself;
        // setAccessible lets the value be read even though the field is not public.
        progress.setAccessible(true);
        assertEquals(expected, progress.getInt(ring));
    }
}
