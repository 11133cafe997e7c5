// Stand-in for the ad server that AdLoader asks (the real one is not rebuilt). It serves on
// loopback and computes its answer from the request's parameters (query or form body): COUNT ads
// for a placement it has ads for, a no-fill error (code 1001) for any other. Its answer is the JSON
// that o.e parses.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class AdServer {
    private final Set<String> placements;
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;

    /** A server that has ads for these placement ids. */
    public AdServer(String... placements) {
        this.placements = new HashSet<String>(Arrays.asList(placements));
    }

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/ads";
    }

    public void stop() {
        server.stop(0);
    }

    /** How many requests reached the server. */
    public int requests() {
        return requests.get();
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        Map<String, String> params = new HashMap<String, String>();
        read(exchange.getRequestURI().getRawQuery(), params);
        read(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        byte[] body;
        try {
            body = answer(params).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(Map<String, String> params) throws JSONException {
        String placement = params.get("PLACEMENT_ID");
        JSONObject cache = new JSONObject().put("timeout_ms", 30000).put("allow_payload", true);
        if (!placements.contains(placement)) {
            return new JSONObject().put("type", "error").put("code", 1001)
                    .put("message", "No fill for " + placement).put("cache", cache);
        }
        JSONArray ads = new JSONArray();
        int count = Integer.parseInt(params.getOrDefault("COUNT", "1"));
        for (int i = 1; i <= count; i++) {
            ads.put(new JSONObject().put("placement_id", placement).put("title", "Ad " + i + " for " + placement));
        }
        // The stand-in does not hold the SDK's key, so it sends a nonce without its hash.
        return new JSONObject().put("type", "ads").put("ads", ads).put("cache", cache)
                .put("nonce", UUID.randomUUID().toString());
    }

    private static void read(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }
}
