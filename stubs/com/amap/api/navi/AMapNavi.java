// Stand-in for the AMap navigation SDK's AMapNavi (com.amap.api:navi-3dmap): plans drive routes from their points and the local restriction zones instead of the AMap cloud, emulates guidance along the chosen route, and follows the platform GPS for real guidance and cruise mode.
package com.amap.api.navi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapRestrictionInfo;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LocalPois;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

public class AMapNavi {
    /** Error codes of a failed planning: no start (no location fix) and no end. */
    static final int ERROR_START_POINT = 3, ERROR_END_POINT = 6;
    /** Road length over straight-line length. */
    private static final double ROAD_FACTOR = 1.25;
    /** Metres within which GPS guidance counts as arrived. */
    private static final double ARRIVE_DISTANCE = 30;
    /** Emulator time step, milliseconds. */
    private static final long TICK = 1000;

    private static AMapNavi instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final HashMap<Integer, AMapNaviPath> paths = new HashMap<>();
    private AMapCarInfo carInfo = new AMapCarInfo();
    private int selectedRouteId = -1;
    private int emulatorSpeed = 60;
    private int naviType;
    private boolean aimless;
    private Runnable emulatorStep;
    private LocationListener gpsListener;

    private AMapNavi(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi(context);
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.stopNavi();
            instance.stopAimlessMode();
            instance = null;
        }
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /** Cruise statistics and cameras are not in the local data: the listener hears nothing. */
    public void addAimlessModeListener(AimlessModeListener listener) {
    }

    /** The local data has no elevated or parallel roads: the listener hears nothing. */
    public void addParallelRoadListener(ParallelRoadListener listener) {
    }

    public void removeParallelRoadListener(ParallelRoadListener listener) {
    }

    public void setUseInnerVoice(boolean isUseInnerVoice, boolean isCallBackText) {
    }

    /** Emulated speed, km/h. */
    public void setEmulatorNaviSpeed(int speed) {
        emulatorSpeed = speed;
    }

    public void setBroadcastMode(int mode) {
    }

    public void setServiceAreaDetailsEnable(boolean enable) {
    }

    public void startSpeak() {
    }

    public void setCarInfo(AMapCarInfo carInfo) {
        this.carInfo = carInfo;
    }

    /** Plans from the current GPS position. */
    public boolean calculateDriveRoute(List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        return calculateDriveRoute(null, to, wayPoints, strategy);
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        AMapCalcRouteResult result = plan(first(from), first(to), wayPoints, strategy);
        main.post(() -> forEach(l -> {
            if (result.getErrorCode() == 0) {
                l.onCalculateRouteSuccess(result);
            } else {
                l.onCalculateRouteFailure(result);
            }
        }));
        return true;
    }

    public boolean selectRouteId(int routeId) {
        if (!paths.containsKey(routeId)) {
            return false;
        }
        selectedRouteId = routeId;
        return true;
    }

    public AMapNaviPath getNaviPath() {
        return paths.get(selectedRouteId);
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return paths;
    }

    /** Starts guidance along the selected route: emulated, or following GPS fixes. */
    public boolean startNavi(int type) {
        AMapNaviPath path = getNaviPath();
        if (path == null) {
            return false;
        }
        stopNavi();
        naviType = type;
        forEach(l -> l.onStartNavi(type));
        if (type == NaviType.EMULATOR) {
            emulate(path);
        } else {
            updateGps();
        }
        return true;
    }

    public void stopNavi() {
        if (emulatorStep != null) {
            main.removeCallbacks(emulatorStep);
            emulatorStep = null;
        }
        naviType = 0;
        updateGps();
    }

    /** Cruise mode: GPS fixes are reported as locations while no route is guided. */
    public void startAimlessMode(int mode) {
        aimless = true;
        updateGps();
    }

    public void stopAimlessMode() {
        aimless = false;
        updateGps();
    }

