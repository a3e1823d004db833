/*
 * Concrete binding for activity_you_tube with no binding variables, so its rebind cycle only sets
 * and clears one dirty flag. The public constructor has mapBindings walk the root hierarchy once
 * into a seven-slot array. Slot 0 holds the root and slots 1 to 6 hold the views registered in
 * sViewsWithIds. The private constructor then passes those slots to the parent in its parameter
 * order. invalidateAll marks the binding dirty and schedules a rebind, executeBindings clears the
 * flag, and hasPendingBindings reports it.
 */
package com.jalrotec.tac.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalrotec.tac.R;

public class ActivityYouTubeBindingImpl extends ActivityYouTubeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array, and the numbers must match the casts in
        // the private constructor. For example, ivBack is slot 4 and arrives as the third view
        // argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerBar, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.ivHeaderIcon, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.headerBorderBottom, 5);
        sViewsWithIds.put(R.id.youtubePlayerView, 6);
    }

    public ActivityYouTubeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size, one slot for the root plus six for the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityYouTubeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView) bindings[6]
            );
        // Removes the layout tag that inflation put on the root element, and setRootTag then
        // records this binding on the root view.
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending from the start, so executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses this object's lock, the same one hasPendingBindings and executeBindings take to
        // read or clear the flag.
        synchronized(this) {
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
        // The layout declares no variables, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists and no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, running the bindings only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
