/*
 * Abstract data-binding base for a chat-list row, declaring three bindable variables: the row's
 * group, the presenter that handles clicks and a text colour. The setters are abstract; the
 * generated subclass stores each value, marks it dirty and requests a rebind, while the getters
 * here return the stored fields. The static inflate and bind methods go through the data binding
 * library to get that subclass.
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
import com.jalrotec.tac.plugin.chat.ui.allChat.AllChatPresenter;
import com.jalrotec.tac.roomDb.entity.ChatGroup;

/**
 * Data-binding base for one row of the chat list. All its views are bound from data, so none is
 * exposed as a field.
 */
public abstract class ItemAllChatBinding extends ViewDataBinding {
  /**
   * The group shown in this row; null until setData is called.
   */
  @Bindable
  protected ChatGroup mData;

  /**
   * Receiver for the row's clicks.
   */
  @Bindable
  protected AllChatPresenter mPresenter;

  /**
   * Colour value passed on to the row's text views.
   */
  @Bindable
  protected String mTextColor;

  /**
   * No view fields are passed, since the row exposes none.
   */
  protected ItemAllChatBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the generated subclass, which also schedules a rebind.
   */
  public abstract void setData(@Nullable ChatGroup data);

  @Nullable
  public ChatGroup getData() {
    return mData;
  }

  public abstract void setPresenter(@Nullable AllChatPresenter presenter);

  @Nullable
  public AllChatPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setTextColor(@Nullable String textColor);

  @Nullable
  public String getTextColor() {
    return mTextColor;
  }

  @NonNull
  public static ItemAllChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAllChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_all_chat and returns its binding, attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemAllChatBinding>inflateInternal(inflater, R.layout.item_all_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAllChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAllChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAllChatBinding>inflateInternal(inflater, R.layout.item_all_chat, null, false, component);
  }

  public static ItemAllChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAllChatBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from item_all_chat, cast to this type.
    return (ItemAllChatBinding)bind(component, view, R.layout.item_all_chat);
  }
}
