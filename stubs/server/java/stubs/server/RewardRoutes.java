// Stands in for the app's backend (BuildVariant.BASE_URL): part of the local replacement server
// that does the real work from its data files (stubs/server/data), with no canned answers.
// This file serves the rewards program as the reward screens send and read it (reward/,
// AddBirthdayViewModel, APIEndpoints.REWARD_*): a member's points, check-in with the cashier's
// passcode, the catalogue of bonuses with their costs, redeeming (points deducted, history kept),
// the birthday reward (once a year, in the member's birthday month) and the program's help page.
// Programs and each member's points and past redemptions come from data/rewards.json; points and
// redemptions are kept on the stored member records (DataStore) as "points" and "redeems".
package stubs.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Loads the reward programs when it is built and copies each saved member's points and redemption
 * list onto the stored member with the same user_id. Each handler that reads or changes a member
 * locks the DataStore and accepts the member only when the token's owner has the requested app_id.
 * It then uses the first program whose app_ids list holds that app_id. Check-ins and redemptions
 * both need one of that program's passcodes. Check-in points must fit the app's
 * Points_Per_Check_In Minimum, Increment and Maximum, which default to 1, 1 and 10 when absent. A
 * redemption either spends a bonus's cost or, in the birthday month and only when no birthday
 * redemption is dated in the current year, takes the free birthday reward. Each redemption goes
 * first in the member's list with a timestamp in the caller's time zone, and the birthday check
 * scans that list.
 */
final class RewardRoutes {

    private static final DateTimeFormatter REDEEMED_AT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String BIRTHDAY_REWARD = "birthday_reward";

    private final DataStore store;
    private final List<Map<String, Object>> programs = new ArrayList<>();

