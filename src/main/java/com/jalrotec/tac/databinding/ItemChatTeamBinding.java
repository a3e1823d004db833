/*
 * Declares the view references and bindable variables of the item_chat_team layout, plus static
 * factories that inflate or bind that layout. The three views are fixed at construction. The five
 * variables live in protected fields that the getters return and that a subclass fills in through
 * the abstract setters. The inflate and bind overloads without a component use DataBindingUtil's
 * default component, and every path ends in a ViewDataBinding call whose result is cast to this
 * type.
 */
package com.jalrotec.tac.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrotec.tac.plugin.chat.ui.contactList.ChatContactListPresenter;
import com.jalrotec.tac.roomDb.entity.Contacts;

public abstract class ItemChatTeamBinding extends ViewDataBinding {

    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView imgTeamMemberImage;
    @NonNull
    public final TextView tvTeamMemberDesignation;
    @NonNull
    public final TextView tvTeamMemberName;

    /**
     * These fields are protected so the subclass setters can assign them directly. The getters
     * return them unchanged, so a null Boolean stays null here.
     */
    @Bindable
    protected Boolean mIsLastItem;
    @Bindable
    protected String mTextColor;
    @Bindable
    protected Boolean mIsAvatarAllowed;
    @Bindable
    protected Contacts mTeamMembersData;
    @Bindable
    protected ChatContactListPresenter mContactListPresenter;

    /**
     * _localFieldCount tells the base class how many observable fields this binding tracks. The
     * view arguments arrive already located by the subclass.
     */
    protected ItemChatTeamBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.makeramen.roundedimageview.RoundedImageView imgTeamMemberImage
        , TextView tvTeamMemberDesignation
        , TextView tvTeamMemberName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgTeamMemberImage = imgTeamMemberImage;
        this.tvTeamMemberDesignation = tvTeamMemberDesignation;
        this.tvTeamMemberName = tvTeamMemberName;
    }
    /**
     * The setters are abstract: whether setting a variable updates any view is decided by the
     * subclass.
     */
    public abstract void setIsLastItem(@Nullable Boolean isLastItem);
    @Nullable
    public Boolean getIsLastItem() {
        return mIsLastItem;
    }
    public abstract void setTextColor(@Nullable String textColor);
    @Nullable
    public String getTextColor() {
        return mTextColor;
    }
    public abstract void setIsAvatarAllowed(@Nullable Boolean isAvatarAllowed);
    @Nullable
    public Boolean getIsAvatarAllowed() {
        return mIsAvatarAllowed;
    }
    public abstract void setTeamMembersData(@Nullable Contacts teamMembersData);
    @Nullable
    public Contacts getTeamMembersData() {
        return mTeamMembersData;
    }
    public abstract void setContactListPresenter(@Nullable ChatContactListPresenter contactListPresenter);
    @Nullable
    public ChatContactListPresenter getContactListPresenter() {
        return mContactListPresenter;
    }
    @NonNull
    public static ItemChatTeamBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards to the deprecated overload with the default component. All inflation, with or
        // without a parent, ends in inflateInternal with the item_chat_team layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_chat_team, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ItemChatTeamBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the binding produced for item_chat_team is of this type.
        return ((ItemChatTeamBinding)ViewDataBinding.inflateInternal(inflater, com.jalrotec.tac.R.layout.item_chat_team, root, attachToRoot, component));
    }
    @NonNull
    public static ItemChatTeamBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_chat_team, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ItemChatTeamBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated view is not added to any
        // container.
        return ((ItemChatTeamBinding)ViewDataBinding.inflateInternal(inflater, com.jalrotec.tac.R.layout.item_chat_team, null, false, component));
    }
    @NonNull
    public static ItemChatTeamBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ItemChatTeamBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Passes the layout id so the existing view is bound as item_chat_team rather than
        // inflated.
        return (ItemChatTeamBinding)bind(component, view, com.jalrotec.tac.R.layout.item_chat_team);
    }
}
