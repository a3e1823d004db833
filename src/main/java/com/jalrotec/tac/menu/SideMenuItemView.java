/*
 * Renders one entry of a side menu, either a main item or a sub-item, styled from the shared
 * UiSettings and reporting clicks to its HomeActivity host. setMenu stores the entry and padding,
 * then initialPage applies the fixed styling and decides whether the item expands. updatePage then
 * applies the changing state: selection colors and arrow angle. onClick, setExpanded and
 * setSelected change state and call updatePage, which for expandable items that are not full
 * screen also tells the host to show or hide the children.
 */
package com.jalrotec.tac.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.jalrotec.tac.R;
import com.jalrotec.tac.app.AppCore;
import com.jalrotec.tac.app.CoreApplication;
import com.jalrotec.tac.common.entities.Menu;
import com.jalrotec.tac.constants.AppConstants;
import com.jalrotec.tac.home.HomeActivity;
import com.jalrotec.tac.model.UiSettings;
import com.jalrotec.tac.utils.ColorUtils;
import com.jalrotec.tac.utils.FontUtils;

public class SideMenuItemView extends RelativeLayout implements View.OnClickListener, AppConstants {

    RelativeLayout containerView;
    ImageView iconView, iconArrowView;
    public TextView titleView;
    View borderBottomView;

    /**
     * Null until setMenu runs; onClick and getMenuId check for that.
     */
    public Menu menuInfo;
    View rootView;
    HomeActivity parentContext;

    boolean isSubMenu, isLast, isSelected, isExpandable, isExpanded;
    /**
     * Tracks expansion caused by clicks only; a setExpanded call from outside leaves it unchanged.
     */
    boolean currentShowing = false;

    /**
     * Kept from setMenu and applied in initialPage to the inner container, not to this view.
     */
    int paddingLeft, paddingTop, paddingRight, paddingBottom;

    //rotation angle
    protected int arrowRotationAngleStart = 0, arrowRotationAngleEnd = 180;

    public SideMenuItemView(Context context) {
        super(context);

        initialize(context);
    }

    public SideMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        processAttributeSet();

