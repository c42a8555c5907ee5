/*
 * Holds two tests of the third station in packing mode. The first drives ThirdProcessActivity
 * through StationScreen on its own delivery date. It covers plus and minus against the level-three
 * groups, then status, line, keyword and category filters, a reset, and a lone "." being
 * confirmed. The second builds ProcessThirdRightBoxAdapter on a plain Activity with an empty group
 * bean. That checks a row's rebinding and the parsing of its quantity without the server. The
 * @After hook clears the shared delivery date.
 */
package com.calmeria.ouryue.productproduction.module.process.activity;

import static com.calmeria.ouryue.productproduction.module.process.activity.StationScreen.list;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.ouryue.productproduction.R;
import com.calmeria.ouryue.productproduction.module.process.adapter.ProcessThirdRightBoxAdapter;
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionProcessProductAppGroupBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Collections;

/** The third station in packing mode filters the seed's level-three groups, records quantities and resets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ThirdProcessActivityTest {

    @After
    public void forgetDate() {
        // Removing the date keeps 2031-05-03 from reaching whatever runs next on the main thread.
        StationScreen.forgetDate();
    }

    @Test
    public void packsFiltersAndResets() throws Exception {
        // 2031-05-03 is used by no other station test here, so its plan starts from the seed.
        StationScreen<ThirdProcessActivity> s = new StationScreen<>(ThirdProcessActivity.class, "2031-05-03");
        s.await("今日加工总进度:0/3", () -> s.text(R.id.tv_all_progress));
        s.await(list("营养午餐A", "营养午餐B", "早餐花卷"), s::groups);
        assertEquals(list("面点", "荤菜", "素菜"), s.rows(R.id.rv_category, R.id.tv_category));

        // minus below zero is refused with its toast and sends nothing; plus twice reaches the production quantity
        s.click(s.group("早餐花卷"), R.id.tv_part_content);
        // Minus at zero is refused on the device with a toast, and the server still reports 0.
        s.click(s.group("早餐花卷"), R.id.rl_sub);
        assertEquals("数量不能小于零", ShadowToast.getTextOfLatestToast());
        s.await("0 false", () -> s.shown("早餐花卷"));
        assertEquals("0 false", s.served("THREE", "早餐"));
        // Plus adds one: 0 + 1 = 1 is below the production quantity of 2, so the group stays
        // unfinished.
        s.click(s.group("早餐花卷"), R.id.rl_add);
        s.await("1.00 false", () -> s.shown("早餐花卷"));
        assertEquals("1 false", s.served("THREE", "早餐"));
        // the reply redraws the rows, each on its totals tab again
        s.await(list(), () -> s.onPartTab(R.color.third_process_color));
        // A second plus reaches 2, which finishes the group and lifts progress from 0/3 to 1/3.
        s.click(s.group("早餐花卷"), R.id.rl_add);
        s.await("今日加工总进度:1/3", () -> s.text(R.id.tv_all_progress));
        assertEquals("2.00 true", s.shown("早餐花卷"));
        assertEquals("2 true", s.served("THREE", "早餐"));

        // Once the group is finished, 已完成 lists only it and 未完成 lists the other two.
        s.select(R.id.sp_status, "已完成");
        s.await(list("早餐花卷"), s::groups);
        s.select(R.id.sp_status, "未完成");
        s.await(list("营养午餐A", "营养午餐B"), s::groups);
        s.select(R.id.sp_status, "全部状态");
        // Status goes back to all before the line changes, so the line filter alone decides the
        // list.
        s.select(R.id.sp_line, "冷加工线");
        s.await(list("营养午餐B"), s::groups);
        s.select(R.id.sp_line, "生产线");
        s.type("午餐", true);
        s.await(list("营养午餐A", "营养午餐B"), s::groups);
        // While the keyword 午餐 is active, the popup counts only the two matching groups. Passing
        // null taps no row, so the category stays as it was.
        assertEquals(list("全部 0/2", "菜肴 0/2"), s.popup(null));
        s.tapSecondCategory("素菜");
        s.await(list("营养午餐B"), s::groups);
        s.type("", false);
        s.await(3, () -> s.groups().size());
        // With the keyword cleared, the counts again include all three groups, with the finished
        // 早餐花卷 under 主食 at 1/1.
        assertEquals(list("全部 1/3", "主食 1/1", "菜肴 0/2"), s.popup("菜肴"));
        s.await(list("营养午餐A", "营养午餐B"), s::groups);

        s.type("早餐", false);
        s.await(list("早餐花卷"), s::groups);
        // Reset returns the finished group to zero and progress to 0/3.
        s.click(s.group("早餐花卷"), R.id.rl_reset);
        s.await("今日加工总进度:0/3", () -> s.text(R.id.tv_all_progress));
        assertEquals("0 false", s.shown("早餐花卷"));
        assertEquals("0 false", s.served("THREE", "早餐"));

        // a lone "." confirmed counts as zero, as an empty box does
        s.confirm("早餐花卷", ".");
        s.await("0 false", () -> s.shown("早餐花卷"));
    }

    /** A box-mode row rebound starts on its totals tab; a lone "." confirmed counts as zero. */
    @Test
    public void boxRowsRebindOnTotalsAndTakeALoneDot() {
        // A bare Activity gives the adapter a context without any station screen or server behind
        // it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProductionProcessProductAppGroupBean group = new ProductionProcessProductAppGroupBean();
        RecyclerView.Adapter box = new ProcessThirdRightBoxAdapter(activity, Collections.singletonList(group));
        // The FrameLayout serves only as the parent for inflating the row, and view type 0 is
        // passed.
        RecyclerView.ViewHolder row = box.createViewHolder(new FrameLayout(activity), 0);
        box.bindViewHolder(row, 0);
        TextView part = row.itemView.findViewById(R.id.tv_part_content);
        // Clicking the per-unit tab selects it; the rebind on the next line must return the row to
        // its totals tab.
        part.performClick();
        box.bindViewHolder(row, 0);
        // subTitleFontColor on the per-unit tab shows it is no longer the chosen tab after
        // rebinding.
        assertEquals(ContextCompat.getColor(activity, R.color.subTitleFontColor), part.getCurrentTextColor());

        ((EditText) row.itemView.findViewById(R.id.et_quantity)).setText(".");
        row.itemView.findViewById(R.id.btn_confirm).performClick();
        // BigDecimal.equals also compares scale, so this passes only if the "." was stored as a
        // zero of scale 0.
        assertEquals(BigDecimal.ZERO, group.getProcessedQuantity());
    }
}
