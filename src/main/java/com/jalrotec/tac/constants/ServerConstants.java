/*
 * Holds server-side codes and the numeric menu type identifiers. menuTypeArray lists every menu
 * type in ascending order, so code can loop over the known types instead of naming each one.
 */
package com.jalrotec.tac.constants;

public interface ServerConstants {
    String APP_LIST_CODE = "12071941";

    String APP_CODE_PARAM = "7725968";

    String APP_CODE_PARAM_LIBERTY = "1260671";

    /**
     * Menu types are numbered 1 to 19 with no gaps; a new type that takes the next number and is
     * appended to menuTypeArray keeps that pattern.
     */
    int MENU_TYPE_ANIMATED_PANEL = 1;
    int MENU_TYPE_SINGLE_VIDEO = 2;
    int MENU_TYPE_VIDEO_LIST = 3;
    int MENU_TYPE_LIST_MENU = 4;
    int MENU_TYPE_RSS_FEED = 5;
    int MENU_TYPE_NOTIFICATION = 6;
    int MENU_TYPE_GOOGLE_PICASSA = 7;
    int MENU_TYPE_PDF = 8;
    int MENU_TYPE_WEBSITE = 9;
    int MENU_TYPE_TUTORIAL = 10;
    int MENU_TYPE_CONTACT_FORM = 11;
    int MENU_TYPE_CONTENT_FORM = 12;
    int MENU_TYPE_REWARD_PROGRAM = 13;
    int MENU_TYPE_SUB_TAB_MENU = 14;
    int MENU_TYPE_IMAGE_MENU = 15;
    int MENU_TYPE_BUTTON_MENU = 16;
    int MENU_TYPE_CONTENT_EDITOR = 17;
    int MENU_TYPE_PLUGIN = 18;
    int MENU_TYPE_CUSTOM_PLUGIN = 19;

    /**
     * The types start at 1 and appear in order, so index i holds type i + 1; for example,
     * menuTypeArray[4] is MENU_TYPE_RSS_FEED, value 5.
     */
    int[] menuTypeArray = {
            MENU_TYPE_ANIMATED_PANEL,
            MENU_TYPE_SINGLE_VIDEO,
            MENU_TYPE_VIDEO_LIST,
            MENU_TYPE_LIST_MENU,
            MENU_TYPE_RSS_FEED,
            MENU_TYPE_NOTIFICATION,
            MENU_TYPE_GOOGLE_PICASSA,
            MENU_TYPE_PDF,
            MENU_TYPE_WEBSITE,
            MENU_TYPE_TUTORIAL,
            MENU_TYPE_CONTACT_FORM,
            MENU_TYPE_CONTENT_FORM,
            MENU_TYPE_REWARD_PROGRAM,
            MENU_TYPE_SUB_TAB_MENU,
            MENU_TYPE_IMAGE_MENU,
            MENU_TYPE_BUTTON_MENU,
            MENU_TYPE_CONTENT_EDITOR, // Use for EDITOR
            MENU_TYPE_PLUGIN,
            MENU_TYPE_CUSTOM_PLUGIN
    };
}