        initialize(context);
    }

    public SideMenuItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        processAttributeSet();

        initialize(context);
    }

    private void processAttributeSet() {

    }

    private void initialize(Context context) {
        rootView = View.inflate(context, R.layout.menu_side_item, this);
        // The view must be created with a HomeActivity context; any other context throws
        // ClassCastException here.
        parentContext = (HomeActivity) context;
        containerView = (RelativeLayout) rootView.findViewById(R.id.container);
        iconView = (ImageView) rootView.findViewById(R.id.icon);
        titleView = (TextView) rootView.findViewById(R.id.title);
        iconArrowView = (ImageView) rootView.findViewById(R.id.icon_arrow);
        borderBottomView = rootView.findViewById(R.id.border_bottom);

        rootView.setOnClickListener(this);

        // The leading icon and the arrow start hidden; updatePage shows the arrow only for
        // expandable items that are not full screen.
        iconView.setVisibility(GONE);
        iconArrowView.setVisibility(GONE);

        isExpandable = false;
        isExpanded = false;
        isSelected = false;
    }

    public void setMenu(Menu menu, boolean isSubMenu, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, boolean isLast) {
        this.isSubMenu = isSubMenu;
        this.isLast = isLast;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;

        this.menuInfo = menu;
        // The translated title is shown unless the host supplies login or logout text for this
        // entry, which then replaces it.
        titleView.setText(CoreApplication.getInstance().getTranslatedValue(menuInfo.title));
        String loginLogout = parentContext.getLoginLogoutText(menuInfo);
        if (loginLogout !=null) {
            titleView.setText(loginLogout);
        }
        // initialPage must come first because it sets isExpandable, which updatePage reads.
        initialPage();
        updatePage();
    }

    public Menu getMenuInfo() {
        return menuInfo;
    }

    public int getMenuId() {
        // -1 signals that no menu has been assigned yet.
        if(menuInfo==null) return -1;
        else return menuInfo.id;
    }

    public boolean getExpandable() {
        return this.isExpandable;
    }

    public boolean getCurrentShowing() {
        return currentShowing;
    }

    private void initialPage() {
        // initiate page
        UiSettings uiSettings = AppCore.getInstance().getUiSettings();

        iconArrowView.setColorFilter(uiSettings.getSideMenu_arrow_arrowColor());
        iconArrowView.requestLayout();
        borderBottomView.setVisibility(VISIBLE);

        if (!this.isSubMenu) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, uiSettings.getSideMenu_main_fontSize());
            FontUtils.setCustomFont(uiSettings.getSideMenu_main_fontName(), titleView, parentContext);
            containerView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            // Only entries of the list-menu type can expand; the sub-item branch applies the same
            // rule.
            this.isExpandable = (menuInfo.menuTypeId == MENU_TYPE_LIST_MENU);

            // Layout params take the divider height in pixels straight from settings;
            // requestLayout makes the new height take effect.
            borderBottomView.getLayoutParams().height = uiSettings.getSideMenu_main_lineDividerHeight();
            borderBottomView.requestLayout();

            borderBottomView.setBackgroundColor(uiSettings.getSideMenu_main_lineDividerColor());
        } else {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, uiSettings.getSideMenu_sub_fontSize());
            FontUtils.setCustomFont(uiSettings.getSideMenu_sub_fontName(), titleView, parentContext);
            containerView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            this.isExpandable = (menuInfo.menuTypeId == MENU_TYPE_LIST_MENU);

            borderBottomView.getLayoutParams().height = uiSettings.getSideMenu_sub_border_height();
            borderBottomView.requestLayout();

            borderBottomView.setBackgroundColor(uiSettings.getSideMenu_sub_border_color());
        }
    }
    private void updatePage () {
        // update status of page
        UiSettings uiSettings = AppCore.getInstance().getUiSettings();

        if (!this.isSubMenu) {
            if (isSelected) {
                // The selected background is ColorUtils.composite of the selected color with the
                // non-selected color, not the selected color alone.
                int compositeColor = ColorUtils.composite(uiSettings.getSideMenu_main_selectedColor(), uiSettings.getSideMenu_main_nonSelectedColor());
                containerView.setBackgroundColor(compositeColor);
                titleView.setTextColor(uiSettings.getSideMenu_main_selectedFontColor());
            } else {
                containerView.setBackgroundColor(uiSettings.getSideMenu_main_nonSelectedColor());
                titleView.setTextColor(uiSettings.getSideMenu_main_nonSelectedFontColor());
            }
        } else {
            if (isSelected) {
                int compositeColor = ColorUtils.composite(uiSettings.getSideMenu_sub_selectedColor(), uiSettings.getSideMenu_sub_nonSelectedColor());
                containerView.setBackgroundColor(compositeColor);
                titleView.setTextColor(uiSettings.getSideMenu_sub_selectedFontColor());
            } else {
                containerView.setBackgroundColor(uiSettings.getSideMenu_sub_nonSelectedColor());
                titleView.setTextColor(uiSettings.getSideMenu_sub_nonSelectedFontColor());
            }
        }
        // Non-expandable items skip this block, so their arrow stays hidden as initialize left it.
        if (isExpandable) {
            if(!menuInfo.isFullScreen) {
                iconArrowView.setVisibility(VISIBLE);
                if (isExpanded) {
                    ViewCompat.animate(iconArrowView).rotation(arrowRotationAngleEnd).start();
                } else {
                    ViewCompat.animate(iconArrowView).rotation(arrowRotationAngleStart).start();
                }
                // Runs on every updatePage of an expandable item that is not full screen,
                // selection changes included, so the host receives the current expanded state each
                // time.
                parentContext.sideMenuSubAction(menuInfo, isExpanded);
            }
            else iconArrowView.setVisibility(GONE);
        }

    }

    @Override
    public void onClick(View v) {

        // if menu is null or is not defined yet, ignore it
        if (menuInfo == null)
            return;

        // Expandable items toggle their state; full-screen ones also trigger the host's menu
        // action, while the others only show or hide their children.
        if (isExpandable) {
            if (isExpanded) { // expand/collapse child menu
                currentShowing = false;
                setExpanded(false);
            } else {
                currentShowing = true;
                setExpanded(true);
            }
            updatePage();
            if(menuInfo.isFullScreen) parentContext.processSideMenuAction(this.menuInfo, true);
        } else { // process click event
            // Plain items go straight to the host's action handler.
            parentContext.processSideMenuAction(this.menuInfo, true);
        }
    }

    public void setExpanded(boolean expanded) {
        this.isExpanded = expanded;
        updatePage();
    }

    @Override
    public void setSelected(boolean value) {
        // Changes only the colors set in updatePage; for expandable items the host is also told
        // the expanded state again.
        this.isSelected = value;
        updatePage();
    }
}
