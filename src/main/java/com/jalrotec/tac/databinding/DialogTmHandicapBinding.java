/*
 * Gives typed access to the views of the dialog_tm_handicap layout: a top bar with logo, cancel,
 * title and done texts, a divider, an AppCompatSpinner, and a radio group with left-handed and
 * right-handed radio buttons. The inflate overloads create this tree and the bind overloads wrap
 * one that was already inflated. Each overload without a component argument forwards to its
 * Object-component overload, using DataBindingUtil.getDefaultComponent(). Those overloads delegate
 * to ViewDataBinding, which builds the concrete subclass registered for
 * R.layout.dialog_tm_handicap. The public final fields are filled once by the protected
 * constructor and then read directly by the code handling the dialog.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrotec.tac.R;

@SuppressWarnings("unchecked")
public abstract class DialogTmHandicapBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout constraintMain;

    @NonNull
    public final View dividerView;

    @NonNull
    public final AppCompatSpinner etHandicap;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final RadioButton rbLeftHanded;

    @NonNull
    public final RadioButton rbRightHanded;

    @NonNull
    public final RadioGroup rgHandicap;

    @NonNull
    public final ConstraintLayout topBar;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDone;

    @NonNull
    public final TextView tvTitle;

    /**
     * Called by the concrete subclass with views it has already found. Each field is assigned
     * exactly once, and _localFieldCount goes to ViewDataBinding to size its table of observed
     * fields.
     */
    protected DialogTmHandicapBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout constraintMain, View dividerView, AppCompatSpinner etHandicap,
        ImageView ivLogo, RadioButton rbLeftHanded, RadioButton rbRightHanded, RadioGroup rgHandicap,
        ConstraintLayout topBar, TextView tvCancel, TextView tvDone, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintMain = constraintMain;
        this.dividerView = dividerView;
        this.etHandicap = etHandicap;
        this.ivLogo = ivLogo;
        this.rbLeftHanded = rbLeftHanded;
        this.rbRightHanded = rbRightHanded;
        this.rgHandicap = rgHandicap;
        this.topBar = topBar;
        this.tvCancel = tvCancel;
        this.tvDone = tvDone;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogTmHandicapBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, null unless one was installed through
        // DataBindingUtil.setDefaultComponent. With a null root, attachToRoot has no parent to
        // attach to.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static DialogTmHandicapBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation and construction of the binding both happen in
        // ViewDataBinding.inflateInternal, keyed by this layout id.
        return ViewDataBinding.<DialogTmHandicapBinding>inflateInternal(inflater, R.layout.dialog_tm_handicap, root, attachToRoot, component);
    }

    @NonNull
    public static DialogTmHandicapBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false. The root's layout_ attributes are
        // therefore not resolved against a parent, and the caller must place getRoot() itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static DialogTmHandicapBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<DialogTmHandicapBinding>inflateInternal(inflater, R.layout.dialog_tm_handicap, null, false, component);
    }

    /**
     * For a view tree already inflated from dialog_tm_handicap; the existing views are looked up
     * rather than created again.
     */
    public static DialogTmHandicapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static DialogTmHandicapBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding class the library creates for view, and the result
        // is cast to this type.
        return (DialogTmHandicapBinding)bind(component, view, R.layout.dialog_tm_handicap);
    }
}
