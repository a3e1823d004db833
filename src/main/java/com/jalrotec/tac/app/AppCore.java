/*
 * Acts as one process-wide holder for app configuration, the signed-in user's flags, sync
 * timestamps and an optional navigation-state stack. Most getters re-read a value from
 * PreferenceManager on every call, and their setters write through to it, so the stored preference
 * is the source of truth and each field just holds the last value read. A few fields are kept only
 * in memory and reset when the process restarts. Build settings are read from the bundled
 * tac_settings.json asset, which needs init(Context) to have been called first. The static demo
 * and preview flags decide which server JSON URLs getAppBaseUrl and getSettingsUrl produce.
 */
package com.jalrotec.tac.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.jalrotec.tac.APIEndpoints;
import com.jalrotec.tac.common.entities.AppSettings;
import com.jalrotec.tac.constants.ServerConstants;
import com.jalrotec.tac.model.UiSettings;
import com.jalrotec.tac.utils.BuildVariant;
import com.jalrotec.tac.utils.PreferenceManager;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has a private constructor, so getInstance() or the static instance field is the only way to
 * reach the single shared object.
 */
public class AppCore {

	private static final String RW_TOKEN_KEY = "reward_token";
	private static final String RW_USER_ID_KEY = "reward_user_id";
	private static final String RW_TOTALPOINT_KEY = "reward_points";
	private static final String TAC_INSTALL = "tac_install";
	private static final String TUTORIAL_SHOWN = "TUTORIAL_SHOWN";

	private static final String CHAT_CONTACT_SYNC_KEY = "chat_contact_sync_date";
	private static final String CHAT_MESSAGE_SYNC_KEY = "chat_message_sync_date";
	private static final String CHAT_GROUP_SYNC_KEY = "chat_group_sync_date";
	private static final String CHAT_GROUP_USERS_SYNC_KEY = "chat_group_users_sync_date";

	private static final String IS_APPROVED = "is_approved";
	private static final String IS_LOGIN_FIRST_TIME = "is_login_first_time";

	/**
	 * Tag ids in push order. It changes only while isAppStateMaintain is true, and is mirrored as
	 * a comma-separated string in the "CopyAppState" preference.
	 */
	public List<Integer> appLocalStateList = new ArrayList<>();
	/**
	 * Filled from the "AppState" preference by getStoredAppState. Items are taken off the front by
	 * removeStoredStackItem.
	 */
	public List<Integer> appStoredStateList = new ArrayList<>();
	/**
	 * Static and shared by every caller. Because it is a HashMap keyed by reference, putting a
	 * second listener for the same DatabaseReference replaces the first.
	 */
	public static HashMap<DatabaseReference, ValueEventListener> mListenerMap = new HashMap<>();

	/**
	 * When true, getSettingsUrl uses the caller's code instead of the asset's application id, and
	 * getAppBaseUrl picks the STAGING file name.
	 */
	public static boolean isDemoMode = false;
	public static boolean isTmPreview = false;

	public static boolean isStagingApp = false;

	private static final String CANCEL_BUTTON_CLICKED = "cancel_button_clicked";
	private static final String IS_APPROVAL_SHOWN_ONCE = "is_approval_shown_once";
	private static final String IS_LOGIN = "is_login";
	private static final String USER_TYPE = "user_type";
	private static final String LANGUAGE_SYNC_KEY = "langauage_sync_date";
	private static final String LANGUAGE_CODE = "language_code";
	private static final String DATE_OF_BIRTH = "date_of_birth";
	private static final String SELECTED_SECTION = "selected_section";
	private static final String SELECTED_SECTION_TAGS = "selected_section_tags";
	private static final String SELECTED_SECTION_ID = "selected_section_id";
	private static final String SELECTED_LANGUAGE_ID = "selected_language_id";
	private static final String IS_SECTION_SHOWN_ONCE = "is_section_shown_once";
	private static final String IS_LOGIN_SHOWN_ONCE = "is_login_shown_once";
	private static final String LAST_LANGUAGE_STRING_ID = "last_language_string_id";

	public static int RELOAD_COUNT = 0;

