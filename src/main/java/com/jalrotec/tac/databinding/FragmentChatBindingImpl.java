/*
 * Binds the chat screen layout to a chat adapter and a chat presenter, keeping a bit mask of which
 * parts still need applying. Each setter stores its value, marks its bit under the object lock,
 * announces the change and asks for a rebind. executeBindings takes and clears the mask, then sets
 * the RecyclerView adapter and attaches the two image click listeners as the bits require. Clicks
 * on the two images reach _internalCallbackOnClick through callback objects numbered 1 and 2,
 * which call the presenter held at click time.
 */
package com.jalrotec.tac.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jalrotec.tac.BR;
import com.jalrotec.tac.R;

public class FragmentChatBindingImpl extends FragmentChatBinding implements com.jalrotec.tac.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here have no binding expressions; the numbers are their slots in the
        // bindings array that the private constructor reads, next to slots 0 to 3 for the bound
        // views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clMessage, 4);
        sViewsWithIds.put(R.id.constraintBottom, 5);
        sViewsWithIds.put(R.id.etSendMessage, 6);
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    // status bit flags: 0x1 chatAdapter, 0x2 chatPresenter, 0x4 initial bind
    private long mDirtyFlags = -1L;

    public FragmentChatBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 slots cover indexes 0 through 6, each of which the private constructor casts to
        // its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Tags on the bound views are cleared once mapping has located them.
        this.constraintMain.setTag(null);
        this.imgAddImage.setTag(null);
        this.imgSendMessage.setTag(null);
        this.rvChat.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.jalrotec.tac.generated.callback.OnClickListener(this, 1);
        mCallback15 = new com.jalrotec.tac.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough: bit 0x4 alone makes executeBindings
                // attach the listeners and, through its 0x5 mask, the adapter too.
                mDirtyFlags = 4L;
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
        // Returning false tells the caller the variable id does not belong to this layout.
        boolean variableSet = true;
        if (BR.chatAdapter == variableId) {
            setChatAdapter((com.jalrotec.tac.plugin.chat.ui.chatScreen.ChatAdapter) variable);
        }
        else if (BR.chatPresenter == variableId) {
            setChatPresenter((com.jalrotec.tac.plugin.chat.ui.chatScreen.ChatPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChatAdapter(@Nullable com.jalrotec.tac.plugin.chat.ui.chatScreen.ChatAdapter ChatAdapter) {
        this.mChatAdapter = ChatAdapter;
        synchronized(this) {
            // The bit stays set until the next executeBindings, so several setter calls before a
            // rebind are applied in one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.chatAdapter);
        super.requestRebind();
    }
    @Override
    public void setChatPresenter(@Nullable com.jalrotec.tac.plugin.chat.ui.chatScreen.ChatPresenter ChatPresenter) {
        this.mChatPresenter = ChatPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.chatPresenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so no field change ever triggers
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means bits set by a setter during this pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalrotec.tac.plugin.chat.ui.chatScreen.ChatAdapter chatAdapter = mChatAdapter;
        com.jalrotec.tac.plugin.chat.ui.chatScreen.ChatPresenter chatPresenter = mChatPresenter;
        // Listeners are attached only on the initial bind; they never need refreshing because the
        // presenter is read at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.imgAddImage.setOnClickListener(mCallback14);
            this.imgSendMessage.setOnClickListener(mCallback15);
        }
        // 0x5 is the adapter bit 0x1 plus the initial bit 0x4. For example, setChatAdapter alone
        // leaves 0x1, 0x1 & 0x5 is nonzero, so the adapter is set; setChatPresenter alone leaves
        // 0x2, which matches neither test and changes no view.
        if ((dirtyFlags & 0x5L) != 0) {
            this.rvChat.setAdapter(chatAdapter);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // chatPresenter != null
        boolean chatPresenterJavaLangObjectNull = false;
        // chatPresenter
        com.jalrotec.tac.plugin.chat.ui.chatScreen.ChatPresenter chatPresenter = mChatPresenter;



        // The presenter is read once into a local; sourceId 1 calls onPlusClick and 2 calls
        // onSendClick, and with no presenter set the click does nothing.
        switch(sourceId) {
            case 1: {
                // chatPresenter != null
                chatPresenterJavaLangObjectNull = (chatPresenter) != (null);
                // chatPresenter != null
                if (chatPresenterJavaLangObjectNull) {



                    chatPresenter.onPlusClick();
                }
                break;
            }
            case 2: {
                // chatPresenter != null
                chatPresenterJavaLangObjectNull = (chatPresenter) != (null);
                // chatPresenter != null
                if (chatPresenterJavaLangObjectNull) {



                    chatPresenter.onSendClick();
                }
                break;
            }
        }
    }
}
