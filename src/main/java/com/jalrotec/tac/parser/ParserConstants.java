/*
 * Names the string keys read from the app's JSON configuration, so code that walks that JSON can
 * refer to a field by constant rather than by a literal. The interface declares only String
 * constants and no methods, so it holds no mutable state and needs no order of calls. Keys are
 * grouped loosely by the screen or feature they describe, such as side menu, tab menu, login,
 * tutorial, rating and video. Several constants share one string value, and some keys differ only
 * in letter case or separator style. What matters is the exact string, not the constant's name.
 */
package com.jalrotec.tac.parser;

/**
 * Set of constants for parsing JSON file.
 */
public interface ParserConstants {
    /**
     * Fields in an interface are implicitly public, static and final. Because each one is
     * initialised with a string literal, it is a compile-time constant that Java copies into every
     * class that uses it. Changing a value therefore only takes effect in callers that are
     * recompiled.
     */
    String SLUG = "slug";
    String APPLICATION = "application";
    String APP_JSON_VERSION = "appJSONVersion";
    /**
     * This value uses hyphens, unlike the camelCase and snake_case keys around it, so it has to be
     * matched exactly as written.
     */
    String LANGUAGE_JSON_NAME = "language-json-name";
    String TYPE = "type";
    String UI_OPTIONS = "ui_options";
    String VERSION = "version";
    String APP_ID = "appID";
    String APP_INFO = "appInfo";
    String APP_SPECIFIC = "appSpecific";
    String PLUGIN_NAME = "plugin_name";

    //util ids
    String TITLE = "title";
    String ID = "id";
    String NAME = "name";
    String INDEX = "index";
    /**
     * The constant names do not follow the values here: CONTENT_URL reads the plain "url" field,
     * while CONTENT_EDITOR_URL reads "content_url".
     */
    String CONTENT_URL = "url";
    String CONTENT_EDITOR_URL = "content_url";
    String TEXT = "text";
    String TEXT2 = "text2";
    String LABEL = "label";
    String IMAGE = "image";
    String IMAGE_URL = "imageUrl";
    String SRC = "src";
    String DISPLAY = "display";
    String RADIUS = "radius";
    String COLOR = "color";
    String PADDING = "padding";
    String MARGIN = "margin";
    String BORDER = "border";
    String BORDER_BOTTOM = "borderBottom";
    String BACKGROUND_COLOR = "backgroundColor";
    /**
     * JSON keys are case-sensitive, so "fontcolor" here and "fontColor" in TAB_FONT_COLOR are two
     * different fields, even though they differ only in capitalisation.
     */
    String FONT_COLOR = "fontcolor";
    String FONT_SELECTED_COLOR = "fontSelectedColor";
    String DISPLAY_NAVIGATION_TITLE = "displayNavigationTitle";
    String FONT_SIZE_TAB = "fontsizetab";
    String NAVIGATION_TITLE_FONT_COLOR = "navigationTitleFontColor";
    String NAVIGATION_TITLE_FONT_NAME = "navigationTitleFontName";
    String NAVIGATION_TITLE_FONT_SIZE = "navigationTitleFontSize";
    String BACK_ARROW = "backArrow";
    String GLOBAL_CONTENT_CSS = "globalContentCss";
    String ARROW = "arrow";
    String ARROW_CSS = "arrowCss";
    String ARROW_HIDE = "hideArrow";
    String BUTTON_CSS = "buttonCss";
    String IMG_CSS = "imgCss";
    String CSS = "css";
    String FONT_FAMILY = "font_family";
    String WIDTH = "width";
    String HEIGHT = "height";
    String LEFT_PADDING = "leftPadding";
    String RIGHT_PADDING = "rightPadding";
    String TOP_PADDING = "topPadding";
    String BOTTOM_PADDING = "bottomPadding";
    String BUTTON1 = "button1";
    String BUTTON2 = "button2";
    String BUTTON_PER_ROW = "buttonsPerRow";
    String BUTTON_FONT_NAME = "buttonFontName";
    String BUTTON_FONT_SIZE = "buttonFontSize";
    String BUTTON_FONT_COLOR = "buttonFontColor";
    String BUTTON_BORDER_COLOR = "buttonBorderColor";
    String BUTTON_BORDER_WIDTH = "buttonBorderWidth";
    String BUTTON_CORNER_RADIUS = "buttonCornerRadius";
    String BUTTON_BACKGROUND_COLOR = "buttonBackgroundColor";
    String BUTTON_FONT_STYLE = "buttonFontStyle";
    String TEXT_COLOR = "text_color";
    String BACKGROUND = "background";
    String PADDING_LEFT = "paddingLeft";
    String PADDING_RIGHT = "paddingRight";
    String PADDING_TOP = "paddingTop";
    String PADDING_BOTTOM = "paddingBottom";
    String IMAGE_ASPECT_RATIO = "imageAspectRatio";
    String HEADER_FONT_COLOR = "headerFontColor";
    String HEADER_FONT_STYLE = "headerFontStyle";
    String HEADER_FONT_SIZE = "headerFontSize";
    String HEADER_ICON = "headerIcon";
    String INNER_BACKGROUND_COLOR = "innerBackgroundColor";
    String VIDEO_LIST_CSS = "videoListCss";
    String ITEM_INNER = "itemInner";
    String LABEL_FONT_SIZE = "labelFontSize";
    String LABEL_FONT_COLOR = "labelFontColor";
    String LABEL_FONT_STYLE = "labelFontStyle";
    String TEXT_ALIGNMENT = "textAlignment";
    String ARROW_STYLE = "arrowStyle";
    String ARROW_COLOR = "arrowColor";
    String ARROW_SIZE = "arrowSize";
    String TOGGLE_ICON = "toggleIcon";
    String POSITION = "position";
    String ALIGNMENT = "alignment";
    String INPUT_BACKGROUND_COLOR = "inputBackgrounColor";
    String INPUT_FONT_COLOR = "inputFontColor";
    String INPUT_FONT_STYLE = "inputFontStyle";
    String ICON_BACKGROUND_COLOR = "iconBackgroundColor";
    String BUTTON_VERTICAL_ALIGNEMENT = "buttonVerticalAlignment";
    String LINE_DIVIDER_HEIGHT = "lineDividerHeight";
    String LINE_DIVIDER_COLOR = "lineDividerColor";
    String MARGIN_TOP = "marginTop";
    String BUTTON_TOP_PADDING = "buttonTopPadding";
    String BUTTON_BOTTOM_PADDING = "buttonBottomPadding";
    String BUTTON_LEFT_PADDING = "buttonLeftPadding";
    String BUTTON_RIGHT_PADDING = "buttonRightPadding";
    String LEFT = "left";
    String RIGHT = "right";
    String TOP = "top";
    String BOTTOM = "bottom";
    String VERTICAL_ALIGN = "verticalAlign";

