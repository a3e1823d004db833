/*
 * Holds final references to the views of the shoe size dialog layout, including two spinners and a
 * guideline. A concrete subclass finds the views and hands them to the protected constructor in
 * one fixed order. Callers get an instance only through the static inflate and bind methods, which
 * name the dialog_tm_shoe_size resource and leave it to the data binding library to build the
 * binding. The deprecated overloads take an explicit component, and the others fill in the default
 * component and call them.
 */
package com.jalrotec.tac.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.jalrotec.tac.R;

public abstract class DialogTmShoeSizeBinding extends ViewDataBinding {
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout constraintMain;
    @NonNull
    public final View dividerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatSpinner etShoeSize;
    @NonNull
    public final androidx.appcompat.widget.AppCompatSpinner etShoeSizeCategory;
    @NonNull
    public final Guideline guideline50;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout topBar;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvDone;
    @NonNull
    public final TextView tvTitle;
    /**
     * Parameters are in alphabetical order of field name, and a subclass must pass views in that
     * order. _localFieldCount tells the base class how many observable fields to track; the
     * subclass passes 0.
     */
    protected DialogTmShoeSizeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout constraintMain
        , android.view.View dividerView
        , androidx.appcompat.widget.AppCompatSpinner etShoeSize
        , androidx.appcompat.widget.AppCompatSpinner etShoeSizeCategory
        , Guideline guideline50
        , android.widget.ImageView ivLogo
        , androidx.constraintlayout.widget.ConstraintLayout topBar
        , android.widget.TextView tvCancel
        , android.widget.TextView tvDone
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintMain = constraintMain;
        this.dividerView = dividerView;
        this.etShoeSize = etShoeSize;
        this.etShoeSizeCategory = etShoeSizeCategory;
        this.guideline50 = guideline50;
        this.ivLogo = ivLogo;
        this.topBar = topBar;
        this.tvCancel = tvCancel;
        this.tvDone = tvDone;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static DialogTmShoeSizeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogTmShoeSizeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout resource and returns its binding typed as this
        // class.
        return ViewDataBinding.<DialogTmShoeSizeBinding>inflateInternal(inflater, R.layout.dialog_tm_shoe_size, root, attachToRoot, component);
    }
    @NonNull
    public static DialogTmShoeSizeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogTmShoeSizeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogTmShoeSizeBinding>inflateInternal(inflater, R.layout.dialog_tm_shoe_size, null, false, component);
    }
    /**
     * Binds a view that was already inflated from the shoe size layout, using the default
     * component.
     */
    public static DialogTmShoeSizeBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogTmShoeSizeBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The base bind returns the general binding type, so the result is cast to this class.
        return (DialogTmShoeSizeBinding)bind(component, view, R.layout.dialog_tm_shoe_size);
    }

}
