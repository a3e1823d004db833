// Stands in for the app's backend (BuildVariant.BASE_URL), which can't be had here: a local
// replacement on 127.0.0.1 that does the real work from its data files (stubs/server/data: app
// settings and menus, font lists, stored members with tokens, translations, languages, reward
// settings, stores, static files), with no canned answers. Paths, parameters and JSON shapes follow the
// app's callers (TACMainActivity, AppCore, APIEndpoints, APIInterface, JsonParser and the view
// models). API replies are HTTP 200 JSON objects carrying success / status / message.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LocalServer {

    /** Rows per page of api/sync_term_translations. */
    static final int TRANSLATION_PAGE_SIZE = Integer.getInteger("tac.server.pageSize", 10);

    private static final Pattern SYNC_DATE = Pattern.compile("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}");

    /** One reply: status, content type and body. */
    static final class Response {
        final int status;
        final String contentType;
        final byte[] body;
        /** Extra reply headers (e.g. the store search's Link). */
        final Map<String, String> headers = new java.util.LinkedHashMap<>();

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    interface Handler {
        Response handle(Request request) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String regex, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.handler = handler;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final DataStore store;
    private final ChatServer chat;
    private final List<Route> routes = new ArrayList<>();
    private volatile boolean logRequests;

    private LocalServer(int port, Path dataDir) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new DataStore(dataDir, "http://127.0.0.1:" + server.getAddress().getPort());
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "local-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
        chat = new ChatServer(store, "http://127.0.0.1:" + server.getAddress().getPort());
        server.createContext("/socket.io/", chat::forward);
        addRoutes();
    }

    /** Starts the server on the given port (0 = any free port) with the default data folder. */
    public static LocalServer start(int port) throws IOException {
        return start(port, defaultDataDir());
    }

    public static LocalServer start(int port, Path dataDir) throws IOException {
        LocalServer localServer = new LocalServer(port, dataDir);
        localServer.server.start();
        return localServer;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The data this server answers from, with what it stored since it started. */
    public DataStore getStore() {
        return store;
    }

    public void stop() {
        server.stop(0);
        chat.stop();
        executor.shutdownNow();
    }

    /** System property tac.server.data, else stubs/server/data under the working directory. */
    static Path defaultDataDir() {
        String configured = System.getProperty("tac.server.data");
        if (configured != null && !configured.isEmpty()) {
            return Paths.get(configured).toAbsolutePath();
        }
        return Paths.get("stubs", "server", "data").toAbsolutePath();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        LocalServer localServer = start(port);
        localServer.logRequests = true;
        System.out.println("Local server on " + localServer.getBaseUrl() + " serving " + localServer.store.dataDir());
        Runtime.getRuntime().addShutdownHook(new Thread(localServer::stop));
    }

    // ---- routing -------------------------------------------------------------------------

    private void addRoutes() throws IOException {
        // Settings, font list: AppCore.getAppBaseUrl -> /projects/<code>/json-<ver>-<code>-<KIND>.json
        routes.add(new Route("GET", "/projects/([^/]+)/json-([0-9.]+)-([^/]+)-(LIVE|STAGING|FONT_LIVE|FONT_STAGING)\\.json", this::projectJson));
        routes.add(new Route("GET", "/projects/([^/]+)/version\\.json", this::versionJson));
        routes.add(new Route("GET", "/api/get_user_approval", this::getUserApproval));
        routes.add(new Route("POST", "/api/save_firebase_app_token", this::saveFirebaseAppToken));
        routes.add(new Route("GET", "/api/rewards/settings", this::rewardSettings));
        routes.add(new Route("POST", "/api/sync_term_translations", this::syncTermTranslations));
        routes.add(new Route("GET", "/api/get_app_languages", this::getAppLanguages));
        routes.add(new Route("GET", "/api/get_app_sections", request -> Sections.getAppSections(store, request)));
        routes.add(new Route("GET", "/api/get_app_list", this::getAppList));
        routes.add(new Route("GET", "/api/get_all_menus/([^/]+)", this::getAllMenus));
        // login and registration (LoginRoutes)
        LoginRoutes login = new LoginRoutes(store);
        routes.add(new Route("POST", "/api/rewards/members/login", login::login));
        routes.add(new Route("POST", "/api/rewards/members", login::register));
        routes.add(new Route("POST", "/api/rewards/members/forgot", login::forgot));
        routes.add(new Route("POST", "/api/rewards/members/otp", login::otp));
        routes.add(new Route("POST", "/api/rewards/members/reset", login::reset));
        routes.add(new Route("POST", "/api/update_user_language", login::updateUserLanguage));
        // rewards program (RewardRoutes)
        RewardRoutes rewards = new RewardRoutes(store);
        routes.add(new Route("GET", "/api/rewards/points", rewards::points));
        routes.add(new Route("POST", "/api/rewards/checkin", rewards::checkin));
        routes.add(new Route("GET", "/api/rewards/bonuses", rewards::bonuses));
        routes.add(new Route("POST", "/api/rewards/redeems", rewards::redeem));
        routes.add(new Route("GET", "/api/rewards/redeems", rewards::history));
        routes.add(new Route("POST", "/api/rewards/members/birth_date/add", rewards::addBirthDate));
        routes.add(new Route("GET", "/api/getConditionPageData", rewards::conditionPage));
        // member profile and store search (ProfileRoutes)
        ProfileRoutes profile = new ProfileRoutes(store, getBaseUrl());
        routes.add(new Route("GET", "/api/get/user/profile", profile::getProfile));
        routes.add(new Route("POST", "/api/update/user/profile", profile::updateProfile));
        routes.add(new Route("GET", "/wp-json/tm-app/v1/stores", profile::searchStores));
        routes.add(new Route("GET", "/wp-json/tm-app/v1/stores/countries", profile::countries));
        routes.add(new Route("GET", "/files/(.+)", this::staticFile));
        // Content-list and WordPress content plugins (ContentPlugins)
        ContentPlugins content = new ContentPlugins(store);
        routes.add(new Route("POST", "/api/v1/getAppContentListByFilter", content::contentList));
        routes.add(new Route("GET", "/wordpress/wp-json/tac-app/api/v1/([^/]+)/?", content::wordpressList));
        routes.add(new Route("GET", "/wordpress/wp-json/tac-app/api/v1/([^/]+)/(\\d+)", content::wordpressItem));
        routes.add(new Route("GET", "/wordpress/([^/]+)/(\\d+)", content::wordpressPage));
        // Chat (ChatServer): members, profile, the chat sync calls and the files sent in chats
        routes.add(new Route("POST", "/api/get_member_by_app_id/([^/]+)", chat::getMemberByAppId));
        routes.add(new Route("POST", "/api/update_profile", chat::updateProfile));
        routes.add(new Route("POST", "/api/v1/chat/sync/message", chat::syncMessages));
        routes.add(new Route("POST", "/api/v1/chat/sync/chat_group", chat::syncChatGroups));
        routes.add(new Route("POST", "/api/v1/chat/sync/group_users", chat::syncGroupUsers));
        routes.add(new Route("GET", "/chat/uploads/(.+)", chat::upload));
        // Media screens: the YouTube Data API (YouTubeDataEndpoint.baseUrl), RSS and Google Photos (MediaApi)
        MediaApi media = new MediaApi(store, getBaseUrl());
        routes.add(new Route("GET", "/youtube/v3/playlistItems", media::playlistItems));
        routes.add(new Route("GET", "/youtube/v3/videos", media::videos));
        routes.add(new Route("GET", "/api/read_rss_feed", media::readRssFeed));
        routes.add(new Route("POST", "/api/getGooglePhotos", media::getGooglePhotos));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Response response;
        String line = exchange.getRequestMethod() + " " + exchange.getRequestURI();
        try {
            Request request = new Request(exchange);
            response = route(request);
        } catch (RuntimeException | IOException ex) {
            response = json(500, Json.obj("success", 0, "status", 500, "message", "Server error: " + ex));
        }
        if (logRequests) {
            System.out.println(line + " -> " + response.status);
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        response.headers.forEach(exchange.getResponseHeaders()::set);
        boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
        exchange.sendResponseHeaders(response.status, head || response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(response.body);
            }
        }
    }

    private Response route(Request request) throws IOException {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(request.path);
            if (!matcher.matches()) {
                continue;
            }
            pathKnown = true;
            boolean methodMatches = route.method.equals(request.method)
                    || ("GET".equals(route.method) && "HEAD".equals(request.method));
            if (!methodMatches) {
                continue;
            }
            String[] groups = new String[matcher.groupCount()];
            for (int i = 0; i < groups.length; i++) {
                groups[i] = matcher.group(i + 1);
            }
            request.setPathGroups(groups);
            return route.handler.handle(request);
        }
        if (pathKnown) {
            return json(405, Json.obj("success", 0, "status", 405, "message", "Method not allowed"));
        }
        return notFound();
    }

    // ---- replies -------------------------------------------------------------------------

    static Response json(int status, Object value) {
        return new Response(status, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    static Response ok(Map<String, Object> value) {
        return json(200, value);
    }

    /** An API failure: HTTP 200 with success 0, as the app's callers expect. */
    static Response failure(int status, String message) {
        return ok(Json.obj("success", 0, "status", status, "message", message));
    }

    static Response notFound() {
        return json(404, Json.obj("success", 0, "status", 404, "message", "Not found"));
    }

    // ---- start-up endpoints --------------------------------------------------------------

    /** /projects/<code>/json-<ver>-<code>-LIVE|STAGING.json (settings) and -FONT_*.json (fonts). */
    private Response projectJson(Request request) {
        String code = request.pathGroup(1);
        if (!code.equals(request.pathGroup(3))) {
            return notFound();
        }
        DataStore.App app = store.appByCode(code);
        if (app == null) {
            return notFound();
        }
        if (request.pathGroup(4).startsWith("FONT_")) {
            List<Object> fonts = store.fontList(code);
            return json(200, fonts == null ? new ArrayList<>() : fonts);
        }
        return new Response(200, "application/json; charset=utf-8", app.settingsText.getBytes(StandardCharsets.UTF_8));
    }

    private Response versionJson(Request request) {
        String code = request.pathGroup(1);
        Map<String, Object> info = store.appByCode(code) == null ? null : store.versionInfo(code);
        return info == null ? notFound() : json(200, info);
    }

    /** api/get_user_approval?token= -> the approval state of the member holding the token. */
    private Response getUserApproval(Request request) {
        Map<String, Object> member = store.memberByToken(request.param("token"));
        if (member == null) {
            return ok(Json.obj("success", 0, "status", 401, "message", "Unauthorized user",
                    "is_user_approved", 0, "user_type", ""));
        }
        Object approved = member.get("is_approved");
        Object userType = member.get("user_type");
        return ok(Json.obj("success", 1, "status", 1, "message", "",
                "is_user_approved", approved instanceof Number ? ((Number) approved).intValue() : 0,
                "user_type", userType == null ? "" : userType.toString()));
    }

    /** api/save_firebase_app_token, JSON {app_id, platform, device_token}. */
    private Response saveFirebaseAppToken(Request request) {
        String appId = request.value("app_id");
        String platform = request.value("platform");
        String deviceToken = request.value("device_token");
        if (deviceToken == null || deviceToken.trim().isEmpty()) {
            return failure(0, "device_token is required");
        }
        if (store.appById(appId) == null) {
            return failure(0, "Unknown app");
        }
        store.saveDeviceToken(appId, platform == null ? "" : platform, deviceToken.trim());
        return ok(Json.obj("success", 1, "status", 1, "message", "Token saved"));
    }

    /** api/rewards/settings?app_id= -> {"settings": "<reward settings JSON as text>"}. */
    private Response rewardSettings(Request request) {
        String appId = request.param("app_id");
        Map<String, Object> settings = store.appById(appId) == null ? null : store.rewardSettings(appId);
        if (settings == null) {
            return failure(0, "No reward program for this app");
        }
        return ok(Json.obj("success", 1, "status", 1, "message", "", "settings", Json.write(settings)));
    }

    /**
     * api/sync_term_translations, multipart app_id + date_modified: the app's and the shared rows
     * changed after date_modified, oldest first, a page at a time. A page never splits rows of one
     * date, so the next request (after new_last_modified_date) misses none.
     */
    private Response syncTermTranslations(Request request) {
        String appId = request.param("app_id");
        String since = request.param("date_modified");
        if (store.appById(appId) == null) {
            return syncReply(0, 0, "Unknown app", new ArrayList<>(), false, "");
        }
        if (since == null || !SYNC_DATE.matcher(since.trim()).matches()) {
            return syncReply(0, 0, "date_modified must be yyyy-MM-dd HH:mm:ss", new ArrayList<>(), false, "");
        }
        String after = since.trim();
        List<Map<String, Object>> changed = new ArrayList<>();
        for (Map<String, Object> row : store.translationsFor(appId.trim())) {
            if (String.valueOf(row.get("date_modified")).compareTo(after) > 0) {
                changed.add(row);
            }
        }
        changed.sort(Comparator.comparing((Map<String, Object> row) -> String.valueOf(row.get("date_modified")))
                .thenComparingLong(row -> ((Number) row.get("id")).longValue()));
        int end = Math.min(TRANSLATION_PAGE_SIZE, changed.size());
        while (end > 0 && end < changed.size()
                && changed.get(end).get("date_modified").equals(changed.get(end - 1).get("date_modified"))) {
            end++;
        }
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> row : changed.subList(0, end)) {
            data.add(Json.obj("id", row.get("id"), "app_id", row.get("app_id"), "term", row.get("term"),
                    "translated_value", row.get("translated_value"), "abbreviation", row.get("abbreviation"),
                    "is_deleted", row.get("is_deleted")));
        }
        String last = end > 0 ? String.valueOf(changed.get(end - 1).get("date_modified")) : after;
        return syncReply(1, 1, "", data, end < changed.size(), last);
    }

    private static Response syncReply(int success, int status, String message, List<Object> data,
                                      boolean more, String lastModified) {
        return ok(Json.obj("success", success, "status", status, "message", message,
                "is_more_record_available", more ? 1 : 0, "new_last_modified_date", lastModified,
                "data", data));
    }

    /** api/get_app_languages?app_id=&app_type= -> the app's languages. */
    private Response getAppLanguages(Request request) {
        String appId = request.param("app_id");
        if (store.appById(appId) == null) {
            return ok(Json.obj("success", 0, "status", 0, "message", "Unknown app", "data", new ArrayList<>()));
        }
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> row : store.languagesFor(appId.trim())) {
            data.add(Json.obj("id", row.get("id"), "name", row.get("name"),
                    "language_id", row.get("language_id"), "abbreviation", row.get("abbreviation")));
        }
        return ok(Json.obj("success", 1, "status", 1, "message", "", "data", data));
    }

    /** api/get_app_list -> every app in data/apps (the demo variant's app list). */
    private Response getAppList(Request request) {
        List<Object> data = new ArrayList<>();
        for (DataStore.App app : store.apps()) {
            Object id;
            try {
                id = Long.parseLong(app.appId());
            } catch (NumberFormatException ex) {
                continue; // parseAppList reads id with getInt
            }
            data.add(Json.obj("id", id, "app_name", app.appName(), "app_code", app.code, "app_icon", app.appIcon()));
        }
        return ok(Json.obj("success", 1, "status", 1, "message", "", "data", data));
    }

    /**
     * api/get_all_menus/<appID> -> {data:{menu:{sidemenu|tabmenu:[...]}}}, the app's menu tree
     * under the key NotificationJsonParser reads for the app's layout (1 = side menu).
     */
    private Response getAllMenus(Request request) {
        String id = request.pathGroup(1);
        DataStore.App app = store.appById(id);
        if (app == null) {
            app = store.appByCode(id);
        }
        if (app == null) {
            return failure(0, "Unknown app");
        }
        String key = app.menuLocationType() == 1 ? "sidemenu" : "tabmenu";
        return ok(Json.obj("success", 1, "status", 1, "message", "",
                "data", Json.obj("menu", Json.obj(key, app.sideMenu()))));
    }

    /** /files/<path> -> data/files/<path>; text files get ${BASE_URL} replaced. */
    private Response staticFile(Request request) throws IOException {
        String relative = java.net.URLDecoder.decode(request.pathGroup(1), StandardCharsets.UTF_8);
        Path root = store.filesDir().toAbsolutePath().normalize();
        Path file = root.resolve(relative).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            return notFound();
        }
        String name = file.getFileName().toString().toLowerCase(Locale.ROOT);
        String type = contentType(name);
        byte[] body = type.startsWith("text/") || type.contains("xml") || type.contains("json")
                ? store.readText(file).getBytes(StandardCharsets.UTF_8)
                : Files.readAllBytes(file);
        return new Response(200, type, body);
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".pdf")) return "application/pdf";
        if (name.endsWith(".ttf")) return "font/ttf";
        if (name.endsWith(".otf")) return "font/otf";
        if (name.endsWith(".xml")) return "application/rss+xml; charset=utf-8";
        if (name.endsWith(".html") || name.endsWith(".htm")) return "text/html; charset=utf-8";
        if (name.endsWith(".json")) return "application/json; charset=utf-8";
        if (name.endsWith(".txt")) return "text/plain; charset=utf-8";
        return "application/octet-stream";
    }
}
