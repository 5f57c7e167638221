// Stand-in for the AMap map SDK's MapView (com.amap.api:navi-3dmap): a plain view that draws the markers, lines and my-location dot of its AMap on a flat background instead of the native map renderer.
package com.amap.api.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.List;

public class MapView extends FrameLayout {
    /** How near a tap must fall to a marker, in pixels, to click it. */
    private static final float TAP_SLOP = 40f;

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    /** Screen point of a coordinate around the camera target. */
    private float[] toScreen(LatLng p) {
        double scale = AMap.pixelsPerDegree(map.camera.zoom);
        LatLng c = map.camera.target;
        return new float[]{(float) (getWidth() / 2.0 + (p.longitude - c.longitude) * scale),
                (float) (getHeight() / 2.0 - (p.latitude - c.latitude) * scale / Math.cos(Math.toRadians(c.latitude)))};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(map.getMapType() == AMap.MAP_TYPE_NIGHT ? 0xFF1F2127 : 0xFFE8ECEF);
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline line : map.livePolylines()) {
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            List<LatLng> points = line.getPoints();
            for (int i = 1; i < points.size(); i++) {
                float[] a = toScreen(points.get(i - 1)), b = toScreen(points.get(i));
                canvas.drawLine(a[0], a[1], b[0], b[1], paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.liveMarkers()) {
            if (marker.getPosition() == null) {
                continue;
            }
            float[] p = toScreen(marker.getPosition());
            Bitmap icon = marker.getMarkerOptions().getIcon() == null ? null : marker.getMarkerOptions().getIcon().getBitmap();
            if (icon != null) {
                canvas.drawBitmap(icon, p[0] - icon.getWidth() / 2f, p[1] - icon.getHeight(), null);
            } else {
                paint.setColor(0xFFE53935);
                canvas.drawCircle(p[0], p[1], 12, paint);
            }
        }
        Location here = myLocation();
        if (here != null) {
            float[] p = toScreen(new LatLng(here.getLatitude(), here.getLongitude()));
            paint.setColor(0xFF1E88E5);
            canvas.drawCircle(p[0], p[1], 14, paint);
        }
    }

    @SuppressLint("MissingPermission")
    private Location myLocation() {
        if (!map.isMyLocationEnabled()) {
            return null;
        }
        try {
            LocationManager manager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            return manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map.touchListener != null) {
            map.touchListener.onTouch(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP && map.markerClickListener != null) {
            for (Marker marker : map.liveMarkers()) {
                float[] p = marker.getPosition() == null ? null : toScreen(marker.getPosition());
                if (p != null && Math.hypot(p[0] - event.getX(), p[1] - event.getY()) < TAP_SLOP) {
                    map.markerClickListener.onMarkerClick(marker);
                    break;
                }
            }
        }
        return true;
    }
}
