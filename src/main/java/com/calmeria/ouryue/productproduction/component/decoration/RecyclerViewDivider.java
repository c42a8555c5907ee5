/*
 * Decorates a RecyclerView by reserving mDividerHeight pixels on every side of each item and
 * painting strips in that space. getItemOffsets sets the inset, and onDraw then picks drawVertical
 * or drawHorizontal from the orientation fixed at construction. Each strip is drawn with the
 * transparent drawable. When the color constructor was used, the strip is also filled with mPaint
 * over it.
 */
package com.calmeria.ouryue.productproduction.component.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.ouryue.productproduction.R;

public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable mDivider;
    private Paint mPaint;
    private int mOrientation;
    /**
     * Strip thickness and the inset on each side, in pixels; the two-argument constructor keeps it
     * at 10.
     */
    private int mDividerHeight = 10;


    public RecyclerViewDivider(Context context, int orientation) {
        // Only the two LinearLayoutManager orientation constants are accepted, so any other value
        // fails at construction instead of drawing nothing later.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        mOrientation = orientation;

        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        // The drawable comes from the transparent color resource, so on its own it paints an
        // invisible strip.
        mDivider = ContextCompat.getDrawable(context, R.color.transparent);
        a.recycle();
    }

    //自定义分割线(drawable)
    public RecyclerViewDivider(Context context, int orientation, int dividerHeight) {
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        mOrientation = orientation;
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        this.mDividerHeight = dividerHeight;
        mDivider = ContextCompat.getDrawable(context, R.color.transparent);
        a.recycle();
    }

    //自定义分割线(color)
    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, int color) {
        // Chaining reuses the orientation check and the transparent drawable; the height and paint
        // set afterwards replace the defaults.
        this(context, orientation);
        this.mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the same inset on all four sides, so adjacent items sit 2 ×
        // mDividerHeight apart, e.g. 20 px with the default 10.
        super.getItemOffsets(outRect, view, parent, state);
        //inset the drawable
        outRect.set(mDividerHeight, mDividerHeight, mDividerHeight, mDividerHeight);
    }

    /**
     * 画分隔线
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // VERTICAL draws vertical strips to the right of each child; any other value, which the
        // constructors limit to HORIZONTAL, draws strips below each child.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 画水平方向的分隔线
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        // The strip spans the parent's width inside its left and right padding.
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts just past the child's bottom margin; with height 10 and a child ending at
            // y=200 with no margin, the strip covers y 200 to 210.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                // Drawn after the drawable so the color covers it.
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    /**
     * 画垂直方向的分隔线
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Mirrors drawHorizontal: the strip starts right of the child's right margin and spans
            // the parent's padded height.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }

            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }
}
