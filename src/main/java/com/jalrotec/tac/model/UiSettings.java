/*
 * Holds display and login settings as mutable fields, with exactly one getter and one setter for
 * each field, plus five references to other types from the same package. Data moves only through
 * those accessors. Each setter stores its argument as given, with no check, conversion or copy,
 * and each getter returns the field as stored. Several yes/no settings are kept as strings or ints
 * rather than booleans. The login strings, the approval texts and the navigation title font name
 * start as empty strings, two flag strings start as "false", and the remaining strings start as
 * null. Construction runs the field initializers and then a private reset step, and no call order
 * is required afterward.
 */
package com.jalrotec.tac.model;

/**
 * Implementing Cloneable lets Object.clone, when invoked through this class or a subclass, copy
 * every field instead of throwing CloneNotSupportedException. That copy is shallow: the five
 * nested object fields would be shared between the original and the copy, strings are immutable,
 * and ints are copied by value.
 */
public class UiSettings implements Cloneable {

    /**
     * Starts as null and changes only through setSplash_Screen_url; nothing here checks that the
     * text is a well-formed URL.
     */
    private String splash_Screen_url;

    /**
     * Colors for the header, status bar and menus are plain ints with no range check, so any int
     * value, negative ones included, is stored and returned unchanged; an unset color reads as 0.
     */
    private int header_color;

    /**
     * Heights and other sizes here are ints that default to 0; the class attaches no unit to them
     * and rejects no negative value.
     */
    private int header_height;

    private int header_borderBottom_color;

    private int header_borderBottom_height;

    /**
     * Free-form text, null until set; no list of allowed values is enforced, so any string,
     * including an empty one, is kept.
     */
    private String header_borderBottom_type;

    private int statusBar_color;

    /**
     * A yes/no setting held as a String and initialised to the text "false", not a boolean;
     * callers must compare it as text, and a setter call can replace it with null or with any
     * other string.
     */
    private String isRememberLastOpened = "false";

    private String header_icon;

    private int menuIcon_color;

    /**
     * Menu font sizes are ints that default to 0, unlike loginFontSize, which is a String.
     */
    private int sideMenu_main_fontSize;

    /**
     * Starts as null, unlike navigationTitleFontName, which starts as an empty string, so readers
     * must handle both cases when comparing font names.
     */
    private String sideMenu_main_fontName;

    /**
     * The four paddings are independent ints, each 0 until set; setting one side leaves the other
     * three as they were.
     */
    private int sideMenu_main_paddingLeft;

    private int sideMenu_main_paddingTop;

    private int sideMenu_main_paddingRight;

    private int sideMenu_main_paddingBottom;

    private int sideMenu_main_nonSelectedColor;

    private int sideMenu_main_nonSelectedFontColor;

    private int sideMenu_main_backgroundColor;

    /**
     * Text value, null until set; stored exactly as passed, with no path or URL check.
     */
    private String sideMenu_main_sideMenuImg;

    private int sideMenu_sub_fontSize;

    private int sideMenu_sub_color;

    private String sideMenu_sub_fontName;

    private int sideMenu_sub_paddingLeft;

    private int sideMenu_sub_paddingTop;

    private int sideMenu_sub_paddingRight;

    private int sideMenu_sub_paddingBottom;

    private int sideMenu_sub_nonSelectedColor;

    private int sideMenu_sub_nonSelectedFontColor;

    private int sideMenu_sub_backgroundColor;

    private int tabMenu_fontSize;

    private int tabMenu_fontColor;

    private int tabMenu_selectedFontColor;

    private String tabMenu_fontName;

    private int tabMenu_selectedTabColor;

    private int tabMenu_backgroundColor;

    private int tabMenu_height;

    /**
     * Login switches are ints, not booleans, and default to 0; this class gives 0 and other values
     * no meaning of its own and leaves that to callers.
     */
    private int isAppLogin;

    private int isFacebookLogin;

