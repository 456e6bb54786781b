package standin;

import static standin.StandInServer.failure;
import static standin.StandInServer.query;
import static standin.StandInServer.success;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in server, start area (see StandInServer): log in (CoreLoginService/fetchTenantId), the
 * user's module flags (CoreAdminService/fetchUserModules), forgot and change password, log out,
 * the breakdown (VOR) report, and the store listing page the splash screen reads the current
 * version from. Users come from data.json "users"; sessions, mails and reports from "start".
 */
class StartArea {

    static final String[] FLAGS = {"showDriverPortal", "showTripScore", "showInspectionList",
            "showLoadUnload", "showIntercarting", "showJourneyPlan", "pushLogout"};

    static void register(StandInServer s) {
        JsonObject data = s.data();
        JsonObject start = data.getAsJsonObject("start");

        s.service("CoreLoginService", "fetchTenantId", p -> {
            JsonObject user = user(data, StandInServer.str(p, "strUserId"));
            if (user == null || !StandInServer.str(user, "password").equals(StandInServer.str(p, "strPassword"))) {
                JsonObject error = new JsonObject();
                error.addProperty("strFailureMsg", "Invalid user id or password");
                JsonArray errors = new JsonArray();
                errors.add(error);
                JsonObject reply = failure("Login failed");
                reply.add("errorMsg_array", errors);
                return reply;
            }
            String token = UUID.randomUUID().toString();
            start.getAsJsonObject("sessions").addProperty(token, StandInServer.str(user, "id"));
            // The device the user logged in from (its push token) is where the user's pushes go.
            user.addProperty("deviceId", StandInServer.str(p, "strDeviceId"));
            JsonObject row = new JsonObject();
            row.addProperty("USER_NAME", StandInServer.str(user, "name"));
            row.addProperty("ROLE_NAME", StandInServer.str(user, "role"));
            row.addProperty("ENTITY_NAME", StandInServer.str(user, "entity"));
            row.addProperty("strToken", token);
            row.addProperty("strOrgId", StandInServer.str(user, "orgId"));
            row.addProperty("strDeptId", StandInServer.str(user, "deptId"));
            row.addProperty("GOOGLE_KEY", StandInServer.str(start, "googleKey"));
            row.addProperty("FENCE_RADIUS", StandInServer.str(start, "fenceRadius"));
            row.addProperty("VICINITY_RADIUS", StandInServer.str(start, "vicinityRadius"));
            row.addProperty("IVMS_URL", s.url("/ivms/GetLatestMapData"));
            row.addProperty("IVMS_ACTUAL_DATA_URL", s.url("/ivms/getTripplayback"));
            row.addProperty("OperationTrainimgUrl", s.url("/training/operations"));
            return rows("hdrcache", row);
        });

        s.service("CoreAdminService", "fetchUserModules", p -> {
            JsonObject user = session(data, p);
            if (user == null) {
                return failure("Session expired, please log in again");
            }
            JsonObject row = new JsonObject();
            for (String flag : FLAGS) {
                row.addProperty(flag, user.has(flag) ? StandInServer.str(user, flag) : "N");
            }
            return rows("hdrcache", row);
        });

        s.service("CoreAdminService", "validateUserPassword", p -> {
            JsonObject user = user(data, StandInServer.str(p, "strUserId"));
            if (user == null) {
                return failure("User ID not found");
            }
            // A new password goes to the user's mail box; the old one stops working.
            String password = "pw" + UUID.randomUUID().toString().substring(0, 6);
            user.addProperty("password", password);
            JsonObject mail = new JsonObject();
            mail.addProperty("to", StandInServer.str(user, "id"));
            mail.addProperty("text", "Your new password is " + password);
            start.getAsJsonArray("mails").add(mail);
            return success("A new password has been sent to the registered e-mail of " + StandInServer.str(user, "id"));
        });

        s.service("CoreAdminService", "changePassword", p -> {
            JsonObject user = session(data, p);
            if (user == null || !StandInServer.str(p, "strUserId").equals(StandInServer.str(user, "id"))) {
                return failure("Session expired, please log in again");
            }
            if (!StandInServer.str(user, "password").equals(StandInServer.str(p, "strPassword"))) {
                return failure("Current password is wrong");
            }
            user.addProperty("password", StandInServer.str(p, "strNewPassword"));
            return success("Password changed successfully");
        });

        s.service("CoreAdminService", "appLogOut", p -> {
            JsonObject user = session(data, p);
            if (user == null) {
                return failure("Session expired, please log in again");
            }
            start.getAsJsonObject("sessions").remove(StandInServer.str(p, "strToken"));
            return success("Logged out successfully");
        });

        s.service("CorePlanningService", "tagVORMobJourneyStatus", p -> {
            JsonObject user = session(data, p);
            if (user == null) {
                return failure("Session expired, please log in again");
            }
            JsonArray reports = start.getAsJsonArray("vorReports");
            JsonObject report = new JsonObject();
            report.addProperty("ref", "VOR-" + (reports.size() + 1));
            report.addProperty("user", StandInServer.str(user, "id"));
            report.addProperty("origin", StandInServer.str(p, "strOrigin"));
            report.addProperty("planNo", StandInServer.str(p, "strPlanNo"));
            report.addProperty("vehicleNo", StandInServer.str(p, "strVehicleNo"));
            reports.add(report);
            return success("Breakdown reported, reference " + StandInServer.str(report, "ref"));
        });

        // The store's listing page: "Current Version" and the version beside it.
        s.route("/store/apps/details", (exchange, body) -> {
            String id = query(exchange.getRequestURI().getRawQuery()).getOrDefault("id", "");
            JsonObject apps = start.getAsJsonObject("storeApps");
            if (!apps.has(id)) {
                return null;
            }
            String page = "<html><body><h1>" + id + "</h1><div class=\"info\">"
                    + "<div>Current Version</div><span>" + StandInServer.str(apps, id) + "</span>"
                    + "</div></body></html>";
            return new StandInServer.Reply(200, "text/html; charset=UTF-8", page);
        });

        // Firebase's legacy send endpoint (SendNotificaiton): a message to a topic or to a token
        // that a login registered is kept and numbered, and a token's message is handed to the
        // device holding it; any other address is refused as FCM refuses it.
        s.route("/fcm/send", (exchange, body) -> {
            JsonObject message = new JsonParser().parse(body).getAsJsonObject();
            String to = StandInServer.str(message, "to");
            JsonObject reply = new JsonObject();
            if (!to.startsWith("/topics/") && !registered(data, to)) {
                JsonObject error = new JsonObject();
                error.addProperty("error", "NotRegistered");
                return StandInServer.Reply.json(result(reply, 0, error));
            }
            JsonArray pushes = start.getAsJsonArray("pushes");
            pushes.add(message);
            if (to.startsWith("/topics/")) {
                reply.addProperty("message_id", pushes.size());
                return StandInServer.Reply.json(reply);
            }
            handToDevice(to, message.getAsJsonObject("data"));
            JsonObject sent = new JsonObject();
            sent.addProperty("message_id", String.valueOf(pushes.size()));
            return StandInServer.Reply.json(result(reply, 1, sent));
        });
    }

