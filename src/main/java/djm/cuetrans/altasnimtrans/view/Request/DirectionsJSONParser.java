package djm.cuetrans.altasnimtrans.view.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads a Google Directions answer: one list per route, whose first entry holds the route's
 * distance text ("distance"), the second its duration text ("duration"), and the rest the points
 * ("lat", "lng") decoded from the polylines of its steps.
 */
public class DirectionsJSONParser {

    public List<List<HashMap<String, String>>> parse(JSONObject jObject) {

        List<List<HashMap<String, String>>> routes = new ArrayList<List<HashMap<String, String>>>();
        try {
            JSONArray jRoutes = jObject.getJSONArray("routes");
            for (int i = 0; i < jRoutes.length(); i++) {
                JSONArray jLegs = ((JSONObject) jRoutes.get(i)).getJSONArray("legs");
                List<HashMap<String, String>> path = new ArrayList<HashMap<String, String>>();
                List<HashMap<String, String>> points = new ArrayList<HashMap<String, String>>();
                String distance = "";
                String duration = "";

                for (int j = 0; j < jLegs.length(); j++) {
                    JSONObject leg = (JSONObject) jLegs.get(j);
                    distance = leg.getJSONObject("distance").optString("text");
                    duration = leg.getJSONObject("duration").optString("text");

                    JSONArray jSteps = leg.optJSONArray("steps");
                    for (int k = 0; jSteps != null && k < jSteps.length(); k++) {
                        String polyline = ((JSONObject) jSteps.get(k)).getJSONObject("polyline").getString("points");
                        for (double[] point : decodePoly(polyline)) {
                            HashMap<String, String> hm = new HashMap<String, String>();
                            hm.put("lat", Double.toString(point[0]));
                            hm.put("lng", Double.toString(point[1]));
                            points.add(hm);
                        }
                    }
                }

                HashMap<String, String> hmDistance = new HashMap<String, String>();
                hmDistance.put("distance", distance);
                path.add(hmDistance);
                HashMap<String, String> hmDuration = new HashMap<String, String>();
                hmDuration.put("duration", duration);
                path.add(hmDuration);
                path.addAll(points);
                routes.add(path);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return routes;
    }

    /** Decodes an encoded polyline into {lat, lng} pairs. */
    private List<double[]> decodePoly(String encoded) {
        List<double[]> poly = new ArrayList<double[]>();
        int index = 0, len = encoded.length();
        int lat = 0, lng = 0;
        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            lat += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));

            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            lng += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));

            poly.add(new double[]{lat / 1E5, lng / 1E5});
        }
        return poly;
    }
}
