package com.jalrotec.tac.common.entities;

import java.util.List;

/**
 * One element of a content page (menu type 12): an image, text area or slideshow with its
 * paddings. valueList holds the slideshow sources. Unset values read as null or 0.
 */
public class ContentItem {
    public String type;
    public String subtype;
    public String label;
    public String className;
    public String name;
    public String kind;
    public String src;
    public String value;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public int paddingLeft;
    public List<String> valueList;
}
