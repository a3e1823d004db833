/*
 * Binds eight variables to a chat contact-list screen: three emptiness flags (team, members,
 * groups), a search flag, a text colour string and three list adapters. Each setter stores its
 * value, sets its own bit in mDirtyFlags, notifies observers and requests a rebind.
 * executeBindings then takes a snapshot of the bits and clears them under the lock. It computes
 * visibilities only for inputs whose bits are set, and applies each result with the same mask it
 * was computed under. The constructor maps 13 views from the layout and calls invalidateAll, so
 * the first pass binds everything.
 */
package com.jalrotec.tac.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalrotec.tac.BR;
import com.jalrotec.tac.R;
import com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt;
import com.jalrotec.tac.plugin.chat.ui.contactList.GroupAdapter;
import com.jalrotec.tac.plugin.chat.ui.contactList.MembersAdapter;
import com.jalrotec.tac.plugin.chat.ui.contactList.TeamMembersAdapter;

public class FragmentChatContactListBindingImpl extends FragmentChatContactListBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an ID but no binding expression, mapped to their slot in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // etSearch goes into slot 12, which the private constructor passes to the superclass as
        // the SearchView.
        sViewsWithIds.put(R.id.etSearch, 12);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the view tree into a 13-slot array: slots 0 to 11 hold the tagged views
     * and slot 12 holds etSearch.
     */
    public FragmentChatContactListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * A local field count of 0 means no observable fields are tracked, which is why onFieldChange
     * never reports a change.
     */
    private FragmentChatContactListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.SearchView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag each view carried so that mapBindings could find it.
        this.constraintMain.setTag(null);
        this.groupLayout.setTag(null);
        // This scroll view is held only here, not in the superclass, and its visibility follows
        // contentVisibility.
        this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.membersLayout.setTag(null);
        this.rvGroups.setTag(null);
        this.rvMembers.setTag(null);
        this.rvTeamMembers.setTag(null);
        this.teamLayout.setTag(null);
        this.tvErrorMessage.setTag(null);
        this.tvMembersLabel.setTag(null);
        this.tvSearchErrorMessage.setTag(null);
        this.tvTeamLabel.setTag(null);
        setRootTag(root);
        // Marks every binding dirty so the first executeBindings sets all visibilities, adapters
        // and colours.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x100 is part of every mask tested in
                // executeBindings, so this one bit already selects every binding.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters and executeBindings use to write the mask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an ID this layout does not declare. A value of the wrong type for a
        // known ID fails at its cast.
        boolean variableSet = true;
        if (BR.isTeamSizeZero == variableId) {
            setIsTeamSizeZero((java.lang.Boolean) variable);
        }
        else if (BR.isMembersSizeZero == variableId) {
            setIsMembersSizeZero((java.lang.Boolean) variable);
        }
        else if (BR.textColor == variableId) {
            setTextColor((java.lang.String) variable);
        }
        else if (BR.groupAdapter == variableId) {
            setGroupAdapter((com.jalrotec.tac.plugin.chat.ui.contactList.GroupAdapter) variable);
        }
        else if (BR.isGroupsSizeZero == variableId) {
            setIsGroupsSizeZero((java.lang.Boolean) variable);
        }
        else if (BR.isSearch == variableId) {
            setIsSearch((java.lang.Boolean) variable);
        }
        else if (BR.membersAdapter == variableId) {
            setMembersAdapter((com.jalrotec.tac.plugin.chat.ui.contactList.MembersAdapter) variable);
        }
        else if (BR.teamMembersAdapter == variableId) {
            setTeamMembersAdapter((com.jalrotec.tac.plugin.chat.ui.contactList.TeamMembersAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsTeamSizeZero(@Nullable Boolean IsTeamSizeZero) {
        // Every setter follows this order: store the value, set its dirty bit under the lock,
        // notify, then schedule a rebind.
        this.mIsTeamSizeZero = IsTeamSizeZero;
        synchronized(this) {
            // Bit 0x1 drives the team layout, the content area and both error messages.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isTeamSizeZero);
        super.requestRebind();
    }
    public void setIsMembersSizeZero(@Nullable Boolean IsMembersSizeZero) {
        this.mIsMembersSizeZero = IsMembersSizeZero;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isMembersSizeZero);
        super.requestRebind();
    }
    public void setTextColor(@Nullable String TextColor) {
        this.mTextColor = TextColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.textColor);
        super.requestRebind();
    }
    public void setGroupAdapter(@Nullable com.jalrotec.tac.plugin.chat.ui.contactList.GroupAdapter GroupAdapter) {
        this.mGroupAdapter = GroupAdapter;
        synchronized(this) {
            // Bit 0x8 only re-sets the adapter on rvGroups.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.groupAdapter);
        super.requestRebind();
    }
    public void setIsGroupsSizeZero(@Nullable Boolean IsGroupsSizeZero) {
        this.mIsGroupsSizeZero = IsGroupsSizeZero;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isGroupsSizeZero);
        super.requestRebind();
    }
    public void setIsSearch(@Nullable Boolean IsSearch) {
        this.mIsSearch = IsSearch;
        synchronized(this) {
            // Bit 0x20 affects only the two error messages; it does not affect content visibility.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.isSearch);
        super.requestRebind();
    }
    public void setMembersAdapter(@Nullable com.jalrotec.tac.plugin.chat.ui.contactList.MembersAdapter MembersAdapter) {
        this.mMembersAdapter = MembersAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.membersAdapter);
        super.requestRebind();
    }
    public void setTeamMembersAdapter(@Nullable com.jalrotec.tac.plugin.chat.ui.contactList.TeamMembersAdapter TeamMembersAdapter) {
        this.mTeamMembersAdapter = TeamMembersAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.teamMembersAdapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable local fields, every change notification is ignored and triggers no
        // rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    // Flags: 0x1 isTeamSizeZero, 0x2 isMembersSizeZero, 0x4 textColor, 0x8 groupAdapter,
    // 0x10 isGroupsSizeZero, 0x20 isSearch, 0x40 membersAdapter, 0x80 teamMembersAdapter, 0x100 all
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the snapshot and clears the mask together, so a setter call during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isTeamSizeZero = mIsTeamSizeZero;
        java.lang.Boolean isMembersSizeZero = mIsMembersSizeZero;
        java.lang.String textColor = mTextColor;
        GroupAdapter groupAdapter = mGroupAdapter;
        java.lang.Boolean isGroupsSizeZero = mIsGroupsSizeZero;
        java.lang.Boolean isSearch = mIsSearch;
        MembersAdapter membersAdapter = mMembersAdapter;
        TeamMembersAdapter teamMembersAdapter = mTeamMembersAdapter;

        // These default to 0, which is View.VISIBLE, but each is only applied under the same mask
        // that computed it.
        int teamLayoutVisibility = 0;
        int membersLayoutVisibility = 0;
        int groupLayoutVisibility = 0;
        int contentVisibility = 0;
        int errorMessageVisibility = 0;
        int searchErrorMessageVisibility = 0;

        // Mask 0x101 means the team flag changed or everything is invalid; safeUnbox turns null
        // into false, so a null flag leaves the layout visible.
        if ((dirtyFlags & 0x101L) != 0) {
            // read isTeamSizeZero ? View.GONE : View.VISIBLE
            teamLayoutVisibility = (ViewDataBinding.safeUnbox(isTeamSizeZero)) ? (View.GONE) : (View.VISIBLE);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            // read isMembersSizeZero ? View.GONE : View.VISIBLE
            membersLayoutVisibility = (ViewDataBinding.safeUnbox(isMembersSizeZero)) ? (View.GONE) : (View.VISIBLE);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            // read isGroupsSizeZero ? View.GONE : View.VISIBLE
            groupLayoutVisibility = (ViewDataBinding.safeUnbox(isGroupsSizeZero)) ? (View.GONE) : (View.VISIBLE);
        }
        // Mask 0x133 combines bits 0x1, 0x2, 0x10, 0x20 and 0x100. For example, if search is true
        // and all three lists are empty, the search error becomes VISIBLE, the plain error GONE
        // and the content GONE.
        if ((dirtyFlags & 0x133L) != 0) {
            boolean teamSizeZero = ViewDataBinding.safeUnbox(isTeamSizeZero);
            boolean membersSizeZero = ViewDataBinding.safeUnbox(isMembersSizeZero);
            boolean groupsSizeZero = ViewDataBinding.safeUnbox(isGroupsSizeZero);
            boolean search = ViewDataBinding.safeUnbox(isSearch);
            // groups, members and team lists are all empty
            boolean allSizesZero = groupsSizeZero && membersSizeZero && teamSizeZero;

            // read !isSearch && allSizesZero ? View.VISIBLE : View.GONE
            errorMessageVisibility = (!search && allSizesZero) ? (View.VISIBLE) : (View.GONE);
            // read isSearch && allSizesZero ? View.VISIBLE : View.GONE
            searchErrorMessageVisibility = (search && allSizesZero) ? (View.VISIBLE) : (View.GONE);
            if ((dirtyFlags & 0x113L) != 0) {
                // read allSizesZero ? View.GONE : View.VISIBLE
                contentVisibility = (allSizesZero) ? (View.GONE) : (View.VISIBLE);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x110L) != 0) {
            this.groupLayout.setVisibility(groupLayoutVisibility);
        }
        if ((dirtyFlags & 0x113L) != 0) {
            // Hides the whole scroll area when all three lists are empty.
            this.mboundView1.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            this.membersLayout.setVisibility(membersLayoutVisibility);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            // Re-sets the adapter only when groupAdapter changed or everything is invalid, so an
            // unrelated change does not reset the list.
            this.rvGroups.setAdapter(groupAdapter);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.rvMembers.setAdapter(membersAdapter);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.rvTeamMembers.setAdapter(teamMembersAdapter);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            this.teamLayout.setVisibility(teamLayoutVisibility);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            // The same colour string goes to all four text views through the chat binding adapter.
            ChatBindingAdaptersKt.setCustomTextColor(this.tvErrorMessage, textColor);
            ChatBindingAdaptersKt.setCustomTextColor(this.tvMembersLabel, textColor);
            ChatBindingAdaptersKt.setCustomTextColor(this.tvSearchErrorMessage, textColor);
            ChatBindingAdaptersKt.setCustomTextColor(this.tvTeamLabel, textColor);
        }
        if ((dirtyFlags & 0x133L) != 0) {
            // Both error messages are updated together, so at most one of them is visible at a
            // time.
            this.tvErrorMessage.setVisibility(errorMessageVisibility);
            this.tvSearchErrorMessage.setVisibility(searchErrorMessageVisibility);
        }
    }
}