    private int isGoogleLogin;

    private int isEmailLogin;

    /**
     * The explicit 0 equals Java's default for an int field, so this initializer changes nothing
     * at run time and only makes the starting value visible.
     */
    private int isApprovalRequired = 0;

    /**
     * The login strings from here on start as empty strings, so their getters return "" rather
     * than null unless a setter has stored null.
     */
    private String loginOption = "";

    private String loginPrivacyPolicyUrl = "";

    private String loginTermsServiceUrl = "";

    private String loginTermsServiceName = "";

    private String loginPrivacyPolicyName = "";

    /**
     * Login colors are Strings, unlike the int colors used for the header and menus, so a reader
     * that expects an int color must convert them itself.
     */
    private String loginBackgroundColor = "";

    private String loginFontColor = "";

    private String loginFontFamily = "";

    /**
     * Kept as a String, unlike every other font size in the class, which is an int.
     */
    private String loginFontSize = "";

    private String loginLogo = "";

    /**
     * Null until set; the key is stored and returned verbatim, with no format check.
     */
    private String youTubeAPIKey;

    private String sponsorSplash_screen_url;

    /**
     * An int that defaults to 0; the class attaches no unit to it, and zero or negative values are
     * kept.
     */
    private int sponsorSplash_screen_time;

    /**
     * Starts as an empty string, while memberAccessType below starts as null; the two are separate
     * fields, and setting one leaves the other unchanged.
     */
    private String loginMemberAccessType = "";

    private String memberAccessType;

    /**
     * This and the two approval texts that follow are independent strings, each "" by default; the
     * class provides no fallback from one to another.
     */
    private String approvalText = "";

    private String approvalTextSalesRep = "";

    private String approvalTextConsumer = "";

    /**
     * Another flag kept as text and initialised to "false"; no check limits later values to "true"
     * or "false".
     */
    private String isDisplayNavigationTitle = "false";

    private int tabMenu_iconSize;

    private int tabMenu_top_line_color;

    private int tabMenu_top_line_height;

    private String navigationTitleFontName = "";

    private int navigationTitleFontSize;

    private int navigationTitleFontColor;

    /**
     * This and globalContentCSS are two separate strings, both null until set; neither is parsed
     * or validated here.
     */
    private String globalCSS;

    private String globalContentCSS;

    private int toggleIcon_iconBackgroundColor;

    private int toggleIcon_innerBackgroundColor;

    private int sideMenu_arrow_right;

    /**
     * Held as free text, while the other arrow settings are ints; no allowed set of positions is
     * enforced.
     */
    private String sideMenu_arrow_position;

    private int sideMenu_arrow_fontSize;

    private int sideMenu_arrow_arrowColor;

    private int sideMenu_arrow_backarrowColor;

    private int sideMenu_main_lineDividerHeight;

    private int sideMenu_main_borderBottom_height;

    private int sideMenu_main_borderBottom_color;

    private String sideMenu_main_borderBottom_type;

    private int sideMenu_main_lineDividerColor;

    private int sideMenu_main_selectedColor;

    private int sideMenu_main_selectedFontColor;

    private int sideMenu_sub_selectedColor;

    private int sideMenu_sub_selectedFontColor;

    private int sideMenu_sub_border_height;

    private int sideMenu_sub_border_color;

    private String sideMenu_sub_border_type;

    private int sideMenu_sub_marginTop;

    /**
     * The only primitive boolean field; it starts as false and is read through an is-prefixed
     * getter.
     */
    private boolean tabMenu_icon_only;

    /**
     * The five nested object fields start as null and are never created in this class, so each
     * getter returns null until its setter has stored a reference.
     */
    private SubTabMenuCSS subTabMenuCSS;

    private PasswordStrength passwordStrength;

    private LoginPage loginPage;

    private RegistrationPage registrationPage;

    private InitialLoginRegistration initialLoginRegistration;

    /**
     * An int that defaults to 0, like the other login switches.
     */
    private int showLoginPage;

