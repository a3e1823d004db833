/*
 * Connects the item_tm_store_search row to a store record and a presenter, so that a tap on the
 * row's root layout passes that record to the presenter. The constructor maps the views to array
 * slots, creates one click callback and marks a full rebind. Each setter marks its own dirty bit
 * and requests a rebind. No view property is set from either value; both are read only when the
 * row is clicked.
 */
package com.jalrotec.tac.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalrotec.tac.BR;
import com.jalrotec.tac.R;
import com.jalrotec.tac.generated.callback.OnClickListener;

public class ItemTmStoreSearchBindingImpl extends ItemTmStoreSearchBinding implements com.jalrotec.tac.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view ID to its slot in the array filled by mapBindings. Slot 0 is the root, so the
    // constructor reads the divider from slot 3, the address from slot 2 and the name from slot 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvShipToName, 1);
    sViewsWithIds.put(R.id.tvAddress, 2);
    sViewsWithIds.put(R.id.dividerView, 3);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @Nullable
  private final android.view.View.OnClickListener mCallback8;

  public ItemTmStoreSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 4 is the array size: the root in slot 0 plus the three views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemTmStoreSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback8 = new OnClickListener(this, 1);
    // Overwrites the all-ones initial flags with just the 0x4 bit and schedules a pass, during
    // which executeBindings installs the click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    if (BR.tmStoreData == variableId) {
      setTmStoreData((com.jalrotec.tac.taylorMadeProfile.TMStoreData) variable);
    }
    else if (BR.presenter == variableId) {
      setPresenter((com.jalrotec.tac.taylorMadeProfile.profileDialogs.TMStorePresenter) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setTmStoreData(@Nullable com.jalrotec.tac.taylorMadeProfile.TMStoreData TmStoreData) {
    this.mTmStoreData = TmStoreData;
    synchronized(this) {
      // Bit 0x1 is recorded, but executeBindings acts only on 0x4, so a new store record changes
      // nothing on screen. The click handler reads the field directly.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.tmStoreData);
    super.requestRebind();
  }
  @Override
  public void setPresenter(@Nullable com.jalrotec.tac.taylorMadeProfile.profileDialogs.TMStorePresenter Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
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
      // Copying and clearing the flags under the lock lets setters that run during this pass mark
      // fresh bits for the next pass instead of losing them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.jalrotec.tac.taylorMadeProfile.TMStoreData tmStoreData = mTmStoreData;
    com.jalrotec.tac.taylorMadeProfile.profileDialogs.TMStorePresenter presenter = mPresenter;
    // Only a pass after invalidateAll sets the listener. That is enough, because the callback
    // reads the current fields at click time.
    if ((dirtyFlags & 0x4L) != 0) {
      this.mboundView0.setOnClickListener(mCallback8);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // tmStoreData
    com.jalrotec.tac.taylorMadeProfile.TMStoreData tmStoreData = mTmStoreData;
    // presenter
    com.jalrotec.tac.taylorMadeProfile.profileDialogs.TMStorePresenter presenter = mPresenter;
    // presenter != null
    boolean presenterJavaLangObjectNull = false;



    // With no presenter the click is dropped, while a null store record is still passed on to the
    // presenter.
    presenterJavaLangObjectNull = (presenter) != (null);
    if (presenterJavaLangObjectNull) {


      presenter.onStoreClicked(tmStoreData);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): tmStoreData
      flag 1 (0x2L): presenter
      flag 2 (0x4L): null
    flag mapping end*/
}
