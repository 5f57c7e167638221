// Stand-in for the AMap cloud's POI data: the POIs and traffic-restriction zones of the local file assets/amap_pois.json.
package com.amap.api.services.core;

import android.content.Context;

import com.amap.api.services.poisearch.PoiItemExtension;
import com.amap.api.services.poisearch.SubPoiItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The POIs and restriction zones of the local data file, read once, and the geometry the stand-ins share. */
public final class LocalPois {

    /** A traffic-restriction zone: a circle of {@code radius} metres. */
    public static final class Zone {
        public final String title, tips, cityCode;
        public final double latitude, longitude, radius;

        Zone(JSONObject o) {
            title = o.optString("title");
            tips = o.optString("tips");
            cityCode = o.optString("cityCode");
            latitude = o.optDouble("lat");
            longitude = o.optDouble("lng");
            radius = o.optDouble("radius");
        }
    }

    private static List<PoiItem> pois;
    private static List<Zone> zones;

    private LocalPois() {
    }

    public static synchronized List<PoiItem> pois(Context context) {
        load(context);
        return pois;
    }

    public static synchronized List<Zone> zones(Context context) {
        load(context);
        return zones;
    }

    /**
     * The POIs whose name or type holds the keyword (any when empty), whose type code falls under one
     * of the "|"-separated codes (a code ending in 00 covers its whole group), in the city (name,
     * city code or ad code; any when empty) and, with a centre, within radius metres, carrying their
     * distance; sorted by distance when asked.
     */
    public static List<PoiItem> find(Context context, String keyword, String types, String city,
                                     LatLonPoint center, int radius, boolean distanceSort) {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem poi : pois(context)) {
            if (keyword != null && !keyword.isEmpty() && !poi.getTitle().contains(keyword) && !poi.typeDes.contains(keyword)) {
                continue;
            }
            if (types != null && !types.isEmpty() && !typeMatches(types, poi.typeCode)) {
                continue;
            }
            if (city != null && !city.isEmpty() && !poi.cityName.startsWith(city) && !city.equals(poi.cityCode) && !city.equals(poi.adCode)) {
                continue;
            }
            if (center == null) {
                found.add(poi);
                continue;
            }
            double d = distance(center.getLatitude(), center.getLongitude(), poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude());
            if (radius <= 0 || d <= radius) {
                found.add(poi.withDistance((int) Math.round(d)));
            }
        }
        if (distanceSort && center != null) {
            found.sort((a, b) -> Integer.compare(a.getDistance(), b.getDistance()));
        }
        return found;
    }

    private static boolean typeMatches(String types, String typeCode) {
        for (String code : types.split("\\|")) {
            String prefix = code.trim();
            while (prefix.endsWith("00")) {
                prefix = prefix.substring(0, prefix.length() - 2);
            }
            if (!code.trim().isEmpty() && typeCode.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** The POI nearest to the point, or null when the file holds none. */
    public static PoiItem nearest(Context context, double latitude, double longitude) {
        PoiItem best = null;
        double bestDistance = Double.MAX_VALUE;
        for (PoiItem poi : pois(context)) {
            double d = distance(latitude, longitude, poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude());
            if (d < bestDistance) {
                bestDistance = d;
                best = poi;
            }
        }
        return best;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static void load(Context context) {
        if (pois != null) {
            return;
        }
        List<PoiItem> poiList = new ArrayList<>();
        List<Zone> zoneList = new ArrayList<>();
        try (InputStream in = context.getApplicationContext().getAssets().open("amap_pois.json")) {
            JSONObject root = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            JSONArray array = root.getJSONArray("pois");
            for (int i = 0; i < array.length(); i++) {
                poiList.add(poi(array.getJSONObject(i)));
            }
            JSONArray zoneArray = root.optJSONArray("restrictions");
            for (int i = 0; zoneArray != null && i < zoneArray.length(); i++) {
                zoneList.add(new Zone(zoneArray.getJSONObject(i)));
            }
        } catch (Exception e) {
            throw new IllegalStateException("assets/amap_pois.json", e);
        }
        pois = Collections.unmodifiableList(poiList);
        zones = Collections.unmodifiableList(zoneList);
    }

    private static PoiItem poi(JSONObject o) throws Exception {
        PoiItem poi = new PoiItem(o.getString("id"), new LatLonPoint(o.getDouble("lat"), o.getDouble("lng")),
                o.getString("name"), o.optString("address"));
        poi.typeCode = o.optString("typeCode");
        poi.typeDes = o.optString("type");
        poi.tel = o.optString("tel");
        poi.provinceName = o.optString("province");
        poi.cityName = o.optString("city");
        poi.cityCode = o.optString("cityCode");
        poi.adCode = o.optString("adCode");
        poi.adName = o.optString("district");
        poi.businessArea = o.optString("businessArea");
        poi.poiExtension = new PoiItemExtension(o.optString("openTime"));
        JSONArray subs = o.optJSONArray("subPois");
        for (int i = 0; subs != null && i < subs.length(); i++) {
            JSONObject s = subs.getJSONObject(i);
            SubPoiItem sub = new SubPoiItem(s.getString("id"), new LatLonPoint(s.getDouble("lat"), s.getDouble("lng")),
                    poi.getTitle() + "(" + s.getString("subName") + ")", poi.getSnippet());
            sub.setSubName(s.getString("subName"));
            poi.subPois.add(sub);
        }
        return poi;
    }
}
