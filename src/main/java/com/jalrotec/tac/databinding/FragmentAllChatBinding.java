/*
 * Holds typed references to the views of the fragment_all_chat layout, including the search field,
 * chat list, swipe-refresh container, create-group image and two message text views. It also
 * declares five bindable variables: an adapter, a presenter, two Boolean flags and a text colour
 * string. Each variable lives in a protected field that the implementation of its abstract setter
 * writes, and each getter just returns that field, so a getter returns null until its setter is
 * called. Instances come from the static inflate overloads or bind, which all resolve
 * R.layout.fragment_all_chat through ViewDataBinding, forwarding the default component when none
 * is given.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalrotec.tac.R;
import com.jalrotec.tac.plugin.chat.ui.allChat.AllChatAdapter;
import com.jalrotec.tac.plugin.chat.ui.allChat.AllChatPresenter;

public abstract class FragmentAllChatBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout chatListContainer;

  @NonNull
  public final ConstraintLayout constraintMain;

  @NonNull
  public final SearchView etSearch;

  @NonNull
  public final ImageView imgCreateGroup;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmptyChatMessage;

  @NonNull
  public final TextView tvNoMessagesInAPI;

  /**
   * The Bindable annotation gives each of these fields an id in BR, through which the variable can
   * be addressed by id as well as by its setter.
   */
  @Bindable
  protected AllChatAdapter mAllChatAdapter;

  @Bindable
  protected AllChatPresenter mAllChatPresenter;

  /**
   * Boxed, so an unset flag is null rather than false.
   */
  @Bindable
  protected Boolean mMessageSizeZero;

  /**
   * Kept as the String that was passed in; this class does not parse or check it.
   */
  @Bindable
  protected String mTextColor;

  @Bindable
  protected Boolean mIsSearch;

  /**
   * Takes the eight views in the order the subclass passes them and stores each in its final
   * field; the integer is the count of observed local fields for ViewDataBinding.
   */
  protected FragmentAllChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout chatListContainer, ConstraintLayout constraintMain, SearchView etSearch,
      ImageView imgCreateGroup, RecyclerView rvChat, SwipeRefreshLayout swipeRefresh,
      TextView tvEmptyChatMessage, TextView tvNoMessagesInAPI) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatListContainer = chatListContainer;
    this.constraintMain = constraintMain;
    this.etSearch = etSearch;
    this.imgCreateGroup = imgCreateGroup;
    this.rvChat = rvChat;
    this.swipeRefresh = swipeRefresh;
    this.tvEmptyChatMessage = tvEmptyChatMessage;
    this.tvNoMessagesInAPI = tvNoMessagesInAPI;
  }

  /**
   * Implemented by the concrete binding; the getter below returns what this setter last stored.
   */
  public abstract void setAllChatAdapter(@Nullable AllChatAdapter allChatAdapter);

  @Nullable
  public AllChatAdapter getAllChatAdapter() {
    return mAllChatAdapter;
  }

  public abstract void setAllChatPresenter(@Nullable AllChatPresenter allChatPresenter);

  @Nullable
  public AllChatPresenter getAllChatPresenter() {
    return mAllChatPresenter;
  }

  public abstract void setMessageSizeZero(@Nullable Boolean messageSizeZero);

  @Nullable
  public Boolean getMessageSizeZero() {
    return mMessageSizeZero;
  }

  public abstract void setTextColor(@Nullable String textColor);

  @Nullable
  public String getTextColor() {
    return mTextColor;
  }

  public abstract void setIsSearch(@Nullable Boolean isSearch);

  @Nullable
  public Boolean getIsSearch() {
    return mIsSearch;
  }

  @NonNull
  public static FragmentAllChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAllChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAllChatBinding>inflateInternal(inflater, R.layout.fragment_all_chat, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAllChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAllChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must add the returned root to a parent.
    return ViewDataBinding.<FragmentAllChatBinding>inflateInternal(inflater, R.layout.fragment_all_chat, null, false, component);
  }

  @Nullable
  public static FragmentAllChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static FragmentAllChatBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from fragment_all_chat; the result may be null, so
    // callers must check it.
    return (FragmentAllChatBinding)bind(component, view, R.layout.fragment_all_chat);
  }
}
