/*
 * Declares the typed data-binding surface for fragment_new_chat_contact_list: five child views
 * plus six bindable variables (a search flag, three size-zero flags, the group adapter and a text
 * colour string). Getters read the protected m-fields directly, but every setter is abstract, so
 * storing a value and refreshing views depend on the concrete subclass for the layout. Instances
 * come only from the static inflate and bind factories. These hand the layout id to
 * ViewDataBinding and resolve either through DataBindingUtil's default component or through one
 * the caller passes.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrotec.tac.R;
import com.jalrotec.tac.plugin.chat.ui.contactList.NewChatContactListAdapter;

public abstract class FragmentNewChatContactListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintMain;

  @NonNull
  public final SearchView etSearch;

  @NonNull
  public final RecyclerView rvGroups;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvSearchErrorMessage;

  /**
   * The bindable flags are boxed Booleans, so each may be null until a setter runs; readers must
   * handle null as well as true and false.
   */
  @Bindable
  protected Boolean mIsSearch;

  @Bindable
  protected Boolean mIsGroupsSizeZero;

  @Bindable
  protected Boolean mIsTeamSizeZero;

  @Bindable
  protected Boolean mIsMembersSizeZero;

  @Bindable
  protected NewChatContactListAdapter mGroupAdapter;

  /**
   * Kept as a String, not a resolved colour int; null until setTextColor stores a value.
   */
  @Bindable
  protected String mTextColor;

  /**
   * _bindingComponent and _localFieldCount go straight to ViewDataBinding; the five views are
   * stored as given, with no null checks here.
   */
  protected FragmentNewChatContactListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintMain, SearchView etSearch,
      RecyclerView rvGroups, TextView tvErrorMessage, TextView tvSearchErrorMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintMain = constraintMain;
    this.etSearch = etSearch;
    this.rvGroups = rvGroups;
    this.tvErrorMessage = tvErrorMessage;
    this.tvSearchErrorMessage = tvSearchErrorMessage;
  }

  /**
   * Abstract, so what gets stored and refreshed depends on the subclass; getIsSearch only returns
   * mIsSearch, which stays null until something writes it.
   */
  public abstract void setIsSearch(@Nullable Boolean isSearch);

  @Nullable
  public Boolean getIsSearch() {
    return mIsSearch;
  }

  public abstract void setIsGroupsSizeZero(@Nullable Boolean isGroupsSizeZero);

  @Nullable
  public Boolean getIsGroupsSizeZero() {
    return mIsGroupsSizeZero;
  }

  public abstract void setIsTeamSizeZero(@Nullable Boolean isTeamSizeZero);

  @Nullable
  public Boolean getIsTeamSizeZero() {
    return mIsTeamSizeZero;
  }

  public abstract void setIsMembersSizeZero(@Nullable Boolean isMembersSizeZero);

  @Nullable
  public Boolean getIsMembersSizeZero() {
    return mIsMembersSizeZero;
  }

  public abstract void setGroupAdapter(@Nullable NewChatContactListAdapter groupAdapter);

  @Nullable
  public NewChatContactListAdapter getGroupAdapter() {
    return mGroupAdapter;
  }

  public abstract void setTextColor(@Nullable String textColor);

  @Nullable
  public String getTextColor() {
    return mTextColor;
  }

  @NonNull
  public static FragmentNewChatContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the deprecated overload with the default component, so both paths share one
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewChatContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id, applies attachToRoot against root, and returns the
    // binding typed for that layout.
    return ViewDataBinding.<FragmentNewChatContactListBinding>inflateInternal(inflater, R.layout.fragment_new_chat_contact_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewChatContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewChatContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false mean the result is detached and gets no layout params from any parent.
    return ViewDataBinding.<FragmentNewChatContactListBinding>inflateInternal(inflater, R.layout.fragment_new_chat_contact_list, null, false, component);
  }

  @NonNull
  public static FragmentNewChatContactListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewChatContactListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding looked up for this layout id being a subclass of this type.
    return (FragmentNewChatContactListBinding)bind(component, view, R.layout.fragment_new_chat_contact_list);
  }
}
