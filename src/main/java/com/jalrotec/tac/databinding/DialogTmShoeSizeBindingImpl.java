/*
 * Binds the shoe size dialog layout to typed fields. It maps each of the 10 views with ids to a
 * slot in an array of 11, fills the array through mapBindings, and casts the slots into the base
 * class fields. Because there are no variables or observed fields, a single dirty flag tracks
 * whether a rebind is pending: invalidateAll sets it and executeBindings clears it.
 */
package com.jalrotec.tac.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalrotec.tac.R;

public class DialogTmShoeSizeBindingImpl extends DialogTmShoeSizeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.constraintMain, 1);
        // The guideline takes slot 2, so views listed after it sit one slot higher than in the
        // shirt size mapping; for example, topBar is slot 3 here and slot 2 there.
        sViewsWithIds.put(R.id.guideline50, 2);
        sViewsWithIds.put(R.id.topBar, 3);
        sViewsWithIds.put(R.id.ivLogo, 4);
        sViewsWithIds.put(R.id.tvCancel, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.tvDone, 7);
        sViewsWithIds.put(R.id.dividerView, 8);
        sViewsWithIds.put(R.id.etShoeSizeCategory, 9);
        sViewsWithIds.put(R.id.etShoeSize, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogTmShoeSizeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root at slot 0 plus slots 1 through 10; the count must cover the highest slot
        // in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogTmShoeSizeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical order: etShoeSize from slot 10
        // comes before etShoeSizeCategory from slot 9, so swapping them would silently bind each
        // field to the other spinner.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[10]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; setting it and calling requestRebind schedules
                // executeBindings, which then clears it.
                mDirtyFlags = 0x1L;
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
        // There are no layout variables, so the value is discarded and true is returned for every
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, as the 0 passed to super shows, so no change ever
        // triggers a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
