/*
 * Gives typed access to the views of the dialog_tm_email_notifications layout: a top bar with logo
 * and texts, a divider, a radio group with two radio buttons, and an info text. Callers get an
 * instance either by inflating the layout with one of the inflate overloads or by wrapping an
 * already inflated view with bind. Each overload without a component argument forwards to its
 * Object-component overload, passing DataBindingUtil.getDefaultComponent(). Those overloads call
 * into ViewDataBinding, which builds the concrete subclass registered for this layout id. After
 * construction the public final fields keep pointing at the same views for the life of the
 * binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrotec.tac.R;

@SuppressWarnings("unchecked")
public abstract class DialogTmEmailNotificationsBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout constraintMain;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final RadioButton rbNo;

    @NonNull
    public final RadioButton rbYes;

    @NonNull
    public final RadioGroup rgEmailNotifications;

    @NonNull
    public final ConstraintLayout topBar;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDone;

    @NonNull
    public final TextView tvEmailNotificationInfo;

    @NonNull
    public final TextView tvTitle;

    /**
     * Receives views that the subclass has already located and stores each one exactly once.
     * _localFieldCount goes to ViewDataBinding to size its table of observed fields, and
     * DialogTmEmailNotificationsBindingImpl passes 0 here.
     */
    protected DialogTmEmailNotificationsBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout constraintMain, View dividerView, ImageView ivLogo,
        RadioButton rbNo, RadioButton rbYes, RadioGroup rgEmailNotifications,
        ConstraintLayout topBar, TextView tvCancel, TextView tvDone, TextView tvEmailNotificationInfo,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintMain = constraintMain;
        this.dividerView = dividerView;
        this.ivLogo = ivLogo;
        this.rbNo = rbNo;
        this.rbYes = rbYes;
        this.rgEmailNotifications = rgEmailNotifications;
        this.topBar = topBar;
        this.tvCancel = tvCancel;
        this.tvDone = tvDone;
        this.tvEmailNotificationInfo = tvEmailNotificationInfo;
        this.tvTitle = tvTitle;
    }

    /**
     * Uses the default component, which is null unless DataBindingUtil.setDefaultComponent has
     * been called. With attachToRoot true the inflated tree is added to root; a null root leaves
     * it unattached.
     */
    @NonNull
    public static DialogTmEmailNotificationsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static DialogTmEmailNotificationsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through DataBindingUtil and returns the binding the
        // library maps to this layout id, typed as this class.
        return ViewDataBinding.<DialogTmEmailNotificationsBinding>inflateInternal(inflater, R.layout.dialog_tm_email_notifications, root, attachToRoot, component);
    }

    @NonNull
    public static DialogTmEmailNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the layout root's layout_ attributes are
        // not resolved against any parent. The caller must add getRoot() to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static DialogTmEmailNotificationsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<DialogTmEmailNotificationsBinding>inflateInternal(inflater, R.layout.dialog_tm_email_notifications, null, false, component);
    }

    /**
     * For a view already inflated from dialog_tm_email_notifications, for example by a dialog's
     * own inflation, so the views are looked up rather than created again.
     */
    public static DialogTmEmailNotificationsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static DialogTmEmailNotificationsBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The layout id tells the library which binding class to build for view.
        return (DialogTmEmailNotificationsBinding)bind(component, view, R.layout.dialog_tm_email_notifications);
    }
}
