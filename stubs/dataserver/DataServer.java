// Stand-in for the maker's data server: answers the app's login from the data files beside this
// class, on this machine. Start it with its main(port) or start(port); the app finds it through
// the manifest's DATA_SERVER_URL.
package dataserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DataServer {
    /** The port of the manifest's DATA_SERVER_URL. */
    public static final int PORT = 18080;
    static final Path DATA = Paths.get("stubs", "dataserver");
    static final Gson GSON = new Gson();
    /** The features of the user: none, so paid features stay locked. Only a test's own call adds any. */
    private static final Set<String> features = ConcurrentHashMap.newKeySet();
    private static HttpServer server;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("data server on port " + server.getAddress().getPort());
    }

    public static synchronized void start(int port) throws IOException {
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (BindException alreadyServed) {
            return;
        }
        server.createContext("/login", exchange -> answer(exchange, login(exchange)));
        server.start();
    }

    public static void setFeatures(String... names) {
        features.clear();
        features.addAll(Set.of(names));
    }

    /** The config values, with {base} standing for this server's address as the app reached it. */
    static Map<String, Object> login(HttpExchange exchange) throws IOException {
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        String config = Files.readString(DATA.resolve("config.json")).replace("{base}", base);
        return Map.of("config", GSON.fromJson(config, JsonObject.class), "features", features);
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new ConcurrentHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    static void answer(HttpExchange exchange, Object data) throws IOException {
        byte[] body = GSON.toJson(Map.of("code", 0, "msg", "ok", "data", data)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
