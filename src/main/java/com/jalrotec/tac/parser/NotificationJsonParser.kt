/*
 * Turns a notification settings JSON payload into an AppSettings that holds a tree of Menu
 * objects, stores it on the AppCore singleton, and searches such a tree for a menu by id.
 * updateNotificationMenuData builds a JSONObject from the raw text and calls
 * parseAppSettingsNotification, which reads either data.menu.sidemenu or data.menu.tabmenu
 * depending on the menu_location_type already held in AppCore's appSettings.
 * parseNotificationMenuList turns each array entry into a Menu through getNotificationMenu, which
 * calls back into parseNotificationMenuList for nested "value" arrays, so the two methods recurse
 * together down the menu tree. Entries whose menuTypeId is not in ServerConstants.menuTypeArray
 * are dropped, and findNotificationMenu later walks the finished tree depth first.
 */
package com.jalrotec.tac.parser

import android.util.Log
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.buttonMenu.ButtonMenuCSS
import com.jalrotec.tac.common.entities.AppSettings
import com.jalrotec.tac.common.entities.ContentItem
import com.jalrotec.tac.common.entities.KenburnSettings
import com.jalrotec.tac.common.entities.Menu
import com.jalrotec.tac.constants.ServerConstants
import com.jalrotec.tac.imageMenu.SelectedArea
import com.jalrotec.tac.model.SubTabMenuCSS
import com.jalrotec.tac.subTabMenu.TabMenuTopImageModel
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.StringUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no instance state; every entry point lives in the companion object, so callers use the
 * class name directly.
 */
class NotificationJsonParser {


