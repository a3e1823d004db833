// Stands in for the app's backend (BuildVariant.BASE_URL): part of the local replacement server
// that does the real work from its data files (stubs/server/data), with no canned answers.
// This file loads those files once, replacing the token ${BASE_URL} with the server's own base
// URL, and keeps what the server changes (stored members, device tokens) in memory.
package stubs.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

public final class DataStore {

    /** Token in the data files that stands for the server's base URL, e.g. http://127.0.0.1:8089 */
    public static final String BASE_URL_TOKEN = "${BASE_URL}";

    /** One app: its code (the file name), its settings text as served (an empty file: an empty reply) and the parsed settings. */
    public static final class App {
        public final String code;
        public String settingsText;
        public final Map<String, Object> settings;

        App(String code, String settingsText, Map<String, Object> settings) {
            this.code = code;
            this.settingsText = settingsText;
            this.settings = settings;
        }

        @SuppressWarnings("unchecked")
        public Map<String, Object> appInfo() {
            Object info = settings.get("appInfo");
            return info instanceof Map ? (Map<String, Object>) info : Collections.emptyMap();
        }

        /** appInfo.appID, the id the API calls use (app_id), as text. */
        public String appId() {
            Object id = appInfo().get("appID");
            return id == null ? "" : id.toString();
        }

        public String appName() {
            Object name = appInfo().get("appName");
            return name == null ? "" : name.toString();
        }

        @SuppressWarnings("unchecked")
        public String appIcon() {
            Object icon = appInfo().get("app_icon");
            if (icon instanceof Map) {
                Object url = ((Map<String, Object>) icon).get("app_icon");
                return url == null ? "" : url.toString();
            }
            return "";
        }

        /** menu_location_type: 1 side menu, anything else tab bar. */
        public int menuLocationType() {
            Object type = settings.get("menu_location_type");
            return type instanceof Number ? ((Number) type).intValue() : 0;
        }

        @SuppressWarnings("unchecked")
        public List<Object> sideMenu() {
            Object menu = settings.get("menu");
            if (menu instanceof Map) {
                Object list = ((Map<String, Object>) menu).get("sidemenu");
                if (list instanceof List) {
                    return (List<Object>) list;
                }
            }
            return Collections.emptyList();
        }
    }

    private final Path dataDir;
    private final String baseUrl;
    private final Map<String, App> appsByCode = new TreeMap<>();
    private Map<String, Object> fontLists;
    private Map<String, Object> versions;
    private List<Object> rewardSettings;
    private List<Object> translations;
    private List<Object> languages;
    private final List<Map<String, Object>> members = new ArrayList<>();
    private final List<Map<String, Object>> deviceTokens = new ArrayList<>();

    @SuppressWarnings("unchecked")
    DataStore(Path dataDir, String baseUrl) throws IOException {
        this.dataDir = dataDir;
        this.baseUrl = baseUrl;
        try (Stream<Path> files = Files.list(dataDir.resolve("apps"))) {
            for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                String name = file.getFileName().toString();
                if (!name.endsWith(".json")) {
                    continue;
                }
                String code = name.substring(0, name.length() - ".json".length());
                String text = readText(file);
                appsByCode.put(code, new App(code, text, text.isEmpty() ? new TreeMap<>() : Json.parseObject(text)));
            }
        }
        fontLists = Json.parseObject(readText(dataDir.resolve("fonts.json")));
        versions = Json.parseObject(readText(dataDir.resolve("versions.json")));
        rewardSettings = (List<Object>) Json.parse(readText(dataDir.resolve("reward_settings.json")));
        translations = (List<Object>) Json.parse(readText(dataDir.resolve("translations.json")));
        languages = (List<Object>) Json.parse(readText(dataDir.resolve("languages.json")));
        for (Object member : (List<Object>) Json.parse(readText(dataDir.resolve("members.json")))) {
            members.add((Map<String, Object>) member);
        }
    }

    /** A data file's text with ${BASE_URL} replaced. */
    String readText(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace(BASE_URL_TOKEN, baseUrl);
    }

    public Path dataDir() {
        return dataDir;
    }

    public Path filesDir() {
        return dataDir.resolve("files");
    }

    // ---- apps ----------------------------------------------------------------------------

    public synchronized List<App> apps() {
        return new ArrayList<>(appsByCode.values());
    }

    public synchronized App appByCode(String code) {
        return appsByCode.get(code);
    }

    /** The app whose appInfo.appID is appId; null when none. */
    public synchronized App appById(String appId) {
        if (appId == null) {
            return null;
        }
        for (App app : appsByCode.values()) {
            if (app.appId().equals(appId.trim())) {
                return app;
            }
        }
        return null;
    }

    /** The font list ({name, value, url} objects) of the app with this code; null when none. */
    @SuppressWarnings("unchecked")
    public synchronized List<Object> fontList(String code) {
        Object list = fontLists.get(code);
        return list instanceof List ? (List<Object>) list : null;
    }

    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> versionInfo(String code) {
        Object info = versions.get(code);
        return info instanceof Map ? (Map<String, Object>) info : null;
    }

    /** The reward settings object of the app with this appID; null when it has none. */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> rewardSettings(String appId) {
        for (Object entry : rewardSettings) {
            Map<String, Object> map = (Map<String, Object>) entry;
            Object ids = map.get("app_ids");
            if (ids instanceof List) {
                for (Object id : (List<Object>) ids) {
                    if (String.valueOf(id).equals(appId)) {
                        return (Map<String, Object>) map.get("settings");
                    }
                }
            }
        }
        return null;
    }

    // ---- languages -----------------------------------------------------------------------

    /** Translation rows of this app and the shared ones (app_id 0), as stored. */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> translationsFor(String appId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object row : translations) {
            Map<String, Object> map = (Map<String, Object>) row;
            String rowApp = String.valueOf(map.get("app_id"));
            if (rowApp.equals(appId) || rowApp.equals("0")) {
                rows.add(map);
            }
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> languagesFor(String appId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object row : languages) {
            Map<String, Object> map = (Map<String, Object>) row;
            if (String.valueOf(map.get("app_id")).equals(appId)) {
                rows.add(map);
            }
        }
        return rows;
    }

    // ---- members -------------------------------------------------------------------------

    /** The stored member holding this login token; null when none does. */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> memberByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (Map<String, Object> member : members) {
            Object tokens = member.get("tokens");
            if (tokens instanceof List && ((List<Object>) tokens).contains(token)) {
                return member;
            }
        }
        return null;
    }

    public synchronized List<Map<String, Object>> members() {
        return new ArrayList<>(members);
    }

    /** Stores a new member (login and registration: LoginRoutes). */
    public synchronized void addMember(Map<String, Object> member) {
        members.add(member);
    }

    // ---- device tokens -------------------------------------------------------------------

    /** Stores a push token for an app; a token already stored is moved to the given app. */
    public synchronized void saveDeviceToken(String appId, String platform, String deviceToken) {
        deviceTokens.removeIf(entry -> deviceToken.equals(entry.get("device_token")));
        deviceTokens.add(Json.obj("app_id", appId, "platform", platform, "device_token", deviceToken));
    }

    public synchronized List<Map<String, Object>> deviceTokens() {
        return new ArrayList<>(deviceTokens);
    }
}
