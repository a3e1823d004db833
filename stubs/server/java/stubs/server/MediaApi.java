// Stands in for the services behind the app's media screens, which can't be had here: the YouTube
// Data API v3 (playlistItems and videos, as YouTubeDataEndpoint calls them, with API keys and their
// daily quota), and the backend's api/read_rss_feed and api/getGooglePhotos. Part of the local
// replacement server: it does the real work from its data files (data/youtube.json,
// data/google_photos.json and the feeds under data/files), with no canned answers.
package stubs.server;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

final class MediaApi {

    /** Quota units a list call costs. */
    private static final int LIST_COST = 1;

    private final DataStore store;
    private final String baseUrl;
    private final Map<String, Object> youtube;
    private final Map<String, Object> googlePhotos;
    /** Quota units used per API key since the server started (starting at the stored used_today). */
    private final Map<String, Long> usedUnits = new HashMap<>();

    MediaApi(DataStore store, String baseUrl) throws IOException {
        this.store = store;
        this.baseUrl = baseUrl;
        youtube = Json.parseObject(store.readText(store.dataDir().resolve("youtube.json")));
        googlePhotos = Json.parseObject(store.readText(store.dataDir().resolve("google_photos.json")));
    }

    // ---- YouTube Data API v3 -------------------------------------------------------------

    /** youtube/v3/playlistItems?part=snippet&playlistId=&maxResults=&pageToken=&key= */
    synchronized LocalServer.Response playlistItems(Request request) {
        LocalServer.Response refused = chargeKey(request.param("key"));
        if (refused != null) return refused;
        // Any part other than exactly "snippet" gives 400 here, unlike the YouTube Data API, which
        // also takes other parts and comma-separated lists such as "id,snippet".
        if (!"snippet".equals(request.param("part"))) {
            return youtubeError(400, "youtube.part", "unknownPart", "'" + request.param("part") + "'");
        }
        Map<String, Object> playlist = byId(list(youtube.get("playlists")), request.param("playlistId"));
        if (playlist == null) {
            return youtubeError(404, "youtube.playlistItem", "playlistNotFound",
                    "The playlist identified with the request's <code>playlistId</code> parameter cannot be found.");
        }
        List<Object> videoIds = list(playlist.get("video_ids"));
        int pageSize = Math.max(0, Math.min(50, intParam(request.param("maxResults"), 5)));
        String pageToken = request.param("pageToken");
        // Page tokens here are "p" followed by the start position, and any other token starts at
        // 0, whereas the YouTube Data API hands out opaque tokens that clients only pass back.
        int start = pageToken != null && pageToken.startsWith("p") ? intParam(pageToken.substring(1), 0) : 0;
        int end = Math.min(videoIds.size(), start + pageSize);
        List<Object> items = new ArrayList<>();
        for (int position = start; position < end; position++) {
            String videoId = String.valueOf(videoIds.get(position));
            Map<String, Object> video = byId(list(youtube.get("videos")), videoId);
            String title;
            String description;
            Map<String, Object> thumbnails = Json.obj();
            if (video == null) {
                title = "Deleted video";
                description = "This video is unavailable.";
            } else if ("private".equals(video.get("privacy_status"))) {
                title = "Private video";
                description = "This video is private.";
            } else {
                title = String.valueOf(video.get("title"));
                description = String.valueOf(video.get("description"));
                thumbnails = thumbnails(video);
            }
            // Playlist items here carry no etag, and their snippet lacks publishedAt, channelId
            // and channelTitle, which the YouTube Data API includes.
            items.add(Json.obj("kind", "youtube#playlistItem", "id", playlist.get("id") + "." + position,
                    "snippet", Json.obj("title", title, "description", description, "thumbnails", thumbnails,
                            "playlistId", playlist.get("id"), "position", position,
                            "resourceId", Json.obj("kind", "youtube#video", "videoId", videoId))));
        }
        Map<String, Object> reply = Json.obj("kind", "youtube#playlistItemListResponse");
        if (end < videoIds.size()) reply.put("nextPageToken", "p" + end);
        if (start > 0) reply.put("prevPageToken", "p" + Math.max(0, start - pageSize));
        reply.put("items", items);
        reply.put("pageInfo", Json.obj("totalResults", videoIds.size(), "resultsPerPage", pageSize));
        return LocalServer.json(200, reply);
    }

