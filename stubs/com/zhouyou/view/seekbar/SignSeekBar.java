// Stand-in for SignSeekBar (com.zhouyou:signseekbar, not served): a SeekBar with a float range set through a config builder.
package com.zhouyou.view.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class SignSeekBar extends SeekBar {

    public interface OnProgressChangedListener {
        void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    private float min = 0f;
    private float max = 100f;
    private OnProgressChangedListener onProgressChangedListener;
    private final SignConfigBuilder configBuilder = new SignConfigBuilder();

    public SignSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (onProgressChangedListener != null) {
                    onProgressChangedListener.onProgressChanged(SignSeekBar.this, getValue(), getValue(), fromUser);
                    onProgressChangedListener.getProgressOnFinally(SignSeekBar.this, getValue(), getValue(), fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onProgressChangedListener != null) {
                    onProgressChangedListener.getProgressOnActionUp(SignSeekBar.this, getValue(), getValue());
                }
            }
        });
    }

    /** The value in [min, max] that the bar shows. */
    private int getValue() {
        return Math.round(min + getProgress());
    }

    public SignConfigBuilder getConfigBuilder() {
        return configBuilder;
    }

    public OnProgressChangedListener getOnProgressChangedListener() {
        return onProgressChangedListener;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        onProgressChangedListener = listener;
    }

    public class SignConfigBuilder {
        private Float newMin;
        private Float newMax;
        private Float newProgress;

        public SignConfigBuilder min(float value) {
            newMin = value;
            return this;
        }

        public SignConfigBuilder max(float value) {
            newMax = value;
            return this;
        }

        public SignConfigBuilder progress(float value) {
            newProgress = value;
            return this;
        }

        public void build() {
            if (newMin != null) min = newMin;
            if (newMax != null) max = newMax;
            setMax(Math.round(max - min));
            if (newProgress != null) setProgress(Math.round(newProgress - min));
        }
    }
}
