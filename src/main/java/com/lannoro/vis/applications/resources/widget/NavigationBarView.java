package com.lannoro.vis.applications.resources.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannoro.vis.applications.resources.R;

/**
 * Title bar: a back arrow that closes the screen, and the title.
 */
public class NavigationBarView extends LinearLayout {

    private final TextView titleTV;

    public NavigationBarView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        ImageView back = new ImageView(context);
        back.setImageResource(R.drawable.actionbar_back_black);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        addView(back);
        titleTV = new TextView(context);
        titleTV.setTextSize(20);
        addView(titleTV);
    }

    public void setTitleText(String title) {
        titleTV.setText(title);
    }
}
