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

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalrotec.tac.R;
import com.jalrotec.tac.plugin.chat.ui.contactList.ChatContactListPresenter;
import com.jalrotec.tac.roomDb.entity.Contacts;

/**
 * Base binding for a chat member row. It holds the image and name views and the values a subclass
 * binds to them.
 */
public abstract class ItemChatMemberBinding extends ViewDataBinding {

    @NonNull
    public final RoundedImageView imgMemberImage;
    @NonNull
    public final TextView tvMemberName;

    /**
     * These values are set only through the abstract setters. The getters return null until a
     * value is set.
     */
    @Bindable
    protected String mTextColor;
    @Bindable
    protected Boolean mIsAvatarAllowed;
    @Bindable
    protected Boolean mIsLastItem;
    @Bindable
    protected Contacts mMembersData;
    @Bindable
    protected ChatContactListPresenter mContactListPresenter;

    /**
     * The two views must come from an item_chat_member layout. They are stored once and never
     * replaced.
     */
    protected ItemChatMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    RoundedImageView imgMemberImage, TextView tvMemberName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgMemberImage = imgMemberImage;
        this.tvMemberName = tvMemberName;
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

    public abstract void setIsAvatarAllowed(@Nullable Boolean isAvatarAllowed);

    /**
     * Gets the isAvatarAllowed
     *
     * @return value of the isAvatarAllowed
     */
    public Boolean getIsAvatarAllowed() {
        return mIsAvatarAllowed;
    }

    public abstract void setIsLastItem(@Nullable Boolean isLastItem);

    /**
     * Gets the isLastItem
     *
     * @return value of the isLastItem
     */
    public Boolean getIsLastItem() {
        return mIsLastItem;
    }

    public abstract void setMembersData(@Nullable Contacts membersData);

    /**
     * Gets the membersData
     *
     * @return value of the membersData
     */
    public Contacts getMembersData() {
        return mMembersData;
    }

    public abstract void setContactListPresenter(@Nullable ChatContactListPresenter contactListPresenter);

    /**
     * Gets the contactListPresenter
     *
     * @return value of the contactListPresenter
     */
    public ChatContactListPresenter getContactListPresenter() {
        return mContactListPresenter;
    }

    /**
     * Inflates the layout and creates its binding.
     *
     * @param inflater the layout inflater
     * @return the binding of the inflated layout
     */
    @NonNull
    public static ItemChatMemberBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ItemChatMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root's layout params are not resolved
        // against any parent.
        return (ItemChatMemberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_member, null, false,
                component);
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
    public static ItemChatMemberBinding inflate(@NonNull LayoutInflater inflater,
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
    public static ItemChatMemberBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root,
                                                boolean attachToRoot,
                                                @Nullable Object component) {

        return (ItemChatMemberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_member, root,
                attachToRoot, component);
    }

    /**
     * Binds an already inflated view of the layout.
     *
     * @param root the root view of the layout
     * @return the binding of the view
     */
    public static ItemChatMemberBinding bind(@NonNull View root) {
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
    public static ItemChatMemberBinding bind(@NonNull View root, @Nullable Object component) {
        // root must be the root view of an inflated item_chat_member layout.
        return (ItemChatMemberBinding) bind(component, root, R.layout.item_chat_member);
    }
}
