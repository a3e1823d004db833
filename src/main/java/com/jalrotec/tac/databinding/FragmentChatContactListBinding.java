/*
 * Declares the binding for the chat contact list layout: public references to its twelve views,
 * eight bindable variables with getters, and abstract setters for a subclass to implement. The
 * inflate and bind factories all resolve to R.layout.fragment_chat_contact_list and return this
 * type. Callers get an instance from a factory, then set the flags, adapters and text colour it
 * needs.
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
import com.jalrotec.tac.plugin.chat.ui.contactList.GroupAdapter;
import com.jalrotec.tac.plugin.chat.ui.contactList.MembersAdapter;
import com.jalrotec.tac.plugin.chat.ui.contactList.TeamMembersAdapter;

/**
 * The view fields are final and set once in the constructor, so they stay fixed for the life of
 * the binding.
 */
public abstract class FragmentChatContactListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintMain;

  @NonNull
  public final SearchView etSearch;

  @NonNull
  public final ConstraintLayout groupLayout;

  @NonNull
  public final ConstraintLayout membersLayout;

  @NonNull
  public final RecyclerView rvGroups;

  @NonNull
  public final RecyclerView rvMembers;

  @NonNull
  public final RecyclerView rvTeamMembers;

  @NonNull
  public final ConstraintLayout teamLayout;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvMembersLabel;

  @NonNull
  public final TextView tvSearchErrorMessage;

  @NonNull
  public final TextView tvTeamLabel;

  /**
   * The flags are boxed Boolean, so each reads null until its setter is called.
   */
  @Bindable
  protected Boolean mIsSearch;

  @Bindable
  protected Boolean mIsGroupsSizeZero;

  @Bindable
  protected Boolean mIsTeamSizeZero;

  @Bindable
  protected Boolean mIsMembersSizeZero;

  /**
   * The three adapters are separate variables, one for each of rvGroups, rvTeamMembers and
   * rvMembers judging by their types.
   */
  @Bindable
  protected GroupAdapter mGroupAdapter;

  @Bindable
  protected TeamMembersAdapter mTeamMembersAdapter;

  @Bindable
  protected MembersAdapter mMembersAdapter;

  /**
   * The colour is kept as a String here; how it is turned into a colour is up to the subclass.
   */
  @Bindable
  protected String mTextColor;

  /**
   * The view arguments must come in this order, which is how the subclass passes them from its
   * mapped bindings array.
   */
  protected FragmentChatContactListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintMain, SearchView etSearch, ConstraintLayout groupLayout,
      ConstraintLayout membersLayout, RecyclerView rvGroups, RecyclerView rvMembers,
      RecyclerView rvTeamMembers, ConstraintLayout teamLayout, TextView tvErrorMessage,
      TextView tvMembersLabel, TextView tvSearchErrorMessage, TextView tvTeamLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintMain = constraintMain;
    this.etSearch = etSearch;
    this.groupLayout = groupLayout;
    this.membersLayout = membersLayout;
    this.rvGroups = rvGroups;
    this.rvMembers = rvMembers;
    this.rvTeamMembers = rvTeamMembers;
    this.teamLayout = teamLayout;
    this.tvErrorMessage = tvErrorMessage;
    this.tvMembersLabel = tvMembersLabel;
    this.tvSearchErrorMessage = tvSearchErrorMessage;
    this.tvTeamLabel = tvTeamLabel;
  }

  /**
   * Only the declaration lives here; storing the value and scheduling a rebind is left to the
   * subclass.
   */
  public abstract void setIsSearch(Boolean isSearch);

  /**
   * The getter returns the stored field as is, with no default.
   */
  public Boolean getIsSearch() {
    return mIsSearch;
  }

  public abstract void setIsGroupsSizeZero(Boolean isGroupsSizeZero);

  public Boolean getIsGroupsSizeZero() {
    return mIsGroupsSizeZero;
  }

  public abstract void setIsTeamSizeZero(Boolean isTeamSizeZero);

  public Boolean getIsTeamSizeZero() {
    return mIsTeamSizeZero;
  }

  public abstract void setIsMembersSizeZero(Boolean isMembersSizeZero);

  public Boolean getIsMembersSizeZero() {
    return mIsMembersSizeZero;
  }

  public abstract void setGroupAdapter(GroupAdapter groupAdapter);

  public GroupAdapter getGroupAdapter() {
    return mGroupAdapter;
  }

  public abstract void setTeamMembersAdapter(TeamMembersAdapter teamMembersAdapter);

  public TeamMembersAdapter getTeamMembersAdapter() {
    return mTeamMembersAdapter;
  }

  public abstract void setMembersAdapter(MembersAdapter membersAdapter);

  public MembersAdapter getMembersAdapter() {
    return mMembersAdapter;
  }

  public abstract void setTextColor(String textColor);

  public String getTextColor() {
    return mTextColor;
  }

  @NonNull
  public static FragmentChatContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under the given parent and casts the result to this
    // binding type.
    return ViewDataBinding.<FragmentChatContactListBinding>inflateInternal(inflater, R.layout.fragment_chat_contact_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root view for the caller to add.
    return ViewDataBinding.<FragmentChatContactListBinding>inflateInternal(inflater, R.layout.fragment_chat_contact_list, null, false, component);
  }

  public static FragmentChatContactListBinding bind(@NonNull View view) {
    // Binds to an already inflated view rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatContactListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the bind call can produce the binding for this layout, which is
    // then cast to this type.
    return (FragmentChatContactListBinding)bind(component, view, R.layout.fragment_chat_contact_list);
  }
}
