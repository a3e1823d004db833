/*
 * Abstract data-binding type for item_chat_group: it exposes two bound views, four bindable
 * variables, and typed inflate and bind entry points. Subclass setters write the protected fields
 * and schedule a rebind. The getters return the last value set, or null before any set. All
 * inflate overloads resolve to R.layout.item_chat_group through inflateInternal, and those without
 * a component use DataBindingUtil.getDefaultComponent().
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
import com.jalrotec.tac.plugin.chat.ui.contactList.ChatContactListPresenter;
import com.jalrotec.tac.roomDb.entity.ChatGroup;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Data-binding base for one chat group row: the group image and name, and a divider hidden on
 * the last row.
 */
public abstract class ItemChatGroupBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView imgGroupImage;

  @NonNull
  public final TextView tvGroupName;

  /**
   * A boxed Boolean, so it can be null until a value is set.
   */
  @Bindable
  protected Boolean mIsLastItem;

  /**
   * Stored by reference, so the getter returns the same instance that was set.
   */
  @Bindable
  protected ChatContactListPresenter mContactListPresenter;

  @Bindable
  protected String mTextColor;

  @Bindable
  protected ChatGroup mChatGroupData;

  /**
   * The subclass passes the image and name views found in the inflated tree. Both are final and
   * stay fixed for the binding's life.
   */
  protected ItemChatGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView imgGroupImage, TextView tvGroupName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgGroupImage = imgGroupImage;
    this.tvGroupName = tvGroupName;
  }

  public abstract void setIsLastItem(@Nullable Boolean isLastItem);

  @Nullable
  public Boolean getIsLastItem() {
    return mIsLastItem;
  }

  public abstract void setContactListPresenter(@Nullable ChatContactListPresenter contactListPresenter);

  @Nullable
  public ChatContactListPresenter getContactListPresenter() {
    return mContactListPresenter;
  }

  public abstract void setTextColor(@Nullable String textColor);

  @Nullable
  public String getTextColor() {
    return mTextColor;
  }

  public abstract void setChatGroupData(@Nullable ChatGroup chatGroupData);

  @Nullable
  public ChatGroup getChatGroupData() {
    return mChatGroupData;
  }

  @NonNull
  public static ItemChatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root, so root must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChatGroupBinding>inflateInternal(inflater, R.layout.item_chat_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no container layout parameters until something adds it to one.
    return ViewDataBinding.<ItemChatGroupBinding>inflateInternal(inflater, R.layout.item_chat_group, null, false, component);
  }

  public static ItemChatGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast back to this type because the library maps the layout id to its binding class.
    return (ItemChatGroupBinding)bind(component, view, R.layout.item_chat_group);
  }
}
