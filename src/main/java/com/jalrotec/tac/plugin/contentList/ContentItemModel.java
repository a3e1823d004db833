/*
 * Carries the style values of one content list as plain fields, with no logic beyond accessors.
 * Most values are public fields that callers write and read directly. The four row show flags are
 * public but also have is-getters. The four filter header visibility flags and the filter option
 * text font, colour and size are private and can be reached only through their getter and setter
 * pairs. WordpressContentItemModel adds nothing, so a field added here also becomes part of the
 * WordPress list's look.
 */
package com.jalrotec.tac.plugin.contentList;

/**
 * Look of a content list, filled from the plugin's keys: rows (image, title, excerpt, date, tags,
 * separator, paddings) and the filter header and dialog. Sizes and paddings are ints; text sizes
 * start at 14 so unset text stays readable. Unset colours and fonts are null.
 */
public class ContentItemModel {
    // image
    public String imageAlignment;
    /**
     * Ints with no initializer start at 0, so a radius, padding, width or border size that no key
     * set reads as 0 rather than as unset; only the text sizes start from another value.
     */
    public int imageBorderRadius;
    public String imageOverlayBackground;
    public int imagePaddingTop;
    public int imagePaddingRight;
    public int imagePaddingBottom;
    public int imagePaddingLeft;

    // row
    public int itemPaddingTop;
    public int itemPaddingRight;
    public int itemPaddingBottom;
    public int itemPaddingLeft;
    /**
     * Colours and fonts are kept as the strings the keys give, and nothing here parses them, so
     * whatever reads them must also handle null.
     */
    public String lineSeparatorColor;
    public int lineSeparatorWidth;
    public int filterHeaderItemSpacing;

    // title, excerpt, date
    public String titleStyleFamily;
    public String titleStyleColor;
    public int titleStyleSize = 14;
    public String excerptStyleFont;
    public String excerptStyleColor;
    public int excerptStyleSize = 14;
    public String dateStyleFamily;
    public String dateStyleColor;
    public int dateStyleSize = 14;

    // tags
    public String tagsStyleFamily;
    public String tagsStyleColor;
    public int tagsStyleSize = 14;
    public String tagsButtonBackgroundColor;
    public String tagsButtonBorderColor;
    public int tagsButtonBorderSize;
    public int tagsButtonBorderRadius;
    public int tagPaddingTop;
    public int tagPaddingRight;
    public int tagPaddingBottom;
    public int tagPaddingLeft;

    // shown parts, written as the fields and read through the is-getters
    public boolean excerptShow;
    public boolean dateShow;
    public boolean tagShow;
    public boolean featuredImageShow;

    // filter header
    public String filterHeaderBackgroundColor;
    public String filterHeaderTextColor;
    public String filterHeaderTextFamily;
    public int filterHeaderTextSize = 14;
    /**
     * These are private, unlike the show flags above: outside code sets them only through the
     * setters below, and all four start false.
     */
    private boolean alwaysShowFilter;
    private boolean dateFilterVisible;
    private boolean generalSearchVisible;
    private boolean optionalFilterVisible;

    // filter dialog
    public String filterOptionBackgroundColor;
    private String filterOptionTextFont;
    private String filterOptionTextColor;
    /**
     * This starts at 14 like the public text sizes; setFilterOptionTextSize stores any int it is
     * given, 0 or negative included, with no range check.
     */
    private int filterOptionTextSize = 14;
    public String filterButtonColor;
    public String filterButtonBorderColor;
    public int filterButtonBorderSize;
    public int filterButtonBorderRadius;
    public int filterButtonPaddingTop;
    public int filterButtonPaddingRight;
    public int filterButtonPaddingBottom;
    public int filterButtonPaddingLeft;
    public String filterOptionButtonTextColor;
    public String filterOptionButtonTextFamily;
    public int filterOptionButtonTextSize = 14;

    /**
     * Each is-getter returns its public field as it stands, so a value written straight to the
     * field is the one read here.
     */
    public boolean isExcerptShow() {
        return excerptShow;
    }

    public boolean isDateShow() {
        return dateShow;
    }

    public boolean isTagShow() {
        return tagShow;
    }

    public boolean isFeaturedImageShow() {
        return featuredImageShow;
    }

    public boolean isAlwaysShowFilter() {
        return alwaysShowFilter;
    }

    public void setAlwaysShowFilter(boolean alwaysShowFilter) {
        this.alwaysShowFilter = alwaysShowFilter;
    }

    public boolean isDateFilterVisible() {
        return dateFilterVisible;
    }

    public void setDateFilterVisible(boolean dateFilterVisible) {
        this.dateFilterVisible = dateFilterVisible;
    }

    public boolean isGeneralSearchVisible() {
        return generalSearchVisible;
    }

    public void setGeneralSearchVisible(boolean generalSearchVisible) {
        this.generalSearchVisible = generalSearchVisible;
    }

    public boolean isOptionalFilterVisible() {
        return optionalFilterVisible;
    }

    public void setOptionalFilterVisible(boolean optionalFilterVisible) {
        this.optionalFilterVisible = optionalFilterVisible;
    }

    public String getFilterOptionTextFont() {
        return filterOptionTextFont;
    }

    public void setFilterOptionTextFont(String filterOptionTextFont) {
        this.filterOptionTextFont = filterOptionTextFont;
    }

    public String getFilterOptionTextColor() {
        return filterOptionTextColor;
    }

    public void setFilterOptionTextColor(String filterOptionTextColor) {
        this.filterOptionTextColor = filterOptionTextColor;
    }

    public int getFilterOptionTextSize() {
        return filterOptionTextSize;
    }

    public void setFilterOptionTextSize(int filterOptionTextSize) {
        this.filterOptionTextSize = filterOptionTextSize;
    }
}
