/*
 * Abstract data-binding type for item_chat_contact_title: it holds the two bindable variables and
 * exposes typed inflate and bind entry points. The subclass chosen by the library implements the
 * setters, which store into these fields and schedule a rebind. The getters just return whatever
 * was last set, or null before any set.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrotec.tac.R;
import com.jalrotec.tac.roomDb.entity.Contacts;

/**
 * Data-binding base for a section title row of the new-chat contact list. The title is the
 * first name of membersData.
 */
public abstract class ItemChatContactTitleBinding extends ViewDataBinding {
  @Bindable
  protected Contacts mMembersData;

  @Bindable
  protected String mTextColor;

  protected ItemChatContactTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass implements this, and it also marks the value dirty so the next binding pass
   * rereads it.
   */
  public abstract void setMembersData(@Nullable Contacts membersData);

  @Nullable
  public Contacts getMembersData() {
    return mMembersData;
  }

  public abstract void setTextColor(@Nullable String textColor);

  @Nullable
  public String getTextColor() {
    return mTextColor;
  }

  @NonNull
  public static ItemChatContactTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatContactTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with the same layout id. The three-argument form only adds
    // the default component.
    return ViewDataBinding.<ItemChatContactTitleBinding>inflateInternal(inflater, R.layout.item_chat_contact_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatContactTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatContactTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChatContactTitleBinding>inflateInternal(inflater, R.layout.item_chat_contact_title, null, false, component);
  }

  public static ItemChatContactTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatContactTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class from the layout id, so the result is cast back to this
    // type.
    return (ItemChatContactTitleBinding)bind(component, view, R.layout.item_chat_contact_title);
  }
}
