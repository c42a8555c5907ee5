/*
 * Runs the second station on a landscape tablet-sized screen through StationScreen, on its own
 * delivery date. It checks filtering of the seed's level-two groups by line, status, keyword and
 * both category levels. It then shows a group's materials on both tabs, records a typed quantity
 * and a plus step that finishes the group, and resets it. Each change is compared with both what
 * the row shows and what the server holds. The last steps check that minus below zero and a lone
 * "." both leave the quantity at zero.
 */
package com.calmeria.ouryue.productproduction.module.process.activity;

import static com.calmeria.ouryue.productproduction.module.process.activity.StationScreen.list;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calmeria.ouryue.productproduction.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The second process station filters the seed's level-two groups, records quantities, shows materials, resets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class SecondProcessActivityTest {

    @After
    public void forgetDate() {
        // Clears the shared delivery date so the next class does not inherit 2031-05-02.
        StationScreen.forgetDate();
    }

    @Test
    public void filtersRecordsQuantitiesAndResets() throws Exception {
        // The constructor starts the server, logs in, sets 2031-05-02 and builds the station, so
        // the plan starts from the seed.
        StationScreen<SecondProcessActivity> s = new StationScreen<>(SecondProcessActivity.class, "2031-05-02");
        s.await("今日加工总进度:1/4", () -> s.text(R.id.tv_all_progress));
        s.await(list("红烧肉", "清炒土豆丝", "白米饭", "葱油花卷"), s::groups);
        assertEquals(list("米饭", "面点", "荤菜", "素菜"), s.rows(R.id.rv_category, R.id.tv_category));

        s.select(R.id.sp_line, "冷加工线");
        s.await(list("清炒土豆丝"), s::groups);
        s.select(R.id.sp_line, "生产线");
        s.select(R.id.sp_status, "未完成");
        s.await(list("红烧肉", "白米饭", "葱油花卷"), s::groups);
        s.select(R.id.sp_status, "全部状态");
        // Typing alone already narrows the list, as the later calls with search false show; here
        // the search action is sent as well.
        s.type("花卷", true);
        s.await(list("葱油花卷"), s::groups);
        s.type("", false);
        s.await(4, () -> s.groups().size());
        // The popup shows each first-level category as finished/total from the last load. Tapping
        // 主食 narrows the list to the two staple groups.
        assertEquals(list("全部 1/4", "主食 0/2", "菜肴 1/2"), s.popup("主食"));
        s.await(list("白米饭", "葱油花卷"), s::groups);
        // The second-level category narrows further within the chosen first level.
        s.tapSecondCategory("面点");
        s.await(list("葱油花卷"), s::groups);
        s.type("白", false);
        s.await(list("白米饭"), s::groups);
        s.type("", false);
        s.await(4, () -> s.groups().size());

        // materials: all, then per unit (18 kg of pork belly for 120 portions)
        View pork = s.group("红烧肉");
        s.click(pork, R.id.tv_part_content);
        // The totals are the per-unit amounts times 120 portions: 0.15 kg x 120 = 18 kg and 0.01
        // kg x 120 = 1.2 kg.
        assertEquals("1.五花肉块 : 0.15kg\n2.冰糖 : 0.01kg", ((TextView) pork.findViewById(R.id.tv_content)).getText().toString());
        s.click(pork, R.id.tv_all_content);
        assertEquals("1.五花肉块 : 18kg\n2.冰糖 : 1.2kg", ((TextView) pork.findViewById(R.id.tv_content)).getText().toString());
        s.click(pork, R.id.tv_part_content);

        // typed quantity with confirm, then plus up to the production quantity finishes it
        assertEquals("40 false", s.shown("红烧肉"));
        s.click(pork, R.id.et_quantity);
        ((EditText) pork.findViewById(R.id.et_quantity)).setText("119");
        // Confirming sends 119, one short of the production quantity of 120, so the group stays
        // unfinished.
        s.click(pork, R.id.btn_confirm);
        s.await("119 false", () -> s.shown("红烧肉"));
        assertEquals("119 false", s.served("TWO", "红烧肉"));
        // the reply redraws the rows, each on its totals tab again
        s.await(list(), () -> s.onPartTab(R.color.colorPrimary));
        // Plus adds one: 119 + 1 = 120 reaches the production quantity, which finishes the group
        // and lifts progress from 1/4 to 2/4.
        s.click(s.group("红烧肉"), R.id.rl_add);
        s.await("今日加工总进度:2/4", () -> s.text(R.id.tv_all_progress));
        // The box shows the quantity with two decimals, while the server reports it as 120.
        assertEquals("120.00 true", s.shown("红烧肉"));
        assertEquals("120 true", s.served("TWO", "红烧肉"));

        // Reset sends zero and clears the finished state, so progress drops back to 1/4.
        s.click(s.group("红烧肉"), R.id.rl_reset);
        s.await("今日加工总进度:1/4", () -> s.text(R.id.tv_all_progress));
        assertEquals("0 false", s.shown("红烧肉"));
        assertEquals("0 false", s.served("TWO", "红烧肉"));

        // minus below zero is refused with its toast and sends nothing
        s.click(s.group("白米饭"), R.id.rl_sub);
        // The refused step keeps the box at 0, and the server still reports 0, which shows nothing
        // was sent.
        s.await("0 false", () -> s.shown("白米饭"));
        assertEquals("数量不能小于零", ShadowToast.getTextOfLatestToast());
        assertEquals("0 false", s.served("TWO", "白米饭"));

        // a lone "." confirmed counts as zero, as an empty box does
        s.confirm("白米饭", ".");
        // A lone "." is parsed as zero rather than rejected, so the row stays at 0 and unfinished.
        s.await("0 false", () -> s.shown("白米饭"));
    }
}
