/*
 * Answers the passenger-request calls and two Places web service routes from the server's shared
 * data. It reads and changes the "requests" object in place, so created or cancelled requests
 * persist for later calls. Requests are linked to trips in the "driver" data, so their status,
 * vehicle and attendance follow what happens on the driver side.
 */
package standin;

import static standin.StandInServer.failure;
import static standin.StandInServer.grid;
import static standin.StandInServer.query;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the passenger-request side of the BPMS engine (CorePassengerRequestService and
 * CorePlanningService/initTripView) and for Google's Places web service (autocomplete and place
 * details). Requests, employees, purposes, cancel reasons, company locations and places come from
 * data.json key "requests"; a created request is added to that list under the next request number,
 * a cancelled one changes its status. An allocated request names a trip of the driver area
 * (data.json key "driver"), whose driver, vehicle and asset the tracking screen shows; once the
 * driver completes that trip the request is completed, joins the request history
 * (initMobPassReqHistory) and its details (initMobPassReqDetails) show the attendance the driver
 * marked.
 */
public class RequestArea {

    static final String SERVICE = "CorePassengerRequestService";

    static void register(StandInServer s) {
        s.service(SERVICE, "initMobilePassReq", params -> {
            JsonObject requests = requests(s);
            JsonObject purposes = new JsonObject();
            purposes.add("strPurposeofTrip", requests.getAsJsonArray("purposes"));
            JsonObject locations = new JsonObject();
            locations.add("AltasnimLocation", requests.getAsJsonArray("locations"));
            JsonArray combo = new JsonArray();
            combo.add(purposes);
            combo.add(locations);
            JsonObject answer = new JsonObject();
            answer.add("combo_array", combo);
            return answer;
        });

        s.service(SERVICE, "onchangePassengerIdMob", params -> {
            String empId = StandInServer.str(params, "strEmpId").trim();
            for (JsonElement e : requests(s).getAsJsonArray("employees")) {
                JsonObject employee = e.getAsJsonObject();
                if (StandInServer.str(employee, "PASSENGER_ID").equalsIgnoreCase(empId)) {
                    return hdrcache(employee.deepCopy());
                }
            }
            return failure("Employee " + empId + " not found");
        });

        s.service(SERVICE, "mobPassengerReq", params -> {
            String user = StandInServer.str(params, "strUserId");
            String pickup = StandInServer.str(params, "strPickupPoint").trim();
            String drop = StandInServer.str(params, "strDropPoint").trim();
            JsonArray passengers = params.has("passengerreqdetailsid_array") && params.get("passengerreqdetailsid_array").isJsonArray()
                    ? params.getAsJsonArray("passengerreqdetailsid_array") : new JsonArray();
            int bulk = parseInt(StandInServer.str(params, "strPassCnt"));
            if (pickup.isEmpty() || drop.isEmpty()) {
                return failure("Pickup and drop points are required");
            }
            if (passengers.size() == 0 && bulk == 0) {
                return failure("Please add passenger details");
            }
            if (StandInServer.str(params, "dtPickup").isEmpty() || StandInServer.str(params, "strPickupTime").isEmpty()) {
                return failure("Pickup date and time are required");
            }
            JsonObject requests = requests(s);
            int number = requests.get("nextRequestNo").getAsInt();
            requests.addProperty("nextRequestNo", number + 1);

            JsonObject request = new JsonObject();
            request.addProperty("strReqNo", "REQ-" + number);
            request.addProperty("strStatus", "New");
            request.addProperty("requestedBy", user);
            request.addProperty("strEmpId", StandInServer.str(params, "strEmpId"));
            request.addProperty("strReqName", StandInServer.str(params, "strReqName"));
            request.addProperty("strPickupPoint", pickup);
            request.addProperty("strDropPoint", drop);
            request.addProperty("strPickupLatLong", StandInServer.str(params, "strPickupLatLong"));
            request.addProperty("strDropLatLong", StandInServer.str(params, "strDropLatLong"));
            request.addProperty("dtPickupDate", StandInServer.str(params, "dtPickup"));
            request.addProperty("strPickupTime", StandInServer.str(params, "strPickupTime"));
            request.addProperty("created_date", new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date()));
            request.addProperty("strComments", StandInServer.str(params, "strComments"));
            request.addProperty("strPassCnt", String.valueOf(bulk));
            request.addProperty("strTripNo", "");
            JsonArray stored = new JsonArray();
            for (JsonElement e : passengers) {
                JsonObject p = e.getAsJsonObject();
                JsonObject passenger = new JsonObject();
                for (String key : new String[]{"PASSENGER_ID", "PASSENGER_NAME", "PASSENGER_CONTACT_NO", "PASSENGER_MAIL"}) {
                    passenger.addProperty(key, StandInServer.str(p, key));
                }
                stored.add(passenger);
            }
            request.add("passengers", stored);
            requests.getAsJsonArray("list").add(request);

            JsonObject answer = new JsonObject();
            answer.addProperty("strSuccessMsg", "Request REQ-" + number + " created successfully");
            return answer;
        });

