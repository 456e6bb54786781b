/*
 * Registers handlers on the given StandInServer for the driver's planning-service calls, two IVMS
 * tracking routes and a Directions route, and all of them read and change one shared "driver" JSON
 * object in place. The constructor must run resolveDays first, so that seeded day offsets become
 * real dates before any handler compares them with today. A trip moves from "New" to in progress
 * to completed. The next stop is always the first stop not yet marked done, and settle moves it on
 * after an arrival or attendance. Every position recorded while the trip runs is added to its
 * asset's track, which livePosition and playback later read back.
 */
package standin;

import static standin.StandInServer.failure;
import static standin.StandInServer.query;
import static standin.StandInServer.str;
import static standin.StandInServer.success;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the driver portal's side of the BPMS engine (CorePlanningService: the driver's
 * trips, starting, running and completing a trip, attendance, audit, history and completed-trip
 * details), for the IVMS vehicle-tracking host (live position and trip playback) and for Google's
 * Directions web service (a route of straight legs through the given points).
 *
 * State lives under the "driver" key of data.json: trips (each with stops, passengers and bulk
 * groups) and the IVMS assets. Trip days are given as offsets from today ("day": 0 is today).
 * A started trip is in progress; arrival and attendance move the next stop on; a completed trip
 * joins the history. Every position the driver's phone sends is recorded on the trip's vehicle,
 * which is what IVMS reports and plays back.
 */
final class DriverArea {

    private static final String PLANNING = "CorePlanningService";
    private static final String IN_PROGRESS = "Trip in progress";
    private static final String COMPLETED = "Completed";
    private static final String STAMP = "yyyy-MM-dd HH:mm:ss";
    private static final double EARTH_RADIUS = 6371000.0;
    /** Straight-leg driving speed for the Directions answer, metres per second (40 km/h). */
    private static final double SPEED = 40000.0 / 3600.0;

    private final JsonObject data;
    private final JsonObject area;

    private DriverArea(StandInServer server) {
        this.data = server.data();
        this.area = data.getAsJsonObject("driver");
        resolveDays();
    }

    static void register(StandInServer s) {
        DriverArea d = new DriverArea(s);
        s.service(PLANNING, "initMobDriverDashboard", d::dashboard);
        s.service(PLANNING, "initMobDriverViewTrip", d::viewTrip);
        s.service(PLANNING, "startDriverTripMob", d::startTrip);
        s.service(PLANNING, "DriverArrivalPlan", d::arrival);
        s.service(PLANNING, "SavePassTripMob", d::saveAttendance);
        s.service(PLANNING, "updateDriverTripLoc", d::skipStop);
        s.service(PLANNING, "SaveDriverTripMob", d::completeTrip);
        s.service(PLANNING, "DriverLocationAudit", d::audit);
        s.service(PLANNING, "initSearchMobDriverHistory", d::history);
        s.service(PLANNING, "initMobDriverHistory", d::recentHistory);
        s.service(PLANNING, "initMobTripComp", d::tripDetails);
        s.route("/ivms/GetLatestMapData", (exchange, body) -> StandInServer.Reply.json(d.livePosition(body)));
        s.route("/ivms/getTripplayback", (exchange, body) -> StandInServer.Reply.json(d.playback(body)));
        // Every query parameter other than origin, destination and waypoints is ignored, including
        // key, mode and alternatives. Google's Directions service refuses a request without a
        // valid key (REQUEST_DENIED) and routes by the travel mode it is given.
        s.route("/maps/api/directions/json", (exchange, body) ->
                StandInServer.Reply.json(d.directions(query(exchange.getRequestURI().getRawQuery()))));
    }

    // ---- CorePlanningService ----

