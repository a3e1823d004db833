package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalrotec.tac.R;
import com.jalrotec.tac.plugin.chat.ui.chatScreen.ChatPresenter;
import com.jalrotec.tac.roomDb.entity.Message;

/**
 * Base binding for a received chat message row. It exposes nine views and the values a subclass
 * binds to them.
 */
public abstract class ItemChatReceiverBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout constraintMain;
    @NonNull
    public final ImageView imgMessage;
    @NonNull
    public final RoundedImageView imgReceiverProfile;
    @NonNull
    public final Space space;
    @NonNull
    public final TextView tvAttachment;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvReceiverName;
    @NonNull
    public final TextView tvTime;

    /**
     * These values are set only through the abstract setters. Every getter can return null until
     * its setter runs.
     */
    @Bindable
    protected Message mMessage;
    @Bindable
    protected ChatPresenter mChatPresenter;
    @Bindable
    protected String mFileName;
    @Bindable
    protected String mChatTextColor;
    @Bindable
    protected String mTextColor;
    @Bindable
    protected String mCardBackgroundColor;
    @Bindable
    protected Boolean mShowAvatar;

    /**
     * The view arguments come in the field order shown, from cardView to tvTime. A mismatch would
     * assign the wrong view to a field.
     */
    protected ItemChatReceiverBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      CardView cardView, ConstraintLayout constraintMain,
                                      ImageView imgMessage, RoundedImageView imgReceiverProfile,
                                      Space space, TextView tvAttachment,
                                      TextView tvMessage, TextView tvReceiverName, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.constraintMain = constraintMain;
        this.imgMessage = imgMessage;
        this.imgReceiverProfile = imgReceiverProfile;
        this.space = space;
        this.tvAttachment = tvAttachment;
        this.tvMessage = tvMessage;
        this.tvReceiverName = tvReceiverName;
        this.tvTime = tvTime;
    }

    public abstract void setMessage(@Nullable Message message);

    /**
     * Gets the message
     *
     * @return value of the message
     */
    public Message getMessage() {
        return mMessage;
    }

    public abstract void setChatPresenter(@Nullable ChatPresenter chatPresenter);

    /**
     * Gets the chatPresenter
     *
     * @return value of the chatPresenter
     */
    public ChatPresenter getChatPresenter() {
        return mChatPresenter;
    }

    public abstract void setFileName(@Nullable String fileName);

    /**
     * Gets the fileName
     *
     * @return value of the fileName
     */
    public String getFileName() {
        return mFileName;
    }

    public abstract void setChatTextColor(@Nullable String chatTextColor);

    /**
     * Gets the chatTextColor
     *
     * @return value of the chatTextColor
     */
    public String getChatTextColor() {
        return mChatTextColor;
    }

    public abstract void setTextColor(@Nullable String textColor);

    /**
     * Gets the textColor
     *
     * @return value of the textColor
     */
    public String getTextColor() {
        return mTextColor;
    }

    public abstract void setCardBackgroundColor(@Nullable String cardBackgroundColor);

    /**
     * Gets the cardBackgroundColor
     *
     * @return value of the cardBackgroundColor
     */
    public String getCardBackgroundColor() {
        return mCardBackgroundColor;
    }

    /**
     * showAvatar is a Boolean and may be null. What null means is left to the subclass that binds
     * it.
     */
    public abstract void setShowAvatar(@Nullable Boolean showAvatar);

    /**
     * Gets the showAvatar
     *
     * @return value of the showAvatar
     */
    public Boolean getShowAvatar() {
        return mShowAvatar;
    }

    /**
     * Inflates the layout and creates its binding.
     *
     * @param inflater the layout inflater
     * @return the binding of the inflated layout
     */
    @NonNull
    public static ItemChatReceiverBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component, with no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout and creates its binding.
     *
     * @param inflater  the layout inflater
     * @param component the data binding component
     * @return the binding of the inflated layout
     */
    @NonNull
    @Deprecated
    public static ItemChatReceiverBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root's layout params are not resolved
        // against any parent.
        return (ItemChatReceiverBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_receiver, null,
                false, component);
    }

    /**
     * Inflates the layout and creates its binding.
     *
     * @param inflater     the layout inflater
     * @param root         the parent view group
     * @param attachToRoot whether the inflated view is attached to the parent
     * @return the binding of the inflated layout
     */
    @NonNull
    public static ItemChatReceiverBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root,
                                                  boolean attachToRoot) {
        // root only supplies layout params unless attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout and creates its binding.
     *
     * @param inflater     the layout inflater
     * @param root         the parent view group
     * @param attachToRoot whether the inflated view is attached to the parent
     * @param component    the data binding component
     * @return the binding of the inflated layout
     */
    @NonNull
    @Deprecated
    public static ItemChatReceiverBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root,
                                                  boolean attachToRoot,
                                                  @Nullable Object component) {

        // Passes the caller's component straight through. The non-deprecated overloads pass the
        // default one.
        return (ItemChatReceiverBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_receiver, root,
                attachToRoot, component);
    }

    /**
     * Binds an already inflated view of the layout.
     *
     * @param root the root view of the layout
     * @return the binding of the view
     */
    public static ItemChatReceiverBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view of the layout.
     *
     * @param root      the root view of the layout
     * @param component the data binding component
     * @return the binding of the view
     */
    @Deprecated
    public static ItemChatReceiverBinding bind(@NonNull View root, @Nullable Object component) {
        // root must be the root view of an inflated item_chat_receiver layout.
        return (ItemChatReceiverBinding) bind(component, root, R.layout.item_chat_receiver);
    }
}
