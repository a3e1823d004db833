/*
 * A menu entry that can be written to and read from an Android Parcel. Sub menus are nested Menu
 * lists and travel in the parcel recursively. Only the scalar fields, the string list and sub
 * menus are parcelled. The style objects, selected areas, content lists, top images and pluginData
 * are not written. After a round trip those fields fall back to their initial values: menu_css
 * becomes a fresh Menu_CSS, pluginData becomes an empty map, and the rest are null.
 */
package com.jalrotec.tac.common.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrotec.tac.buttonMenu.ButtonMenuCSS;
import com.jalrotec.tac.imageMenu.SelectedArea;
import com.jalrotec.tac.model.SubTabMenuCSS;
import com.jalrotec.tac.subTabMenu.TabMenuTopImageModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Menu implements Parcelable {
    public int id; // menu ID
    public int menuTypeId;  // menu type
    public String title; // menu name
    public String type;
    public String css;
    public String image;
    public String menu_icon;
    /**
     * Children of this menu; AppSettings only searches this list for container menu types.
     */
    public ArrayList<Menu> subMenuList; // sub menus list
    public ArrayList<String> valueList;
    public String background;
    public String value;
    public String tab_show;
    /**
     * These three flags travel in the parcel as single bytes, where 1 means true.
     */
    public boolean isFullScreen = false;
    public boolean first_view = false;
    public boolean pdf_share = false;
    public String videoURL;
    public String tabSlideShow;
    public String menu_image;
    public String contentUrl;
    public KenburnSettings kbSettings;
    public  List<SelectedArea> selectedAreaList;  // image menu selected areas
    public SubTabMenuCSS subTabMenuCSS; // subtab menu css
    public Menu_CSS menu_css = new Menu_CSS(); // Tab menu css
    public ButtonMenuCSS buttonMenuCSS; // button menu css
    public ArrayList<ContentItem> contentList;
    public ArrayList<TabMenuTopImageModel> tabMenuTopImagesList;
    public String androidFrameworkName;
    public HashMap<String,Object> pluginData = new HashMap<String, Object>();
    /**
     * All three visibility conditions default to 1 and are parcelled as plain ints.
     */
    public int showIfLoginAndApprove = 1; // condition to show menu
    public int showIfLoginAndNotApproved = 1; // condition to show menu
    public int showIfNotLogin = 1;  // condition to show menu
    public String tags;

    public Menu() {
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side only shifts every later read and corrupts the object.
     */
    protected Menu(Parcel in) {
        id = in.readInt();
        menuTypeId = in.readInt();
        title = in.readString();
        type = in.readString();
        css = in.readString();
        image = in.readString();
        menu_icon = in.readString();
        // Rebuilds the child list by calling CREATOR for each element, so the nesting depth of the
        // tree is restored as written.
        subMenuList = in.createTypedArrayList(Menu.CREATOR);
        valueList = in.createStringArrayList();
        background = in.readString();
        value = in.readString();
        tab_show = in.readString();
        // Any non-zero byte reads as true, matching the 1/0 bytes written below.
        isFullScreen = in.readByte() != 0;
        first_view = in.readByte() != 0;
        pdf_share = in.readByte() != 0;
        videoURL = in.readString();
        tabSlideShow = in.readString();
        menu_image = in.readString();
        contentUrl = in.readString();
        androidFrameworkName = in.readString();
        showIfLoginAndApprove = in.readInt();
        showIfLoginAndNotApproved = in.readInt();
        showIfNotLogin = in.readInt();
        tags = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(menuTypeId);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(css);
        dest.writeString(image);
        dest.writeString(menu_icon);
        // Written as a typed list, so each child goes through writeToParcel; a null list is read
        // back as null.
        dest.writeTypedList(subMenuList);
        dest.writeStringList(valueList);
        dest.writeString(background);
        dest.writeString(value);
        dest.writeString(tab_show);
        dest.writeByte((byte) (isFullScreen ? 1 : 0));
        dest.writeByte((byte) (first_view ? 1 : 0));
        dest.writeByte((byte) (pdf_share ? 1 : 0));
        dest.writeString(videoURL);
        dest.writeString(tabSlideShow);
        dest.writeString(menu_image);
        dest.writeString(contentUrl);
        dest.writeString(androidFrameworkName);
        dest.writeInt(showIfLoginAndApprove);
        dest.writeInt(showIfLoginAndNotApproved);
        dest.writeInt(showIfNotLogin);
        dest.writeString(tags);
    }

    /**
     * Required by Parcelable; the constructor above also uses it to rebuild each sub menu.
     */
    public static final Creator<Menu> CREATOR = new Creator<Menu>() {
        @Override
        public Menu createFromParcel(Parcel in) {
            return new Menu(in);
        }

        @Override
        public Menu[] newArray(int size) {
            return new Menu[size];
        }
    };
}