        s.service(SERVICE, "initMobViewReq", params -> {
            String user = StandInServer.str(params, "strUserId");
            JsonArray rows = new JsonArray();
            for (JsonObject request : requestsOf(s, user)) {
                JsonObject row = summary(s, request);
                JsonObject trip = driverTrip(s, StandInServer.str(request, "strTripNo"));
                row.addProperty("strTripNo", StandInServer.str(request, "strTripNo"));
                row.addProperty("ENABLE_REMOVE", "New".equals(status(s, request)) ? "Y" : "N");
                row.addProperty("strVehicleNo", StandInServer.str(trip, "vehicleNo"));
                row.addProperty("strVehicleRegNo", StandInServer.str(vehicle(s, trip), "regNo"));
                rows.add(row);
            }
            JsonObject answer = grid("ViewRequests", rows);
            JsonObject reasons = new JsonObject();
            reasons.add("strRejectComment", requests(s).getAsJsonArray("rejectReasons"));
            JsonArray combo = new JsonArray();
            combo.add(reasons);
            answer.add("combo_array", combo);
            return answer;
        });

        s.service(SERVICE, "initMobViewReqDel", params -> {
            JsonObject request = find(s, StandInServer.str(params, "strUserId"), StandInServer.str(params, "strReqNo"));
            String reason = StandInServer.str(params, "strRejectComment");
            if (request == null) {
                return failure("Request " + StandInServer.str(params, "strReqNo") + " not found");
            }
            if (!"New".equals(status(s, request))) {
                return failure("Request " + StandInServer.str(request, "strReqNo") + " is " + status(s, request) + " and cannot be cancelled");
            }
            if (valueOf(requests(s).getAsJsonArray("rejectReasons"), reason).isEmpty()) {
                return failure("Please select a reason");
            }
            request.addProperty("strStatus", "Cancelled");
            request.addProperty("cancelReason", reason);
            JsonObject answer = new JsonObject();
            answer.addProperty("strSuccessMsg", "Request " + StandInServer.str(request, "strReqNo") + " cancelled");
            return answer;
        });

        s.service(SERVICE, "mobRequestNewView", params -> {
            JsonObject request = find(s, StandInServer.str(params, "strUserId"), StandInServer.str(params, "strReqNo"));
            if (request == null) {
                return failure("Request " + StandInServer.str(params, "strReqNo") + " not found");
            }
            JsonArray rows = new JsonArray();
            for (JsonElement e : request.getAsJsonArray("passengers")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("PASSENGER_ID", StandInServer.str(p, "PASSENGER_ID"));
                row.addProperty("PASSENGER_NAME", StandInServer.str(p, "PASSENGER_NAME"));
                row.addProperty("PASSENGER_CONTACT", StandInServer.str(p, "PASSENGER_CONTACT_NO"));
                row.addProperty("PASSENGER_MAIL", StandInServer.str(p, "PASSENGER_MAIL"));
                rows.add(row);
            }
            JsonObject answer = grid("passengernewreqview", rows);
            JsonObject header = new JsonObject();
            header.addProperty("strPickPoint", StandInServer.str(request, "strPickupPoint"));
            header.addProperty("strDropPoint", StandInServer.str(request, "strDropPoint"));
            header.addProperty("strPickDate", StandInServer.str(request, "dtPickupDate"));
            header.addProperty("strPickTime", StandInServer.str(request, "strPickupTime"));
            header.addProperty("strComments", valueOf(requests(s).getAsJsonArray("purposes"), StandInServer.str(request, "strComments")));
            header.addProperty("strPassengerCnt", String.valueOf(members(request)));
            JsonArray hdr = new JsonArray();
            hdr.add(header);
            answer.add("hdrcache", hdr);
            return answer;
        });

