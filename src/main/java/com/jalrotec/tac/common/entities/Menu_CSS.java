package com.jalrotec.tac.common.entities;

/**
 * Label style of a list menu (paddings, bottom border, font) and the background colour of list and
 * image menus. Unset ints read as 0, unset strings as null.
 */
public class Menu_CSS {
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public int paddingLeft;
    public int borderBottom_height;
    public int borderBottom_color;
    public String borderBottom_type;
    public int fontSize;
    public String fontName;
    public int fontColor;
    public int backgroundColor;
}