    /**
     * Field initializers run before this body, so the "false" and "" defaults are already in place
     * when reset is called. Because reset is private it cannot be overridden, so only this class's
     * version runs here.
     */
    public UiSettings() {
        reset();
    }

    /**
     * Returns null until setYouTubeAPIKey has stored a value.
     */
    public String getYouTubeAPIKey() {
        return youTubeAPIKey;
    }

    public void setYouTubeAPIKey(String youTubeAPIKey) {
        this.youTubeAPIKey = youTubeAPIKey;
    }

    /**
     * Returns the stored text as is, which is "false" until a setter changes it.
     */
    public String getIsDisplayNavigationTitle() {
        return isDisplayNavigationTitle;
    }

    public void setIsDisplayNavigationTitle(String isDisplayNavigationTitle) {
        this.isDisplayNavigationTitle = isDisplayNavigationTitle;
    }

    public String getNavigationTitleFontName() {
        return navigationTitleFontName;
    }

    public void setNavigationTitleFontName(String navigationTitleFontName) {
        this.navigationTitleFontName = navigationTitleFontName;
    }

    public int getNavigationTitleFontSize() {
        return navigationTitleFontSize;
    }

    public void setNavigationTitleFontSize(int navigationTitleFontSize) {
        this.navigationTitleFontSize = navigationTitleFontSize;
    }

    public int getNavigationTitleFontColor() {
        return navigationTitleFontColor;
    }

    public void setNavigationTitleFontColor(int navigationTitleFontColor) {
        this.navigationTitleFontColor = navigationTitleFontColor;
    }

    public String getGlobalContentCSS() {
        return globalContentCSS;
    }

    public void setGlobalContentCSS(String globalContentCSS) {
        this.globalContentCSS = globalContentCSS;
    }

    /**
     * Despite the is prefix, this returns the stored String, not a boolean. The value is "false"
     * until setRememberLastOpened stores something else.
     */
    public String isRememberLastOpened() {
        return isRememberLastOpened;
    }

    /**
     * Stores the argument unchanged, null included; the setter drops the is prefix that the getter
     * keeps.
     */
    public void setRememberLastOpened(String rememberLastOpened) {
        isRememberLastOpened = rememberLastOpened;
    }

    public int getTabMenu_iconSize() {
        return tabMenu_iconSize;
    }

    public void setTabMenu_iconSize(int tabMenu_iconSize) {
        this.tabMenu_iconSize = tabMenu_iconSize;
    }

    public int getTabMenu_top_line_color() {
        return tabMenu_top_line_color;
    }

    public void setTabMenu_top_line_color(int tabMenu_top_line_color) {
        this.tabMenu_top_line_color = tabMenu_top_line_color;
    }

    public int getTabMenu_top_line_height() {
        return tabMenu_top_line_height;
    }

    public void setTabMenu_top_line_height(int tabMenu_top_line_height) {
        this.tabMenu_top_line_height = tabMenu_top_line_height;
    }

    /**
     * Returns the primitive value, false for a new instance.
     */
    public boolean isTabMenu_icon_only() {
        return tabMenu_icon_only;
    }

    public void setTabMenu_icon_only(boolean tabMenu_icon_only) {
        this.tabMenu_icon_only = tabMenu_icon_only;
    }

    /**
     * Returns the stored reference itself, so changes made through it are seen by every holder of
     * this settings object.
     */
    public SubTabMenuCSS getSubTabMenuCSS() {
        return subTabMenuCSS;
    }

    /**
     * Keeps the caller's object rather than a copy, so later changes the caller makes to it show
     * up here too; passing null clears it.
     */
    public void setSubTabMenuCSS(SubTabMenuCSS subTabMenuCSS) {
        this.subTabMenuCSS = subTabMenuCSS;
    }

    public String getGlobalCSS() {
        return globalCSS;
    }

    public void setGlobalCSS(String globalCSS) {
        this.globalCSS = globalCSS;
    }

