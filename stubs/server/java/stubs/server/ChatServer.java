// Stands in for the app's chat service (BuildVariant.BASE_URL_CHAT: the REST calls api/v1/chat/sync/*
// and its socket.io events) and the backend's chat member calls (api/get_member_by_app_id,
// api/update_profile), which can't be had here: part of the local replacement server, doing the
// real work from its data files (data/members.json, data/chat.json: chat profiles, groups of type
// public, private and dm, group users, messages), with no canned answers. socket.io is the served
// Java server (io.socket:socket.io-server 4.x, Socket.IO v3/v4 protocol, EIO=4) on an embedded
// Jetty bound to a free loopback port; LocalServer hands it the client's /socket.io/ requests
// (long polling; the client's websocket upgrade is refused, so it keeps polling).
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import io.socket.engineio.server.EngineIoServer;
import io.socket.socketio.server.SocketIoServer;
import io.socket.socketio.server.SocketIoSocket;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.json.JSONException;
import org.json.JSONObject;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads chat profiles, groups, group users and messages from chat.json into in-memory lists and
 * serves them two ways: REST handlers called by LocalServer, and socket.io events on an embedded
 * Jetty server on a loopback port, reached through forward. The REST handlers cover member lists,
 * profile updates, incremental sync of messages, groups and group users, and uploaded files. A
 * socket is kept only if its token belongs to the user_id it names. Its send, delete, join, leave
 * and create-group events change the lists under this object's lock. New and deleted messages are
 * pushed as group_<id> or delete_<id> events to the group's other connected members. Sync calls
 * compare "yyyy-MM-dd HH:mm:ss" UTC strings with date_modified. Chat files and profile pictures
 * are written to a temporary directory and served under /chat/uploads/.
 */
public final class ChatServer {

    /** Rows per page of api/v1/chat/sync/message. */
    static final int MESSAGE_PAGE_SIZE = 50;

    private final DataStore store;
    private final String baseUrl;
    private final Map<String, Map<String, Object>> profiles = new HashMap<>();
    private final List<Map<String, Object>> groups = new ArrayList<>();
    private final List<Map<String, Object>> groupUsers = new ArrayList<>();
    private final List<Map<String, Object>> messages = new ArrayList<>();
    private final Path uploads;
    private final Server jetty;
    private final int socketPort;
    /** Connected sockets and the member each one signed in as. */
    private final Map<SocketIoSocket, String> sockets = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    ChatServer(DataStore store, String baseUrl) throws IOException {
        this.store = store;
        this.baseUrl = baseUrl;
        Map<String, Object> data = Json.parseObject(store.readText(store.dataDir().resolve("chat.json")));
        for (Object profile : (List<Object>) data.get("profiles")) {
            Map<String, Object> map = (Map<String, Object>) profile;
            profiles.put(String.valueOf(map.get("user_id")), map);
        }
        for (Object row : (List<Object>) data.get("groups")) groups.add((Map<String, Object>) row);
        for (Object row : (List<Object>) data.get("group_users")) groupUsers.add((Map<String, Object>) row);
        for (Object row : (List<Object>) data.get("messages")) messages.add((Map<String, Object>) row);
        uploads = Files.createTempDirectory("chat-uploads");

        EngineIoServer engineIo = new EngineIoServer();
        new SocketIoServer(engineIo).namespace("/").on("connection", args -> onConnection((SocketIoSocket) args[0]));
        jetty = new Server(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        ServletContextHandler context = new ServletContextHandler();
        ServletHolder holder = new ServletHolder(new HttpServlet() {
            @Override
            protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
                engineIo.handleRequest(request, response);
            }
        });
        holder.setAsyncSupported(true);
        context.addServlet(holder, "/socket.io/*");
        jetty.setHandler(context);
        try {
            jetty.start();
        } catch (Exception ex) {
            throw new IOException("socket.io server did not start", ex);
        }
        socketPort = ((ServerConnector) jetty.getConnectors()[0]).getLocalPort();
    }

    void stop() {
        try {
            jetty.stop();
        } catch (Exception ignored) {
            // stopping only
        }
    }

    // ---- socket.io: the client's /socket.io/ requests, handed on to the embedded server -----

