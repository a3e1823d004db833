/*
 * Binds a team member list item to five variables: whether it is the last item, whether avatars
 * are allowed, the contact, a text colour and a contact list presenter. Setters store the value
 * and OR a bit into mDirtyFlags; executeBindings takes and clears those bits and updates only the
 * views they concern, with 0x20 meaning a full rebind. The displayed name is built through a chain
 * of branch bits set on a local copy of the flags, so the last name is read only when earlier
 * tests require it. Clicks on the profile image and on the inner container reach the presenter
 * through _internalCallbackOnClick.
 */
package com.jalrotec.tac.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrotec.tac.BR;

/**
 * Implements the listener interface so that both click listeners built in the constructor call
 * back into _internalCallbackOnClick with their source ids.
 */
public class ItemChatTeamBindingImpl extends ItemChatTeamBinding implements com.jalrotec.tac.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is found by id alone; every bound view is located through its tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The container at slot 2. It receives the contact click listener, separately from the profile
     * image.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    /**
     * The view at slot 5. Its visibility follows isLastItem.
     */
    @NonNull
    private final android.view.View mboundView5;
    /**
     * Carries source id 1 and is attached to the profile image.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    /**
     * Carries source id 2 and is attached to mboundView2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    public ItemChatTeamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5, all of them tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemChatTeamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 4 and 3 become the image, designation and name views. The remaining slots 0, 2
        // and 5 are kept as private fields below.
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.imgTeamMemberImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.tvTeamMemberDesignation.setTag(null);
        this.tvTeamMemberName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new com.jalrotec.tac.generated.callback.OnClickListener(this, 1);
        mCallback24 = new com.jalrotec.tac.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones initial flags with the full-rebind bit, so the first pass attaches
        // the listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask that updates a view in executeBindings includes 0x20, so this single
                // bit forces all of them.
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
        // isAvatarAllowed is accepted, so this returns true for it, even though that value reaches
        // no view.
        if (BR.isLastItem == variableId) {
            setIsLastItem((Boolean) variable);
        }
        else if (BR.isAvatarAllowed == variableId) {
            setIsAvatarAllowed((Boolean) variable);
        }
        else if (BR.teamMembersData == variableId) {
            setTeamMembersData((com.jalrotec.tac.roomDb.entity.Contacts) variable);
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

    /**
     * Each setter below, except setIsAvatarAllowed, stores the field, ORs its bit under the lock
     * (isLastItem 0x1, teamMembersData 0x4, textColor 0x8, contactListPresenter 0x10), notifies
     * observers and requests a rebind.
     */
    public void setIsLastItem(@Nullable Boolean IsLastItem) {
        this.mIsLastItem = IsLastItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isLastItem);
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
    /**
     * Stores the value only. It sets no dirty bit (0x2 is never set), sends no notification and
     * requests no rebind. executeBindings never reads the field.
     */
    public void setIsAvatarAllowed(@Nullable Boolean IsAvatarAllowed) {
        this.mIsAvatarAllowed = IsAvatarAllowed;
    }
    public void setTeamMembersData(@Nullable com.jalrotec.tac.roomDb.entity.Contacts TeamMembersData) {
        this.mTeamMembersData = TeamMembersData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.teamMembersData);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is in none of the masks in executeBindings, because the presenter is read only when
     * a click happens.
     */
    public void setContactListPresenter(@Nullable com.jalrotec.tac.plugin.chat.ui.contactList.ChatContactListPresenter ContactListPresenter) {
        this.mContactListPresenter = ContactListPresenter;
        synchronized(this) {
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
        // The flags are copied and cleared under the lock. Branch bits from 0x40 upward are then
        // added only to this local copy, where they gate the later name steps within this same
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLastItem = mIsLastItem;
        com.jalrotec.tac.roomDb.entity.Contacts teamMembersData = mTeamMembersData;
        java.lang.String textColor = mTextColor;
        com.jalrotec.tac.plugin.chat.ui.contactList.ChatContactListPresenter contactListPresenter = mContactListPresenter;
        int isLastItemAndroidVisibilityGon = 0;
        java.lang.String teamMembersDataLastName = null;
        java.lang.String teamMembersDataLastName2 = null;
        java.lang.String teamMembersDataLastName3 = null;
        boolean javaLangStringTeamMembersDataFirstNameNull = false;
        boolean javaLangStringTeamMembersDataLastNameNull = false;
        boolean teamMembersDataLastNameNotNull = false;
        boolean teamMembersDataNamesNotNull = false;
        boolean isLastItemBoolean = false;
        java.lang.String teamMembersDataFirstName = null;
        java.lang.String teamMembersDataProfilePic = null;
        java.lang.String teamMembersDataLastNameBlank1 = null;
        boolean javaLangStringTeamMembersDataFirstNameNull1 = false;
        java.lang.String teamMembersDataTitle = null;

        // safeUnbox turns a null isLastItem into false, so a missing value keeps mboundView5
        // VISIBLE. Only true hides it with GONE.
        if ((dirtyFlags & 0x21L) != 0) {


                // read safeUnbox(isLastItem)
                isLastItemBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isLastItem);
            if((dirtyFlags & 0x21L) != 0) {
                if(isLastItemBoolean) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read safeUnbox(isLastItem) ? View.GONE : View.VISIBLE
                isLastItemAndroidVisibilityGon = ((isLastItemBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x24L) != 0) {

                // With a null contact, all three reads are skipped, firstName stays null, and the
                // name falls through to "-".
                if (teamMembersData != null) {
                    // read teamMembersData.firstName
                    teamMembersDataFirstName = teamMembersData.getFirstName();
                    // read teamMembersData.title
                    teamMembersDataTitle = teamMembersData.getTitle();
                    // read teamMembersData.profilePic
                    teamMembersDataProfilePic = teamMembersData.getProfilePic();
                }


                // read (teamMembersData.firstName) != (null)
                javaLangStringTeamMembersDataFirstNameNull = (teamMembersDataFirstName) != (null);
            if((dirtyFlags & 0x24L) != 0) {
                if(javaLangStringTeamMembersDataFirstNameNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        // lastName is read for its null test only when firstName was non-null (branch bit 0x8000).
        if ((dirtyFlags & 0x8000L) != 0) {

                if (teamMembersData != null) {
                    // read teamMembersData.lastName
                    teamMembersDataLastName = teamMembersData.getLastName();
                }


                // read (teamMembersData.lastName) != (null)
                teamMembersDataLastNameNotNull = (teamMembersDataLastName) != (null);
        }
        // Both names non-null selects 0x80, which enables the emptiness checks. Otherwise 0x40 is
        // set and the name becomes "-".
        if ((dirtyFlags & 0x24L) != 0) {

                // read (teamMembersData.firstName) != (null) && (teamMembersData.lastName) != (null)
                teamMembersDataNamesNotNull = ((javaLangStringTeamMembersDataFirstNameNull) ? (teamMembersDataLastNameNotNull) : (false));
            if((dirtyFlags & 0x24L) != 0) {
                if(teamMembersDataNamesNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // Tests firstName for emptiness. Only when it is empty (0x200) is lastName tested as well,
        // because a non-empty first name already decides the result.
        if ((dirtyFlags & 0x80L) != 0) {

                // read android.text.TextUtils.isEmpty(teamMembersData.firstName)
                javaLangStringTeamMembersDataFirstNameNull1 = android.text.TextUtils.isEmpty(teamMembersDataFirstName);
            if((dirtyFlags & 0x80L) != 0) {
                if(javaLangStringTeamMembersDataFirstNameNull1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {

                if (teamMembersData != null) {
                    // read teamMembersData.lastName
                    teamMembersDataLastName3 = teamMembersData.getLastName();
                }


                // read android.text.TextUtils.isEmpty(teamMembersData.lastName)
                javaLangStringTeamMembersDataLastNameNull = android.text.TextUtils.isEmpty(teamMembersDataLastName3);
        }
        // The name is kept unless both parts are empty. When firstName is non-empty, the lastName
        // test was skipped and its result stays false, so this gives true.
        if ((dirtyFlags & 0x80L) != 0) {

                // read !(android.text.TextUtils.isEmpty(teamMembersData.firstName) && android.text.TextUtils.isEmpty(teamMembersData.lastName))
                javaLangStringTeamMembersDataFirstNameNull1 = !((javaLangStringTeamMembersDataFirstNameNull1) && (javaLangStringTeamMembersDataLastNameNull));
        }
        // The combined rule is that both names are non-null and not both empty. For example, "Ann"
        // and "Lee" pass; "" and "" fail; a null firstName fails.
        if ((dirtyFlags & 0x24L) != 0) {

                // read both names not null and not both empty
                javaLangStringTeamMembersDataFirstNameNull1 = ((teamMembersDataNamesNotNull) ? (javaLangStringTeamMembersDataFirstNameNull1) : (false));
            if((dirtyFlags & 0x24L) != 0) {
                if(javaLangStringTeamMembersDataFirstNameNull1) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        // lastName is fetched again for the text only when the combined rule passed (0x2000).
        if ((dirtyFlags & 0x2000L) != 0) {

                if (teamMembersData != null) {
                    // read teamMembersData.lastName
                    teamMembersDataLastName2 = teamMembersData.getLastName();
                }


                // read teamMembersData.lastName
                teamMembersDataLastName3 = teamMembersDataLastName2;
        }
        // Examples: "Ann" and "Lee" give "Ann Lee"; "Ann" and "" give "Ann " with a trailing
        // space; "" and "Lee" give " Lee"; a null name or two empty names give "-".
        if ((dirtyFlags & 0x24L) != 0) {

                // read names available ? teamMembersData.firstName + " " + teamMembersData.lastName : "-"
                teamMembersDataLastNameBlank1 = ((javaLangStringTeamMembersDataFirstNameNull1) ? (teamMembersDataFirstName + " " + teamMembersDataLastName3) : ("-"));
        }
        // Listeners are attached only on a full rebind, because the callbacks read the current
        // fields at click time.
        if ((dirtyFlags & 0x20L) != 0) {

            this.imgTeamMemberImage.setOnClickListener(mCallback23);
            this.mboundView2.setOnClickListener(mCallback24);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // A contact change refreshes the picture, title and composed name together. The image
            // loader gets profilePic with the fixed arguments true, false and 0.
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.loadImage(this.imgTeamMemberImage, teamMembersDataProfilePic, true, false, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeamMemberDesignation, teamMembersDataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeamMemberName, teamMembersDataLastNameBlank1);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // Applies the visibility worked out from isLastItem when it changes (0x1) or on a full
            // rebind.
            this.mboundView5.setVisibility(isLastItemAndroidVisibilityGon);
        }
        // textColor (0x8) colours both the name and the designation.
        if ((dirtyFlags & 0x28L) != 0) {

            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.setCustomTextColor(this.tvTeamMemberDesignation, textColor);
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.setCustomTextColor(this.tvTeamMemberName, textColor);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each listener was given in the constructor: 1 for the profile
        // image, 2 for the container.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // teamMembersData
                com.jalrotec.tac.roomDb.entity.Contacts teamMembersData = mTeamMembersData;
                // contactListPresenter
                com.jalrotec.tac.plugin.chat.ui.contactList.ChatContactListPresenter contactListPresenter = mContactListPresenter;
                // teamMembersData != null
                boolean teamMembersDataJavaLangObjectNull = false;
                // contactListPresenter != null
                boolean contactListPresenterJavaLangObjectNull = false;



                // The contact and presenter were copied to locals first, so a concurrent setter
                // cannot null them between the test and the call. If either is null, the click
                // does nothing.
                teamMembersDataJavaLangObjectNull = (teamMembersData) != (null);
                contactListPresenterJavaLangObjectNull = (contactListPresenter) != (null);
                if ((teamMembersDataJavaLangObjectNull) && (contactListPresenterJavaLangObjectNull)) {


                    // A profile image click passes the contact id and false.
                    contactListPresenter.onProfileImageClick(teamMembersData.getId(), false);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // teamMembersData
                com.jalrotec.tac.roomDb.entity.Contacts teamMembersData = mTeamMembersData;
                // contactListPresenter
                com.jalrotec.tac.plugin.chat.ui.contactList.ChatContactListPresenter contactListPresenter = mContactListPresenter;
                // contactListPresenter != null
                boolean contactListPresenterJavaLangObjectNull = false;
                // teamMembersData != null
                boolean teamMembersDataJavaLangObjectNull = false;



                contactListPresenterJavaLangObjectNull = (contactListPresenter) != (null);
                teamMembersDataJavaLangObjectNull = (teamMembersData) != (null);
                if ((contactListPresenterJavaLangObjectNull) && (teamMembersDataJavaLangObjectNull)) {


                    // This name is joined directly, not by the display rule above: a null part
                    // becomes the text "null" through Java string concatenation, for example "Ann
                    // null". The id is converted with String.valueOf, and the fixed string "dm" is
                    // passed along with profilePic.
                    contactListPresenter.onContactClick(String.valueOf(teamMembersData.getId()), teamMembersData.getFirstName() + " " + teamMembersData.getLastName(), "dm", teamMembersData.getProfilePic());
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLastItem
        flag 1 (0x2L): isAvatarAllowed
        flag 2 (0x4L): teamMembersData
        flag 3 (0x8L): textColor
        flag 4 (0x10L): contactListPresenter
        flag 5 (0x20L): null
        flag 6 (0x40L): (teamMembersData.firstName) != (null) && (teamMembersData.lastName) != (null)
        flag 7 (0x80L): (teamMembersData.firstName) != (null) && (teamMembersData.lastName) != (null)
        flag 8 (0x100L): android.text.TextUtils.isEmpty(teamMembersData.firstName)
        flag 9 (0x200L): android.text.TextUtils.isEmpty(teamMembersData.firstName)
        flag 10 (0x400L): isLastItem ? View.GONE : View.VISIBLE
        flag 11 (0x800L): isLastItem ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): names available ? teamMembersData.firstName + " " + teamMembersData.lastName : "-"
        flag 13 (0x2000L): names available ? teamMembersData.firstName + " " + teamMembersData.lastName : "-"
        flag 14 (0x4000L): (teamMembersData.firstName) != (null)
        flag 15 (0x8000L): (teamMembersData.firstName) != (null)
    flag mapping end*/
}