    public String getSponsorSplash_screen_url() {
        return sponsorSplash_screen_url;
    }

    /**
     * Whatever is passed as appId becomes the sponsor splash URL exactly as given, with no
     * trimming or validation.
     */
    public void setSponsorSplash_screen_url(String appId) {
        this.sponsorSplash_screen_url = appId;
    }

    public int getSponsorSplash_screen_time() {
        return sponsorSplash_screen_time;
    }

    /**
     * Stores the given int as the sponsor splash time; zero and negative values are accepted.
     */
    public void setSponsorSplash_screen_time(int appId) {
        this.sponsorSplash_screen_time = appId;
    }

    public String getSplash_Screen_url() {
        return splash_Screen_url;
    }

    /**
     * Stores appId unchanged as the splash screen URL; null is accepted and makes the getter
     * return null again.
     */
    public void setSplash_Screen_url(String appId) {
        this.splash_Screen_url = appId;
    }

    public int getToggleIcon_iconBackgroundColor() {
        return toggleIcon_iconBackgroundColor;
    }

    public void setToggleIcon_iconBackgroundColor(int newValue) {
        this.toggleIcon_iconBackgroundColor = newValue;
    }

    public int getToggleIcon_innerBackgroundColor() {
        return toggleIcon_innerBackgroundColor;
    }

    public void setToggleIcon_innerBackgroundColor(int newValue) {
        this.toggleIcon_innerBackgroundColor = newValue;
    }

    public int getStatusBar_color() {
        return statusBar_color;
    }

    public void setStatusBar_color(int newValue) {
        this.statusBar_color = newValue;
    }

    public int getHeader_color() {
        return header_color;
    }

    public void setHeader_color(int newValue) {
        this.header_color = newValue;
    }

    public int getHeader_height() {
        return header_height;
    }

    public void setHeader_height(int newValue) {
        this.header_height = newValue;
    }

    public int getHeader_borderBottom_color() {
        return header_borderBottom_color;
    }

    public void setHeader_borderBottom_color(int newValue) {
        this.header_borderBottom_color = newValue;
    }

    public int getHeader_borderBottom_height() {
        return header_borderBottom_height;
    }

    public void setHeader_borderBottom_height(int newValue) {
        this.header_borderBottom_height = newValue;
    }

    public String getHeader_borderBottom_type() {
        return header_borderBottom_type;
    }

    public void setHeader_borderBottom_type(String newValue) {
        this.header_borderBottom_type = newValue;
    }

    public String getHeader_icon() {
        return header_icon;
    }

    public void setHeader_icon(String newValue) {
        this.header_icon = newValue;
    }

    public int getMenuIcon_color() {
        return menuIcon_color;
    }

    public void setMenuIcon_color(int newValue) {
        this.menuIcon_color = newValue;
    }

    public int getSideMenu_main_fontSize() {
        return sideMenu_main_fontSize;
    }

    public void setSideMenu_main_fontSize(int newValue) {
        this.sideMenu_main_fontSize = newValue;
    }

    public String getSideMenu_main_fontName() {
        return sideMenu_main_fontName;
    }

    public void setSideMenu_main_fontName(String newValue) {
        this.sideMenu_main_fontName = newValue;
    }

    public int getSideMenu_main_paddingLeft() {
        return sideMenu_main_paddingLeft;
    }

    public void setSideMenu_main_paddingLeft(int newValue) {
        this.sideMenu_main_paddingLeft = newValue;
    }

    public int getSideMenu_main_paddingTop() {
        return sideMenu_main_paddingTop;
    }

    public void setSideMenu_main_paddingTop(int newValue) {
        this.sideMenu_main_paddingTop = newValue;
    }

    /**
     * These single-line padding accessors behave like the multi-line ones: they read or write the
     * field directly.
     */
    public int getSideMenu_main_paddingRight() {return sideMenu_main_paddingRight;}