    companion object {

        /**
         * Log tag shared by every debug line in the companion.
         */
        private val TAG = NotificationJsonParser::class.java.simpleName


        /**
         * Public entry for the menu search; it hands the work to the private recursive method and
         * gives back null when no menu in the tree has the id.
         */
        fun findNotificationMenu(menuId: Int, menuList: ArrayList<Menu>): Menu? {
            return findMenuForNotification(menuId, menuList)
        }


        /**
         * Searches depth first in pre-order: each menu's own id is checked before its subMenuList,
         * and a match anywhere in an earlier sibling's subtree wins over later siblings. Example:
         * for [A(id 1, subs [B(id 5)]), C(id 5)] and menuId 5, A fails, the recursion into A's
         * subs returns B, and the loop breaks before reaching C. With duplicate ids the first one
         * in this order is returned. An empty list returns null.
         */
        private fun findMenuForNotification(menuId: Int, menuArrayList: ArrayList<Menu>): Menu? {
            // Holds the result. The recursive call below may set it back to null on each
            // iteration, which is harmless because the loop only stops once it is non-null.
            var menu: Menu? = null
            for (menuModel in menuArrayList) {
                Log.d(TAG, "findMenuFromList: current menu id ${menuModel.id}")
                Log.d(TAG, "findMenuFromList: current menu title ${menuModel.title}")
                Log.d(TAG, "findMenuFromList: notification menu id $menuId")
                // Direct match on this level ends the search before its children are visited.
                if (menuModel.id == menuId) {
                    menu = menuModel
                    break
                }
                try {
                    Log.d(TAG, "findMenuForNotification: ${menuModel.subMenuList}")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // search the sub menus recursively
                if (menuModel.subMenuList != null) {
                    // Recursion result replaces menu even when it is null, so a miss in one
                    // subtree does not leave a stale value behind.
                    menu = findMenuForNotification(menuId, menuModel.subMenuList)
                }
                // Stops at the first nested hit. Without this break, the next sibling's recursion
                // could overwrite the found menu with null.
                if (menu != null) {
                    break
                }
            }
            return menu
        }

        /**
         * Any exception (malformed text, a missing required key, a NumberFormatException from the
         * button menu branch) is caught and printed here. When that happens,
         * appSettingsNotification is not assigned and keeps whatever it held before.
         */
        fun updateNotificationMenuData(jsonData: String?) {
            try {
                // The JSONObject constructor does the full text parse and fails fast on invalid
                // JSON.
                val jsonObject = JSONObject(jsonData)
                // Stored on the singleton only after the whole tree has parsed, so a failure
                // halfway through never publishes a partial result.
                AppCore.getInstance().appSettingsNotification =
                    parseAppSettingsNotification(jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * A null object gives a default AppSettings. Otherwise "data", "data.menu" and the chosen
         * menu array are required: getJSONObject and getJSONArray throw JSONException when a key
         * is missing, and that exception goes to the caller.
         */
        @Throws(JSONException::class)
        fun parseAppSettingsNotification(settingsObj: JSONObject?): AppSettings {
            val appSettings = AppSettings()
            if (settingsObj == null) {
                return appSettings
            }
            val mobRoot = settingsObj.getJSONObject("data")
            val menusObject = mobRoot.getJSONObject("menu")

            val menuArr: JSONArray
            // Only the value 1 selects "sidemenu"; any other value, for example 0 or 2, selects
            // "tabmenu". The other array in the payload is ignored.
            if (AppCore.getInstance().appSettings.menu_location_type == 1) {
                menuArr = menusObject.getJSONArray("sidemenu")
            } else {
                menuArr = menusObject.getJSONArray("tabmenu")
            }
            // Only menuArrayList is filled; every other AppSettings field keeps the value its
            // constructor gives it.
            appSettings.menuArrayList = parseNotificationMenuList(menuArr)

            return appSettings
        }


        /**
         * A null or empty array yields an empty list. Entries for which getNotificationMenu
         * returns null are skipped, so the result can be shorter than the input: for three entries
         * with one unknown type, two menus come back. An element that is not a JSON object makes
         * getJSONObject throw.
         */
        private fun parseNotificationMenuList(menuArr: JSONArray?): ArrayList<Menu> {
            val menuList = ArrayList<Menu>()
            if (menuArr != null && menuArr.length() > 0) {
                var i = 0
                val size = menuArr.length()
                while (i < size) {
                    // Post-increment reads entry i and then advances the index for the loop test.
                    val menuItem = menuArr.getJSONObject(i++)

                    val menu = getNotificationMenu(menuItem)
                    if (menu != null) {
                        menuList.add(menu)
                    }
                }
            }
            return menuList
        }


        /**
         * Returns null only for a menuTypeId the app does not list. For known types it can throw
         * from the getJSONObject, getJSONArray or getString calls in the type branches, and that
         * aborts the enclosing list parse all the way up, apart from the notification and plugin
         * branches, which catch their own exceptions.
         */
        private fun getNotificationMenu(menuItem: JSONObject): Menu? {
            val menu = Menu()
            menu.id = JsonParserCommon.getIntValue(menuItem, "id")
            // Every menu starts with its own KenburnSettings. The animated panel branch later
            // hands this same instance to its children.
            menu.kbSettings = KenburnSettings()
            menu.menuTypeId = JsonParserCommon.getIntValue(menuItem, "menuTypeId")
            // Missing visibility keys default to 1 for all three login and approval states.
            menu.showIfLoginAndApprove = menuItem.optInt("is_registered_approved", 1)
            menu.showIfLoginAndNotApproved = menuItem.optInt("is_registered_not_approved", 1)
            menu.showIfNotLogin = menuItem.optInt("is_not_approved", 1)

            menu.tags = menuItem.optString("tags", "")

            // only menu types known to the app are parsed
            var isKnownType = false
            // Linear scan of the known type ids; the first match ends the loop.
            for (typeId in ServerConstants.menuTypeArray) {
                if (typeId == menu.menuTypeId) {
                    isKnownType = true
                    break
                }
            }
            Log.d(TAG, "getNotificationMenu: $isKnownType")
            // Fields set above are discarded along with the menu when the type is unknown.
            if (!isKnownType) {
                return null
            }
            menu.title = JsonParserCommon.getValue(menuItem, "title")
            menu.type = JsonParserCommon.getValue(menuItem, "type")
            menu.image = JsonParserCommon.getValue(menuItem, "image")
            menu.menu_icon = JsonParserCommon.getValue(menuItem, "menu_icon")
            // Forced to "1" no matter what the payload holds.
            menu.tab_show = "1"
            // Stores "css" through getValue as a plain field. Some branches below read the same
            // key again as a JSON object, and the website branch overwrites this field.
            menu.css =
                JsonParserCommon.getValue(menuItem, "css")

            // Missing first_view defaults to false.
            menu.first_view = menuItem.optBoolean("first_view", false)

            // Dispatches on menuTypeId. Each branch reads its own type-specific keys, and several
            // branches fill subMenuList by recursing into the entry's "value" array.
            when (menu.menuTypeId) {
                // Each element of "value" is kept as its JSON text. Parse errors are caught, and
                // in that case valueList is not assigned.
                ServerConstants.MENU_TYPE_NOTIFICATION -> if (menuItem.has("value")) {
                    try {
                        val valueArr = menuItem.getJSONArray("value")
                        val strArr = ArrayList<String>()
                        // The range 0..length-1 is empty when the array has no elements, so the
                        // loop body never runs in that case.
                        for (i in 0..valueArr.length() - 1) {
                            strArr.add(valueArr.getJSONObject(i).toString())
                        }
                        menu.valueList = strArr
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }
                ServerConstants.MENU_TYPE_ANIMATED_PANEL // kenburn
                -> {
                    if (menuItem.has("value")) {
                        val valueArr = menuItem.getJSONArray("value")
                        // Children are parsed with the same rules as top-level entries, so unknown
                        // child types are dropped here too.
                        menu.subMenuList = parseNotificationMenuList(valueArr)

                        // Each child gets a reference to the parent's KenburnSettings, not a copy.
                        // The css block below changes fields on that shared object after this
                        // loop, so the children see those values as well.
                        for (subMenu in menu.subMenuList) {
                            subMenu.kbSettings = menu.kbSettings
                        }

                    }
                    // Once "css" is present, kenburnListBanner, kenburnListTitle, kenburnAnimation
                    // and arrowCss must all be JSON objects inside it, or getJSONObject throws.
                    if (menuItem.has("css")) {
                        val cssObj = menuItem.getJSONObject("css")
                        val kenbunListObjBanner = cssObj.getJSONObject("kenburnListBanner")
                        menu.kbSettings.kbBannerRadius =
                            StringUtils.getValueFromPX(
                                JsonParserCommon
                                .getStringValue(kenbunListObjBanner, "radius")
                            )
                        menu.kbSettings.kbBannerBgColor =
                            JsonParserCommon.getValue(kenbunListObjBanner, "background")
                        menu.kbSettings.kbBannerBorder =
                            JsonParserCommon.getValue(kenbunListObjBanner, "border")
                        // Width, colour and type below are all taken from the same border string
                        // through the StringUtils border helpers.
                        menu.kbSettings.kbBorderWidth =
                            StringUtils.getHeightFromBorderBottom(menu.kbSettings.kbBannerBorder)
                        menu.kbSettings.kbBorderColor =
                            StringUtils.getColorFromBorderBottom(menu.kbSettings.kbBannerBorder)
                        menu.kbSettings.kbBorderType =
                            StringUtils.getTypeFromBorderBottom(menu.kbSettings.kbBannerBorder)
                        menu.kbSettings.kbBannerMargin =
                            JsonParserCommon.getValue(kenbunListObjBanner, "margin")

                        // The four panel paddings and the gap between panels are read as ints with
                        // getIntValue and then passed through StringUtils.getDPfromPX.
                        menu.kbSettings.panelPaddingLeft =
                            StringUtils.getDPfromPX(
                                JsonParserCommon.getIntValue(
                                    kenbunListObjBanner,
                                    "paddingLeft"
                                )
                            )
                        menu.kbSettings.panelPaddingTop =
                            StringUtils.getDPfromPX(
                                JsonParserCommon.getIntValue(
                                    kenbunListObjBanner,
                                    "paddingTop"
                                )
                            )
                        menu.kbSettings.panelPaddingRight =
                            StringUtils.getDPfromPX(
                                JsonParserCommon.getIntValue(
                                    kenbunListObjBanner,
                                    "paddingRight"
                                )
                            )
                        menu.kbSettings.panelPaddingBottom =
                            StringUtils.getDPfromPX(
                                JsonParserCommon.getIntValue(
                                    kenbunListObjBanner,
                                    "paddingBottom"
                                )
                            )
                        menu.kbSettings.panelCellPaddingBottom =
                            StringUtils.getDPfromPX(
                                JsonParserCommon.getIntValue(
                                    kenbunListObjBanner,
                                    "paddingBetweenPanels"
                                )
                            )

                        val kenburnListObjTitle = cssObj.getJSONObject("kenburnListTitle")
                        val color = JsonParserCommon.getValue(
                            kenburnListObjTitle, "screenBackgroundColor"
                        )
                        // The colour string goes through ColorUtils.parseColor before it is
                        // stored, unlike the title colours below, which stay as strings.
                        menu.kbSettings.kbPanelScreenBgColor = ColorUtils.parseColor(color)
                        menu.kbSettings.kbTitleBottom =
                            StringUtils.getValueFromPX(
                                JsonParserCommon.getValue(kenburnListObjTitle, "bottom")
                            )

                        menu.kbSettings.kbTitleAlign =
                            JsonParserCommon.getValue(kenburnListObjTitle, "alignment")
                        menu.kbSettings.kbTitleBgColor = JsonParserCommon.getValue(
                            kenburnListObjTitle, "listTitleBackgroundColor"
                        )

                        menu.kbSettings.kbTitleColor =
                            JsonParserCommon.getValue(kenburnListObjTitle, "color")
                        menu.kbSettings.kbTitleDisp =
                            JsonParserCommon.getValue(kenburnListObjTitle, "display")
                        menu.kbSettings.kbTitleHeight =
                            StringUtils.getValueFromPX(
                                JsonParserCommon
                                .getValue(kenburnListObjTitle, "lineHeight")
                            )

                        menu.kbSettings.kbTitleFontName =
                            JsonParserCommon.getValue(kenburnListObjTitle, "fontName")
                        menu.kbSettings.kbTitleFontSize =
                            StringUtils.getRealValueFromPX(
                                JsonParserCommon
                                .getValue(kenburnListObjTitle, "size")
                            )

                        menu.kbSettings.kbTitleDisable =
                            kenburnListObjTitle.optBoolean("disableTitleText", false)

                        // Aspect ratio arrives as a string and is converted by
                        // StringUtils.getAspectRatioFromString.
                        val imageAspectRatio = JsonParserCommon.getValue(kenburnListObjTitle,
                            "imageAspectRatio")
                        menu.kbSettings.imageAspectRatio =
                            StringUtils.getAspectRatioFromString(imageAspectRatio)

                        //set title padding top
                        var titlePaddingTop = 4
                        // titlePaddingTop keeps its default of 4 unless paddingTop is present and
                        // non-empty. For "" the default stays; otherwise the int value goes
                        // through getDPfromPX.
                        if (JsonParserCommon.getValue(kenburnListObjTitle, "paddingTop") !=
                            null) {
                            val paddingTop = JsonParserCommon
                                .getValue(kenburnListObjTitle, "paddingTop")
                            if (paddingTop.length > 0) {
                                titlePaddingTop = StringUtils.getDPfromPX(
                                    JsonParserCommon.getIntValue(kenburnListObjTitle,
                                        "paddingTop"))
                            }
                        }

                        // This block and the two after it follow the same present-and-non-empty
                        // test, but their results are replaced by 4 further down, so for example a
                        // paddingLeft of 10 still ends up as 4. Only the top value can come from
                        // the payload.
                        if (JsonParserCommon.getValue(kenburnListObjTitle, "paddingBottom") !=
                            null) {
                            val paddingBottom = JsonParserCommon
                                .getValue(kenburnListObjTitle, "paddingBottom")
                            if (paddingBottom.length > 0) {
                                menu.kbSettings.kbPaddingBottom = StringUtils
                                    .getDPfromPX(JsonParserCommon
                                        .getIntValue(kenburnListObjTitle, "paddingBottom"))
                            }
                        }

                        if (JsonParserCommon.getValue(kenburnListObjTitle, "paddingLeft") !=
                            null) {
                            val paddingLeft = JsonParserCommon
                                .getValue(kenburnListObjTitle, "paddingLeft")
                            if (paddingLeft.length > 0) {
                                menu.kbSettings.kbPaddingLeft = StringUtils.getDPfromPX(
                                    JsonParserCommon.getIntValue(kenburnListObjTitle,
                                        "paddingLeft"))
                            }
                        }

                        if (JsonParserCommon.getValue(kenburnListObjTitle, "paddingRight") !=
                            null) {
                            val paddingRight = JsonParserCommon
                                .getValue(kenburnListObjTitle, "paddingRight")
                            if (paddingRight.length > 0) {
                                menu.kbSettings.kbPaddingRight = StringUtils.getDPfromPX(
                                    JsonParserCommon.getIntValue(kenburnListObjTitle,
                                        "paddingRight"))
                            }
                        }

                        // bottom, left and right title paddings are fixed
                        menu.kbSettings.kbPaddingTop = titlePaddingTop
                        // Assignment order matters here: kbPaddingTop takes the computed
                        // titlePaddingTop, while these three overwrite the values parsed above.
                        menu.kbSettings.kbPaddingBottom = 4
                        menu.kbSettings.kbPaddingLeft = 4
                        menu.kbSettings.kbPaddingRight = 4

                        // Duration and name are kept as strings; the scale start and end values
                        // are read as doubles.
                        val cssObjKenburnAnimation = cssObj.getJSONObject("kenburnAnimation")
                        menu.kbSettings.kbAnim_Duration =
                                JsonParserCommon.getValue(cssObjKenburnAnimation, "duration")
                        menu.kbSettings.kbAnim_ScaleFrom =
                                JsonParserCommon.getDoubleValue(cssObjKenburnAnimation, "from")
                        menu.kbSettings.kbAnim_ScaleTo =
                                JsonParserCommon.getDoubleValue(cssObjKenburnAnimation, "to")
                        menu.kbSettings.kbAnimName =
                                JsonParserCommon.getValue(cssObjKenburnAnimation, "name")


                        // hideArrow defaults to false. arrowSize is passed through
                        // getRealValueFromPX first and then getDPfromPX.
                        val arrowCss = cssObj.getJSONObject("arrowCss")
                        menu.kbSettings.hideArrow = arrowCss.optBoolean("hideArrow", false)
                        val arrowColor = JsonParserCommon.getValue(arrowCss, "arrowColor")
                        menu.kbSettings.arrowColor = ColorUtils.parseColor(arrowColor)
                        menu.kbSettings.arrowStyle =
                                JsonParserCommon.getValue(arrowCss, "arrowStyle")
                        val arrowSize = JsonParserCommon.getValue(arrowCss, "arrowSize")
                        menu.kbSettings.arrowSize =
                                StringUtils.getDPfromPX(StringUtils.getRealValueFromPX(arrowSize))
                    }
                }
                // List menu: children come from "value", and isFullScreen is true only when "type"
                // is exactly "textList".
                ServerConstants.MENU_TYPE_LIST_MENU -> {
                    if (menuItem.has("value")) {
                        val valueArr = menuItem.getJSONArray("value")
                        menu.subMenuList = parseNotificationMenuList(valueArr)
                    }
                    if (menuItem.has("type")) {
                        val type = menuItem.optString("type", "")
                        menu.isFullScreen = type.contentEquals("textList")
                    }
                    if (menuItem.has("css")) {
                        val menuCssObj = menuItem.getJSONObject("css")
                        // Inside labelCss, the keys paddingLeft, borderBottom, size, fontName and
                        // color are read with getString and so are required. Only backgroundColor
                        // is optional.
                        if (menuCssObj.has("labelCss")) {
                            val labelObj = menuCssObj.getJSONObject("labelCss")
                            // One string supplies all four paddings: JsonParser.getPadding is
                            // called with indices 0 to 3, and the results go to top, right, bottom
                            // and left in that order.
                            val paddingLeft = labelObj.getString("paddingLeft")
                            menu.menu_css.paddingTop = JsonParser.getPadding(paddingLeft, 0)
                            menu.menu_css.paddingRight = JsonParser.getPadding(paddingLeft, 1)
                            menu.menu_css.paddingBottom = JsonParser.getPadding(paddingLeft, 2)
                            menu.menu_css.paddingLeft = JsonParser.getPadding(paddingLeft, 3)

                            val border = labelObj.getString("borderBottom")
                            menu.menu_css.borderBottom_height =
                                    StringUtils.getHeightFromBorderBottom(border)
                            menu.menu_css.borderBottom_color =
                                    StringUtils.getColorFromBorderBottom(border)
                            menu.menu_css.borderBottom_type =
                                    StringUtils.getTypeFromBorderBottom(border)


                            val size = labelObj.getString("size")
                            menu.menu_css.fontSize = StringUtils.getRealValueFromPX(size)
                            menu.menu_css.fontName = labelObj.getString("fontName")

                            val fontColor = labelObj.getString("color")
                            menu.menu_css.fontColor = ColorUtils.parseColor(fontColor)

                            if (labelObj.has("backgroundColor")) {
                                val backgroundColor = labelObj.getString("backgroundColor")
                                menu.menu_css.backgroundColor = ColorUtils.parseColor(backgroundColor)
                            }
                        }
                    }
                }
                // Sub tab menu: when "css" exists, every key except menuHeight, menuSpacing and
                // equalSize is required. The optional ones keep SubTabMenuCSS defaults when
                // absent.
                ServerConstants.MENU_TYPE_SUB_TAB_MENU // sub tab menu
                -> {
                    if (menuItem.has("css")) {
                        val cssItem = menuItem.getJSONObject("css")
                        val css = SubTabMenuCSS()
                        css.backgroundColor =
                                ColorUtils.parseColor(cssItem.getString("backgroundColor"))
                        css.fontName = cssItem.getString("fontName")
                        css.fontSize =
                                StringUtils.getRealValueFromPX(cssItem.getString("fontSize"))
                        css.fontColor =
                                ColorUtils.parseColor(cssItem.getString("fontColor"))
                        css.fontSelectedColor =
                                ColorUtils.parseColor(cssItem.getString("fontSelectedColor"))
                        css.selectedTabLineColor =
                                ColorUtils.parseColor(cssItem.getString("selectedTabLineColor"))
                        css.selectedTabLineHeight =
                                StringUtils.getValueFromPX(
                                    cssItem.getString("selectedTabLineHeight"))
                        if (cssItem.has("menuHeight")) {
                            css.menuHeight =
                                    StringUtils.getValueFromPX(cssItem.getString("menuHeight"))
                        }
                        if (cssItem.has("menuSpacing")) {
                            css.menuSpacing =
                                    StringUtils.getValueFromPX(cssItem.getString("menuSpacing"))
                        }
                        if (cssItem.has("equalSize")) {
                            css.equalSize = cssItem.getBoolean("equalSize")
                        }
                        css.imageAspectRatio =
                                StringUtils.getAspectRatioFromString(
                                    cssItem.getString("imageAspectRatio"))
                        menu.subTabMenuCSS = css
                    }
                    // tabMenuTopImagesList is assigned only when "images" exists. Here a missing
                    // duration defaults to 0, while the button menu branch requires it.
                    val modelList = ArrayList<TabMenuTopImageModel>()
                    if (menuItem.has("images")) {
                        val imageArr = menuItem.getJSONArray("images")
                        for (i in 0..imageArr.length() - 1) {
                            val imageObj = imageArr.getJSONObject(i)
                            val model = TabMenuTopImageModel()
                            model.url = imageObj.getString("url")
                            model.duration = imageObj.optInt("duration", 0)
                            modelList.add(model)
                        }
                        menu.tabMenuTopImagesList = modelList
                    }
                    if (menuItem.has("video")) {
                        menu.videoURL = menuItem.getString("video")
                    }
                    if (menuItem.has("slide_show")) {
                        menu.tabSlideShow = menuItem.getString("slide_show")
                    }
                    if (menuItem.has("value")) {
                        val valueArr = menuItem.getJSONArray("value")
                        menu.subMenuList = parseNotificationMenuList(valueArr)
                    }
                    if (menuItem.has("type")) {
                        val type = menuItem.optString("type", "")
                        menu.isFullScreen = type.contentEquals("textList")
                    }
                }
                // Image menu: the background colour is optional, but "selected_area" and
                // "menu_image" are read unconditionally, so an entry without them throws.
                ServerConstants.MENU_TYPE_IMAGE_MENU // Image menu
                -> {
                    if (menuItem.has("css")) {
                        val css = menuItem.getJSONObject("css")
                        val color = css.getString("backgroundColor")
                        menu.menu_css.backgroundColor = ColorUtils.parseColor(color)
                    }
                    val selectedAreaArr = menuItem.getJSONArray("selected_area")
                    val modellist = ArrayList<SelectedArea>()
                    for (i in 0..selectedAreaArr.length() - 1) {
                        val selectedAreaObj = selectedAreaArr.getJSONObject(i)
                        val model = SelectedArea()
                        // Each selected area records the menu_id it points at plus its x, y, width
                        // and height strings, each passed through getRealValueFromPX.
                        model.menu_id = selectedAreaObj.getInt("menu_id")
                        model.x =
                                StringUtils.getRealValueFromPX(
                                    selectedAreaObj.getString(
                                        "x"
                                    )
                                )
                        model.y =
                                StringUtils.getRealValueFromPX(
                                    selectedAreaObj.getString(
                                        "y"
                                    )
                                )
                        model.width =
                                StringUtils.getRealValueFromPX(
                                    selectedAreaObj.getString(
                                        "width"
                                    )
                                )
                        model.height =
                                StringUtils.getRealValueFromPX(
                                    selectedAreaObj.getString(
                                        "height"
                                    )
                                )
                        modellist.add(model)
                    }
                    menu.selectedAreaList = modellist
                    menu.menu_image = menuItem.getString("menu_image")
                    if (menuItem.has("value")) {
                        val valueArr = menuItem.getJSONArray("value")
                        menu.subMenuList = parseNotificationMenuList(valueArr)
                    }

                    if (menuItem.has("type")) {
                        val type = menuItem.optString("type", "")
                        menu.isFullScreen = type.contentEquals("textList")
                    }
                }

                // Button menu: when "css" exists, most keys are required through getString, while
                // the corner radius and border width go through JsonParserCommon.getStringValue.
                ServerConstants.MENU_TYPE_BUTTON_MENU // button menu
                -> {
                    if (menuItem.has("css")) {
                        val cssItem = menuItem.getJSONObject("css")
                        val css = ButtonMenuCSS()
                        var buttonsPerRow = 1
                        // An empty string or "0" keeps the default of one button per row. Any
                        // other text goes to Integer.parseInt: "3" gives 3, but a non-numeric
                        // value such as "2a" throws NumberFormatException, which is not a
                        // JSONException and surfaces at updateNotificationMenuData's catch.
                        if (cssItem.getString("buttonsPerRow") != "" && cssItem.getString("buttonsPerRow") != "0") {
                            val rows = cssItem.getString("buttonsPerRow")
                            buttonsPerRow = Integer.parseInt(rows)
                        }
                        css.buttonsPerRow = buttonsPerRow
                        css.buttonTopPadding =
                                StringUtils
                                .getValueFromPX(cssItem.getString("buttonTopPadding"))
                        css.buttonBottomPadding =
                                StringUtils.getValueFromPX(cssItem.getString(
                                    "buttonBottomPadding"))
                        css.buttonBackgroundColor =
                                ColorUtils
                                .parseColor(cssItem.getString("buttonBackgroundColor"))
                        css.buttonFontName = cssItem.getString("buttonFontName")
                        css.buttonFontSize =
                                StringUtils.getRealValueFromPX(
                                    cssItem.getString("buttonFontSize"))
                        css.buttonFontColor =
                                ColorUtils.parseColor(cssItem.getString("buttonFontColor"))
                        css.buttonCornerRadius =
                                StringUtils.getValueFromPX(
                                    JsonParserCommon
                                    .getStringValue(cssItem, "buttonCornerRadius"))
                        css.buttonBorderWidth =
                                StringUtils.getValueFromPX(
                                    JsonParserCommon
                                    .getStringValue(cssItem, "buttonBorderWidth"))
                        css.buttonBorderColor =
                                ColorUtils.parseColor(cssItem.getString("buttonBorderColor"))
                        css.buttonVerticalAlignment =
                                cssItem.getString("buttonVerticalAlignment")
                        css.buttonSpacingTopOrBottom =
                                StringUtils
                                .getValueFromPX(
                                    cssItem.getString("buttonSpacingTopOrBottom"))
                        // The presence of space_between_buttons also gates one_line_button_text
                        // and space_between_rows, and both of those must then exist.
                        if (cssItem.has("space_between_buttons")) {
                            css.spaceBetweenButtons =
                                    StringUtils.getValueFromPX(
                                        cssItem.getString(
                                            "space_between_buttons"))
                            css.textLine = cssItem.getBoolean("one_line_button_text")
                            css.spaceBetweenRows =
                                    StringUtils.getValueFromPX(
                                        cssItem.getString("space_between_rows"))
                        }
                        menu.buttonMenuCSS = css
                    }
                    val modelList = ArrayList<TabMenuTopImageModel>()
                    //updating slideshow image array
                    val imageArr = menuItem.getJSONArray("images")
                    // Unlike the sub tab menu, "images" is required here, and each image must
                    // carry an int "duration".
                    for (i in 0..imageArr.length() - 1) {
                        val imageObj = imageArr.getJSONObject(i)
                        val model = TabMenuTopImageModel()
                        model.url = imageObj.getString("url")
                        model.duration = imageObj.getInt("duration")
                        modelList.add(model)
                    }
                    menu.tabMenuTopImagesList = modelList
                    if (menuItem.has("value")) {
                        val valueArr = menuItem.getJSONArray("value")
                        menu.subMenuList = parseNotificationMenuList(valueArr)
                    }
                }
                // content_url is required; a missing key throws.
                ServerConstants.MENU_TYPE_CONTENT_EDITOR -> {
                    menu.contentUrl = menuItem.getString("content_url")
                }
                // The whole plugin branch sits in a try block. If frame_work_details or keys_array
                // is missing, the exception is printed and the menu is still returned with
                // whatever fields were set before the failure.
                ServerConstants.MENU_TYPE_PLUGIN, ServerConstants.MENU_TYPE_CUSTOM_PLUGIN -> {
                    try {
                        val frameWorkDetails = menuItem.getJSONObject("frame_work_details")
                        menu.androidFrameworkName =
                                frameWorkDetails.getString("android_framework_name")
                        val pluginMappedDataObject: JSONObject
                        pluginMappedDataObject = menuItem.getJSONObject("keys_array")
                        // Iterates keys_array's keys and copies each raw org.json value, so nested
                        // objects and arrays stay as JSONObject or JSONArray in the map.
                        val it = menuItem.getJSONObject("keys_array").keys()
                        val pluginMappedData = HashMap<String, Any>()
                        while (it.hasNext()) {
                            val key = it.next()
                            val pluginMappedValue = pluginMappedDataObject.get(key)
                            pluginMappedData[key] = pluginMappedValue
                        }
                        // Merges into the menu's existing pluginData map rather than replacing it.
                        menu.pluginData.putAll(pluginMappedData)
                        //updating inner menus
                        if (menuItem.has("value")) {
                            // Its own try block means a bad "value" array leaves subMenuList unset
                            // without losing the plugin data parsed above.
                            try {
                                val valueArr = menuItem.getJSONArray("value")
                                menu.subMenuList = parseNotificationMenuList(valueArr)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                ServerConstants.MENU_TYPE_WEBSITE -> {
                    // "css" must be a JSON object whose inner "css" string overwrites the menu.css
                    // field set earlier.
                    if (menuItem.has("css")) {
                        val cssObj = menuItem.getJSONObject("css")
                        menu.css = cssObj.getString("css")
                    }

                    // A missing "value" becomes an empty string, so value is never left at its
                    // earlier state for this type.
                    if (menuItem.has("value")) {
                        menu.value = JsonParserCommon.getValue(menuItem, "value")
                    } else {
                        menu.value = ""
                    }
                }
                ServerConstants.MENU_TYPE_PDF // pdf
                -> {
                    // pdf_share uses optBoolean, so a non-boolean value reads as false.
                    if (menuItem.has("css")) {
                        val css = menuItem.getJSONObject("css")
                        if (css.has("pdf_share")) {
                            menu.pdf_share = css.optBoolean("pdf_share")
                        }
                    }
                    // Unlike the website branch, a missing "value" leaves menu.value untouched.
                    if (menuItem.has("value")) {
                        menu.value = JsonParserCommon.getValue(menuItem, "value")
                    }
                }
                ServerConstants.MENU_TYPE_CONTENT_FORM -> {
                    if (menuItem.has("value")) {
                        // For content forms, "value" is an object, not an array. Its
                        // css_string_json entries are each parsed by JsonParser.parseContent.
                        val json_obj = menuItem.getJSONObject("value")
                        if (json_obj.has("css_string_json")) {
                            val contentArr = json_obj.getJSONArray("css_string_json")
                            val contentList = ArrayList<ContentItem>()
                            for (i in 0..contentArr.length() - 1) {
                                contentList.add(JsonParser
                                    .parseContent(contentArr.getJSONObject(i)))
                            }
                            menu.contentList = contentList
                        }
                        // background is copied as a raw string only when present.
                        if (json_obj.has("background")) {
                            menu.background = json_obj.getString("background")
                        }
                    }
                }
                else -> {
                    // Any other known type only needs "value", with an empty string when it is
                    // absent.
                    if (menuItem.has("value")) {
                        menu.value = JsonParserCommon.getValue(menuItem, "value")
                    } else {
                        menu.value = ""
                    }
                }
            }

            // Returned even when a branch caught an exception partway through, so fields can be
            // partly filled.
            return menu

        }
    }


}
