/*
 * Scrolls a single horizontal LinearLayout that holds one view for each adapter item. The views
 * are all created at once when the adapter is set, and they are not recycled as the row scrolls.
 */
package com.meldenex.collage.Artistphotoeditor.insta_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * One horizontally scrolling row holding every item view of its adapter; the views keep their
 * own click listeners.
 */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout row;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // The row wraps its content, so it can grow wider than the view and be scrolled.
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(BaseAdapter adapter) {
        // Setting an adapter replaces every view built for the previous adapter.
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // No view is reused: convertView is always null, so getView builds a new one for each
            // item.
            row.addView(adapter.getView(i, null, row));
        }
    }
}
