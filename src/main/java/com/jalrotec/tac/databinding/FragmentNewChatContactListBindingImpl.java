/*
 * Binds six variables to the contact list and its two messages: the search flag and three empty
 * flags drive visibility, the adapter feeds the list, and the text colour goes to both messages.
 * Each setter stores its value, sets its own bit in mDirtyFlags under the lock and asks for a
 * rebind. executeBindings later takes and clears all bits at once and touches only the views whose
 * inputs changed. invalidateAll sets only 0x40, and every mask in executeBindings includes 0x40,
 * so the first pass after construction writes every bound view.
 */
package com.jalrotec.tac.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalrotec.tac.BR;
import com.jalrotec.tac.R;
import com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt;
import com.jalrotec.tac.plugin.chat.ui.contactList.NewChatContactListAdapter;

/**
 * Binds the new-chat contact list: one list (groups, team and members in one adapter) and two
 * messages. When all three parts are empty the list is hidden and one message shows: the search
 * message while searching, the no-contacts message otherwise.
 */
public class FragmentNewChatContactListBindingImpl extends FragmentNewChatContactListBinding  {

    /**
     * The layout includes no other layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the search view is looked up by id; slots 0 to 3 are the views found through their
        // binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.etSearch, 4);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentNewChatContactListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 root, 1 list, 2 and 3 the two messages, 4 the search view found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the mapped views; slot order must match the casts passed to the base constructor.
     */
    private FragmentNewChatContactListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: no observable is registered, so onFieldChange never has a real
        // field to handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.SearchView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Views found by binding tag have the tag cleared once mapped, so the tag is free for
        // other use.
        this.constraintMain.setTag(null);
        this.rvGroups.setTag(null);
        this.tvErrorMessage.setTag(null);
        this.tvSearchErrorMessage.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; without it the views would keep their layout defaults
        // until some setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 alone is enough because every mask in
                // executeBindings contains it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the lock so the result reflects bits set by setters on other threads.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller can tell the variable is not in this layout; a
        // value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.isSearch == variableId) {
            setIsSearch((java.lang.Boolean) variable);
        }
        else if (BR.isGroupsSizeZero == variableId) {
            setIsGroupsSizeZero((java.lang.Boolean) variable);
        }
        else if (BR.isTeamSizeZero == variableId) {
            setIsTeamSizeZero((java.lang.Boolean) variable);
        }
        else if (BR.isMembersSizeZero == variableId) {
            setIsMembersSizeZero((java.lang.Boolean) variable);
        }
        else if (BR.groupAdapter == variableId) {
            setGroupAdapter((NewChatContactListAdapter) variable);
        }
        else if (BR.textColor == variableId) {
            setTextColor((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows this order: store the value, set its bit, notify, request a rebind.
     * Several setters called before the rebind runs merge into one pass.
     */
    public void setIsSearch(@Nullable Boolean IsSearch) {
        this.mIsSearch = IsSearch;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isSearch);
        super.requestRebind();
    }
    public void setIsGroupsSizeZero(@Nullable Boolean IsGroupsSizeZero) {
        this.mIsGroupsSizeZero = IsGroupsSizeZero;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isGroupsSizeZero);
        super.requestRebind();
    }
    public void setIsTeamSizeZero(@Nullable Boolean IsTeamSizeZero) {
        this.mIsTeamSizeZero = IsTeamSizeZero;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isTeamSizeZero);
        super.requestRebind();
    }
    public void setIsMembersSizeZero(@Nullable Boolean IsMembersSizeZero) {
        this.mIsMembersSizeZero = IsMembersSizeZero;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isMembersSizeZero);
        super.requestRebind();
    }
    /**
     * Bit 0x10 reaches only setAdapter; changing the adapter does not recompute any visibility.
     */
    public void setGroupAdapter(@Nullable NewChatContactListAdapter GroupAdapter) {
        this.mGroupAdapter = GroupAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.groupAdapter);
        super.requestRebind();
    }
    /**
     * Bit 0x20 reaches only the two message colours.
     */
    public void setTextColor(@Nullable String TextColor) {
        this.mTextColor = TextColor;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.textColor);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so every id falls to the default and no rebind is triggered
        // from here.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    // Flags: 0x1 isSearch, 0x2 isGroupsSizeZero, 0x4 isTeamSizeZero, 0x8 isMembersSizeZero,
    // 0x10 groupAdapter, 0x20 textColor, 0x40 all
    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under one lock means a setter that runs during this pass
        // sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so the whole pass uses one consistent set of values.
        java.lang.Boolean isSearch = mIsSearch;
        java.lang.Boolean isGroupsSizeZero = mIsGroupsSizeZero;
        java.lang.Boolean isTeamSizeZero = mIsTeamSizeZero;
        java.lang.Boolean isMembersSizeZero = mIsMembersSizeZero;
        NewChatContactListAdapter groupAdapter = mGroupAdapter;
        java.lang.String textColor = mTextColor;

        // These stay 0 when their inputs are clean, but each is only written to a view under a
        // mask that also made it be computed.
        int listVisibility = 0;
        int errorMessageVisibility = 0;
        int searchErrorMessageVisibility = 0;

        // 0x4f covers isSearch and the three size flags, which together drive the list and both
        // messages. safeUnbox turns null into false, so an unset size flag counts as not empty.
        if ((dirtyFlags & 0x4fL) != 0) {
            // Example: search true and all three size flags true gives search message VISIBLE,
            // no-contacts message GONE, list GONE. Search null, groups true, team false gives list
            // VISIBLE and both messages GONE.
            boolean search = ViewDataBinding.safeUnbox(isSearch);
            // groups, team and members are all empty
            boolean allSizesZero = ViewDataBinding.safeUnbox(isGroupsSizeZero)
                    && ViewDataBinding.safeUnbox(isTeamSizeZero)
                    && ViewDataBinding.safeUnbox(isMembersSizeZero);

            // read !isSearch && allSizesZero ? View.VISIBLE : View.GONE
            errorMessageVisibility = (!search && allSizesZero) ? (View.VISIBLE) : (View.GONE);
            // read isSearch && allSizesZero ? View.VISIBLE : View.GONE
            searchErrorMessageVisibility = (search && allSizesZero) ? (View.VISIBLE) : (View.GONE);
            // read allSizesZero ? View.GONE : View.VISIBLE
            listVisibility = (allSizesZero) ? (View.GONE) : (View.VISIBLE);
        }
        // batch finished
        if ((dirtyFlags & 0x50L) != 0) {
            // Runs when the adapter changed or on a full rebind; a null adapter is passed to the
            // RecyclerView as is.
            this.rvGroups.setAdapter(groupAdapter);
        }
        if ((dirtyFlags & 0x4eL) != 0) {
            // 0x4e leaves out isSearch (0x1): the list's visibility depends only on the three size
            // flags.
            this.rvGroups.setVisibility(listVisibility);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Both messages get the colour whether they are shown or not, so a later visibility
            // change needs no recolouring.
            ChatBindingAdaptersKt.setCustomTextColor(this.tvErrorMessage, textColor);
            ChatBindingAdaptersKt.setCustomTextColor(this.tvSearchErrorMessage, textColor);
        }
        if ((dirtyFlags & 0x4fL) != 0) {
            // 0x4f includes isSearch because it chooses which of the two messages is shown.
            this.tvErrorMessage.setVisibility(errorMessageVisibility);
            this.tvSearchErrorMessage.setVisibility(searchErrorMessageVisibility);
        }
    }
}
