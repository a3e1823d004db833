/*
 * Declares the chat screen's binding: seven views fixed at construction and two bindable values, a
 * ChatAdapter and a ChatPresenter, whose setters a subclass must supply. The getters return
 * whatever is currently stored in mChatAdapter and mChatPresenter. Every inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.fragment_chat. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrotec.tac.R;
import com.jalrotec.tac.plugin.chat.ui.chatScreen.ChatAdapter;
import com.jalrotec.tac.plugin.chat.ui.chatScreen.ChatPresenter;

public abstract class FragmentChatBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMessage;

  @NonNull
  public final ConstraintLayout constraintBottom;

  @NonNull
  public final ConstraintLayout constraintMain;

  @NonNull
  public final EditText etSendMessage;

  @NonNull
  public final ImageView imgAddImage;

  @NonNull
  public final ImageView imgSendMessage;

  @NonNull
  public final RecyclerView rvChat;

  @Bindable
  protected ChatAdapter mChatAdapter;

  @Bindable
  protected ChatPresenter mChatPresenter;

  protected FragmentChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMessage, ConstraintLayout constraintBottom,
      ConstraintLayout constraintMain, EditText etSendMessage, ImageView imgAddImage,
      ImageView imgSendMessage, RecyclerView rvChat) {
    // The views are stored only after the base constructor has taken the binding component, root
    // and local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.clMessage = clMessage;
    this.constraintBottom = constraintBottom;
    this.constraintMain = constraintMain;
    this.etSendMessage = etSendMessage;
    this.imgAddImage = imgAddImage;
    this.imgSendMessage = imgSendMessage;
    this.rvChat = rvChat;
  }

  public abstract void setChatAdapter(@Nullable ChatAdapter chatAdapter);

  @Nullable
  public ChatAdapter getChatAdapter() {
    return mChatAdapter;
  }

  public abstract void setChatPresenter(@Nullable ChatPresenter chatPresenter);

  @Nullable
  public ChatPresenter getChatPresenter() {
    return mChatPresenter;
  }

  /**
   * Delegates to the component overload with the default component, so both paths inflate
   * R.layout.fragment_chat the same way.
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Despite the deprecation mark, this is the path the non-deprecated overload above takes.
    return ViewDataBinding.<FragmentChatBinding>inflateInternal(inflater, R.layout.fragment_chat, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates without a parent and without attaching, so the returned binding's root is
    // detached.
    return ViewDataBinding.<FragmentChatBinding>inflateInternal(inflater, R.layout.fragment_chat, null, false, component);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes R.layout.fragment_chat so the base class binds the view as this layout; the cast
    // requires the result to be a FragmentChatBinding.
    return (FragmentChatBinding)bind(component, view, R.layout.fragment_chat);
  }
}
