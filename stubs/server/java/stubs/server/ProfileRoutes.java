// Stands in for the app's backend (BuildVariant.BASE_URL) and its store API
// (BuildVariant.BASE_URL_TM_STORE): part of the local replacement server that does the real work
// from its data files (stubs/server/data), with no canned answers.
// This file serves the member profile as the profile plugin and its view models send and read it
// (taylorMadeProfile/, APIInterface): the signed-in member's profile, its update, the profile
// fields of a registration through the profile form, and the store search (by name, zip or city,
// with country and section, paged by a Link header as a WordPress REST list is) and its countries,
// from data/stores.json. Members live in the DataStore.
package stubs.server;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

final class ProfileRoutes {

    /** The most stores one page of the store search carries, whatever per_page asks. */
    static final int STORE_PAGE_SIZE = Integer.getInteger("tac.server.storePageSize", 10);

    /** The profile parts (as the app sends them) kept in the member's record under the same names. */
    private static final String[] PROFILE_PARTS = {"user_type", "mobile_no", "street", "city", "state", "zip",
            "handicap_type", "handicap_value", "shirt_size", "shoe_category", "shoe_size", "glove_category",
            "glove_size", "store_id", "selected_section"};

    private final DataStore store;
    private final String baseUrl;
    private final List<Map<String, Object>> stores = new ArrayList<>();

    @SuppressWarnings("unchecked")
    ProfileRoutes(DataStore store, String baseUrl) throws IOException {
        this.store = store;
        this.baseUrl = baseUrl;
        for (Object row : (List<Object>) Json.parse(store.readText(store.dataDir().resolve("stores.json")))) {
            stores.add((Map<String, Object>) row);
        }
    }

    /** api/get/user/profile?app_id=&token= -> {data:{names, email, approvalStatus, taylor_made_user_profile_details}}. */
    LocalServer.Response getProfile(Request request) {
        synchronized (store) {
            Map<String, Object> member = store.memberByToken(request.param("token"));
            if (member == null || !text(member.get("app_id")).equals(text(request.param("app_id")))) {
                return LocalServer.failure(0, "Unauthorized user");
            }
            Map<String, Object> details = Json.obj("user_id", Long.parseLong(text(member.get("user_id"))));
            for (String part : PROFILE_PARTS) {
                details.put(part, text(member.get(part)));
            }
            details.put("store_id", number(member.get("store_id")));
            details.put("birthday", text(member.get("date_of_birth")));
            Object notifications = member.get("is_email_notification_enabled");
            if (notifications != null) {
                details.put("is_email_notification_enabled", number(notifications));
            }
            Object storeDetails = member.get("store_details");
            details.put("store_details", storeDetails instanceof Map && !((Map<?, ?>) storeDetails).isEmpty() ? storeDetails : null);
            return LocalServer.ok(Json.obj("success", 1, "status", 1, "message", "",
                    "data", Json.obj("selected_language_id", text(member.get("language_id")),
                            "first_name", text(member.get("first_name")), "last_name", text(member.get("last_name")),
                            "email", text(member.get("email")), "approvalStatus", number(member.get("is_approved")),
                            "taylor_made_user_profile_details", details)));
        }
    }

    /** api/update/user/profile?token=, parts app_id, names, email and the profile parts: stores what is sent. */
    LocalServer.Response updateProfile(Request request) {
        String email = text(request.param("email"));
        synchronized (store) {
            Map<String, Object> member = store.memberByToken(request.param("token"));
            if (member == null) {
                return LocalServer.failure(0, "Unauthorized user");
            }
            if (email.isEmpty()) {
                return LocalServer.failure(0, "The email field is required.");
            }
            for (Map<String, Object> other : store.members()) {
                if (other != member && text(other.get("app_id")).equals(text(member.get("app_id")))
                        && email.equalsIgnoreCase(text(other.get("email")))) {
                    return LocalServer.failure(0, "The email has already been taken.");
                }
            }
            member.put("email", email);
            member.put("first_name", text(request.param("first_name")));
            member.put("last_name", text(request.param("last_name")));
            saveProfile(member, request);
            return LocalServer.ok(Json.obj("success", 1, "status", 1, "message", "Profile updated."));
        }
    }

