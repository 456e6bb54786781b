package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the BPMS engine's REST API (CueRest/invokeService/<service>) that
 * com.peldetia.bpms.client.rest.RestClientApi calls. State under "bpms" in data.json: users,
 * tenants, mail servers per tenant, the artifacts each tenant deployed (services, rules, CMF files,
 * processes) and the deployed property files.
 */
class BpmsArea {

    static final String PATH = "/bpms/rest/CueRest/invokeService/";

    interface Call {
        JsonObject answer(JsonObject bpms, JsonObject request) throws Exception;
    }

    static void register(StandInServer s) {
        Map<String, Call> calls = new HashMap<>();
        calls.put("deployService", BpmsArea::deployService);
        calls.put("deployCustomMessage", BpmsArea::deployCustomMessage);
        calls.put("deployCombinedRule", BpmsArea::deployCombinedRule);
        calls.put("ArtifactSyncDesc", BpmsArea::artifactSyncDesc);
        calls.put("deployPropertyService", BpmsArea::deployPropertyService);
        calls.put("getAllServices", (bpms, r) -> artifacts(bpms, StandInServer.str(r, "tenantId")).deepCopy());
        calls.put("getLatestTp", BpmsArea::getLatestTp);
        calls.put("authenticate", BpmsArea::authenticate);
        calls.put("isInstanceEnabled", BpmsArea::isInstanceEnabled);
        calls.put("executeService", BpmsArea::executeService);
        calls.put("getMailServerList", BpmsArea::getMailServerList);
        calls.put("createTenant", BpmsArea::createTenant);
        calls.put("getAllTenants", (bpms, r) -> bpms.getAsJsonObject("tenants").deepCopy());
        s.route(PATH, (exchange, body) -> {
            Call call = calls.get(exchange.getRequestURI().getPath().substring(PATH.length()));
            if (call == null) {
                return null;
            }
            JsonObject request = new JsonParser().parse(body).getAsJsonObject();
            return StandInServer.Reply.json(call.answer(s.data().getAsJsonObject("bpms"), request));
        });
    }

