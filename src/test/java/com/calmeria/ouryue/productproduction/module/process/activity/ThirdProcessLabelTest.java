/*
 * Robolectric tests of the third station's label printing, run against a local test server and a
 * simulated Bluetooth printer. setUp logs in, fixes the manufacture date and connects the printer
 * through the device-settings flow. It then opens the station and waits until the shipping-time
 * spinner and the label rows have loaded. Each test reads row views through row() and open(),
 * starts prints, and checks the bytes gathered in printed (split per label by labels()) and the
 * finish counts the server reports through marked(). tearDown destroys the printer helper so the
 * next setUp connects afresh.
 */
package com.calmeria.ouryue.productproduction.module.process.activity;

import static com.calmeria.ouryue.productproduction.module.setting.activity.SettingDeviceActivityTest.pickBluetoothPrinter;
import static com.calmeria.ouryue.productproduction.module.setting.activity.SettingDeviceActivityTest.text;
import static com.calmeria.ouryue.productproduction.module.setting.activity.SettingDeviceActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.ouryue.PrinterHelper;
import com.calmeria.ouryue.commonlibrary.utils.SharePreferenceUtil;
import com.calmeria.ouryue.enumeration.PrinterStatusEnum;
import com.calmeria.ouryue.enumeration.PrinterTypeEnum;
import com.calmeria.ouryue.productproduction.R;
import com.calmeria.ouryue.productproduction.TestServer;
import com.calmeria.ouryue.productproduction.module.process.adapter.ProcessThirdMealAdapter;
import com.calmeria.ouryue.productproduction.module.process.adapter.ProcessThirdMealItemAdapter;
import com.calmeria.ouryue.productproduction.module.process.domain.SellOrderProductCentralKitchenSchoolDataBean;
import com.calmeria.ouryue.productproduction.module.process.domain.ThirdProcessPrintData.ResultListBean;
import com.calmeria.ouryue.productproduction.module.process.domain.ThirdProcessPrintData.ResultListBean.PrintItemBean;
import com.calmeria.ouryue.productproduction.module.setting.activity.SettingDeviceActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The third station's label mode prints box and frame labels on the picked Bluetooth printer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ThirdProcessLabelTest {

    /**
     * Login token from setUp, reused by marked() so its server queries run in the same session.
     */
    private String token;
    /**
     * Filled by a background reader with everything the app writes to the printer socket; it keeps
     * growing for the whole test and is never cleared.
     */
    private ByteArrayOutputStream printed;
    private ThirdProcessActivity station;
    /**
     * The station's label list; row() looks its holders up by adapter position, so only rows that
     * are laid out are found.
     */
    private RecyclerView rows;

    /**
     * The server is started once for the class; setUp only logs in before each test.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Before
    public void setUp() throws Exception {
        token = TestServer.login().getToken();
        // A fixed manufacture date lets the tests check the printed date line exactly.
        SharePreferenceUtil.saveCustomDateOfManufacture("2024-05-06");
        // The settings activity is built only to go through the printer-pick flow; the buffer
        // returned is the printer socket's output.
        printed = pickBluetoothPrinter(Robolectric.buildActivity(SettingDeviceActivity.class).setup().get());
        // The station is built only after the helper reports the Bluetooth printer connected, so
        // its prints reach the socket being drained.
        waitFor(() -> PrinterHelper.getInstance(null).getPrinterStatus(PrinterTypeEnum.BLUETOOTH) == PrinterStatusEnum.CONNECTED);

        station = Robolectric.buildActivity(ThirdProcessActivity.class).setup().get();
        station.findViewById(R.id.btn_frame).performClick();
        rows = station.findViewById(R.id.rv_group_label);
        Spinner shippingTimes = station.findViewById(R.id.sp_shipping_times);
        // Three shipping times and at least one row mean the first load has finished; the count of
        // three comes from the seeded data.
        waitFor(() -> shippingTimes.getCount() == 3 && rows.getChildCount() > 0);
        settle(); // choosing the spinner's first time loads the orders once more
    }

    @After
    public void tearDown() {
        // Releases the shared helper and its Bluetooth connection, so each setUp picks and
        // connects the printer again.
        PrinterHelper.getInstance(null).onDestroy();
    }

    @Test
    public void boxLabelsOfTwoTickedStudentsArePrintedMarkedAndReset() {
        View meal = row(2);
        assertEquals("早餐花卷 两个装", name(meal)); // 一年级1班: 王小明 and 赵小丽 (不吃葱)
        List<String> students = open(meal);
        assertEquals(Arrays.asList("王小明", "赵小丽"), students);
        RecyclerView grid = meal.findViewById(R.id.recyclerView);
        // The grid's cells follow the student list just read, so these two clicks tick both
        // students.
        grid.getChildAt(0).findViewById(R.id.checkBox).performClick();
        grid.getChildAt(1).findViewById(R.id.checkBox).performClick();
        meal.findViewById(R.id.btn_print).performClick();

        // labels() counts only labels that end in a print command, so two means both print jobs
        // are complete.
        waitFor(() -> labels().size() == 2);
        // Each string is looked for in the whole output, so it may come from either label.
        for (String expected : new String[]{"王小明", "赵小丽", "早餐花卷 两个装", "过敏源:不吃葱", "生产日期:2024-05-06", "晨光中央厨房"}) {
            assertTrue(text(printed), text(printed).contains(expected));
        }
        // Polls the server until the finish counts of the two students add up to two, which shows
        // the print was recorded.
        waitFor(() -> marked("U01") + marked("U04") == 2);

        // row(2) is looked up afresh instead of reusing meal, so a view rebound after the print is
        // still found.
        waitFor(() -> row(2).findViewById(R.id.rl_reset).getVisibility() == View.VISIBLE);
        row(2).findViewById(R.id.rl_reset).performClick();
        waitFor(() -> marked("U01") + marked("U04") == 0);
    }

    @Test
    public void frameLabelsHoldEveryPortionOfTheClassOnce() {
        station.findViewById(R.id.rb_frame_label).performClick();
        // Size 4 is set first and 3 is then refused with a toast, so the size stays 4, which the
        // per-frame check below relies on.
        frameSize("4");
        frameSize("3");
        assertEquals("筐大小不能小于4", ShadowToast.getTextOfLatestToast());
        View frames = row(0);
        assertEquals("一年级 1班", name(frames));
        // Each text has the form of a frame number followed by "(含...)" with its contents.
        List<String> names = open(frames);
        // Ticks every frame of the class before printing them all.
        frames.findViewById(R.id.cb_all).performClick();
        settle();
        station.findViewById(R.id.btn_print_all).performClick();

        waitFor(() -> labels().size() == names.size());
        // Reads the labels again after a pause, so a late extra label would break the size check.
        settle();
        List<String> labels = labels();
        assertEquals(names.size(), labels.size());
        Map<String, Integer> portions = new TreeMap<>();
        for (int i = 0; i < labels.size(); i++) {
            // Labels are numbered from 1 in print order with the total frame count; with 3 frames
            // the second shows "1-1-1-2(共3筐)".
            assertTrue(labels.get(i), labels.get(i).contains("1-1-1-" + (i + 1) + "(共" + names.size() + "筐)"));
            Matcher held = Pattern.compile("\\(含(.*)\\)").matcher(labels.get(i));
            // The "(含...)" part must end the matching row text, so each label and its row list the
            // same contents in the same order.
            assertTrue(labels.get(i), held.find() && names.get(i).endsWith(held.group()));
            int inFrame = 0;
            // Items are "<name><count>份" separated by commas; the lazy name stops before the
            // digits, so "P3份,Q1份" gives P 3 and Q 1.
            for (Matcher item = Pattern.compile("([^,]+?)(\\d+)份").matcher(held.group(1)); item.find(); ) {
                // Sums portions per item across all frames; the TreeMap sorts the keys, so the
                // printed map below has a fixed order.
                portions.merge(item.group(1), Integer.parseInt(item.group(2)), Integer::sum);
                inFrame += Integer.parseInt(item.group(2));
            }
            // No frame holds more portions than the frame size of 4.
            assertTrue(labels.get(i), inFrame <= 4);
        }
        // The totals equal the class's seeded portions, so together with the label count each
        // portion is printed exactly once.
        assertEquals("{早餐花卷=2, 营养午餐A=3, 营养午餐B=2}", portions.toString());
    }

    /** Packing rules the seed does not reach: a student's orders cut across frames, an exact fill, an item over several frames. */
    @Test
    public void framesCutItemsInOrderAtTheFrameSize() {
        station.findViewById(R.id.rb_frame_label).performClick();
        frameSize("4");
        // One school with one grade G and one class C; item P has students with 6 and 1 orders, Q
        // one student with 1, R three students with 3 each.
        String school = "[{'school':{'schoolName':'S'},'datas':[{'schoolGrade':{'gradeName':'G','basket':'1'},"
                + "'schoolClass':{'className':'C','basket':'1'},'datas':[" + sku("P", 6, 1) + "," + sku("Q", 1) + "," + sku("R", 3, 3, 3) + "]}]}]";
        // Feeds the data straight into the activity's load callback instead of the server; the
        // quote swap turns the text into valid JSON.
        station.onGetListSellOrderProductCentralKitchenSchoolData(Arrays.asList(
                new Gson().fromJson(school.replace('\'', '"'), SellOrderProductCentralKitchenSchoolDataBean[].class)));
        waitFor(() -> row(0) != null && name(row(0)).equals("G C"));
        // With size 4: P's 7 portions fill frame 1 with 4 and leave 3 for frame 2, Q's 1 fills
        // frame 2 exactly, and R's 9 become 4, 4 and 1.
        assertEquals(Arrays.asList("第1筐 (含P4份)", "第2筐 (含P3份,Q1份)", "第3筐 (含R4份)", "第4筐 (含R4份)", "第5筐 (含R1份)"),
                open(row(0)));
    }

    /** A row rebound to another item or dish shows only that one; select-all takes a dish without an item list. */
    @Test
    public void reboundRowsShowOnlyTheirOwnItems() {
        // This local printed is an item bean and hides the output-buffer field.
        PrintItemBean printed = item(true);
        RecyclerView.Adapter items = new ProcessThirdMealItemAdapter(station, Arrays.asList(printed, item(false)));
        RecyclerView.ViewHolder cell = items.createViewHolder(new FrameLayout(station), 0);
        TextView box = cell.itemView.findViewById(R.id.checkBox);
        // Paint flags before any binding, as the baseline for the strike-through checks.
        int flags = box.getPaintFlags();
        items.bindViewHolder(cell, 0);
        // The printed item is drawn struck through.
        assertEquals(flags | Paint.STRIKE_THRU_TEXT_FLAG, box.getPaintFlags());
        items.bindViewHolder(cell, 1);
        // Rebinding the same view to the unprinted item removes the strike again.
        assertEquals(flags, box.getPaintFlags());
        // Binding leaves the printed item's ticked state set.
        assertTrue(printed.isCheck());

        // Three opened dishes: one with an item list of one, one with an empty list, one with no
        // list at all.
        RecyclerView.Adapter dishes = new ProcessThirdMealAdapter(station, Arrays.asList(dish(Arrays.asList(printed)), dish(new ArrayList<>()), dish(null)), new ArrayList<>());
        RecyclerView.ViewHolder row = dishes.createViewHolder(new FrameLayout(station), 0);
        RecyclerView grid = row.itemView.findViewById(R.id.recyclerView);
        dishes.bindViewHolder(row, 0);
        assertEquals(1, grid.getAdapter().getItemCount());
        dishes.bindViewHolder(row, 1);
        // An empty list leaves the grid without an adapter, so no item of the previously bound
        // dish stays on show.
        assertNull(grid.getAdapter());
        dishes.bindViewHolder(row, 2);
        // performClick returns true only when a click listener ran, so select-all is wired even
        // for a dish with no item list.
        assertTrue(row.itemView.findViewById(R.id.cb_all).performClick());
    }

    private static PrintItemBean item(boolean printed) {
        PrintItemBean item = new PrintItemBean();
        // A printed item is also ticked, so the test can check that binding keeps the tick.
        item.setCheck(printed);
        item.setPrint(printed);
        return item;
    }

    /** An opened dish. */
    private static ResultListBean dish(List<PrintItemBean> items) {
        ResultListBean dish = new ResultListBean();
        dish.setOpen(true);
        dish.setRelations(items);
        return dish;
    }

    /** An item of one-portion orders, one number of orders per student. */
    private static String sku(String name, int... orders) {
        List<String> students = new ArrayList<>();
        int total = 0;
        for (int count : orders) {
            // One student object per entry in orders, holding that many one-portion orders;
            // sku("P", 6, 1) gives students with 6 and 1 orders and skuCount and prodCount of 7.
            students.add("{'employee':{'realName':'s'},'datas':[" + String.join(",", Collections.nCopies(count, "{'skuCount':1}")) + "]}");
            total += count;
        }
        return "{'productName':'" + name + "','skuCount':" + total + ",'prodCount':" + total + ",'datas':[" + String.join(",", students) + "]}";
    }

    private void frameSize(String size) {
        EditText box = station.findViewById(R.id.et_frame_size);
        // The box gets focus before its text changes, as when typed; settle then gives the
        // activity time to react.
        box.requestFocus();
        box.setText(size);
        settle();
    }

    private View row(int position) {
        // Yields null when no holder is laid out at that position; callers wait on a non-null row
        // before using it.
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }

    /** Opens the row and returns the texts of its items. */
    private static List<String> open(View row) {
        row.findViewById(R.id.cb_open_item).performClick();
        RecyclerView grid = row.findViewById(R.id.recyclerView);
        // The loop reads child views, so it sees every item only once each has a laid-out child,
        // which this wait checks.
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == grid.getAdapter().getItemCount());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            texts.add(((TextView) grid.getChildAt(i).findViewById(R.id.checkBox)).getText().toString());
        }
        return texts;
    }

    /** The labels written to the printer so far. */
    private List<String> labels() {
        // Each label ends in "PRINT 1, 1\n"; with limit -1 the split keeps the piece after the
        // last command, so "A…PRINT 1, 1\nB…PRINT 1, 1\n" gives A, B and an empty tail.
        List<String> labels = new ArrayList<>(Arrays.asList(text(printed).split("PRINT 1, 1\n", -1)));
        // Drops that tail, which is empty or a label still being written.
        labels.remove(labels.size() - 1);
        return labels;
    }

    /** Marked portions of a student's 早餐花卷 lines, as the server reports them. */
    private int marked(String student) {
        int marked = 0;
        try {
            // Asks the server for the orders of the delivery date the station shows; the reply
            // nests school, grade, item and student order.
            for (JsonElement school : TestServer.call("order/listSellOrderProductCentralKitchenSchoolData", token,
                    "deliveryDate", ((TextView) station.findViewById(R.id.tv_date)).getText().toString()).getAsJsonArray()) {
                for (JsonElement grade : school.getAsJsonObject().getAsJsonArray("datas")) {
                    for (JsonElement sku : grade.getAsJsonObject().getAsJsonArray("datas")) {
                        for (JsonElement one : sku.getAsJsonObject().getAsJsonArray("datas")) {
                            JsonObject o = one.getAsJsonObject();
                            // Only entries of item P303 for the given student count; their
                            // prodFinishCount values are summed.
                            if ("P303".equals(sku.getAsJsonObject().get("productSkuId").getAsString()) && student.equals(o.get("customerEmployeeId").getAsString())) {
                                marked += o.get("prodFinishCount").getAsInt();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Turns checked failures into an assertion error, so marked() can be called inside
            // waitFor's lambda.
            throw new AssertionError(e);
        }
        return marked;
    }

    private static void settle() {
        // Half a second of wall time, during which waitFor keeps running the main looper; this is
        // well inside waitFor's 200 rounds.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
