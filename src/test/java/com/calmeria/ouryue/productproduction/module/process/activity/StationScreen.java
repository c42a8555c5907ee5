package com.calmeria.ouryue.productproduction.module.process.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calmeria.ouryue.productproduction.R;
import com.calmeria.ouryue.productproduction.TestServer;
import com.calmeria.ouryue.productproduction.base.BaseActivity;
import com.calmeria.ouryue.productproduction.component.datasource.RetrofitSingleton;
import com.calmeria.ouryue.productproduction.component.utils.LocalCacheUtils;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/**
 * Drives one process station as a user does, against the backend stand-in: logged in as the seed's
 * admin, on a delivery date of its own (the server copies the seed plan for a new date), so each
 * station starts from the seed whatever ran before in the JVM.
 */
class StationScreen<A extends Activity> {
    final A activity;
    private final String deliveryDate;

    StationScreen(Class<A> type, String deliveryDate) throws Exception {
        TestServer.start();
        TestServer.login();
        RetrofitSingleton.getInstance().getTokenApiService(); // as home leaves it: the token-bearing service
        BaseActivity.DELIVERY_DATE.set(deliveryDate);
        this.deliveryDate = deliveryDate;
        activity = Robolectric.buildActivity(type).setup().get();
    }

    /** Lets the IO thread answer and the main looper show it until the screen reads `expected`; then lets it settle. */
    <T> void await(T expected, Supplier<T> actual) throws InterruptedException {
        for (int i = 0; i < 200 && !expected.equals(actual.get()); i++) {
            step();
        }
        for (int i = 0; i < 5; i++) {
            step();
        }
        assertEquals(expected, actual.get());
    }

    private void step() throws InterruptedException {
        Thread.sleep(40);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Texts of `textId` in the rows of the list `listId`, in order. */
    List<String> rows(int listId, int textId) {
        List<String> out = new ArrayList<>();
        ViewGroup list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    List<String> groups() {
        return rows(R.id.rv_group, R.id.tv_name);
    }

    View group(String name) {
        ViewGroup list = activity.findViewById(R.id.rv_group);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no group " + name + " in " + groups());
    }

    void click(View parent, int id) {
        assertTrue(parent.findViewById(id).performClick());
    }

    /** Picks the spinner entry with that label, as a user does. */
    void select(int spinnerId, String label) {
        Spinner spinner = activity.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (label.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                return;
            }
        }
        throw new AssertionError("no " + label + " in the spinner");
    }

    /** Picks a date in the screen's date dialog (month 1-12). */
    void pickDate(int year, int month, int day) {
        activity.findViewById(R.id.tv_date).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /** The delivery date lives on the (shared) main thread: leave it unset for whatever runs next. */
    static void forgetDate() {
        BaseActivity.DELIVERY_DATE.remove();
    }

    void type(String keyword, boolean search) {
        EditText box = activity.findViewById(R.id.et_keyword);
        box.setText(keyword);
        if (search) {
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
    }

    void tapSecondCategory(String name) {
        ViewGroup list = activity.findViewById(R.id.rv_category);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_category)).getText().toString())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no second-level category " + name);
    }

    /** Opens the first-level popup; returns its rows as "name finish/count" and taps `choose` (if not null). */
    List<String> popup(String choose) {
        activity.findViewById(R.id.rl_category).performClick();
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_category);
        List<String> out = new ArrayList<>();
        View chosen = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            String name = ((TextView) row.findViewById(R.id.tv_category)).getText().toString();
            out.add(name + " " + ((TextView) row.findViewById(R.id.tv_progress)).getText());
            if (name.equals(choose)) {
                chosen = row;
            }
        }
        if (chosen != null) {
            chosen.performClick();
        }
        return out;
    }

    /** What the server holds for the first group of that level and keyword: "processed finished". */
    String served(String level, String keyWord) throws Exception {
        JsonObject g = TestServer.call("productionProcess/product/groupList", LocalCacheUtils.getInstance().getToken(),
                "processLevel", level, "deliveryDate", deliveryDate, "keyWord", keyWord).getAsJsonArray().get(0).getAsJsonObject();
        return g.get("processedQuantity").getAsString() + " " + (g.get("processStatusId").getAsInt() == 1);
    }

    /** The row's state as shown: "quantity in the box, completed mark shown". */
    String shown(String group) {
        View row = group(group);
        return ((TextView) row.findViewById(R.id.et_quantity)).getText() + " " + (row.findViewById(R.id.tv_completed_status).getVisibility() == View.VISIBLE);
    }

    /** Types `typed` into the group's quantity box and confirms it. */
    void confirm(String group, String typed) {
        View row = group(group);
        click(row, R.id.et_quantity);
        ((EditText) row.findViewById(R.id.et_quantity)).setText(typed);
        click(row, R.id.btn_confirm);
    }

    /** The groups whose per-unit tab is drawn as the chosen one, in the station's `color`. */
    List<String> onPartTab(int color) {
        List<String> out = new ArrayList<>();
        for (String name : groups()) {
            if (((TextView) group(name).findViewById(R.id.tv_part_content)).getCurrentTextColor() == ContextCompat.getColor(activity, color)) {
                out.add(name);
            }
        }
        return out;
    }

    static List<String> list(String... s) {
        return Arrays.asList(s);
    }
}
