package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Stand-in for the BPMS engine's inspection service (CoreInspectionService: inspection summary,
 * detail, save and submit) and for the image servlet beside the app's endpoint
 * (UploadFileMobileService: image upload and download). State: data.json's "inspection" key, the
 * inspections with their answers, and the pictures uploaded while the server runs.
 */
class InspectionArea {

    static final String IMAGE_PATH = "/cuetrans/UploadFileMobileService";
    static final String UPLOADED = "File Uploaded Successfully";
    static final String[] LISTS = {"critical", "general", "escalated"};
    static final String[] GRIDS = {"CriticalCheckListGrid", "generalCheckListGrid", "escaltedCheckListGrid"};

    static void register(StandInServer s) {
        JsonObject area = s.data().getAsJsonObject("inspection");
        s.service("CoreInspectionService", "initInspectionSummary", params -> summary(area, params));
        s.service("CoreInspectionService", "initInspectionDetail", params -> detail(area, params));
        s.service("CoreInspectionService", "saveinspDetails", params -> save(area, params, false));
        s.service("CoreInspectionService", "submitInspDetails", params -> save(area, params, true));
        s.route(IMAGE_PATH, (exchange, body) -> StandInServer.Reply.json(images(area, body)));
    }

    /** The inspections the user may work on, with their current status. */
    static JsonObject summary(JsonObject area, JsonObject params) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : area.getAsJsonArray("inspections")) {
            JsonObject insp = e.getAsJsonObject();
            if (!assigned(insp, StandInServer.str(params, "strUserId"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String key : new String[]{"INSPECTION_NO", "INSP_TYPE", "PRIORITY", "INS_STATUS", "DRIVER_NO",
                    "DRIVER_NAME", "CONTACT_NO", "VEHICLE_NO", "VEHICLE_TYPE", "TRAILER_NO", "CREATED_DATE",
                    "INSPECTION_DATE", "TRIP_NO", "VEHICLE_CATEGORY", "VEHICLE_REG_NO"}) {
                row.addProperty(key, StandInServer.str(insp, key));
            }
            rows.add(row);
        }
        JsonObject grid = new JsonObject();
        grid.add("inspectionresultCache", rows);
        return reply(null, grid);
    }

    /** Header, documents of the vehicle, trailer and driver, and the three checklists with their answers. */
    static JsonObject detail(JsonObject area, JsonObject params) {
        JsonObject insp = find(area, params);
        if (insp == null) {
            JsonObject failure = reply(null, null);
            failure.addProperty("strFailureMsg", "Inspection " + StandInServer.str(params, "strInspectionNo") + " not found");
            return failure;
        }
        JsonObject hdr = new JsonObject();
        hdr.addProperty("strInspectionNo", StandInServer.str(insp, "INSPECTION_NO"));
        hdr.addProperty("strInspectionType", StandInServer.str(insp, "INSP_TYPE"));
        hdr.addProperty("strPriority", StandInServer.str(insp, "PRIORITY"));
        hdr.addProperty("strInsStatus", StandInServer.str(insp, "INS_STATUS"));
        hdr.addProperty("strVehicleType", StandInServer.str(insp, "VEHICLE_TYPE"));

        JsonObject grid = new JsonObject();
        grid.add("vehicleGridField", documents(area, "vehicles", insp, "VEHICLE_NO", "VEHICLE_DOC_NO", "VEHICLE_DOC_TYPE", "VEHICLE_DOC_EXPIRY"));
        grid.add("trailerGridField", documents(area, "trailers", insp, "TRAILER_NO", "TRI_DOC_NO", "TRI_DOC_TYPE", "TRI_DOC_EXPIRY"));
        grid.add("driverGridField", documents(area, "drivers", insp, "DRIVER_NO", "DRI_NAME", "DRI_DOC_TYPE", "DRI_DOC_EXPIRY"));
        JsonObject checklist = area.getAsJsonObject("checklists").getAsJsonObject(StandInServer.str(insp, "INSP_TYPE"));
        for (int l = 0; l < LISTS.length; l++) {
            JsonArray questions = checklist != null && checklist.has(LISTS[l]) ? checklist.getAsJsonArray(LISTS[l]) : new JsonArray();
            grid.add(GRIDS[l], rows(LISTS[l], questions, answers(insp, LISTS[l])));
        }
        return reply(hdr, grid);
    }

    /**
     * Keeps the answers sent back in the three grids. A save starts an open inspection; a submit
     * needs a value for every question that asks for one, then decides the result (a critical item
     * not passed fails it, an escalated one escalates it) and, when it passed, sends the user on to
     * the module of the inspection's trip.
     */
    static JsonObject save(JsonObject area, JsonObject params, boolean submit) {
        JsonObject insp = find(area, params);
        JsonObject reply = reply(null, null);
        if (insp == null) {
            reply.addProperty("strFailureMsg", "Inspection " + StandInServer.str(params, "strInspectionNo") + " not found");
            return reply;
        }
        String status = StandInServer.str(insp, "INS_STATUS");
        if (!status.equals("Open") && !status.equals("Started")) {
            reply.addProperty("strFailureMsg", "Inspection " + StandInServer.str(insp, "INSPECTION_NO") + " is already " + status);
            return reply;
        }
        for (int l = 0; l < LISTS.length; l++) {
            JsonElement sent = params.get(GRIDS[l] + "_array");
            if (sent != null && sent.isJsonArray()) {
                for (JsonElement row : sent.getAsJsonArray()) {
                    keep(answers(insp, LISTS[l]), row.getAsJsonObject(), "");
                    keep(answers(insp, LISTS[l]), row.getAsJsonObject(), "_NXT");
                }
            }
        }
        if (!submit) {
            if (status.equals("Open")) {
                insp.addProperty("INS_STATUS", "Started");
            }
            reply.addProperty("strSuccessMsg", "Inspection " + StandInServer.str(insp, "INSPECTION_NO") + " saved");
            return reply;
        }

        JsonObject checklist = area.getAsJsonObject("checklists").getAsJsonObject(StandInServer.str(insp, "INSP_TYPE"));
        boolean[] passed = new boolean[LISTS.length];
        for (int l = 0; l < LISTS.length; l++) {
            passed[l] = true;
            JsonArray questions = checklist != null && checklist.has(LISTS[l]) ? checklist.getAsJsonArray(LISTS[l]) : new JsonArray();
            JsonObject answers = answers(insp, LISTS[l]);
            for (int q = 0; q < questions.size(); q++) {
                JsonObject question = questions.get(q).getAsJsonObject();
                JsonObject answer = answers.has(String.valueOf(q + 1)) ? answers.getAsJsonObject(String.valueOf(q + 1)) : new JsonObject();
                if (question.has("value") && question.get("value").getAsBoolean() && StandInServer.str(answer, "VALUES").trim().isEmpty()) {
                    reply.addProperty("strFailureMsg", "Enter a value for: " + StandInServer.str(question, "q"));
                    return reply;
                }
                if (!StandInServer.str(answer, "ANSWER").equalsIgnoreCase(positive(question))) {
                    passed[l] = false;
                }
            }
        }
        String result = !passed[0] ? "Failed" : !passed[2] ? "Escalated" : "Passed";
        insp.addProperty("INS_STATUS", result);
        JsonObject hdr = new JsonObject();
        hdr.addProperty("strNavigateTo", result.equals("Passed") ? StandInServer.str(insp, "TRIP_MODULE") : "");
        reply.add("hdrcache", array(hdr));
        reply.addProperty("strSuccessMsg", "Inspection " + StandInServer.str(insp, "INSPECTION_NO") + " submitted: " + result);
        return reply;
    }

    /** Upload keeps each picture under a new reference; download hands back the pictures asked for. */
    static JsonObject images(JsonObject area, String body) {
        JsonObject request = new com.google.gson.JsonParser().parse(body).getAsJsonObject();
        if (!area.has("images")) {
            area.add("images", new JsonObject());
        }
        JsonObject images = area.getAsJsonObject("images");
        JsonObject reply = new JsonObject();
        String inputType = StandInServer.str(request, "inputType");
        if (inputType.equals("imageUpload")) {
            JsonArray refs = new JsonArray();
            JsonObject sent = request.has("mobileImagesHMVar") && request.get("mobileImagesHMVar").isJsonObject()
                    ? request.getAsJsonObject("mobileImagesHMVar") : new JsonObject();
            for (String name : sent.keySet()) {
                byte[] picture;
                try {
                    picture = Base64.getMimeDecoder().decode(StandInServer.str(sent, name).getBytes(StandardCharsets.US_ASCII));
                } catch (IllegalArgumentException e) {
                    picture = new byte[0];
                }
                if (picture.length == 0) {
                    reply.add("uploaded_mobile_image_reference_ids", new JsonArray());
                    reply.addProperty("returnMessage", "No picture in " + name);
                    return reply;
                }
                String ref = "IMG" + (1001 + images.size());
                JsonObject image = new JsonObject();
                image.addProperty("name", name);
                image.addProperty("data", Base64.getEncoder().encodeToString(picture));
                images.add(ref, image);
                refs.add(ref);
            }
            reply.add("uploaded_mobile_image_reference_ids", refs);
            reply.addProperty("returnMessage", refs.size() > 0 ? UPLOADED : "No picture sent");
        } else if (inputType.equals("imageDownload")) {
            JsonObject found = new JsonObject();
            JsonElement ids = request.get("mobile_image_reference_ids");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    JsonObject image = images.has(id.getAsString()) ? images.getAsJsonObject(id.getAsString()) : null;
                    if (image != null) {
                        found.addProperty(id.getAsString(), StandInServer.str(image, "data"));
                    }
                }
            }
            reply.add("downloaded_mobile_image_reference_ids", found);
            reply.addProperty("returnMessage", found.size() > 0 ? "File Downloaded Successfully" : "No such picture");
        } else {
            reply.addProperty("returnMessage", "Unknown inputType " + inputType);
        }
        return reply;
    }

    static boolean assigned(JsonObject insp, String user) {
        for (JsonElement inspector : insp.getAsJsonArray("INSPECTORS")) {
            if (inspector.getAsString().equalsIgnoreCase(user)) {
                return true;
            }
        }
        return false;
    }

    /** By number: the list shows an inspector's own, other modules open one by its number. */
    static JsonObject find(JsonObject area, JsonObject params) {
        for (JsonElement e : area.getAsJsonArray("inspections")) {
            JsonObject insp = e.getAsJsonObject();
            if (StandInServer.str(insp, "INSPECTION_NO").equals(StandInServer.str(params, "strInspectionNo"))) {
                return insp;
            }
        }
        return null;
    }

    /** The documents of the inspection's vehicle, trailer or driver, in the grid's own keys. */
    static JsonArray documents(JsonObject area, String kind, JsonObject insp, String idKey, String noKey, String typeKey, String expiryKey) {
        JsonArray docs = new JsonArray();
        JsonObject all = area.getAsJsonObject(kind);
        String id = StandInServer.str(insp, idKey);
        if (all != null && all.has(id)) {
            for (JsonElement e : all.getAsJsonArray(id)) {
                JsonObject doc = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty(noKey, StandInServer.str(doc, "no"));
                row.addProperty(typeKey, StandInServer.str(doc, "type"));
                row.addProperty(expiryKey, StandInServer.str(doc, "expiry"));
                docs.add(row);
            }
        }
        return docs;
    }

    /** Two questions a row: the odd-numbered one in the plain fields, the even one in the _NXT fields. */
    static JsonArray rows(String list, JsonArray questions, JsonObject answers) {
        JsonArray rows = new JsonArray();
        for (int q = 0; q < questions.size(); q += 2) {
            JsonObject row = new JsonObject();
            half(row, "", list, questions.get(q).getAsJsonObject(), q + 1, answers);
            if (q + 1 < questions.size()) {
                half(row, "_NXT", list, questions.get(q + 1).getAsJsonObject(), q + 2, answers);
            } else {
                row.addProperty("SEQ_NO_NXT", "");
            }
            rows.add(row);
        }
        return rows;
    }

    static void half(JsonObject row, String nxt, String list, JsonObject question, int seq, JsonObject answers) {
        JsonObject answer = answers.has(String.valueOf(seq)) ? answers.getAsJsonObject(String.valueOf(seq)) : new JsonObject();
        row.addProperty("SEQ_NO" + nxt, String.valueOf(seq));
        if (nxt.isEmpty()) {
            row.addProperty("CHK_LIST_CODE", list.toUpperCase());
            row.addProperty("CHK_LIST_NAME", list);
        }
        row.addProperty("CHKLST_DTL_DESC" + nxt, StandInServer.str(question, "q"));
        row.addProperty("CHKLST_DTL_SEQ_NO" + nxt, String.valueOf(seq));
        row.addProperty("OPTION_DESCCSV" + nxt, question.has("options") ? StandInServer.str(question, "options") : "Yes,No");
        row.addProperty(nxt.isEmpty() ? "pos_option" : "pos_option_nxt", positive(question));
        row.addProperty("ANSWER" + nxt, StandInServer.str(answer, "ANSWER"));
        row.addProperty("VALUES" + nxt, StandInServer.str(answer, "VALUES"));
        row.addProperty(nxt.isEmpty() ? "isValue" : "isValueNext",
                String.valueOf(question.has("value") && question.get("value").getAsBoolean()));
        row.addProperty("COMMENTS" + nxt, "");
        row.addProperty("ATTACH_DOCUMENT" + nxt, StandInServer.str(answer, "ATTACH_DOCUMENT"));
    }

    static String positive(JsonObject question) {
        return question.has("positive") ? StandInServer.str(question, "positive") : "Yes";
    }

    /** Keeps one half of a sent row under its question number. */
    static void keep(JsonObject answers, JsonObject row, String nxt) {
        String seq = StandInServer.str(row, "SEQ_NO" + nxt);
        if (seq.isEmpty()) {
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("ANSWER", StandInServer.str(row, "ANSWER" + nxt));
        answer.addProperty("VALUES", StandInServer.str(row, "VALUES" + nxt));
        answer.addProperty("ATTACH_DOCUMENT", StandInServer.str(row, "ATTACH_DOCUMENT" + nxt));
        answers.add(seq, answer);
    }

    static JsonObject answers(JsonObject insp, String list) {
        if (!insp.has("answers")) {
            insp.add("answers", new JsonObject());
        }
        JsonObject all = insp.getAsJsonObject("answers");
        if (!all.has(list)) {
            all.add(list, new JsonObject());
        }
        return all.getAsJsonObject(list);
    }

    static JsonObject reply(JsonObject hdr, JsonObject grid) {
        JsonObject reply = new JsonObject();
        reply.add("hdrcache", hdr == null ? new JsonArray() : array(hdr));
        if (grid != null) {
            reply.add("grid_array", array(grid));
        }
        return reply;
    }

    static JsonArray array(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }
}