    /** youtube/v3/videos?part=snippet&id=<ids, comma separated>&key= : public videos only. */
    synchronized LocalServer.Response videos(Request request) {
        LocalServer.Response refused = chargeKey(request.param("key"));
        if (refused != null) return refused;
        if (!"snippet".equals(request.param("part"))) {
            return youtubeError(400, "youtube.part", "unknownPart", "'" + request.param("part") + "'");
        }
        List<Object> items = new ArrayList<>();
        String ids = request.param("id");
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            Map<String, Object> video = byId(list(youtube.get("videos")), id.trim());
            if (video == null || "private".equals(video.get("privacy_status"))) continue;
            // As with playlist items, video entries here have no etag, and their snippet has no
            // publishedAt or channel fields, unlike the YouTube Data API's.
            items.add(Json.obj("kind", "youtube#video", "id", video.get("id"),
                    "snippet", Json.obj("title", video.get("title"), "description", video.get("description"),
                            "thumbnails", thumbnails(video))));
        }
        return LocalServer.json(200, Json.obj("kind", "youtube#videoListResponse", "items", items,
                "pageInfo", Json.obj("totalResults", items.size(), "resultsPerPage", items.size())));
    }

    /** Refuses an unknown key or one whose daily quota is spent; otherwise charges the call. */
    private LocalServer.Response chargeKey(String key) {
        if (key == null || key.isEmpty()) {
            return youtubeError(403, "global", "forbidden", "The request is missing a valid API key.");
        }
        Map<String, Object> apiKey = null;
        for (Object entry : list(youtube.get("api_keys"))) {
            if (key.equals(((Map<?, ?>) entry).get("key"))) apiKey = cast(entry);
        }
        if (apiKey == null) {
            return youtubeError(400, "global", "keyInvalid", "API key not valid. Please pass a valid API key.");
        }
        long used = usedUnits.getOrDefault(key, ((Number) apiKey.get("used_today")).longValue());
        if (used + LIST_COST > ((Number) apiKey.get("daily_quota")).longValue()) {
            return youtubeError(403, "youtube.quota", "quotaExceeded",
                    "The request cannot be completed because you have exceeded your quota.");
        }
        // Used units only grow while this server runs and never reset, whereas the YouTube Data
        // API renews each key's quota daily.
        usedUnits.put(key, used + LIST_COST);
        return null;
    }

    private static Map<String, Object> thumbnails(Map<String, Object> video) {
        // Only the 120x90 "default" thumbnail is given, while the YouTube Data API also returns
        // medium and high sizes.
        return Json.obj("default", Json.obj("url", video.get("thumbnail"), "width", 120, "height", 90));
    }

    private static LocalServer.Response youtubeError(int code, String domain, String reason, String message) {
        return LocalServer.json(code, Json.obj("error", Json.obj("code", code, "message", message,
                "errors", List.of(Json.obj("message", message, "domain", domain, "reason", reason)))));
    }

    // ---- backend: RSS and Google Photos --------------------------------------------------

    /**
     * api/read_rss_feed?url=<feed address> -> {data:[{title, permalink, description}]}, the items of
     * an RSS 2.0 feed this server holds under /files/.
     */
    LocalServer.Response readRssFeed(Request request) throws IOException {
        String url = request.param("url");
        String prefix = baseUrl + "/files/";
        Path root = store.filesDir().toAbsolutePath().normalize();
        Path file = url == null || !url.startsWith(prefix) ? null
                : root.resolve(url.substring(prefix.length()).replaceAll("[?#].*", "")).normalize();
        if (file == null || !file.startsWith(root) || !Files.isRegularFile(file)) {
            return LocalServer.failure(404, "No feed at " + url);
        }
        List<Object> data = new ArrayList<>();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document feed = factory.newDocumentBuilder().parse(
                    new ByteArrayInputStream(store.readText(file).getBytes(StandardCharsets.UTF_8)));
            NodeList items = feed.getElementsByTagName("item");
            for (int i = 0; i < items.getLength(); i++) {
                Element item = (Element) items.item(i);
                data.add(Json.obj("title", childText(item, "title"), "permalink", childText(item, "link"),
                        "description", childText(item, "description")));
            }
        } catch (Exception ex) {
            return LocalServer.failure(422, "Not an RSS feed: " + url);
        }
        return LocalServer.ok(Json.obj("success", 1, "status", 1, "message", "", "data", data));
    }

    private static String childText(Element parent, String name) {
        NodeList nodes = parent.getElementsByTagName(name);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
    }

    /** api/getGooglePhotos, form access_token + album_id -> {data:[photo addresses]} of the token's album. */
    LocalServer.Response getGooglePhotos(Request request) {
        Map<String, Object> account = null;
        for (Object entry : list(googlePhotos.get("accounts"))) {
            Object token = ((Map<?, ?>) entry).get("access_token");
            if (token != null && token.equals(request.param("access_token"))) account = cast(entry);
        }
        if (account == null) {
            return LocalServer.failure(401, "Invalid access token");
        }
        Map<String, Object> album = byId(list(account.get("albums")), request.param("album_id"));
        if (album == null) {
            return LocalServer.failure(404, "Album not found");
        }
        return LocalServer.ok(Json.obj("success", 1, "status", 1, "message", "",
                "data", new ArrayList<>(list(album.get("photos")))));
    }

    // ---- helpers -------------------------------------------------------------------------

    private static Map<String, Object> byId(List<Object> entries, String id) {
        for (Object entry : entries) {
            if (id != null && id.equals(String.valueOf(((Map<?, ?>) entry).get("id")))) return cast(entry);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object value) {
        return value instanceof List ? (List<Object>) value : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object value) {
        return (Map<String, Object>) value;
    }

    private static int intParam(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException ex) {
            return fallback;
        }
    }
}
