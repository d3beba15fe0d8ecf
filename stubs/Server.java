// Stand-in for the app's own backend, which can't be had here: serves the app views, each page's
// layouts and the pages of their lists from stubs/data.json, on this machine. Run with org.json on
// the classpath: java -cp CLASSPATH stubs/Server.java [port]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Server {
    static final int PAGE_SIZE = 3;
    static JSONObject data;

    public static void main(String[] args) throws Exception {
        data = new JSONObject(Files.readString(Path.of("stubs/data.json")));
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", Server::handle);
        server.start();
        System.out.println("stand-in server on port " + port);
    }

    static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], URLDecoder.decode(parts.length > 1 ? parts[1] : "", StandardCharsets.UTF_8));
        }
        String answer;
        try {
            JSONObject found = new JSONObject().put("error", false);
            switch (exchange.getRequestURI().getPath()) {
                case "/app_view":
                    found.put("app_view", appView(query.get("view_uid")));
                    break;
                case "/layouts":
                    found.put("layouts", layouts(query.get("view_uid")));
                    break;
                case "/list":
                    found.put("lists", page(list(query.get("view_uid")), Integer.parseInt(query.get("page"))));
                    break;
                default:
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
            }
            answer = found.toString();
        } catch (JSONException | RuntimeException e) {
            answer = "{\"error\": true, \"message\": " + JSONObject.quote(String.valueOf(e.getMessage())) + "}";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** The app view with the shared pages and slides where it names none of its own. */
    static JSONObject appView(String viewUid) throws JSONException {
        JSONObject view = new JSONObject(data.getJSONObject("app_views").getJSONObject(viewUid).toString());
        for (String key : new String[] {"pages", "sliders"}) {
            if (!view.has(key)) {
                view.put(key, data.getJSONArray(key));
            }
        }
        return view;
    }

    /** The page's layouts, each list cut to its first page. */
    static JSONArray layouts(String pageUid) throws JSONException {
        JSONArray layouts = new JSONArray(data.getJSONObject("layouts").getJSONArray(pageUid).toString());
        for (int i = 0; i < layouts.length(); i++) {
            JSONObject layout = layouts.getJSONObject(i);
            if (layout.getInt("category") == 1) {
                JSONArray items = layout.getJSONArray("list");
                JSONObject first = page(items, 1);
                layout.put("list", first.getJSONArray("list")).put("currentPage", 1)
                        .put("numPage", first.getInt("numPage")).put("list_count", items.length());
            }
        }
        return layouts;
    }

    /** All the items of the list layout with that uid. */
    static JSONArray list(String listUid) throws JSONException {
        JSONObject pages = data.getJSONObject("layouts");
        for (java.util.Iterator<String> it = pages.keys(); it.hasNext(); ) {
            JSONArray layouts = pages.getJSONArray(it.next());
            for (int i = 0; i < layouts.length(); i++) {
                JSONObject layout = layouts.getJSONObject(i);
                if (layout.getInt("category") == 1 && layout.getString("view_uid").equals(listUid)) {
                    return layout.getJSONArray("list");
                }
            }
        }
        throw new JSONException("No list " + listUid);
    }

    static JSONObject page(JSONArray items, int page) throws JSONException {
        int numPage = Math.max(1, (items.length() + PAGE_SIZE - 1) / PAGE_SIZE);
        if (page < 1 || page > numPage) {
            throw new JSONException("No page " + page + " of " + numPage);
        }
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(items.length(), page * PAGE_SIZE); i++) {
            list.put(items.get(i));
        }
        return new JSONObject().put("list", list).put("currentPage", page).put("numPage", numPage);
    }
}