	private boolean isLoginFirstTime, isShowingSectionOnStart, isSectionAvailable, showSectionOnStartup, cancelButtonClicked, tutorialShown, isApprovalShownOnce, isLogin;
	private boolean isSectionShownOnce, isLoginShownOnce;

	private String languageCode, selectedSectionTags, selectedSectionName, languageSyncDate, dateOfBirth, selectedLanguageId;
	private String strAppState = "";
	private int selectedSectionId, sectionMenuId;
	private DisplayMetrics displayMetrics;
	private AppSettings appSettings;
	private String chatContactSyncDate;
	private String chatMessageSyncDate;
	private String chatGroupSyncDate;
	private String chatGroupUserSyncDate;

	private Context context;

	private AppSettings appSettingsNotification;
	private UiSettings uiSettings;
	private String token, userId, userType, popupSettings, moreRecordsLink;
	private int totalPoints, isApproved, lastLanguageStringId;
	public boolean isAppStateMaintain = false;
	private boolean isLoginShown;
	private float deviceDensity;
	private int deviceWidth;
	private boolean moreRecords;
	/**
	 * Returned as is by getAddMissingStoreToken; nothing in this class builds or changes it.
	 */
	private final String addMissingStoreToken = "eyJ0eXAiOiJKV1QiLCJhbGciOiJIUzI1NiJ9";

	/**
	 * Set while AppCore itself is being initialised. It holds the same object that getInstance()
	 * returns from the holder.
	 */
	public static final AppCore instance = getInstance();

	public static AppCore getInstance() {
		return AppCoreHolder.instance;
	}

	public static boolean isDemoMode() {
		return isDemoMode;
	}

	public static boolean isTmPreview() {
		return isTmPreview;
	}

