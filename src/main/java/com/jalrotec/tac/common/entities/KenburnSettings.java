package com.jalrotec.tac.common.entities;

/**
 * Look and animation of an animated panel menu (menu type 1): banner, title, arrow and the zoom
 * animation. A menu and its sub menus share one instance. Unset values read as 0, false or null.
 */
public class KenburnSettings {
    // banner
    public int kbBannerRadius;
    public String kbBannerBgColor;
    public String kbBannerBorder;
    public int kbBorderWidth;
    public int kbBorderColor;
    public String kbBorderType;
    public String kbBannerMargin;
    public int panelPaddingLeft;
    public int panelPaddingTop;
    public int panelPaddingRight;
    public int panelPaddingBottom;
    public int panelCellPaddingBottom;

    // title
    public int kbPanelScreenBgColor;
    public int kbTitleBottom;
    public String kbTitleAlign;
    public String kbTitleBgColor;
    public String kbTitleColor;
    public String kbTitleDisp;
    public int kbTitleHeight;
    public String kbTitleFontName;
    public int kbTitleFontSize;
    public boolean kbTitleDisable;
    public float[] imageAspectRatio;
    public int kbPaddingTop;
    public int kbPaddingBottom;
    public int kbPaddingLeft;
    public int kbPaddingRight;

    // animation
    public String kbAnim_Duration;
    public double kbAnim_ScaleFrom;
    public double kbAnim_ScaleTo;
    public String kbAnimName;

    // arrow
    public boolean hideArrow;
    public int arrowColor;
    public String arrowStyle;
    public int arrowSize;
}