    /** The driver's open trips (not completed or cancelled), today's first. */
    private JsonObject dashboard(JsonObject params) {
        String today = date(0);
        JsonArray rows = new JsonArray();
        int doneToday = 0;
        for (JsonObject trip : trips(params)) {
            String status = str(trip, "status");
            if (status.equals(COMPLETED) || status.equals("Cancelled")) {
                if (status.equals(COMPLETED) && str(trip, "date").equals(today)) {
                    doneToday++;
                }
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("TRIP_NO", str(trip, "tripNo"));
            row.addProperty("PICK_DATE", str(trip, "date"));
            row.addProperty("PICK_TIME", str(trip, "time"));
            row.addProperty("STATUS", status);
            row.addProperty("SCORE", str(trip, "score"));
            row.addProperty("SHOW_START", status.equals(IN_PROGRESS) ? "N" : "Y");
            row.addProperty("IS_TODAY", str(trip, "date").equals(today) ? "#E3F2FD" : "");
            row.addProperty("IS_RETAIN", str(trip, "retain").equals("Y") ? "#FFF3E0" : "");
            row.addProperty("VEHICLE_NO", str(trip, "vehicleNo"));
            row.addProperty("ISINSPCOMP", str(trip, "inspected"));
            row.addProperty("START_LOCATION", str(trip, "pickupPoint"));
            rows.add(row);
        }
        JsonObject header = new JsonObject();
        header.addProperty("strTripDonePerDay", String.valueOf(doneToday));
        header.addProperty("trip_per_target", String.valueOf(doneToday + rows.size()));
        return reply(header, grid("DriverViewRequests", rows));
    }

    /** The trip as the start screen and the run screen show it. */
    private JsonObject viewTrip(JsonObject params) {
        JsonObject trip = trip(params);
        if (trip == null) {
            return failure("Trip " + str(params, "strTripNo") + " is not assigned to you");
        }
        JsonArray stops = trip.getAsJsonArray("stops");
        JsonObject first = stops.get(0).getAsJsonObject();
        JsonObject last = stops.get(stops.size() - 1).getAsJsonObject();
        JsonObject next = nextStop(trip);

        JsonObject h = new JsonObject();
        h.addProperty("strPickupPoint", str(first, "name"));
        h.addProperty("strDropPoint", str(last, "name"));
        h.addProperty("strOrignLatLong", str(first, "latLng"));
        h.addProperty("strDestLatLong", str(last, "latLng"));
        StringBuilder via = new StringBuilder();
        for (int i = 1; i < stops.size() - 1; i++) {
            via.append(via.length() > 0 ? ";" : "").append(str(stops.get(i).getAsJsonObject(), "latLng"));
        }
        h.addProperty("strWayPoints", via.toString());
        h.addProperty("START_DYN_FENCE", str(trip, "startFence"));
        h.addProperty("STOP_DYN_FENCE", str(trip, "stopFence"));
        h.addProperty("strPassCount", String.valueOf(trip.getAsJsonArray("passengers").size()));
        int bulkCount = 0;
        for (JsonElement group : trip.getAsJsonArray("bulk")) {
            bulkCount += Integer.parseInt(str(group.getAsJsonObject(), "PASSENGER_COUNT"));
        }
        h.addProperty("strBulkPassCnt", String.valueOf(bulkCount));
        h.addProperty("REQUESTOR_ID", str(trip, "requestor"));
        h.addProperty("strAssetId", str(trip, "assetId"));
        h.addProperty("DISABLE", trip.getAsJsonArray("bulk").size() == 0 ? "Y" : "N");
        if (next != null) {
            h.addProperty("strNextLocation", str(next, "name"));
            h.addProperty("strNextLocLat_lng", str(next, "latLng"));
            h.addProperty("strPickSeq", str(next, "seq"));
            h.addProperty("strMessageVoice", " pick up " + waiting(trip, str(next, "name")) + " passengers ");
            h.addProperty("showArrivedButton", next.has("arrived") ? "F" : "T");
            h.addProperty("SKIP_STOP_BTN", next == last ? "F" : "T");
            if (!str(next, "auditCode").isEmpty() && !next.has("audited")) {
                h.addProperty("strLocCode", str(next, "locCode"));
                h.addProperty("strAuditCode", str(next, "auditCode"));
            }
            h.addProperty("ACTION", str(next, "action"));
            h.addProperty("COMMENTS", str(next, "comments"));
        }
        h.addProperty("TRIP_COMP_FLAG", str(trip, "status").equals(IN_PROGRESS) && next == null ? "T" : "F");

        JsonArray passengers = new JsonArray();
        for (JsonElement p : trip.getAsJsonArray("passengers")) {
            JsonObject row = p.getAsJsonObject().deepCopy();
            // The requester is reached through the device token its last login registered.
            JsonObject requester = StartArea.user(data, str(row, "REQUESTOR_ID"));
            if (requester != null) {
                String device = str(requester, "deviceId");
                row.addProperty("REQUESTOR_ID", device.isEmpty() ? "no value" : device);
            }
            passengers.add(row);
        }
        JsonArray bulk = new JsonArray();
        for (JsonElement b : trip.getAsJsonArray("bulk")) {
            bulk.add(b.getAsJsonObject().deepCopy());
        }
        return reply(h, grid("DriverViewTrip", passengers), grid("DriverViewBulkTrip", bulk));
    }

    /** Starts a trip when the phone is inside the pickup fence ("Y" radius or "T" polygon). */
    private JsonObject startTrip(JsonObject params) {
        JsonObject trip = trip(params);
        if (trip == null) {
            return failure("Trip " + str(params, "strTripNo") + " is not assigned to you");
        }
        if (!str(trip, "status").equals("New")) {
            return failure("Trip " + str(trip, "tripNo") + " is already " + str(trip, "status").toLowerCase(Locale.ENGLISH));
        }
        String fence = str(params, "strFenceFlag");
        if (fence.equals("CL-NA")) {
            return failure("Your location is not available. Switch on the location and try again");
        }
        if (fence.equals("SL-NA")) {
            return failure("The pickup location of trip " + str(trip, "tripNo") + " is not known");
        }
        if (!fence.equals("Y") && !fence.equals("T")) {
            return failure("You are outside the pickup location fence. Go to " + str(trip, "pickupPoint") + " to start the trip");
        }
        trip.addProperty("status", IN_PROGRESS);
        trip.addProperty("startTime", now());
        record(trip, params);
        return success("Trip " + str(trip, "tripNo") + " started");
    }

    /** The driver is at the next stop: it is marked arrived, and done once nobody waits there. */
    private JsonObject arrival(JsonObject params) {
        JsonObject trip = runningTrip(params);
        if (trip == null) {
            return failure("Trip " + str(params, "strTripNo") + " is not in progress");
        }
        JsonObject next = nextStop(trip);
        if (next == null || !str(next, "name").equals(str(params, "strPickupPoint"))) {
            return failure(str(params, "strPickupPoint") + " is not the next stop of this trip");
        }
        next.addProperty("arrived", now());
        record(trip, params);
        settle(trip);
        return success("Arrival at " + str(next, "name") + " recorded");
    }

    /** Attendance of one passenger (check-in, check-out, no-show) or of one bulk group. */
    private JsonObject saveAttendance(JsonObject params) {
        JsonObject trip = runningTrip(params);
        if (trip == null) {
            return failure("Trip " + str(params, "strTripNo") + " is not in progress");
        }
        JsonArray rows = params.has("passengerBlkDtl_array") && !params.get("passengerBlkDtl_array").isJsonNull()
                ? params.getAsJsonArray("passengerBlkDtl_array") : new JsonArray();
        boolean bulk = rows.size() > 0;
        if (!bulk && params.has("passengertripdtlsid_array") && !params.get("passengertripdtlsid_array").isJsonNull()) {
            rows = params.getAsJsonArray("passengertripdtlsid_array");
        }
        if (rows.size() == 0) {
            return failure("No passenger sent");
        }
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            JsonObject kept = line(trip.getAsJsonArray(bulk ? "bulk" : "passengers"), str(row, "TRIP_LINE_NO"));
            if (kept == null) {
                return failure("Passenger line " + str(row, "TRIP_LINE_NO") + " is not on this trip");
            }
            String was = str(kept, "PASSENGER_STATUS");
            String status = str(row, "PASSENGER_STATUS");
            if (bulk) {
                int count = Integer.parseInt(str(kept, "PASSENGER_COUNT"));
                int present = Integer.parseInt(str(row, "PASSENGER_PRESENT_CNT"));
                if (present < 0 || present > count) {
                    return failure("Present count must be between 0 and " + count);
                }
                kept.addProperty("PASSENGER_PRESENT_CNT", String.valueOf(present));
                kept.addProperty("PASSENGER_ABSENT_CNT", String.valueOf(count - present));
            } else if (status.equalsIgnoreCase("Present") && !was.equalsIgnoreCase("Picked")) {
                return failure(str(kept, "PASSENGER_NAME") + " is not checked in");
            } else if (status.equalsIgnoreCase("Picked") && !was.isEmpty()) {
                return failure(str(kept, "PASSENGER_NAME") + " is already " + was);
            } else if (status.equalsIgnoreCase("Absent") && was.equalsIgnoreCase("Present")) {
                return failure(str(kept, "PASSENGER_NAME") + " has already been dropped");
            }
            if (!status.equalsIgnoreCase("Picked") && !status.equalsIgnoreCase("Present") && !status.equalsIgnoreCase("Absent")) {
                return failure("Unknown attendance " + status);
            }
            kept.addProperty("PASSENGER_STATUS", status.toUpperCase(Locale.ENGLISH));
            for (String key : new String[]{"IN_TIME", "OUT_TIME", "NO_SHOW_TM", "IN_LAT_LONG", "OUT_LAT_LONG", "NO_SHOW_LAT_LONG"}) {
                if (!str(row, key).isEmpty()) {
                    kept.addProperty(key, str(row, key));
                }
            }
        }
        settle(trip);
        return success("Attendance saved");
    }

