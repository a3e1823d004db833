/*
 * Gives typed access to the views of the dialog_tm_first_name layout: a top bar with logo, cancel,
 * title and done texts, a divider, and one EditText for input. Instances come from the inflate
 * overloads, which create the view tree, or from bind, which wraps a tree that already exists.
 * Each overload lacking a component argument forwards to its Object-component overload with
 * DataBindingUtil.getDefaultComponent(). The library then builds the subclass registered for
 * R.layout.dialog_tm_first_name and fills the public final fields once.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrotec.tac.R;

@SuppressWarnings("unchecked")
public abstract class DialogTmFirstNameBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout constraintMain;

    @NonNull
    public final View dividerView;

    @NonNull
    public final EditText etFirstName;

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
     * Stores the views passed in by the subclass, each exactly once. _localFieldCount is forwarded
     * to ViewDataBinding, and DialogTmFirstNameBindingImpl passes 0.
     */
    protected DialogTmFirstNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout constraintMain, View dividerView, EditText etFirstName, ImageView ivLogo,
        ConstraintLayout topBar, TextView tvCancel, TextView tvDone, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintMain = constraintMain;
        this.dividerView = dividerView;
        this.etFirstName = etFirstName;
        this.ivLogo = ivLogo;
        this.topBar = topBar;
        this.tvCancel = tvCancel;
        this.tvDone = tvDone;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogTmFirstNameBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless one was set through
        // DataBindingUtil.setDefaultComponent. root may be null, in which case nothing is
        // attached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static DialogTmFirstNameBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation and creation of the binding both go through ViewDataBinding.inflateInternal
        // with this layout's id.
        return ViewDataBinding.<DialogTmFirstNameBinding>inflateInternal(inflater, R.layout.dialog_tm_first_name, root, attachToRoot, component);
    }

    @NonNull
    public static DialogTmFirstNameBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed and attachToRoot is false, so the caller decides where getRoot()
        // goes. The root's layout_ attributes are not applied against a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static DialogTmFirstNameBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<DialogTmFirstNameBinding>inflateInternal(inflater, R.layout.dialog_tm_first_name, null, false, component);
    }

    /**
     * Looks up the views inside an already inflated dialog_tm_first_name tree instead of inflating
     * a new one.
     */
    public static DialogTmFirstNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static DialogTmFirstNameBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class the library creates for view.
        return (DialogTmFirstNameBinding)bind(component, view, R.layout.dialog_tm_first_name);
    }
}