        // request history: the requests that are over (completed or cancelled)
        s.service(SERVICE, "initMobPassReqHistory", params -> {
            JsonArray rows = new JsonArray();
            for (JsonObject request : requestsOf(s, StandInServer.str(params, "strUserId"))) {
                String status = status(s, request);
                if (status.equals("Completed") || status.equals("Cancelled")) {
                    rows.add(summary(s, request));
                }
            }
            return grid("ViewPassRequests", rows);
        });

        // one request's passengers, with the attendance the driver marked on its trip
        s.service(SERVICE, "initMobPassReqDetails", params -> {
            JsonObject request = find(s, StandInServer.str(params, "strUserId"), StandInServer.str(params, "strReqNo"));
            if (request == null) {
                return failure("Request " + StandInServer.str(params, "strReqNo") + " not found");
            }
            Map<String, String> marked = tripStatuses(s, request);
            JsonArray rows = new JsonArray();
            for (JsonElement e : request.getAsJsonArray("passengers")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("PASSENGER_ID", StandInServer.str(p, "PASSENGER_ID"));
                row.addProperty("PASSENGER_NAME", StandInServer.str(p, "PASSENGER_NAME"));
                row.addProperty("PASS_CONTACT_no", StandInServer.str(p, "PASSENGER_CONTACT_NO"));
                row.addProperty("EMAIL_ID", StandInServer.str(p, "PASSENGER_MAIL"));
                String status = marked.get(StandInServer.str(p, "PASSENGER_ID"));
                if (status == null || status.isEmpty()) {
                    status = status(s, request);
                }
                row.addProperty("PASSENGER_STATUS", status);
                rows.add(row);
            }
            return grid("ViewReqDetails", rows);
        });

        s.service("CorePlanningService", "initTripView", params -> {
            String tripNo = StandInServer.str(params, "strTripNo");
            JsonObject request = find(s, StandInServer.str(params, "strUserId"), StandInServer.str(params, "strReqNo"));
            JsonObject trip = driverTrip(s, tripNo);
            if (request == null || trip == null || !tripNo.equals(StandInServer.str(request, "strTripNo"))) {
                return failure("Trip " + tripNo + " not found for request " + StandInServer.str(params, "strReqNo"));
            }
            JsonObject row = new JsonObject();
            String driver = StandInServer.str(trip, "driver");
            row.addProperty("DRIVER_NAME", StandInServer.str(byKey(s.data().getAsJsonArray("users"), "id", driver), "name"));
            row.addProperty("driver_cd", driver);
            row.addProperty("DRIVER_CONTACT_NO", StandInServer.str(byKey(requests(s).getAsJsonArray("driverContacts"), "id", driver), "contact"));
            row.addProperty("sel_vehicle", StandInServer.str(vehicle(s, trip), "type"));
            row.addProperty("vehicle_no", StandInServer.str(trip, "vehicleNo"));
            row.addProperty("VEHICLE_REG_NO", StandInServer.str(vehicle(s, trip), "regNo"));
            row.addProperty("ASSET_ID", StandInServer.str(trip, "assetId"));
            row.addProperty("start_time", StandInServer.str(trip, "time"));
            row.addProperty("TRIP_NO", tripNo);
            row.addProperty("pickup_point", StandInServer.str(request, "strPickupPoint"));
            row.addProperty("drop_point", StandInServer.str(request, "strDropPoint"));
            row.addProperty("pick_up_lat_long", StandInServer.str(request, "strPickupLatLong"));
            row.addProperty("drop_lat_long", StandInServer.str(request, "strDropLatLong"));
            JsonArray rows = new JsonArray();
            rows.add(row);
            return grid("singleTripDetails", rows);
        });