    public void setSideMenu_main_paddingRight(int sideMenu_main_paddingRight) {this.sideMenu_main_paddingRight = sideMenu_main_paddingRight;}

    public int getSideMenu_main_paddingBottom() {return sideMenu_main_paddingBottom;}

    public void setSideMenu_main_paddingBottom(int sideMenu_main_paddingBottom) {this.sideMenu_main_paddingBottom = sideMenu_main_paddingBottom;}

    public int getSideMenu_main_lineDividerHeight() {
        return sideMenu_main_lineDividerHeight;
    }

    public void setSideMenu_main_lineDividerHeight(int newValue) {
        this.sideMenu_main_lineDividerHeight = newValue;
    }

    public int getSideMenu_main_borderBottom_height() {
        return sideMenu_main_borderBottom_height;
    }

    public void setSideMenu_main_borderBottom_height(int newValue) {
        this.sideMenu_main_borderBottom_height = newValue;
    }

    public int getSideMenu_main_borderBottom_color() {
        return sideMenu_main_borderBottom_color;
    }

    public void setSideMenu_main_borderBottom_color(int newValue) {
        this.sideMenu_main_borderBottom_color = newValue;
    }

    public String getSideMenu_main_borderBottom_type() {
        return sideMenu_main_borderBottom_type;
    }

    public void setSideMenu_main_borderBottom_type(String newValue) {
        this.sideMenu_main_borderBottom_type = newValue;
    }

    public int getSideMenu_main_lineDividerColor() {
        return sideMenu_main_lineDividerColor;
    }

    public void setSideMenu_main_lineDividerColor(int newValue) {
        this.sideMenu_main_lineDividerColor = newValue;
    }

    public int getSideMenu_main_selectedColor() {
        return sideMenu_main_selectedColor;
    }

    public void setSideMenu_main_selectedColor(int newValue) {
        this.sideMenu_main_selectedColor = newValue;
    }

    public int getSideMenu_main_selectedFontColor() {
        return sideMenu_main_selectedFontColor;
    }

    public void setSideMenu_main_selectedFontColor(int newValue) {
        this.sideMenu_main_selectedFontColor = newValue;
    }

    public int getSideMenu_main_nonSelectedColor() {
        return sideMenu_main_nonSelectedColor;
    }

    public void setSideMenu_main_nonSelectedColor(int newValue) {
        this.sideMenu_main_nonSelectedColor = newValue;
    }

    public int getSideMenu_main_nonSelectedFontColor() {
        return sideMenu_main_nonSelectedFontColor;
    }

    public void setSideMenu_main_nonSelectedFontColor(int newValue) {
        this.sideMenu_main_nonSelectedFontColor = newValue;
    }

    public int getSideMenu_main_backgroundColor() {
        return sideMenu_main_backgroundColor;
    }

    public void setSideMenu_main_backgroundColor(int newValue) {
        this.sideMenu_main_backgroundColor = newValue;
    }

    public String getSideMenu_main_sideMenuImg() {
        return sideMenu_main_sideMenuImg;
    }

    public void setSideMenu_main_sideMenuImg(String newValue) {
        this.sideMenu_main_sideMenuImg = newValue;
    }

    public int getSideMenu_sub_fontSize() {
        return sideMenu_sub_fontSize;
    }

    public void setSideMenu_sub_fontSize(int newValue) {
        this.sideMenu_sub_fontSize = newValue;
    }

    public int getSideMenu_sub_color() {
        return sideMenu_sub_color;
    }

    public void setSideMenu_sub_color(int newValue) {
        this.sideMenu_sub_color = newValue;
    }

    public String getSideMenu_sub_fontName() {
        return sideMenu_sub_fontName;
    }

    public void setSideMenu_sub_fontName(String newValue) {
        this.sideMenu_sub_fontName = newValue;
    }

    public int getSideMenu_sub_paddingLeft() {
        return sideMenu_sub_paddingLeft;
    }