    String CLASS_NAME = "className";
    String IS_SHOW = "isShow";


    String STATUS_BAR_CSS = "statusBarCss";
    String IOS_APP_ID = "ios_app_id";
    String ANDROID_APP_ID = "andr_app_id";
    String IOS = "ios";
    String ANDROID = "android";


    //google analytics
    String GOOGLE_ANALYTICS_ID = "googleAnalyticId";

    //action bar menu id

    String MENU = "menu";


    //side menu constants


    String SIDE_MENU = "sidemenu";
    /**
     * "subMenu" is also the value of MENU_TYPE_SUBMENU further down. Both constants hold the same
     * interned String, so any map or switch keyed on the value cannot tell which name was used.
     */
    String SIDE_MENU_CSS_MAIN_MENU = "mainMenu";
    String SIDE_MENU_CSS_SUB_MENU = "subMenu";
    String SIDE_MENU_CSS = "sideMenuCss";
    /**
     * FONT_SIZE is the camelCase "fontSize", whereas LOGIN_FONT_SIZE and LOGIN_OPTIONS_FONT_SIZE
     * use the snake_case "font_size". The constant chosen decides which spelling is looked up.
     */
    String FONT_SIZE = "fontSize";
    String MENU_ICON = "menu_icon";
    String MENU_ICON_CSS = "menuIconCss";
    String SIDE_MENU_IMG = "sideMenuImg";

    //global style ids
    String GLOBAL_CSS = "globalCSS";
    String CONTENT_CSS = "contentCss";
    String TEXT_CSS = "textCss";
    String LABEL_CSS = "labelCss";


