// Stand-in for the AMap search SDK's Inputtips (com.amap.api:search): tips for a typed keyword from the local POI file instead of the AMap cloud.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LocalPois;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    /** At most this many tips are given. */
    private static final int MAX_TIPS = 10;

    private final Context context;
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /** Reports the POIs matching the keyword (in the query's city when limited to it) on the main thread. */
    public void requestInputtipsAsyn() {
        List<Tip> tips = new ArrayList<>();
        for (PoiItem poi : LocalPois.find(context, query.keyword, "", query.getCityLimit() ? query.city : "", null, 0, false)) {
            if (tips.size() < MAX_TIPS) {
                tips.add(new Tip(poi));
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS));
    }
}
