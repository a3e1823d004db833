/*
 * Keeps tvTime in step with the chat model and color by recording changes in a bit mask and
 * applying them on the next rebind. Bit 0x1 marks the message, 0x2 marks the color and 0x4 marks a
 * full invalidation. Each setter ORs in its bit and requests a rebind. executeBindings reads and
 * clears the mask under the object lock, then calls the ChatBindingAdaptersKt adapters for the
 * bits that are set. onFieldChange always returns false, so updates come only from setter calls or
 * invalidateAll.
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
import com.jalrotec.tac.roomDb.entity.Message;

public class ItemChatTimestampBindingImpl extends ItemChatTimestampBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ItemChatTimestampBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view from root, and index 0 is then cast to the TextView stored
        // as tvTime.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemChatTimestampBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable field is watched through onFieldChange.
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        this.tvTime.setTag(null);
        setRootTag(root);
        // Forces a first pass so tvTime is bound even before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both the 0x5 and 0x6 masks in executeBindings, so both adapters run
                // after invalidateAll.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask means a rebind is still owed, including the all-ones starting
            // value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR id. An unknown id returns false and changes nothing, and a value of
        // the wrong type throws ClassCastException from the cast.
        boolean variableSet = true;
        if (BR.chatModel == variableId) {
            setChatModel((Message) variable);
        }
        else if (BR.textColor == variableId) {
            setTextColor((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChatModel(@Nullable Message ChatModel) {
        this.mChatModel = ChatModel;
        synchronized(this) {
            // Bit 0x1 later selects the setMessageTime adapter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.chatModel);
        super.requestRebind();
    }
    public void setTextColor(@Nullable String TextColor) {
        this.mTextColor = TextColor;
        synchronized(this) {
            // Example: after only this setter the mask is 0x2, so 0x2 & 0x6 is nonzero while 0x2 &
            // 0x5 is zero, and only the color is reapplied.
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
            // Copying and zeroing the mask together under the lock means a concurrent setter's bit
            // lands in the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Message chatModel = mChatModel;
        String textColor = mTextColor;
        String chatModelCreatedAt = null;

        if ((dirtyFlags & 0x5L) != 0) {
                // A null message leaves createdAt null, and that null is still handed to the time
                // adapter.
                if (chatModel != null) {
                    // read chatModel.createdAt
                    chatModelCreatedAt = chatModel.getCreatedAt();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The color is applied before the time text, and both adapters write to the same
            // TextView.
            ChatBindingAdaptersKt.setCustomTextColor(this.tvTime, textColor);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ChatBindingAdaptersKt.setMessageTime(this.tvTime, chatModelCreatedAt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
