// Stands in for the app's backend (BuildVariant.BASE_URL): part of the local replacement server
// that does the real work from its data files (stubs/server/data), with no canned answers.
// This file answers api/get_app_sections from the app's settings: its sections are the top-level
// side-menu entries of type 19 named "Section" (as JsonParser reads them), each carrying its own
// menus under "value", so the settings file serves every section's menus.
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Sections {

    private Sections() {
    }

    /** api/get_app_sections?app_id=&app_type= -> data:[{id, menu_name, default_language, tags, menu_icon}]. */
    @SuppressWarnings("unchecked")
    static LocalServer.Response getAppSections(DataStore store, Request request) {
        DataStore.App app = store.appById(request.param("app_id"));
        if (app == null) {
            return LocalServer.ok(Json.obj("success", 0, "status", 0, "message", "Unknown app", "data", new ArrayList<>()));
        }
        List<Object> data = new ArrayList<>();
        for (Object entry : app.sideMenu()) {
            Map<String, Object> menu = (Map<String, Object>) entry;
            if (!"19".equals(String.valueOf(menu.get("menuTypeId")))
                    || !"Section".equalsIgnoreCase(String.valueOf(menu.get("plugin_name")))) {
                continue;
            }
            data.add(Json.obj("id", menu.get("id"), "menu_name", text(menu.get("title")),
                    "default_language", text(menu.get("default_language")), "tags", text(menu.get("tags")),
                    "menu_icon", text(menu.get("menu_icon"))));
        }
        return LocalServer.ok(Json.obj("success", 1, "status", 1, "message", "", "data", data));
    }

    private static String text(Object value) {
        return value == null ? "" : value.toString();
    }
}
