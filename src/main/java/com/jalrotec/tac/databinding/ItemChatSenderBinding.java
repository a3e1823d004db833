/*
 * Declares the views and bindable values of a sent-message row, and the static ways to get a
 * binding for R.layout.item_chat_sender. Subclasses implement the abstract setters and must store
 * into the protected m-fields, because the getters return those fields directly. The inflate and
 * bind overloads without a component pass DataBindingUtil's default component. Unlike the receiver
 * row, this type has no avatar, spacer or showAvatar value.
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
import com.jalrotec.tac.plugin.chat.ui.chatScreen.ChatPresenter;
import com.jalrotec.tac.roomDb.entity.Message;

public abstract class ItemChatSenderBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintMain;
    @NonNull
    public final android.widget.ImageView imgMessage;
    @NonNull
    public final android.widget.TextView tvAttachment;
    @NonNull
    public final android.widget.TextView tvMessage;
    @NonNull
    public final android.widget.TextView tvSenderName;
    @NonNull
    public final android.widget.TextView tvTime;
    /**
     * These fields are written only through subclass setters and are read by the getters and by
     * the subclass's binding pass.
     */
    @Bindable
    protected String mCardBackgroundColor;
    @Bindable
    protected ChatPresenter mChatPresenter;
    @Bindable
    protected String mChatTextColor;
    @Bindable
    protected String mFileName;
    @Bindable
    protected Message mMessage;
    @Bindable
    protected String mTextColor;
    /**
     * The view arguments are stored in the order the subclass unpacks its bindings array.
     * _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ItemChatSenderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , androidx.constraintlayout.widget.ConstraintLayout constraintMain
        , android.widget.ImageView imgMessage
        , android.widget.TextView tvAttachment
        , android.widget.TextView tvMessage
        , android.widget.TextView tvSenderName
        , android.widget.TextView tvTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.constraintMain = constraintMain;
        this.imgMessage = imgMessage;
        this.tvAttachment = tvAttachment;
        this.tvMessage = tvMessage;
        this.tvSenderName = tvSenderName;
        this.tvTime = tvTime;
    }
    /**
     * Implementations are expected to store the value and schedule a rebind, as the receiver row's
     * setters do.
     */
    public abstract void setCardBackgroundColor(@Nullable String CardBackgroundColor);
    @Nullable
    public String getCardBackgroundColor() {
        return mCardBackgroundColor;
    }
    public abstract void setChatPresenter(@Nullable ChatPresenter ChatPresenter);
    @Nullable
    public ChatPresenter getChatPresenter() {
        return mChatPresenter;
    }
    public abstract void setChatTextColor(@Nullable String ChatTextColor);
    @Nullable
    public String getChatTextColor() {
        return mChatTextColor;
    }
    public abstract void setFileName(@Nullable String FileName);
    @Nullable
    public String getFileName() {
        return mFileName;
    }
    public abstract void setMessage(@Nullable Message Message);
    @Nullable
    public Message getMessage() {
        return mMessage;
    }
    public abstract void setTextColor(@Nullable String TextColor);
    @Nullable
    public String getTextColor() {
        return mTextColor;
    }
    @NonNull
    public static ItemChatSenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the layout with the default binding component. attachToRoot means the same as
        // in LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatSenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemChatSenderBinding>inflateInternal(inflater, R.layout.item_chat_sender, root, attachToRoot, component);
    }
    @NonNull
    public static ItemChatSenderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatSenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attach, the root view gets no layout params from a parent.
        return ViewDataBinding.<ItemChatSenderBinding>inflateInternal(inflater, R.layout.item_chat_sender, null, false, component);
    }
    /**
     * Returns the binding for a view already inflated from item_chat_sender, using the default
     * component.
     */
    public static ItemChatSenderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemChatSenderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view's root belongs to item_chat_sender, which is the layout id
        // passed here.
        return (ItemChatSenderBinding)bind(component, view, R.layout.item_chat_sender);
    }
}