    String KENBURN_ANIMATION = "kenburnAnimation";
    String BUTTON_SPACING_TOP_OR_BOTTOM = "buttonSpacingTopOrBottom";


    //tab menu constants
    String TAB_MENU = "tabmenu";
    /**
     * TAB_MENU above is "tabmenu" in lower case, while TAB_MENU_CSS_TAB_MENU below is "tabMenu".
     * Like the font-colour pair, these differ only in case and name separate keys.
     */
    String TAB_MENU_HEIGHT = "menuHeight";
    String TAB_MENU_CSS = "tabMenuCss";
    String TAB_MENU_CSS_TAB_MENU = "tabMenu";
    String TAB_MENU_SPACING = "menuSpacing";
    String TAB_MENU_ICON_SIZE = "iconSize";
    String TAB_HEIGHT = "tabheight";
    /**
     * TAB_FONT_COLOR is "fontColor" with a capital C, which is distinct from FONT_COLOR's
     * "fontcolor".
     */
    String TAB_FONT_COLOR = "fontColor";
    String TAB_SELECTED_BG_COLOR = "selected_bg_color";
    String TAB_SELECTED_FONT_COLOR = "selected_font_color";

    //FRAMEWORK CONSTANTS
    String FRAMEWORK_CONFIG = "frameworkConfig";
    String FRAME_WORK_DETAIL = "frame_work_details";
    /**
     * The key name itself carries an "android_" prefix, unlike FRAME_WORK_DETAIL next to it.
     */
    String FRAME_WORK_NAME = "android_framework_name";

    //menu view
    String MENU_ID = "menu_id";
    String SUB_TYPE = "subtype";
    String MENU_IMAGE = "menu_image";

    String TAB_TOP_LINE_HEIGHT = "topLineHeight";
    String TAB_TOP_LINE_COLOR = "topLineColor";

    String TAB_SELECTED_TAB_LINE_HEIGHT = "selectedTabLineHeight";
    String TAB_SELECTED_TAB_LINE_COLOR = "selectedTabLineColor";
    String TAB_SHOW = "tab_show";

    String TAB_MENU_IS_EQUAL_SIZE = "equalSize";
    String TAB_ICON_ONLY = "iconOnly";

    String SELECTED_COLOR = "selectedColor";
    String NON_SELECTED_COLOR = "nonSelectedColor";

    String TAB_SLIDE_SHOW = "slide_show";


    String BUTTON_COLOR = "buttonColor";

    String BUTTON_NAME = "buttonName";


    String FONTNAME = "fontName";
    String LINE_HEIGHT = "lineHeight";
    String SELECTED_FONT_COLOR = "selectedFontColor";
    String NON_SELECTED_FONT_COLOR = "nonSelectedFontColor";
    String SELECTED_COMPLETED_ALBUM_URL = "selected_complete_album_url";
    String SELECTED_AREA = "selected_area";
    String COMPLETE_ALBUM_URL = "complete_album_url";
    String ALBUM_TITLE = "album_title";
    String ALBUM_URL = "album_url";
    String ALBUM_ID = "album_id";
    String SHOW_LOGIN_PAGE = "is_show_login_page";
    String LOGIN_APPROVAL_REQUIRED = "is_approval_required";
    String APPROVAL_TEXT = "approval_text";
    String IS_NOT_LOGIN = "is_not_approved";
    String IS_LOGIN_NOT_APPROVED = "is_registered_not_approved";
    String IS_LOGIN_APPROVED = "is_registered_approved";
    String APPROVAL_TEXT_SALES_REP = "text_after_login_to_sales_rep";
    String APPROVAL_TEXT_CONSUMER = "text_after_login_to_consumer";

    //values
    String VALUE = "value";
    String VALUES = "values";
    String MEMBER_ACCESS_TYPE = "member_access_type";

