package standin;

import static standin.StandInServer.failure;
import static standin.StandInServer.str;
import static standin.StandInServer.success;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the logistics trips of the BPMS engine that the loading and unloading screens call:
 * CorePlanningService (trip list, start and close of a logistics trip, skip a location, trip
 * details), CoreLoadingService and CoreUnloadService. State under "loading" in data.json: trips
 * with their stops (LOAD or UNLOAD, in order) and material lines; what a save records is kept on
 * the stop and the line, so later answers show it.
 */
class LoadingArea {

    static final String IN_PROGRESS = "Trip In Progress";

    static void register(StandInServer s) {
        s.service("CorePlanningService", "initTripListSummary", p -> tripList(s, p));
        // startDriverTripMob is shared with the driver's trips: a logistics trip is started here,
        // any other trip goes on to the answer registered before (so this area registers later).
        StandInServer.Service driverTrips = s.service("CorePlanningService", "startDriverTripMob");
        s.service("CorePlanningService", "startDriverTripMob", p -> {
            JsonObject answer = startTrip(s, p);
            if (answer == null) {
                answer = driverTrips != null ? driverTrips.answer(p) : failure("Trip " + StandInServer.str(p, "strTripNo") + " not found");
            }
            return answer;
        });
        s.service("CorePlanningService", "mobileUnloadStop", p -> closeTrip(s, p));
        s.service("CorePlanningService", "updateDriverTripLocMat", p -> skipLocation(s, p));
        s.service("CorePlanningService", "initLogisticsTripDetails", p -> tripDetails(s, p));
        s.service("CoreLoadingService", "initLoading", p -> initLoading(s, p));
        s.service("CoreLoadingService", "onchangelocation", p -> loadingLocation(s, p));
        s.service("CoreLoadingService", "mobileloadingcompleted", p -> loadingCompleted(s, p));
        s.service("CoreLoadingService", "loadfailed", p -> loadFailed(s, p));
        s.service("CoreUnloadService", "initUnloading", p -> initUnloading(s, p));
        s.service("CoreUnloadService", "onchgunloadlocation", p -> unloadingLocation(s, p));
        s.service("CoreUnloadService", "mobileunloadingcompleted", p -> unloadingCompleted(s, p));
    }

    /** startDriverTripMob for a logistics trip; null when the number is no logistics trip. */
    static JsonObject startTrip(StandInServer s, JsonObject p) {
        JsonObject trip = trip(s, StandInServer.str(p, "strTripNo"));
        if (trip == null) {
            return null;
        }
        String tripNo = str(trip, "TRIP_NO");
        if (!str(trip, "STATUS").equals("New")) {
            return failure("Trip " + tripNo + " is already " + str(trip, "STATUS"));
        }
        if (StandInServer.str(p, "strFenceFlag").equals("N")) {
            return failure("You are outside the fence of " + locationName(s, str(firstStop(trip, "LOAD"), "location"))
                    + ": trip " + tripNo + " cannot start here");
        }
        trip.addProperty("STATUS", IN_PROGRESS);
        trip.addProperty("startLatLng", StandInServer.str(p, "currentLatLng"));
        trip.addProperty("startFenceFlag", StandInServer.str(p, "strFenceFlag"));
        return success("Trip " + tripNo + " started");
    }

    // ---------------------------------------------------------------- planning

