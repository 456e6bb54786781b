/*
 * Converts a Directions JSON response into one flat list of string maps per route. The first two
 * maps of a route carry its distance and duration texts, and every later map carries one decoded
 * point as "lat" and "lng" strings.
 */
package djm.cuetrans.altasnimtrans.view.Request;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads a Google Directions answer into one list per route: element 0 holds the route's
 * "distance", element 1 its "duration" (the texts of the first leg), and the rest are the route's
 * points ("lat", "lng"), decoded from each step's polyline.
 */
public class DirectionsJSONParser {

    /**
     * Only the first leg's distance and duration are recorded; later legs add points but no
     * totals. Example: a route with two legs yields [distance, duration, points of leg 1's steps…,
     * points of leg 2's steps…]. A JSONException stops parsing and returns the routes finished so
     * far.
     */
    public List<List<HashMap<String, String>>> parse(JSONObject jObject) {
        List<List<HashMap<String, String>>> routes = new ArrayList<List<HashMap<String, String>>>();
        try {
            JSONArray jRoutes = jObject.getJSONArray("routes");
            for (int i = 0; i < jRoutes.length(); i++) {
                JSONArray jLegs = jRoutes.getJSONObject(i).getJSONArray("legs");
                List<HashMap<String, String>> path = new ArrayList<HashMap<String, String>>();
                for (int j = 0; j < jLegs.length(); j++) {
                    JSONObject leg = jLegs.getJSONObject(j);
                    if (j == 0) {
                        HashMap<String, String> distance = new HashMap<String, String>();
                        distance.put("distance", leg.getJSONObject("distance").getString("text"));
                        path.add(distance);
                        HashMap<String, String> duration = new HashMap<String, String>();
                        duration.put("duration", leg.getJSONObject("duration").getString("text"));
                        path.add(duration);
                    }
                    JSONArray jSteps = leg.getJSONArray("steps");
                    for (int k = 0; k < jSteps.length(); k++) {
                        String polyline = jSteps.getJSONObject(k).getJSONObject("polyline").getString("points");
                        // PolyUtil.decode expands each step's encoded polyline into LatLng points,
                        // which are stored in order as Double.toString text.
                        for (LatLng point : PolyUtil.decode(polyline)) {
                            HashMap<String, String> hm = new HashMap<String, String>();
                            hm.put("lat", Double.toString(point.latitude));
                            hm.put("lng", Double.toString(point.longitude));
                            path.add(hm);
                        }
                    }
                }
                // A route is added only after all its legs have been read, so a route that fails
                // part-way never appears in the result.
                routes.add(path);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return routes;
    }
}
