// Stands in for the app's backend (BuildVariant.BASE_URL): part of the local replacement server
// that does the real work from its data files (stubs/server/data), with no canned answers.
// This file serves login and registration as the login screens and their view models send and
// read them (login/, login/viewModels, APIInterface): sign-in by e-mail and password or by a
// social account, sign-up, forgot password (a code the server keeps; there is no mail here, the
// code stays in the member's record), code check, reset, the member's language and names.
// Members live in the DataStore (data/members.json and those registered since the start).
package stubs.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class LoginRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final DataStore store;

    LoginRoutes(DataStore store) {
        this.store = store;
    }

    /** api/rewards/members/login?app_id=, parts email, password (type 1), type 1 e-mail / 2 Facebook / 3 Google. */
    LocalServer.Response login(Request request) {
        DataStore.App app = store.appById(request.param("app_id"));
        String email = text(request.param("email"));
        String type = text(request.param("type"));
        if (app == null) {
            return fail("Unknown app");
        }
        if (email.isEmpty()) {
            return fail("The email field is required.");
        }
        synchronized (store) {
            Map<String, Object> member = memberByEmail(app.appId(), email);
            if ("2".equals(type) || "3".equals(type)) {
                // a social account signs in by its e-mail; its first sign-in makes it a member
                if (member == null) {
                    member = newMember(app, "", "", email, "");
                }
            } else if (member == null || text(member.get("password")).isEmpty()
                    || !String.valueOf(request.param("password")).equals(member.get("password"))) {
                return fail("Invalid email or password.");
            }
            return signedIn(app, member, "Login successful.");
        }
    }

    /** api/rewards/members?app_id=, parts first_name, last_name, email, password. */
    LocalServer.Response register(Request request) {
        DataStore.App app = store.appById(request.param("app_id"));
        String first = text(request.param("first_name"));
        String last = text(request.param("last_name"));
        String email = text(request.param("email"));
        String password = request.param("password") == null ? "" : request.param("password");
        if (app == null) {
            return fail("Unknown app");
        }
        if (first.isEmpty() || last.isEmpty() || email.isEmpty() || password.isEmpty()) {
            return fail("First name, last name, email and password are required.");
        }
        synchronized (store) {
            if (memberByEmail(app.appId(), email) != null) {
                return fail("The email has already been taken.");
            }
            Map<String, Object> member = newMember(app, first, last, email, password);
            ProfileRoutes.saveProfile(member, request); // the profile form's registration sends the profile too
            String token = issueToken(member);
            return LocalServer.ok(Json.obj("success", 1, "status", 1, "message", "Registered successfully.",
                    "token", token, "data", Json.obj("user_id", member.get("user_id"),
                            "user_type", text(member.get("user_type")), "is_approved", approved(member))));
        }
    }

    /** api/update_user_language?token=, parts user_id, app_id and language_id and/or selected_section. */
    LocalServer.Response updateUserLanguage(Request request) {
        synchronized (store) {
            Map<String, Object> member = store.memberByToken(request.param("token"));
            if (member == null) {
                return fail("Unauthorized user");
            }
            String languageId = request.param("language_id");
            String section = request.param("selected_section");
            if (languageId != null) {
                member.put("language_id", languageId);
            }
            if (section != null) {
                member.put("selected_section", section);
            }
            return LocalServer.ok(Json.obj("success", 1, "status", 1, "message", "Saved."));
        }
    }

    /** api/rewards/members/forgot?app_id=, parts email, app_language_id: issues a code the member's record keeps. */
    LocalServer.Response forgot(Request request) {
        DataStore.App app = store.appById(request.param("app_id"));
        String email = text(request.param("email"));
        if (app == null) {
            return fail("Unknown app");
        }
        synchronized (store) {
            Map<String, Object> member = memberByEmail(app.appId(), email);
            if (member == null) {
                return fail("We can't find a member with that email address.");
            }
            member.put("reset_code", String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000)));
            member.remove("reset_token");
            return LocalServer.ok(Json.obj("success", 1, "status", 1,
                    "message", "A verification code has been sent to " + member.get("email") + "."));
        }
    }

    /** api/rewards/members/otp, parts otp, email: the issued code gives a one-time reset token. */
    LocalServer.Response otp(Request request) {
        String email = text(request.param("email"));
        String code = text(request.param("otp"));
        synchronized (store) {
            for (Map<String, Object> member : store.members()) {
                if (email.equalsIgnoreCase(text(member.get("email"))) && !code.isEmpty()
                        && code.equals(member.get("reset_code"))) {
                    member.remove("reset_code");
                    String resetToken = "rst-" + member.get("user_id") + "-" + hex();
                    member.put("reset_token", resetToken);
                    return LocalServer.ok(Json.obj("success", 1, "status", 1, "message", "Code verified.",
                            "token", resetToken));
                }
            }
            return LocalServer.ok(Json.obj("success", 0, "status", 0, "message", "Invalid verification code.",
                    "token", ""));
        }
    }

    /** api/rewards/members/reset?token=<reset token>, part new_password: stores it and signs the member in. */
    LocalServer.Response reset(Request request) {
        String resetToken = text(request.param("token"));
        String password = request.param("new_password") == null ? "" : request.param("new_password");
        if (password.isEmpty()) {
            return fail("The new password field is required.");
        }
        synchronized (store) {
            for (Map<String, Object> member : store.members()) {
                if (!resetToken.isEmpty() && resetToken.equals(member.get("reset_token"))) {
                    member.remove("reset_token");
                    member.put("password", password);
                    DataStore.App app = store.appById(text(member.get("app_id")));
                    return signedIn(app, member, "Your password has been reset.");
                }
            }
            return fail("This password reset link is invalid or has expired.");
        }
    }

    // ---- helpers -------------------------------------------------------------------------

    private LocalServer.Response signedIn(DataStore.App app, Map<String, Object> member, String message) {
        String token = issueToken(member);
        return LocalServer.ok(Json.obj("success", 1, "status", 1, "message", message,
                "token", token, "user_id", text(member.get("user_id")), "is_approved", approved(member),
                "user_type", text(member.get("user_type")), "date_of_birth", text(member.get("date_of_birth")),
                "login_option", app == null ? "" : loginOption(app)));
    }

    private static LocalServer.Response fail(String message) {
        return LocalServer.ok(Json.obj("success", 0, "status", 0, "message", message));
    }

    private Map<String, Object> memberByEmail(String appId, String email) {
        for (Map<String, Object> member : store.members()) {
            if (appId.equals(text(member.get("app_id"))) && email.trim().equalsIgnoreCase(text(member.get("email")))) {
                return member;
            }
        }
        return null;
    }

    /** A new member of the app; an app that requires approval leaves it unapproved. */
    private Map<String, Object> newMember(DataStore.App app, String first, String last, String email, String password) {
        long next = 501;
        for (Map<String, Object> member : store.members()) {
            try {
                next = Math.max(next, Long.parseLong(text(member.get("user_id"))) + 1);
            } catch (NumberFormatException ignored) {
                // ids that are not numbers take no part in numbering
            }
        }
        Object required = loginOptions(app).get("is_approval_required");
        int approved = required instanceof Number && ((Number) required).intValue() == 1 ? 0 : 1;
        Map<String, Object> member = Json.obj("user_id", String.valueOf(next), "app_id", app.appId(),
                "first_name", first, "last_name", last, "email", email.trim(), "password", password,
                "is_approved", approved, "user_type", "", "date_of_birth", "", "tokens", new ArrayList<>());
        store.addMember(member);
        return member;
    }

    @SuppressWarnings("unchecked")
    private static String issueToken(Map<String, Object> member) {
        String token = "tok-" + member.get("user_id") + "-" + hex();
        Object tokens = member.get("tokens");
        if (!(tokens instanceof List)) {
            tokens = new ArrayList<>();
            member.put("tokens", tokens);
        }
        ((List<Object>) tokens).add(token);
        return token;
    }

    private static int approved(Map<String, Object> member) {
        Object approved = member.get("is_approved");
        return approved instanceof Number ? ((Number) approved).intValue() : 0;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> loginOptions(DataStore.App app) {
        Object options = app.settings.get("login_options_data");
        return options instanceof Map ? (Map<String, Object>) options : Json.obj();
    }

    private static String loginOption(DataStore.App app) {
        return text(loginOptions(app).get("login_options"));
    }

    private static String hex() {
        return String.format(Locale.ROOT, "%06x", RANDOM.nextInt(0x1000000));
    }

    private static String text(Object value) {
        return value == null ? "" : value.toString().trim();
    }
}
