package com.ixmelin.budal.wdg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that, when expanded, takes the height of all its rows, so that a scroll view around it
 * scrolls them.
 */
public class ehgv extends GridView {

    private boolean expanded;

    public ehgv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does not request a layout, so the change applies from the next measure.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MEASURED_SIZE_MASK is the largest size a measure spec can hold, so AT_MOST with it lets
        // every row be measured.
        super.onMeasure(widthMeasureSpec, expanded ? MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST) : heightMeasureSpec);
    }
}