    /** Keeps the profile parts a request carries (update, or registration through the profile form). */
    static void saveProfile(Map<String, Object> member, Request request) {
        for (String part : PROFILE_PARTS) {
            if (request.param(part) != null) {
                member.put(part, text(request.param(part)));
            }
        }
        if (request.param("birthday") != null) {
            member.put("date_of_birth", text(request.param("birthday")));
        }
        if (request.param("is_email_notification_enabled") != null) {
            member.put("is_email_notification_enabled", number(request.param("is_email_notification_enabled")));
        }
        if (request.param("app_language_id") != null) {
            member.put("language_id", text(request.param("app_language_id")));
        }
        if (request.param("store_details") != null) {
            member.put("store_details", Json.parseObject(request.param("store_details")));
        }
    }

    /**
     * wp-json/tm-app/v1/stores?per_page=&field=name|zip|location&term=&country=&org_name=[&page=]:
     * the stores matching the term (name: ship-to or bill-to name; zip: postal code prefix;
     * location: city or state), in the country and section when given, a page at a time. The Link
     * header names the next page (rel="next") and the one before (rel="prev").
     */
    LocalServer.Response searchStores(Request request) {
        String field = text(request.param("field"));
        String term = text(request.param("term")).toLowerCase(Locale.ROOT);
        String country = text(request.param("country"));
        String org = text(request.param("org_name"));
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> row : stores) {
            if (!term.isEmpty() && inSection(row, org) && (country.isEmpty() || country.equals(row.get("ship_to_country_name")))
                    && matches(row, field, term)) {
                found.add(row);
            }
        }
        int perPage = Math.max(1, Math.min(STORE_PAGE_SIZE, intParam(request, "per_page", STORE_PAGE_SIZE)));
        int page = Math.max(1, intParam(request, "page", 1));
        int from = Math.min(found.size(), (page - 1) * perPage);
        int to = Math.min(found.size(), from + perPage);
        LocalServer.Response response = LocalServer.json(200, new ArrayList<>(found.subList(from, to)));
        List<String> links = new ArrayList<>();
        if (page > 1) {
            links.add("<" + pageUrl(request, page - 1) + ">; rel=\"prev\"");
        }
        if (to < found.size()) {
            links.add("<" + pageUrl(request, page + 1) + ">; rel=\"next\"");
        }
        if (!links.isEmpty()) {
            response.headers.put("Link", String.join(", ", links));
        }
        return response;
    }

    /** wp-json/tm-app/v1/stores/countries?org_name= -> the country names of the section's stores, sorted. */
    LocalServer.Response countries(Request request) {
        String org = text(request.param("org_name"));
        TreeSet<String> names = new TreeSet<>();
        for (Map<String, Object> row : stores) {
            if (inSection(row, org)) {
                names.add(text(row.get("ship_to_country_name")));
            }
        }
        return LocalServer.json(200, new ArrayList<>(names));
    }

    // ---- helpers -------------------------------------------------------------------------

    private static boolean inSection(Map<String, Object> row, String org) {
        return org.isEmpty() || org.equals(row.get("ship_to_org_name"));
    }

    private static boolean matches(Map<String, Object> row, String field, String term) {
        switch (field) {
            case "name":
                return lower(row.get("ship_to_name")).contains(term) || lower(row.get("bill_to_name")).contains(term);
            case "zip":
                return lower(row.get("ship_to_postal_code")).startsWith(term);
            case "location":
                return lower(row.get("ship_to_city")).contains(term) || lower(row.get("ship_to_state")).equals(term);
            default:
                return false;
        }
    }

    /** The same search on another page, every parameter kept (the app reads them back from it). */
    private String pageUrl(Request request, int page) {
        StringBuilder url = new StringBuilder(baseUrl).append(request.path).append("?page=").append(page);
        for (String name : new String[]{"per_page", "field", "term", "country", "org_name"}) {
            url.append('&').append(name).append('=')
                    .append(URLEncoder.encode(text(request.param(name)), StandardCharsets.UTF_8).replace("+", "%20"));
        }
        return url.toString();
    }

    private static int intParam(Request request, String name, int fallback) {
        try {
            return Integer.parseInt(text(request.param(name)));
        } catch (NumberFormatException ex) {
            return fallback;
        }
    }

    private static long number(Object value) {
        try {
            return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(text(value));
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    private static String lower(Object value) {
        return text(value).toLowerCase(Locale.ROOT);
    }

    private static String text(Object value) {
        return value == null ? "" : value.toString().trim();
    }
}