    //login / signup constants
    String LOGIN_LOGO = "logo";
    String LOGIN_BACKGROUND_COLOR = "background_color";
    /**
     * "login_title" is also the value of LOGIN_PLUGIN_TITLE, so a login-page title and a
     * login-plugin title read the same key.
     */
    String LOGIN_TITLE = "login_title";
    /**
     * This duplicates FONT_FAMILY's "font_family". Either constant retrieves the same field.
     */
    String LOGIN_FONT_FAMILY = "font_family";
    String LOGIN_FONT_COLOR = "font_color";
    String LOGIN_FONT_SIZE = "font_size";
    String LOGIN_BTN = "login_btn";
    String TEXT_AFTER_LOGIN = "text_after_login";
    String REGISTRATION_TITLE = "registration_title";
    String SIGNUP_BTN = "signup_btn";
    String ALREADY_MEMBER = "already_member";
    String MESSAGE = "message";


    //tutorial constants
    String TUTORIAL = "tutorial";
    String FROM = "from";
    String TO = "to";
    String DATA = "data";
    /**
     * The capital S in the middle of "splash_Screen" is part of the key, so the match is exact and
     * case-sensitive. SPONSOR_SPLASH_SCREEN follows yet another pattern, "sponsorSplash_screen".
     */
    String SPLASH_SCREEN = "splash_Screen";
    String SPONSOR_SPLASH_SCREEN = "sponsorSplash_screen";

    String FLAG = "flag";
    String SOURCE = "source";

    //settings
    String NOTIFICATION = "notification";

    String APP_NAME = "appName";
    String TIME = "time";
    String CSS_STRING_JSON = "css_string_json";

    String PDF_SHARE = "pdf_share";
    String INITIAL_LOGIN_REGISTRATION = "initial_login_registration";
    String MENU_LOCATION_TYPE = "menu_location_type";

    String KEYS_ARRAY = "keys_array";


    String REGISTRATION_PAGE = "registration_page";
    String ADD_IPAD_SCREENSHOOT = "add_ipad_screenshot";
    String POPUPS = "popups";

    String PAGER_CSS = "pagerCss";
    String KENBURN_HEADER = "kenburnHeader";
    String KENBURN_ICON = "kenburnIcon";
    String KENBURN_LIST_BANNER = "kenburnListBanner";
    String KENBURN_LIST_TITLE = "kenburnListTitle";
    String MENU_TYPE_ICON = "menu_type_icon";


    //menu type
    String MENU_TYPE_ID = "menuTypeId";
    String SLIDE_SHOW_TYPE_VALUE = "slide_show_type_value";
    String TAGS = "tags";
    String ONE_LINE_BUTTON_TEXT = "one_line_button_text";
    String SPACE_BETWEEN_BUTTONS = "space_between_buttons";
    String SPACE_BETWEEN_ROWS = "space_between_rows";
    String HEADER_CSS = "headerCss";


    String FIREBASE_ID = "firebase_id";
    String ANALYTICS_ID = "analytics_id";
    String CRASHLYTICS_ID = "crashlytics_id";
    String DISABLE_TITLE = "disableTitleText";

    String WORDPRESS_URL = "wordpress_url";


    String KIND = "kind";
    String FIRST_VIEW = "first_view";

    /**
     * This key is identical to SIDE_MENU_CSS_SUB_MENU's "subMenu", so the same string is used both
     * as a menu-type key and as a side-menu CSS section name.
     */
    String MENU_TYPE_SUBMENU = "subMenu";
    String CAPTION_CHECK = "caption_check";
    String REMEMBER_LAST_OPENED = "rememberLastOpened";
    String HOMEPAGE_INDEX = "homePageIndex";
    String IS_APP_LOGIN = "is_app_login";


    String RATE_APP = "rateApp";
    String USES_UNTIL_PROMPT = "uses_until_prompt";
    String REMIND_LATER_BUTTON = "remindLaterButton";
    String RATE_THIS_BUTTON = "rateThisButton";
    String RATE_TITLE = "rateTitle";
    String UPDATE_APP = "updateApp";
    String APP_DESCRIPTION = "appDescription";
    String APP_BUNDLED_ID = "appBundleId";
    /**
     * "user_id" and "token" are generic key names, so they resolve to whatever field of that name
     * exists in the JSON object being read.
     */
    String REWARD_USER_ID = "user_id";
    String REWORD_TOKEN = "token";
    String GOOGLE_PHOTOS_ACCESS_TOKEN = "google_access_token";
    String YOUTUBE_API_KEY = "youtube_api_key";
    String PASSWORD_LENGTH = "password_length";
    String PASSWORD_STRENGTH = "password_strength";
    String REQUIRE_UPPERCASE = "require_uppercase";
    String REQUIRE_SPECIAL_CHARACTER = "require_special_character";
    String CANCEL_BUTTON = "cancelButton";
    String APP_ICON = "app_icon";

