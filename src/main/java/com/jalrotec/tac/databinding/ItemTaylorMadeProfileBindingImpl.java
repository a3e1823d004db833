/*
 * Implements the profile-row binding: it finds the views, keeps a dirty-bit mask of changed
 * variables and pushes values into the views on rebind. The constructor maps the views, clears
 * their lookup tags, creates one click callback and calls invalidateAll. Each setter stores its
 * value, sets its bit, notifies listeners and requests a rebind. executeBindings later reads and
 * clears the mask under the lock and updates only the views whose inputs changed. A click on the
 * root reaches _internalCallbackOnClick, which forwards the current position to the presenter if
 * one is set.
 */
package com.jalrotec.tac.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrotec.tac.BR;
import com.jalrotec.tac.R;

public class ItemTaylorMadeProfileBindingImpl extends ItemTaylorMadeProfileBinding implements com.jalrotec.tac.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; mapBindings fills the remaining slots 0 to
        // 2, which the constructor reads as the root and the two TextViews.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline33, 3);
        sViewsWithIds.put(R.id.guideline90, 4);
        sViewsWithIds.put(R.id.ivArrow, 5);
        sViewsWithIds.put(R.id.dividerView, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public ItemTaylorMadeProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, slots 0 to 6, matching the indices read in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemTaylorMadeProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags mapBindings used to locate these views, leaving the tag free for other
        // use.
        this.mboundView0.setTag(null);
        this.tvProfileFieldLabel.setTag(null);
        this.tvProfileFieldValue.setTag(null);
        // Associates this binding with the root view so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback18 = new com.jalrotec.tac.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty and schedules the first rebind, so the click listener and both
        // texts are set even before any variable is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so any bits set earlier are replaced. 0x10 alone is enough,
                // because every test in executeBindings includes that bit.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own mask is checked, since the layout has no included bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.jalrotec.tac.taylorMadeProfile.TaylorMadeProfileItemClick) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.fieldName == variableId) {
            setFieldName((java.lang.String) variable);
        }
        else if (BR.fieldValue == variableId) {
            setFieldValue((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.jalrotec.tac.taylorMadeProfile.TaylorMadeProfileItemClick Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // executeBindings never tests 0x1 or 0x2. The presenter and position are read when the
            // click happens, so setting them only schedules a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    public void setFieldName(@Nullable java.lang.String FieldName) {
        this.mFieldName = FieldName;
        synchronized(this) {
            // Bit 0x4 selects the label update alone. For example, after setFieldName the mask is
            // 0x4, so 0x4 & 0x14 is non-zero while 0x4 & 0x18 is zero.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.fieldName);
        super.requestRebind();
    }
    public void setFieldValue(@Nullable java.lang.String FieldValue) {
        this.mFieldValue = FieldValue;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.fieldValue);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a setter racing with this method sets
        // a fresh bit for the next rebind instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalrotec.tac.taylorMadeProfile.TaylorMadeProfileItemClick presenter = mPresenter;
        java.lang.Integer position = mPosition;
        java.lang.String fieldName = mFieldName;
        java.lang.String fieldValue = mFieldValue;
        // Only invalidateAll sets 0x10, so the listener is installed on a full invalidation and
        // not on ordinary setter calls.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView0.setOnClickListener(mCallback18);
        }
        // 0x14 combines the fieldName bit 0x4 with the full-invalidation bit 0x10.
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProfileFieldLabel, fieldName);
        }
        // 0x18 combines the fieldValue bit 0x8 with 0x10; a null fieldValue is passed through to
        // setText as is.
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProfileFieldValue, fieldValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter
        com.jalrotec.tac.taylorMadeProfile.TaylorMadeProfileItemClick presenter = mPresenter;
        // position
        java.lang.Integer position = mPosition;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // A null presenter makes the click a no-op; position is forwarded even when it is null.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onProfileItemClicked(position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): position
        flag 2 (0x4L): fieldName
        flag 3 (0x8L): fieldValue
        flag 4 (0x10L): null
    flag mapping end*/
}
