/*
 * Wraps the chat timestamp row in a data-binding holder that exposes one TextView, tvTime, and two
 * bindable variables: a Message and a text color string. A subclass must implement the setters for
 * those variables. The static inflate overloads send the item_chat_timestamp layout to
 * ViewDataBinding.inflateInternal. The bind overloads attach to a view that is already inflated.
 * The non-deprecated forms pass DataBindingUtil.getDefaultComponent() on to the deprecated ones.
 * The getters only read the protected fields, so they return null until a setter has stored a
 * value.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrotec.tac.R;
import com.jalrotec.tac.roomDb.entity.Message;

public abstract class ItemChatTimestampBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvTime;

  @Bindable
  protected Message mChatModel;

  @Bindable
  protected String mTextColor;

  /**
   * _localFieldCount is the number of observable fields the base class tracks;
   * ItemChatTimestampBindingImpl passes 0.
   */
  protected ItemChatTimestampBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTime = tvTime;
  }

  public abstract void setChatModel(@Nullable Message chatModel);

  @Nullable
  public Message getChatModel() {
    return mChatModel;
  }

  public abstract void setTextColor(@Nullable String textColor);

  @Nullable
  public String getTextColor() {
    return mTextColor;
  }

  @NonNull
  public static ItemChatTimestampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, which does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemChatTimestampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemChatTimestampBinding>inflateInternal(inflater, R.layout.item_chat_timestamp, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemChatTimestampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ItemChatTimestampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<ItemChatTimestampBinding>inflateInternal(inflater, R.layout.item_chat_timestamp, null, false, bindingComponent);
  }

  public static ItemChatTimestampBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ItemChatTimestampBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only when the view was inflated from item_chat_timestamp.
    return (ItemChatTimestampBinding)bind(bindingComponent, view, R.layout.item_chat_timestamp);
  }
}
