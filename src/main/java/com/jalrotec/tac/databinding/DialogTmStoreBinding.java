/*
 * Holds final references to the twenty views of the store dialog layout: a search field, a country
 * spinner inside its own container, three radio buttons with a radio group, a search button, a
 * results list, a progress bar and several text views. A concrete subclass finds these views and
 * passes them to the protected constructor. Callers get an instance only through the static
 * inflate and bind methods, which name the dialog_tm_store resource. The deprecated overloads take
 * an explicit binding component, and the other overloads supply the library's default component
 * and delegate to them. Every reference is fixed at construction and cannot be replaced.
 */
package com.jalrotec.tac.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrotec.tac.R;

public abstract class DialogTmStoreBinding extends ViewDataBinding {
    // views
    @NonNull
    public final Button btnSearch;
    public final ConstraintLayout constraintMain;
    @NonNull
    public final ConstraintLayout countryContainer;
    @NonNull
    public final View dividerView;
    @NonNull
    public final AppCompatSpinner etCountry;
    @NonNull
    public final EditText etStoreSearch;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RadioButton rbCityOrState;
    @NonNull
    public final RadioButton rbStoreName;
    @NonNull
    public final RadioButton rbZipCode;
    @NonNull
    public final RadioGroup rgStoreSearchOptions;
    @NonNull
    public final RecyclerView rvSearchResults;
    public final ConstraintLayout topBar;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvCountryLabel;
    @NonNull
    public final TextView tvDontKnowStore;
    @NonNull
    public final TextView tvNoDataFound;
    @NonNull
    public final TextView tvSkip;
    @NonNull
    public final TextView tvTitle;
    /**
     * Parameters are in alphabetical order of field name, from btnSearch to tvTitle, and a
     * subclass must pass each view in that position. Because several parameters share a type, such
     * as the three RadioButtons and six TextViews, a wrong order still compiles but binds a field
     * to the wrong view.
     */
    protected DialogTmStoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnSearch
        , androidx.constraintlayout.widget.ConstraintLayout constraintMain
        , androidx.constraintlayout.widget.ConstraintLayout countryContainer
        , android.view.View dividerView
        , androidx.appcompat.widget.AppCompatSpinner etCountry
        , android.widget.EditText etStoreSearch
        , android.widget.ImageView ivLogo
        , android.widget.ProgressBar progressBar
        , android.widget.RadioButton rbCityOrState
        , android.widget.RadioButton rbStoreName
        , android.widget.RadioButton rbZipCode
        , android.widget.RadioGroup rgStoreSearchOptions
        , androidx.recyclerview.widget.RecyclerView rvSearchResults
        , androidx.constraintlayout.widget.ConstraintLayout topBar
        , android.widget.TextView tvCancel
        , android.widget.TextView tvCountryLabel
        , android.widget.TextView tvDontKnowStore
        , android.widget.TextView tvNoDataFound
        , android.widget.TextView tvSkip
        , android.widget.TextView tvTitle
    ) {
        // _localFieldCount sets how many observable fields the base class tracks; the subclass
        // passes 0, so no field listeners are created.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSearch = btnSearch;
        this.constraintMain = constraintMain;
        this.countryContainer = countryContainer;
        this.dividerView = dividerView;
        this.etCountry = etCountry;
        this.etStoreSearch = etStoreSearch;
        this.ivLogo = ivLogo;
        this.progressBar = progressBar;
        this.rbCityOrState = rbCityOrState;
        this.rbStoreName = rbStoreName;
        this.rbZipCode = rbZipCode;
        this.rgStoreSearchOptions = rgStoreSearchOptions;
        this.rvSearchResults = rvSearchResults;
        this.topBar = topBar;
        this.tvCancel = tvCancel;
        this.tvCountryLabel = tvCountryLabel;
        this.tvDontKnowStore = tvDontKnowStore;
        this.tvNoDataFound = tvNoDataFound;
        this.tvSkip = tvSkip;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static DialogTmStoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogTmStoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates dialog_tm_store and returns the binding typed as this class.
        return ViewDataBinding.<DialogTmStoreBinding>inflateInternal(inflater, R.layout.dialog_tm_store, root, attachToRoot, component);
    }
    @NonNull
    public static DialogTmStoreBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogTmStoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes null and false, so the inflated root is never attached by this call.
        return ViewDataBinding.<DialogTmStoreBinding>inflateInternal(inflater, R.layout.dialog_tm_store, null, false, component);
    }
    public static DialogTmStoreBinding bind(@NonNull android.view.View view) {
        // Binds a view that was already inflated from dialog_tm_store, using the default
        // component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogTmStoreBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The base bind returns the general binding type, so the result is cast to this class.
        return (DialogTmStoreBinding)bind(component, view, R.layout.dialog_tm_store);
    }

}
