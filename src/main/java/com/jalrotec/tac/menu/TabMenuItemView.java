/*
 * A single tab in the tab bar: it inflates its own layout, is filled by updatePage with a menu
 * entry and the shared UI settings, and forwards clicks to the hosting HomeActivity. Title color,
 * icon tint and background are all state lists keyed on the selected state, so setTabSelected only
 * toggles that state on the three child views and the colors follow. updatePage must be called
 * before clicks do anything, because menuInfo stays null until then.
 */
package com.jalrotec.tac.menu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import com.squareup.picasso.Picasso;
import com.jalrotec.tac.R;
import com.jalrotec.tac.app.AppCore;
import com.jalrotec.tac.app.CoreApplication;
import com.jalrotec.tac.common.entities.Menu;
import com.jalrotec.tac.constants.ServerConstants;
import com.jalrotec.tac.home.HomeActivity;
import com.jalrotec.tac.model.UiSettings;
import com.jalrotec.tac.utils.ColorUtils;
import com.jalrotec.tac.utils.FontUtils;

/**
 * View for a single item of the tab menu.
 */
public class TabMenuItemView extends RelativeLayout implements View.OnClickListener {

    /**
     * Null until updatePage runs; onClick checks it so that clicks on an unfilled tab are ignored.
     */
    Menu menuInfo;
    int index;
    HomeActivity parentContext;
    boolean isMoreTab;

    ImageView iconView;

    TextView titleView;

    View rootView;



    RelativeLayout tab_item_01;

    public TabMenuItemView(Context context) {
        super(context);
        initialize(context);
    }

    public TabMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        processAttributeSet();
        initialize(context);
    }

    public TabMenuItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        processAttributeSet();
        initialize(context);
    }

    // =====================================================================================
    // Init
    // =====================================================================================
    private void initialize(Context context) {
        rootView = inflate(context, R.layout.menu_tab_item, this);
        // The cast requires every instance to be created with a HomeActivity as its context; any
        // other context throws ClassCastException here.
        parentContext = (HomeActivity) context;
        tab_item_01 = rootView.findViewById(R.id.tab_item_01);
        iconView = (ImageView) rootView.findViewById(R.id.tab_icon);
        titleView = (TextView) rootView.findViewById(R.id.tab_title);

        // Because inflate attaches the layout to this view and returns it, rootView is this item
        // itself, so the listener covers the whole tab area.
        rootView.setOnClickListener(this);
    }


    // =====================================================================================
    // My Function
    // =====================================================================================
    public void updatePage(Menu targetMenu, boolean isMore, int index) {
        // Stores the entry, its more-tab flag and its position, which onClick reports back to the
        // activity.
        menuInfo = targetMenu;
        isMoreTab = isMore;
        this.index = index;

        UiSettings ui = AppCore.getInstance().getUiSettings();
        // Title
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ui.getTabMenu_fontSize());
        // One normal/selected color list is shared by the title text and the icon tint, so both
        // switch together when setTabSelected changes the selected state.
        ColorStateList colorStateList = ColorUtils.getColorStateList(ui.getTabMenu_fontColor(), ui.getTabMenu_selectedFontColor());

        if (ui.isTabMenu_icon_only())
            titleView.setVisibility(GONE);
        else {
            titleView.setVisibility(VISIBLE);
            titleView.setTextColor(colorStateList);
            titleView.setText(CoreApplication.getInstance().getTranslatedValue(menuInfo.title));

            // A non-null login/logout label from the activity replaces the translated title.
            String temp = parentContext.getLoginLogoutText(menuInfo);
            if (temp != null) {
                titleView.setText(temp);
            }
            FontUtils.setCustomFont(ui.getTabMenu_fontName(), titleView, parentContext);
        }

        //set background color
        tab_item_01.setBackground(getStateListDrawable(ui.getTabMenu_backgroundColor(),
                ui.getTabMenu_selectedTabColor()));
        //set icon color

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            iconView.setImageTintList(colorStateList);
        else
            ImageViewCompat.setImageTintList(iconView, colorStateList);

        // Icon
        int iconSize = 28;

        // A zero setting counts as unset and keeps the 28 default, and the size is written
        // straight into the layout params, which are in pixels.
        if (ui.getTabMenu_iconSize() != 0)
            iconSize = ui.getTabMenu_iconSize();
        iconView.getLayoutParams().height = iconSize;
        iconView.getLayoutParams().width = iconSize;
        iconView.requestLayout();

        // The more tab always uses the bundled drawable. A custom plugin whose framework name
        // contains LoginFragment takes login_icon or logout_icon from pluginData, depending on the
        // login option and whether a token exists. If the option is neither "optional" nor
        // "required", no icon is loaded. Any other entry loads menu_icon as a URL.
        if (isMore) {
            iconView.setImageResource(R.drawable.icon_more);
        } else  if(menuInfo.menu_icon != null){
            if(targetMenu.menuTypeId == ServerConstants.MENU_TYPE_CUSTOM_PLUGIN){
                if(targetMenu.androidFrameworkName.contains("LoginFragment")){
                    if(AppCore.getInstance().getUiSettings().getLoginOption().equals("optional")){
                        if(AppCore.getInstance().getToken() == null){
                            //login icon
                            Picasso.get().load(Uri.parse(menuInfo.pluginData.get("login_icon").toString())).into(iconView);
                        } else {
                            //logout icon
                            Picasso.get().load(Uri.parse(menuInfo.pluginData.get("logout_icon").toString())).into(iconView);
                        }
                    }else if(AppCore.getInstance().getUiSettings().getLoginOption().equals("required")){
                        //logout icon
                        Picasso.get().load(Uri.parse(menuInfo.pluginData.get("logout_icon").toString())).into(iconView);
                    }
                } else
                    //non-login icon
                    Picasso.get().load(Uri.parse(menuInfo.menu_icon)).into(iconView);
            } else
            //non-login icon
                 Picasso.get().load(Uri.parse(menuInfo.menu_icon)).into(iconView);

        }
    }


    /**
     * StateListDrawable uses the first state set that matches, so the selected color comes first.
     * The empty set matches every state and therefore acts as the fallback: a selected tab gets
     * colorSel, and any other tab gets colorNor.
     */
    public static StateListDrawable getStateListDrawable(int colorNor, int colorSel) {
        StateListDrawable res = new StateListDrawable();
        res.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(colorSel));
        res.addState(new int[]{}, new ColorDrawable(colorNor));
        return res;
    }

    @Override
    public void onClick(View view) {
        if (menuInfo == null) return;

        // The true argument is passed on as given.
        parentContext.processTabMenuAction(menuInfo, index, true);
    }


    private void processAttributeSet() {

    }

    /**
     * Setting the selected state on all three views makes the color lists and background drawable
     * built in updatePage show their selected colors.
     */
    public void setTabSelected(boolean isSelect){
        titleView.setSelected(isSelect);
        iconView.setSelected(isSelect);
        tab_item_01.setSelected(isSelect);
    }

}
