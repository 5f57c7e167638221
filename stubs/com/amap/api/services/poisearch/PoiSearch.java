// Stand-in for the AMap search SDK's PoiSearch (com.amap.api:search): keyword, nearby and id search over the local POI file instead of the AMap cloud.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalPois;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** What to search for: keyword, "|"-separated type codes, city; pages count from 1. */
    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private boolean distanceSort = true;

        public Query(String query, String category) {
            this(query, category, "");
        }

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        /** The local POIs always carry their sub-POIs. */
        public void requireSubPois(boolean require) {
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        /** The local POIs always carry all their details. */
        public void setExtensions(String extensions) {
        }

        public boolean isDistanceSort() {
            return distanceSort;
        }

        public void setDistanceSort(boolean distanceSort) {
            this.distanceSort = distanceSort;
        }
    }

    /** A circle of radius metres around a centre. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radius, boolean isDistanceSort) {
            this.center = center;
            this.radius = radius;
            this.distanceSort = isDistanceSort;
        }
    }

    private final Context context;
    private final Query query;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnPoiSearchListener listener;
    private SearchBound bound;

    public PoiSearch(Context context, Query query) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null");
        }
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public SearchBound getBound() {
        return bound;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /** Reports the query's page of matches on the main thread. */
    public void searchPOIAsyn() {
        boolean sort = bound != null ? bound.distanceSort : query.distanceSort;
        List<PoiItem> all = LocalPois.find(context, query.query, query.category, query.city,
                bound == null ? null : bound.center, bound == null ? 0 : bound.radius, sort);
        int size = Math.max(1, query.pageSize);
        int page = Math.max(1, query.pageNum);
        ArrayList<PoiItem> pois = new ArrayList<>(all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
        PoiResult result = new PoiResult(pois, (all.size() + size - 1) / size);
        main.post(() -> listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }

    /** Reports the POI with this id on the main thread, or null with an error code when there is none. */
    public void searchPOIIdAsyn(String poiId) {
        PoiItem found = null;
        for (PoiItem poi : LocalPois.pois(context)) {
            if (poi.getPoiId().equals(poiId)) {
                found = poi;
            }
        }
        PoiItem item = found;
        main.post(() -> listener.onPoiItemSearched(item, item != null ? AMapException.CODE_AMAP_SUCCESS
                : AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER));
    }
}
