// Stand-in for AMap's search SDK (com.amap.api.services.help.Inputtips; the real one asks AMap's servers with a
// key). Suggests the places of amap/places.json whose name holds the typed text, case-insensitively, delivered on
// the main thread with code 1000 (OK), or 1901 (invalid parameter) for empty text.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<>();
        final int code = query.keyword == null || query.keyword.isEmpty() ? 1901 : 1000;
        if (code == 1000) {
            for (JSONObject place : Places.search(query.keyword, query.cityLimit ? query.city : "")) {
                tips.add(new Tip(place.optString("name"), place.optString("address"), place.optString("id"),
                        place.has("lat") ? new LatLonPoint(place.optDouble("lat"), place.optDouble("lng")) : null));
            }
        }
        final InputtipsListener listener = this.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetInputtips(tips, code);
            }
        });
    }
}