    /** Skips the next stop, given by its pick sequence. */
    private JsonObject skipStop(JsonObject params) {
        JsonObject trip = runningTrip(params);
        JsonObject next = trip == null ? null : nextStop(trip);
        String status = "0";
        if (next != null && next != last(trip) && str(next, "seq").equals(str(params, "strPickSeq"))
                && str(next, "name").equals(str(params, "strNextLocation"))) {
            next.addProperty("skipped", now());
            next.addProperty("done", true);
            record(trip, params);
            status = "1";
        }
        JsonObject h = new JsonObject();
        h.addProperty("strStatusMsg", status);
        return reply(h);
    }

    /** Completes the trip when the phone is inside the drop fence; it then joins the history. */
    private JsonObject completeTrip(JsonObject params) {
        JsonObject trip = runningTrip(params);
        if (trip == null) {
            return failure("Trip " + str(params, "strTripNo") + " is not in progress");
        }
        String fence = str(params, "strFenceFlag");
        if (fence.equals("CL-NA")) {
            return failure("Your location is not available. Switch on the location and try again");
        }
        if (!fence.equals("Y") && !fence.equals("T")) {
            return failure("You are outside the drop location fence. Go to " + str(last(trip), "name") + " to complete the trip");
        }
        record(trip, params);
        trip.addProperty("status", COMPLETED);
        trip.addProperty("endTime", now());
        int absent = 0;
        for (JsonElement p : trip.getAsJsonArray("passengers")) {
            if (str(p.getAsJsonObject(), "PASSENGER_STATUS").equals("ABSENT")) {
                absent++;
            }
        }
        trip.addProperty("score", String.valueOf(Math.max(0, 100 - 5 * absent)));
        return success("Trip " + str(trip, "tripNo") + " completed");
    }

