/*
 * Gives typed access to the views of the dialog_tm_glove_size layout: a top bar with logo and
 * texts, a divider, two AppCompatSpinner views and a Guideline. The inflate overloads create the
 * tree from R.layout.dialog_tm_glove_size, and the bind overloads attach to a tree that already
 * exists. Each overload lacking a component forwards to its Object-component overload with
 * DataBindingUtil.getDefaultComponent(). Those overloads then delegate to ViewDataBinding, which
 * instantiates the subclass registered for the layout. The fields are public and final, so callers
 * read the spinners and texts directly but can never replace them.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrotec.tac.R;

@SuppressWarnings("unchecked")
public abstract class DialogTmGloveSizeBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout constraintMain;

    @NonNull
    public final View dividerView;

    @NonNull
    public final AppCompatSpinner etGloveHand;

    @NonNull
    public final AppCompatSpinner etGloveSize;

    @NonNull
    public final Guideline guideline50;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ConstraintLayout topBar;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDone;

    @NonNull
    public final TextView tvTitle;

    /**
     * Assigns each located view to its field once. _localFieldCount is handed to ViewDataBinding
     * unchanged, and DialogTmGloveSizeBindingImpl supplies 0.
     */
    protected DialogTmGloveSizeBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout constraintMain, View dividerView,
        AppCompatSpinner etGloveHand, AppCompatSpinner etGloveSize, Guideline guideline50,
        ImageView ivLogo, ConstraintLayout topBar, TextView tvCancel, TextView tvDone,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintMain = constraintMain;
        this.dividerView = dividerView;
        this.etGloveHand = etGloveHand;
        this.etGloveSize = etGloveSize;
        this.guideline50 = guideline50;
        this.ivLogo = ivLogo;
        this.topBar = topBar;
        this.tvCancel = tvCancel;
        this.tvDone = tvDone;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogTmGloveSizeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, which is null unless set through
        // DataBindingUtil.setDefaultComponent. With attachToRoot true and a non-null root, the
        // tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static DialogTmGloveSizeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through DataBindingUtil and returns the binding for
        // this layout id typed as this class.
        return ViewDataBinding.<DialogTmGloveSizeBinding>inflateInternal(inflater, R.layout.dialog_tm_glove_size, root, attachToRoot, component);
    }

    @NonNull
    public static DialogTmGloveSizeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching. Adding getRoot() to a dialog or
        // container is left to the caller, and the root's layout_ attributes are not resolved
        // against a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static DialogTmGloveSizeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<DialogTmGloveSizeBinding>inflateInternal(inflater, R.layout.dialog_tm_glove_size, null, false, component);
    }

    /**
     * Suited to a tree that was inflated some other way; the views are found, not created again.
     */
    public static DialogTmGloveSizeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static DialogTmGloveSizeBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to construct around view.
        return (DialogTmGloveSizeBinding)bind(component, view, R.layout.dialog_tm_glove_size);
    }
}
