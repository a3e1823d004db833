/*
 * Turns the app's configuration JSON into the settings objects kept on the AppCore singleton.
 * updateInitStateWithData parses the whole text, then runs parseAppSettings and parseUiSettings in
 * that order, storing each result on AppCore as soon as it is built, and returns false if any step
 * throws. parseAppSettings reads and updates AppCore's section-switcher state to choose which menu
 * array becomes the side menu. It builds menus through parseMenuList and getMenu, which recurse
 * into nested value arrays and fill in each type's styling. parseContactCss, parseAppList and
 * parseRssList handle separate payloads and share only the value-reading helpers such as getValue.
 */
package com.jalrotec.tac.parser;

import android.util.Log;

import com.onesignal.OneSignal;
import com.jalrotec.tac.app.AppCore;
import com.jalrotec.tac.buttonMenu.ButtonMenuCSS;
import com.jalrotec.tac.common.entities.AppSettings;
import com.jalrotec.tac.common.entities.ContentItem;
import com.jalrotec.tac.common.entities.KenburnSettings;
import com.jalrotec.tac.common.entities.Menu;
import com.jalrotec.tac.constants.AppConstants;
import com.jalrotec.tac.contact.ContactCss;
import com.jalrotec.tac.imageMenu.SelectedArea;
import com.jalrotec.tac.model.AppItem;
import com.jalrotec.tac.model.InitialLoginRegistration;
import com.jalrotec.tac.model.LoginPage;
import com.jalrotec.tac.model.PasswordStrength;
import com.jalrotec.tac.model.RegistrationPage;
import com.jalrotec.tac.model.SubTabMenuCSS;
import com.jalrotec.tac.model.UiSettings;
import com.jalrotec.tac.plugin.chat.ui.allChat.AllChatFragment;
import com.jalrotec.tac.rss.RssItem;
import com.jalrotec.tac.subTabMenu.TabMenuTopImageModel;
import com.jalrotec.tac.taylorMadeProfile.TaylorMadeProfileFragment;
import com.jalrotec.tac.utils.ColorUtils;
import com.jalrotec.tac.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser extends JsonParserCommon implements AppConstants {


  private static final String TAG = "JsonParser";

  /**
   * App settings are stored before UI settings are parsed, so a failure in the UI part returns
   * false while AppCore already holds the new app settings. Every exception is caught here and
   * turned into false. That includes unchecked ones such as a NumberFormatException from a
   * non-numeric button count.
   */
  public static boolean updateInitStateWithData(String jsonInStr) {

    try {
      // Malformed text throws here, before AppCore is changed at all.
      JSONObject jsonIn = new JSONObject(jsonInStr);

      // App Settings
      AppSettings appSetting = parseAppSettings(jsonIn);
      AppCore.getInstance().setAppSettings(appSetting);

      // Ui Settings
      UiSettings uiSettings = parseUiSettings(jsonIn);
      // Reached only if parseAppSettings succeeded, so UI settings are never stored after a failed
      // menu parse.
      AppCore.getInstance().setUiSettings(uiSettings);


      return true;

    } catch (Exception e) {
      // The stack trace is the only record of which key failed; callers see just false.
      e.printStackTrace();

      return false;
    }
  }

  /**
   * Hands the raw text to AppCore unparsed; nothing here checks that it is valid JSON.
   */
  public static void updateVersionStateWithData(String jsonInStr) {

    AppCore.getInstance().setPopupSettings(jsonInStr);
  }

  /**
   * Reads the fixed app info fields first, then the side menu, then flags derived from plugins
   * found in that menu. It reads and writes AppCore's selected section id, name, tags,
   * availability and startup flag, so the result depends on what earlier calls left in AppCore. A
   * JSONException from a required key, or from any menu getMenu cannot parse, propagates to the
   * caller.
   */
  private static AppSettings parseAppSettings(JSONObject jsonIn) throws JSONException {

    AppSettings appSetting = new AppSettings();

    if (jsonIn == null)
      return appSetting;

    // menu_location_type
    appSetting.setMenu_location_type(getIntValue(jsonIn, "menu_location_type"));

    // app Info
    JSONObject appInfoJson = jsonIn.getJSONObject("appInfo");
    appSetting.setAppID(getValue(appInfoJson, "appID"));
    appSetting.setAppName(getValue(appInfoJson, "appName"));
    appSetting.setAppBundleId(getValue(appInfoJson, "appBundleId"));
    appSetting.setAppJSONVersion(getValue(appInfoJson, "appJSONVersion"));
    appSetting.setAppDescription(getValue(appInfoJson, "appDescription"));
    appSetting.setHomePageIndex(getValue(appInfoJson, "homePageIndex"));
    appSetting.setGoogleAnalyticId(getValue(appInfoJson, "googleAnalyticId"));
    appSetting.setGooglePhotosAccessToken(getValue(appInfoJson, "google_access_token"));
    appSetting.setFirebase_id(getValue(appInfoJson, "firebase_id"));
    appSetting.setCrashlytics_id(getValue(appInfoJson, "crashlytics_id"));
    appSetting.setAdd_ipad_screenshot(getValue(appInfoJson, "add_ipad_screenshot"));
    appSetting.setWordPressUrl(getValue(appInfoJson, "wordpress_url"));

    //app icon
    JSONObject appIcon = appInfoJson.optJSONObject("app_icon");
    // app_icon is an object inside appInfo with its own app_icon key; optJSONObject returns null
    // when it is missing or not an object.
    appSetting.setAppIconUrl(getStringValue(appIcon, "app_icon"));

    //for tutorial
    JSONObject firstView = appInfoJson.optJSONObject("tutorial");
    appSetting.setTutorial_first_view(getBooleanValue(firstView, "first_view"));

    // SideMenus Menu
    JSONObject menuJson = jsonIn.getJSONObject("menu");
    // sidemenu is required; getJSONArray throws when it is missing.
    JSONArray menuArray = menuJson.getJSONArray("sidemenu");

    // Becomes true only when a section entry's own value array was used as the side menu inside
    // the loop; the fallback after the loop depends on it.
    boolean sectionSwitcherExample = false;
    ArrayList<Menu> sideMenuList = new ArrayList<>();
    if (menuArray != null && menuArray.length() > 0) {
      //checking if section switcher available or not
      for (int index = 0; index < menuArray.length(); index++) {
        JSONObject menuList = menuArray.getJSONObject(index);
        if (getIntValue(menuList, "menuTypeId") == MENU_TYPE_CUSTOM_PLUGIN) {
          String name = menuList.optString("plugin_name", "");
          // The match is case-insensitive, so "section" also counts; a missing plugin_name becomes
          // an empty string and takes the non-section branch.
          if (name.equalsIgnoreCase("Section")) {
            //section switcher is available
            AppCore.getInstance().setSectionAvailable(true);
            //get the first section or any other section
            Log.d(TAG, "parseAppSettings: "+menuList.optInt("id", 0));
            Log.d(TAG, "parseAppSettings: "+AppCore.getInstance().getSelectedSectionId());
            // A non-zero selected id was stored by an earlier call; zero means no section has been
            // chosen yet.
            if (AppCore.getInstance().getSelectedSectionId() != 0) {
              //skip entries until the selected section is reached
              if (menuList.optInt("id", 0) != AppCore.getInstance().getSelectedSectionId()) {
                continue;
              }
              //getting that selected section
              sectionSwitcherExample = true;
              Log.d(TAG, "parseAppSettings: section found");
              // Storing the id again keeps it in step with the name and tags read from the same
              // entry.
              AppCore.getInstance().setSelectedSectionId(menuList.optInt("id", 0));
              AppCore.getInstance().setSelectedSectionName(menuList.optString("title", ""));
              AppCore.getInstance().setSelectedSectionTags(menuList.optString("tags", ""));

              sideMenuList = parseMenuList(menuList.getJSONArray("value"));
            } else {
              // With no stored selection, the first section reached becomes the default and its
              // menus are loaded.
              sectionSwitcherExample = true;
              Log.d(TAG, "parseAppSettings: default section");
              // Storing this id means the next call takes the matching branch above for the same
              // section, unless the startup rule below clears it again.
              AppCore.getInstance().setSelectedSectionId(menuList.optInt("id", 0));
              AppCore.getInstance().setSelectedSectionName(menuList.optString("title", ""));
              AppCore.getInstance().setSelectedSectionTags(menuList.optString("tags", ""));
              sideMenuList = parseMenuList(menuList.getJSONArray("value"));

              //finding the menu of section switcher
              // in order to check startup / do not display on startup
              if (index == 0) {
                try {
                  boolean found = false;
                  // Top-level menus of the section are checked first. A match needs the custom
                  // plugin type and a framework name containing the switcher path.
                  for (int i = 0; i < sideMenuList.size(); i++) {
                    Menu menu = sideMenuList.get(i);
                    if (menu.menuTypeId == MENU_TYPE_CUSTOM_PLUGIN && menu.androidFrameworkName != null) {
                      if (menu.androidFrameworkName.contains(".sectionSwitcher.SectionSwitcherFragment")) {
                        found = true;
                        AppCore.getInstance().setSectionMenuId(menu.id);
                        // The startup flag is compared as the JSON text of an array: keys_array
                        // {"startup":["yes"]} gives true, while ["no"] or a plain "yes" string
                        // gives false. A missing startup key throws a NullPointerException. The
                        // catch below absorbs it, so the default section stays selected.
                        AppCore.getInstance().setShowSectionOnStartup(menu.pluginData.get("startup").toString().equals("[\"yes\"]"));
                        // When the switcher must show on startup and has not been shown yet, the
                        // selection is cleared so a section can be picked. The default section's
                        // menus still stay in sideMenuList.
                        if (AppCore.getInstance().isShowSectionOnStartup() && !AppCore.getInstance().isSectionShownOnce()) {
                          AppCore.getInstance().setSelectedSectionId(0);
                          AppCore.getInstance().setSelectedSectionName("");
                          AppCore.getInstance().setSelectedSectionTags("");
                        }
                        break;
                      }
                    }
                  }
                  // If no top-level menu is the switcher, one level of sub menus is searched the
                  // same way.
                  if (!found) {
                    for (int i = 0; i < sideMenuList.size(); i++) {
                      Menu menu = sideMenuList.get(i);
                      if (menu.subMenuList != null) {
                        for (int j = 0; j < menu.subMenuList.size(); j++) {
                          Menu menusub = menu.subMenuList.get(j);
                          // Unlike the top-level check, sub menus are matched on the framework
                          // name alone, with no menu type check.
                          if (menusub.androidFrameworkName != null) {
                            Log.d(TAG, "parseAppSettings: " + menusub.androidFrameworkName);
                            if (menusub.androidFrameworkName.contains(".sectionSwitcher.SectionSwitcherFragment")) {
                              AppCore.getInstance().setSectionMenuId(menusub.id);
                              // Objects.requireNonNull makes a missing startup key throw here,
                              // which the catch below absorbs.
                              AppCore.getInstance().setShowSectionOnStartup(Objects.requireNonNull(menusub.pluginData.get("startup")).toString().equals("[\"yes\"]"));
                              Log.d(TAG, "parseAppSettings: " + Objects.requireNonNull(menusub.pluginData.get("startup")).toString()
                                  .equals("[\"yes\"]"));
                              if (AppCore.getInstance()
                                  .isShowSectionOnStartup() && !AppCore.getInstance().isSectionShownOnce()) {
                                AppCore.getInstance().setSelectedSectionId(0);
                                AppCore.getInstance().setSelectedSectionName("");
                                AppCore.getInstance().setSelectedSectionTags("");
                              }
                              // This break leaves only the inner sub-menu loop; the outer loop
                              // goes on scanning later top-level menus.
                              break;
                            }
                          }
                        }
                      }
                    }
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }

            }
            // Stops after the first section entry that was handled, whether it matched the stored
            // id or became the default.
            break;
          } else {
            //there is a plugin but not section switcher
            sectionSwitcherExample = false;
            Log.d(TAG, "parseAppSettings: no section but a plugin");
            AppCore.getInstance().setShowSectionOnStartup(false);
            AppCore.getInstance().setSectionAvailable(false);
            sideMenuList = parseMenuList(menuArray);
            break;
          }
        } else {
          // An entry that is not a custom plugin ends the search the same way. This also happens
          // when it follows sections that were skipped for not matching the stored id.
          sectionSwitcherExample = false;
          Log.d(TAG, "parseAppSettings: no section");
          AppCore.getInstance().setShowSectionOnStartup(false);
          AppCore.getInstance().setSectionAvailable(false);
          sideMenuList = parseMenuList(menuArray);
          break;
        }
      }
    }

    // Reached when AppCore says sections exist but none was used above, for example when the
    // stored id matches no entry. The first entry is then taken as the section, and getJSONArray
    // throws if it has no value array.
    if (!sectionSwitcherExample && AppCore.getInstance().isSectionAvailable()) {
      //save data on default section if section is deleted
      if (menuArray != null && menuArray.length() > 0) {
        Log.d(TAG, "parseAppSettings: section deleted so getting default section");
        JSONObject menuList = menuArray.getJSONObject(0);
        // The fallback stores the first entry as the selection, so the next call finds it by id.
        AppCore.getInstance().setSelectedSectionId(menuList.optInt("id", 0));
        AppCore.getInstance().setSelectedSectionName(menuList.optString("title", ""));
        AppCore.getInstance().setSelectedSectionTags(menuList.optString("tags", ""));
        sideMenuList = parseMenuList(menuList.getJSONArray("value"));
      }
    }

    // Special menu for profile plugin - The Taylor Made Profile Required Fields
    Menu tmProfile = getMenuFromPlugin(TaylorMadeProfileFragment.class.getSimpleName(), sideMenuList);
    if (tmProfile != null)
      appSetting.setTmProfileRequiredFields(tmProfile.pluginData);


    // Chat plugin availability
    Menu chatProfile = getMenuFromPlugin(AllChatFragment.class.getSimpleName(),
        sideMenuList
    );

    if (chatProfile != null) {
      // With chat present, the device is tagged with the app id. Without it, the app_id and
      // user_id tags are deleted inside the getTags callback, which runs when OneSignal invokes it
      // and not necessarily before this method returns.
      OneSignal.sendTag("app_id", appSetting.getAppID());
      appSetting.setChatAvailable(true);
    } else {
      appSetting.setChatAvailable(false);
      OneSignal.getTags(jsonobject -> {
        try {
          OneSignal.deleteTag("app_id");
          OneSignal.deleteTag("user_id");
        } catch (Exception e) {
          e.printStackTrace();
        }
      });
    }

    // SideMenu Data
    appSetting.setMenuArrayList(sideMenuList);

    return appSetting;
  }

  /**
   * Finds any nested sub menu
   */
  private static Menu getMenuFromPlugin(String pluginName, List<Menu> menus) {
    Menu result = null;

    for (Menu i : menus) {
      if (i.menuTypeId == MENU_TYPE_CUSTOM_PLUGIN && i.androidFrameworkName != null && i.androidFrameworkName.contains(pluginName)) {
        result = i;
        break;
      } else if (i.subMenuList != null)
        result = getMenuFromPlugin(pluginName, i.subMenuList);

      // A hit from the recursive call ends the loop, so later siblings cannot replace it.
      if (result != null)
        break;
    }

    return result;
  }

  /**
   * Takes the id-th part of a space-separated CSS shorthand and converts it with
   * StringUtils.getValueFromPX; for "8px 4px 8px 12px", id 1 picks "4px". Parts are split on
   * single spaces, so doubled spaces give empty parts. An id beyond the number of parts throws
   * ArrayIndexOutOfBoundsException.
   */
  public static int getPadding(String padding, int id) {
    return StringUtils.getValueFromPX(padding.split(" ")[id]);
  }


  /**
   * Converts each element with getMenu and keeps the order. Unsupported types come back null and
   * are dropped, so the list can be shorter than the array. A null or empty array gives an empty
   * list, and a JSONException from any element aborts the whole list.
   */
  private static ArrayList<Menu> parseMenuList(JSONArray menuArray) throws JSONException {

    ArrayList<Menu> menuList = new ArrayList<>();
    if (menuArray != null && menuArray.length() > 0) {
      for (int i = 0; i < menuArray.length(); i++) {
        Menu menu = getMenu(menuArray.getJSONObject(i));
        if (menu != null) {
          menuList.add(menu);
        }
      }
    }

    return menuList;
  }

  /**
   * Reads the id, type and visibility fields first and returns null if menuTypeId is not in
   * menuTypeArray, so unsupported entries and their children are never parsed further. Supported
   * types then get the common title, image and css fields, followed by the type-specific data in
   * the switch. Nested menus come from recursive parseMenuList calls on value.
   */
  private static Menu getMenu(JSONObject jsonIn) throws JSONException {

    boolean isSupprtedMenu = false;
    // Each menu gets its own KenburnSettings here; animated panels later replace their children's
    // with the panel's instance.
    Menu menu = new Menu();
    menu.id = getIntValue(jsonIn, "id");
    menu.kbSettings = new KenburnSettings();
    menu.menuTypeId = getIntValue(jsonIn, "menuTypeId");
    // The three visibility flags default to 1 when absent and are stored as the ints given.
    menu.showIfLoginAndApprove = jsonIn.optInt("is_registered_approved",1);
    menu.showIfLoginAndNotApproved = jsonIn.optInt("is_registered_not_approved",1);
    menu.showIfNotLogin = jsonIn.optInt("is_not_approved",1);
    menu.tags = jsonIn.optString("tags","");

    // Check Supported menu
    for (int i : menuTypeArray) {
      if (i == menu.menuTypeId) {
        isSupprtedMenu = true;
        break;
      }
    }
    if (!isSupprtedMenu)
      return null;


    menu.title = getValue(jsonIn, "title");
    menu.type = getValue(jsonIn, "type");
    menu.image = getValue(jsonIn, "image");
    menu.menu_icon = getValue(jsonIn, "menu_icon");
    // Set to "1" for every supported menu, whatever the input holds.
    menu.tab_show = "1";
    // css is read as a plain value here; the website branch replaces it with the inner css string.
    menu.css = getValue(jsonIn, "css");
    menu.first_view = jsonIn.optBoolean("first_view", false);

    switch (menu.menuTypeId) {
      case MENU_TYPE_NOTIFICATION:
        // Each element of value is kept as its JSON text rather than parsed. If an element is not
        // an object, the exception is logged and valueList stays unset, because the list is
        // assigned only after the loop.
        if (jsonIn.has("value")) {
          try {
            JSONArray jsonArray = jsonIn.getJSONArray("value");
            ArrayList<String> valueList = new ArrayList<>();

            if (jsonArray != null) {
              for (int j = 0; j < jsonArray.length(); j++) {
                valueList.add(jsonArray.getJSONObject(j).toString());
              }
            }

            menu.valueList = valueList;

          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
        break;

      case MENU_TYPE_ANIMATED_PANEL:
        if (menu.menuTypeId == MENU_TYPE_ANIMATED_PANEL) {
          if (jsonIn.has("value")) {
            // Children are parsed first and then given the parent's KenburnSettings instance.
            // Because it is the same object, the css values filled in below are seen by every
            // child as well.
            menu.subMenuList = parseMenuList(jsonIn.getJSONArray("value"));

            for (Menu subMenu : menu.subMenuList) {
              subMenu.kbSettings = menu.kbSettings; // save kb settings into all menues.
            }
          }
          // When css is present, kenburnListBanner, kenburnListTitle, kenburnAnimation and
          // arrowCss are all required; a missing one throws and fails the whole configuration
          // parse.
          if (jsonIn.has("css")) {
            JSONObject css = jsonIn.getJSONObject("css");

            JSONObject kb_panelCss = css.getJSONObject("kenburnListBanner");
            menu.kbSettings.kbBannerRadius = StringUtils.getValueFromPX(getStringValue(kb_panelCss, "radius"));
            menu.kbSettings.kbBannerBgColor = getValue(kb_panelCss, "background");
            menu.kbSettings.kbBannerBorder = getValue(kb_panelCss, "border");
            menu.kbSettings.kbBorderWidth = StringUtils.getHeightFromBorderBottom(
                menu.kbSettings.kbBannerBorder
            );
            menu.kbSettings.kbBorderColor = StringUtils.getColorFromBorderBottom(
                menu.kbSettings.kbBannerBorder
            );
            menu.kbSettings.kbBorderType = StringUtils.getTypeFromBorderBottom(
                menu.kbSettings.kbBannerBorder
            );
            menu.kbSettings.kbBannerMargin = getValue(kb_panelCss, "margin");
            // Panel paddings arrive as px integers and are stored after conversion by getDPfromPX.
            menu.kbSettings.panelPaddingLeft = StringUtils.getDPfromPX(
                getIntValue(
                    kb_panelCss,
                    "paddingLeft"
                )
            );
            menu.kbSettings.panelPaddingTop = StringUtils.getDPfromPX(
                getIntValue(
                    kb_panelCss,
                    "paddingTop"
                )
            );
            menu.kbSettings.panelPaddingRight = StringUtils.getDPfromPX(getIntValue(
                kb_panelCss,
                "paddingRight"
            ));
            menu.kbSettings.panelPaddingBottom = StringUtils.getDPfromPX(getIntValue(
                kb_panelCss,
                "paddingBottom"
            ));
            menu.kbSettings.panelCellPaddingBottom = StringUtils.getDPfromPX(getIntValue(
                kb_panelCss,
                "paddingBetweenPanels"
            ));


            // screenBackgroundColor is turned into a colour value, while the title background and
            // text colours below stay as raw strings.
            JSONObject kb_titleCss = css.getJSONObject("kenburnListTitle");
            String screenBackgroundColor = getValue(kb_titleCss, "screenBackgroundColor");
            menu.kbSettings.kbPanelScreenBgColor = ColorUtils.parseColor(
                screenBackgroundColor);

            menu.kbSettings.kbTitleBottom = StringUtils.getValueFromPX(getValue(
                kb_titleCss,
                "bottom"
            ));

            menu.kbSettings.kbTitleAlign = getValue(kb_titleCss, "alignment");
            menu.kbSettings.kbTitleBgColor = getValue(kb_titleCss, "listTitleBackgroundColor");
            menu.kbSettings.kbTitleColor = getValue(kb_titleCss, "color");
            menu.kbSettings.kbTitleDisp = getValue(kb_titleCss, "display");
            menu.kbSettings.kbTitleHeight = StringUtils.getValueFromPX(getValue(
                kb_titleCss,
                "lineHeight"
            ));
            menu.kbSettings.kbTitleFontName = getValue(kb_titleCss, "fontName");
            menu.kbSettings.kbTitleFontSize = StringUtils.getRealValueFromPX(getValue(
                kb_titleCss,
                "size"
            ));
            // disableTitleText defaults to false when absent.
            menu.kbSettings.kbTitleDisable = kb_titleCss.optBoolean("disableTitleText",false);
            menu.kbSettings.imageAspectRatio = StringUtils.getAspectRatioFromString(getValue(
                kb_titleCss,
                "imageAspectRatio"
            ));

            // Top padding falls back to 4 when paddingTop is missing or empty; otherwise its px
            // value is converted with getDPfromPX.
            int nDefaultVer_Padding = 4;
            int nDefaultHor_Padding = 4;
            int nRealPadding = nDefaultHor_Padding;

            //---------------------------------------------------
            if (getValue(kb_titleCss, "paddingTop") != null && !getValue(
                kb_titleCss,
                "paddingTop"
            ).isEmpty()) {
              nRealPadding = StringUtils.getDPfromPX(getIntValue(kb_titleCss, "paddingTop"));
            }
            //---------------------------------------------------

            //---------------------------------------------------
            if (getValue(kb_titleCss, "paddingBottom") != null && !getValue(
                kb_titleCss,
                "paddingBottom"
            ).isEmpty()) {
              menu.kbSettings.kbPaddingBottom = StringUtils.getDPfromPX(getIntValue(kb_titleCss, "paddingBottom"));
            }
            //---------------------------------------------------

            //---------------------------------------------------
            if (getValue(kb_titleCss, "paddingLeft") != null && !getValue(
                kb_titleCss,
                "paddingLeft"
            ).isEmpty()) {
              menu.kbSettings.kbPaddingLeft = StringUtils.getDPfromPX(getIntValue(kb_titleCss, "paddingLeft"));
            }
            //---------------------------------------------------

            //---------------------------------------------------
            if (getValue(kb_titleCss, "paddingRight") != null && !getValue(
                kb_titleCss,
                "paddingRight"
            ).isEmpty()) {
              menu.kbSettings.kbPaddingRight = StringUtils.getDPfromPX(getIntValue(kb_titleCss, "paddingRight"));
            }
            //---------------------------------------------------

            menu.kbSettings.kbPaddingTop = nRealPadding;
            menu.kbSettings.kbPaddingBottom = nDefaultVer_Padding;
            menu.kbSettings.kbPaddingLeft = nDefaultHor_Padding;
            menu.kbSettings.kbPaddingRight = nDefaultHor_Padding;

            JSONObject kb_animationCss = css.getJSONObject("kenburnAnimation");
            menu.kbSettings.kbAnim_Duration = getValue(kb_animationCss, "duration");
            menu.kbSettings.kbAnim_ScaleFrom = getDoubleValue(kb_animationCss, "from");
            menu.kbSettings.kbAnim_ScaleTo = getDoubleValue(kb_animationCss, "to");
            menu.kbSettings.kbAnimName = getValue(kb_animationCss, "name");


            // Arrow CSS
            JSONObject arrowCSS = css.getJSONObject("arrowCss");

            // hideArrow defaults to false when absent.
            menu.kbSettings.hideArrow = arrowCSS.optBoolean("hideArrow", false);

            String colorArrow = getValue(arrowCSS, "arrowColor");
            menu.kbSettings.arrowColor = ColorUtils.parseColor(colorArrow);

            String StyleArrow = getValue(arrowCSS, "arrowStyle");
            menu.kbSettings.arrowStyle = StyleArrow;

            String AddSizeArrow = getValue(arrowCSS, "arrowSize");
            // Arrow size goes through two conversions: the px string to a number, then that number
            // to dp.
            menu.kbSettings.arrowSize = StringUtils.getDPfromPX(
                StringUtils.getRealValueFromPX(AddSizeArrow)
            );
          }
        }
        break;

      case MENU_TYPE_LIST_MENU:
        if (menu.menuTypeId == MENU_TYPE_LIST_MENU) {
          if (jsonIn.has("value"))
            menu.subMenuList = parseMenuList(jsonIn.getJSONArray("value"));

          // isFullScreen is true only when type is exactly "textList". Any other type leaves it
          // false, and without a type key it keeps its default.
          if (jsonIn.has("type"))
            menu.isFullScreen = jsonIn.getString("type").contentEquals("textList");

          if (jsonIn.has("css")) {
            JSONObject css = jsonIn.getJSONObject("css");

            // labelCss is optional, but once present its paddingLeft, borderBottom, size, fontName
            // and color keys are required; only backgroundColor may be missing.
            if (css.has("labelCss")) {

              JSONObject labelCss = css.getJSONObject("labelCss");
              // "paddingLeft" holds all four paddings: top right bottom left
              String padding = labelCss.getString("paddingLeft");
              // "6px 10px 6px 14px" sets top from "6px", right from "10px", bottom from "6px" and
              // left from "14px" through getPadding indexes 0 to 3.
              menu.menu_css.paddingTop = getPadding(padding, 0);
              menu.menu_css.paddingRight = getPadding(padding, 1);
              menu.menu_css.paddingBottom = getPadding(padding, 2);
              menu.menu_css.paddingLeft = getPadding(padding, 3);

              String sBorderBottom = labelCss.getString("borderBottom");
              menu.menu_css.borderBottom_height = StringUtils.getHeightFromBorderBottom(sBorderBottom);
              menu.menu_css.borderBottom_color = StringUtils.getColorFromBorderBottom(sBorderBottom);
              menu.menu_css.borderBottom_type = StringUtils.getTypeFromBorderBottom(sBorderBottom);

              String sFontSize = labelCss.getString("size");
              menu.menu_css.fontSize = StringUtils.getRealValueFromPX(sFontSize);

              menu.menu_css.fontName = labelCss.getString("fontName");

              String sFontColor = labelCss.getString("color");
              menu.menu_css.fontColor = ColorUtils.parseColor(sFontColor);


              if (labelCss.has("backgroundColor")) {
                String backgroundColor = labelCss.getString("backgroundColor");
                menu.menu_css.backgroundColor = ColorUtils.parseColor(backgroundColor);
              }
            }
          }
        }
        break;

      case MENU_TYPE_PDF:
        if (jsonIn.has("css")) {
          JSONObject css = jsonIn.getJSONObject("css");

          if (css.has("pdf_share")) {
            // optBoolean turns any value that is not a boolean or a "true"/"false" string into
            // false.
            menu.pdf_share = css.optBoolean("pdf_share");
          }

        }
        if (jsonIn.has("value")) {
          menu.value = getValue(jsonIn, "value");
        }

        break;

      case MENU_TYPE_WEBSITE:
        // value defaults to an empty string. A css object overrides the generic css read above
        // with its inner css string, which must exist when the object does.
        if (jsonIn.has("value"))
          menu.value = getValue(jsonIn, "value");
        else
          menu.value = "";
        if (jsonIn.has("css")) {

          JSONObject css = jsonIn.getJSONObject("css");
          menu.css = css.getString("css");
        }
        break;

      case MENU_TYPE_CONTENT_EDITOR:
        // content_url is required for this type; without it getString throws and the whole parse
        // fails.
        menu.contentUrl = jsonIn.getString("content_url");

        break;

      case MENU_TYPE_CONTENT_FORM:
        if (jsonIn.has("value")) {
          // value must be an object when present. Each css_string_json element becomes a
          // ContentItem via parseContent, in array order.
          JSONObject valueJson = jsonIn.getJSONObject("value");

          if (valueJson.has("css_string_json")) {

            // Parse CSS Json string
            JSONArray cssStringJson = valueJson.getJSONArray("css_string_json");
            ArrayList<ContentItem> ccJsonList = new ArrayList<>();
            if (cssStringJson != null) {
              for (int j = 0; j < cssStringJson.length(); j++) {
                ContentItem item = parseContent(cssStringJson.getJSONObject(j));
                ccJsonList.add(item);
              }
            }
            menu.contentList = ccJsonList;
          }

          if (valueJson.has("background")) {
            menu.background = valueJson.getString("background");
          }
        }

        break;

      case MENU_TYPE_BUTTON_MENU:
        // parse data
        if (jsonIn.has("css")) {
          JSONObject css = jsonIn.getJSONObject("css");
          ButtonMenuCSS buttonMenuCSS = new ButtonMenuCSS();

          // an empty or zero value means one button per row
          int nButtonPerRow = 1;

          // "3" gives 3 buttons per row, while "" or "0" keeps 1. The key is required. A
          // non-numeric string such as "two" throws NumberFormatException, which is not a
          // JSONException and is caught only in updateInitStateWithData.
          if (!css.getString("buttonsPerRow").equals("") && !css.getString("buttonsPerRow").equals("0")) {
            nButtonPerRow = Integer.parseInt(css.getString("buttonsPerRow"));
          }
          buttonMenuCSS.setButtonsPerRow(nButtonPerRow);

          // Paddings, corner radius, border width and spacing go through getValueFromPX, while the
          // font size uses getRealValueFromPX.
          buttonMenuCSS.setButtonTopPadding(StringUtils.getValueFromPX(css.getString("buttonTopPadding")));
          buttonMenuCSS.setButtonBottomPadding(StringUtils.getValueFromPX(css.getString("buttonBottomPadding")));
          buttonMenuCSS.setButtonBackgroundColor(ColorUtils.parseColor(css.getString("buttonBackgroundColor")));
          buttonMenuCSS.setButtonFontName(css.getString("buttonFontName"));
          buttonMenuCSS.setButtonFontSize(StringUtils.getRealValueFromPX(css.getString("buttonFontSize")));
          buttonMenuCSS.setButtonFontColor(ColorUtils.parseColor(css.getString("buttonFontColor")));
          buttonMenuCSS.setButtonCornerRadius(StringUtils.getValueFromPX(getStringValue(css,
              "buttonCornerRadius")));
          buttonMenuCSS.setButtonBorderWidth(StringUtils.getValueFromPX(getStringValue(css,
              "buttonBorderWidth")));
          buttonMenuCSS.setButtonBorderColor(ColorUtils.parseColor(css.getString("buttonBorderColor")));
          buttonMenuCSS.setButtonVerticalAlignment(css.getString("buttonVerticalAlignment"));
          buttonMenuCSS.setButtonSpacingTopOrBottom(StringUtils.getValueFromPX(css.getString("buttonSpacingTopOrBottom")));

          // space_between_buttons gates the extra spacing fields; when it is present,
          // one_line_button_text and space_between_rows are required as well.
          if (css.has("space_between_buttons")) {
            buttonMenuCSS.setSpaceBetweenButtons(StringUtils.getValueFromPX(css.getString("space_between_buttons")));
            buttonMenuCSS.setTextLine(css.getBoolean("one_line_button_text"));
            buttonMenuCSS.setSpaceBetweenRows(StringUtils.getValueFromPX(css.getString("space_between_rows")));
          }

          menu.buttonMenuCSS = buttonMenuCSS;
        }

        ArrayList<TabMenuTopImageModel> rssImageArray = new ArrayList<>();
        // images is required for button menus, unlike sub tab menus where it is optional. Each
        // image needs a url and an integer duration.
        JSONArray imageArray = jsonIn.getJSONArray("images");
        for (int j = 0; j < imageArray.length(); j++) {
          JSONObject item = imageArray.getJSONObject(j);

          TabMenuTopImageModel model = new TabMenuTopImageModel();
          model.setUrl(item.getString("url"));
          model.setDuration(item.getInt("duration"));
          rssImageArray.add(model);
        }
        menu.tabMenuTopImagesList = rssImageArray;

        if (jsonIn.has("value"))
          menu.subMenuList = parseMenuList(jsonIn.getJSONArray("value"));

        break;

      case MENU_TYPE_IMAGE_MENU:
        if (jsonIn.has("css")) {
          JSONObject css = jsonIn.getJSONObject("css");

          // The background colour comes only from css, while selected_area and menu_image below
          // are required keys.
          menu.menu_css.backgroundColor = ColorUtils.parseColor(css.getString("backgroundColor"));
        }

        ArrayList<SelectedArea> areaArray = new ArrayList<SelectedArea>();
        JSONArray selectedArray = jsonIn.getJSONArray("selected_area");
        for (int j = 0; j < selectedArray.length(); j++) {
          JSONObject item = selectedArray.getJSONObject(j);

          SelectedArea area = new SelectedArea();
          // Each area keeps its target menu id together with a rectangle, and all four bounds are
          // converted by getRealValueFromPX.
          area.setMenu_id(item.getInt("menu_id"));
          area.setX(StringUtils.getRealValueFromPX(item.getString("x")));
          area.setY(StringUtils.getRealValueFromPX(item.getString("y")));
          area.setWidth(StringUtils.getRealValueFromPX(item.getString("width")));
          area.setHeight(StringUtils.getRealValueFromPX(item.getString("height")));
          areaArray.add(area);
        }
        menu.selectedAreaList = areaArray;

        menu.menu_image = jsonIn.getString("menu_image");

        if (jsonIn.has("value"))
          menu.subMenuList = parseMenuList(jsonIn.getJSONArray("value"));

        // isFullScreen follows the same "textList" rule as list menus.
        if (jsonIn.has("type"))
          menu.isFullScreen = jsonIn.getString("type").contentEquals("textList");

        break;

      case MENU_TYPE_SUB_TAB_MENU:
        if (jsonIn.has("css")) {
          JSONObject css = jsonIn.getJSONObject("css");
          SubTabMenuCSS subTabMenuCSS = new SubTabMenuCSS();

          // Every css key in this block is required except menuHeight, menuSpacing and equalSize.
          subTabMenuCSS.setBackgroundColor(ColorUtils.parseColor(css.getString("backgroundColor")));
          subTabMenuCSS.setFontName(css.getString("fontName"));
          subTabMenuCSS.setFontSize(StringUtils.getRealValueFromPX(css.getString("fontSize")));
          subTabMenuCSS.setFontColor(ColorUtils.parseColor(css.getString("fontColor")));
          subTabMenuCSS.setFontSelectedColor(ColorUtils.parseColor(css.getString("fontSelectedColor")));
          subTabMenuCSS.setSelectedTabLineColor(ColorUtils.parseColor(css.getString("selectedTabLineColor")));
          subTabMenuCSS.setSelectedTabLineHeight(StringUtils.getValueFromPX(css.getString("selectedTabLineHeight")));

          if (css.has("menuHeight")) {
            subTabMenuCSS.setMenuHeight(StringUtils.getValueFromPX(css.getString("menuHeight")));
          }

          if (css.has("menuSpacing")) {
            subTabMenuCSS.setMenuSpacing(StringUtils.getValueFromPX(css.getString("menuSpacing")));
          }

          if (css.has("equalSize")) {
            subTabMenuCSS.setEqualSize(css.getBoolean("equalSize"));
          }

          // imageAspectRatio is required even though it comes after the optional keys.
          subTabMenuCSS.setImageAspectRatio(StringUtils.getAspectRatioFromString(css.getString("imageAspectRatio")));

          menu.subTabMenuCSS = subTabMenuCSS;
        }

        ArrayList<TabMenuTopImageModel> tabMenuTopImagesList = new ArrayList<TabMenuTopImageModel>();
        // Images are optional here. duration defaults to 0 and both slide show fields to empty
        // strings, and tabMenuTopImagesList stays unset when there is no images key.
        if (jsonIn.has("images")) {
          JSONArray tabMenuImgArray = jsonIn.getJSONArray("images");
          for (int j = 0; j < tabMenuImgArray.length(); j++) {
            JSONObject item = tabMenuImgArray.getJSONObject(j);

            TabMenuTopImageModel model = new TabMenuTopImageModel();
            model.setUrl(item.getString("url"));
            model.setDuration(item.optInt("duration",0));
            model.setSlideShowType(item.optString("slide_show_type", ""));
            model.setSlideShowTypeValue(item.optString("slide_show_type_value", ""));
            tabMenuTopImagesList.add(model);
          }
          menu.tabMenuTopImagesList = tabMenuTopImagesList;
        }

        //adding support for video
        if (jsonIn.has("video")) {
          // video and slide_show are copied as raw strings when present.
          menu.videoURL = jsonIn.getString("video");
        }

        //adding support for picture
        if (jsonIn.has("slide_show")) {
          menu.tabSlideShow = jsonIn.getString("slide_show");
        }

        if (jsonIn.has("value"))
          menu.subMenuList = parseMenuList(jsonIn.getJSONArray("value"));

        if (jsonIn.has("type"))
          menu.isFullScreen = jsonIn.getString("type").contentEquals("textList");

        break;

      case MENU_TYPE_PLUGIN:
      case MENU_TYPE_CUSTOM_PLUGIN:
        try {
          // Both plugin types read android_framework_name, which getMenuFromPlugin and the section
          // switcher search match by substring. Every keys_array entry is copied into pluginData
          // with its JSON value unchanged, for example a JSONArray for startup.
          JSONObject frameWorkDetailsJson = jsonIn.getJSONObject("frame_work_details");
          menu.androidFrameworkName = frameWorkDetailsJson.getString("android_framework_name");

          JSONObject keyArray = jsonIn.getJSONObject("keys_array");
          Iterator<String> keys = jsonIn.getJSONObject("keys_array").keys();

          HashMap<String, Object> pluginData = new HashMap<>();

          while (keys.hasNext()) {
            String key = keys.next();
            pluginData.put(key, keyArray.get(key));
          }
          // putAll merges into the Menu's existing map, so keys already there and missing from
          // keys_array remain.
          menu.pluginData.putAll(pluginData);

        } catch (Exception e) {
          e.printStackTrace();
        }
        break;

      default:
        // Every other supported type only keeps value, or an empty string when it is absent.
        if (jsonIn.has("value"))
          menu.value = getValue(jsonIn, "value");
        else
          menu.value = "";
        break;
    }

    return menu;
  }

  /**
   * Copies only the keys that are present, leaving the rest at ContentItem's defaults, and padding
   * strings are converted with getValueFromPX. Each values element must be an object with a source
   * string, and the sources are collected in order. An empty values array leaves valueList unset.
   */
  protected static ContentItem parseContent(JSONObject jsonIn) throws JSONException {

    ContentItem item = new ContentItem();
    if (jsonIn.has("type"))
      item.type = jsonIn.getString("type");

    if (jsonIn.has("subtype"))
      item.subtype = jsonIn.getString("subtype");

    if (jsonIn.has("label"))
      item.label = jsonIn.getString("label");

    if (jsonIn.has("className"))
      item.className = jsonIn.getString("className");

    if (jsonIn.has("name"))
      item.name = jsonIn.getString("name");

    if (jsonIn.has("kind"))
      item.kind = jsonIn.getString("kind");

    if (jsonIn.has("src"))
      item.src = jsonIn.getString("src");

    if (jsonIn.has("value"))
      item.value = jsonIn.getString("value");

    if (jsonIn.has("paddingTop"))
      item.paddingTop = StringUtils.getValueFromPX(jsonIn.getString("paddingTop"));

    if (jsonIn.has("paddingRight"))
      item.paddingRight = StringUtils.getValueFromPX(jsonIn.getString("paddingRight"));

    if (jsonIn.has("paddingBottom"))
      item.paddingBottom = StringUtils.getValueFromPX(jsonIn.getString("paddingBottom"));

    if (jsonIn.has("paddingLeft"))
      item.paddingLeft = StringUtils.getValueFromPX(jsonIn.getString("paddingLeft"));

    if (jsonIn.has("values")) {
      JSONArray jsonArray = jsonIn.getJSONArray("values");

      if (jsonArray != null && jsonArray.length() > 0) {
        ArrayList<String> sources = new ArrayList<>();
        for (int j = 0; j < jsonArray.length(); j++) {
          JSONObject obj = jsonArray.getJSONObject(j);
          sources.add(obj.getString("source"));
        }

        item.valueList = sources;
      }
    }
    return item;
  }

  /**
   * Every key is read with optString, so a missing key becomes an empty string before colour or
   * size conversion; only labelFontColor has its own default string. The four paddings and the
   * form-element spacing go from px string to number and then to dp.
   */
  public static ContactCss parseContactCss(JSONObject jsonIn) throws JSONException {

    ContactCss contactCss = new ContactCss();

    // Parse data
    contactCss.headerFontColor = ColorUtils.parseColor(jsonIn.optString("headerFontColor"));
    contactCss.headerFontSize = StringUtils.getRealValueFromPX(jsonIn.optString("headerFontSize"));
    contactCss.headerFontStyle = jsonIn.optString("headerFontStyle");
    contactCss.labelFontColor = ColorUtils.parseColor(jsonIn.optString("labelFontColor", "#" + "00000000"));
    contactCss.labelFontSize = StringUtils.getRealValueFromPX(jsonIn.optString("labelFontSize"));
    contactCss.labelFontStyle = jsonIn.optString("labelFontStyle");
    contactCss.buttonColor = ColorUtils.parseColor(jsonIn.optString("buttonColor"));
    contactCss.buttonFontColor = ColorUtils.parseColor(jsonIn.optString("buttonFontColor"));
    contactCss.buttonFontSize = StringUtils.getRealValueFromPX(jsonIn.optString("buttonFontSize"));
    contactCss.buttonFontStyle = jsonIn.optString("buttonFontStyle");
    contactCss.backgroundColor = ColorUtils.parseColor(jsonIn.optString("backgroundColor"));

    contactCss.topPadding = StringUtils.getDPfromPX(StringUtils.getRealValueFromPX(jsonIn.optString("topPadding")));
    contactCss.leftPadding = StringUtils.getDPfromPX(StringUtils.getRealValueFromPX(jsonIn.optString("leftPadding")));
    contactCss.rightPadding = StringUtils.getDPfromPX(StringUtils.getRealValueFromPX(jsonIn.optString("rightPadding")));
    contactCss.bottomPadding = StringUtils.getDPfromPX(StringUtils.getRealValueFromPX(jsonIn.optString("bottomPadding")));
    contactCss.spaceBetweenFormElements = StringUtils.getDPfromPX(StringUtils.getRealValueFromPX(jsonIn.optString("spaceBetweenFormElements")));

    contactCss.inputFontColor = ColorUtils.parseColor(jsonIn.optString("inputFontColor"));
    contactCss.inputFontStyle = jsonIn.optString("inputFontStyle");
    contactCss.inputBackgroundColor = ColorUtils.parseColor(jsonIn.optString("inputBackgrounColor"));

    return contactCss;
  }

  /**
   * Requires a data array whose objects each have id, app_name, app_code and app_icon. One
   * incomplete entry throws, and no list is returned.
   */
  public static List<AppItem> parseAppList(JSONObject jsonIn) throws JSONException {

    List<AppItem> appList = new ArrayList<>();

    JSONArray appArray = jsonIn.getJSONArray("data");

    for (int i = 0; i < appArray.length(); i++) {
      JSONObject jsonObject = appArray.getJSONObject(i);

      int id = jsonObject.getInt("id");
      String appName = jsonObject.getString("app_name");
      String appCode = jsonObject.getString("app_code");
      String appIcon = jsonObject.getString("app_icon");

      AppItem appItem = new AppItem(id, appName, appCode, appIcon);
      appList.add(appItem);
    }

    return appList;
  }

  private static String parsePopupSettings(JSONObject jsonIn) throws JSONException {

    return jsonIn.getString("popups");
  }


  /**
   * appSpecific is required, and so is every block under it read with getJSONObject: toggleIcon,
   * the two splash screens, statusBarCss, headerCss, menuIconCss, sideMenuCss with mainMenu,
   * subMenu, arrow and backArrow, and tabMenuCss.tabMenu. globalCSS, globalContentCss,
   * youtube_api_key and login_options_data are optional root keys.
   */
  private static UiSettings parseUiSettings(JSONObject jsonIn) throws JSONException {

    UiSettings uiSettings = new UiSettings();

    if (jsonIn == null)
      return uiSettings;

    JSONObject appSpecificJson = jsonIn.getJSONObject("appSpecific");

    // Toggle Icon
    JSONObject toggleIconJson = appSpecificJson.getJSONObject("toggleIcon");
    // Colours here go through ColorUtils.parseColor, while fonts, URLs and icon names stay as
    // strings.
    uiSettings.setToggleIcon_iconBackgroundColor(ColorUtils.parseColor(getValue(toggleIconJson, "iconBackgroundColor")));
    uiSettings.setToggleIcon_innerBackgroundColor(ColorUtils.parseColor(getValue(toggleIconJson, "innerBackgroundColor")));

    // Sponsor Splash Screen
    JSONObject sponsorSplashScreenJson = appSpecificJson.getJSONObject("sponsorSplash_screen");
    uiSettings.setSponsorSplash_screen_url(getValue(sponsorSplashScreenJson, "url"));
    uiSettings.setSponsorSplash_screen_time(getIntValue(sponsorSplashScreenJson, "time"));

    // Splash Screen
    JSONObject splashScreenJson = appSpecificJson.getJSONObject("splash_Screen");
    uiSettings.setSplash_Screen_url(getValue(splashScreenJson, "url"));

    // Status Bar Css
    JSONObject statusBarCssJson = appSpecificJson.getJSONObject("statusBarCss");
    uiSettings.setStatusBar_color(ColorUtils.parseColor(getValue(statusBarCssJson, "color")));

    // Header Css
    JSONObject headerCssJson = appSpecificJson.getJSONObject("headerCss");
    uiSettings.setHeader_color(ColorUtils.parseColor(getValue(headerCssJson, "color")));
    // Header height has a floor of 100: a parsed 60 is stored as 100 and a parsed 140 as 140.
    int headerHeight = StringUtils.getValueFromPX(getValue(headerCssJson, "height"));
    uiSettings.setHeader_height((headerHeight < 100) ? 100 : headerHeight);

    // One borderBottom string supplies the height, colour and style of the header line; the side
    // menu blocks below reuse this variable for their own borders.
    String borderString = getValue(headerCssJson, "borderBottom");
    uiSettings.setHeader_borderBottom_height(StringUtils.getHeightFromBorderBottom(
        borderString));
    uiSettings.setHeader_borderBottom_color(StringUtils.getColorFromBorderBottom(
        borderString));
    uiSettings.setHeader_borderBottom_type(StringUtils.getTypeFromBorderBottom(
        borderString));

    uiSettings.setHeader_icon(getValue(headerCssJson, "headerIcon"));
    // rememberLastOpened and displayNavigationTitle are kept as strings, not booleans.
    uiSettings.setRememberLastOpened(getValue(headerCssJson, "rememberLastOpened"));
    uiSettings.setIsDisplayNavigationTitle(getValue(headerCssJson, "displayNavigationTitle"));
    uiSettings.setNavigationTitleFontName(getValue(headerCssJson, "navigationTitleFontName"));
    uiSettings.setNavigationTitleFontSize(getIntValue(headerCssJson, "navigationTitleFontSize"));
    uiSettings.setNavigationTitleFontColor(ColorUtils.parseColor(getValue(headerCssJson, "navigationTitleFontColor")));


    // Menu Icon Css
    JSONObject menuIconCss = appSpecificJson.getJSONObject("menuIconCss");
    uiSettings.setMenuIcon_color(ColorUtils.parseColor(getValue(menuIconCss, "color")));

    // Side Menu Css
    JSONObject sideMenuCss = appSpecificJson.getJSONObject("sideMenuCss");

    // 메인메뉴:
    JSONObject mainJson = sideMenuCss.getJSONObject("mainMenu");
    uiSettings.setSideMenu_main_fontSize(StringUtils.getRealValueFromPX(getValue(mainJson, "fontSize")));
    uiSettings.setSideMenu_main_fontName(getValue(mainJson, "fontName"));

    uiSettings.setSideMenu_main_paddingLeft(StringUtils.getValueFromPX(getValue(mainJson, "paddingLeft")));
    uiSettings.setSideMenu_main_paddingTop(StringUtils.getValueFromPX(getValue(mainJson, "paddingTop")));
    uiSettings.setSideMenu_main_paddingRight(StringUtils.getValueFromPX(getValue(mainJson, "paddingRight")));
    uiSettings.setSideMenu_main_paddingBottom(StringUtils.getValueFromPX(getValue(mainJson, "paddingBottom")));

    uiSettings.setSideMenu_main_lineDividerHeight(StringUtils.getValueFromPX(getValue(mainJson, "lineDividerHeight")));

    borderString = getValue(mainJson, "borderBottom");
    uiSettings.setSideMenu_main_borderBottom_height(StringUtils.getHeightFromBorderBottom(
        borderString));
    uiSettings.setSideMenu_main_borderBottom_color(StringUtils.getColorFromBorderBottom(
        borderString));
    uiSettings.setSideMenu_main_borderBottom_type(StringUtils.getTypeFromBorderBottom(
        borderString));

    uiSettings.setSideMenu_main_lineDividerColor(ColorUtils.parseColor(getValue(mainJson, "lineDividerColor")));

    uiSettings.setSideMenu_main_selectedColor(ColorUtils.parseColor(getValue(mainJson, "selectedColor")));
    uiSettings.setSideMenu_main_selectedFontColor(ColorUtils.parseColor(getValue(mainJson, "selectedFontColor")));
    uiSettings.setSideMenu_main_nonSelectedColor(ColorUtils.parseColor(getValue(mainJson, "nonSelectedColor")));
    uiSettings.setSideMenu_main_nonSelectedFontColor(ColorUtils.parseColor(getValue(mainJson, "nonSelectedFontColor")));
    uiSettings.setSideMenu_main_backgroundColor(ColorUtils.parseColor(getValue(mainJson, "backgroundColor")));

    uiSettings.setSideMenu_main_sideMenuImg(getValue(mainJson, "sideMenuImg"));

    // 서브메뉴:
    JSONObject subJson = sideMenuCss.getJSONObject("subMenu");
    uiSettings.setSideMenu_sub_fontSize(StringUtils.getRealValueFromPX(getValue(subJson, "fontSize")));
    uiSettings.setSideMenu_sub_color(ColorUtils.parseColor(getValue(subJson, "color")));
    uiSettings.setSideMenu_sub_fontName(getValue(subJson, "fontName"));

    uiSettings.setSideMenu_sub_paddingLeft(StringUtils.getValueFromPX(getValue(subJson, "paddingLeft")));
    uiSettings.setSideMenu_sub_paddingTop(StringUtils.getValueFromPX(getValue(subJson, "paddingTop")));
    uiSettings.setSideMenu_sub_paddingRight(StringUtils.getValueFromPX(getValue(subJson, "paddingRight")));
    uiSettings.setSideMenu_sub_paddingBottom(StringUtils.getValueFromPX(getValue(subJson, "paddingBottom")));

    uiSettings.setSideMenu_sub_selectedColor(ColorUtils.parseColor(getValue(subJson, "selectedColor")));
    uiSettings.setSideMenu_sub_selectedFontColor(ColorUtils.parseColor(getValue(subJson, "selectedFontColor")));
    uiSettings.setSideMenu_sub_nonSelectedColor(ColorUtils.parseColor(getValue(subJson, "nonSelectedColor")));
    uiSettings.setSideMenu_sub_nonSelectedFontColor(ColorUtils.parseColor(getValue(subJson, "nonSelectedFontColor")));
    uiSettings.setSideMenu_sub_backgroundColor(ColorUtils.parseColor(getValue(subJson, "backgroundColor")));

    borderString = getValue(subJson, "borderBottom");
    uiSettings.setSideMenu_sub_border_height(StringUtils.getHeightFromBorderBottom(
        borderString));
    uiSettings.setSideMenu_sub_border_color(StringUtils.getColorFromBorderBottom(
        borderString));
    uiSettings.setSideMenu_sub_border_type(StringUtils.getTypeFromBorderBottom(
        borderString));
    uiSettings.setSideMenu_sub_marginTop(StringUtils.getValueFromPX(
        getValue(subJson, "marginTop")
    ));

    // Arrow Css
    JSONObject arrowJson = sideMenuCss.getJSONObject("arrow");
    uiSettings.setSideMenu_arrow_right(StringUtils.getValueFromPX(getValue(arrowJson, "right")));
    uiSettings.setSideMenu_arrow_position(getValue(arrowJson, "position"));
    uiSettings.setSideMenu_arrow_fontSize(StringUtils.getValueFromPX(getValue(arrowJson, "fontSize")));
    uiSettings.setSideMenu_arrow_arrowColor(ColorUtils.parseColor(getValue(arrowJson, "arrowColor")));


    // BackCss
    JSONObject backCss = sideMenuCss.getJSONObject("backArrow");
    uiSettings.setSideMenu_arrow_backarrowColor(ColorUtils.parseColor(getValue(backCss, "color")));

    // Tab Menu
    JSONObject tabMenuJson = appSpecificJson.getJSONObject("tabMenuCss");
    JSONObject tabJson = tabMenuJson.getJSONObject("tabMenu");
    uiSettings.setTabMenu_fontSize(StringUtils.getRealValueFromPX(getValue(tabJson, "fontsizetab")));
    uiSettings.setTabMenu_fontColor(ColorUtils.parseColor(getValue(tabJson, "fontcolor")));
    uiSettings.setTabMenu_fontName(getValue(tabJson, "fontName"));
    uiSettings.setTabMenu_backgroundColor(ColorUtils.parseColor(getValue(tabJson, "backgroundColor")));
    uiSettings.setTabMenu_selectedTabColor(ColorUtils.parseColor(getValue(tabJson, "selected_bg_color")));
    uiSettings.setTabMenu_selectedFontColor(ColorUtils.parseColor(getValue(tabJson, "selected_font_color")));
    uiSettings.setTabMenu_iconSize(StringUtils.getValueFromPX(getValue(tabJson, "iconSize")));
    // iconOnly passes an explicit false default to getBooleanValue.
    uiSettings.setTabMenu_icon_only(getBooleanValue(tabJson, "iconOnly", false));

    uiSettings.setTabMenu_top_line_height(StringUtils.getValueFromPX(getValue(tabJson, "topLineHeight")));
    uiSettings.setTabMenu_top_line_color(ColorUtils.parseColor(getValue(tabJson, "topLineColor")));

    // Only a negative tab height falls back to 60; a parsed 0 is kept as 0.
    int tabHeight = StringUtils.getValueFromPX(getValue(tabJson, "tabheight"));
    uiSettings.setTabMenu_height((tabHeight < 0) ? 60 : tabHeight);

    // Both global CSS strings come from the root object, not from appSpecific.
    if (jsonIn.has("globalCSS"))
      uiSettings.setGlobalCSS(jsonIn.getString("globalCSS"));

    if (jsonIn.has("globalContentCss"))
      uiSettings.setGlobalContentCSS(jsonIn.getString("globalContentCss"));

    // Youtube Key
    if (jsonIn.has("youtube_api_key")) {
      String youTubeAPIKey = jsonIn.getString("youtube_api_key");
      // An empty key, or one made of a single space, counts as unset and is replaced by the same
      // fixed string used when the key is absent. A key of two spaces is kept as given.
      if (youTubeAPIKey != null
          && !youTubeAPIKey.isEmpty()
          && !youTubeAPIKey.equals(" ")) {
        uiSettings.setYouTubeAPIKey(youTubeAPIKey);
      } 
      else {
          uiSettings.setYouTubeAPIKey("YOUR_YOUTUBE_API_KEY");
      }
    } else {
        uiSettings.setYouTubeAPIKey("YOUR_YOUTUBE_API_KEY");
    }

    if (jsonIn.has("login_options_data")) {
      // login_options_data is re-parsed from its text form, which accepts either a nested object
      // or a string holding JSON.
      JSONObject loginJson = new JSONObject(jsonIn.get("login_options_data").toString());

      if (loginJson.has("is_show_login_page")) {
        // Each option is copied only when its key exists, so absent options keep UiSettings'
        // defaults. The getInt calls throw on values that are not numbers.
        int showLoginPage = loginJson.getInt("is_show_login_page");
        uiSettings.setShowLoginPage(showLoginPage);
      }
      if (loginJson.has("is_app_login")) {
        int isAppLogin = loginJson.getInt("is_app_login");
        uiSettings.setIsAppLogin(isAppLogin);
      }
      if (loginJson.has("is_login_with_facebook")) {
        int isLoginFacebook = loginJson.getInt("is_login_with_facebook");
        uiSettings.setIsFacebookLogin(isLoginFacebook);
      }
      if (loginJson.has("is_login_with_google")) {
        int isLoginGoogle = loginJson.getInt("is_login_with_google");
        uiSettings.setIsGoogleLogin(isLoginGoogle);
      }
      if (loginJson.has("member_access_type")) {
        String memberAccessType = loginJson.getString("member_access_type");
        uiSettings.setMemberAccessType(memberAccessType);
      }
      if (loginJson.has("is_email_login")) {
        int isEmailLogin = loginJson.getInt("is_email_login");
        uiSettings.setIsEmailLogin(isEmailLogin);
      }
      if (loginJson.has("login_options")) {
        String loginOptions = loginJson.getString("login_options");
        uiSettings.setLoginOption(loginOptions);
      }
      if (loginJson.has("is_approval_required")) {
        int isApprovalRequired = loginJson.getInt("is_approval_required");
        uiSettings.setIsApprovalRequired(isApprovalRequired);
      }
      if (loginJson.has("background_color")) {
        String backgroundColor = loginJson.getString("background_color");
        uiSettings.setLoginBackgroundColor(backgroundColor);
      }
      if (loginJson.has("font_color")) {
        String fontColor = loginJson.getString("font_color");
        uiSettings.setLoginFontColor(fontColor);
      }
      if (loginJson.has("font_family")) {
        String fontFamily = loginJson.getString("font_family");
        uiSettings.setLoginFontFamily(fontFamily);
      }
      if (loginJson.has("font_size")) {
        String fontSize = loginJson.getString("font_size");
        uiSettings.setLoginFontSize(fontSize);
      }
      if (loginJson.has("logo")) {
        String loginLogo = loginJson.getString("logo");
        uiSettings.setLoginLogo(loginLogo);
      }
      if (loginJson.has("terms_of_use_url")) {
        String loginTermsOfServiceUrl = loginJson.getString("terms_of_use_url");
        uiSettings.setLoginTermsServiceUrl(loginTermsOfServiceUrl);
      }
      if (loginJson.has("terms_of_use_name")) {
        String loginTermsOfServiceName = loginJson.getString("terms_of_use_name");
        uiSettings.setLoginTermsServiceName(loginTermsOfServiceName);
      }
      if (loginJson.has("privacy_policy_url")) {
        String loginPrivacyPolicyUrl = loginJson.getString("privacy_policy_url");
        uiSettings.setLoginPrivacyPolicyUrl(loginPrivacyPolicyUrl);
      }
      if (loginJson.has("privacy_policy_name")) {
        String loginPrivacyPolicyName = loginJson.getString("privacy_policy_name");
        uiSettings.setLoginPrivacyPolicyName(loginPrivacyPolicyName);
      }
      // ui_options is skipped when it is missing or reads as "null", which covers both a JSON null
      // and the literal string.
      if (loginJson.has("ui_options") && !loginJson.getString("ui_options").equals("null")) {
        JSONObject uiOptionsLogin = new JSONObject(loginJson.get("ui_options").toString());

        // All four builders are created up front, but each is attached to uiSettings only when its
        // own block exists. Approval texts go straight onto uiSettings instead.
        InitialLoginRegistration initialLoginRegistration = new InitialLoginRegistration();
        LoginPage loginPage = new LoginPage();
        RegistrationPage registrationPage = new RegistrationPage();
        PasswordStrength passwordStrength = new PasswordStrength();

        if (uiOptionsLogin.has("initial_login_registration")) {
          // Each nested block is re-parsed from its text like login_options_data, so it may be an
          // object or a JSON string.
          JSONObject projectInitialLoginRegistration = new JSONObject(uiOptionsLogin.get("initial_login_registration").toString());
          if (projectInitialLoginRegistration.has("background")) {
            JSONObject backgroundObject = new JSONObject(projectInitialLoginRegistration.get("background").toString());
            if (backgroundObject.has("color")) {
              initialLoginRegistration.setBackgroundColor(backgroundObject.getString("color"));
            }
            if (backgroundObject.has("image")) {
              JSONObject imageObject = new JSONObject(backgroundObject.get("image").toString());
              List<String> images = new ArrayList<>();
              // The slots img1 to img5 are read in order and empty ones are skipped, so img1 "a",
              // img2 "" and img3 "b" give the list [a, b].
              if (imageObject.has("img1") && !imageObject.getString("img1").isEmpty()) {
                images.add(imageObject.getString("img1"));
              }
              if (imageObject.has("img2") && !imageObject.getString("img2").isEmpty()) {
                images.add(imageObject.getString("img2"));
              }
              if (imageObject.has("img3") && !imageObject.getString("img3").isEmpty()) {
                images.add(imageObject.getString("img3"));
              }
              if (imageObject.has("img4") && !imageObject.getString("img4").isEmpty()) {
                images.add(imageObject.getString("img4"));
              }
              if (imageObject.has("img5") && !imageObject.getString("img5").isEmpty()) {
                images.add(imageObject.getString("img5"));
              }
              initialLoginRegistration.setImages(images);
            }
          }
          if (projectInitialLoginRegistration.has("logo")) {
            JSONObject logoObject = new JSONObject(projectInitialLoginRegistration.get("logo").toString());
            if (logoObject.has("image")) {
              initialLoginRegistration.setLogoImage(logoObject.getString("image"));
            }
            if (logoObject.has("vertical_align")) {
              initialLoginRegistration.setVerticalAlign(logoObject.getString("vertical_align"));
            }
            if (logoObject.has("padding")) {
              // Numeric sizes in these blocks use optInt, which yields 0 for a value that is not a
              // number instead of throwing, unlike the getInt calls for the login options above.
              initialLoginRegistration.setPadding(logoObject.optInt("padding"));
            }
          }
          if (projectInitialLoginRegistration.has("signup_btn")) {
            JSONObject signUpBtn = new JSONObject(projectInitialLoginRegistration.get("signup_btn").toString());
            if (signUpBtn.has("text")) {
              initialLoginRegistration.setSignUpText(signUpBtn.getString("text"));
            }
            if (signUpBtn.has("color")) {
              initialLoginRegistration.setSignUpBackgroundColor(signUpBtn.getString("color"));
            }
            if (signUpBtn.has("width")) {
              initialLoginRegistration.setSignUpWidth(signUpBtn.optInt("width"));
            }
            if (signUpBtn.has("rounded_corners")) {
              initialLoginRegistration.setSignUpRoundedCornerRadius(signUpBtn.optInt("rounded_corners"));
            }
            if (signUpBtn.has("text_color")) {
              initialLoginRegistration.setSignUpTextColor(signUpBtn.getString("text_color"));
            }
            if (signUpBtn.has("font_family")) {
              initialLoginRegistration.setSignUpFontFamily(signUpBtn.getString("font_family"));
            }
            if (signUpBtn.has("font_size")) {
              initialLoginRegistration.setSignUpTextSize(signUpBtn.optInt("font_size"));
            }
          }
          if (projectInitialLoginRegistration.has("already_member")) {
            JSONObject alreadyMember = new JSONObject(projectInitialLoginRegistration.get("already_member").toString());
            if (alreadyMember.has("text")) {
              initialLoginRegistration.setAlreadyMemberText(alreadyMember.getString("text"));
            }
            if (alreadyMember.has("text2")) {
              initialLoginRegistration.setLoginText(alreadyMember.getString("text2"));
            }
            if (alreadyMember.has("color")) {
              initialLoginRegistration.setAlreadyMemberTextColor(alreadyMember.getString("color"));
            }
            if (alreadyMember.has("size")) {
              initialLoginRegistration.setAlreadyMemberTextSize(alreadyMember.optInt("size"));
            }
            if (alreadyMember.has("font_family")) {
              initialLoginRegistration.setAlreadyMemberFontFamily(alreadyMember.getString("font_family"));
            }
          }
          if (projectInitialLoginRegistration.has("alignment")) {
            JSONObject alignment = new JSONObject(projectInitialLoginRegistration.get("alignment").toString());
            if (alignment.has("vertical_align")) {
              initialLoginRegistration.setAlignmentVerticalAlign(alignment.getString("vertical_align"));
            }
            if (alignment.has("padding")) {
              // Alignment padding is kept as a string, while the logo padding above is stored as
              // an int.
              initialLoginRegistration.setAlignmentPadding(alignment.getString("padding"));
            }
          }

          uiSettings.setInitialLoginRegistration(initialLoginRegistration);
        }
        if (uiOptionsLogin.has("login_page")) {
          JSONObject projectLoginPage = new JSONObject(uiOptionsLogin.get("login_page").toString());
          if (projectLoginPage.has("login_title")) {
            JSONObject titleObject = new JSONObject(projectLoginPage.get("login_title").toString());
            if (titleObject.has("text")) {
              loginPage.setTitleText(titleObject.getString("text"));
            }
            if (titleObject.has("color")) {
              loginPage.setTitleColor(titleObject.getString("color"));
            }
            if (titleObject.has("size")) {
              loginPage.setTitleTextSize(titleObject.getString("size"));
            }
            if (titleObject.has("font_family")) {
              loginPage.setTitleFontFamily(titleObject.getString("font_family"));
            }
          }
          if (projectLoginPage.has("login_btn")) {
            JSONObject loginButton = new JSONObject(projectLoginPage.get("login_btn").toString());
            if (loginButton.has("color")) {
              loginPage.setButtonBackgroundColor(loginButton.getString("color"));
            }
            if (loginButton.has("width")) {
              loginPage.setButtonWidth(loginButton.optInt("width"));
            }
            if (loginButton.has("rounded_corners")) {
              loginPage.setButtonRoundedCornerRadius(loginButton.optInt("rounded_corners"));
            }
            if (loginButton.has("text_color")) {
              loginPage.setButtonTextColor(loginButton.getString("text_color"));
            }
            if (loginButton.has("font_family")) {
              loginPage.setButtonFontFamily(loginButton.getString("font_family"));
            }
            if (loginButton.has("font_size")) {
              loginPage.setButtonTextSize(loginButton.optInt("font_size"));
            }
          }
          if (projectLoginPage.has("lost_password")) {
            JSONObject forgotPassword = new JSONObject(projectLoginPage.get("lost_password").toString());
            if (forgotPassword.has("text")) {
              loginPage.setForgotPasswordText(forgotPassword.getString("text"));
            }
            if (forgotPassword.has("color")) {
              loginPage.setForgotPasswordColor(forgotPassword.getString("color"));
            }
            if (forgotPassword.has("size")) {
              loginPage.setForgotPasswordTextSize(forgotPassword.optInt("size"));
            }
            if (forgotPassword.has("font_family")) {
              loginPage.setForgotPasswordFontFamily(forgotPassword.getString("font_family"));
            }
          }

          uiSettings.setLoginPage(loginPage);
        }
        if (uiOptionsLogin.has("registration_page")) {
          JSONObject registrationPageObject = new JSONObject(uiOptionsLogin.get("registration_page").toString());
          if (registrationPageObject.has("registration_title")) {
            JSONObject title = new JSONObject(registrationPageObject.get("registration_title").toString());
            if (title.has("text")) {
              registrationPage.setTitleText(title.getString("text"));
            }
            if (title.has("color")) {
              registrationPage.setTitleColor(title.getString("color"));
            }
            if (title.has("size")) {
              registrationPage.setTitleTextSize(title.getString("size"));
            }
            if (title.has("font_family")) {
              registrationPage.setTitleFontFamily(title.getString("font_family"));
            }
          }
          if (registrationPageObject.has("registration_btn")) {
            JSONObject regBtn = new JSONObject(registrationPageObject.get("registration_btn").toString());
            if (regBtn.has("color")) {
              registrationPage.setButtonBackgroundColor(regBtn.getString("color"));
            }
            if (regBtn.has("width")) {
              registrationPage.setButtonWidth(regBtn.optInt("width"));
            }
            if (regBtn.has("rounded_corners")) {
              registrationPage.setButtonRoundedCornerRadius(regBtn.optInt("rounded_corners"));
            }
            if (regBtn.has("text_color")) {
              registrationPage.setButtonTextColor(regBtn.getString("text_color"));
            }
            if (regBtn.has("font_family")) {
              registrationPage.setButtonFontFamily(regBtn.getString("font_family"));
            }
            if (regBtn.has("font_size")) {
              registrationPage.setButtonTextSize(regBtn.optInt("font_size"));
            }
          }

          uiSettings.setRegistrationPage(registrationPage);
        }
        // The general, sales rep and consumer approval texts are each optional.
        if (uiOptionsLogin.has("approval_text")) {
          JSONObject approvalTextObject = new JSONObject(uiOptionsLogin.get("approval_text").toString());
          if (approvalTextObject.has("text_after_login")) {
            uiSettings.setApprovalText(approvalTextObject.getString("text_after_login"));
          }
          if (approvalTextObject.has("text_after_login_to_sales_rep")) {
            uiSettings.setApprovalTextSalesRep(approvalTextObject.getString("text_after_login_to_sales_rep"));
          }
          if (approvalTextObject.has("text_after_login_to_consumer")) {
            uiSettings.setApprovalTextConsumer(approvalTextObject.getString("text_after_login_to_consumer"));
          }
        }
        if (uiOptionsLogin.has("password_strength")) {
          JSONObject passwordStrengthObject = new JSONObject(uiOptionsLogin.get("password_strength").toString());
          if (passwordStrengthObject.has("password_length")) {
            passwordStrength.setPasswordLength(passwordStrengthObject.optInt("password_length"));
          }
          if (passwordStrengthObject.has("require_special_character")) {
            // getBoolean accepts a boolean or a "true"/"false" string and throws otherwise, which
            // fails the whole configuration parse.
            passwordStrength.setRequireSpecialCharacter(passwordStrengthObject.getBoolean("require_special_character"));
          }
          if (passwordStrengthObject.has("require_uppercase")) {
            passwordStrength.setRequireUpperCase(passwordStrengthObject.getBoolean("require_uppercase"));
          }

          uiSettings.setPasswordStrength(passwordStrength);
        }
      }
    }
    return uiSettings;
  }

  /**
   * Works like parseAppList for feed entries: data is required, and each item must have title,
   * permalink and description strings or the whole call throws.
   */
  public static List<RssItem> parseRssList(JSONObject jsonIn) throws JSONException {

    List<RssItem> appList = new ArrayList<>();

    JSONArray appArray = jsonIn.getJSONArray("data");

    for (int i = 0; i < appArray.length(); i++) {
      JSONObject jsonObject = appArray.getJSONObject(i);

      String title = jsonObject.getString("title");
      String permalink = jsonObject.getString("permalink");
      String discription = jsonObject.getString("description");

      RssItem appItem = new RssItem(title, permalink, discription);
      appList.add(appItem);
    }

    return appList;
  }
}