    /** The driver's answer at an audit location ("Y" there, "N" not). */
    private JsonObject audit(JsonObject params) {
        JsonObject trip = runningTrip(params);
        if (trip == null) {
            return failure("Trip " + str(params, "strTripNo") + " is not in progress");
        }
        for (JsonElement e : trip.getAsJsonArray("stops")) {
            JsonObject stop = e.getAsJsonObject();
            if (str(stop, "locCode").equals(str(params, "strLocCode")) && str(stop, "auditCode").equals(str(params, "strAuditCode"))) {
                boolean yes = str(params, "strConfirm").equals("Y");
                if (yes && (str(params, "strAuditLattitude").isEmpty() || str(params, "strAuditLongitude").isEmpty())) {
                    return failure("The vehicle position is not available");
                }
                stop.addProperty("audited", yes ? str(params, "strAuditLattitude") + "," + str(params, "strAuditLongitude") : "N");
                return success(yes ? "Presence at " + str(stop, "name") + " confirmed" : "Absence at " + str(stop, "name") + " recorded");
            }
        }
        return failure("Audit " + str(params, "strAuditCode") + " is not on this trip");
    }

    /** Finished trips (completed or cancelled) whose day lies in the range, with the average score. */
    private JsonObject history(JsonObject params) {
        Date from = parseDay(str(params, "strFromDate"));
        Date to = parseDay(str(params, "strToDate"));
        JsonArray rows = new JsonArray();
        double total = 0;
        int scored = 0;
        for (JsonObject trip : trips(params)) {
            String status = str(trip, "status");
            Date day = parseDay(str(trip, "date"));
            if ((status.equals(COMPLETED) || status.equals("Cancelled")) && from != null && to != null && day != null
                    && !day.before(from) && !day.after(to)) {
                rows.add(historyRow(trip));
                if (status.equals(COMPLETED) && !str(trip, "score").isEmpty()) {
                    total += Double.parseDouble(str(trip, "score"));
                    scored++;
                }
            }
        }
        JsonObject h = new JsonObject();
        h.addProperty("strAverageScore", scored == 0 ? "--" : String.format(Locale.ENGLISH, "%.1f", total / scored));
        return reply(h, grid("DriverSearchHistory", rows));
    }

