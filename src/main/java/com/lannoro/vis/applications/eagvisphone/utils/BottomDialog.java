package com.lannoro.vis.applications.eagvisphone.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lannoro.vis.applications.eagvisphone.R;

/**
 * The incoming call at the bottom of the screen: caller's name and number, answer and reject.
 * Answering keeps it open until the call ends; rejecting closes it.
 */
public abstract class BottomDialog extends Dialog {
    private final TextView nameTV;
    private final TextView numberTV;

    public BottomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_incoming_call);
        setCancelable(false);
        getWindow().setGravity(Gravity.BOTTOM);
        nameTV = findViewById(R.id.tv_incoming_name);
        numberTV = findViewById(R.id.tv_incoming_number);
        final View allow = findViewById(R.id.btn_allow);
        allow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allow.setVisibility(View.GONE);
                btnAllow();
            }
        });
        findViewById(R.id.btn_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnRefuse();
                cancel();
            }
        });
    }

    /** Answer the call. */
    public abstract void btnAllow();

    /** Reject (or end) the call. */
    public abstract void btnRefuse();

    public void setName(String name) {
        nameTV.setText(name);
    }

    public void setNumber(String number) {
        numberTV.setText(number);
    }
}