    /** Plans the routes between the points: one for a plain strategy, three alternatives for the multi-route strategies (10 and up). */
    AMapCalcRouteResult plan(NaviLatLng start, NaviLatLng end, List<NaviLatLng> wayPoints, int strategy) {
        if (start == null) {
            start = current();
        }
        if (start == null) {
            return new AMapCalcRouteResult(new int[0], ERROR_START_POINT, "起点错误: 无定位");
        }
        if (end == null) {
            return new AMapCalcRouteResult(new int[0], ERROR_END_POINT, "终点错误");
        }
        List<NaviLatLng> stops = new ArrayList<>();
        stops.add(start);
        if (wayPoints != null) {
            stops.addAll(wayPoints);
        }
        stops.add(end);
        boolean highway = strategy == 19 || strategy == 20;
        boolean noHighway = Arrays.asList(13, 15, 16, 18).contains(strategy);
        boolean noToll = noHighway || Arrays.asList(14, 16, 17, 18).contains(strategy);
        int speed = highway ? 80 : noHighway ? 45 : 60;
        paths.clear();
        int count = strategy >= 10 ? 3 : 1;
        // alternative k bows to one side of the straight line (a longer, faster ring road) or the other (shorter, slower streets)
        double[] bow = {0, 0.12, -0.06};
        double[] factor = {ROAD_FACTOR, ROAD_FACTOR, 1.12};
        int[] speedChange = {0, 15, -15};
        int[] ids = new int[count];
        for (int k = 0; k < count; k++) {
            List<NaviLatLng> coords = line(stops, bow[k]);
            double length = 0;
            for (int i = 1; i < coords.size(); i++) {
                length += distance(coords.get(i - 1), coords.get(i)) * factor[k];
            }
            AMapRestrictionInfo restriction = null;
            LocalPois.Zone zone = zoneOn(coords);
            if (zone != null && carInfo.getCarNumber() != null && !carInfo.getCarNumber().isEmpty()) {
                if (carInfo.isRestriction()) {
                    length += 2 * zone.radius;
                    restriction = new AMapRestrictionInfo("已为您避开" + zone.title, zone.tips, zone.cityCode, 1);
                } else {
                    restriction = new AMapRestrictionInfo(zone.title, zone.tips, zone.cityCode, 2);
                }
            }
            int time = (int) Math.round(length / ((speed + speedChange[k]) / 3.6));
            int toll = noToll || length < 20000 ? 0 : (int) Math.round(length / 1000 * 0.45);
            ids[k] = 12 + k;
            paths.put(ids[k], new AMapNaviPath(coords, (int) Math.round(length), time, toll, "", restriction));
        }
        selectedRouteId = ids[0];
        labelPaths(ids);
        return new AMapCalcRouteResult(ids, 0, "");
    }

    /** "推荐" for the first route; an alternative is "时间短" or "距离短" where it beats it. */
    private void labelPaths(int[] ids) {
        AMapNaviPath first = paths.get(ids[0]);
        for (int id : ids) {
            AMapNaviPath p = paths.get(id);
            String label = id == ids[0] ? "推荐" : p.getAllTime() < first.getAllTime() ? "时间短"
                    : p.getAllLength() < first.getAllLength() ? "距离短" : "备选";
            paths.put(id, new AMapNaviPath(p.getCoordList(), p.getAllLength(), p.getAllTime(), p.getTollCost(), label, p.getRestrictionInfo()));
        }
    }

    /** The stops joined by lines of 10 steps each, bowed sideways by bow times the leg length. */
    private static List<NaviLatLng> line(List<NaviLatLng> stops, double bow) {
        List<NaviLatLng> coords = new ArrayList<>();
        coords.add(stops.get(0));
        for (int s = 1; s < stops.size(); s++) {
            NaviLatLng a = stops.get(s - 1), b = stops.get(s);
            double dLat = b.getLatitude() - a.getLatitude(), dLng = b.getLongitude() - a.getLongitude();
            for (int i = 1; i <= 10; i++) {
                double t = i / 10.0, side = bow * Math.sin(Math.PI * t);
                coords.add(new NaviLatLng(a.getLatitude() + dLat * t - dLng * side, a.getLongitude() + dLng * t + dLat * side));
            }
        }
        return coords;
    }

