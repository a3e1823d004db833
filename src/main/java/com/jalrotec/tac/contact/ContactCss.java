package com.jalrotec.tac.contact;

/**
 * Look of a contact form (menu type 11): header, label, input and button fonts and colours, the
 * form paddings and the space between form elements. Colours are colour ints.
 */
public class ContactCss {
    public int headerFontColor;
    public int headerFontSize;
    public String headerFontStyle;
    public int labelFontColor;
    public int labelFontSize;
    public String labelFontStyle;
    public int buttonColor;
    public int buttonFontColor;
    public int buttonFontSize;
    public String buttonFontStyle;
    public int backgroundColor;
    public int topPadding;
    public int leftPadding;
    public int rightPadding;
    public int bottomPadding;
    public int spaceBetweenFormElements;
    public int inputFontColor;
    public String inputFontStyle;
    public int inputBackgroundColor;
}
