/*
 * Concrete binding for the email notifications dialog. At construction it walks the inflated tree
 * once, puts each view whose id is listed in sViewsWithIds into its slot of a 12-entry array, and
 * hands those slots to the base class fields. The layout has no bound expressions or variables, so
 * the dirty-flag cycle is minimal. The constructor's invalidateAll marks the binding dirty and
 * schedules a rebind, executeBindings clears the flags, and hasPendingBindings reports whether
 * that clear has happened yet. Every read and write of mDirtyFlags synchronizes on this.
 */
package com.jalrotec.tac.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrotec.tac.R;

@SuppressWarnings("unchecked")
public class DialogTmEmailNotificationsBindingImpl extends DialogTmEmailNotificationsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array. Slot 0 holds the layout root, so the
        // eleven ids fill slots 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintMain, 1);
        sViewsWithIds.put(R.id.topBar, 2);
        sViewsWithIds.put(R.id.ivLogo, 3);
        sViewsWithIds.put(R.id.tvCancel, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.tvDone, 6);
        sViewsWithIds.put(R.id.dividerView, 7);
        sViewsWithIds.put(R.id.rgEmailNotifications, 8);
        sViewsWithIds.put(R.id.rbYes, 9);
        sViewsWithIds.put(R.id.rbNo, 10);
        sViewsWithIds.put(R.id.tvEmailNotificationInfo, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts at -1 (all bits set) and is reset to 1 by invalidateAll in the constructor. Any
     * nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public DialogTmEmailNotificationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 is the array size: the root at index 0 plus the 11 mapped ids. mapBindings fills
        // slots by these indices, so the view with R.id.rbNo lands in bindings[10].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogTmEmailNotificationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. For
        // example, bindings[10] becomes rbNo and bindings[9] becomes rbYes. The leading 0 means no
        // observable fields are registered.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioGroup) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared and then setRootTag associates this binding with root, so the
        // binding can be retrieved from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit, so the flags go to 1 whatever they were.
                // requestRebind then lets the base class schedule executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll and executeBindings write under, so a caller
        // on another thread sees the current value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything, since this class has no variable
        // fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false. With a local field count of 0 no observable field is watched, so no change
        // can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No bound expressions; only the dirty flags are cleared.
        synchronized(this) {
            // Resetting to 0 is what makes hasPendingBindings return false after the scheduled
            // rebind has run.
            mDirtyFlags = 0;
        }
    }
}