    private static JsonObject tripList(StandInServer s, JsonObject p) {
        String user = StandInServer.str(p, "strUserId");
        JsonArray rows = new JsonArray();
        for (JsonElement e : trips(s)) {
            JsonObject trip = e.getAsJsonObject();
            if (str(trip, "STATUS").equals("Completed") || !str(trip, "user").equalsIgnoreCase(user)) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String key : new String[] {"TRIP_NO", "TRIP_DATE", "STATUS", "PRIORITY", "PLAN_NO", "VEH_NO", "TRAILER_CD", "DRIVER_CD"}) {
                row.addProperty(key, str(trip, key));
            }
            row.addProperty("DRIVER_NAME", comboValue(s, "drivers", str(trip, "DRIVER_CD")));
            row.addProperty("TRUCK_REG_NO", comboValue(s, "vehicles", str(trip, "VEH_NO")));
            row.addProperty("TRAILER_REG_NO", comboValue(s, "trailers", str(trip, "TRAILER_CD")));
            boolean inProgress = str(trip, "STATUS").equals(IN_PROGRESS);
            row.addProperty("SHOW_LOADING_START", str(trip, "STATUS").equals("New") ? "Y" : "N");
            row.addProperty("SHOW_UNLOADING_START", inProgress && pendingStops(trip, "UNLOAD").length() == 0 ? "Y" : "N");
            JsonObject first = firstStop(trip, "LOAD");
            JsonObject last = lastStop(trip, "UNLOAD");
            JsonObject next = nextStop(trip);
            row.addProperty("LOCATION_NAME", locationName(s, str(first, "location")));
            row.addProperty("ORG_LATLONG", latLng(s, str(first, "location")));
            row.addProperty("LAST_LOCATION_NAME", locationName(s, str(last, "location")));
            row.addProperty("LAST_LATLONG", latLng(s, str(last, "location")));
            row.addProperty("NEXT_LOCATION_NAME", locationName(s, str(next, "location")));
            row.addProperty("NEXT_LATLONG", latLng(s, str(next, "location")));
            row.addProperty("strInspectionNo", str(trip, "strInspectionNo"));
            row.addProperty("strWarningMsg", str(trip, "strWarningMsg"));
            rows.add(row);
        }
        JsonObject grid = new JsonObject();
        grid.add("tripListDtls", rows);
        return reply(null, grid, null);
    }

    private static JsonObject closeTrip(StandInServer s, JsonObject p) {
        JsonObject trip = trip(s, StandInServer.str(p, "strTripNo"));
        if (trip == null) {
            return failure("Trip " + StandInServer.str(p, "strTripNo") + " not found");
        }
        String tripNo = str(trip, "TRIP_NO");
        if (!str(trip, "STATUS").equals(IN_PROGRESS)) {
            return failure("Trip " + tripNo + " is not in progress");
        }
        String pending = pendingStops(trip, "UNLOAD");
        if (pending.length() > 0) {
            return failure("Trip " + tripNo + " still has to unload at " + names(s, pending));
        }
        if (StandInServer.str(p, "strFenceFlag").equals("N")) {
            return failure("You are outside the fence of " + locationName(s, str(lastStop(trip, "UNLOAD"), "location"))
                    + ": trip " + tripNo + " cannot be completed here");
        }
        trip.addProperty("STATUS", "Completed");
        trip.addProperty("endLatLng", StandInServer.str(p, "currentLatLng"));
        trip.addProperty("endFenceFlag", StandInServer.str(p, "strFenceFlag"));
        return success("Trip " + tripNo + " completed");
    }

    private static JsonObject skipLocation(StandInServer s, JsonObject p) {
        JsonObject trip = trip(s, StandInServer.str(p, "strPlanNo"));
        JsonObject stop = trip == null ? null : stop(trip, StandInServer.str(p, "strNextLocation"));
        if (stop == null) {
            return failure("Location " + StandInServer.str(p, "strNextLocation") + " is not a stop of this trip");
        }
        if (isDone(stop)) {
            return failure(locationName(s, str(stop, "location")) + " is already " + str(stop, "status"));
        }
        stop.addProperty("status", "Skipped");
        return success(locationName(s, str(stop, "location")) + " skipped for trip " + str(trip, "TRIP_NO"));
    }

    private static JsonObject tripDetails(StandInServer s, JsonObject p) {
        JsonObject trip = trip(s, StandInServer.str(p, "strTripNo"));
        if (trip == null) {
            return failure("Trip " + StandInServer.str(p, "strTripNo") + " not found");
        }
        JsonObject hdr = new JsonObject();
        hdr.addProperty("strTripNo", str(trip, "TRIP_NO"));
        hdr.addProperty("strPlanNo", str(trip, "PLAN_NO"));
        hdr.addProperty("dtTripDate", str(trip, "TRIP_DATE"));
        hdr.addProperty("strPriority", str(trip, "PRIORITY"));
        hdr.addProperty("strStatus", str(trip, "STATUS"));
        hdr.addProperty("strVehicleNo", str(trip, "VEH_NO"));
        hdr.addProperty("strTrailerCd", str(trip, "TRAILER_CD"));
        hdr.addProperty("strDriverCd", str(trip, "DRIVER_CD"));
        hdr.addProperty("strSelVehicleType", str(trip, "vehicleType"));
        hdr.addProperty("strSelPlanModel", str(trip, "planModel"));
        hdr.addProperty("strSelRoute", str(trip, "route"));
        JsonObject combo = new JsonObject();
        combo.add("strVehicleNo", data(s).get("vehicles").deepCopy());
        combo.add("strTrailerCd", data(s).get("trailers").deepCopy());
        combo.add("strDriverCd", data(s).get("drivers").deepCopy());
        combo.add("strSelVehicleType", data(s).get("vehicleTypes").deepCopy());
        combo.add("strSelPlanModel", data(s).get("planModels").deepCopy());
        combo.add("strSelRoute", data(s).get("routes").deepCopy());
        JsonArray materials = new JsonArray();
        for (JsonElement e : trip.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject m = new JsonObject();
            m.addProperty("TRIP_LINE", str(line, "TRIP_LINE_NO"));
            m.addProperty("REQ_LINE", str(line, "REQ_LINE_NO"));
            m.addProperty("PLAN_LINE", str(line, "TRIP_LINE_NO"));
            for (String key : new String[] {"PAYLOAD_TYPE", "PAYLOAD_ITEM", "REQ_TYPE", "QTY_UOM", "EXPIRY_TIME", "PICKUP_DTTM", "DROP_DTTM"}) {
                m.addProperty(key, str(line, key));
            }
            m.addProperty("ITEM_DESCRIPTION", str(line, "DESCRIPTION"));
            m.addProperty("REF_DOC", str(line, "REF_DOC_NO"));
            m.addProperty("ORIGIN", locationName(s, str(line, "from")));
            m.addProperty("DESTINATION", locationName(s, str(line, "to")));
            materials.add(m);
        }
        JsonObject grid = new JsonObject();
        grid.add("materialtripdtlsid", materials);
        return reply(hdr, grid, combo);
    }

    // ---------------------------------------------------------------- loading

    private static JsonObject initLoading(StandInServer s, JsonObject p) {
        JsonObject trip = trip(s, StandInServer.str(p, "strJourneyNo"));
        if (trip == null || !str(trip, "STATUS").equals(IN_PROGRESS)) {
            return failure("Trip " + StandInServer.str(p, "strJourneyNo") + " is not in progress");
        }
        JsonObject hdr = new JsonObject();
        hdr.addProperty("chkEscort", str(trip, "chkEscort"));
        hdr.addProperty("strVehicleNo", str(trip, "VEH_NO"));
        hdr.addProperty("strTrailerNo", str(trip, "TRAILER_CD"));
        hdr.addProperty("strDriverId", str(trip, "DRIVER_CD"));
        hdr.addProperty("strDriverName", comboValue(s, "drivers", str(trip, "DRIVER_CD")));
        JsonArray locations = new JsonArray();
        for (JsonElement e : trip.getAsJsonArray("stops")) {
            JsonObject stop = e.getAsJsonObject();
            if (str(stop, "type").equals("LOAD")) {
                JsonObject loc = idValue(str(stop, "location"), locationName(s, str(stop, "location")));
                loc.addProperty("pick_seq", str(stop, "pick_seq"));
                locations.add(loc);
            }
        }
        JsonObject combo = new JsonObject();
        combo.add("strLocation", locations);
        combo.add("strReason", data(s).get("reasons").deepCopy());
        return reply(hdr, null, combo);
    }

    private static JsonObject loadingLocation(StandInServer s, JsonObject p) {
        JsonObject trip = trip(s, StandInServer.str(p, "strJourneyNo"));
        JsonObject stop = trip == null ? null : stop(trip, StandInServer.str(p, "strLocation"));
        if (stop == null || !str(stop, "type").equals("LOAD")) {
            return failure("Location " + StandInServer.str(p, "strLocation") + " is not a loading stop of this trip");
        }
        JsonArray lines = new JsonArray();
        for (JsonObject line : lines(trip, "from", str(stop, "location"))) {
            JsonObject row = new JsonObject();
            for (String key : new String[] {"TRIP_LINE_NO", "REF_DOC_NO", "REQ_LINE_NO", "DESCRIPTION", "PLAN_QTY", "UNIT_TYPE", "UNIT_MARKING_SNO", "ATTACH_DOCUMENT", "UNIT_MARKING_SCAN", "UNLOAD_QTY"}) {
                row.addProperty(key, str(line, key));
            }
            row.addProperty("DESTINATION", locationName(s, str(line, "to")));
            row.addProperty("REQ_QTY", str(line, "PLAN_QTY"));
            row.addProperty("TO_LOAD", str(line, "PLAN_QTY"));
            String loaded = line.has("LOAD_QTY") ? str(line, "LOAD_QTY") : str(line, "PLAN_QTY");
            row.addProperty("LOAD_QTY", loaded);
            row.addProperty("ACTUAL", loaded);
            row.addProperty("LINE_NO", str(line, "TRIP_LINE_NO"));
            lines.add(row);
        }
        JsonObject grid = new JsonObject();
        grid.add("loadingMTLid", lines);
        grid.add("unitloadingMTLid", stop.has("units") ? stop.get("units").deepCopy() : new JsonArray());
        JsonObject combo = new JsonObject();
        combo.add("strUnitType", data(s).get("unitTypes").deepCopy());
        combo.add("strCapacityAfter", data(s).get("capacities").deepCopy());
        JsonObject hdr = new JsonObject();
        hdr.addProperty("strLoadingStart", stop.has("diff") ? str(stop, "diff") : "00:00:00");
        hdr.addProperty("strWeighBridge", str(stop, "weighBridge"));
        hdr.addProperty("strStatus", stop.has("status") ? str(stop, "status") : "Pending");
        hdr.addProperty("strSkipLoc", String.valueOf(str(stop, "status").equals("Skipped")));
        hdr.addProperty("strSkipLocation", String.valueOf(lines.size() == 0 && !isDone(stop)));
        hdr.addProperty("strCapacityAfter", comboValue(s, "capacities", str(stop, "capacity")));
        return reply(hdr, grid, combo);
    }

    private static JsonObject loadingCompleted(StandInServer s, JsonObject p) {
        JsonObject trip = trip(s, StandInServer.str(p, "strJourneyNo"));
        JsonObject stop = trip == null ? null : stop(trip, StandInServer.str(p, "strLocation"));
        if (stop == null || !str(stop, "type").equals("LOAD")) {
            return failure("Location " + StandInServer.str(p, "strLocation") + " is not a loading stop of this trip");
        }
        String place = locationName(s, str(stop, "location"));
        if (isDone(stop)) {
            return failure(place + " is already " + str(stop, "status"));
        }
        JsonArray sent = array(p, "loadingMTLid_array");
        for (JsonElement e : sent) {
            JsonObject row = e.getAsJsonObject();
            if (!isQuantity(StandInServer.str(row, "LOAD_QTY"))) {
                return failure("Loaded quantity of " + StandInServer.str(row, "DESCRIPTION") + " is not a number: " + StandInServer.str(row, "LOAD_QTY"));
            }
        }
        for (JsonElement e : sent) {
            JsonObject row = e.getAsJsonObject();
            JsonObject line = line(trip, StandInServer.str(row, "TRIP_LINE_NO"));
            if (line != null && str(line, "from").equals(str(stop, "location"))) {
                line.addProperty("LOAD_QTY", StandInServer.str(row, "LOAD_QTY"));
                line.addProperty("ATTACH_DOCUMENT", StandInServer.str(row, "ATTACH_DOCUMENT"));
                line.addProperty("UNIT_MARKING_SCAN", StandInServer.str(row, "UNIT_MARKING_SCAN"));
            }
        }
        JsonArray units = new JsonArray();
        for (JsonElement e : array(p, "unitloadingMTLid_array")) {
            JsonObject unit = e.getAsJsonObject().deepCopy();
            unit.addProperty("LOAD_UNIT_QTY", StandInServer.str(unit, "ACTUAL"));
            units.add(unit);
        }
        stop.add("units", units);
        stop.addProperty("diff", StandInServer.str(p, "strDiff"));
        stop.addProperty("weighBridge", StandInServer.str(p, "strWeighBridge"));
        stop.addProperty("capacity", StandInServer.str(p, "strCapacityAfter"));
        stop.addProperty("status", "Loaded");
        return success("Loading at " + place + " completed for trip " + str(trip, "TRIP_NO"));
    }

    private static JsonObject loadFailed(StandInServer s, JsonObject p) {
        JsonObject trip = trip(s, StandInServer.str(p, "strJourneyNo"));
        JsonObject stop = trip == null ? null : stop(trip, StandInServer.str(p, "strLocation"));
        String reason = comboValue(s, "reasons", StandInServer.str(p, "strReason"));
        if (stop == null || !str(stop, "type").equals("LOAD")) {
            return failure("Location " + StandInServer.str(p, "strLocation") + " is not a loading stop of this trip");
        }
        if (StandInServer.str(p, "strReason").isEmpty() || reason.isEmpty()) {
            return failure("Unknown reason " + StandInServer.str(p, "strReason"));
        }
        if (isDone(stop)) {
            return failure(locationName(s, str(stop, "location")) + " is already " + str(stop, "status"));
        }
        stop.addProperty("status", "Load Failed");
        stop.addProperty("reason", StandInServer.str(p, "strReason"));
        return success("Load failure at " + locationName(s, str(stop, "location")) + " recorded: " + reason);
    }

    // ---------------------------------------------------------------- unloading

    private static JsonObject initUnloading(StandInServer s, JsonObject p) {
        JsonObject trip = trip(s, StandInServer.str(p, "strJourneyNo"));
        if (trip == null || !str(trip, "STATUS").equals(IN_PROGRESS)) {
            return failure("Trip " + StandInServer.str(p, "strJourneyNo") + " is not in progress");
        }
        JsonArray locations = new JsonArray();
        for (JsonElement e : trip.getAsJsonArray("stops")) {
            JsonObject stop = e.getAsJsonObject();
            if (str(stop, "type").equals("UNLOAD")) {
                locations.add(idValue(str(stop, "location"), locationName(s, str(stop, "location"))));
            }
        }
        JsonObject hdr = new JsonObject();
        hdr.addProperty("chkDriverPDO", str(trip, "chkDriverPDO"));
        JsonObject combo = new JsonObject();
        combo.add("strLocation", locations);
        return reply(hdr, null, combo);
    }

    private static JsonObject unloadingLocation(StandInServer s, JsonObject p) {
        JsonObject trip = trip(s, StandInServer.str(p, "strJourneyNo"));
        JsonObject stop = trip == null ? null : stop(trip, StandInServer.str(p, "strLocation"));
        if (stop == null || !str(stop, "type").equals("UNLOAD")) {
            return failure("Location " + StandInServer.str(p, "strLocation") + " is not an unloading stop of this trip");
        }
        String location = str(stop, "location");
        JsonArray lines = new JsonArray();
        for (JsonObject line : lines(trip, "to", location)) {
            if (!str(stop(trip, str(line, "from")), "status").equals("Loaded")) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String key : new String[] {"TRIP_LINE_NO", "REF_DOC_NO", "DESCRIPTION", "UNIT_TYPE", "UNIT_MARKING_SNO", "ATTACH_DOCUMENT", "LOAD_QTY", "UNLOAD_QTY"}) {
                row.addProperty(key, str(line, key));
            }
            row.addProperty("REQ_QTY", str(line, "PLAN_QTY"));
            row.addProperty("TO_LOAD", str(line, "PLAN_QTY"));
            row.addProperty("ACTUAL", str(line, "LOAD_QTY"));
            row.addProperty("UNLOAD_ATTACH_DOC", line.has("UNLOAD_ATTACH_DOC") ? str(line, "UNLOAD_ATTACH_DOC") : " ");
            row.addProperty("LINE_NO", str(line, "TRIP_LINE_NO"));
            lines.add(row);
        }
        JsonArray units = new JsonArray();
        for (JsonObject[] unit : unitsFor(trip, location)) {
            JsonObject row = unit[1].deepCopy();
            JsonObject unloaded = unit[1].has("unloaded") ? unit[1].getAsJsonObject("unloaded") : new JsonObject();
            row.remove("unloaded");
            double pending = number(str(unit[1], "LOAD_UNIT_QTY"));
            for (String other : unloaded.keySet()) {
                if (!other.equals(location)) {
                    pending -= number(str(unloaded, other));
                }
            }
            row.addProperty("UNLOAD_UNIT_QTY", str(unloaded, location));
            row.addProperty("CUMMU_UNIT_QTY", format(pending));
            row.addProperty("LINE_NO", str(unit[0], "location") + "/" + str(unit[1], "LINE_NO"));
            units.add(row);
        }
        JsonObject grid = new JsonObject();
        grid.add("unloadingMTLid", lines);
        grid.add("unitloadingMTLid", units);
        JsonObject combo = new JsonObject();
        combo.add("strCapacityAfterUnload", data(s).get("capacities").deepCopy());
        JsonObject hdr = new JsonObject();
        hdr.addProperty("strLoadingStart", stop.has("diff") ? str(stop, "diff") : "00:00:00");
        hdr.addProperty("strWeighBridgeUnload", str(stop, "weighBridge"));
        hdr.addProperty("strStatus", stop.has("status") ? str(stop, "status") : "Pending");
        hdr.addProperty("strCapacityAfterUnload", comboValue(s, "capacities", str(stop, "capacity")));
        hdr.addProperty("strSign", str(stop, "sign").isEmpty() ? "" : str(stop, "sign") + "_mobSign.JPG");
        JsonObject answer = reply(hdr, grid, combo);
        if (lines.size() == 0) {
            answer.addProperty("strFailureMsg", "Nothing has been loaded for " + locationName(s, location) + " yet");
        }
        return answer;
    }

    private static JsonObject unloadingCompleted(StandInServer s, JsonObject p) {
        JsonObject trip = trip(s, StandInServer.str(p, "strJourneyNo"));
        JsonObject stop = trip == null ? null : stop(trip, StandInServer.str(p, "strLocation"));
        if (stop == null || !str(stop, "type").equals("UNLOAD")) {
            return failure("Location " + StandInServer.str(p, "strLocation") + " is not an unloading stop of this trip");
        }
        String location = str(stop, "location");
        if (isDone(stop)) {
            return failure(locationName(s, location) + " is already " + str(stop, "status"));
        }
        JsonArray sentLines = array(p, "unloadingMTLid_array");
        for (JsonElement e : sentLines) {
            JsonObject row = e.getAsJsonObject();
            JsonObject line = line(trip, StandInServer.str(row, "TRIP_LINE_NO"));
            String qty = StandInServer.str(row, "UNLOAD_QTY");
            if (line == null || !isQuantity(qty)) {
                return failure("Unloaded quantity of " + StandInServer.str(row, "DESCRIPTION") + " is not a number: " + qty);
            }
            if (number(qty) > number(str(line, "LOAD_QTY"))) {
                return failure("Unloaded quantity of " + str(line, "DESCRIPTION") + " (" + qty + ") is more than was loaded (" + str(line, "LOAD_QTY") + ")");
            }
        }
        JsonArray sentUnits = array(p, "unitloadingMTLid_array");
        for (JsonElement e : sentUnits) {
            String qty = StandInServer.str(e.getAsJsonObject(), "UNLOAD_UNIT_QTY");
            if (!qty.isEmpty() && !isQuantity(qty)) {
                return failure("Unloaded unit quantity is not a number: " + qty);
            }
        }
        for (JsonElement e : sentLines) {
            JsonObject row = e.getAsJsonObject();
            JsonObject line = line(trip, StandInServer.str(row, "TRIP_LINE_NO"));
            line.addProperty("UNLOAD_QTY", StandInServer.str(row, "UNLOAD_QTY"));
            line.addProperty("UNLOAD_ATTACH_DOC", StandInServer.str(row, "UNLOAD_ATTACH_DOC"));
        }
        for (JsonElement e : sentUnits) {
            JsonObject row = e.getAsJsonObject();
            for (JsonObject[] unit : unitsFor(trip, location)) {
                if ((str(unit[0], "location") + "/" + str(unit[1], "LINE_NO")).equals(StandInServer.str(row, "LINE_NO"))) {
                    if (!unit[1].has("unloaded")) {
                        unit[1].add("unloaded", new JsonObject());
                    }
                    unit[1].getAsJsonObject("unloaded").addProperty(location, StandInServer.str(row, "UNLOAD_UNIT_QTY"));
                }
            }
        }
        stop.addProperty("diff", StandInServer.str(p, "strDiff"));
        stop.addProperty("weighBridge", StandInServer.str(p, "strWeighBridgeUnload"));
        stop.addProperty("capacity", StandInServer.str(p, "strCapacityAfterUnload"));
        if (!StandInServer.str(p, "strAttachPhoto").isEmpty()) {
            stop.addProperty("sign", StandInServer.str(p, "strAttachPhoto"));
        }
        // A stop stays open (its signature shown again) until every line is unloaded in full.
        StringBuilder left = new StringBuilder();
        for (JsonObject line : lines(trip, "to", location)) {
            double rest = number(str(line, "LOAD_QTY")) - number(str(line, "UNLOAD_QTY"));
            if (rest > 0) {
                left.append(left.length() > 0 ? ", " : "").append(str(line, "DESCRIPTION")).append(" ").append(format(rest));
            }
        }
        String done = "Unloading at " + locationName(s, location) + (left.length() > 0 ? " saved" : " completed") + " for trip " + str(trip, "TRIP_NO");
        stop.addProperty("status", left.length() > 0 ? "Partially Unloaded" : "Unloaded");
        return success(left.length() > 0 ? done + "; still to unload: " + left : done);
    }

    // ---------------------------------------------------------------- state helpers

    private static JsonObject data(StandInServer s) {
        return s.data().getAsJsonObject("loading");
    }

    private static JsonArray trips(StandInServer s) {
        return data(s).getAsJsonArray("trips");
    }

    static JsonObject trip(StandInServer s, String tripNo) {
        for (JsonElement e : trips(s)) {
            if (str(e.getAsJsonObject(), "TRIP_NO").equals(tripNo)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject stop(JsonObject trip, String location) {
        for (JsonElement e : trip.getAsJsonArray("stops")) {
            if (str(e.getAsJsonObject(), "location").equals(location)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject firstStop(JsonObject trip, String type) {
        for (JsonElement e : trip.getAsJsonArray("stops")) {
            if (str(e.getAsJsonObject(), "type").equals(type)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject lastStop(JsonObject trip, String type) {
        JsonObject last = null;
        for (JsonElement e : trip.getAsJsonArray("stops")) {
            if (str(e.getAsJsonObject(), "type").equals(type)) {
                last = e.getAsJsonObject();
            }
        }
        return last;
    }

    /** The first stop still to be worked, else the last stop. */
    private static JsonObject nextStop(JsonObject trip) {
        JsonObject last = null;
        for (JsonElement e : trip.getAsJsonArray("stops")) {
            last = e.getAsJsonObject();
            if (!isDone(last)) {
                return last;
            }
        }
        return last;
    }

    /** Locations of the stops of the type not yet worked, comma-separated. */
    private static String pendingStops(JsonObject trip, String type) {
        StringBuilder pending = new StringBuilder();
        for (JsonElement e : trip.getAsJsonArray("stops")) {
            JsonObject stop = e.getAsJsonObject();
            if (str(stop, "type").equals(type) && !isDone(stop)) {
                pending.append(pending.length() > 0 ? "," : "").append(str(stop, "location"));
            }
        }
        return pending.toString();
    }

    private static boolean isDone(JsonObject stop) {
        String status = str(stop, "status");
        return status.equals("Loaded") || status.equals("Unloaded") || status.equals("Skipped");
    }

    private static JsonObject line(JsonObject trip, String tripLineNo) {
        for (JsonElement e : trip.getAsJsonArray("lines")) {
            if (str(e.getAsJsonObject(), "TRIP_LINE_NO").equals(tripLineNo)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static java.util.List<JsonObject> lines(JsonObject trip, String end, String location) {
        java.util.List<JsonObject> lines = new java.util.ArrayList<>();
        for (JsonElement e : trip.getAsJsonArray("lines")) {
            if (str(e.getAsJsonObject(), end).equals(location)) {
                lines.add(e.getAsJsonObject());
            }
        }
        return lines;
    }

    /** {loading stop, unit} for the units loaded at stops that carry lines to the location. */
    private static java.util.List<JsonObject[]> unitsFor(JsonObject trip, String location) {
        java.util.List<JsonObject[]> units = new java.util.ArrayList<>();
        for (JsonElement e : trip.getAsJsonArray("stops")) {
            JsonObject stop = e.getAsJsonObject();
            boolean feeds = false;
            for (JsonObject line : lines(trip, "to", location)) {
                feeds |= str(line, "from").equals(str(stop, "location"));
            }
            if (feeds && stop.has("units")) {
                for (JsonElement u : stop.getAsJsonArray("units")) {
                    units.add(new JsonObject[] {stop, u.getAsJsonObject()});
                }
            }
        }
        return units;
    }

    private static String locationName(StandInServer s, String location) {
        JsonObject loc = data(s).getAsJsonObject("locations").getAsJsonObject(location);
        return loc == null ? "" : str(loc, "name");
    }

    private static String latLng(StandInServer s, String location) {
        JsonObject loc = data(s).getAsJsonObject("locations").getAsJsonObject(location);
        return loc == null ? "" : str(loc, "latlng");
    }

    private static String names(StandInServer s, String locations) {
        StringBuilder names = new StringBuilder();
        for (String location : locations.split(",")) {
            names.append(names.length() > 0 ? ", " : "").append(locationName(s, location));
        }
        return names.toString();
    }

    /** The display value of an id in one of the combo lists of the data ("" when unknown). */
    private static String comboValue(StandInServer s, String list, String id) {
        for (JsonElement e : data(s).getAsJsonArray(list)) {
            if (!id.isEmpty() && str(e.getAsJsonObject(), "id").equals(id)) {
                return str(e.getAsJsonObject(), "value");
            }
        }
        return "";
    }

    // ---------------------------------------------------------------- reply helpers

    private static JsonObject reply(JsonObject hdr, JsonObject grid, JsonObject combo) {
        JsonObject reply = new JsonObject();
        if (hdr != null) {
            reply.add("hdrcache", single(hdr));
        }
        if (grid != null) {
            reply.add("grid_array", single(grid));
        }
        if (combo != null) {
            reply.add("combo_array", single(combo));
        }
        return reply;
    }

    private static JsonArray single(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private static JsonObject idValue(String id, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("value", value);
        return o;
    }

    private static JsonArray array(JsonObject p, String member) {
        JsonElement e = p.get(member);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static boolean isQuantity(String qty) {
        return qty.trim().matches("\\d+(\\.\\d+)?");
    }

    private static double number(String qty) {
        return isQuantity(qty) ? Double.parseDouble(qty.trim()) : 0;
    }

    private static String format(double qty) {
        return qty == Math.rint(qty) ? String.valueOf((long) qty) : String.valueOf(qty);
    }
}
