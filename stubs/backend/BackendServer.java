// Stands in for the app's backend (api.php and its files), whose host is not here: a small HTTP
// server that answers ApiService's calls from stubs/backend/data.json and serves stubs/backend/files/.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BackendServer {
    /** Books per page for type=books&page=N. */
    static final int PAGE_SIZE = 6;

    private final HttpServer server;
    private final File dir;
    private final JsonObject data;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private BackendServer(HttpServer server, File dir, JsonObject data) {
        this.server = server;
        this.dir = dir;
        this.data = data;
    }

    /** Starts on 127.0.0.1:port (0 = a free port), reading the data in the folder "backend.dir". */
    public static BackendServer start(int port) throws IOException {
        File dir = new File(System.getProperty("backend.dir", "stubs/backend"));
        JsonObject data;
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(dir, "data.json").toPath()), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendServer backend = new BackendServer(http, dir, data);
        http.createContext("/api.php", backend::api);
        http.createContext("/files/", backend::file);
        http.createContext("/", exchange -> send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)));
        http.start();
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + backend.url() + "api.php");
    }

    private void api(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
        Object answer;
        try {
            String type = String.valueOf(params.get("type"));
            switch (type) {
                case "category":
                    answer = categories(params, base);
                    break;
                case "author":
                    answer = authors(base);
                    break;
                case "books":
                    answer = books(params, base);
                    break;
                case "update":
                    answer = update(params);
                    if (answer == null) {
                        send(exchange, 404, "application/json", error("no book " + params.get("id")));
                        return;
                    }
                    break;
                default:
                    send(exchange, 400, "application/json", error("unknown type " + type));
                    return;
            }
        } catch (NumberFormatException e) {
            send(exchange, 400, "application/json", error("bad number: " + e.getMessage()));
            return;
        }
        send(exchange, 200, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private List<Map<String, Object>> categories(Map<String, String> params, String base) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", c.get("id").getAsInt());
            item.put("category_name", c.get("category_name").getAsString());
            item.put("category_image", base + c.get("category_image").getAsString());
            list.add(item);
        }
        return params.containsKey("limit") ? first(list, Integer.parseInt(params.get("limit"))) : list;
    }

    private List<Map<String, Object>> authors(String base) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("authors")) {
            JsonObject a = e.getAsJsonObject();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("a_id", a.get("a_id").getAsInt());
            item.put("author_name", a.get("author_name").getAsString());
            item.put("author_image", base + a.get("author_image").getAsString());
            list.add(item);
        }
        return list;
    }

    private synchronized List<Map<String, Object>> books(Map<String, String> params, String base) {
        Map<Integer, String> authorNames = new HashMap<>();
        for (JsonElement e : data.getAsJsonArray("authors")) {
            authorNames.put(e.getAsJsonObject().get("a_id").getAsInt(), e.getAsJsonObject().get("author_name").getAsString());
        }
        Set<Integer> ids = null;
        if (params.containsKey("ids")) {
            ids = new HashSet<>();
            for (String id : params.get("ids").split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(Integer.parseInt(id.trim()));
                }
            }
        }
        String search = params.containsKey("search") ? params.get("search").toLowerCase() : null;
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("books")) {
            JsonObject b = e.getAsJsonObject();
            int id = b.get("id").getAsInt();
            if ((params.containsKey("cat_id") && b.get("cid").getAsInt() != Integer.parseInt(params.get("cat_id")))
                    || (params.containsKey("author_id") && b.get("aid").getAsInt() != Integer.parseInt(params.get("author_id")))
                    || (search != null && !b.get("title").getAsString().toLowerCase().contains(search))
                    || (ids != null && !ids.contains(id))) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", id);
            item.put("aid", b.get("aid").getAsInt());
            item.put("cid", b.get("cid").getAsInt());
            item.put("views", b.get("views").getAsInt());
            item.put("title", b.get("title").getAsString());
            item.put("description", b.get("description").getAsString());
            item.put("image", base + b.get("image").getAsString());
            item.put("date", b.get("date").getAsString());
            item.put("file_url", base + b.get("file").getAsString());
            item.put("author_name", authorNames.get(b.get("aid").getAsInt()));
            list.add(item);
        }
        if (params.containsKey("popular")) {
            list.sort(Comparator.comparing((Map<String, Object> b) -> (Integer) b.get("views")).reversed());
            return first(list, Integer.parseInt(params.get("popular")));
        }
        if (params.containsKey("page")) {
            list.sort(Comparator.comparing((Map<String, Object> b) -> (String) b.get("date")).reversed());
            int from = (Integer.parseInt(params.get("page")) - 1) * PAGE_SIZE;
            return from < 0 || from >= list.size() ? new ArrayList<>() : first(list.subList(from, list.size()), PAGE_SIZE);
        }
        return list;
    }

    /** Sets a book's view count to the number sent; null when no book has that id. */
    private synchronized Map<String, Object> update(Map<String, String> params) {
        int id = Integer.parseInt(params.get("id"));
        int views = Integer.parseInt(params.get("views"));
        JsonArray books = data.getAsJsonArray("books");
        for (JsonElement e : books) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                e.getAsJsonObject().addProperty("views", views);
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("id", id);
                answer.put("views", views);
                return answer;
            }
        }
        return null;
    }

    private void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        File file = new File(new File(dir, "files"), name);
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || !file.isFile()) {
            send(exchange, 404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, name.endsWith(".pdf") ? "application/pdf" : "image/png", Files.readAllBytes(file.toPath()));
    }

    private static <T> List<T> first(List<T> list, int count) {
        return new ArrayList<>(list.subList(0, Math.max(0, Math.min(count, list.size()))));
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private byte[] error(String message) {
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("error", message);
        return gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
