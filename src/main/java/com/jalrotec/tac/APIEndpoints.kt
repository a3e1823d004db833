/*
 * Collects backend addresses as strings: full URLs built on BuildVariant.BASE_URL, format
 * templates whose %s and %d slots a caller fills in order, and bare paths with no host. The two
 * WordPress URLs are getters, so they are rebuilt from the current app settings on each read.
 */
package com.jalrotec.tac

import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.utils.BuildVariant

/**
 * Api endpoints in the backend
 */
object APIEndpoints {

    /**
     * These are var, so other code can replace them at runtime; their first values are built once,
     * when the object is first used.
     */
    var VERSION_URL = BuildVariant.BASE_URL + "/projects/%s/version.json"
    var GET_APP_LIST_URL = BuildVariant.BASE_URL + "/api/get_app_list"
    var SAVE_FIREBASE_APP_TOKEN = BuildVariant.BASE_URL + "/api/save_firebase_app_token"
    /**
     * Here the first %s ends before the query, since "?app_id" starts it; for example "points" and
     * "7" give ".../api/rewards/points?app_id=7".
     */
    var REWARD_BASE_URL = BuildVariant.BASE_URL + "/api/rewards/%s?app_id=%s"
    /**
     * This one uses "&app_id" instead, so the first %s must already carry a query that starts with
     * "?".
     */
    var REWARD_BASE_URL2 = BuildVariant.BASE_URL + "/api/rewards/%s&app_id=%s"
    var REWARD_HELP_API = BuildVariant.BASE_URL + "/api/getConditionPageData?page=%s&app_id=%s"
    var RSS_FEED_URL = BuildVariant.BASE_URL + "/api/read_rss_feed"
    var GOOGLE_PHOTOS_URL = BuildVariant.BASE_URL + "/api/getGooglePhotos?"

    /**
     * These fragments carry their own token query and hold no host; some end in "&" so further
     * parameters can follow.
     */
    const val RW_CHECK_API = "checkin?token=%s&"
    const val RW_GET_POINTS_API = "points?token=%s&user_timezone=%s"
    const val RW_REWARDS_API = "bonuses?token=%s&"
    const val RW_HISTORY_API = "redeems?token=%s"
    const val RW_CREATE_REDEEM_API = "redeems?token=%s"
    const val REWARD_SETTING_API = "settings"

    val APP_CUSTOM_CONTENT_LIST_URL = BuildVariant.BASE_URL + "/api/v1/getAppContentListByFilter"
    /**
     * Read on every use, so it follows the wordPressUrl of the app settings loaded last.
     */
    val APP_WORDPRESS_URL get() = AppCore.getInstance().appSettings.wordPressUrl +  "/wp-json/tac-app/api/v1/%s/?incs[]=image&incs[]=tags&incs[]=cats&incs[]=excerpt&incs[]=date"
    /**
     * The %d slot takes an integer id; formatting it with a string argument throws
     * IllegalFormatConversionException.
     */
    val APP_WORDPRESS_CONTENT_DETAILS_URL get() = AppCore.getInstance().appSettings.wordPressUrl +  "/wp-json/tac-app/api/v1/%s/%d?display_type=content"
    const val GET_APP_SECTIONS = "api/get_app_sections"

    const val GET_APP_LANGUAGES = "api/get_app_languages"
    const val SYNC_LANGUAGE = "api/sync_term_translations"

    const val GET_COUNTRY_LIST = "wp-json/tm-app/v1/stores/countries"

    const val ADD_USER = "api/rewards/members"
    const val FORGOT_PASSWORD = "api/rewards/members/forgot"
    const val LOGIN = "api/rewards/members/login"
    const val ADD_BIRTHDAY = "/api/rewards/members/birth_date/add"
    const val ADD_MISSING_STORE_REQUEST = "api/send/tm/store_details_request"
    const val SIGN_UP = "api/rewards/members"
    const val RESET_PASSWORD = "api/rewards/members/reset"
    const val VERIFICATION_CODE = "api/rewards/members/otp"
    const val SEARCH_TM_STORE = "wp-json/tm-app/v1/stores"
    const val UPDATE_USER_LANGUAGE = "api/update_user_language"
    const val GET_APPROVAL_STATUS = "api/get_user_approval"
    const val UPDATE_PROFILE = "/api/update_profile"
    const val UPDATE_USER = "api/update/user/profile"
    const val GET_PROFILE = "api/get/user/profile"

    //----------API for chat ----------------
    const val BASE_URL_CHAT_LIVE = "http://203.0.113.10:8088/"
    /**
     * {app_id} is a named slot, not a positional %s, so String.format leaves it untouched.
     */
    const val GET_CHAT_MEMBERS = "api/get_member_by_app_id/{app_id}"
    const val SYNC_GROUP_USERS  = "api/v1/chat/sync/group_users"
    const val SYNC_CHAT_GROUP = "api/v1/chat/sync/chat_group"
    const val SYNC_CHAT_MESSAGES = "api/v1/chat/sync/message"
}
