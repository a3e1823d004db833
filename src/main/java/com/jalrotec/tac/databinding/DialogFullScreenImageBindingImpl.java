/*
 * Shows one image full screen and closes through a presenter. Setting imageUrl, isProfilePic or
 * presenter stores the value, sets its dirty bit and requests a rebind. executeBindings then takes
 * and clears the flags under the lock. When the image inputs or a full rebind are pending, it
 * passes the URL and the unboxed flag to ChatBindingAdaptersKt.loadImage. The close text view gets
 * one OnClickListener wrapper that routes clicks to _internalCallbackOnClick, which reads the
 * presenter at click time.
 */
package com.jalrotec.tac.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrotec.tac.BR;

/**
 * Binds the full-screen image sheet: the image, loaded with the avatar placeholder when it is a
 * profile picture, and a close view that calls the presenter.
 */
public class DialogFullScreenImageBindingImpl extends DialogFullScreenImageBinding implements com.jalrotec.tac.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public DialogFullScreenImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogFullScreenImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.jalrotec.tac.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, and it matches both masks in executeBindings, so the first
                // pass attaches the listener and loads the image.
                mDirtyFlags = 0x8L;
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
        if (BR.imageUrl == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else if (BR.isProfilePic == variableId) {
            setIsProfilePic((java.lang.Boolean) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((com.jalrotec.tac.plugin.chat.ui.showImage.FullScreenImagePresenter) variable);
        }
        else {
            variableSet = false;
        }
            // False means the id is not one of the three variables this binding holds.
            return variableSet;
    }

    public void setImageUrl(@Nullable java.lang.String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.imageUrl);
        // notifyPropertyChanged tells observers of this binding that imageUrl changed before the
        // rebind is requested.
        super.requestRebind();
    }
    public void setIsProfilePic(@Nullable java.lang.Boolean IsProfilePic) {
        this.mIsProfilePic = IsProfilePic;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isProfilePic);
        super.requestRebind();
    }
    public void setPresenter(@Nullable com.jalrotec.tac.plugin.chat.ui.showImage.FullScreenImagePresenter Presenter) {
        // Read at click time only, so no dirty bit drives a view update.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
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
            // Snapshot and clear under the lock, so a setter running during the pass sets fresh
            // bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageUrl = mImageUrl;
        java.lang.Boolean isProfilePic = mIsProfilePic;
        boolean safeUnboxIsProfilePic = false;

        // safeUnbox maps a null Boolean to false; for example, isProfilePic null gives
        // loadImage(view, url, false, false, 0).
        if ((dirtyFlags & 0xbL) != 0) {
                // read safeUnbox(isProfilePic)
                safeUnboxIsProfilePic = androidx.databinding.ViewDataBinding.safeUnbox(isProfilePic);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener object is fixed for the binding's life, so it is set only on a full
            // rebind (0x8).
            this.mboundView2.setOnClickListener(mCallback1);
        }
        // 0xb is imageUrl (0x1), isProfilePic (0x2) or a full rebind (0x8).
        if ((dirtyFlags & 0xbL) != 0) {
            // The two trailing arguments are fixed at false and 0 for every call from this
            // binding.
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.loadImage(this.mboundView1, imageUrl, safeUnboxIsProfilePic, false, 0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.jalrotec.tac.plugin.chat.ui.showImage.FullScreenImagePresenter presenter = mPresenter;
        // A null presenter makes the click a no-op. sourceId is not checked, since mCallback1,
        // with id 1, is the only listener built.
        if ((presenter) != (null)) {
            presenter.onCloseClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageUrl
        flag 1 (0x2L): isProfilePic
        flag 2 (0x4L): presenter
        flag 3 (0x8L): null
    flag mapping end*/
}