    public void setSideMenu_sub_paddingLeft(int newValue) {
        this.sideMenu_sub_paddingLeft = newValue;
    }

    public int getSideMenu_sub_paddingTop() {
        return sideMenu_sub_paddingTop;
    }

    public void setSideMenu_sub_paddingTop(int newValue) {
        this.sideMenu_sub_paddingTop = newValue;
    }

    public int getSideMenu_sub_paddingRight() {return sideMenu_sub_paddingRight;}

    public void setSideMenu_sub_paddingRight(int sideMenu_sub_paddingRight) {this.sideMenu_sub_paddingRight = sideMenu_sub_paddingRight;}

    public int getSideMenu_sub_paddingBottom() {return sideMenu_sub_paddingBottom;}

    public void setSideMenu_sub_paddingBottom(int sideMenu_sub_paddingBottom) {this.sideMenu_sub_paddingBottom = sideMenu_sub_paddingBottom;}

    public int getSideMenu_sub_selectedColor() {
        return sideMenu_sub_selectedColor;
    }

    public void setSideMenu_sub_selectedColor(int newValue) {
        this.sideMenu_sub_selectedColor = newValue;
    }

    public int getSideMenu_sub_selectedFontColor() {
        return sideMenu_sub_selectedFontColor;
    }

    public void setSideMenu_sub_selectedFontColor(int newValue) {
        this.sideMenu_sub_selectedFontColor = newValue;
    }

    public int getSideMenu_sub_nonSelectedColor() {
        return sideMenu_sub_nonSelectedColor;
    }

    public void setSideMenu_sub_nonSelectedColor(int newValue) {
        this.sideMenu_sub_nonSelectedColor = newValue;
    }

    public int getSideMenu_sub_nonSelectedFontColor() {
        return sideMenu_sub_nonSelectedFontColor;
    }

    public void setSideMenu_sub_nonSelectedFontColor(int newValue) {
        this.sideMenu_sub_nonSelectedFontColor = newValue;
    }

    public int getSideMenu_sub_backgroundColor() {
        return sideMenu_sub_backgroundColor;
    }

    public void setSideMenu_sub_backgroundColor(int newValue) {
        this.sideMenu_sub_backgroundColor = newValue;
    }

    public int getSideMenu_sub_border_height() {
        return sideMenu_sub_border_height;
    }

    public void setSideMenu_sub_border_height(int newValue) {
        this.sideMenu_sub_border_height = newValue;
    }

    public int getSideMenu_sub_border_color() {
        return sideMenu_sub_border_color;
    }

    public void setSideMenu_sub_border_color(int newValue) {
        this.sideMenu_sub_border_color = newValue;
    }

    public String getSideMenu_sub_border_type() {
        return sideMenu_sub_border_type;
    }

    public void setSideMenu_sub_border_type(String newValue) {
        this.sideMenu_sub_border_type = newValue;
    }

    public int getSideMenu_sub_marginTop() {
        return sideMenu_sub_marginTop;
    }

    public void setSideMenu_sub_marginTop(int newValue) {
        this.sideMenu_sub_marginTop = newValue;
    }

    public int getSideMenu_arrow_right() {
        return sideMenu_arrow_right;
    }

    public void setSideMenu_arrow_right(int newValue) {
        this.sideMenu_arrow_right = newValue;
    }

    public String getSideMenu_arrow_position() {
        return sideMenu_arrow_position;
    }

    public void setSideMenu_arrow_position(String newValue) {
        this.sideMenu_arrow_position = newValue;
    }

    public int getSideMenu_arrow_fontSize() {
        return sideMenu_arrow_fontSize;
    }

    public void setSideMenu_arrow_fontSize(int newValue) {
        this.sideMenu_arrow_fontSize = newValue;
    }

    public int getSideMenu_arrow_arrowColor() {
        return sideMenu_arrow_arrowColor;
    }

