/*
 * Binds activity_home, a layout with no variables, so the real work happens during construction.
 * mapBindings walks the inflated tree and fills a 38-slot array, putting the views whose ids
 * appear in sViewsWithIds into slots 1 to 37. The private constructor then hands those slots to
 * the base class as typed fields. After that, a single dirty bit drives the library's rebind
 * cycle, and executeBindings only clears it.
 */
package com.jalrotec.tac.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalrotec.tac.R;

/**
 * Binds activity_home. The layout declares no variables, so every view is found by its id and
 * binding does no work beyond tracking the dirty flag. The drawer is the root, slot 0.
 */
public class ActivityHomeBindingImpl extends ActivityHomeBinding  {

    /**
     * No include tags are mapped, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; a new id needs a free slot here, a
     * larger array size in the public constructor and a matching argument in the super call.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.headerBar, 1);
        sViewsWithIds.put(R.id.btnMenu, 2);
        sViewsWithIds.put(R.id.btnBack, 3);
        sViewsWithIds.put(R.id.btnPrev, 4);
        sViewsWithIds.put(R.id.btnNext, 5);
        sViewsWithIds.put(R.id.homeHeaderTitle, 6);
        sViewsWithIds.put(R.id.headerIcon, 7);
        sViewsWithIds.put(R.id.tvCancel, 8);
        sViewsWithIds.put(R.id.tvChatUserName, 9);
        sViewsWithIds.put(R.id.img_search, 10);
        sViewsWithIds.put(R.id.btnSetting, 11);
        sViewsWithIds.put(R.id.btnShareFile, 12);
        sViewsWithIds.put(R.id.tvProfile, 13);
        sViewsWithIds.put(R.id.ivLeaveGroup, 14);
        sViewsWithIds.put(R.id.tvLogout, 15);
        sViewsWithIds.put(R.id.headerBorderBottom, 16);
        sViewsWithIds.put(R.id.tabLayer, 17);
        sViewsWithIds.put(R.id.tabItem01, 18);
        sViewsWithIds.put(R.id.tabItem02, 19);
        sViewsWithIds.put(R.id.tabItem03, 20);
        sViewsWithIds.put(R.id.tabItem04, 21);
        sViewsWithIds.put(R.id.tabItem05, 22);
        sViewsWithIds.put(R.id.viewTabLayoutTopLine, 23);
        sViewsWithIds.put(R.id.mainLayer, 24);
        sViewsWithIds.put(R.id.homeContainer, 25);
        sViewsWithIds.put(R.id.menuListLayer, 26);
        sViewsWithIds.put(R.id.menuListTopBar, 27);
        sViewsWithIds.put(R.id.menuListTopBack, 28);
        sViewsWithIds.put(R.id.menuRecycler, 29);
        sViewsWithIds.put(R.id.progressView, 30);
        sViewsWithIds.put(R.id.animateView, 31);
        sViewsWithIds.put(R.id.navigationView, 32);
        sViewsWithIds.put(R.id.menuTopPanel, 33);
        sViewsWithIds.put(R.id.menuTopIcon, 34);
        sViewsWithIds.put(R.id.menuTopSeparator, 35);
        sViewsWithIds.put(R.id.menuForm, 36);
        sViewsWithIds.put(R.id.menuFormContainer, 37);
    }

    /**
     * 38 is one past the highest slot, 37; a smaller size would leave no room for slot 37.
     */
    public ActivityHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields watched. The casts follow the base
        // constructor's parameter order, not slot order, so bindings[31], from R.id.animateView,
        // comes first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.ScrollView) bindings[36]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.ImageButton) bindings[28]
            , (android.widget.RelativeLayout) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.view.View) bindings[35]
            , (com.google.android.material.navigation.NavigationView) bindings[32]
            , (android.widget.RelativeLayout) bindings[30]
            , (com.jalrotec.tac.menu.TabMenuItemView) bindings[18]
            , (com.jalrotec.tac.menu.TabMenuItemView) bindings[19]
            , (com.jalrotec.tac.menu.TabMenuItemView) bindings[20]
            , (com.jalrotec.tac.menu.TabMenuItemView) bindings[21]
            , (com.jalrotec.tac.menu.TabMenuItemView) bindings[22]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[23]
            );
        // Clears the plain tag the inflated root carried, now that mapBindings has read it.
        this.drawer.setTag(null);
        // Records this binding on the root so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first, empty, pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is no variable to track separately; it replaces
                // the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        // Asks the library to run executePendingBindings on a later frame rather than binding
        // inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        boolean variableSet = true;
        // Any id is answered true, yet nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to the views; clearing the flag makes hasPendingBindings
        // return false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
