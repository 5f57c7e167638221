// Stand-in for the AMap location SDK's AMapLocationClient (com.amap.api:location): fixes from the platform GPS provider (no AMap network location), with addresses from the local POI file.
package com.amap.api.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.services.core.LocalPois;
import com.amap.api.services.core.PoiItem;

public class AMapLocationClient {
    private final Context context;
    private final LocationListener gpsListener = this::onFix;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The privacy consent, which the stand-in need not check. */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        if (started) {
            return;
        }
        try {
            manager().requestLocationUpdates(LocationManager.GPS_PROVIDER, option.interval, 0, gpsListener, Looper.getMainLooper());
            started = true;
        } catch (SecurityException | IllegalArgumentException e) {
            started = false;
        }
    }

    public void stopLocation() {
        manager().removeUpdates(gpsListener);
        started = false;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private LocationManager manager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private void onFix(Location fix) {
        AMapLocation location = new AMapLocation(fix);
        PoiItem near = LocalPois.nearest(context, fix.getLatitude(), fix.getLongitude());
        if (near == null) {
            location.errorCode = AMapLocation.ERROR_NO_ADDRESS;
            location.errorInfo = "no address";
        } else {
            location.country = "中国";
            location.province = near.getProvinceName();
            location.city = near.getCityName();
            location.district = near.getAdName();
            location.adCode = near.getAdCode();
            location.cityCode = near.getCityCode();
            location.address = near.getProvinceName() + near.getCityName() + near.getAdName() + near.getSnippet();
        }
        if (option.onceLocation) {
            stopLocation();
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
