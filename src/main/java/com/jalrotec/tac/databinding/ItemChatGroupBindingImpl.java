/*
 * Binds one chat-group list row: it holds a group entity, a presenter, a text color string and a
 * last-item flag, and writes them into a rounded image, a name label and a plain view. Each setter
 * stores its value, sets one bit in a shared dirty mask and requests a rebind. executeBindings
 * later snapshots and clears that mask under the object lock and updates only the views whose bits
 * are set. Clicks on the image and the name go through two numbered callbacks into
 * _internalCallbackOnClick, which reads the current group and presenter at click time and forwards
 * the click to the presenter.
 */
package com.jalrotec.tac.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrotec.tac.BR;

/**
 * Implements the generated Listener interface so that each generated OnClickListener can call back
 * into _internalCallbackOnClick with its source id.
 */
public class ItemChatGroupBindingImpl extends ItemChatGroupBinding implements com.jalrotec.tac.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so mapBindings gets no included layouts and no extra id map.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemChatGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views; indices 0 to 3 are the root, the image, the name label and
        // the plain view used by the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemChatGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.imgGroupImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.tvGroupName.setTag(null);
        // Stores this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback2 = new com.jalrotec.tac.generated.callback.OnClickListener(this, 1);
        mCallback1 = new com.jalrotec.tac.generated.callback.OnClickListener(this, 2);
        // Leaves only bit 0x10 set, which makes the first executeBindings attach the listeners and
        // write every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x10 alone matches every mask tested in
                // executeBindings (0x11, 0x18, 0x10 and 0x14), so a full rebind needs no variable
                // bits.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the mask under the same lock that the setters and executeBindings use, so it
            // never sees a half-updated value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the generated BR id. A value of the wrong type throws ClassCastException
        // at the cast, and an unknown id returns false.
        if (BR.isLastItem == variableId) {
            setIsLastItem((java.lang.Boolean) variable);
        }
        else if (BR.contactListPresenter == variableId) {
            setContactListPresenter((com.jalrotec.tac.plugin.chat.ui.contactList.ChatContactListPresenter) variable);
        }
        else if (BR.textColor == variableId) {
            setTextColor((java.lang.String) variable);
        }
        else if (BR.chatGroupData == variableId) {
            setChatGroupData((com.jalrotec.tac.roomDb.entity.ChatGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsLastItem(@Nullable java.lang.Boolean IsLastItem) {
        this.mIsLastItem = IsLastItem;
        synchronized(this) {
            // Bit 0x1 marks isLastItem. Each of the four setters owns one bit, from 0x1 to 0x8.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isLastItem);
        super.requestRebind();
    }
    public void setContactListPresenter(@Nullable com.jalrotec.tac.plugin.chat.ui.contactList.ChatContactListPresenter ContactListPresenter) {
        this.mContactListPresenter = ContactListPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.contactListPresenter);
        super.requestRebind();
    }
    public void setTextColor(@Nullable java.lang.String TextColor) {
        this.mTextColor = TextColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.textColor);
        super.requestRebind();
    }
    public void setChatGroupData(@Nullable com.jalrotec.tac.roomDb.entity.ChatGroup ChatGroupData) {
        this.mChatGroupData = ChatGroupData;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.chatGroupData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are tracked and field changes never
        // mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshotting and clearing happen together under the lock. A setter that runs during
            // the bind therefore sets a fresh bit and schedules another pass instead of being
            // lost.
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLastItem = mIsLastItem;
        com.jalrotec.tac.plugin.chat.ui.contactList.ChatContactListPresenter contactListPresenter = mContactListPresenter;
        java.lang.String textColor = mTextColor;
        com.jalrotec.tac.roomDb.entity.ChatGroup chatGroupData = mChatGroupData;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsLastItem = false;
        int isLastItemViewGONEViewVISIBLE = 0;
        java.lang.String chatGroupDataName = null;
        java.lang.String chatGroupDataAvatar = null;

        // Runs when isLastItem changed (0x1) or on a full rebind (0x10). safeUnbox turns a null
        // Boolean into false, so null keeps the view VISIBLE, while true makes it GONE.
        if ((dirtyFlags & 0x11L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isLastItem)
                androidxDatabindingViewDataBindingSafeUnboxIsLastItem = androidx.databinding.ViewDataBinding.safeUnbox(isLastItem);
            // Bits 0x20 and 0x40 record which branch was taken. Only the local copy is updated,
            // and nothing below reads them.
            if((dirtyFlags & 0x11L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsLastItem) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isLastItem) ? View.GONE : View.VISIBLE
                isLastItemViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsLastItem) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x18L) != 0) {



                // When chatGroupData is null, the name and avatar stay null and are still passed
                // to the image loader and to setText below.
                if (chatGroupData != null) {
                    // read chatGroupData.name
                    chatGroupDataName = chatGroupData.getName();
                    // read chatGroupData.avatar
                    chatGroupDataAvatar = chatGroupData.getAvatar();
                }
        }
        // Listeners are attached only on a full rebind. A presenter change (0x2) matches no mask,
        // because clicks read the presenter when they happen.
        if ((dirtyFlags & 0x10L) != 0) {
            this.imgGroupImage.setOnClickListener(mCallback2);
            this.tvGroupName.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The image and the name update together because both come from chatGroupData.
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.loadImage(this.imgGroupImage, chatGroupDataAvatar, true, false, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGroupName, chatGroupDataName);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.mboundView3.setVisibility(isLastItemViewGONEViewVISIBLE);
        }
        // For example, calling setTextColor alone leaves the mask at 0x4. That value matches only
        // 0x14, so this is the only block that runs.
        if ((dirtyFlags & 0x14L) != 0) {
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.setCustomTextColor(this.tvGroupName, textColor);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 comes from the image listener and id 2 from the name listener. Any other id
        // does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // chatGroupData != null
                boolean chatGroupDataJavaLangObjectNull = false;
                // chatGroupData
                com.jalrotec.tac.roomDb.entity.ChatGroup chatGroupData = mChatGroupData;
                // contactListPresenter != null
                boolean contactListPresenterJavaLangObjectNull = false;
                // contactListPresenter
                com.jalrotec.tac.plugin.chat.ui.contactList.ChatContactListPresenter contactListPresenter = mContactListPresenter;



                // Both fields were copied into locals first, so a setter on another thread cannot
                // null them between the check and the use. If either one is null, the click is
                // ignored.
                chatGroupDataJavaLangObjectNull = (chatGroupData) != (null);
                contactListPresenterJavaLangObjectNull = (contactListPresenter) != (null);
                if (contactListPresenterJavaLangObjectNull) {
                    if (chatGroupDataJavaLangObjectNull) {


                        // An image click passes the raw group id with true.
                        contactListPresenter.onProfileImageClick(chatGroupData.getId(), true);
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // chatGroupData != null
                boolean chatGroupDataJavaLangObjectNull = false;
                // contactListPresenter != null
                boolean contactListPresenterJavaLangObjectNull = false;
                // contactListPresenter
                com.jalrotec.tac.plugin.chat.ui.contactList.ChatContactListPresenter contactListPresenter = mContactListPresenter;
                // String.valueOf(chatGroupData.id)
                java.lang.String contactListPresenterStringValueOfChatGroupDataId = null;
                // chatGroupData.name
                java.lang.String chatGroupDataName = null;
                // chatGroupData
                com.jalrotec.tac.roomDb.entity.ChatGroup chatGroupData = mChatGroupData;



                // chatGroupData != null
                chatGroupDataJavaLangObjectNull = (chatGroupData) != (null);
                // contactListPresenter != null
                contactListPresenterJavaLangObjectNull = (contactListPresenter) != (null);
                if (contactListPresenterJavaLangObjectNull) {
                    if (chatGroupDataJavaLangObjectNull) {


                        // String.valueOf(chatGroupData.id)
                        contactListPresenterStringValueOfChatGroupDataId = java.lang.String.valueOf(chatGroupData.getId());
                        // chatGroupData.name
                        chatGroupDataName = chatGroupData.getName();

                        // Passes the fixed strings "public" and "" as the last two arguments,
                        // whatever the group holds.
                        contactListPresenter.onContactClick(contactListPresenterStringValueOfChatGroupDataId, chatGroupDataName, "public", "");
                    }
                }
                break;
            }
        }
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLastItem
        flag 1 (0x2L): contactListPresenter
        flag 2 (0x4L): textColor
        flag 3 (0x8L): chatGroupData
        flag 4 (0x10L): null
        flag 5 (0x20L): isLastItem ? View.GONE : View.VISIBLE
        flag 6 (0x40L): isLastItem ? View.GONE : View.VISIBLE
    flag mapping end*/
}