    private static JsonObject status(String status) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        return reply;
    }

    private static JsonObject child(JsonObject parent, String member) {
        if (!parent.has(member)) {
            parent.add(member, new JsonObject());
        }
        return parent.getAsJsonObject(member);
    }

    private static boolean knownTenant(JsonObject bpms, String tenantId) {
        return bpms.getAsJsonObject("tenants").has(tenantId);
    }

    /** The tenant's deployed artifacts: {services, rules, cmfs, processes}, each name -> record. */
    private static JsonObject artifacts(JsonObject bpms, String tenantId) {
        JsonObject all = child(bpms, "artifacts");
        if (!knownTenant(bpms, tenantId)) {
            return new JsonObject();
        }
        JsonObject tenant = child(all, tenantId);
        for (String kind : new String[] {"services", "rules", "cmfs", "processes"}) {
            child(tenant, kind);
        }
        return tenant;
    }

    /** Keeps (or replaces, one version up) an artifact; returns its record. */
    private static JsonObject keep(JsonObject bpms, String tenantId, String kind, String name, String data) {
        JsonObject list = artifacts(bpms, tenantId).getAsJsonObject(kind);
        JsonObject old = list.has(name) ? list.getAsJsonObject(name) : null;
        JsonObject record = new JsonObject();
        record.addProperty("version", old == null ? 1 : old.get("version").getAsInt() + 1);
        record.addProperty("size", data.getBytes(StandardCharsets.UTF_8).length);
        list.add(name, record);
        return record;
    }

    private static JsonObject deployService(JsonObject bpms, JsonObject r) {
        String tenantId = StandInServer.str(r, "tenantId");
        String file = StandInServer.str(r, "attachedFile");
        if (!knownTenant(bpms, tenantId)) {
            return status("2");
        }
        if (file.trim().isEmpty()) {
            return status("3");
        }
        JsonObject record = keep(bpms, tenantId, "services", StandInServer.str(r, "serviceName"), file);
        record.addProperty("serviceType", StandInServer.str(r, "serviceType"));
        record.addProperty("projectName", StandInServer.str(r, "projectName"));
        record.addProperty("deployedBy", StandInServer.str(r, "tenantUsername"));
        record.addProperty("enabled", true);
        record.addProperty("instances", 0);
        return status("1");
    }

    private static JsonObject deployCustomMessage(JsonObject bpms, JsonObject r) {
        String tenantId = StandInServer.str(r, "tenantId");
        String file = StandInServer.str(r, "cmfdata");
        if (!knownTenant(bpms, tenantId)) {
            return status("Unknown tenant : " + tenantId);
        }
        if (file.trim().isEmpty()) {
            return status("The CMF file is empty : " + StandInServer.str(r, "filename"));
        }
        keep(bpms, tenantId, "cmfs", StandInServer.str(r, "filename"), file);
        return status("0");
    }

    private static JsonObject deployCombinedRule(JsonObject bpms, JsonObject r) {
        String tenantId = StandInServer.str(r, "tenantId");
        String file = StandInServer.str(r, "attachedFile");
        if (!knownTenant(bpms, tenantId) || file.trim().isEmpty()) {
            return status("1");
        }
        String name = StandInServer.str(r, "ruleCategoryName") + "/" + StandInServer.str(r, "ruleName");
        keep(bpms, tenantId, "rules", name, file).addProperty("ruleVariables", StandInServer.str(r, "ruleVariableStr"));
        return status("0");
    }

    private static JsonObject artifactSyncDesc(JsonObject bpms, JsonObject r) {
        String tenantId = StandInServer.str(r, "tenantId");
        String type = StandInServer.str(r, "artifactType");
        String kind = "Service".equals(type) ? "services" : "CMF".equals(type) ? "cmfs"
                : "Rule".equals(type) ? "rules" : "processes";
        if (!knownTenant(bpms, tenantId)) {
            JsonObject reply = status("2");
            reply.addProperty("error", "Unknown tenant " + tenantId);
            return reply;
        }
        String name = StandInServer.str(r, "artifactName");
        if ("rules".equals(kind)) {
            name = StandInServer.str(r, "ruleCategoryName") + "/" + name;
        }
        JsonObject record = keep(bpms, tenantId, kind, name, StandInServer.str(r, "artifactData"));
        if ("services".equals(kind)) {
            record.addProperty("enabled", true);
            record.addProperty("instances", 0);
        }
        JsonObject reply = status("0");
        reply.addProperty("artifactType", type);
        reply.addProperty("artifactName", name);
        reply.add("version", record.get("version"));
        return reply;
    }

    /** The client sends the file's name as propertyFile and its content as propertyFileName. */
    private static JsonObject deployPropertyService(JsonObject bpms, JsonObject r) throws Exception {
        String content = StandInServer.str(r, "propertyFileName");
        if (content.trim().isEmpty()) {
            return status("3");
        }
        Properties props = new Properties();
        props.load(new StringReader(content));
        JsonObject file = new JsonObject();
        for (String key : props.stringPropertyNames()) {
            file.addProperty(key, props.getProperty(key));
        }
        child(bpms, "propertyFiles").add(StandInServer.str(r, "propertyFile"), file);
        return status("1");
    }

    /** The tenant's properties: those of every deployed property file, for a known tenant. */
    private static JsonObject getLatestTp(JsonObject bpms, JsonObject r) {
        JsonObject props = new JsonObject();
        if (knownTenant(bpms, StandInServer.str(r, "tenantId"))) {
            for (Map.Entry<String, JsonElement> file : child(bpms, "propertyFiles").entrySet()) {
                for (Map.Entry<String, JsonElement> p : file.getValue().getAsJsonObject().entrySet()) {
                    props.add(p.getKey(), p.getValue());
                }
            }
        }
        return props;
    }

    private static JsonObject authenticate(JsonObject bpms, JsonObject r) throws Exception {
        String hash = StandInServer.str(r, "password");
        for (JsonElement e : bpms.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (StandInServer.str(user, "tenantId").equals(StandInServer.str(r, "tenantId"))
                    && StandInServer.str(user, "userName").equals(StandInServer.str(r, "userName"))) {
                byte[] sha = MessageDigest.getInstance("SHA-1")
                        .digest(StandInServer.str(user, "password").getBytes(StandardCharsets.UTF_8));
                return status(("{SHA}" + Base64.getEncoder().encodeToString(sha)).equals(hash) ? "0" : "1");
            }
        }
        return status("1");
    }

    private static JsonObject service(JsonObject bpms, String tenantId, String serviceName) {
        JsonObject services = artifacts(bpms, tenantId).getAsJsonObject("services");
        return services != null && services.has(serviceName) ? services.getAsJsonObject(serviceName) : null;
    }

    private static JsonObject isInstanceEnabled(JsonObject bpms, JsonObject r) {
        JsonObject service = service(bpms, StandInServer.str(r, "tenantId"), StandInServer.str(r, "serviceName"));
        return status(String.valueOf(service != null && service.get("enabled").getAsBoolean()));
    }

    /** Runs a service the owner tenant (or else the executing one) deployed: echoes what it was given. */
    private static JsonObject executeService(JsonObject bpms, JsonObject r) {
        String owner = StandInServer.str(r, "owner_tenantId");
        String exe = StandInServer.str(r, "exe_tenantId");
        String serviceName = StandInServer.str(r, "serviceName");
        JsonObject service = service(bpms, owner.isEmpty() ? exe : owner, serviceName);
        JsonObject reply = new JsonObject();
        reply.addProperty("serviceName", serviceName);
        if (service == null || !knownTenant(bpms, exe)) {
            reply.addProperty("status", "1");
            reply.addProperty("error", "No service " + serviceName + " for " + (owner.isEmpty() ? exe : owner));
            return reply;
        }
        int instance = service.get("instances").getAsInt() + 1;
        service.addProperty("instances", instance);
        reply.addProperty("status", "0");
        reply.addProperty("instanceId", serviceName + "-" + instance);
        reply.add("outputVariables", r.has("inputVariables") ? r.get("inputVariables") : new JsonObject());
        return reply;
    }

    private static JsonObject getMailServerList(JsonObject bpms, JsonObject r) {
        JsonObject servers = child(bpms, "mailServers");
        String tenantId = StandInServer.str(r, "tenantId");
        return servers.has(tenantId) ? servers.getAsJsonObject(tenantId).deepCopy() : new JsonObject();
    }

    /** A new schema under the given tenantId, or the existing one at dbUrl under the tenant's name. */
    private static JsonObject createTenant(JsonObject bpms, JsonObject r) {
        JsonObject tenants = bpms.getAsJsonObject("tenants");
        String tenantId = r.has("tenantId") ? StandInServer.str(r, "tenantId") : StandInServer.str(r, "tenantName");
        String owner = StandInServer.str(r, "owner_tenant_id");
        JsonObject reply = new JsonObject();
        if (tenantId.isEmpty() || tenants.has(tenantId) || !tenants.has(owner)) {
            reply.addProperty("status", "1");
            reply.addProperty("error", tenants.has(owner) ? "Tenant exists or has no id: " + tenantId
                    : "Unknown owner tenant " + owner);
            return reply;
        }
        JsonObject tenant = new JsonObject();
        tenant.addProperty("tenantName", StandInServer.str(r, "tenantName"));
        tenant.addProperty("owner_tenant_id", owner);
        tenant.addProperty("loginId", StandInServer.str(r, "loginId"));
        if (r.has("dbUrl")) {
            tenant.addProperty("dbUrl", StandInServer.str(r, "dbUrl"));
            tenant.addProperty("dbUserName", StandInServer.str(r, "dbUserName"));
        }
        tenants.add(tenantId, tenant);
        reply.addProperty("status", "0");
        reply.addProperty("tenantId", tenantId);
        return reply;
    }
}
