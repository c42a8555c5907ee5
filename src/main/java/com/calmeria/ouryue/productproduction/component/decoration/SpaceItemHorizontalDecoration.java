/*
 * Adds horizontal spacing between RecyclerView items: every item gets space on its right, and
 * every item except adapter position 0 also gets it on its left.
 */
package com.calmeria.ouryue.productproduction.component.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemHorizontalDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemHorizontalDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = space;
        // With space 8, the first item gets 0 left and 8 right, so neighbours end up 16 apart.
        if (parent.getChildPosition(view) != 0)
            outRect.left = space;
    }
}
