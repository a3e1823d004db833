/*
 * Holds final references to the views of the user type dialog layout: a radio group, two radio
 * buttons, a top bar with text views and a logo, and a divider. A concrete subclass finds these
 * views and passes them to the protected constructor in one fixed order. Callers get an instance
 * only through the static inflate and bind methods, which name the dialog_tm_user_type resource.
 * The deprecated overloads take an explicit component, and the others supply the library's default
 * component and delegate to them.
 */
package com.jalrotec.tac.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalrotec.tac.R;

public abstract class DialogTmUserTypeBinding extends ViewDataBinding {
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout constraintMain;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final RadioButton rbCustomer;
    @NonNull
    public final RadioButton rbSalesRep;
    @NonNull
    public final RadioGroup rgUserType;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout topBar;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvDone;
    @NonNull
    public final TextView tvTitle;
    /**
     * Parameters are in alphabetical order of field name, so rbCustomer comes before rbSalesRep.
     * Both are RadioButtons, so passing them in swapped order would still compile but would bind
     * each field to the other button.
     */
    protected DialogTmUserTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout constraintMain
        , android.view.View dividerView
        , android.widget.ImageView ivLogo
        , android.widget.RadioButton rbCustomer
        , android.widget.RadioButton rbSalesRep
        , android.widget.RadioGroup rgUserType
        , androidx.constraintlayout.widget.ConstraintLayout topBar
        , android.widget.TextView tvCancel
        , android.widget.TextView tvDone
        , android.widget.TextView tvTitle
    ) {
        // _localFieldCount is the number of observable fields the base class tracks; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintMain = constraintMain;
        this.dividerView = dividerView;
        this.ivLogo = ivLogo;
        this.rbCustomer = rbCustomer;
        this.rbSalesRep = rbSalesRep;
        this.rgUserType = rgUserType;
        this.topBar = topBar;
        this.tvCancel = tvCancel;
        this.tvDone = tvDone;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static DialogTmUserTypeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogTmUserTypeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates dialog_tm_user_type and returns the binding typed as this
        // class.
        return ViewDataBinding.<DialogTmUserTypeBinding>inflateInternal(inflater, R.layout.dialog_tm_user_type, root, attachToRoot, component);
    }
    @NonNull
    public static DialogTmUserTypeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogTmUserTypeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogTmUserTypeBinding>inflateInternal(inflater, R.layout.dialog_tm_user_type, null, false, component);
    }
    public static DialogTmUserTypeBinding bind(@NonNull android.view.View view) {
        // Binds a view that was already inflated from dialog_tm_user_type, using the default
        // component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogTmUserTypeBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The base bind returns the general binding type, so the result is cast to this class.
        return (DialogTmUserTypeBinding)bind(component, view, R.layout.dialog_tm_user_type);
    }

}
