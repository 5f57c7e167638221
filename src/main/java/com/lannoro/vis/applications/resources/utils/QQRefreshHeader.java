package com.lannoro.vis.applications.resources.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannoro.vis.applications.eagvisresmanager.tools.RefreshHeader;
import com.lannoro.vis.applications.eagvisresmanager.tools.State;
import com.lannoro.vis.applications.resources.R;

/**
 * The header of {@link RefreshLayout}: one line telling what letting go will do.
 */
public class QQRefreshHeader extends FrameLayout implements RefreshHeader {

    private final TextView text;

    public QQRefreshHeader(Context context) {
        super(context);
        text = new TextView(context);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(0, pad, 0, pad);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        reset();
    }

    @Override
    public void onPositionChange(float currentPos, float lastPos, float refreshHeight, boolean isTouch, State state) {
        if (state == State.PULL) {
            text.setText(currentPos >= refreshHeight ? R.string.oldplayer_release_to_refresh : R.string.oldplayer_pull_to_refresh);
        }
    }

    @Override
    public void reset() {
        text.setText(R.string.oldplayer_pull_to_refresh);
    }

    @Override
    public void pull() {
        text.setText(R.string.oldplayer_pull_to_refresh);
    }

    @Override
    public void refreshing() {
        text.setText(R.string.oldplayer_refreshing);
    }

    @Override
    public void complete() {
        text.setText(R.string.oldplayer_refresh_done);
    }
}
