// Part of the stand-ins for AMap's search and location SDKs (not an AMap class): the places they answer from,
// shipped in stubs/resources/amap/places.json. Each entry has a name; a point of interest also has id, address,
// district, lat and lng, while an entry with a name alone is a keyword suggestion.
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Places {
    private static JSONArray places;

    private static synchronized JSONArray all() {
        if (places == null) {
            try (InputStream in = Places.class.getClassLoader().getResourceAsStream("amap/places.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                places = new JSONArray(out.toString("UTF-8"));
            } catch (Exception e) {
                throw new IllegalStateException("amap/places.json could not be read", e);
            }
        }
        return places;
    }

    /** Entries whose name holds the keyword (case-insensitive) and, when city isn't empty, whose district holds it. */
    public static List<JSONObject> search(String keyword, String city) {
        String wanted = keyword.toLowerCase(Locale.ROOT);
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < all().length(); i++) {
            JSONObject place = all().optJSONObject(i);
            if (place.optString("name").toLowerCase(Locale.ROOT).contains(wanted)
                    && (city == null || city.isEmpty() || place.optString("district").contains(city))) {
                found.add(place);
            }
        }
        return found;
    }

    /** The point of interest closest to a position, or null when there is none. */
    public static JSONObject nearest(double lat, double lng) {
        JSONObject nearest = null;
        double best = Double.MAX_VALUE;
        for (int i = 0; i < all().length(); i++) {
            JSONObject place = all().optJSONObject(i);
            if (place.has("lat")) {
                double dLat = place.optDouble("lat") - lat;
                double dLng = (place.optDouble("lng") - lng) * Math.cos(Math.toRadians(lat));
                if (dLat * dLat + dLng * dLng < best) {
                    best = dLat * dLat + dLng * dLng;
                    nearest = place;
                }
            }
        }
        return nearest;
    }
}
