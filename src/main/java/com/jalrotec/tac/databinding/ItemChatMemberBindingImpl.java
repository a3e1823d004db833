/*
 * Binds one contact row from a Contacts value and a presenter, using the six-bit dirty mask listed
 * at the end of the class. Setters store a value, set its bit, notify and request a rebind.
 * executeBindings snapshots and clears the mask, derives the visibility, image URL and display
 * name, and touches only views whose inputs changed. Two click listeners, built once in the
 * constructor, route into _internalCallbackOnClick with source ids 1 and 2 and read the current
 * contact and presenter at click time.
 */
package com.jalrotec.tac.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrotec.tac.BR;

/**
 * Binding for one member row, built like the team row: the avatar opens the profile, the name
 * starts a direct chat, and the divider is hidden on the last row.
 */
public class ItemChatMemberBindingImpl extends ItemChatMemberBinding implements com.jalrotec.tac.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are mapped by id alone. mapBindings finds the four bound views, and the constructor
     * clears their tags after mapping.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemChatMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four bound slots: the root, the avatar, the name and the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemChatMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.imgMemberImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.tvMemberName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.jalrotec.tac.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.jalrotec.tac.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-pass bit. Every check in executeBindings includes it, so a full
                // pass refreshes each view and attaches the listeners.
                mDirtyFlags = 0x20L;
        }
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
        boolean variableSet = true;
        // Unknown ids return false, so the caller knows the variable is not part of this layout.
        if (BR.isLastItem == variableId) {
            setIsLastItem((Boolean) variable);
        }
        else if (BR.isAvatarAllowed == variableId) {
            setIsAvatarAllowed((Boolean) variable);
        }
        else if (BR.membersData == variableId) {
            setMembersData((com.jalrotec.tac.roomDb.entity.Contacts) variable);
        }
        else if (BR.textColor == variableId) {
            setTextColor((String) variable);
        }
        else if (BR.contactListPresenter == variableId) {
            setContactListPresenter((com.jalrotec.tac.plugin.chat.ui.contactList.ChatContactListPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsLastItem(@Nullable Boolean IsLastItem) {
        this.mIsLastItem = IsLastItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isLastItem);
        super.requestRebind();
    }
    /**
     * Only stores the value, as in the team row: no view reads it.
     */
    public void setIsAvatarAllowed(@Nullable Boolean IsAvatarAllowed) {
        // No dirty bit 0x2 is set and no rebind is requested, so calling this leaves
        // hasPendingBindings unchanged.
        this.mIsAvatarAllowed = IsAvatarAllowed;
    }
    public void setMembersData(@Nullable com.jalrotec.tac.roomDb.entity.Contacts MembersData) {
        this.mMembersData = MembersData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.membersData);
        super.requestRebind();
    }
    public void setTextColor(@Nullable String TextColor) {
        this.mTextColor = TextColor;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.textColor);
        super.requestRebind();
    }
    public void setContactListPresenter(@Nullable com.jalrotec.tac.plugin.chat.ui.contactList.ChatContactListPresenter ContactListPresenter) {
        this.mContactListPresenter = ContactListPresenter;
        synchronized(this) {
            // No view check reads 0x10. The click handler reads the field directly when a click
            // happens, so a new presenter takes effect without any view update.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.contactListPresenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask under the lock matters if a setter runs during the
            // pass. It sets a new bit for a later pass rather than having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLastItem = mIsLastItem;
        com.jalrotec.tac.roomDb.entity.Contacts membersData = mMembersData;
        java.lang.String textColor = mTextColor;
        int isLastItemViewGONEViewVISIBLE = 0;
        java.lang.String membersDataFirstName = null;
        java.lang.String membersDataLastName = null;
        java.lang.String membersDataProfilePic = null;
        java.lang.String membersDataNameText = null;

        // 0x21 means isLastItem changed or a full pass is due. safeUnbox turns a null Boolean into
        // false, so null leaves the view visible, and only true hides it as GONE.
        if ((dirtyFlags & 0x21L) != 0) {
                // read safeUnbox(isLastItem) ? View.GONE : View.VISIBLE
                isLastItemViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(isLastItem)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x24 means membersData changed or a full pass is due. The name falls back to "-" unless
        // both parts are non-null and not both empty. "Ann" and "Lee" give "Ann Lee", "Ann" and ""
        // give "Ann " with a trailing space, and null and "Lee" give "-".
        if ((dirtyFlags & 0x24L) != 0) {
                // With membersData null, all three parts stay null. The name then becomes "-" and
                // loadImage receives a null URL.
                if (membersData != null) {
                    // read membersData.firstName
                    membersDataFirstName = membersData.getFirstName();
                    // read membersData.lastName
                    membersDataLastName = membersData.getLastName();
                    // read membersData.profilePic
                    membersDataProfilePic = membersData.getProfilePic();
                }
                // read both names not null and not both empty ? firstName + " " + lastName : "-"
                membersDataNameText = (((membersDataFirstName) != (null)) && ((membersDataLastName) != (null))
                        && !((android.text.TextUtils.isEmpty(membersDataFirstName)) && (android.text.TextUtils.isEmpty(membersDataLastName))))
                        ? (membersDataFirstName + " " + membersDataLastName) : ("-");
        }
        // Click listeners are attached only on a full pass.
        if ((dirtyFlags & 0x20L) != 0) {
            // The listeners read the fields at click time, so later setters do not need them
            // reattached.
            this.imgMemberImage.setOnClickListener(mCallback1);
            this.tvMemberName.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Image and name are refreshed together because both derive from membersData under the
            // same mask.
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.loadImage(this.imgMemberImage, membersDataProfilePic, true, false, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMemberName, membersDataNameText);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Uses the value derived above under the same 0x21 mask, so it is only set when it was
            // computed.
            this.mboundView3.setVisibility(isLastItemViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // 0x28 means textColor changed or a full pass is due. After only setTextColor the mask
            // is 0x8, and this is the only view update that runs.
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.setCustomTextColor(this.tvMemberName, textColor);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.jalrotec.tac.roomDb.entity.Contacts membersData = mMembersData;
        com.jalrotec.tac.plugin.chat.ui.contactList.ChatContactListPresenter contactListPresenter = mContactListPresenter;
        // Both the contact and the presenter must be set, as in the team row.
        if ((membersData == null) || (contactListPresenter == null)) {
            return;
        }
        // An unknown source id matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // 1 is the avatar: open the contact's profile.
                contactListPresenter.onProfileImageClick(membersData.getId(), false);
                break;
            }
            // The name passed here is firstName + " " + lastName, built without the "-" fallback
            // the row text uses. The id is passed as a string.
            case 2: {
                // 2 is the name: start or open the direct chat with the contact.
                contactListPresenter.onContactClick(String.valueOf(membersData.getId()), membersData.getFirstName() + " " + membersData.getLastName(), "dm", membersData.getProfilePic());
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLastItem
        flag 1 (0x2L): isAvatarAllowed
        flag 2 (0x4L): membersData
        flag 3 (0x8L): textColor
        flag 4 (0x10L): contactListPresenter
        flag 5 (0x20L): null
    flag mapping end*/
}