    /** The driver's finished trips, all days. */
    private JsonObject recentHistory(JsonObject params) {
        JsonArray rows = new JsonArray();
        for (JsonObject trip : trips(params)) {
            if (str(trip, "status").equals(COMPLETED) || str(trip, "status").equals("Cancelled")) {
                rows.add(historyRow(trip));
            }
        }
        return reply(new JsonObject(), grid("DriverViewStatus", rows));
    }

    /** A finished trip's passengers, groups, scores and violations. */
    private JsonObject tripDetails(JsonObject params) {
        JsonObject trip = trip(params);
        if (trip == null || !str(trip, "status").equals(COMPLETED)) {
            return failure("Trip " + str(params, "strTripNo") + " is not completed");
        }
        JsonArray passengers = new JsonArray();
        for (JsonElement e : trip.getAsJsonArray("passengers")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("PASSENGER_NAME", str(p, "PASSENGER_NAME"));
            row.addProperty("PASSENGER_ID", str(p, "PASSENGER_ID"));
            row.addProperty("TRIP_DATE", str(trip, "date"));
            row.addProperty("PICKUP_POINT", str(p, "PICKUP_POINT"));
            row.addProperty("DROP_POINT", str(p, "DROP_POINT"));
            row.addProperty("PASSENGER_STATUS", str(p, "PASSENGER_STATUS").isEmpty() ? "NOT ATTENDED" : str(p, "PASSENGER_STATUS"));
            passengers.add(row);
        }
        JsonArray groups = new JsonArray();
        for (JsonElement e : trip.getAsJsonArray("bulk")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String key : new String[]{"PASSENGER_COUNT", "PASSENGER_PRESENT_CNT", "PASSENGER_ABSENT_CNT", "IN_TIME", "OUT_TIME"}) {
                row.addProperty(key, str(b, key));
            }
            groups.add(row);
        }
        JsonObject kpi = trip.has("kpi") ? trip.getAsJsonObject("kpi").deepCopy() : new JsonObject();
        JsonArray violations = trip.has("violations") ? trip.getAsJsonArray("violations") : new JsonArray();
        kpi.addProperty("JP_STATUS_FLAG", trip.has("kpi") || violations.size() > 0 ? "T" : "F");
        JsonArray score = new JsonArray();
        score.add(kpi);

