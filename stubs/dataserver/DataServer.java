// Stand-in for the maker's data server: answers the app's login, scenic-spot and address searches
// from the data files beside this class, and serves the spots' posters and panorama pages, on this
// machine. Start it with its main(port) or start(port); the app finds it through the manifest's
// DATA_SERVER_URL.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port);
        System.out.println("data server on port " + port);
    }

    public static synchronized void start(int port) throws IOException {
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (BindException alreadyServed) {
            return;
        }
        server.createContext("/login", exchange -> answer(exchange, login(exchange)));
        server.createContext("/scenic/search", exchange -> answer(exchange, Map.of("content", page(spots(exchange), query(exchange)))));
        server.createContext("/address/search", exchange -> answer(exchange, places(query(exchange))));
        server.createContext("/posters/", DataServer::poster);
        server.createContext("/pano/", DataServer::panorama);
        server.start();
    }

    public static void setFeatures(String... names) {
        features.clear();
        features.addAll(Set.of(names));
    }

    /** The config values, with {base} standing for this server's address as the app reached it. */
    static Map<String, Object> login(HttpExchange exchange) throws IOException {
        String config = Files.readString(DATA.resolve("config.json")).replace("{base}", base(exchange));
        return Map.of("config", GSON.fromJson(config, JsonObject.class), "features", features);
    }

    static String base(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
    }

    /** The spots of spots.tsv that match the search's tag, international, userUpload and keyword. */
    static List<Map<String, Object>> spots(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange);
        List<Map<String, Object>> spots = new ArrayList<>();
        List<String> lines = Files.readAllLines(DATA.resolve("spots.tsv"));
        for (int i = 1; i < lines.size(); i++) {
            String[] f = lines.get(i).split("\t");
            if (matches(q.get("tag"), f[0]) && matches(q.get("international"), flag(f[1])) && matches(q.get("userUpload"), flag(f[3]))
                    && (q.get("keyword") == null || f[7].contains(q.get("keyword")))) {
                Map<String, Object> spot = new HashMap<>();
                spot.put("tags", f[0]);
                spot.put("vip", f[2].equals("1"));
                spot.put("openType", f[4]);
                spot.put("latitude", Double.parseDouble(f[5]));
                spot.put("longitude", Double.parseDouble(f[6]));
                spot.put("title", f[7]);
                spot.put("url", f.length > 8 ? f[8] : base(exchange) + "pano/" + i);
                spot.put("poster", f[0] + ".png");
                spot.put("panoId", "");
                spots.add(spot);
            }
        }
        return spots;
    }

    /** Page pageIndex of the places of places.tsv whose name or address has the keyword: worldwide, or at home within the city. */
    static List<Map<String, Object>> places(Map<String, String> q) throws IOException {
        List<Map<String, Object>> places = new ArrayList<>();
        boolean worldwide = Boolean.parseBoolean(q.get("international"));
        List<String> lines = Files.readAllLines(DATA.resolve("places.tsv"));
        for (String line : lines.subList(1, lines.size())) {
            String[] f = line.split("\t");
            if ((f[0] + f[1]).contains(q.getOrDefault("keyword", "")) && (worldwide || f[5].equals("0") && matches(q.get("city"), f[2]))) {
                places.add(Map.of("name", f[0], "address", f[1], "city", f[2], "latitude", Double.parseDouble(f[3]), "longitude", Double.parseDouble(f[4])));
            }
        }
        return page(places, q);
    }

    static String flag(String value) {
        return String.valueOf(value.equals("1"));
    }

    static boolean matches(String wanted, String value) {
        return wanted == null || wanted.equals(value);
    }

    /** Page pageIndex (from 0) of pageSize items (20 when not given). */
    static <T> List<T> page(List<T> items, Map<String, String> q) {
        int size = Integer.parseInt(q.getOrDefault("pageSize", "20"));
        int from = Math.min(items.size(), Integer.parseInt(q.getOrDefault("pageIndex", "0")) * size);
        return items.subList(from, Math.min(items.size(), from + size));
    }

    static void poster(HttpExchange exchange) throws IOException {
        Path file = DATA.resolve("posters").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
        if (!Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        send(exchange, "image/png", Files.readAllBytes(file));
    }

    /** The panorama page of the spot on that line of spots.tsv: its title over its poster. */
    static void panorama(HttpExchange exchange) throws IOException {
        List<String> lines = Files.readAllLines(DATA.resolve("spots.tsv"));
        String[] f = lines.get(Integer.parseInt(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString())).split("\t");
        send(exchange, "text/html; charset=utf-8", ("<html><body style=\"margin:0\"><h2>" + f[7] + "</h2><img style=\"width:100%\" src=\"/posters/"
                + f[0] + ".png\"></body></html>").getBytes(StandardCharsets.UTF_8));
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
        send(exchange, "application/json; charset=utf-8", GSON.toJson(Map.of("code", 0, "msg", "ok", "data", data)).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