        // Google Places web service: predictions from the place data, in the asked country
        s.route("/maps/api/place/autocomplete/json", (exchange, body) -> {
            // No API key is read here, so a request without a valid key still gets predictions,
            // unlike the real Places service, which answers REQUEST_DENIED in that case.
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String input = query.getOrDefault("input", "").trim().toLowerCase(Locale.ENGLISH);
            String country = "";
            // Only the last country: component survives this loop, while the real service accepts
            // several country filters joined by | and matches a place in any of them.
            for (String component : query.getOrDefault("components", "").split("\\|")) {
                if (component.startsWith("country:")) {
                    country = component.substring("country:".length());
                }
            }
            JsonObject answer = new JsonObject();
            JsonArray predictions = new JsonArray();
            if (input.isEmpty()) {
                answer.addProperty("status", "INVALID_REQUEST");
                return StandInServer.Reply.json(answer);
            }
            for (JsonElement e : requests(s).getAsJsonArray("places")) {
                JsonObject place = e.getAsJsonObject();
                String text = (StandInServer.str(place, "main_text") + " " + StandInServer.str(place, "secondary_text")).toLowerCase(Locale.ENGLISH);
                boolean matches = country.isEmpty() || country.equalsIgnoreCase(StandInServer.str(place, "country"));
                // A place matches when every typed word occurs anywhere in its main and secondary
                // text, with no ranking or result limit. The real service uses its own matching,
                // returns at most five predictions, and adds matched_substrings, terms and types,
                // which are omitted here.
                for (String word : input.split("\\s+")) {
                    matches = matches && text.contains(word);
                }
                if (matches) {
                    JsonObject formatting = new JsonObject();
                    formatting.addProperty("main_text", StandInServer.str(place, "main_text"));
                    formatting.addProperty("secondary_text", StandInServer.str(place, "secondary_text"));
                    JsonObject prediction = new JsonObject();
                    prediction.addProperty("description", StandInServer.str(place, "main_text") + ", " + StandInServer.str(place, "secondary_text"));
                    prediction.addProperty("place_id", StandInServer.str(place, "place_id"));
                    prediction.add("structured_formatting", formatting);
                    predictions.add(prediction);
                }
            }
            answer.add("predictions", predictions);
            answer.addProperty("status", predictions.size() > 0 ? "OK" : "ZERO_RESULTS");
            return StandInServer.Reply.json(answer);
        });

