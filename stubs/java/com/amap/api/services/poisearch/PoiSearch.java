// Stand-in for AMap's search SDK (com.amap.api.services.poisearch.PoiSearch; the real one asks AMap's servers with
// a key). Finds the points of interest of amap/places.json whose name holds the keyword, case-insensitively (and
// whose district holds the city, when one is given), and delivers the requested page (pages count from 1) on the
// main thread with code 1000 (OK), or 1901 (invalid parameter) for an empty keyword.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import org.json.JSONObject;

import java.util.ArrayList;

public class PoiSearch {
    private final Query query;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        /** ctgr, the category, isn't kept: the stand-in's places have none. */
        public Query(String keyword, String ctgr, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final int code = query.keyword == null || query.keyword.isEmpty() ? 1901 : 1000;
        ArrayList<PoiItem> found = new ArrayList<>();
        if (code == 1000) {
            for (JSONObject place : Places.search(query.keyword, query.city)) {
                if (place.has("lat")) {
                    found.add(new PoiItem(new LatLonPoint(place.optDouble("lat"), place.optDouble("lng")),
                            place.optString("name"), place.optString("address")));
                }
            }
        }
        int from = Math.min(found.size(), Math.max(0, (query.pageNum - 1) * query.pageSize));
        final PoiResult result = new PoiResult(query,
                new ArrayList<>(found.subList(from, Math.min(found.size(), from + query.pageSize))));
        final OnPoiSearchListener listener = this.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPoiSearched(code == 1000 ? result : null, code);
            }
        });
    }
}
