/*
 * Turns five variables into view state. Each setter stores its value, ORs its own bit into
 * mDirtyFlags and schedules a rebind; executeBindings later takes and clears the bits and updates
 * only the views whose inputs changed. A full rebind, marked by bit 0x20 from invalidateAll,
 * refreshes every view and is the only case that attaches the three click listeners. Clicks come
 * back through _internalCallbackOnClick with the listener's id and are routed to whichever
 * presenter is set when the click happens.
 */
package com.jalrotec.tac.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrotec.tac.BR;
import com.jalrotec.tac.R;

/**
 * Binds the chat profile: the picture, name, email and title of profileData, the label and value
 * colours, and the edit icon shown only to the profile's owner. The picture calls
 * onProfilePictureClick; the name and the edit icon call onUserNameClick.
 */
public class FragmentChatProfileBindingImpl extends FragmentChatProfileBinding implements com.jalrotec.tac.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no binding expression, after the eight bound views (slots 1 to 8).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline2, 9);
        sViewsWithIds.put(R.id.guideline8, 10);
        sViewsWithIds.put(R.id.cardNameContainer, 11);
        sViewsWithIds.put(R.id.cardEmailContainer, 12);
        sViewsWithIds.put(R.id.cardTitleContainer, 13);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Like the other two listeners, this one is built once in the constructor and reused on every
     * full rebind, so the listener objects never change.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentChatProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 is slot 0 for the root, slots 1 to 8 for the tagged views and slots 9 to 13
        // for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentChatProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order. Slot 0, the
        // root, goes in as a ConstraintLayout, and the image view comes from slot 1.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the binding tags on the root and the eight tagged views, after mapBindings has
        // used them to find those views.
        this.constraintMain.setTag(null);
        this.imgProfilePic.setTag(null);
        this.ivEdit.setTag(null);
        this.tvEmail.setTag(null);
        this.tvEmailLabel.setTag(null);
        this.tvName.setTag(null);
        this.tvNameLabel.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTitleLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.jalrotec.tac.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.jalrotec.tac.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.jalrotec.tac.generated.callback.OnClickListener(this, 3);
        // The three listeners, with source ids 1, 2 and 3, exist before this first pass is
        // scheduled; that pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit. Every mask tested in executeBindings includes
                // 0x20, so all branches run.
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
        // Dispatches on the BR id. An unknown id leaves variableSet false, which tells the caller
        // the variable is not part of this layout. A non-null value of the wrong type fails at its
        // cast.
        if (BR.profileData == variableId) {
            setProfileData((com.jalrotec.tac.roomDb.entity.Contacts) variable);
        }
        else if (BR.profilePicture == variableId) {
            setProfilePicture((java.lang.String) variable);
        }
        else if (BR.profilePresenter == variableId) {
            setProfilePresenter((com.jalrotec.tac.plugin.chat.ui.profile.ProfilePresenter) variable);
        }
        else if (BR.textColor == variableId) {
            setTextColor((java.lang.String) variable);
        }
        else if (BR.isCurrentUser == variableId) {
            setIsCurrentUser((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProfileData(@Nullable com.jalrotec.tac.roomDb.entity.Contacts ProfileData) {
        this.mProfileData = ProfileData;
        synchronized(this) {
            // ORed in, so bits set by other setters that have not been bound yet stay pending.
            mDirtyFlags |= 0x1L;
        }
        // Property callbacks hear of the change first; requestRebind only schedules
        // executeBindings, so several setters in a row share one pass.
        notifyPropertyChanged(BR.profileData);
        super.requestRebind();
    }
    public void setProfilePicture(@Nullable java.lang.String ProfilePicture) {
        this.mProfilePicture = ProfilePicture;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.profilePicture);
        super.requestRebind();
    }
    public void setProfilePresenter(@Nullable com.jalrotec.tac.plugin.chat.ui.profile.ProfilePresenter ProfilePresenter) {
        this.mProfilePresenter = ProfilePresenter;
        synchronized(this) {
            // No branch in executeBindings tests 0x4, so a new presenter changes no view and is
            // only used when a click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.profilePresenter);
        super.requestRebind();
    }
    public void setTextColor(@Nullable java.lang.String TextColor) {
        this.mTextColor = TextColor;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.textColor);
        super.requestRebind();
    }
    public void setIsCurrentUser(@Nullable java.lang.Boolean IsCurrentUser) {
        this.mIsCurrentUser = IsCurrentUser;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isCurrentUser);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a setter that runs during the rest of
        // the pass sets its bit again and gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read after the lock is released, so a value set in the meantime may be
        // bound here and then bound again on the next pass.
        com.jalrotec.tac.roomDb.entity.Contacts profileData = mProfileData;
        java.lang.String profilePicture = mProfilePicture;
        java.lang.String textColor = mTextColor;
        java.lang.Boolean isCurrentUser = mIsCurrentUser;
        java.lang.String profileDataFirstName = null;
        java.lang.String profileDataLastName = null;
        java.lang.String profileDataEmail = null;
        java.lang.String profileDataTitle = null;
        java.lang.String profileDataNameText = null;
        int isCurrentUserViewVISIBLEViewGONE = 0;

        // 0x21 is profileData (0x1) or a full rebind (0x20).
        if ((dirtyFlags & 0x21L) != 0) {
                // With no profileData all four strings stay null, so the name becomes "-" and
                // email and title are bound as null. Example: firstName "A" and lastName "B" give
                // "A B"; "A" with "" gives "A " with a trailing space; a null in either name gives
                // "-".
                if (profileData != null) {
                    // read profileData.firstName
                    profileDataFirstName = profileData.getFirstName();
                    // read profileData.lastName
                    profileDataLastName = profileData.getLastName();
                    // read profileData.email
                    profileDataEmail = profileData.getEmail();
                    // read profileData.title
                    profileDataTitle = profileData.getTitle();
                }
                // read both names not null and not both empty ? firstName + " " + lastName : "-"
                profileDataNameText = (((profileDataFirstName) != (null)) && ((profileDataLastName) != (null))
                        && !((android.text.TextUtils.isEmpty(profileDataFirstName)) && (android.text.TextUtils.isEmpty(profileDataLastName))))
                        ? (profileDataFirstName + " " + profileDataLastName) : ("-");
        }
        // safeUnbox turns a null isCurrentUser into false, so the edit icon stays GONE until true
        // is set.
        if ((dirtyFlags & 0x30L) != 0) {
                // read safeUnbox(isCurrentUser) ? View.VISIBLE : View.GONE
                isCurrentUserViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(isCurrentUser)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only on a full rebind; the presenter is read at click time.
        if ((dirtyFlags & 0x20L) != 0) {
            // Setting a listener makes the view clickable even before a presenter exists; such a
            // click ends at the null check in _internalCallbackOnClick.
            this.imgProfilePic.setOnClickListener(mCallback1);
            this.tvName.setOnClickListener(mCallback2);
            this.ivEdit.setOnClickListener(mCallback3);
        }
        // 0x22 covers profilePicture or a full rebind; a null picture is passed to loadImage as it
        // is.
        if ((dirtyFlags & 0x22L) != 0) {
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.loadImage(this.imgProfilePic, profilePicture, true, false, 0);
        }
        // This mask must match the one on the visibility computation above: the default 0 means
        // VISIBLE, so the icon would show if this ran without it.
        if ((dirtyFlags & 0x30L) != 0) {
            this.ivEdit.setVisibility(isCurrentUserViewVISIBLEViewGONE);
        }
        // Same mask as the reads from profileData, so these views only receive values read in this
        // pass.
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmail, profileDataEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, profileDataNameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, profileDataTitle);
        }
        // 0x28 covers textColor or a full rebind; the three labels and three values all receive
        // the same colour string.
        if ((dirtyFlags & 0x28L) != 0) {
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.setCustomTextColor(this.tvEmail, textColor);
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.setCustomTextColor(this.tvEmailLabel, textColor);
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.setCustomTextColor(this.tvName, textColor);
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.setCustomTextColor(this.tvNameLabel, textColor);
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.setCustomTextColor(this.tvTitle, textColor);
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.setCustomTextColor(this.tvTitleLabel, textColor);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.jalrotec.tac.plugin.chat.ui.profile.ProfilePresenter profilePresenter = mProfilePresenter;
        // A click that arrives while the presenter is null does nothing.
        if ((profilePresenter) == (null)) {
            return;
        }
        // sourceId is the id given to each listener in the constructor; an id matching no case
        // does nothing.
        switch(sourceId) {
            case 1: {
                // 1 is the picture.
                profilePresenter.onProfilePictureClick();
                break;
            }
            case 2:
            case 3: {
                // 2 is the name and 3 the edit icon; the presenter renames only for the owner.
                profilePresenter.onUserNameClick();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profileData
        flag 1 (0x2L): profilePicture
        flag 2 (0x4L): profilePresenter
        flag 3 (0x8L): textColor
        flag 4 (0x10L): isCurrentUser
        flag 5 (0x20L): null
    flag mapping end*/
}