    @SuppressWarnings("unchecked")
    RewardRoutes(DataStore store) {
        this.store = store;
        Map<String, Object> data;
        try {
            data = Json.parseObject(store.readText(store.dataDir().resolve("rewards.json")));
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        for (Object program : (List<Object>) data.get("programs")) {
            programs.add((Map<String, Object>) program);
        }
        for (Object entry : (List<Object>) data.get("members")) {
            Map<String, Object> saved = (Map<String, Object>) entry;
            for (Map<String, Object> member : store.members()) {
                if (String.valueOf(saved.get("user_id")).equals(member.get("user_id"))) {
                    member.put("points", saved.get("points"));
                    member.put("redeems", new ArrayList<>((List<Object>) saved.get("redeems")));
                }
            }
        }
    }

    /** api/rewards/points?token=&user_timezone=&app_id= -> point, is_reward_birthday_enabled. */
    LocalServer.Response points(Request request) {
        synchronized (store) {
            Map<String, Object> member = member(request);
            if (member == null) {
                return unauthorized();
            }
            return LocalServer.ok(Json.obj("success", 1, "status", 1, "message", "", "point", points(member),
                    "is_reward_birthday_enabled", birthdayAllowed(member, zone(request.param("user_timezone")))));
        }
    }

    /** api/rewards/checkin?token=&app_id=, JSON {passcode, points}: the cashier's passcode adds the points. */
    LocalServer.Response checkin(Request request) {
        synchronized (store) {
            Map<String, Object> member = member(request);
            if (member == null) {
                return unauthorized();
            }
            Map<String, Object> program = program(request.param("app_id"));
            if (program == null || !passcodeValid(program, request.value("passcode"))) {
                return fail("Invalid passcode.");
            }
            int added;
            try {
                added = Integer.parseInt(String.valueOf(request.value("points")).trim());
            } catch (NumberFormatException ex) {
                return fail("Invalid number of points.");
            }
            if (!pointsAllowed(request.param("app_id"), added)) {
                return fail("Invalid number of points.");
            }
            member.put("points", (long) points(member) + added);
            return LocalServer.ok(Json.obj("success", 1, "status", 1, "message", "Checked in.", "point", points(member)));
        }
    }

    /** api/rewards/bonuses?token=&app_id= -> data[] of the program's bonuses with their costs. */
    LocalServer.Response bonuses(Request request) {
        synchronized (store) {
            Map<String, Object> member = member(request);
            Map<String, Object> program = program(request.param("app_id"));
            if (member == null || program == null) {
                return LocalServer.ok(Json.obj("success", 0, "status", 0, "message", "Unauthorized user", "data", new ArrayList<>()));
            }
            return LocalServer.ok(Json.obj("success", 1, "status", 1, "message", "", "data", program.get("bonuses")));
        }
    }

    /**
     * POST api/rewards/redeems?token=&app_id=, JSON {passcode, bonus_id} or {passcode,
     * reward_redeem_for: birthday_reward, user_timezone}: the bonus's cost is deducted and the
     * redemption kept in the member's history.
     */
    @SuppressWarnings("unchecked")
    LocalServer.Response redeem(Request request) {
        synchronized (store) {
            Map<String, Object> member = member(request);
            if (member == null) {
                return unauthorized();
            }
            Map<String, Object> program = program(request.param("app_id"));
            if (program == null || !passcodeValid(program, request.value("passcode"))) {
                return fail("Invalid passcode.");
            }
            ZoneId zone = zone(request.value("user_timezone"));
            Map<String, Object> record;
            if (BIRTHDAY_REWARD.equals(request.value("reward_redeem_for"))) {
                if (!birthdayAllowed(member, zone)) {
                    return fail("The birthday reward is not available.");
                }
                Map<String, Object> reward = (Map<String, Object>) program.get("birthday_reward");
                record = Json.obj("reward_redeem_for", BIRTHDAY_REWARD, "name", reward.get("name"),
                        "description", reward.get("description"), "cost", "0", "image", reward.get("image"));
            } else {
                Map<String, Object> bonus = null;
                for (Object entry : (List<Object>) program.get("bonuses")) {
                    if (String.valueOf(((Map<String, Object>) entry).get("id")).equals(request.value("bonus_id"))) {
                        bonus = (Map<String, Object>) entry;
                    }
                }
                if (bonus == null) {
                    return fail("Unknown reward.");
                }
                int cost = Integer.parseInt(String.valueOf(bonus.get("cost")));
                if (points(member) < cost) {
                    return fail("Not enough points.");
                }
                member.put("points", (long) points(member) - cost);
                record = Json.obj("bonus_id", bonus.get("id"), "name", bonus.get("name"),
                        "description", bonus.get("description"), "cost", String.valueOf(cost), "image", bonus.get("image"));
            }
            record.put("redemption_date", ZonedDateTime.now(zone).format(REDEEMED_AT));
            redeems(member).add(0, record);
            return LocalServer.ok(Json.obj("success", 1, "status", 1, "message", "Redeemed.", "point", points(member)));
        }
    }

    /** GET api/rewards/redeems?token=&app_id= -> redeems[], newest first. */
    LocalServer.Response history(Request request) {
        synchronized (store) {
            Map<String, Object> member = member(request);
            if (member == null) {
                return LocalServer.ok(Json.obj("success", 0, "status", 0, "message", "Unauthorized user", "redeems", new ArrayList<>()));
            }
            return LocalServer.ok(Json.obj("success", 1, "status", 1, "message", "", "redeems", redeems(member)));
        }
    }

    /** api/rewards/members/birth_date/add?app_id=&token=, part date_of_birth (yyyy-MM-dd, not in the future). */
    LocalServer.Response addBirthDate(Request request) {
        synchronized (store) {
            Map<String, Object> member = member(request);
            if (member == null) {
                return unauthorized();
            }
            String date = String.valueOf(request.param("date_of_birth")).trim();
            try {
                if (LocalDate.parse(date).isAfter(LocalDate.now())) {
                    return fail("The date of birth can't be in the future.");
                }
            } catch (DateTimeParseException ex) {
                return fail("The date of birth must be a date (yyyy-MM-dd).");
            }
            member.put("date_of_birth", date);
            return LocalServer.ok(Json.obj("success", 1, "status", 1, "message", "Date of birth saved."));
        }
    }

    /** api/getConditionPageData?page=&app_id= -> data{<page>: html} from the app's program. */
    @SuppressWarnings("unchecked")
    LocalServer.Response conditionPage(Request request) {
        Map<String, Object> program = program(request.param("app_id"));
        String page = request.param("page");
        Object pages = program == null ? null : program.get("pages");
        if (page == null || !(pages instanceof Map) || !((Map<String, Object>) pages).containsKey(page)) {
            return fail("Page not found.");
        }
        return LocalServer.ok(Json.obj("success", 1, "status", 1, "message", "",
                "data", Json.obj(page, ((Map<String, Object>) pages).get(page))));
    }

    // ---- rules ---------------------------------------------------------------------------

    /** The member holding the token, when it belongs to the app asked about. */
    private Map<String, Object> member(Request request) {
        Map<String, Object> member = store.memberByToken(request.param("token"));
        String appId = request.param("app_id");
        return member != null && appId != null && appId.trim().equals(member.get("app_id")) ? member : null;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> program(String appId) {
        for (Map<String, Object> program : programs) {
            if (appId != null && ((List<Object>) program.get("app_ids")).contains(appId.trim())) {
                return program;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static boolean passcodeValid(Map<String, Object> program, String passcode) {
        return passcode != null && ((List<Object>) program.get("passcodes")).contains(passcode.trim());
    }

    /** A check-in gives Minimum, Minimum + Increment, ... up to Maximum points (the app's Points_Per_Check_In). */
    @SuppressWarnings("unchecked")
    private boolean pointsAllowed(String appId, int points) {
        Map<String, Object> settings = store.rewardSettings(appId);
        Object range = settings == null ? null : settings.get("Points_Per_Check_In");
        Map<String, Object> limits = range instanceof Map ? (Map<String, Object>) range : Json.obj();
        int min = number(limits.get("Minimum"), 1);
        int max = number(limits.get("Maximum"), 10);
        int step = Math.max(1, number(limits.get("Increment"), 1));
        return points >= min && points <= max && (points - min) % step == 0;
    }

    /** The birthday reward: in the member's birthday month, once a year. */
    private static boolean birthdayAllowed(Map<String, Object> member, ZoneId zone) {
        LocalDate birthday;
        try {
            birthday = LocalDate.parse(String.valueOf(member.get("date_of_birth")).trim());
        } catch (DateTimeParseException ex) {
            return false;
        }
        LocalDate today = LocalDate.now(zone);
        if (birthday.getMonth() != today.getMonth()) {
            return false;
        }
        for (Map<String, Object> record : redeems(member)) {
            if (BIRTHDAY_REWARD.equals(record.get("reward_redeem_for"))
                    && String.valueOf(record.get("redemption_date")).startsWith(String.valueOf(today.getYear()))) {
                return false;
            }
        }
        return true;
    }

    private static int points(Map<String, Object> member) {
        return number(member.get("points"), 0);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> redeems(Map<String, Object> member) {
        Object list = member.get("redeems");
        if (!(list instanceof List)) {
            list = new ArrayList<>();
            member.put("redeems", list);
        }
        return (List<Map<String, Object>>) list;
    }

    private static int number(Object value, int fallback) {
        return value instanceof Number ? ((Number) value).intValue() : fallback;
    }

    private static ZoneId zone(String id) {
        try {
            return id == null || id.trim().isEmpty() ? ZoneId.systemDefault() : ZoneId.of(id.trim());
        } catch (DateTimeException ex) {
            return ZoneId.systemDefault();
        }
    }

    private static LocalServer.Response fail(String message) {
        return LocalServer.ok(Json.obj("success", 0, "status", 0, "message", message));
    }

    /** An unknown or expired token: status 0, which sends the app back to login. */
    private static LocalServer.Response unauthorized() {
        return fail("Unauthorized user");
    }
}
