/*
 * Connects a toolbar layout to bound values (header image URL, presenter, title-visibility flag,
 * title) and forwards back-button clicks to the presenter. Each of the first three setters stores
 * its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears the bits under the object lock and updates only the views whose inputs changed. The
 * presenter is read when a click arrives, not during binding, so changing it alters no view.
 */
package com.jalrotec.tac.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrotec.tac.BR;
import com.jalrotec.tac.R;

public class ToolbarBindingImpl extends ToolbarBinding implements com.jalrotec.tac.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array that mapBindings fills; the array length of
        // 11 passed below must exceed every slot used here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_bar, 4);
        sViewsWithIds.put(R.id.tvCancel, 5);
        sViewsWithIds.put(R.id.tvChatUserName, 6);
        sViewsWithIds.put(R.id.tvProfile, 7);
        sViewsWithIds.put(R.id.ivLeaveGroup, 8);
        sViewsWithIds.put(R.id.tvLogout, 9);
        sViewsWithIds.put(R.id.header_border_bottom, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * A single click listener created with source id 1; every click it receives is routed to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public ToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // Bound views carry tags that mapBindings uses to find them; clearing them afterwards
        // leaves those tags free.
        this.btnBack.setTag(null);
        this.headerIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.jalrotec.tac.generated.callback.OnClickListener(this, 1);
        // Marks a full rebind so the first executeBindings sets the click listener, the
        // visibilities and the image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 stands for a full rebind and is part of every mask tested in
                // executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variables are matched by their BR ids; an unknown id returns false and changes nothing,
        // while a value of the wrong type throws ClassCastException at the cast.
        if (BR.headerImageUrl == variableId) {
            setHeaderImageUrl((java.lang.String) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((com.jalrotec.tac.plugin.ToolbarPresenter) variable);
        }
        else if (BR.isDisplayTitle == variableId) {
            setIsDisplayTitle((java.lang.Boolean) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHeaderImageUrl(@Nullable java.lang.String HeaderImageUrl) {
        this.mHeaderImageUrl = HeaderImageUrl;
        synchronized(this) {
            // Bits per input: 0x1 image URL, 0x2 presenter, 0x4 title-visibility flag;
            // executeBindings tests these to decide which views to touch.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.headerImageUrl);
        super.requestRebind();
    }
    public void setPresenter(@Nullable com.jalrotec.tac.plugin.ToolbarPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    public void setIsDisplayTitle(@Nullable java.lang.Boolean IsDisplayTitle) {
        this.mIsDisplayTitle = IsDisplayTitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isDisplayTitle);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setter that runs during binding
            // sets a fresh bit and a later pass picks it up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String headerImageUrl = mHeaderImageUrl;
        com.jalrotec.tac.plugin.ToolbarPresenter presenter = mPresenter;
        java.lang.Boolean isDisplayTitle = mIsDisplayTitle;
        int isDisplayTitleViewGONEViewVISIBLE = 0;
        int isDisplayTitleViewVISIBLEViewGONE = 0;

        // safeUnbox turns a null Boolean into false, so an unset flag shows the header icon and
        // hides the title.
        if ((dirtyFlags & 0x14L) != 0) {
            // read safeUnbox(isDisplayTitle)
            boolean isDisplayTitle_boolean = androidx.databinding.ViewDataBinding.safeUnbox(isDisplayTitle);
            if((dirtyFlags & 0x14L) != 0) {
                if(isDisplayTitle_boolean) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
            // read safeUnbox(isDisplayTitle) ? View.VISIBLE : View.GONE
            isDisplayTitleViewGONEViewVISIBLE = ((isDisplayTitle_boolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read safeUnbox(isDisplayTitle) ? View.GONE : View.VISIBLE
            isDisplayTitleViewVISIBLEViewGONE = ((isDisplayTitle_boolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The listener is attached only on a full rebind, because the callback object never
        // changes after construction.
        if ((dirtyFlags & 0x10L) != 0) {
            this.btnBack.setOnClickListener(mCallback11);
        }
        // Icon and title take opposite visibilities: with the flag true the title is VISIBLE and
        // the icon GONE, and false reverses them.
        if ((dirtyFlags & 0x14L) != 0) {

            this.headerIcon.setVisibility(isDisplayTitleViewVISIBLEViewGONE);
            this.tvTitle.setVisibility(isDisplayTitleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Runs when the URL bit or the full-rebind bit is set, with a null placeholder
            // drawable.
            com.jalrotec.tac.CommonBindingAdapterKt.loadImage(this.headerIcon, (android.graphics.drawable.Drawable) null, headerImageUrl, false, 0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.jalrotec.tac.plugin.ToolbarPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // The presenter is copied to a local first, so a concurrent setPresenter cannot turn it
        // null between the check and the call.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onBackClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
