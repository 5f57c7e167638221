/*
 * Contract for adjusting a single item view, given the RecyclerView that holds it.
 */
package com.lannoro.vis.applications.eagvislauncher.scalerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface ItemViewMode {
    void applyToView(View view, RecyclerView recyclerView);
}
