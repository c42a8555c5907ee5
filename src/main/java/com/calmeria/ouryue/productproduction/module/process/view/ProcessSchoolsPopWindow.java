/*
 * Builds a popup over a caller-supplied content view whose ListView shows one row per school by
 * name, and reports the tapped school's data through OnItemClickListener. It reuses the category
 * popup's list id and row layout, so the content view must hold lv_category and each row fills
 * only tv_category. The constructor configures the window and calls init, which finds the list and
 * attaches the adapter. The listener is read at tap time and may be set later.
 */
package com.calmeria.ouryue.productproduction.module.process.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calmeria.ouryue.productproduction.R;
import com.calmeria.ouryue.productproduction.module.process.domain.SellOrderProductCentralKitchenSchoolDataBean;

import java.util.List;

/**
 * Popup listing schools by name. It shows the caller's own list, so a screen that refills that
 * list shows its last load here.
 */
public class ProcessSchoolsPopWindow extends PopupWindow {

    private Context context;
    private List<SellOrderProductCentralKitchenSchoolDataBean> schools;
    private ListView listView;
    private ArrayAdapter adapter;
    private OnItemClickListener onItemClickListener;

    /**
     * Package-private no-argument constructor leaves every field null and skips init, so no list
     * or adapter is wired.
     */
    ProcessSchoolsPopWindow() {

    }

    public ProcessSchoolsPopWindow(Context context, View contentView, int width, List<SellOrderProductCentralKitchenSchoolDataBean> schools) {
        super(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.schools = schools;
        this.context = context;
        setOutsideTouchable(true);

        // Width and WRAP_CONTENT height repeat what the super constructor already set; of the
        // outside-touch calls the last one wins, leaving outside touches enabled.
        this.setWidth(width);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        this.setOutsideTouchable(false);

        this.setFocusable(true);

        this.setOutsideTouchable(true);

        init(contentView);
    }

    private void init(View view) {
        // The content view must contain lv_category, otherwise listView is null and setting the
        // adapter throws a NullPointerException.
        listView = view.findViewById(R.id.lv_category);
        initAdapter();
    }

    private void initAdapter() {
        adapter = new ArrayAdapter<SellOrderProductCentralKitchenSchoolDataBean>(context, R.layout.item_category, schools) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each call reads the schools field by position and inflates a fresh row rather
                // than reusing convertView.
                final SellOrderProductCentralKitchenSchoolDataBean bean = schools.get(position);
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_category, null);

                TextView tvCategory = convertView.findViewById(R.id.tv_category);
                // Each bean must carry a non-null school, or this line throws a
                // NullPointerException.
                tvCategory.setText(bean.getSchool().getSchoolName());
                // With no listener set, a tap on the row does nothing.
                convertView.setOnClickListener(view -> {
                    if (onItemClickListener != null){
                        onItemClickListener.onItemClick(bean);
                    }
                });
                return convertView;
            }
        };
        listView.setAdapter(adapter);
    }

    public ArrayAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ArrayAdapter adapter) {
        // Replaces only the stored reference; the ListView keeps the adapter attached in
        // initAdapter.
        this.adapter = adapter;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(SellOrderProductCentralKitchenSchoolDataBean school);
    }

}