    /** Passes one engine.io long-polling request to the socket.io server; websocket upgrades are refused. */
    void forward(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null && query.contains("transport=websocket")) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + socketPort
                + exchange.getRequestURI().getRawPath() + (query == null ? "" : "?" + query)).openConnection();
        connection.setRequestMethod(exchange.getRequestMethod());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null) connection.setRequestProperty("Content-Type", type);
        byte[] body = exchange.getRequestBody().readAllBytes();
        if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
            // The client wraps a binary packet's base64 ("b...") at 76 characters, as a socket.io
            // server decodes leniently; this server's decoder takes no line breaks.
            String[] packets = new String(body, StandardCharsets.UTF_8).split("\u001e", -1);
            for (int i = 0; i < packets.length; i++) if (packets[i].startsWith("b")) packets[i] = packets[i].replace("\n", "");
            body = String.join("\u001e", packets).getBytes(StandardCharsets.UTF_8);
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        int status = connection.getResponseCode();
        InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        byte[] reply = in == null ? new byte[0] : in.readAllBytes();
        String replyType = connection.getContentType();
        if (replyType != null) exchange.getResponseHeaders().set("Content-Type", replyType);
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** A socket signs in with the query token, user_id and app_id; one that doesn't match a stored member is dropped. */
    private void onConnection(SocketIoSocket socket) {
        Map<String, String> query = socket.getInitialQuery();
        Map<String, Object> member = store.memberByToken(query.get("token"));
        if (member == null || !String.valueOf(member.get("user_id")).equals(query.get("user_id"))) {
            socket.disconnect(true);
            return;
        }
        String userId = query.get("user_id");
        sockets.put(socket, userId);
        socket.on("disconnect", args -> sockets.remove(socket));
        socket.on("send_message", args -> acknowledge(args, sendMessage(socket, userId, (JSONObject) args[0])));
        socket.on("delete_message", args -> acknowledge(args, deleteMessage(socket, userId, (JSONObject) args[0])));
        socket.on("join_group", args -> acknowledge(args, setJoined(userId, (JSONObject) args[0], true)));
        socket.on("leave_group", args -> acknowledge(args, setJoined(userId, (JSONObject) args[0], false)));
        socket.on("create_group", args -> acknowledge(args, createGroup(userId, (JSONObject) args[0])));
    }

    private static void acknowledge(Object[] args, Map<String, Object> reply) {
        Object last = args.length > 0 ? args[args.length - 1] : null;
        if (last instanceof SocketIoSocket.ReceivedByLocalAcknowledgementCallback) {
            ((SocketIoSocket.ReceivedByLocalAcknowledgementCallback) last).sendAcknowledgement(toJson(reply));
        }
    }

    private static JSONObject toJson(Map<String, Object> map) {
        try {
            return new JSONObject(Json.write(map));
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static Map<String, Object> error(String message) {
        return Json.obj("success", 0, "message", message);
    }

    /** send_message: a text, or an image/attachment whose bytes come in "file"; stored, acknowledged and sent to the group's other members. */
    private Map<String, Object> sendMessage(SocketIoSocket sender, String userId, JSONObject in) {
        Map<String, Object> message;
        synchronized (this) {
            int groupId = num(in.opt("chat_group_id"));
            Map<String, Object> group = groupById(groupId);
            if (group == null || !isJoined(userId, groupId)) {
                return error("Not a member of this chat");
            }
            String type = in.optString("message_type", "message");
            String text = in.optString("message", "");
            if ("image".equals(type) || "attachment".equals(type)) {
                Object file = in.opt("file");
                if (!(file instanceof byte[])) {
                    return error("file is required");
                }
                String name = (messages.size() + 1) + "-" + in.optString("fileName", "file").replaceAll("[^A-Za-z0-9._-]", "_");
                try {
                    Files.write(uploads.resolve(name), (byte[]) file);
                } catch (IOException ex) {
                    return error("Upload failed");
                }
                text = baseUrl + "/chat/uploads/" + name;
            } else if (text.trim().isEmpty()) {
                return error("message is required");
            }
            String now = isoNow();
            message = Json.obj("id", nextId(messages), "app_id", group.get("app_id"), "chat_group_id", groupId,
                    "user_id", Integer.parseInt(userId), "message", text, "message_type", type, "is_read", 0,
                    "created_at", now, "updated_at", now, "is_deleted", 0);
            messages.add(message);
        }
        send(num(message.get("chat_group_id")), "group_", message, sender);
        return Json.obj("success", 1, "data", message);
    }

    /** delete_message: only the sender deletes a message; the group's other members are told. */
    private Map<String, Object> deleteMessage(SocketIoSocket sender, String userId, JSONObject in) {
        int messageId = num(in.opt("message_id"));
        int groupId;
        synchronized (this) {
            Map<String, Object> message = null;
            for (Map<String, Object> row : messages) {
                if (num(row.get("id")) == messageId && num(row.get("is_deleted")) == 0) message = row;
            }
            if (message == null || !String.valueOf(message.get("user_id")).equals(userId)) {
                return error("Only the sender can delete this message");
            }
            message.put("is_deleted", 1);
            message.put("updated_at", isoNow());
            groupId = num(message.get("chat_group_id"));
        }
        send(groupId, "delete_", Json.obj("message_id", messageId), sender);
        return Json.obj("success", 1, "data", Json.obj("message_id", messageId));
    }

    /** join_group / leave_group: a member joins or leaves a public group. */
    private synchronized Map<String, Object> setJoined(String userId, JSONObject in, boolean joined) {
        int groupId = num(in.opt("chat_group_id"));
        Map<String, Object> group = groupById(groupId);
        if (group == null || !"public".equals(group.get("type"))) {
            return error("Only public groups can be joined or left");
        }
        Map<String, Object> row = groupUser(userId, groupId);
        if (row == null) {
            row = Json.obj("id", nextId(groupUsers), "app_id", group.get("app_id"), "chat_group_id", groupId,
                    "user_id", Integer.parseInt(userId));
            groupUsers.add(row);
        }
        row.put("is_group_joined", joined ? 1 : 0);
        row.put("date_modified", syncNow());
        return Json.obj("success", 1, "data", Json.obj("chat_group_id", groupId));
    }

    /** create_group: the direct chat of two members of the app, made once and reused after. */
    private synchronized Map<String, Object> createGroup(String userId, JSONObject in) {
        String receiverId = String.valueOf(num(in.opt("receiver_id")));
        String appId = in.optString("app_id", "");
        boolean receiverKnown = false;
        for (Map<String, Object> member : store.members()) {
            if (receiverId.equals(String.valueOf(member.get("user_id"))) && appId.equals(String.valueOf(member.get("app_id")))) {
                receiverKnown = true;
            }
        }
        if (!receiverKnown || receiverId.equals(userId)) {
            return error("Unknown member");
        }
        for (Map<String, Object> group : groups) {
            int id = num(group.get("id"));
            if ("dm".equals(group.get("type")) && groupUser(userId, id) != null && groupUser(receiverId, id) != null) {
                return Json.obj("success", 1, "data", id);
            }
        }
        int id = nextId(groups);
        String now = syncNow();
        groups.add(Json.obj("id", id, "app_id", Integer.parseInt(appId), "name", "", "avatar", "", "type", "dm",
                "group_unique_id", "", "date_modified", now));
        for (String member : new String[]{userId, receiverId}) {
            groupUsers.add(Json.obj("id", nextId(groupUsers), "app_id", Integer.parseInt(appId), "chat_group_id", id,
                    "user_id", Integer.parseInt(member), "is_group_joined", 1, "date_modified", now));
        }
        return Json.obj("success", 1, "data", id);
    }

    /** Sends group_<id> / delete_<id> to every other connected member of the group. */
    private void send(int groupId, String eventPrefix, Map<String, Object> payload, SocketIoSocket sender) {
        for (Map.Entry<SocketIoSocket, String> entry : sockets.entrySet()) {
            boolean member;
            synchronized (this) {
                member = isJoined(entry.getValue(), groupId);
            }
            if (entry.getKey() != sender && member) {
                entry.getKey().send(eventPrefix + groupId, toJson(payload));
            }
        }
    }

    // ---- REST ------------------------------------------------------------------------------

    /** api/get_member_by_app_id/<app_id>?token=, multipart date_modified: the app's members changed since then. */
    LocalServer.Response getMemberByAppId(Request request) {
        if (store.memberByToken(request.param("token")) == null) {
            return unauthorized();
        }
        String appId = request.pathGroup(1);
        String since = request.param("date_modified");
        List<Object> data = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> member : store.members()) {
                if (String.valueOf(member.get("app_id")).equals(appId) && changedSince(memberModified(member), since)) {
                    data.add(contact(member));
                }
            }
        }
        return LocalServer.ok(Json.obj("success", 1, "status", 1, "message", "", "data", data));
    }

    /** /api/update_profile?token=: a new chat picture (part "image") or first_name + last_name. */
    LocalServer.Response updateProfile(Request request) throws IOException {
        Map<String, Object> member = store.memberByToken(request.param("token"));
        if (member == null) {
            return unauthorized();
        }
        String userId = String.valueOf(member.get("user_id"));
        Request.FilePart image = request.files.get("image");
        if (image != null) {
            String name = "profile-" + userId + "-" + System.nanoTime() + ".jpg";
            Files.write(uploads.resolve(name), image.data);
            String url = baseUrl + "/chat/uploads/" + name;
            synchronized (this) {
                profiles.computeIfAbsent(userId, key -> Json.obj("user_id", key)).put("profile_pic", url);
            }
            synchronized (store) {
                member.put("date_modified", syncNow());
            }
            return LocalServer.ok(Json.obj("success", 1, "status", 1, "message", "Profile updated", "image_url", url));
        }
        String first = request.param("first_name");
        String last = request.param("last_name");
        if (first == null || first.trim().isEmpty() || last == null || last.trim().isEmpty()) {
            return LocalServer.failure(0, "First name and last name are required");
        }
        synchronized (store) {
            member.put("first_name", first.trim());
            member.put("last_name", last.trim());
            member.put("date_modified", syncNow());
        }
        return LocalServer.ok(Json.obj("success", 1, "status", 1, "message", "Profile updated"));
    }

    /** api/v1/chat/sync/message: messages of the member's chats changed since date_modified, a page at a time. */
    LocalServer.Response syncMessages(Request request) {
        String userId = tokenUser(request);
        if (userId == null) {
            return unauthorized();
        }
        String since = request.param("date_modified");
        List<Map<String, Object>> changed = new ArrayList<>();
        synchronized (this) {
            for (Map<String, Object> message : messages) {
                if (num(message.get("is_deleted")) == 0 && isJoined(userId, num(message.get("chat_group_id")))
                        && changedSince(syncDate(message.get("updated_at")), since)) {
                    changed.add(message);
                }
            }
        }
        changed.sort(Comparator.comparing((Map<String, Object> row) -> String.valueOf(row.get("updated_at")))
                .thenComparingInt(row -> num(row.get("id"))));
        int end = Math.min(MESSAGE_PAGE_SIZE, changed.size());
        while (end > 0 && end < changed.size() && syncDate(changed.get(end).get("updated_at"))
                .equals(syncDate(changed.get(end - 1).get("updated_at")))) {
            end++;
        }
        String last = end > 0 ? syncDate(changed.get(end - 1).get("updated_at")) : String.valueOf(since);
        return LocalServer.ok(Json.obj("success", 1, "status", 1, "message", "", "data", Json.obj(
                "data", new ArrayList<Object>(changed.subList(0, end)),
                "is_more_record_available", end < changed.size() ? 1 : 0, "new_last_modified_date", last)));
    }

    /** api/v1/chat/sync/chat_group: the app's public groups and the member's own, changed since date_modified. */
    LocalServer.Response syncChatGroups(Request request) {
        String userId = tokenUser(request);
        if (userId == null) {
            return unauthorized();
        }
        List<Object> data = new ArrayList<>();
        synchronized (this) {
            for (Map<String, Object> group : groups) {
                if (visible(userId, group) && changedSince(String.valueOf(group.get("date_modified")), request.param("date_modified"))) {
                    data.add(Json.obj("id", group.get("id"), "app_id", group.get("app_id"), "name", group.get("name"),
                            "avatar", group.get("avatar"), "type", group.get("type"), "group_unique_id", group.get("group_unique_id")));
                }
            }
        }
        return LocalServer.ok(Json.obj("success", 1, "status", 1, "message", "", "data", data));
    }

    /** api/v1/chat/sync/group_users: who is in the groups the member sees, changed since date_modified. */
    LocalServer.Response syncGroupUsers(Request request) {
        String userId = tokenUser(request);
        if (userId == null) {
            return unauthorized();
        }
        List<Object> data = new ArrayList<>();
        synchronized (this) {
            for (Map<String, Object> row : groupUsers) {
                Map<String, Object> group = groupById(num(row.get("chat_group_id")));
                if (group != null && visible(userId, group)
                        && changedSince(String.valueOf(row.get("date_modified")), request.param("date_modified"))) {
                    data.add(Json.obj("id", row.get("id"), "app_id", row.get("app_id"), "chat_group_id", row.get("chat_group_id"),
                            "user_id", row.get("user_id"), "is_group_joined", row.get("is_group_joined")));
                }
            }
        }
        return LocalServer.ok(Json.obj("success", 1, "status", 1, "message", "", "data", data));
    }

    /** /chat/uploads/<name>: a file sent in a chat or a profile picture. */
    LocalServer.Response upload(Request request) throws IOException {
        Path file = uploads.resolve(request.pathGroup(1)).normalize();
        if (!file.startsWith(uploads) || !Files.isRegularFile(file)) {
            return LocalServer.notFound();
        }
        String name = file.getFileName().toString().toLowerCase();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg")
                ? "image/jpeg" : name.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
        return new LocalServer.Response(200, type, Files.readAllBytes(file));
    }

    // ---- data --------------------------------------------------------------------------------

    /** The member sending the chat sync call's token header, who must be the user_id it names. */
    private String tokenUser(Request request) {
        Map<String, Object> member = store.memberByToken(request.headers.getFirst("token"));
        if (member == null || !String.valueOf(member.get("user_id")).equals(request.param("user_id"))) {
            return null;
        }
        return String.valueOf(member.get("user_id"));
    }

    private static LocalServer.Response unauthorized() {
        return LocalServer.json(401, Json.obj("success", 0, "status", 401, "message", "Unauthorized user"));
    }

    private Map<String, Object> contact(Map<String, Object> member) {
        String userId = String.valueOf(member.get("user_id"));
        Map<String, Object> profile;
        synchronized (this) {
            profile = profiles.getOrDefault(userId, new HashMap<>());
        }
        return Json.obj("id", Integer.parseInt(userId), "role_id", 0, "first_name", member.get("first_name"),
                "last_name", member.get("last_name"), "email", member.get("email"),
                "team_member", profile.getOrDefault("team_member", 0), "title", profile.getOrDefault("title", ""),
                "display_order", 0, "otp", 0, "profile_pic", profile.getOrDefault("profile_pic", ""),
                "status", profile.getOrDefault("status", 1), "username", member.get("email"), "point", 0,
                "notification", 1, "type", 0, "user_type", member.get("user_type"));
    }

    private static String memberModified(Map<String, Object> member) {
        Object modified = member.get("date_modified");
        return modified == null ? "2024-05-01 00:00:00" : modified.toString();
    }

    private Map<String, Object> groupById(int id) {
        for (Map<String, Object> group : groups) {
            if (num(group.get("id")) == id) return group;
        }
        return null;
    }

    private Map<String, Object> groupUser(String userId, int groupId) {
        for (Map<String, Object> row : groupUsers) {
            if (num(row.get("chat_group_id")) == groupId && String.valueOf(num(row.get("user_id"))).equals(userId)) return row;
        }
        return null;
    }

    private boolean isJoined(String userId, int groupId) {
        Map<String, Object> row = groupUser(userId, groupId);
        return row != null && num(row.get("is_group_joined")) == 1;
    }

    /** Public groups are seen by every member; private and direct chats only by the members they hold. */
    private boolean visible(String userId, Map<String, Object> group) {
        return "public".equals(group.get("type")) || groupUser(userId, num(group.get("id"))) != null;
    }

    /**
     * Rows changed in or after the second of date_modified (yyyy-MM-dd HH:mm:ss, UTC): the app
     * takes its next date from its own clock, so a change in that same second is sent again.
     */
    private static boolean changedSince(String modified, String since) {
        return since == null || modified.compareTo(since.trim()) >= 0;
    }

    /** 2024-05-01T08:00:00.000Z -> 2024-05-01 08:00:00 */
    private static String syncDate(Object iso) {
        return String.valueOf(iso).substring(0, 19).replace('T', ' ');
    }

    private static String isoNow() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private static String syncNow() {
        return syncDate(isoNow());
    }

    private static int nextId(List<Map<String, Object>> rows) {
        int max = 0;
        for (Map<String, Object> row : rows) max = Math.max(max, num(row.get("id")));
        return max + 1;
    }

    /** A number sent as a number or as text; 0 when it is neither. */
    static int num(Object value) {
        if (value instanceof Number) return ((Number) value).intValue();
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }
}
