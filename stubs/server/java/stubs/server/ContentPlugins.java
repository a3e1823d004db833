// Stands in for the app's backend (BuildVariant.BASE_URL) and for the WordPress site the app
// settings name (appInfo.wordpress_url = <this server>/wordpress), which can't be had here: part of
// the local replacement server that does the real work from its data files, with no canned answers.
// This file serves the content-list plugin (api/v1/getAppContentListByFilter, from data/content.json)
// and the WordPress content plugin's routes under /wordpress (from data/wordpress.json): the list of
// a content type with categories, tags, order and dates, one item with its css/js links, and the
// item's page. Shapes follow PluginContentListPhaseOneFragment, WordpressPluginContentListPhaseOneFragment
// and WordpressWebviewFragment.
package stubs.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ContentPlugins {

    private final Map<String, Object> content;
    private final Map<String, Object> wordpress;

    ContentPlugins(DataStore store) {
        try {
            content = Json.parseObject(store.readText(store.dataDir().resolve("content.json")));
            wordpress = Json.parseObject(store.readText(store.dataDir().resolve("wordpress.json")));
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    // ---- content list --------------------------------------------------------------------

    /**
     * api/v1/getAppContentListByFilter, JSON {app_id (the app code), order ("Date ASC", "Title DESC"),
     * date_filter_options ("none", "date range" with start_date/end_date yyyy-MM-dd, "today-and-future"),
     * tag_filter (names, comma-separated or a JSON array), tag_filter_type ("any" or "all")}
     * -> {data:[{id, title, content, excerpt, featured_image, date_created, tags "a,b"}]}.
     */
    @SuppressWarnings("unchecked")
    LocalServer.Response contentList(Request request) {
        Object items = content.get(request.value("app_id") == null ? "" : request.value("app_id").trim());
        if (!(items instanceof List)) {
            return LocalServer.failure(0, "Unknown app");
        }
        List<String> wanted = names(request.value("tag_filter"));
        boolean all = "all".equalsIgnoreCase(request.value("tag_filter_type"));
        String[] range = range(request.value("date_filter_options"), request.value("start_date"), request.value("end_date"));
        List<Map<String, Object>> data = new ArrayList<>();
        for (Object entry : (List<Object>) items) {
            Map<String, Object> item = (Map<String, Object>) entry;
            List<String> tags = names(String.valueOf(item.get("tags")));
            if (matches(tags, wanted, all) && inRange(String.valueOf(item.get("date_created")), range)) {
                data.add(item);
            }
        }
        sort(data, request.value("order"), "date_created", "title");
        return LocalServer.ok(Json.obj("success", 1, "status", 1, "message", data.isEmpty() ? "No content found" : "",
                "data", data));
    }

    // ---- WordPress -----------------------------------------------------------------------

    /**
     * wordpress/wp-json/tac-app/api/v1/<type>/?incs[]=image|tags|cats|excerpt|date&display_type=url|content
     * &order_by=<date|title>_<asc|desc>&cats_all[]|cats_any[]=id&tags_all[]|tags_any[]=id&start_date&end_date
     * -> JSON array of {id, name, url|content, excerpt, featured_image, date, tags:[{id,name}], categories:[{id,name}]};
     * an unknown type -> 404 as WordPress answers.
     */
    @SuppressWarnings("unchecked")
    LocalServer.Response wordpressList(Request request) {
        Object posts = ((Map<String, Object>) wordpress.get("types")).get(request.pathGroup(1));
        if (!(posts instanceof List)) {
            return noRoute();
        }
        List<String> incs = values(request, "incs[]");
        String[] range = {request.param("start_date"), request.param("end_date")};
        List<Map<String, Object>> found = new ArrayList<>();
        for (Object entry : (List<Object>) posts) {
            Map<String, Object> post = (Map<String, Object>) entry;
            List<String> cats = ids(post.get("categories"));
            List<String> tags = ids(post.get("tags"));
            if (matches(cats, values(request, "cats_all[]"), true) && matches(cats, values(request, "cats_any[]"), false)
                    && matches(tags, values(request, "tags_all[]"), true) && matches(tags, values(request, "tags_any[]"), false)
                    && inRange(String.valueOf(post.get("date")), range)) {
                found.add(post);
            }
        }
        String order = request.param("order_by");
        sort(found, order == null ? "date_desc" : order, "date", "name");
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> post : found) {
            Map<String, Object> row = Json.obj("id", post.get("id"), "name", post.get("name"));
            if ("url".equals(request.param("display_type"))) {
                row.put("url", wordpress.get("site") + "/" + request.pathGroup(1) + "/" + post.get("id"));
            } else {
                row.put("content", post.get("content"));
            }
            if (incs.contains("excerpt")) row.put("excerpt", post.get("excerpt"));
            if (incs.contains("image")) row.put("featured_image", post.get("featured_image"));
            if (incs.contains("date")) row.put("date", post.get("date"));
            if (incs.contains("tags")) row.put("tags", terms("tags", post.get("tags")));
            if (incs.contains("cats")) row.put("categories", terms("categories", post.get("categories")));
            data.add(row);
        }
        return LocalServer.json(200, data);
    }

    /** wordpress/wp-json/tac-app/api/v1/<type>/<id>?display_type=content -> {id, name, content, date, links:{css:[], js:[]}}. */
    LocalServer.Response wordpressItem(Request request) {
        Map<String, Object> post = post(request.pathGroup(1), request.pathGroup(2));
        if (post == null) {
            return noRoute();
        }
        return LocalServer.json(200, Json.obj("id", post.get("id"), "name", post.get("name"), "content", post.get("content"),
                "date", post.get("date"), "links", wordpress.get("links")));
    }

    /** wordpress/<type>/<id> -> the post's page: its css links, title and content, then its js links. */
    @SuppressWarnings("unchecked")
    LocalServer.Response wordpressPage(Request request) {
        Map<String, Object> post = post(request.pathGroup(1), request.pathGroup(2));
        if (post == null) {
            return LocalServer.notFound();
        }
        Map<String, Object> links = (Map<String, Object>) wordpress.get("links");
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><title>").append(post.get("name")).append("</title>");
        for (Object css : (List<Object>) links.get("css")) page.append("<link rel='stylesheet' href='").append(css).append("'>");
        page.append("</head><body><h1>").append(post.get("name")).append("</h1>").append(post.get("content"));
        for (Object js : (List<Object>) links.get("js")) page.append("<script src='").append(js).append("'></script>");
        page.append("</body></html>");
        return new LocalServer.Response(200, "text/html; charset=utf-8", page.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static LocalServer.Response noRoute() {
        return LocalServer.json(404, Json.obj("code", "rest_no_route",
                "message", "No route was found matching the URL and request method.", "data", Json.obj("status", 404)));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> post(String type, String id) {
        Object posts = ((Map<String, Object>) wordpress.get("types")).get(type);
        if (posts instanceof List) {
            for (Object post : (List<Object>) posts) {
                if (String.valueOf(((Map<String, Object>) post).get("id")).equals(id)) {
                    return (Map<String, Object>) post;
                }
            }
        }
        return null;
    }

    /** The {id, name} terms (tags or categories) of the given ids. */
    @SuppressWarnings("unchecked")
    private List<Object> terms(String kind, Object ids) {
        List<Object> result = new ArrayList<>();
        List<String> wanted = ids(ids);
        for (Object term : (List<Object>) wordpress.get(kind)) {
            if (wanted.contains(String.valueOf(((Map<String, Object>) term).get("id")))) {
                result.add(term);
            }
        }
        return result;
    }

    // ---- shared rules --------------------------------------------------------------------

    /** No wanted values: all pass; "all": every wanted value is held; else any one is. */
    private static boolean matches(List<String> held, List<String> wanted, boolean all) {
        if (wanted.isEmpty()) return true;
        for (String value : wanted) {
            boolean has = held.contains(value.toLowerCase(Locale.ROOT));
            if (all && !has) return false;
            if (!all && has) return true;
        }
        return all;
    }

    /** The [start, end] days (yyyy-MM-dd, either may be null) a date filter option asks for; null: no bounds. */
    private static String[] range(String option, String start, String end) {
        if ("date range".equals(option)) {
            return new String[]{start, end};
        }
        if ("today-and-future".equals(option)) {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
            Calendar calendar = Calendar.getInstance();
            String today = day.format(calendar.getTime());
            calendar.add(Calendar.DATE, 365);
            return new String[]{today, day.format(calendar.getTime())};
        }
        return null;
    }

    /** A "yyyy-MM-dd HH:mm:ss" date within the inclusive days of the range. */
    private static boolean inRange(String date, String[] range) {
        if (range == null) return true;
        String day = date.length() >= 10 ? date.substring(0, 10) : date;
        return (empty(range[0]) || day.compareTo(range[0].trim()) >= 0) && (empty(range[1]) || day.compareTo(range[1].trim()) <= 0);
    }

    /** Orders by "<Date|Title> <ASC|DESC>" or "<date|title>_<asc|desc>"; ties keep the file's order. */
    private static void sort(List<Map<String, Object>> rows, String order, String dateKey, String titleKey) {
        String[] parts = (order == null ? "" : order.trim().toLowerCase(Locale.ROOT)).split("[\\s_-]+");
        String key = "title".equals(parts[0]) ? titleKey : dateKey;
        Comparator<Map<String, Object>> comparator = Comparator.comparing(row -> String.valueOf(row.get(key)).toLowerCase(Locale.ROOT));
        rows.sort(parts.length > 1 && "desc".equals(parts[1]) ? comparator.reversed() : comparator);
    }

    /** Names from "a, b" or a JSON array text, lower-cased. */
    private static List<String> names(String text) {
        List<String> result = new ArrayList<>();
        if (empty(text) || "null".equals(text)) return result;
        List<Object> raw = text.trim().startsWith("[") ? asList(Json.parse(text)) : new ArrayList<>(List.of((Object[]) text.split(",")));
        for (Object name : raw) {
            if (!String.valueOf(name).trim().isEmpty()) result.add(String.valueOf(name).trim().toLowerCase(Locale.ROOT));
        }
        return result;
    }

    private static List<String> ids(Object list) {
        List<String> result = new ArrayList<>();
        for (Object id : asList(list)) result.add(String.valueOf(id));
        return result;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> asList(Object value) {
        return value instanceof List ? (List<Object>) value : Collections.emptyList();
    }

    /** Every value of a query parameter that may repeat (incs[]=a&incs[]=b). */
    private static List<String> values(Request request, String name) {
        List<String> result = new ArrayList<>();
        if (request.rawQuery == null) return result;
        for (String pair : request.rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                result.add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return result;
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
