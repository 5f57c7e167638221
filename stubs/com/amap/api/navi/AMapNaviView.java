// Stand-in for the AMap navigation SDK's AMapNaviView (com.amap.api:navi-3dmap): a plain guidance view, dark or light by its map style, with the exit button that reports onNaviCancel; no native map renderer.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.navi.enums.MapStyle;

public class AMapNaviView extends FrameLayout {
    private AMapNaviViewOptions options = new AMapNaviViewOptions();
    private AMapNaviViewListener listener;

    public AMapNaviView(Context context) {
        this(context, null);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView exit = new TextView(context);
        exit.setText("退出");
        exit.setPadding(32, 24, 32, 24);
        exit.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNaviCancel();
            }
        });
        addView(exit, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        setViewOptions(options);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    public AMapNaviViewOptions getViewOptions() {
        return options;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        this.options = options;
        setBackgroundColor(options.mapStyle == MapStyle.NIGHT ? 0xFF1F2127 : 0xFFE8ECEF);
    }

    public void setNaviMode(int mode) {
    }

    public void setShowMode(int mode) {
    }
}
