/*
 * Connects the all-chat screen's views to five bindable values and one click handler. Each setter
 * stores its value, sets its own bit in mDirtyFlags under the object lock and asks for a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed; bit 0x20 stands for a full refresh that touches every view. rvChat is hidden when
 * messageSizeZero is true, and then one of the two message texts shows, chosen by isSearch. Clicks
 * on imgCreateGroup go to the presenter's onNewChatClick.
 */
package com.jalrotec.tac.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrotec.tac.BR;
import com.jalrotec.tac.R;

/**
 * Implementing the callback Listener lets the one listener object built in the constructor call
 * back into _internalCallbackOnClick with its source id.
 */
public class FragmentAllChatBindingImpl extends FragmentAllChatBinding implements com.jalrotec.tac.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are bound, so mapBindings gets null for them.
        sIncludes = null;
        // Maps view ids to slots in the array mapBindings fills: slots 5, 6 and 7 receive
        // swipeRefresh, chatListContainer and etSearch. Slots 0 to 4 are filled without this table
        // and hold the root and the four views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefresh, 5);
        sViewsWithIds.put(R.id.chatListContainer, 6);
        sViewsWithIds.put(R.id.etSearch, 7);
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback19;

    public FragmentAllChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills an 8-entry array in one pass over the hierarchy; the size must stay above the
        // highest slot read, 7, or the casts in the private constructor would throw
        // ArrayIndexOutOfBoundsException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAllChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type found at that slot, with slot 0 as the root
        // ConstraintLayout passed as constraintMain. The 0 is the local field count: no observable
        // fields are tracked, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.SearchView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags on the five bound views once mapBindings has used them to find the
        // views; setRootTag then marks the root with this binding.
        this.constraintMain.setTag(null);
        this.imgCreateGroup.setTag(null);
        this.rvChat.setTag(null);
        this.tvEmptyChatMessage.setTag(null);
        this.tvNoMessagesInAPI.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new com.jalrotec.tac.generated.callback.OnClickListener(this, 1);
        // The listener is built just before this call, so mCallback19 is already set when the full
        // rebind requested here attaches it to imgCreateGroup. Its id 1 comes back as sourceId in
        // _internalCallbackOnClick.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the field starts with every bit set, and any pending
                // bits are replaced by 0x20 alone. Every mask that updates a view (0x20, 0x22,
                // 0x24, 0x28, 0x38) includes 0x20, so all views are rebound.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x20 full-refresh bit, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR id. An unknown id leaves every field untouched and returns false. A
        // known id with a value of the wrong type throws ClassCastException from the cast.
        boolean variableSet = true;
        if (BR.allChatPresenter == variableId) {
            setAllChatPresenter((com.jalrotec.tac.plugin.chat.ui.allChat.AllChatPresenter) variable);
        }
        else if (BR.textColor == variableId) {
            setTextColor((java.lang.String) variable);
        }
        else if (BR.allChatAdapter == variableId) {
            setAllChatAdapter((com.jalrotec.tac.plugin.chat.ui.allChat.AllChatAdapter) variable);
        }
        else if (BR.messageSizeZero == variableId) {
            setMessageSizeZero((java.lang.Boolean) variable);
        }
        else if (BR.isSearch == variableId) {
            setIsSearch((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAllChatPresenter(@Nullable com.jalrotec.tac.plugin.chat.ui.allChat.AllChatPresenter AllChatPresenter) {
        // No mask in executeBindings tests bit 0x1, so a new presenter changes no view. It still
        // takes effect because _internalCallbackOnClick reads mAllChatPresenter at click time.
        this.mAllChatPresenter = AllChatPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.allChatPresenter);
        super.requestRebind();
    }
    public void setTextColor(@Nullable java.lang.String textColor) {
        this.mTextColor = textColor;
        synchronized(this) {
            // Bit 0x2 is only in mask 0x22, which reapplies the text color to the two message
            // views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.textColor);
        super.requestRebind();
    }
    public void setAllChatAdapter(@Nullable com.jalrotec.tac.plugin.chat.ui.allChat.AllChatAdapter AllChatAdapter) {
        this.mAllChatAdapter = AllChatAdapter;
        synchronized(this) {
            // Bit 0x4 is only in mask 0x24, which passes the adapter to rvChat.setAdapter again;
            // null is passed through as is.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.allChatAdapter);
        super.requestRebind();
    }
    public void setMessageSizeZero(@Nullable java.lang.Boolean messageSizeZero) {
        this.mMessageSizeZero = messageSizeZero;
        synchronized(this) {
            // Bit 0x8 is in both 0x28 and 0x38, so it updates rvChat's visibility and both message
            // views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.messageSizeZero);
        super.requestRebind();
    }
    public void setIsSearch(@Nullable java.lang.Boolean isSearch) {
        this.mIsSearch = isSearch;
        synchronized(this) {
            // Bit 0x10 is only in 0x38, so it updates the two message views and leaves rvChat's
            // visibility alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isSearch);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id because no observable fields are registered; only the
        // setters trigger rebinds.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the pending bits under the lock, so a setter that runs during this
            // pass sets bits for a later pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, and every step below uses those locals; setter
        // calls made after this point show up in the next pass.
        com.jalrotec.tac.plugin.chat.ui.allChat.AllChatPresenter allChatPresenter = mAllChatPresenter;
        java.lang.String textColor = mTextColor;
        com.jalrotec.tac.plugin.chat.ui.allChat.AllChatAdapter allChatAdapter = mAllChatAdapter;
        java.lang.Boolean messageSizeZero = mMessageSizeZero;
        java.lang.Boolean isSearch = mIsSearch;
        int rvChatAndroidxDatabindingViewDataBindingSafeUnboxMessageSizeZeroViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxMessageSizeZero = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxMessageSizeZeroAx = false;
        int tvEmptyChatMessageAndroidxDatabindingViewDataBindingSafeUnboxIsSearchViewVISIBLEViewGONE = 0;
        int tvNoMessagesInAPIAndroidxDatabindingViewDataBindingSafeUnboxIsSearchViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsSearch = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsSearch1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsSearchAndroidxDatabindingViewDataBindingSafeUnboxMessageSizeZero = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsSearchAndroidxDatabindingViewDataBindingSafeUnboxMessageSize = false;

        // Runs when messageSizeZero changed or on a full refresh. safeUnbox turns null into false,
        // so a null value shows the list. Example: true gives View.GONE for rvChat; false or null
        // gives View.VISIBLE.
        if ((dirtyFlags & 0x28L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(messageSizeZero)
                    androidxDatabindingViewDataBindingSafeUnboxMessageSizeZero = androidx.databinding.ViewDataBinding.safeUnbox(messageSizeZero);
                if((dirtyFlags & 0x28L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxMessageSizeZero) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(messageSizeZero) ? View.GONE : View.VISIBLE
                rvChatAndroidxDatabindingViewDataBindingSafeUnboxMessageSizeZeroViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxMessageSizeZero) ? (View.GONE) : (View.VISIBLE));
        }
        // Runs when isSearch or messageSizeZero changed or on a full refresh, with a null isSearch
        // counted as false. Afterwards exactly one of 0x80 (isSearch true) and 0x800 (its negation
        // true) is set in the local copy.
        if ((dirtyFlags & 0x38L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(isSearch)
                    androidxDatabindingViewDataBindingSafeUnboxIsSearch = androidx.databinding.ViewDataBinding.safeUnbox(isSearch);
                if((dirtyFlags & 0x38L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsSearch) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(isSearch)
                androidxDatabindingViewDataBindingSafeUnboxIsSearch1 = !androidxDatabindingViewDataBindingSafeUnboxIsSearch;
                if((dirtyFlags & 0x38L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsSearch1) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
        }
        // One of 0x880's bits is set whenever the block above ran. So messageSizeZero is unboxed
        // again here even when only isSearch changed and the 0x28 block was skipped, because the
        // two combinations below need its current value.
        if ((dirtyFlags & 0x880L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(messageSizeZero)
                    androidxDatabindingViewDataBindingSafeUnboxMessageSizeZeroAx = androidx.databinding.ViewDataBinding.safeUnbox(messageSizeZero);
                if((dirtyFlags & 0x28L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxMessageSizeZeroAx) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
        }
        // tvEmptyChatMessage is visible only when isSearch and messageSizeZero are both true, and
        // tvNoMessagesInAPI only when isSearch is false and messageSizeZero is true, so at most
        // one of them shows. Example: isSearch null with messageSizeZero true gives
        // tvEmptyChatMessage GONE and tvNoMessagesInAPI VISIBLE; messageSizeZero false hides both.
        if ((dirtyFlags & 0x38L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isSearch) ? androidx.databinding.ViewDataBinding.safeUnbox(messageSizeZero) : false
                androidxDatabindingViewDataBindingSafeUnboxIsSearchAndroidxDatabindingViewDataBindingSafeUnboxMessageSizeZero = ((androidxDatabindingViewDataBindingSafeUnboxIsSearch) ? (androidxDatabindingViewDataBindingSafeUnboxMessageSizeZeroAx) : (false));
                // read !androidx.databinding.ViewDataBinding.safeUnbox(isSearch) ? androidx.databinding.ViewDataBinding.safeUnbox(messageSizeZero) : false
                androidxDatabindingViewDataBindingSafeUnboxIsSearchAndroidxDatabindingViewDataBindingSafeUnboxMessageSize = ((androidxDatabindingViewDataBindingSafeUnboxIsSearch1) ? (androidxDatabindingViewDataBindingSafeUnboxMessageSizeZeroAx) : (false));
                if((dirtyFlags & 0x38L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsSearchAndroidxDatabindingViewDataBindingSafeUnboxMessageSizeZero) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x38L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsSearchAndroidxDatabindingViewDataBindingSafeUnboxMessageSize) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // read (androidx.databinding.ViewDataBinding.safeUnbox(isSearch) ? androidx.databinding.ViewDataBinding.safeUnbox(messageSizeZero) : false) ? View.VISIBLE : View.GONE
                tvEmptyChatMessageAndroidxDatabindingViewDataBindingSafeUnboxIsSearchViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsSearchAndroidxDatabindingViewDataBindingSafeUnboxMessageSizeZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (!androidx.databinding.ViewDataBinding.safeUnbox(isSearch) ? androidx.databinding.ViewDataBinding.safeUnbox(messageSizeZero) : false) ? View.VISIBLE : View.GONE
                tvNoMessagesInAPIAndroidxDatabindingViewDataBindingSafeUnboxIsSearchViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsSearchAndroidxDatabindingViewDataBindingSafeUnboxMessageSize) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The click listener is attached only on a full refresh, since mCallback19 does not change
        // after construction.
        if ((dirtyFlags & 0x20L) != 0) {

            this.imgCreateGroup.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.rvChat.setVisibility(rvChatAndroidxDatabindingViewDataBindingSafeUnboxMessageSizeZeroViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.rvChat.setAdapter(allChatAdapter);
        }
        // The same textColor string, including null, goes to setCustomTextColor for both message
        // views, so they always share one color.
        if ((dirtyFlags & 0x22L) != 0) {

            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.setCustomTextColor(this.tvEmptyChatMessage, textColor);
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.setCustomTextColor(this.tvNoMessagesInAPI, textColor);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.tvEmptyChatMessage.setVisibility(tvEmptyChatMessageAndroidxDatabindingViewDataBindingSafeUnboxIsSearchViewVISIBLEViewGONE);
            this.tvNoMessagesInAPI.setVisibility(tvNoMessagesInAPIAndroidxDatabindingViewDataBindingSafeUnboxIsSearchViewGONEViewVISIBLE);
        }
    }
    /**
     * sourceId is not checked because mCallback19, built with id 1, is the only listener created
     * here.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // allChatPresenter
        com.jalrotec.tac.plugin.chat.ui.allChat.AllChatPresenter allChatPresenter = mAllChatPresenter;
        // allChatPresenter != null
        boolean allChatPresenterJavaLangObjectNull = false;



        // A click that arrives before a presenter is set, or after it is set to null, does nothing
        // instead of throwing.
        allChatPresenterJavaLangObjectNull = (allChatPresenter) != (null);
        if (allChatPresenterJavaLangObjectNull) {



            allChatPresenter.onNewChatClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): allChatPresenter
        flag 1 (0x2L): textColor
        flag 2 (0x4L): allChatAdapter
        flag 3 (0x8L): messageSizeZero
        flag 4 (0x10L): isSearch
        flag 5 (0x20L): null
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(isSearch) is false
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(isSearch) is true
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(isSearch) ? androidx.databinding.ViewDataBinding.safeUnbox(messageSizeZero) : false is false
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(isSearch) ? androidx.databinding.ViewDataBinding.safeUnbox(messageSizeZero) : false is true
        flag 10 (0x400L): !androidx.databinding.ViewDataBinding.safeUnbox(isSearch) is false
        flag 11 (0x800L): !androidx.databinding.ViewDataBinding.safeUnbox(isSearch) is true
        flag 12 (0x1000L): !androidx.databinding.ViewDataBinding.safeUnbox(isSearch) ? androidx.databinding.ViewDataBinding.safeUnbox(messageSizeZero) : false is false
        flag 13 (0x2000L): !androidx.databinding.ViewDataBinding.safeUnbox(isSearch) ? androidx.databinding.ViewDataBinding.safeUnbox(messageSizeZero) : false is true
        flag 14 (0x4000L): androidx.databinding.ViewDataBinding.safeUnbox(messageSizeZero) is false
        flag 15 (0x8000L): androidx.databinding.ViewDataBinding.safeUnbox(messageSizeZero) is true
    flag mapping end*/
}