    public void setSideMenu_arrow_arrowColor(int newValue) {
        this.sideMenu_arrow_arrowColor = newValue;
    }

    public int getSideMenu_arrow_backarrowColor() {
        return sideMenu_arrow_backarrowColor;
    }

    public void setSideMenu_arrow_backarrowColor(int newValue) {
        this.sideMenu_arrow_backarrowColor = newValue;
    }

    public int getTabMenu_fontSize() {
        return tabMenu_fontSize;
    }

    public void setTabMenu_fontSize(int newValue) {
        this.tabMenu_fontSize = newValue;
    }

    public int getTabMenu_fontColor() {
        return tabMenu_fontColor;
    }

    public void setTabMenu_fontColor(int newValue) {
        this.tabMenu_fontColor = newValue;
    }

    public int getTabMenu_selectedFontColor() {
        return tabMenu_selectedFontColor;
    }

    public void setTabMenu_selectedFontColor(int tabMenu_selectedFontColor) {
        this.tabMenu_selectedFontColor = tabMenu_selectedFontColor;
    }

    public String getTabMenu_fontName() {
        return tabMenu_fontName;
    }

    public void setTabMenu_fontName(String newValue) {
        this.tabMenu_fontName = newValue;
    }

    public int getTabMenu_selectedTabColor() {
        return tabMenu_selectedTabColor;
    }

    public void setTabMenu_selectedTabColor(int newValue) {
        this.tabMenu_selectedTabColor = newValue;
    }

    public int getTabMenu_backgroundColor() {
        return tabMenu_backgroundColor;
    }

    public void setTabMenu_backgroundColor(int newValue) {
        this.tabMenu_backgroundColor = newValue;
    }

    public int getTabMenu_height() {
        return tabMenu_height;
    }

    public void setTabMenu_height(int newValue) {
        this.tabMenu_height = newValue;
    }

    /**
     * Returns the stored int, 0 for a new instance, with no conversion to a boolean.
     */
    public int getIsAppLogin() {
        return isAppLogin;
    }

    public void setIsAppLogin(int isAppLogin) {
        this.isAppLogin = isAppLogin;
    }

    public int getIsFacebookLogin() {
        return isFacebookLogin;
    }

    public void setIsFacebookLogin(int isFacebookLogin) {
        this.isFacebookLogin = isFacebookLogin;
    }

    public int getIsGoogleLogin() {
        return isGoogleLogin;
    }

    public void setIsGoogleLogin(int isGoogleLogin) {
        this.isGoogleLogin = isGoogleLogin;
    }

    public int getIsEmailLogin() {
        return isEmailLogin;
    }

    public void setIsEmailLogin(int isEmailLogin) {
        this.isEmailLogin = isEmailLogin;
    }

    /**
     * Returns 0 until setIsApprovalRequired stores another value.
     */
    public int getIsApprovalRequired() {
        return isApprovalRequired;
    }

    public void setIsApprovalRequired(int isApprovalRequired) {
        this.isApprovalRequired = isApprovalRequired;
    }

    /**
     * Returns "" rather than null for a new instance.
     */
    public String getLoginOption() {
        return loginOption;
    }

    public void setLoginOption(String loginOption) {
        this.loginOption = loginOption;
    }

    public String getLoginPrivacyPolicyUrl() {
        return loginPrivacyPolicyUrl;
    }

    public void setLoginPrivacyPolicyUrl(String loginPrivacyPolicyUrl) {
        this.loginPrivacyPolicyUrl = loginPrivacyPolicyUrl;
    }

    public String getLoginTermsServiceUrl() {
        return loginTermsServiceUrl;
    }

    public void setLoginTermsServiceUrl(String loginTermsServiceUrl) {
        this.loginTermsServiceUrl = loginTermsServiceUrl;
    }

    /**
     * Returns "" for a new instance, while getMemberAccessType returns null in the same state.
     */
    public String getLoginMemberAccessType() {
        return loginMemberAccessType;
    }

