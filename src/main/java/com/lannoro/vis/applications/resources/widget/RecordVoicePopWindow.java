package com.lannoro.vis.applications.resources.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lannoro.vis.applications.resources.R;

/**
 * The tip shown while recording: the microphone level, or that the recording will be cancelled
 * or was too short.
 */
public class RecordVoicePopWindow extends PopupWindow {

    private final TextView tipTV;
    private final ProgressBar volumePB;

    public RecordVoicePopWindow(Context context) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(40, 40, 40, 40);
        content.setBackgroundColor(0xCC000000);
        volumePB = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        volumePB.setMax(10);
        content.addView(volumePB, 300, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipTV = new TextView(context);
        tipTV.setTextColor(0xFFFFFFFF);
        content.addView(tipTV);
        setContentView(content);
    }

    public void showRecordingTipView() {
        tipTV.setText(R.string.mq_slide_up_to_cancel);
    }

    public void showCancelTipView() {
        tipTV.setText(R.string.mq_release_to_cancel);
    }

    public void showRecordTooShortTipView() {
        tipTV.setText(R.string.mq_record_too_short);
    }

    /**
     * @param volume the microphone level, 0..10 (more shows as 10)
     */
    public void updateCurrentVolume(int volume) {
        volumePB.setProgress(Math.min(volume, 10));
    }
}