    //video
    String VIDEO = "video";
    String ROUNDED_CORNERS = "rounded_corners";
    String YOUTUBE_DEFAULT_API_KEY = "YOUR_YOUTUBE_API_KEY";
    String ANIM_LIST_TITLE_BACKGROUND_COLOR = "listTitleBackgroundColor";
    String ANIM_SCREEN_BACKGROUND = "screenBackgroundColor";

    //social login constants

    String FORGOT_PASSWORD = "lost_password";
    String LOGOUT_PLUGIN_TITLE = "logout_title";
    String LOGOUT_PLUGIN_ICON = "logout_icon";
    String LOGIN_PAGE = "login_page";
    String IS_LOGIN_WITH_FACEBOOK = "is_login_with_facebook";
    String IS_LOGIN_WITH_GOOGLE = "is_login_with_google";
    String IS_EMAIL_LOGIN = "is_email_login";
    String LOGIN_PRIVACY_POLICY_NAME = "privacy_policy_name";
    String LOGIN_PRIVACY_POLICY_URL = "privacy_policy_url";
    String LOGIN_TERMS_OF_USE_NAME = "terms_of_use_name";
    String LOGIN_TERMS_OF_USE_URL = "terms_of_use_url";
    /**
     * LOGIN_OPTIONS names the container key. The LOGIN_OPTIONS_* constants that follow mostly
     * reuse generic values: color, background, alignment, width, size, image and padding are
     * identical to COLOR, BACKGROUND, ALIGNMENT, WIDTH, SIZE, IMAGE and PADDING. The font-size
     * entry matches LOGIN_FONT_SIZE's "font_size".
     */
    String LOGIN_OPTIONS = "login_options";
    String LOGIN_OPTIONS_COLOR = "color";
    String LOGIN_OPTIONS_BACKGROUND = "background";
    String LOGIN_OPTIONS_ALIGNMENT = "alignment";
    String LOGIN_OPTIONS_DATA = "login_options_data";
    String LOGIN_OPTIONS_WIDTH = "width";
    String LOGIN_OPTIONS_SIZE = "size";
    String LOGIN_OPTIONS_IMAGE = "image";
    String LOGIN_OPTIONS_FONT_SIZE = "font_size";
    String LOGIN_OPTIONS_PADDING = "padding";
    /**
     * This key uses snake_case, "vertical_align", whereas VERTICAL_ALIGN is the camelCase
     * "verticalAlign". The two constants therefore select different fields.
     */
    String LOGIN_OPTIONS_VERTICAL_ALIGN = "vertical_align";

    String REGISTRATION_BTN = "registration_btn";

    String SPACE_BETWEEN_FORM_ELEMENTS = "spaceBetweenFormElements";
    String DURATION = "duration";
    String LOGIN_PLUGIN_ICON = "login_icon";
    /**
     * This duplicates LOGIN_TITLE's "login_title", so reading either constant from the same object
     * returns the same value.
     */
    String LOGIN_PLUGIN_TITLE = "login_title";
    String IMAGES = "images";
    /**
     * The five image keys follow a fixed pattern, "img1" to "img5". Code that needs a sixth image
     * would have to add a further constant, because the series is not generated.
     */
    String IMAGE_1 = "img1";
    String IMAGE_2 = "img2";
    String IMAGE_3 = "img3";
    String IMAGE_4 = "img4";
    String IMAGE_5 = "img5";
    /**
     * LOGO repeats LOGIN_LOGO's "logo", and SIZE below repeats LOGIN_OPTIONS_SIZE's "size".
     */
    String LOGO = "logo";
    String SIZE = "size";
    String SLIDE_SHOW_TYPE = "slide_show_type";

    /**
     * The coordinate keys are the single letters "x" and "y", so the names X_COORDINATE and
     * Y_COORDINATE exist only on the Java side.
     */
    String X_COORDINATE = "x";
    String Y_COORDINATE = "y";

}