        JsonObject h = new JsonObject();
        h.addProperty("DISABLE", groups.size() == 0 ? "Y" : "N");
        h.addProperty("strPickPoint", str(trip.getAsJsonArray("stops").get(0).getAsJsonObject(), "name"));
        h.addProperty("strDropPoint", str(last(trip), "name"));
        h.addProperty("strVehcileNo", str(trip, "vehicleNo"));
        h.addProperty("strDriverComments", str(trip, "driverComments"));
        h.addProperty("strAssetId", str(trip, "assetId"));
        h.addProperty("strStartTime", str(trip, "startTime"));
        h.addProperty("strEndTime", str(trip, "endTime"));
        return reply(h, grid("TripCompStatus", passengers), grid("DriverTripScore", score),
                grid("TripBulkCompStatus", groups), grid("vioDetails", violations.deepCopy()));
    }

    // ---- IVMS ----

    /** The last known position of each asset asked for. */
    private JsonObject livePosition(String body) {
        JsonObject request = new JsonParser().parse(body).getAsJsonObject();
        JsonObject assets = area.getAsJsonObject("assets");
        JsonArray found = new JsonArray();
        if (request.has("assetid") && request.get("assetid").isJsonArray()) {
            for (JsonElement id : request.getAsJsonArray("assetid")) {
                JsonObject asset = assets.has(id.getAsString()) ? assets.getAsJsonObject(id.getAsString()) : null;
                if (asset != null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("HEADING", str(asset, "heading"));
                    row.addProperty("LATITUDE", str(asset, "lat"));
                    row.addProperty("LONGITUDE", str(asset, "lng"));
                    row.addProperty("Address", str(asset, "address"));
                    found.add(row);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("isError", found.size() == 0);
        if (found.size() > 0) {
            JsonObject payload = new JsonObject();
            payload.add("assets", found);
            reply.add("payload", payload);
        } else {
            reply.addProperty("message", "No vehicle found");
        }
        return reply;
    }

    /** The asset's recorded positions between the start and end times. */
    private JsonObject playback(String body) {
        JsonObject request = new JsonParser().parse(body).getAsJsonObject();
        String id = str(request, "assetID");
        String from = str(request, "startDateTime");
        String to = str(request, "endDateTime");
        JsonObject assets = area.getAsJsonObject("assets");
        JsonArray data = new JsonArray();
        if (assets.has(id) && !from.isEmpty()) {
            for (JsonElement e : assets.getAsJsonObject(id).getAsJsonArray("track")) {
                JsonObject point = e.getAsJsonObject();
                String at = str(point, "at");
                if (at.compareTo(from) >= 0 && (to.isEmpty() || at.compareTo(to) <= 0)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("lat", str(point, "lat"));
                    row.addProperty("lng", str(point, "lng"));
                    row.addProperty("speed", str(point, "speed"));
                    row.addProperty("event_datetime", at);
                    row.addProperty("event_id", str(point, "event"));
                    data.add(row);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("isError", data.size() == 0);
        reply.add("data", data);
        return reply;
    }

    // ---- Google Directions ----

    /** One route of straight legs from origin through the waypoints to destination. */
    private JsonObject directions(Map<String, String> query) {
        JsonObject reply = new JsonObject();
        JsonArray routes = new JsonArray();
        reply.add("routes", routes);
        // Origin and destination are accepted only as "lat,lng" pairs, and anything else gets
        // INVALID_REQUEST here. Google also accepts addresses and place IDs and geocodes them.
        double[] origin = point(query.get("origin"));
        double[] destination = point(query.get("destination"));
        if (origin == null || destination == null) {
            reply.addProperty("status", "INVALID_REQUEST");
            return reply;
        }
        java.util.List<double[]> points = new java.util.ArrayList<>();
        points.add(origin);
        String waypoints = query.get("waypoints");
        if (waypoints != null) {
            // A waypoint that does not parse as "lat,lng" is silently dropped. That includes
            // Google's "optimize:true" entry and any "via:"-prefixed point, which Google honours.
            // The waypoints are never reordered, so the route always follows the order given.
            for (String wp : waypoints.split("\\|")) {
                double[] p = point(wp);
                if (p != null) {
                    points.add(p);
                }
            }
        }
        points.add(destination);
        JsonArray legs = new JsonArray();
        for (int i = 0; i + 1 < points.size(); i++) {
            double[] a = points.get(i);
            double[] b = points.get(i + 1);
            // The leg length is the haversine great-circle distance between its two end points.
            // Google gives the length of a road route. For example, two points 0.01° of latitude
            // apart give about 1112 m here, whatever roads lie between them.
            long metres = Math.round(distance(a, b));
            // The duration assumes a fixed 40 km/h, so 1112 m takes about 100 s. Google estimates
            // from the roads and, where asked, from traffic.
            long seconds = Math.round(metres / SPEED);
            String line = encode(a, b);
            // The leg has only distance, duration, start and end locations, and steps. Google's
            // legs also carry start_address and end_address.
            JsonObject leg = new JsonObject();
            leg.add("distance", measure(String.format(Locale.ENGLISH, "%.1f km", metres / 1000.0), metres));
            // The text is always whole minutes, cut down by integer division. A 100 s leg reads "1
            // mins" and a 30 s leg "0 mins". Google rounds the time and writes longer times with
            // hours, as in "1 hour 5 mins".
            leg.add("duration", measure((seconds / 60) + " mins", seconds));
            leg.add("start_location", location(a));
            leg.add("end_location", location(b));
            // Each leg gets exactly one straight step. Google's steps follow the road and each one
            // carries html_instructions and travel_mode, which this step omits.
            JsonObject step = new JsonObject();
            step.add("distance", leg.get("distance"));
            step.add("duration", leg.get("duration"));
            step.add("start_location", location(a));
            step.add("end_location", location(b));
            JsonObject polyline = new JsonObject();
            polyline.addProperty("points", line);
            step.add("polyline", polyline);
            JsonArray steps = new JsonArray();
            steps.add(step);
            leg.add("steps", steps);
            legs.add(leg);
        }
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        JsonObject overviewLine = new JsonObject();
        // The overview line joins the points with straight segments, while Google's overview
        // follows the road route.
        overviewLine.addProperty("points", encode(points.toArray(new double[0][])));
        route.add("overview_polyline", overviewLine);
        routes.add(route);
        // Only "OK" or "INVALID_REQUEST" is ever returned. Google can also answer NOT_FOUND,
        // ZERO_RESULTS, OVER_QUERY_LIMIT and other statuses.
        reply.addProperty("status", "OK");
        return reply;
    }

    // ---- state ----

    /** Dates of seeded trips and track points are given as day offsets; fixes them to dates. */
    private void resolveDays() {
        for (JsonElement e : area.getAsJsonArray("trips")) {
            JsonObject trip = e.getAsJsonObject();
            if (trip.has("day")) {
                int day = trip.get("day").getAsInt();
                trip.addProperty("date", date(day));
                for (String key : new String[]{"startTime", "endTime"}) {
                    if (trip.has(key)) {
                        trip.addProperty(key, stamp(day) + " " + str(trip, key));
                    }
                }
                trip.remove("day");
            }
            for (String list : new String[]{"passengers", "bulk"}) {
                if (!trip.has(list)) {
                    trip.add(list, new JsonArray());
                }
            }
        }
        for (Map.Entry<String, JsonElement> asset : area.getAsJsonObject("assets").entrySet()) {
            JsonObject a = asset.getValue().getAsJsonObject();
            if (!a.has("track")) {
                a.add("track", new JsonArray());
            }
            for (JsonElement p : a.getAsJsonArray("track")) {
                JsonObject point = p.getAsJsonObject();
                if (point.has("day")) {
                    point.addProperty("at", stamp(point.get("day").getAsInt()) + " " + str(point, "time"));
                    point.remove("day");
                    point.remove("time");
                }
            }
        }
    }

    /** The signed-in driver's trips. */
    private java.util.List<JsonObject> trips(JsonObject params) {
        java.util.List<JsonObject> mine = new java.util.ArrayList<>();
        for (JsonElement e : area.getAsJsonArray("trips")) {
            JsonObject trip = e.getAsJsonObject();
            if (str(trip, "driver").equals(str(params, "strUserId"))) {
                mine.add(trip);
            }
        }
        return mine;
    }

    private JsonObject trip(JsonObject params) {
        for (JsonObject trip : trips(params)) {
            if (str(trip, "tripNo").equals(str(params, "strTripNo"))) {
                return trip;
            }
        }
        return null;
    }

    private JsonObject runningTrip(JsonObject params) {
        JsonObject trip = trip(params);
        return trip != null && str(trip, "status").equals(IN_PROGRESS) ? trip : null;
    }

    private static JsonObject last(JsonObject trip) {
        JsonArray stops = trip.getAsJsonArray("stops");
        return stops.get(stops.size() - 1).getAsJsonObject();
    }

    private static JsonObject nextStop(JsonObject trip) {
        for (JsonElement e : trip.getAsJsonArray("stops")) {
            if (!e.getAsJsonObject().has("done")) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** People still to be picked up at a stop (single passengers and bulk group members). */
    private static int waiting(JsonObject trip, String stop) {
        int count = 0;
        for (JsonElement e : trip.getAsJsonArray("passengers")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "PICKUP_POINT").equals(stop) && str(p, "PASSENGER_STATUS").isEmpty()) {
                count++;
            }
        }
        for (JsonElement e : trip.getAsJsonArray("bulk")) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "PICKUP_POINT").equals(stop) && str(b, "PASSENGER_STATUS").isEmpty()) {
                count += Integer.parseInt(str(b, "PASSENGER_COUNT"));
            }
        }
        return count;
    }

    /** An arrived stop where nobody waits any more is done, and the next stop comes up. */
    private static void settle(JsonObject trip) {
        JsonObject next = nextStop(trip);
        while (next != null && next.has("arrived") && waiting(trip, str(next, "name")) == 0) {
            next.addProperty("done", true);
            next = nextStop(trip);
        }
    }

    private static JsonObject line(JsonArray rows, String lineNo) {
        for (JsonElement e : rows) {
            if (str(e.getAsJsonObject(), "TRIP_LINE_NO").equals(lineNo)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Keeps the phone's position on the trip's vehicle: its live position and its track. */
    private void record(JsonObject trip, JsonObject params) {
        double[] p = point(str(params, "currentLatLng"));
        JsonObject assets = area.getAsJsonObject("assets");
        if (p == null || !assets.has(str(trip, "assetId"))) {
            return;
        }
        JsonObject asset = assets.getAsJsonObject(str(trip, "assetId"));
        asset.addProperty("lat", String.valueOf(p[0]));
        asset.addProperty("lng", String.valueOf(p[1]));
        asset.addProperty("address", "Near " + str(nextStop(trip) != null ? nextStop(trip) : last(trip), "name"));
        JsonObject point = new JsonObject();
        point.addProperty("lat", String.valueOf(p[0]));
        point.addProperty("lng", String.valueOf(p[1]));
        point.addProperty("speed", "0");
        point.addProperty("event", "1");
        point.addProperty("at", now());
        asset.getAsJsonArray("track").add(point);
    }

    private static JsonObject historyRow(JsonObject trip) {
        JsonObject row = new JsonObject();
        row.addProperty("TRIP_NO", str(trip, "tripNo"));
        row.addProperty("PICK_DATE", str(trip, "date"));
        row.addProperty("PICK_TIME", str(trip, "time"));
        row.addProperty("STATUS", str(trip, "status"));
        row.addProperty("SCORE", str(trip, "score"));
        return row;
    }

    // ---- helpers ----

    private static JsonObject reply(JsonObject header, JsonObject... grids) {
        JsonObject reply = new JsonObject();
        JsonArray hdrcache = new JsonArray();
        hdrcache.add(header);
        reply.add("hdrcache", hdrcache);
        JsonArray gridArray = new JsonArray();
        for (JsonObject grid : grids) {
            gridArray.add(grid);
        }
        reply.add("grid_array", gridArray);
        return reply;
    }

    private static JsonObject grid(String name, JsonArray rows) {
        JsonObject grid = new JsonObject();
        grid.add(name, rows);
        return grid;
    }

    private static String date(int dayOffset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, dayOffset);
        return new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(c.getTime());
    }

    private static String stamp(int dayOffset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, dayOffset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(c.getTime());
    }

    private static String now() {
        return new SimpleDateFormat(STAMP, Locale.ENGLISH).format(new Date());
    }

    private static Date parseDay(String day) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            format.setLenient(false);
            return format.parse(day);
        } catch (Exception e) {
            return null;
        }
    }

    /** "lat,lng" as two numbers, or null. */
    private static double[] point(String latLng) {
        if (latLng == null) {
            return null;
        }
        String[] parts = latLng.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
    }

    private static JsonObject measure(String text, long value) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("value", value);
        return o;
    }

    private static JsonObject location(double[] p) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", p[0]);
        o.addProperty("lng", p[1]);
        return o;
    }

    /** Google's encoded polyline format (five decimals, zig-zag, 5-bit chunks). */
    private static String encode(double[]... points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5);
            long lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        value = value < 0 ? ~(value << 1) : value << 1;
        while (value >= 0x20) {
            out.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        out.append((char) (value + 63));
    }
}
