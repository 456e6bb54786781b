package standin;

import static standin.StandInServer.failure;
import static standin.StandInServer.grid;
import static standin.StandInServer.str;
import static standin.StandInServer.success;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the journey planning of the BPMS engine that the journey-plan and intercarting
 * screens call: CoreJourneyPlanService (plan summary, plan detail, release, reject) and the
 * intercarting calls of CorePlanningService (plan list, the plan's trips, load/unload of a trip).
 * State under "journey" in data.json: journey plans with their stops, the reject reasons, and
 * intercarting plans with their trips; a release or reject changes the plan's status, a load or
 * unload marks the trip, and the next answers show it.
 */
class JourneyArea {

    static final String PENDING = "Pending Release";

    static void register(StandInServer s) {
        s.service("CoreJourneyPlanService", "initMobileJPSummary", p -> planSummary(s, p));
        s.service("CoreJourneyPlanService", "initMobJourneyPlan", p -> planDetail(s, p));
        s.service("CoreJourneyPlanService", "releaseJPMob", p -> release(s, p));
        s.service("CoreJourneyPlanService", "shortclsjp", p -> reject(s, p));
        s.service("CorePlanningService", "initMobIntercartTripList", p -> intercartList(s, p));
        s.service("CorePlanningService", "initMobIntercartTripDetail", p -> intercartDetail(s, p));
        s.service("CorePlanningService", "initMobIntercartSubmit", p -> intercartSubmit(s, p));
    }

    // ---------------------------------------------------------------- journey plans

    private static JsonObject planSummary(StandInServer s, JsonObject p) {
        String user = StandInServer.str(p, "strUserId");
        JsonArray rows = new JsonArray();
        for (JsonElement e : area(s).getAsJsonArray("plans")) {
            JsonObject plan = e.getAsJsonObject();
            if (!str(plan, "planner").equalsIgnoreCase(user)) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String key : new String[] {"JOURNEY_PLAN_NO", "JOURNEY_START_DATE", "JOURNEY_STATUS", "TRUCK_REG_CODE",
                    "VEHICLE_TYPE", "DRIVER_NAME", "DRIVER_CODE", "DRIVER_CONTACT", "VEHICLE_INSPEC_NO"}) {
                row.addProperty(key, str(plan, key));
            }
            String inspection = str(plan, "INSPECTION_STATUS");
            row.addProperty("INSPECTION_STATUS", inspection);
            row.addProperty("INSPECTION_STATUS_TEXT", inspection.equals("P") ? "Passed" : inspection.equals("F") ? "Failed" : "Not inspected");
            rows.add(row);
        }
        return grid("MobjourneySearch", rows);
    }

    private static JsonObject planDetail(StandInServer s, JsonObject p) {
        JsonObject plan = plan(s, StandInServer.str(p, "strJourneyPlanNo"));
        if (plan == null) {
            return failure("Journey plan " + StandInServer.str(p, "strJourneyPlanNo") + " not found");
        }
        JsonObject header = new JsonObject();
        header.addProperty("strStatus", str(plan, "JOURNEY_STATUS"));
        header.addProperty("strVehicleRegNo", str(plan, "TRUCK_REG_CODE"));
        header.addProperty("strVehicleType", str(plan, "VEHICLE_TYPE"));
        header.addProperty("dtJourneyCreatedDt", str(plan, "JOURNEY_START_DATE"));
        header.addProperty("strDriverPhNo", str(plan, "DRIVER_CONTACT"));
        header.addProperty("strDriverName", str(plan, "DRIVER_NAME"));
        header.addProperty("strDriverCode", str(plan, "DRIVER_CODE"));
        String inspection = str(plan, "INSPECTION_STATUS");
        header.addProperty("strInspectionStatus", inspection.equals("P") ? "Passed" : inspection.equals("F") ? "Failed" : "");
        header.addProperty("strInspectionNo", str(plan, "VEHICLE_INSPEC_NO"));
        JsonObject answer = grid("MobJPDtls", plan.getAsJsonArray("stops"));
        answer.add("hdrcache", array(header));
        JsonObject combo = new JsonObject();
        combo.add("strRejectReason", area(s).getAsJsonArray("rejectReasons"));
        answer.add("combo_array", array(combo));
        return answer;
    }

    private static JsonObject release(StandInServer s, JsonObject p) {
        JsonObject plan = plan(s, StandInServer.str(p, "strJourneyPlanNo"));
        JsonObject refused = refuse(plan, p);
        if (refused != null) {
            return refused;
        }
        plan.addProperty("JOURNEY_STATUS", "Released");
        plan.addProperty("releasedBy", StandInServer.str(p, "strUserId"));
        return success("Journey plan " + str(plan, "JOURNEY_PLAN_NO") + " released");
    }

    private static JsonObject reject(StandInServer s, JsonObject p) {
        JsonObject plan = plan(s, StandInServer.str(p, "strJourneyPlanNo"));
        JsonObject refused = refuse(plan, p);
        if (refused != null) {
            return refused;
        }
        String reason = null;
        for (JsonElement e : area(s).getAsJsonArray("rejectReasons")) {
            if (str(e.getAsJsonObject(), "id").equals(StandInServer.str(p, "strRejectReason"))) {
                reason = str(e.getAsJsonObject(), "value");
            }
        }
        if (reason == null) {
            return failure("Select a reject reason");
        }
        plan.addProperty("JOURNEY_STATUS", "Rejected");
        plan.addProperty("rejectReason", reason);
        plan.addProperty("rejectedBy", StandInServer.str(p, "strUserId"));
        return success("Journey plan " + str(plan, "JOURNEY_PLAN_NO") + " rejected: " + reason);
    }

    /** The failure for a release or reject of a missing plan or of one already decided; else null. */
    private static JsonObject refuse(JsonObject plan, JsonObject p) {
        if (plan == null) {
            return failure("Journey plan " + StandInServer.str(p, "strJourneyPlanNo") + " not found");
        }
        if (!str(plan, "JOURNEY_STATUS").equals(PENDING)) {
            return failure("Journey plan " + str(plan, "JOURNEY_PLAN_NO") + " is already " + str(plan, "JOURNEY_STATUS"));
        }
        return null;
    }

    private static JsonObject plan(StandInServer s, String planNo) {
        for (JsonElement e : area(s).getAsJsonArray("plans")) {
            if (str(e.getAsJsonObject(), "JOURNEY_PLAN_NO").equalsIgnoreCase(planNo)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- intercarting

    private static JsonObject intercartList(StandInServer s, JsonObject p) {
        String user = StandInServer.str(p, "strUserId");
        JsonArray rows = new JsonArray();
        for (JsonElement e : area(s).getAsJsonArray("intercarting")) {
            JsonObject plan = e.getAsJsonObject();
            if (!str(plan, "user").equalsIgnoreCase(user)) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String key : new String[] {"JP_NO", "JP_DATE", "START_TIME", "END_TIME", "VEH_NO", "TRAILER_NO", "ORIGIN",
                    "DESTINATION", "PAYLOAD", "VEHICLE_CATREGORY", "PAYLOAD_ITEM", "PAYLOAD_ITEM_DESC", "DRIVER_NAME"}) {
                row.addProperty(key, str(plan, key));
            }
            JsonArray trips = plan.getAsJsonArray("trips");
            double total = 0;
            for (JsonElement t : trips) {
                total += Double.parseDouble(str(t.getAsJsonObject(), "QUANTITY"));
            }
            row.addProperty("TARGET_TRIPS", String.valueOf(trips.size()));
            row.addProperty("TOTAL_QUANTITY", total == Math.rint(total) ? String.valueOf((long) total) : String.valueOf(total));
            row.addProperty("COMP_FLAG", nextTrip(plan) == null ? "T" : "F");
            rows.add(row);
        }
        return grid("tripList", rows);
    }

    private static JsonObject intercartDetail(StandInServer s, JsonObject p) {
        JsonObject plan = intercartPlan(s, StandInServer.str(p, "strPlanNo"));
        if (plan == null) {
            return failure("Intercarting plan " + StandInServer.str(p, "strPlanNo") + " not found");
        }
        JsonObject answer = grid("tripDetailList", plan.getAsJsonArray("trips"));
        JsonObject next = nextTrip(plan);
        JsonObject header = new JsonObject();
        header.addProperty("strNextTrip", next == null ? "" : str(next, "TRIP_NO"));
        header.addProperty("strStatus", next == null ? "Completed" : "In Progress");
        answer.add("hdrcache", array(header));
        return answer;
    }

    private static JsonObject intercartSubmit(StandInServer s, JsonObject p) {
        String tripNo = StandInServer.str(p, "strTripNo");
        String status = StandInServer.str(p, "strTripStatus");
        for (JsonElement e : area(s).getAsJsonArray("intercarting")) {
            JsonObject plan = e.getAsJsonObject();
            for (JsonElement t : plan.getAsJsonArray("trips")) {
                JsonObject trip = t.getAsJsonObject();
                if (!str(trip, "TRIP_NO").equalsIgnoreCase(tripNo)) {
                    continue;
                }
                JsonObject next = nextTrip(plan);
                if (next != trip) {
                    return failure("Trip " + tripNo + " is not the next trip of " + str(plan, "JP_NO"));
                }
                if (status.equals("LOADED")) {
                    if (str(trip, "LOADED").equals("T")) {
                        return failure("Trip " + tripNo + " is already loaded");
                    }
                    trip.addProperty("LOADED", "T");
                    return success("Trip " + tripNo + " loaded");
                }
                if (status.equals("UNLOADED")) {
                    if (!str(trip, "LOADED").equals("T")) {
                        return failure("Trip " + tripNo + " is not loaded yet");
                    }
                    trip.addProperty("UNLOADED", "T");
                    return success("Trip " + tripNo + " unloaded" + (nextTrip(plan) == null ? ": " + str(plan, "JP_NO") + " completed" : ""));
                }
                return failure("Unknown trip status " + status);
            }
        }
        return failure("Trip " + tripNo + " not found");
    }

    /** The first trip of the plan not yet unloaded, or null when every trip is done. */
    private static JsonObject nextTrip(JsonObject plan) {
        for (JsonElement t : plan.getAsJsonArray("trips")) {
            if (!str(t.getAsJsonObject(), "UNLOADED").equals("T")) {
                return t.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject intercartPlan(StandInServer s, String jpNo) {
        for (JsonElement e : area(s).getAsJsonArray("intercarting")) {
            if (str(e.getAsJsonObject(), "JP_NO").equalsIgnoreCase(jpNo)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject area(StandInServer s) {
        return s.data().getAsJsonObject("journey");
    }

    private static JsonArray array(JsonObject element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }
}
