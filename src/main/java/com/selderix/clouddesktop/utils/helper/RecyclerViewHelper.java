package com.selderix.clouddesktop.utils.helper;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Sets the layout manager of the home screen's lists.
 */
public class RecyclerViewHelper {

    /**
     * Vertical list.
     */
    public static void initRecyclerViewV(Activity act, RecyclerView recyclerView) {
        // false means not reversed: the first item is at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(act, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Horizontal strip.
     */
    public static void initRecyclerViewH(Activity act, RecyclerView recyclerView) {
        // Not reversed: the first item is at the left.
        recyclerView.setLayoutManager(new LinearLayoutManager(act, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Grid of spanCount columns.
     */
    public static void initRecyclerViewG(Activity act, RecyclerView recyclerView, int spanCount) {
        // spanCount must be at least 1, or GridLayoutManager throws.
        recyclerView.setLayoutManager(new GridLayoutManager(act, spanCount));
    }
}