	/**
	 * Uses the fixed server constant in demo mode. Otherwise it reads "application_id" from the
	 * asset file.
	 */
	public String getAppCodeParam() {
		if (isDemoMode())
			return ServerConstants.APP_CODE_PARAM;
		else {
			// Any failure here returns null: an asset that cannot be read, a missing key, or a
			// context that was never set by init.
			try {
				return getAppCodeFromJson();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return null;

	}

	/**
	 * The code must not be null, since equals is called on it. Outside demo mode the code only
	 * selects the JSON version, and the asset's app code fills the URL.
	 */
	public String getSettingsUrl(String code,boolean fontUrl) {
		String version = "1.0";
		// Only this one app code gets version 1.1; every other code gets 1.0.
		if (code.equals(ServerConstants.APP_CODE_PARAM_LIBERTY))
			version = "1.1";
		// The base URL holds two %s slots, and both get the same code. Example: demo mode, code
		// "abc", fontUrl false gives BASE_URL + "/projects/abc/json-1.0-abc-STAGING.json".
		return isDemoMode() ? String.format(getAppBaseUrl(version,fontUrl), code, code) : String.format(getAppBaseUrl(version,fontUrl), getAppCodeParam(), getAppCodeParam());
	}

	/**
	 * Fills the single placeholder of the endpoint's version URL template with the given code.
	 */
	public static String getVersionUrl(String code) {
		return String.format(APIEndpoints.INSTANCE.getVERSION_URL(), code);
	}

	public int getDeviceWidth() {
		return deviceWidth;
	}

	public void setDeviceWidth(int deviceWidth) {
		this.deviceWidth = deviceWidth;
	}

	public float getDeviceDensity() {
		return deviceDensity;
	}

	public void setDeviceDensity(float deviceDensity) {
		this.deviceDensity = deviceDensity;
	}

	public DisplayMetrics getDisplayMetrics() {
		return displayMetrics;
	}

	public void setDisplayMetrics(DisplayMetrics displayMetrics) {
		this.displayMetrics = displayMetrics;
	}

	public void setDeviceHeight() {
	}

	/**
	 * Holder idiom: the JVM creates the instance the first time the holder class is loaded, and
	 * class initialisation is thread-safe.
	 */
	private static class AppCoreHolder {
		private static final AppCore instance = new AppCore();
	}

	private AppCore() {
	}

	/**
	 * Never returns null. If none has been set, or after clear(), it creates and keeps an empty
	 * AppSettings.
	 */
	public AppSettings getAppSettings() {
		if (appSettings == null) {
			appSettings = new AppSettings();
		}
		return appSettings;
	}

	/**
	 * A null argument is ignored and the previous settings stay. Call clear() to drop them.
	 */
	public void setAppSettings(AppSettings appSettings) {
		if (appSettings != null) {
			this.appSettings = appSettings;
		}
	}

	/**
	 * Must run before any asset read or connectivity check; both depend on this context.
	 * Package-private, so only code in this package can set it.
	 */
	void init(Context context) {
		this.context = context;
	}

	/**
	 * Drops both settings objects. The next getAppSettings or getUiSettings call will lazily
	 * create fresh defaults.
	 */
	public void clear() {
		this.appSettings = null;
		this.uiSettings = null;
	}

	public UiSettings getUiSettings() {

		if (uiSettings == null) {
			uiSettings = new UiSettings();
		}

		return uiSettings;
	}

	public void setUiSettings(final UiSettings uiSettings) {
		if (null != uiSettings) {
			this.uiSettings = uiSettings;
		}
	}

	/**
	 * Uses the channel name itself as the preference key. Channels with no stored value count as
	 * enabled (true).
	 */
	public boolean getNotificationChannel(String channel) {
		return PreferenceManager.INSTANCE.getPref(channel, true);
	}

	/**
	 * Reads the preference each time, so a value written by setToken or deleted by clearChatPrefs
	 * shows up right away. Returns null when nothing is stored.
	 */
	public String getToken() {
		this.token = PreferenceManager.INSTANCE.getPref("reward_token", (String) null);
		return this.token;
	}

	public void setToken(String token) {
		this.token = token;
		PreferenceManager.INSTANCE.savePref("reward_token", this.token);
	}

	public String getUserId() {
		this.userId = PreferenceManager.INSTANCE.getPref("reward_user_id", (String) null);
		return this.userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
		PreferenceManager.INSTANCE.savePref("reward_user_id", this.userId);
	}

	public int getIsApproved() {
		// Defaults to 0 when no approval value has been saved.
		this.isApproved = PreferenceManager.INSTANCE.getPref("is_approved", 0);
		return this.isApproved;
	}

	public void setIsApproved(int isApproved) {
		this.isApproved = isApproved;
		PreferenceManager.INSTANCE.savePref("is_approved", this.isApproved);
	}

	public int getTotalRWPoints() {
		this.totalPoints = PreferenceManager.INSTANCE.getPref("reward_points", 0);
		return this.totalPoints;
	}

	public void setTotalRWPoints(int totalPoints) {
		this.totalPoints = totalPoints;
		PreferenceManager.INSTANCE.savePref("reward_points", this.totalPoints);
	}

	public boolean getTutorialShown() {
		this.tutorialShown = PreferenceManager.INSTANCE.getPref("TUTORIAL_SHOWN", false);
		return this.tutorialShown;
	}

	public void setTutorialShown(boolean tutorialShown) {
		this.tutorialShown = tutorialShown;
		PreferenceManager.INSTANCE.savePref("TUTORIAL_SHOWN", this.tutorialShown);
	}

	/**
	 * Read-increment-write on "launch_count". Example: the first call turns a missing value (0)
	 * into 1.
	 */
	public void increaseLaunchCount() {
		int count = getLaunchCount();
		count++;
		PreferenceManager.INSTANCE.savePref("launch_count", count);
	}

	public int getLaunchCount() {
		return PreferenceManager.INSTANCE.getPref("launch_count", 0);
	}

	public void setNoRateOption() {
		PreferenceManager.INSTANCE.savePref("dontshowagain_rate", true);
	}

	public boolean getNotShowRateDlgFlag() {
		return PreferenceManager.INSTANCE.getPref("dontshowagain_rate", false);
	}

	/**
	 * Kept only in memory and never persisted, so it is null again after a process restart until
	 * setPopupSettings is called.
	 */
	public String getPopupSettingJson() {
		return popupSettings;
	}

	public void setPopupSettings(String settingJson) {
		this.popupSettings = settingJson;
	}

	public void setInstallFlag() {
		PreferenceManager.INSTANCE.savePref("tac_install", true);
	}

	/**
	 * Returns the inverse of the stored flag. It is true until setInstallFlag has run once, and
	 * false from then on.
	 */
	public boolean getInstallFlag() {
		boolean flag = PreferenceManager.INSTANCE.getPref("tac_install", false);
		return !flag;
	}

	public AppSettings getAppSettingsNotification() {
		return appSettingsNotification;
	}

	public void setAppSettingsNotification(AppSettings appSettings) {
		this.appSettingsNotification = appSettings;
	}

	/**
	 * Returns false when init was never called. Any non-null active network counts as available.
	 */
	public boolean isAnyConnectionAvailable() {
		boolean isAvailable = false;
		if (context == null) {
			return false;
		} else {
			ConnectivityManager connectivityManager
					= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = null;
			// getSystemService can return null, and the null check keeps this method from
			// throwing.
			if (connectivityManager != null) {
				activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			}
			if (activeNetworkInfo != null) {
				isAvailable = true;
			}
		}

		return isAvailable;
	}

	/**
	 * Clear / Reset all local state data
	 */
	public void clearLocalStack() {
		// Resets both the list and the cached string, then saves the now-empty string under
		// "CopyAppState".
		if (!isAppStateMaintain) return;
		appLocalStateList.clear();
		strAppState = "";
		setLocalAppState(strAppState);
	}

	/**
	 * Removing the first stored state id
	 */
	public void removeStoredStackItem() {
		if (!isAppStateMaintain) return;
		// Throws IndexOutOfBoundsException when the stored list is empty, for example when
		// getStoredAppState found no saved state.
		appStoredStateList.remove(0);
	}

	/**
	 * Removing the last local state id
	 */
	public void removeLocalStackItem() {
		if (!isAppStateMaintain) return;
		// Throws IndexOutOfBoundsException on an empty list, because the index becomes -1. The
		// string is rebuilt from the list rather than trimmed in place.
		appLocalStateList.remove(appLocalStateList.size() - 1);

		//Generating local state copy of state list
		strAppState = generateLocalStateString();
		setLocalAppState(strAppState);

		Log.d("AppState", "removeLocalStackItem: " + strAppState);
	}

	/**
	 * Add Next Activity Tag Id to Local Copy List
	 *
	 * @param stateId Next Activity Tag Id
	 */

	public void addLocalStackItem(int stateId) {
		// Appends to the cached string without rebuilding it. Example: with "3,7" cached, adding 9
		// gives "3,7,9" and the list [3, 7, 9].
		if (!isAppStateMaintain) return;

		// An empty string means the stack is empty, so the first id is written with no leading
		// comma.
		if (strAppState.isEmpty())
			strAppState = String.valueOf(stateId);
		else
			strAppState += "," + stateId;

		appLocalStateList.add(stateId);
		setLocalAppState(strAppState);

		Log.d("AppState", "addLocalStackItem: " + strAppState);
	}

	/**
	 * Update Activity Tag Id to Local Copy List
	 *
	 * @param position position in the local list, -1 to skip
	 * @param stateId Activity Tag Id
	 */

	public void updateLocalStackItem(int position, int stateId) {
		// A position outside 0 to size-1 (other than -1) throws IndexOutOfBoundsException from
		// List.set.
		if (!isAppStateMaintain || position == -1) return;

		appLocalStateList.set(position, stateId);

		//Generating local state copy of state list
		strAppState = generateLocalStateString();
		setLocalAppState(strAppState);

		Log.d("AppState", "updateLocalStackItem: " + strAppState);
	}

	/**
	 * Generate local state from Local Activity Tag Id List
	 *
	 * @return Comma Separated Local State String
	 */
	private String generateLocalStateString() {
		// Overwrites the strAppState field as a side effect, in addition to returning the new
		// value. Example: list [3, 7] gives "3,7"; an empty list gives "".
		strAppState = "";
		for (int i = 0; i < appLocalStateList.size(); i++) {
			if (i == 0) strAppState += String.valueOf(appLocalStateList.get(i));
			else strAppState += "," + String.valueOf(appLocalStateList.get(i));
		}

		return strAppState;
	}

	/**
	 * Save state on Local device memory
	 *
	 * @param strState comma separated state string
	 */
	private void setLocalAppState(String strState) {
		// Repeats the caller's guard, so nothing is persisted while state keeping is off.
		if (!isAppStateMaintain) return;
		PreferenceManager.INSTANCE.savePref("CopyAppState", strState);
	}


	/**
	 * Reload state from stored preference data
	 */
	public void getStoredAppState() {
		// Does nothing unless isAppStateMaintain was set to true before the call.
		if (!isAppStateMaintain) return;

		// Reads "AppState", not the "CopyAppState" key that setLocalAppState writes.
		String stateStr = PreferenceManager.INSTANCE.getPref("AppState", "");

		if (!stateStr.isEmpty()) {
			String[] stateArray = stateStr.split(",");
			for (String tagId : stateArray) {
				// Appends without clearing first, so calling this twice puts each id in the list
				// twice. A token that is not numeric throws NumberFormatException. Example: "4,12"
				// appends 4, then 12.
				appStoredStateList.add(Integer.valueOf(tagId));
			}
		}

	}


	/**
	 * Static, but it also updates AppCore.isStagingApp on every call. Demo and preview modes both
	 * select STAGING; otherwise LIVE is used and the flag is reset to false.
	 */
	public static String getAppBaseUrl(String jsonVersion, boolean isFont) {
		String appCode = "Live".toUpperCase(Locale.ENGLISH);
		if (AppCore.isDemoMode()) {
			AppCore.isStagingApp = true;
			appCode = "Staging".toUpperCase(Locale.ENGLISH);
		} else if (AppCore.isTmPreview())  {
			AppCore.isStagingApp = true;
			appCode = "Staging".toUpperCase(Locale.ENGLISH);
		}else {
			AppCore.isStagingApp = false;
		}

		// Font settings use a separate file name. Example: live mode with isFont true ends the
		// name with "-FONT_LIVE.json".
		if(isFont)appCode="FONT_"+appCode;

		// The two %s slots are left for the caller's String.format; getSettingsUrl fills both with
		// the same app code.
		return BuildVariant.BASE_URL + "/projects/%s/json-" + jsonVersion + "-%s-" + appCode + ".json";
	}

	/**
	 * Goes through getAppSettings, which never returns null, so an app with no settings loaded
	 * still builds a URL from an empty AppSettings.
	 */
	public String getAllMenusUrl() {
		return BuildVariant.BASE_URL + "/api/get_all_menus/" + AppCore.getInstance().getAppSettings().getAppID();
	}

	/**
	 * Reads the whole asset into memory on every call; nothing is cached. Returns null on
	 * IOException. A null context throws NullPointerException instead, which each caller's
	 * catch-all handler catches.
	 */
	private String loadJSONFromAsset() {
		String json = null;
		try {
			InputStream is = context.getAssets().open("tac_settings.json");
			// The buffer size comes from available(), and the whole file is expected to fit in
			// that one read.
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			// Both branches decode the bytes as UTF-8. The check only decides whether the Charset
			// constant or the charset-name overload is used.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				json = new String(buffer, StandardCharsets.UTF_8);
			} else {
				json = new String(buffer, "UTF-8");
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
		return json;
	}

	/**
	 * getString throws when the key is missing, so a missing key, a missing file or bad JSON all
	 * lead to the black fallback colour.
	 */
	public String getVersionColorFromJson() {
		try {
			String obj = loadJSONFromAsset();
			JSONObject jObj = new JSONObject(Objects.requireNonNull(obj));
			return jObj.getString("version_label_color");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "#000000";
	}

	/**
	 * optString covers a missing key, and the catch covers a missing file or bad JSON, so every
	 * failure comes back as an empty string.
	 */
	public String getOneSignalAppId() {
		try {
			String obj = loadJSONFromAsset();
			JSONObject jObj = new JSONObject(Objects.requireNonNull(obj));
			return jObj.optString("one_signal_app_id", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}


	/**
	 * requireNonNull turns a failed asset read into a NullPointerException, which getAppCodeParam
	 * catches along with JSONException.
	 */
	private String getAppCodeFromJson() throws JSONException {
		String obj = loadJSONFromAsset();
		JSONObject jObj = new JSONObject(Objects.requireNonNull(obj));
		return jObj.getString("application_id");
	}

	/**
	 * Falls back to "1.0" whenever the asset or its "json_version" key cannot be read.
	 */
	public String getAppVersionFromJson() {
		String vString = "1.0";
		try {
			String obj = loadJSONFromAsset();
			JSONObject jObj = new JSONObject(Objects.requireNonNull(obj));
			vString = jObj.getString("json_version");
		} catch (Exception e) {
			e.printStackTrace();
			return vString;
		}
		return vString;
	}

	/**
	 * When nothing is stored, returns a fixed default timestamp string. The other chat sync
	 * getters do the same, so deleting these keys makes the next sync start from that default
	 * again.
	 */
	public String getChatContactSyncDate() {
		this.chatContactSyncDate = PreferenceManager.INSTANCE.getPref("chat_contact_sync_date", "2018-05-10 09:40:10");
		return chatContactSyncDate;
	}

	public void setChatContactSyncDate(String chatContactSyncDate) {
		this.chatContactSyncDate = chatContactSyncDate;
		PreferenceManager.INSTANCE.savePref("chat_contact_sync_date", this.chatContactSyncDate);
	}

	public String getChatMessageSyncDate() {
		this.chatMessageSyncDate = PreferenceManager.INSTANCE.getPref("chat_message_sync_date", "2018-05-10 09:40:10");
		return chatMessageSyncDate;
	}

	public void setChatMessageSyncDate(String chatMessageSyncDate) {
		this.chatMessageSyncDate = chatMessageSyncDate;
		PreferenceManager.INSTANCE.savePref("chat_message_sync_date", this.chatMessageSyncDate);
	}

	public String getChatGroupSyncDate() {
		this.chatGroupSyncDate = PreferenceManager.INSTANCE.getPref("chat_group_sync_date", "2018-05-10 09:40:10");
		return chatGroupSyncDate;
	}

	public void setChatGroupSyncDate(String chatGroupSyncDate) {
		this.chatGroupSyncDate = chatGroupSyncDate;
		PreferenceManager.INSTANCE.savePref("chat_group_sync_date", this.chatGroupSyncDate);
	}

	public String getChatGroupUserSyncDate() {
		this.chatGroupUserSyncDate = PreferenceManager.INSTANCE.getPref("chat_group_users_sync_date", "2018-05-10 09:40:10");
		return chatGroupUserSyncDate;
	}

	public void setChatGroupUserSyncDate(String chatGroupUserSyncDate) {
		this.chatGroupUserSyncDate = chatGroupUserSyncDate;
		PreferenceManager.INSTANCE.savePref("chat_group_users_sync_date", this.chatGroupUserSyncDate);
	}

	public boolean isLoginFirstTime() {
		this.isLoginFirstTime = PreferenceManager.INSTANCE.getPref("is_login_first_time", true);
		return this.isLoginFirstTime;
	}

	public void setLoginFirstTime(boolean isLoginFirstTime) {
		this.isLoginFirstTime = isLoginFirstTime;
		PreferenceManager.INSTANCE.savePref("is_login_first_time", this.isLoginFirstTime);
	}

	/**
	 * Same as clearChatSyncTime, except it also deletes the reward token, so getToken returns null
	 * afterwards.
	 */
	public void clearChatPrefs() {
		PreferenceManager.INSTANCE.delete("reward_token");
		PreferenceManager.INSTANCE.delete("chat_contact_sync_date");
		PreferenceManager.INSTANCE.delete("chat_group_users_sync_date");
		PreferenceManager.INSTANCE.delete("chat_group_sync_date");
		PreferenceManager.INSTANCE.delete("chat_message_sync_date");
	}

	/**
	 * Leaves the token in place and resets only the four chat sync timestamps to their defaults.
	 */
	public void clearChatSyncTime() {
		PreferenceManager.INSTANCE.delete("chat_contact_sync_date");
		PreferenceManager.INSTANCE.delete("chat_group_users_sync_date");
		PreferenceManager.INSTANCE.delete("chat_group_sync_date");
		PreferenceManager.INSTANCE.delete("chat_message_sync_date");
	}

	public boolean isCancelButtonClicked() {
		this.cancelButtonClicked = PreferenceManager.INSTANCE.getPref("cancel_button_clicked", false);

		return cancelButtonClicked;
	}

	public void setCancelButtonClicked(boolean cancelButtonClicked) {
		this.cancelButtonClicked = cancelButtonClicked;

		PreferenceManager.INSTANCE.savePref("cancel_button_clicked", cancelButtonClicked);
	}

	public boolean isApprovalShownOnce() {
		this.isApprovalShownOnce = PreferenceManager.INSTANCE.getPref("is_approval_shown_once", false);

		return isApprovalShownOnce;
	}

	public void setApprovalShownOnce(boolean approvalShownOnce) {
		this.isApprovalShownOnce = approvalShownOnce;

		PreferenceManager.INSTANCE.savePref("is_approval_shown_once", isApprovalShownOnce);
	}

	public boolean isLogin() {
		this.isLogin = PreferenceManager.INSTANCE.getPref("is_login", false);

		return isLogin;
	}

	public void setLogin(boolean login) {
		this.isLogin = login;

		PreferenceManager.INSTANCE.savePref("is_login", isLogin);
	}

	/**
	 * In-memory only, like the section and login-shown flags below. They are not persisted and
	 * reset to false, 0 or null when the process restarts.
	 */
	public boolean isMoreRecords() {
		return moreRecords;
	}

	public void setMoreRecords(boolean moreRecords) {
		this.moreRecords = moreRecords;
	}

	public String getMoreRecordsLink() {
		return moreRecordsLink;
	}

	public void setMoreRecordsLink(String moreRecordsLink) {
		this.moreRecordsLink = moreRecordsLink;
	}

	/**
	 * Returns an empty string, not null, when no user type has been saved.
	 */
	public String getUserType() {
		this.userType = PreferenceManager.INSTANCE.getPref("user_type", "");

		return userType;
	}

	public void setUserType(String userType) {

		this.userType = userType;

		PreferenceManager.INSTANCE.savePref("user_type", this.userType);
	}


	/**
	 * Its preference key is spelled differently from the chat sync keys; a new reader or writer
	 * must use exactly this key string to see the same value.
	 */
	public String getLanguageSyncDate() {
		this.languageSyncDate = PreferenceManager.INSTANCE.getPref("langauage_sync_date", "2020-05-10 09:40:10");
		return languageSyncDate;
	}

	public void setLanguageSyncDate(String languageSyncDate) {
		this.languageSyncDate = languageSyncDate;
		PreferenceManager.INSTANCE.savePref("langauage_sync_date", this.languageSyncDate);
	}

	public int getLastLanguageStringId() {
		this.lastLanguageStringId = PreferenceManager.INSTANCE.getPref("last_language_string_id", 0);
		return lastLanguageStringId;
	}

	public void setLastLanguageStringId(int lastLanguageStringId) {
		this.lastLanguageStringId = lastLanguageStringId;
		PreferenceManager.INSTANCE.savePref("last_language_string_id", this.lastLanguageStringId);
	}

	public int getSelectedSectionId() {
		this.selectedSectionId = PreferenceManager.INSTANCE.getPref("selected_section_id", 0);
		return selectedSectionId;
	}

	public void setSelectedSectionId(int selectedSectionId) {
		this.selectedSectionId = selectedSectionId;
		PreferenceManager.INSTANCE.savePref("selected_section_id", this.selectedSectionId);
	}

	public String getSelectedSectionTags() {
		this.selectedSectionTags = PreferenceManager.INSTANCE.getPref("selected_section_tags", "");
		return selectedSectionTags;
	}

	public void setSelectedSectionTags(String selectedSectionTags) {
		this.selectedSectionTags = selectedSectionTags;
		PreferenceManager.INSTANCE.savePref("selected_section_tags", this.selectedSectionTags);
	}


	public String getSelectedSectionName() {
		this.selectedSectionName = PreferenceManager.INSTANCE.getPref("selected_section", "");
		return selectedSectionName;
	}

	public void setSelectedSectionName(String selectedSectionName) {
		this.selectedSectionName = selectedSectionName;
		PreferenceManager.INSTANCE.savePref("selected_section", this.selectedSectionName);
	}

	/**
	 * Defaults to "en" when no language has been chosen yet.
	 */
	public String getLanguageCode() {
		this.languageCode = PreferenceManager.INSTANCE.getPref("language_code", "en");
		return languageCode;
	}

	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
		PreferenceManager.INSTANCE.savePref("language_code", this.languageCode);
	}


	public String getSelectedLanguageId() {
		this.selectedLanguageId = PreferenceManager.INSTANCE.getPref("selected_language_id", "");
		return selectedLanguageId;
	}

	public void setSelectedLanguageId(String selectedLanguageId) {
		this.selectedLanguageId = selectedLanguageId;
		PreferenceManager.INSTANCE.savePref("selected_language_id", this.selectedLanguageId);
	}

	public boolean isSectionShownOnce() {
		this.isSectionShownOnce = PreferenceManager.INSTANCE.getPref("is_section_shown_once", false);

		return isSectionShownOnce;
	}

	public void setSectionShownOnce(boolean sectionShownOnce) {
		this.isSectionShownOnce = sectionShownOnce;

		PreferenceManager.INSTANCE.savePref("is_section_shown_once", isSectionShownOnce);
	}

	/**
	 * In-memory flag. Unlike isSectionShownOnce, it is not stored in preferences.
	 */
	public boolean isShowingSectionOnStart() {
		return isShowingSectionOnStart;
	}

	public void setShowingSectionOnStart(boolean showingSectionOnStart) {
		isShowingSectionOnStart = showingSectionOnStart;
	}

	public boolean isSectionAvailable() {
		return isSectionAvailable;
	}

	public void setSectionAvailable(boolean sectionAvailable) {
		isSectionAvailable = sectionAvailable;
	}

	public boolean isShowSectionOnStartup() {
		return showSectionOnStartup;
	}

	public void setShowSectionOnStartup(boolean showSectionOnStartup) {
		this.showSectionOnStartup = showSectionOnStartup;
	}

	/**
	 * Persisted in preferences. isLoginShown below is the in-memory counterpart and does not
	 * survive a restart.
	 */
	public boolean isLoginShownOnce() {
		this.isLoginShownOnce = PreferenceManager.INSTANCE.getPref("is_login_shown_once", false);

		return isLoginShownOnce;
	}

	public void setLoginShownOnce(boolean loginShownOnce) {
		this.isLoginShownOnce = loginShownOnce;

		PreferenceManager.INSTANCE.savePref("is_login_shown_once", isLoginShownOnce);
	}

	public int getSectionMenuId() {
		return sectionMenuId;
	}

	public void setSectionMenuId(int sectionMenuId) {
		this.sectionMenuId = sectionMenuId;
	}

	public boolean isLoginShown() {
		return isLoginShown;
	}

	public void setLoginShown(boolean loginShown) {
		isLoginShown = loginShown;
	}


	/**
	 * Casts the result of the single-argument getPref. If a value of another type was stored under
	 * this key, the cast throws ClassCastException.
	 */
	public String getDateOfBirth() {
		this.dateOfBirth = (String) PreferenceManager.INSTANCE.getPref("date_of_birth");
		return dateOfBirth;
	}

	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
		PreferenceManager.INSTANCE.savePref("date_of_birth", this.dateOfBirth);
	}

	public String getAddMissingStoreToken(){
		return addMissingStoreToken;
	}
}
