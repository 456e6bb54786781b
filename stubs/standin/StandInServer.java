package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the BPMS engine and for every host the app and the client call (see README).
 * One program on 127.0.0.1: it keeps its state in memory, seeded from standin/data.json, and
 * computes each answer from the request and that state. Each area of the app registers its
 * routes and services in an area class of this package.
 */
public class StandInServer {

    public static final int DEFAULT_PORT = 58214;
    /** The app's JSON endpoint; Constants_ct.BASE_URL names it on the default port. */
    public static final String APP_PATH = "/cuetrans/JMSServlet";

    /** Answers one app call ({workFlowName, workFlowParams.methodName}) from its workFlowParams. */
    public interface Service {
        JsonObject answer(JsonObject params) throws Exception;
    }

    /** Answers one request to a path: the body to send back, or null for 404. */
    public interface Route {
        Reply answer(HttpExchange exchange, String body) throws Exception;
    }

    public static class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        public Reply(int status, String contentType, String body) {
            this(status, contentType, body.getBytes(StandardCharsets.UTF_8));
        }

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(JsonElement json) {
            return new Reply(200, "application/json; charset=UTF-8", GSON.toJson(json));
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, Service> services = new HashMap<>();

    public StandInServer(int port) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/data.json")) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        route(APP_PATH, (exchange, body) -> {
            JsonObject request = new JsonParser().parse(body).getAsJsonObject();
            JsonObject params = request.has("workFlowParams") ? request.getAsJsonObject("workFlowParams") : new JsonObject();
            String key = str(request, "workFlowName") + "/" + str(params, "methodName");
            Service service = services.get(key);
            if (service == null) {
                return Reply.json(failure("Unknown service " + key));
            }
            return Reply.json(service.answer(params));
        });
        // areas register here
        BpmsArea.register(this);
        StartArea.register(this);
        InspectionArea.register(this);
        DriverArea.register(this);
        JourneyArea.register(this);
        RequestArea.register(this);
        LoadingArea.register(this);
    }

    /** Starts a server on the port (0: a free one). */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", DEFAULT_PORT);
        StandInServer server = start(port);
        System.out.println("Stand-in server listening on " + server.url("/"));
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + port() + path;
    }

    /** The state, seeded from data.json; change it only while holding the server's lock. */
    public JsonObject data() {
        return data;
    }

    /** Registers an app call, e.g. service("CoreLoginService", "fetchTenantId", ...). */
    public void service(String workFlowName, String methodName, Service service) {
        services.put(workFlowName + "/" + methodName, service);
    }

    /** The answer registered for an app call, or null; an area that shares a call wraps it. */
    public Service service(String workFlowName, String methodName) {
        return services.get(workFlowName + "/" + methodName);
    }

    /** Registers an answer for every request whose path starts with the given one. */
    public void route(String path, Route route) {
        http.createContext(path, exchange -> {
            Reply reply;
            try {
                String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                synchronized (this) {
                    reply = route.answer(exchange, body);
                }
                if (reply == null) {
                    reply = new Reply(404, "text/plain", "Not found");
                }
            } catch (Exception e) {
                e.printStackTrace();
                reply = new Reply(500, "text/plain", String.valueOf(e));
            }
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        });
    }

    /** An app answer with the message the app shows on success. */
    public static JsonObject success(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("strSuccessMsg", message);
        return answer;
    }

    /** An app answer with the message the app shows on failure. */
    public static JsonObject failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("strFailureMsg", message);
        return answer;
    }

    /** An app answer carrying the rows as grid_array[0].name. */
    public static JsonObject grid(String name, JsonArray rows) {
        JsonObject list = new JsonObject();
        list.add(name, rows);
        JsonArray grid = new JsonArray();
        grid.add(list);
        JsonObject answer = new JsonObject();
        answer.add("grid_array", grid);
        return answer;
    }

    /** The decoded parameters of a raw query string. */
    public static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> values = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                values.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return values;
    }

    /** A member as a string, or "" when it is missing or null. */
    public static String str(JsonObject object, String member) {
        JsonElement e = object == null ? null : object.get(member);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