        s.route("/maps/api/place/details/json", (exchange, body) -> {
            // Only the placeid parameter is read, and no key is checked. The real details service
            // also accepts place_id, which in this stub yields INVALID_REQUEST.
            String placeId = query(exchange.getRequestURI().getRawQuery()).getOrDefault("placeid", "");
            JsonObject answer = new JsonObject();
            answer.addProperty("status", placeId.isEmpty() ? "INVALID_REQUEST" : "NOT_FOUND");
            for (JsonElement e : requests(s).getAsJsonArray("places")) {
                JsonObject place = e.getAsJsonObject();
                if (StandInServer.str(place, "place_id").equals(placeId)) {
                    JsonObject location = new JsonObject();
                    location.add("lat", place.get("lat"));
                    location.add("lng", place.get("lng"));
                    JsonObject geometry = new JsonObject();
                    geometry.add("location", location);
                    // The result holds only place_id, name, formatted_address and
                    // geometry.location, far fewer fields than the real details response returns.
                    JsonObject result = new JsonObject();
                    result.addProperty("place_id", placeId);
                    result.addProperty("name", StandInServer.str(place, "main_text"));
                    result.addProperty("formatted_address", StandInServer.str(place, "main_text") + ", " + StandInServer.str(place, "secondary_text"));
                    result.add("geometry", geometry);
                    answer.add("result", result);
                    answer.addProperty("status", "OK");
                }
            }
            return StandInServer.Reply.json(answer);
        });
    }

    static JsonObject requests(StandInServer s) {
        return s.data().getAsJsonObject("requests");
    }

    /** The requests the user made, newest (highest number) first. */
    static java.util.List<JsonObject> requestsOf(StandInServer s, String user) {
        java.util.List<JsonObject> mine = new java.util.ArrayList<>();
        for (JsonElement e : requests(s).getAsJsonArray("list")) {
            if (StandInServer.str(e.getAsJsonObject(), "requestedBy").equalsIgnoreCase(user)) {
                mine.add(e.getAsJsonObject());
            }
        }
        mine.sort((a, b) -> Integer.compare(parseInt(StandInServer.str(b, "strReqNo").replaceAll("\\D", "")),
                parseInt(StandInServer.str(a, "strReqNo").replaceAll("\\D", ""))));
        return mine;
    }

    static JsonObject find(StandInServer s, String user, String reqNo) {
        for (JsonObject request : requestsOf(s, user)) {
            if (StandInServer.str(request, "strReqNo").equals(reqNo)) {
                return request;
            }
        }
        return null;
    }

    static JsonObject summary(StandInServer s, JsonObject request) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"strReqNo", "strEmpId", "created_date", "strPickupPoint", "strDropPoint", "dtPickupDate"}) {
            row.addProperty(key, StandInServer.str(request, key));
        }
        row.addProperty("strStatus", status(s, request));
        row.addProperty("totalmembers", String.valueOf(members(request)));
        return row;
    }

    static int members(JsonObject request) {
        return request.getAsJsonArray("passengers").size() + parseInt(StandInServer.str(request, "strPassCnt"));
    }

    /** The request's status: that of its trip once the driver has completed or cancelled it. */
    static String status(StandInServer s, JsonObject request) {
        String tripStatus = StandInServer.str(driverTrip(s, StandInServer.str(request, "strTripNo")), "status");
        if (tripStatus.equals("Completed") || tripStatus.equals("Cancelled")) {
            return tripStatus;
        }
        return StandInServer.str(request, "strStatus");
    }

    /** The driver area's trip with this number (data.json "driver"/"trips"), or null. */
    static JsonObject driverTrip(StandInServer s, String tripNo) {
        JsonObject driver = s.data().getAsJsonObject("driver");
        if (tripNo.isEmpty() || driver == null || !driver.has("trips")) {
            return null;
        }
        return byKey(driver.getAsJsonArray("trips"), "tripNo", tripNo);
    }

    /** The type and registration of the trip's vehicle. */
    static JsonObject vehicle(StandInServer s, JsonObject trip) {
        return byKey(requests(s).getAsJsonArray("fleet"), "vehicleNo", StandInServer.str(trip, "vehicleNo"));
    }

    static JsonObject byKey(JsonArray objects, String key, String value) {
        for (JsonElement e : objects) {
            if (StandInServer.str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Passenger id to the attendance the driver marked for this request on its trip. */
    static Map<String, String> tripStatuses(StandInServer s, JsonObject request) {
        Map<String, String> marked = new HashMap<>();
        JsonObject trip = driverTrip(s, StandInServer.str(request, "strTripNo"));
        if (trip != null && trip.has("passengers")) {
            for (JsonElement e : trip.getAsJsonArray("passengers")) {
                JsonObject p = e.getAsJsonObject();
                if (StandInServer.str(p, "REQUEST_NO").equals(StandInServer.str(request, "strReqNo"))) {
                    marked.put(StandInServer.str(p, "PASSENGER_ID"), StandInServer.str(p, "PASSENGER_STATUS"));
                }
            }
        }
        return marked;
    }

    static String valueOf(JsonArray idValues, String id) {
        for (JsonElement e : idValues) {
            if (!id.isEmpty() && StandInServer.str(e.getAsJsonObject(), "id").equals(id)) {
                return StandInServer.str(e.getAsJsonObject(), "value");
            }
        }
        return "";
    }

    static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject hdrcache(JsonObject header) {
        JsonArray hdr = new JsonArray();
        hdr.add(header);
        JsonObject answer = new JsonObject();
        answer.add("hdrcache", hdr);
        return answer;
    }
}
