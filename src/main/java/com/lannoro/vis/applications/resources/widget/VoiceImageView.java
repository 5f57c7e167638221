package com.lannoro.vis.applications.resources.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The speaker of a voice message, which pulses while the message plays.
 */
public class VoiceImageView extends ImageView {

    private final ObjectAnimator pulse = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.3f);
    private boolean playing;

    public VoiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pulse.setDuration(400);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
    }

    public void startPlay() {
        if (!playing) {
            playing = true;
            pulse.start();
        }
    }

    public void stopPlay() {
        playing = false;
        pulse.cancel();
        setAlpha(1f);
    }

    public boolean isPlaying() {
        return playing;
    }
}
