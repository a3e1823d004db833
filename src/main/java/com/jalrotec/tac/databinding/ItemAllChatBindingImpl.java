package com.jalrotec.tac.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrotec.tac.BR;

/**
 * Binding for one row of the chat list: avatar, display name, time of the last message, the last
 * message line and the unread badge. A click on the row opens the chat; a click on the avatar
 * asks the presenter to show the profile of the group, or of the other user of a direct chat.
 */
public class ItemAllChatBindingImpl extends ItemAllChatBinding implements com.jalrotec.tac.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemAllChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six bound slots: the row at 0, then avatar, name, time, last message and unread badge.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemAllChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.makeramen.roundedimageview.RoundedImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.jalrotec.tac.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.jalrotec.tac.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (BR.data == variableId) {
            setData((com.jalrotec.tac.roomDb.entity.ChatGroup) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((com.jalrotec.tac.plugin.chat.ui.allChat.AllChatPresenter) variable);
        }
        else if (BR.textColor == variableId) {
            setTextColor((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.jalrotec.tac.roomDb.entity.ChatGroup Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setPresenter(@Nullable com.jalrotec.tac.plugin.chat.ui.allChat.AllChatPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalrotec.tac.roomDb.entity.ChatGroup data = mData;
        java.lang.String textColor = mTextColor;
        java.lang.String dataAvatar = null;
        java.lang.String dataGroupUserFirstName = null;
        java.lang.String dataGroupUserLastName = null;
        java.lang.String dataGroupUserTitle = null;
        java.lang.String dataLastMessageDate = null;
        java.lang.String stringValueOfDataLastMessageSenderId = null;
        java.lang.String dataLastMessageSenderName = null;
        java.lang.String dataLastMessage = null;
        java.lang.String dataLastMessageType = null;
        int dataUnreadMessageCount = 0;
        java.lang.String stringValueOfDataUnreadMessageCount = null;
        int dataUnreadMessageCountInt0ViewVISIBLEViewGONE = 0;

        // 0x9 is data (0x1) or a full rebind (0x8).
        if ((dirtyFlags & 0x9L) != 0) {
                if (data != null) {
                    // read data.avatar
                    dataAvatar = data.getAvatar();
                    // read data.groupUserFirstName
                    dataGroupUserFirstName = data.getGroupUserFirstName();
                    // read data.groupUserLastName
                    dataGroupUserLastName = data.getGroupUserLastName();
                    // read data.groupUserTitle
                    dataGroupUserTitle = data.getGroupUserTitle();
                    // read data.lastMessageDate
                    dataLastMessageDate = data.getLastMessageDate();
                    // read String.valueOf(data.lastMessageSenderId)
                    stringValueOfDataLastMessageSenderId = java.lang.String.valueOf(data.getLastMessageSenderId());
                    // read data.lastMessageSenderName
                    dataLastMessageSenderName = data.getLastMessageSenderName();
                    // read data.lastMessage
                    dataLastMessage = data.getLastMessage();
                    // read data.lastMessageType
                    dataLastMessageType = data.getLastMessageType();
                    // read data.unreadMessageCount
                    dataUnreadMessageCount = data.getUnreadMessageCount();
                }
                // read String.valueOf(data.unreadMessageCount)
                stringValueOfDataUnreadMessageCount = java.lang.String.valueOf(dataUnreadMessageCount);
                // read data.unreadMessageCount > 0 ? View.VISIBLE : View.GONE
                dataUnreadMessageCountInt0ViewVISIBLEViewGONE = ((dataUnreadMessageCount > 0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only on a full rebind; they read the current fields at click time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
            this.mboundView1.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.loadImage(this.mboundView1, dataAvatar, true, false, 0);
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.setDisplayName(this.mboundView2, dataGroupUserFirstName, dataGroupUserLastName, dataGroupUserTitle);
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.setTime(this.mboundView3, dataLastMessageDate);
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.setLastMessage(this.mboundView4, stringValueOfDataLastMessageSenderId, dataLastMessageSenderName, dataLastMessage, dataLastMessageType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, stringValueOfDataUnreadMessageCount);
            this.mboundView5.setVisibility(dataUnreadMessageCountInt0ViewVISIBLEViewGONE);
        }
        // 0xc is textColor (0x4) or a full rebind (0x8). The unread badge keeps its own colours.
        if ((dirtyFlags & 0xcL) != 0) {
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.setCustomTextColor(this.mboundView2, textColor);
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.setCustomTextColor(this.mboundView3, textColor);
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.setCustomTextColor(this.mboundView4, textColor);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.jalrotec.tac.roomDb.entity.ChatGroup data = mData;
        com.jalrotec.tac.plugin.chat.ui.allChat.AllChatPresenter presenter = mPresenter;
        // A click does nothing unless both the presenter and the row's group are set.
        if ((presenter == null) || (data == null)) {
            return;
        }
        switch(sourceId) {
            case 1: {
                // 1 is the row: open the chat.
                presenter.onChatItemClick(data);
                break;
            }
            case 2: {
                // 2 is the avatar. A public group shows the group's profile (its id); a direct
                // chat shows the other user's (groupUserId), when that user is known.
                boolean isGroup = "public".equals(data.getType());
                if (isGroup) {
                    presenter.onProfilePictureClick(data.getId(), true);
                }
                else if (data.getGroupUserId() != null) {
                    presenter.onProfilePictureClick(androidx.databinding.ViewDataBinding.safeUnbox(data.getGroupUserId()), false);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): presenter
        flag 2 (0x4L): textColor
        flag 3 (0x8L): null
    flag mapping end*/
}
