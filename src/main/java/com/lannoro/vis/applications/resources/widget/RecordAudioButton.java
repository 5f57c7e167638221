package com.lannoro.vis.applications.resources.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.lannoro.vis.applications.resources.R;

/**
 * Push-to-talk button: pressing starts a recording, releasing ends it; sliding up out of the
 * button asks to cancel it, sliding back continues it.
 */
public class RecordAudioButton extends Button {

    private OnVoiceButtonCallBack callBack;
    private boolean willCancel;

    public interface OnVoiceButtonCallBack {
        void onStartRecord();

        void onStopRecord();

        void onWillCancelRecord();

        void onContinueRecord();
    }

    public RecordAudioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.mq_hold_to_talk);
    }

    public void setOnVoiceButtonCallBack(OnVoiceButtonCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (callBack == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                willCancel = false;
                setText(R.string.mq_release_to_send);
                callBack.onStartRecord();
                break;
            case MotionEvent.ACTION_MOVE:
                boolean out = event.getY() < 0;
                if (out != willCancel) {
                    willCancel = out;
                    if (out) {
                        callBack.onWillCancelRecord();
                    } else {
                        callBack.onContinueRecord();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setText(R.string.mq_hold_to_talk);
                callBack.onStopRecord();
                break;
        }
        return true;
    }
}