    private LocalPois.Zone zoneOn(List<NaviLatLng> coords) {
        for (LocalPois.Zone zone : LocalPois.zones(context)) {
            for (NaviLatLng p : coords) {
                if (LocalPois.distance(p.getLatitude(), p.getLongitude(), zone.latitude, zone.longitude) <= zone.radius) {
                    return zone;
                }
            }
        }
        return null;
    }

    /** Moves along the path at the emulator speed, one step a second, and reports arrival at the end. */
    private void emulate(AMapNaviPath path) {
        List<NaviLatLng> coords = path.getCoordList();
        double step = emulatorSpeed / 3.6 * TICK / 1000;
        double[] travelled = {0};
        int[] index = {0};
        emulatorStep = new Runnable() {
            @Override
            public void run() {
                travelled[0] += step;
                while (index[0] < coords.size() - 1 && distance(coords.get(index[0]), coords.get(index[0] + 1)) <= travelled[0]) {
                    travelled[0] -= distance(coords.get(index[0]), coords.get(index[0] + 1));
                    index[0]++;
                    if (index[0] % 10 == 0 && index[0] < coords.size() - 1) {
                        int wayPoint = index[0] / 10 - 1;
                        forEach(l -> l.onArrivedWayPoint(wayPoint));
                    }
                }
                NaviLatLng here = index[0] >= coords.size() - 1 ? coords.get(coords.size() - 1)
                        : towards(coords.get(index[0]), coords.get(index[0] + 1), travelled[0]);
                forEach(l -> l.onLocationChange(new AMapNaviLocation(here)));
                forEach(l -> l.onNaviInfoUpdate(new NaviInfo()));
                if (index[0] >= coords.size() - 1) {
                    emulatorStep = null;
                    naviType = 0;
                    forEach(AMapNaviListener::onEndEmulatorNavi);
                    forEach(AMapNaviListener::onArriveDestination);
                } else {
                    main.postDelayed(this, TICK);
                }
            }
        };
        main.postDelayed(emulatorStep, TICK);
    }

    /** Listens to GPS while real guidance or cruise mode runs. */
    @SuppressLint("MissingPermission")
    private void updateGps() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean wanted = naviType == NaviType.GPS || aimless;
        try {
            if (wanted && gpsListener == null) {
                gpsListener = this::onGpsFix;
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, gpsListener, Looper.getMainLooper());
            } else if (!wanted && gpsListener != null) {
                manager.removeUpdates(gpsListener);
                gpsListener = null;
            }
        } catch (SecurityException | IllegalArgumentException e) {
            gpsListener = null;
        }
    }

    private void onGpsFix(Location location) {
        NaviLatLng here = new NaviLatLng(location.getLatitude(), location.getLongitude());
        forEach(l -> l.onLocationChange(new AMapNaviLocation(here)));
        AMapNaviPath path = getNaviPath();
        if (naviType == NaviType.GPS && path != null) {
            List<NaviLatLng> coords = path.getCoordList();
            if (distance(here, coords.get(coords.size() - 1)) <= ARRIVE_DISTANCE) {
                naviType = 0;
                updateGps();
                forEach(AMapNaviListener::onArriveDestination);
            }
        }
    }

    /** The last GPS fix, null when there is none or no permission. */
    @SuppressLint("MissingPermission")
    NaviLatLng current() {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return last == null ? null : new NaviLatLng(last.getLatitude(), last.getLongitude());
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private void forEach(Consumer<AMapNaviListener> call) {
        for (AMapNaviListener listener : new ArrayList<>(listeners)) {
            call.accept(listener);
        }
    }

    private static NaviLatLng first(List<NaviLatLng> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    private static double distance(NaviLatLng a, NaviLatLng b) {
        return LocalPois.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
    }

    private static NaviLatLng towards(NaviLatLng a, NaviLatLng b, double metres) {
        double d = distance(a, b), t = d == 0 ? 0 : metres / d;
        return new NaviLatLng(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * t,
                a.getLongitude() + (b.getLongitude() - a.getLongitude()) * t);
    }
}
