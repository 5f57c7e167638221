package com.lannoro.vis.applications.resources.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * An on/off switch that reports changes with itself as the button.
 */
public class SwitchButton extends Switch {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton button, boolean checked);
    }

    private OnCheckedChangeListener listener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (listener != null) {
                    listener.onCheckedChanged(SwitchButton.this, checked);
                }
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /** Sets the state; the listener hears of it only when {@code notify} is true. */
    public void setChecked(boolean checked, boolean notify) {
        OnCheckedChangeListener savedListener = listener;
        if (!notify) {
            listener = null;
        }
        setChecked(checked);
        listener = savedListener;
    }
}
