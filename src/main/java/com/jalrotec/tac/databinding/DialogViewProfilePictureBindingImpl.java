/*
 * Concrete binding for the profile-picture dialog that shows or hides two views according to
 * currentUser. Setting the flag, directly or through setVariable, records a dirty bit and
 * schedules a rebind. executeBindings later takes and clears the bits under the lock, unboxes the
 * flag and applies View.VISIBLE or View.GONE to the untyped view in slot 1 and to
 * tvUpdateProfilePic.
 */
package com.jalrotec.tac.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrotec.tac.BR;
import com.jalrotec.tac.R;

public class DialogViewProfilePictureBindingImpl extends DialogViewProfilePictureBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views without expressions get ids here, in slots 3 to 5; slots 0 to 2 (the root,
        // the slot-1 view and tvUpdateProfilePic) are found by the tags the layout gives them, and
        // those tags are cleared below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintOptions, 3);
        sViewsWithIds.put(R.id.tvViewProfilePic, 4);
        sViewsWithIds.put(R.id.tvCancel, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View mboundView1;

    public DialogViewProfilePictureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogViewProfilePictureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.tvUpdateProfilePic.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the first binding pass finds mboundView1 and
        // tvUpdateProfilePic already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh and bit 0x1 a currentUser change; executeBindings
                // tests both with the mask 0x3, so either one reapplies visibility.
                mDirtyFlags = 0x2L;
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
        if (BR.currentUser == variableId) {
            // The cast throws ClassCastException if a non-Boolean is passed for this id; any other
            // id returns false, telling the caller the variable does not belong to this binding.
            setCurrentUser((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrentUser(@Nullable Boolean CurrentUser) {
        this.mCurrentUser = CurrentUser;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.currentUser);
        // The rebind is only requested, so the views change on a later binding pass rather than
        // inside this call; executePendingBindings applies the change at once.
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
            // Copying and clearing inside one synchronized block means a setter that runs during
            // the rest of this method leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean currentUser = mCurrentUser;
        int currentUserViewVISIBLEViewGONE = 0;
        boolean currentUserBoolean = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // read currentUser
                currentUserBoolean = androidx.databinding.ViewDataBinding.safeUnbox(currentUser);
            if((dirtyFlags & 0x3L) != 0) {
                if(currentUserBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read currentUser ? View.VISIBLE : View.GONE
                currentUserViewVISIBLEViewGONE = ((currentUserBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setVisibility(currentUserViewVISIBLEViewGONE);
            this.tvUpdateProfilePic.setVisibility(currentUserViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
