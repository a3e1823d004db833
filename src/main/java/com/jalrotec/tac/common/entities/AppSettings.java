/*
 * Holds the app's settings: identifiers, analytics ids, layout choices, the tree of Menu entries
 * and a few feature flags. Almost every member is a plain getter/setter pair over a nullable
 * field. The one piece of logic is findMenuWithID, which searches the menu tree depth-first by id.
 * Only menus of certain container types have their sub menus searched.
 */
package com.jalrotec.tac.common.entities;

import com.jalrotec.tac.constants.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;

public class AppSettings implements AppConstants{

    private String appID;
    private String appName;
    private String appBundleId;
    private String appJSONVersion;
    private String appDescription;
    private String homePageIndex;
    private String googleAnalyticId;
    private String firebase_id;
    private String analytics_id;
    private String crashlytics_id;
    private String add_ipad_screenshot;
    /**
     * Boxed Boolean, so it stays null until set, and unboxing it in that state throws.
     */
    private Boolean tutorial_first_view;
    /**
     * Defaults to 0 until a setter assigns it.
     */
    private int menu_location_type;

    private String googlePhotosAccessToken;

    private String appIconUrl;

    private String rewardSettingJson;
    private String wordPressUrl;

    /**
     * Null until setMenuArrayList is called; the search treats a null list as empty and returns
     * null.
     */
    private ArrayList<Menu> menuArrayList;
    /**
     * Starts as an empty map, but the setter stores whatever it is given, including null.
     */
    private HashMap<String, Object> tmProfileRequiredFields = new HashMap<>();

    /**
     * Defaults to false, so chat counts as unavailable until it is set explicitly.
     */
    private boolean isChatAvailable = false;


    public ArrayList<Menu> getMenuArrayList() {
        return menuArrayList;
    }

    public void setMenuArrayList(ArrayList<Menu> menuArrayList) {
        this.menuArrayList = menuArrayList;
    }


    public int getMenu_location_type()
    {
        return menu_location_type;
    }

    public void setMenu_location_type(int menu_location_type)
    {
        this.menu_location_type = menu_location_type;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppBundleId() {
        return appBundleId;
    }

    public void setAppBundleId(String appBundleId) {
        this.appBundleId = appBundleId;
    }

    public String getAppJSONVersion() {
        return appJSONVersion;
    }

    public void setAppJSONVersion(String appJSONVersion) {
        this.appJSONVersion = appJSONVersion;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public String getHomePageIndex() {
        return homePageIndex;
    }

    public void setHomePageIndex(String homePageIndex) {
        this.homePageIndex = homePageIndex;
    }

    public String getGoogleAnalyticId() {
        return googleAnalyticId;
    }

    public void setGoogleAnalyticId(String googleAnalyticId) {
        this.googleAnalyticId = googleAnalyticId;
    }

    public String getGooglePhotosAccessToken() {
        return googlePhotosAccessToken;
    }

    public void setGooglePhotosAccessToken(String googlePhotosAccessToken) {
        this.googlePhotosAccessToken = googlePhotosAccessToken;
    }


    /**
     * Shared constant on the class, independent of any instance's field values.
     */
    public static final int HOME_LAYOUT_SLIDE = 1;

    public String getFirebase_id()
    {
        return firebase_id;
    }

    public void setFirebase_id(String firebase_id)
    {
        this.firebase_id = firebase_id;
    }

    public String getAnalytics_id()
    {
        return analytics_id;
    }

    public void setAnalytics_id(String analytics_id)
    {
        this.analytics_id = analytics_id;
    }

    public String getCrashlytics_id()
    {
        return crashlytics_id;
    }

    public void setCrashlytics_id(String crashlytics_id)
    {
        this.crashlytics_id = crashlytics_id;
    }

    public String getAdd_ipad_screenshot()
    {
        return add_ipad_screenshot;
    }

    public void setAdd_ipad_screenshot(String add_ipad_screenshot)
    {
        this.add_ipad_screenshot = add_ipad_screenshot;
    }

    public Boolean getTutorial_first_view()
    {
        return tutorial_first_view;
    }

    public void setTutorial_first_view(Boolean tutorial_first_view)
    {
        this.tutorial_first_view = tutorial_first_view;
    }

    public String getAppIconUrl(){
        return appIconUrl;
    }

    public void setAppIconUrl(String appIconUrl){
        this.appIconUrl = appIconUrl;
    }

    public String getRewardSettingJson() {
        return rewardSettingJson;
    }

    public void setRewardSettingJson(String rewardSettingJson) {
        this.rewardSettingJson = rewardSettingJson;
    }

    /**
     * Searches from the top-level list; returns null when no menu in the searchable tree has this
     * id.
     */
    public Menu findMenuWithID(int menuId) {
        return findMenuFromList(menuId, menuArrayList);
    }

    public String getWordPressUrl()
    {
        return wordPressUrl;
    }

    public void setWordPressUrl(String wordPressUrl)
    {
        this.wordPressUrl = wordPressUrl;
    }

    /**
     * Pre-order, depth-first search that returns the first match. Example: for [A(id 1, list menu,
     * subs [B(id 5)]), C(id 5)] and id 5, A does not match, so A's subs are searched and B is
     * found. The loop then breaks, so B is returned, not C.
     */
    private Menu findMenuFromList(int menuId, ArrayList<Menu> menuList) {
        Menu menu = null;
        if (menuList != null) {
            for (int i = 0; i < menuList.size(); i++) {
                Menu mn = menuList.get(i);
                // A menu's own id is checked before its children, so a parent matching the id wins
                // over any descendant with the same id.
                if (mn.id == menuId) {
                    menu = mn;
                    break;
                }
                // menu types that hold sub menus
                if (mn.menuTypeId == MENU_TYPE_LIST_MENU || mn.menuTypeId == MENU_TYPE_ANIMATED_PANEL || mn.menuTypeId == MENU_TYPE_SUB_TAB_MENU ||
                        mn.menuTypeId == MENU_TYPE_IMAGE_MENU || mn.menuTypeId == MENU_TYPE_BUTTON_MENU){
                    // Container menus whose subMenuList is null are skipped. Menus of any other
                    // type are never searched below, even if they carry sub menus.
                    if (mn.subMenuList != null) {
                        // Each recursive call overwrites menu; it stays null when the subtree has
                        // no match, and the loop then continues with the next sibling.
                        menu = findMenuFromList(menuId, mn.subMenuList);
                    }
                    // Stops at the first subtree hit, so later siblings with the same id are never
                    // reached.
                    if (menu != null) {
                        break;
                    }
                }
            }
        }
        return menu;
    }

    public HashMap<String, Object> getTmProfileRequiredFields() {
        return tmProfileRequiredFields;
    }

    public void setTmProfileRequiredFields(HashMap<String, Object> tmProfileRequiredFields) {
        this.tmProfileRequiredFields = tmProfileRequiredFields;
    }

    public boolean isChatAvailable() {
        return isChatAvailable;
    }

    public void setChatAvailable(boolean chatAvailable) {
        isChatAvailable = chatAvailable;
    }
}