    /** FCM's answer to a send to one token: the counts and the one result. */
    private static JsonObject result(JsonObject reply, int success, JsonObject result) {
        // The reply lacks the multicast_id and canonical_ids members that FCM's legacy answer to a
        // send to a token carries; only success, failure and results are filled in.
        reply.addProperty("success", success);
        reply.addProperty("failure", 1 - success);
        JsonArray results = new JsonArray();
        results.add(result);
        reply.add("results", results);
        return reply;
    }

    /** Whether a user's last login registered this device token. */
    private static boolean registered(JsonObject data, String token) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            String device = StandInServer.str(e.getAsJsonObject(), "deviceId");
            if (device.equals(token) && !device.isEmpty() && !device.equals("no value")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hands a token's data message to the Firebase stand-in of the app running in this JVM (the
     * launcher, the tests), which gives it to the device if it holds the token. A server started
     * on its own has no device beside it.
     */
    private static void handToDevice(String token, JsonObject data) {
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            values.put(e.getKey(), e.getValue().getAsString());
        }
        try {
            FirebaseMessaging.getInstance().deliverToToken(token, values);
        } catch (LinkageError | IllegalStateException noAppInThisJvm) {
            // the device is elsewhere
        }
    }

    /** The user with this id, or null. */
    static JsonObject user(JsonObject data, String id) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (StandInServer.str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user whose session the request's strToken is, or null. */
    static JsonObject session(JsonObject data, JsonObject params) {
        String token = StandInServer.str(params, "strToken");
        JsonObject sessions = data.getAsJsonObject("start").getAsJsonObject("sessions");
        return sessions.has(token) ? user(data, StandInServer.str(sessions, token)) : null;
    }


    static JsonObject rows(String name, JsonObject row) {
        JsonArray list = new JsonArray();
        list.add(row);
        JsonObject reply = new JsonObject();
        reply.add(name, list);
        return reply;
    }
}
