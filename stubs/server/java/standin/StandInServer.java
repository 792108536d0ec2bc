package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the web services the app reads (the wallpaper, search and video services and the
 * banner back-end), which can't be reached from here. One HTTP server on loopback serves all of
 * their paths from its own data file (standin/data.json): it filters by category, album and
 * keyword, sorts by order (new = newest first, hot = most liked first), pages by skip and limit,
 * and makes the URLs of pictures (a small PNG of the row's colour, made on request), videos and
 * the banner's APK from its own address. Start it with: StandInServer [port] (8866 by default).
 */
public class StandInServer {
    /** The data the answers come from; a test may change it. */
    public final JsonObject data;
    /** Every request's path and query, in the order they came. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** The HTTP server; a test may add a context that answers one path its own way. */
    public final HttpServer server;
    private int keywordCalls;

    public StandInServer(int port) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(
                StandInServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8866);
        System.out.println("stand-in server at " + server.base());
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestURI().toString());
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String[] parts = path.split("/");
            if (path.startsWith("/pic/") && parts.length == 5) {
                send(exchange, "image/png", png(parts[2], parts[4].replace(".png", "")));
            } else if (path.startsWith("/video/") || path.startsWith("/apk/")) {
                send(exchange, "application/octet-stream", bytes(path));
            } else {
                JsonObject body = answer(path, query);
                if (body == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    send(exchange, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private JsonObject answer(String path, Map<String, String> q) {
        JsonObject res = new JsonObject();
        Matcher m;
        if (path.equals("/v3/homepage/vertical")) {
            res.add("vertical", list("vertical", r -> true, q, this::thumb));
            JsonArray homepage = new JsonArray();
            homepage.add(new JsonObject());
            JsonObject albums = new JsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("homepage_items")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                JsonObject album = find("album", item.get("target").getAsString());
                item.addProperty("thumb", pic(item.get("target").getAsString(),
                        album == null ? "999999" : album.get("color").getAsString(), 120, 80));
                items.add(item);
            }
            albums.add("items", items);
            homepage.add(albums);
            homepage.add(list("jinxuan", r -> true, Map.of("order", "new", "limit", "1"), this::pick).get(0));
            res.add("homepage", homepage);
        } else if (path.equals("/v1/vertical/jinxuan")) {
            res.add("jinxuan", list("jinxuan", r -> true, q, this::pick));
        } else if (path.equals("/v1/vertical/category")) {
            res.add("category", categories("vertical_category"));
        } else if ((m = match("/v1/vertical/category/([^/]+)/vertical", path)) != null) {
            res.add("vertical", list("vertical", in("category", m.group(1)), q, this::thumb));
        } else if (path.equals("/v1/vertical/vertical")) {
            res.add("vertical", list("vertical", r -> true, q, this::thumb));
        } else if (path.equals("/v1/wallpaper/album")) {
            res.add("album", list("album", r -> true, q, this::album));
            JsonArray banner = new JsonArray();
            for (JsonElement id : data.getAsJsonArray("album_banner")) {
                JsonObject album = find("album", id.getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("thumb", pic(id.getAsString() + "-banner", album.get("color").getAsString(), 160, 80));
                row.addProperty("target", id.getAsString());
                JsonObject value = new JsonObject();
                value.addProperty("name", album.get("name").getAsString());
                row.add("value", value);
                banner.add(row);
            }
            res.add("banner", banner);
        } else if ((m = match("/v1/wallpaper/album/([^/]+)/wallpaper", path)) != null) {
            JsonObject album = find("album", m.group(1));
            if (album == null) {
                return null;
            }
            res.add("wallpaper", list("wallpaper", in("album", m.group(1)), q, this::wallpaper));
            JsonObject head = new JsonObject();
            head.addProperty("lcover", pic(album.get("id").getAsString() + "-cover", album.get("color").getAsString(), 160, 80));
            head.addProperty("ename", album.get("ename").getAsString());
            head.addProperty("desc", album.get("desc").getAsString());
            res.add("album", head);
        } else if (path.equals("/v3/homepage") || path.equals("/v1/wallpaper/wallpaper")) {
            res.add("wallpaper", list("wallpaper", r -> true, q, this::wallpaper));
        } else if (path.equals("/v1/wallpaper/category")) {
            res.add("category", categories("wallpaper_category"));
        } else if ((m = match("/v1/wallpaper/category/([^/]+)/wallpaper", path)) != null) {
            res.add("wallpaper", list("wallpaper", in("category", m.group(1)), q, this::wallpaper));
        } else if (path.equals("/v1/push/keyword")) {
            JsonArray groups = data.getAsJsonArray("keyword");
            JsonObject group = new JsonObject();
            group.add("items", groups.get(keywordCalls++ % groups.size()));
            JsonArray keyword = new JsonArray();
            keyword.add(group);
            res.add("keyword", keyword);
        } else if ((m = match("/v1/search/wallpaper/resource/(.+)", path)) != null) {
            res.add("wallpaper", list("wallpaper", in("tags", m.group(1)), q, this::wallpaper));
            res.add("album", list("album", matches(m.group(1)), Map.of("order", "new", "limit", "1000"), this::album));
        } else if ((m = match("/v1/search/album/resource/(.+)", path)) != null) {
            res.add("album", list("album", matches(m.group(1)), q, this::album));
        } else if (path.equals("/v1/videowp/featured")) {
            res.add("videowp", list("videowp", r -> r.get("featured").getAsBoolean(), q, this::video));
        } else if (path.equals("/v1/videowp/videowp")) {
            res.add("videowp", list("videowp", r -> true, q, this::video));
        } else if (path.equals("/v1/videowp/category")) {
            res.add("category", categories("video_category"));
        } else if ((m = match("/v1/videowp/category/([^/]+)", path)) != null) {
            res.add("videowp", list("videowp", in("category", m.group(1)), q, this::video));
        } else if (path.equals("/1/classes/GoldBanner")) {
            // Only an exact bundleID in the where JSON is matched; the REST query API this path
            // follows also takes other fields, operators, limit and order, which this stub
            // ignores.
            String bundleID = new Gson().fromJson(q.getOrDefault("where", "{}"), JsonObject.class).get("bundleID").getAsString();
            JsonArray results = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("GoldBanner")) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("bundleID").getAsString().equals(bundleID)) {
                    JsonObject out = new JsonObject();
                    out.add("bundleID", row.get("bundleID"));
                    out.add("isOpen", row.get("isOpen"));
                    out.addProperty("imgurl", pic("banner-" + results.size(), row.get("color").getAsString(), 160, 80));
                    String apk = row.get("apk").getAsString();
                    out.addProperty("url", apk.isEmpty() ? "" : base() + "/apk/" + apk);
                    results.add(out);
                }
            }
            JsonObject body = new JsonObject();
            body.add("results", results);
            return body;
        } else {
            return null;
        }
        JsonObject body = new JsonObject();
        body.add("res", res);
        return body;
    }

    /** The rows of a data list that pass the filter, sorted by the order asked for and paged. */
    private JsonArray list(String name, Predicate<JsonObject> filter, Map<String, String> q, Function<JsonObject, JsonObject> view) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) {
            if (filter.test(e.getAsJsonObject())) {
                rows.add(e.getAsJsonObject());
            }
        }
        String key = "hot".equals(q.get("order")) ? "likes" : "time";
        rows.sort(Comparator.comparingLong((JsonObject r) -> r.has(key) ? r.get(key).getAsLong() : 0).reversed()
                .thenComparing(r -> r.get("id").getAsString()));
        int skip = Integer.parseInt(q.getOrDefault("skip", "0"));
        int limit = Integer.parseInt(q.getOrDefault("limit", "30"));
        JsonArray out = new JsonArray();
        for (int i = skip; i < rows.size() && i < skip + limit; i++) {
            out.add(view.apply(rows.get(i)));
        }
        return out;
    }

    private Predicate<JsonObject> in(String field, String value) {
        return r -> r.has(field) && (r.get(field).isJsonArray()
                ? r.getAsJsonArray(field).contains(new Gson().toJsonTree(value))
                : r.get(field).getAsString().equals(value));
    }

    private Predicate<JsonObject> matches(String keyword) {
        return in("tags", keyword).or(r -> r.get("name").getAsString().contains(keyword));
    }

    private JsonArray categories(String name) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(name)) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("cover", pic(row.get("id").getAsString(), row.remove("color").getAsString(), 90, 60));
            out.add(row);
        }
        return out;
    }

    private JsonObject find(String name, String id) {
        for (JsonElement e : data.getAsJsonArray(name)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject thumb(JsonObject row) {
        JsonObject out = new JsonObject();
        out.add("id", row.get("id"));
        out.addProperty("thumb", pic(row.get("id").getAsString(), row.get("color").getAsString(), 60, 90));
        return out;
    }

    private JsonObject wallpaper(JsonObject row) {
        JsonObject out = thumb(row);
        out.addProperty("thumb", pic(row.get("id").getAsString(), row.get("color").getAsString(), 90, 60));
        out.addProperty("img", pic(row.get("id").getAsString(), row.get("color").getAsString(), 360, 240));
        return out;
    }

    private JsonObject video(JsonObject row) {
        JsonObject out = new JsonObject();
        out.add("id", row.get("id"));
        out.addProperty("img", pic(row.get("id").getAsString(), row.get("color").getAsString(), 60, 90));
        out.addProperty("view_video", base() + "/video/" + row.get("id").getAsString() + ".mp4");
        return out;
    }

    private JsonObject album(JsonObject row) {
        JsonObject out = new JsonObject();
        for (String field : new String[]{"id", "name", "desc"}) {
            out.add(field, row.get(field));
        }
        out.addProperty("cover", pic(row.get("id").getAsString(), row.get("color").getAsString(), 160, 80));
        return out;
    }

    /** A daily pick: its time in Unix seconds, title and pictures. */
    private JsonObject pick(JsonObject row) {
        JsonObject out = new JsonObject();
        out.add("stime", row.get("time"));
        out.add("title", row.get("title"));
        JsonArray items = new JsonArray();
        for (JsonElement id : row.getAsJsonArray("items")) {
            items.add(thumb(find("vertical", id.getAsString())));
        }
        out.add("items", items);
        return out;
    }

    private String pic(String id, String color, int width, int height) {
        return base() + "/pic/" + width + "x" + height + "/" + id + "/" + color + ".png";
    }

    /** A PNG of the given size (WIDTHxHEIGHT) in one colour (RRGGBB). */
    private static byte[] png(String size, String color) throws IOException {
        int width = Integer.parseInt(size.split("x")[0]);
        int height = Integer.parseInt(size.split("x")[1]);
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, Integer.parseInt(color, 16));
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The same bytes every time for the same path. */
    private static byte[] bytes(String path) {
        byte[] out = new byte[path.startsWith("/apk/") ? 300_000 : 100_000];
        new Random(path.hashCode()).nextBytes(out);
        return out;
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> out = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    out.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return out;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