    public void setLoginMemberAccessType(String loginMemberAccessType) {
        this.loginMemberAccessType = loginMemberAccessType;
    }

    public String getLoginTermsServiceName() {
        return loginTermsServiceName;
    }

    public void setLoginTermsServiceName(String loginTermsServiceName) {
        this.loginTermsServiceName = loginTermsServiceName;
    }

    public String getLoginPrivacyPolicyName() {
        return loginPrivacyPolicyName;
    }

    public void setLoginPrivacyPolicyName(String loginPrivacyPolicyName) {
        this.loginPrivacyPolicyName = loginPrivacyPolicyName;
    }

    public String getLoginBackgroundColor() {
        return loginBackgroundColor;
    }

    public void setLoginBackgroundColor(String loginBackgroundColor) {
        this.loginBackgroundColor = loginBackgroundColor;
    }

    public String getLoginFontColor() {
        return loginFontColor;
    }

    public void setLoginFontColor(String loginFontColor) {
        this.loginFontColor = loginFontColor;
    }

    public String getLoginFontFamily() {
        return loginFontFamily;
    }

    public void setLoginFontFamily(String loginFontFamily) {
        this.loginFontFamily = loginFontFamily;
    }

    public String getLoginFontSize() {
        return loginFontSize;
    }

    public void setLoginFontSize(String loginFontSize) {
        this.loginFontSize = loginFontSize;
    }

    public String getLoginLogo() {
        return loginLogo;
    }

    public void setLoginLogo(String loginLogo) {
        this.loginLogo = loginLogo;
    }

    /**
     * Returns null until a setter call, because this field has no initializer.
     */
    public String getMemberAccessType() {
        return memberAccessType;
    }

    public void setMemberAccessType(String memberAccessType) {
        this.memberAccessType = memberAccessType;
    }

    /**
     * Returns null until setInitialLoginRegistration has stored a reference.
     */
    public InitialLoginRegistration getInitialLoginRegistration() {return initialLoginRegistration;}

    public void setInitialLoginRegistration(InitialLoginRegistration initialLoginRegistration) {this.initialLoginRegistration = initialLoginRegistration;}

    public LoginPage getLoginPage() {
        return loginPage;
    }

    /**
     * Stores the caller's reference without copying it; passing null makes getLoginPage return
     * null again.
     */
    public void setLoginPage(LoginPage loginPage) {
        this.loginPage = loginPage;
    }

    public RegistrationPage getRegistrationPage() {
        return registrationPage;
    }

    public void setRegistrationPage(RegistrationPage registrationPage) {
        this.registrationPage = registrationPage;
    }

    public String getApprovalText() {
        return approvalText;
    }

    public void setApprovalText(String approvalText) {
        this.approvalText = approvalText;
    }

    /**
     * Returns null for a new instance, because nothing in this class creates the nested object.
     */
    public PasswordStrength getPasswordStrength() {
        return passwordStrength;
    }

    public void setPasswordStrength(PasswordStrength passwordStrength) {
        this.passwordStrength = passwordStrength;
    }

    public String getApprovalTextSalesRep() {
        return approvalTextSalesRep;
    }

    public void setApprovalTextSalesRep(String approvalTextSalesRep) {
        this.approvalTextSalesRep = approvalTextSalesRep;
    }

    public String getApprovalTextConsumer() {
        return approvalTextConsumer;
    }

    public void setApprovalTextConsumer(String approvalTextConsumer) {
        this.approvalTextConsumer = approvalTextConsumer;
    }

    /**
     * Returns 0 until setShowLoginPage stores another value.
     */
    public int getShowLoginPage() {
        return showLoginPage;
    }

    public void setShowLoginPage(int showLoginPage) {
        this.showLoginPage = showLoginPage;
    }

    /**
     * Private and called only from the constructor, so it runs once per instance, after all field
     * initializers; its body changes no field, so every default stays as declared.
     */
    private void reset() {
    }

}
