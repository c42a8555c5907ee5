/*
 * Builds a popup over a caller-supplied content view whose ListView shows one row per category,
 * with its name and finished count over total, and reports a tapped row's category through
 * OnItemClickListener. The full constructor must run for the list to be wired: it configures the
 * window and calls init, which finds the ListView and attaches the adapter. The listener is read
 * at tap time, so it can be set after construction.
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
import com.calmeria.ouryue.productproduction.module.process.domain.ProductionProcessProdCategoryBean;

import java.util.List;

/**
 * Popup listing categories with their "finished/total" progress. It shows the caller's own list,
 * so a screen that refills that list shows its last load here.
 */
public class ProcessCategoryPopWindow extends PopupWindow {

    private Context context;
    private List<ProductionProcessProdCategoryBean> categories;
    private ListView listView;
    private ArrayAdapter adapter;
    private ProcessCategoryPopWindow.OnItemClickListener onItemClickListener;

    /**
     * Package-private no-argument constructor leaves every field null and skips init, so no list
     * or adapter is wired.
     */
    ProcessCategoryPopWindow() {

    }

    public ProcessCategoryPopWindow(Context context, View contentView, int width,
                                    List<ProductionProcessProdCategoryBean> categories) {
        // Passing true makes the window focusable from the start; the WRAP_CONTENT height given
        // here is set again below.
        super(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.categories = categories;
        this.context = context;
        // Of the repeated outside-touch calls the last one wins, leaving outside touches enabled.
        setOutsideTouchable(true);

        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        this.setOutsideTouchable(false);

        this.setFocusable(true);

        this.setOutsideTouchable(true);

        setOutsideTouchable(true);

        init(contentView);
    }

    private void init(View view) {
        // The content view must contain a view with id lv_category, otherwise listView is null and
        // setting the adapter throws a NullPointerException.
        listView = view.findViewById(R.id.lv_category);
        initAdapter();
    }

    private void initAdapter() {
        adapter = new ArrayAdapter<ProductionProcessProdCategoryBean>(context, R.layout.item_category, categories) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are read from the categories field, the same list the adapter was built on,
                // and each call inflates a fresh row instead of reusing convertView.
                final ProductionProcessProdCategoryBean bean = categories.get(position);
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_category, null);

                TextView category = convertView.findViewById(R.id.tv_category);
                TextView progress = convertView.findViewById(R.id.tv_progress);
                category.setText(bean.getCategoryName());
                // String concatenation shows, for example, a finish count of 3 and a count of 5 as
                // 3/5.
                progress.setText(bean.getFinishCount() + "/"+ bean.getCount());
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

    public ProcessCategoryPopWindow.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(ProcessCategoryPopWindow.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ProductionProcessProdCategoryBean bean);
    }

}
