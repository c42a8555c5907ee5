package com.calmeria.ouryue.productproduction.module.process.activity;

import static com.calmeria.ouryue.productproduction.module.process.activity.StationScreen.list;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.calmeria.ouryue.productproduction.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The first process station filters the seed's level-one groups, finishes one and resets it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class FirstProcessActivityTest {
    private static final String DATE = "2031-05-01";

    @After
    public void forgetDate() {
        StationScreen.forgetDate();
    }

    @Test
    public void filtersFinishesAndResets() throws Exception {
        StationScreen<FirstProcessActivity> s = new StationScreen<>(FirstProcessActivity.class, DATE);
        s.await("今日加工总进度:1/4", () -> s.text(R.id.tv_all_progress));
        s.await(list("五花肉切块", "土豆切丝", "大米淘洗", "面粉和面"), s::groups);
        assertEquals(list("米饭", "面点", "荤菜", "素菜"), s.rows(R.id.rv_category, R.id.tv_category));
        assertEquals(DATE + " 全部 1/4", s.text(R.id.tv_date) + " " + s.text(R.id.tv_category) + " " + s.text(R.id.tv_progress));

        s.select(R.id.sp_line, "冷加工线");
        s.await(list("土豆切丝"), s::groups);
        s.select(R.id.sp_line, "生产线");
        s.select(R.id.sp_status, "未完成");
        s.await(list("五花肉切块", "大米淘洗", "面粉和面"), s::groups);
        s.select(R.id.sp_status, "已完成");
        s.await(list("土豆切丝"), s::groups);
        s.select(R.id.sp_status, "全部状态");
        s.await(4, () -> s.groups().size());

        // first level from the popup, then a reload: the popup lists the last load's categories
        assertEquals(list("全部 1/4", "主食 0/2", "菜肴 1/2"), s.popup("主食"));
        s.await(list("大米淘洗", "面粉和面"), s::groups);
        assertEquals(list("米饭", "面点"), s.rows(R.id.rv_category, R.id.tv_category));
        s.type("土豆", false);
        s.await(list("土豆切丝"), s::groups);
        assertEquals(list("全部 1/1", "菜肴 1/1"), s.popup("菜肴"));
        s.type("", true);
        s.await(4, () -> s.groups().size());

        // a second-level category narrows; the next reload (全部) drops it
        s.tapSecondCategory("米饭");
        s.await(list("大米淘洗"), s::groups);
        s.select(R.id.sp_status, "未完成");
        s.await(list("五花肉切块", "大米淘洗", "面粉和面"), s::groups);
        s.select(R.id.sp_status, "全部状态");
        s.await(4, () -> s.groups().size());

        // tapping an unfinished group finishes it with its full production quantity
        s.group("五花肉切块").performClick();
        s.await("今日加工总进度:2/4", () -> s.text(R.id.tv_all_progress));
        assertEquals(View.VISIBLE, s.group("五花肉切块").findViewById(R.id.tv_completed_status).getVisibility());
        assertEquals("20 true", s.served("ONE", "五花肉"));

        // another date has its own plan; back on this date the finished group is still finished
        s.pickDate(2031, 5, 9);
        s.await("今日加工总进度:1/4", () -> s.text(R.id.tv_all_progress));
        assertEquals("2031-05-09", s.text(R.id.tv_date));
        s.pickDate(2031, 5, 1);
        s.await("今日加工总进度:2/4", () -> s.text(R.id.tv_all_progress));

        s.click(s.group("五花肉切块"), R.id.rl_reset);
        s.await("今日加工总进度:1/4", () -> s.text(R.id.tv_all_progress));
        assertEquals(View.GONE, s.group("五花肉切块").findViewById(R.id.tv_completed_status).getVisibility());
        assertEquals("0 false", s.served("ONE", "五花肉"));
    }
}
