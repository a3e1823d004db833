/*
 * Implements the crop-screen binding. The constructor maps the layout's views into slots, creates
 * two click callbacks and marks everything dirty; executeBindings then attaches those callbacks to
 * the cancel and done labels. A click reaches _internalCallbackOnClick, which looks up the current
 * CropPresenter at that moment and calls onCancelClick or onDoneClick, or does nothing if no
 * presenter is set. mDirtyFlags, guarded by synchronized(this), records what must be rebound: bit
 * 0x1 means a new presenter and bit 0x2 a full refresh.
 */
package com.jalrotec.tac.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrotec.tac.BR;
import com.jalrotec.tac.R;

public class ActivityCropImageBindingImpl extends ActivityCropImageBinding implements com.jalrotec.tac.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id go to fixed slots, cropImageView to 3 and constraintOptions to 4;
        // mapBindings fills slots 0 to 2 with the root and the two labels.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cropImageView, 3);
        sViewsWithIds.put(R.id.constraintOptions, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    public ActivityCropImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an array of 5 slots, which the private constructor
        // then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCropImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.theartofdev.edmodo.cropper.CropImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers used to find these views during mapping.
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvDone.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new com.jalrotec.tac.generated.callback.OnClickListener(this, 1);
        mCallback22 = new com.jalrotec.tac.generated.callback.OnClickListener(this, 2);
        // Forces the first executeBindings pass, which is the pass that attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is replaced; nothing is lost,
                // because 0x1 drives no view update in executeBindings.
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
        if (BR.cropPresenter == variableId) {
            setCropPresenter((com.jalrotec.tac.plugin.chat.ui.cropImage.CropPresenter) variable);
        }
        else {
            // Any variable id other than BR.cropPresenter returns false, which lets the caller see
            // that the variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setCropPresenter(@Nullable com.jalrotec.tac.plugin.chat.ui.cropImage.CropPresenter CropPresenter) {
        this.mCropPresenter = CropPresenter;
        synchronized(this) {
            // Trace: flags 0x0 become 0x1, and the rebind pass finds 0x1 & 0x2 == 0, so it changes
            // no view; the new presenter takes effect at the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cropPresenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this layout observes no fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives during binding
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalrotec.tac.plugin.chat.ui.cropImage.CropPresenter cropPresenter = mCropPresenter;
        // Listeners are wired only on a full refresh and need no rewiring when the presenter
        // changes, because each click reads mCropPresenter afresh.
        if ((dirtyFlags & 0x2L) != 0) {
            this.tvCancel.setOnClickListener(mCallback21);
            this.tvDone.setOnClickListener(mCallback22);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read at click time, so a presenter set after binding still receives clicks; with a null
        // presenter the click is ignored.
        com.jalrotec.tac.plugin.chat.ui.cropImage.CropPresenter cropPresenter = mCropPresenter;
        boolean cropPresenterJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                // cropPresenter != null
                cropPresenterJavaLangObjectNull = (cropPresenter) != (null);
                if (cropPresenterJavaLangObjectNull) {
                    cropPresenter.onCancelClick();
                }
                break;
            }
            case 2: {
                // cropPresenter != null
                cropPresenterJavaLangObjectNull = (cropPresenter) != (null);
                if (cropPresenterJavaLangObjectNull) {
                    cropPresenter.onDoneClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cropPresenter
        flag 1 (0x2L): null
    flag mapping end*/
}
