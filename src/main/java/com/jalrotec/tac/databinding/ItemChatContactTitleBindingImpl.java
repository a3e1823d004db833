/*
 * Concrete binding for the contact title row, driven by a three-bit dirty mask. Each setter stores
 * its value, sets its bit, notifies observers and requests a rebind. executeBindings then takes
 * and clears the mask under the lock and updates the root TextView only for inputs whose bits are
 * set. invalidateAll sets the full-pass bit, which every check includes.
 */
package com.jalrotec.tac.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrotec.tac.BR;
import com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt;
import com.jalrotec.tac.roomDb.entity.Contacts;

/**
 * Binds a section title row. The root TextView shows membersData's first name in textColor.
 */
public class ItemChatContactTitleBindingImpl extends ItemChatContactTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final TextView mboundView0;

    public ItemChatContactTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemChatContactTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // No other views carry ids, so the root TextView in slot 0 is the only bound view.
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough for a full pass, because both checks in executeBindings mask
                // it in: 0x5 and 0x6 each contain bit 0x4.
                mDirtyFlags = 0x4L;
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
        // Unknown ids leave variableSet false, which tells the caller the variable does not belong
        // to this layout.
        if (BR.membersData == variableId) {
            setMembersData((Contacts) variable);
        }
        else if (BR.textColor == variableId) {
            setTextColor((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMembersData(@Nullable Contacts MembersData) {
        this.mMembersData = MembersData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.membersData);
        super.requestRebind();
    }
    public void setTextColor(@Nullable String TextColor) {
        this.mTextColor = TextColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
            // Copying and clearing under the lock matters if a setter runs during the pass. It
            // sets a fresh bit and gets its own later pass instead of having the bit wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Contacts membersData = mMembersData;
        String textColor = mTextColor;
        String membersDataFirstName = null;

        // 0x5 means membersData changed or a full pass is due. With membersData null the name
        // stays null, and setText clears the text.
        if ((dirtyFlags & 0x5L) != 0) {
                if (membersData != null) {
                    // read membersData.firstName
                    membersDataFirstName = membersData.getFirstName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, membersDataFirstName);
        }
        // 0x6 means textColor changed or a full pass is due. After only setTextColor the mask is
        // 0x2, so the 0x5 check fails and just the colour adapter runs.
        if ((dirtyFlags & 0x6L) != 0) {
            ChatBindingAdaptersKt.setCustomTextColor(this.mboundView0, textColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): membersData
        flag 1 (0x2L): textColor
        flag 2 (0x4L): null
    flag mapping end*/
}
