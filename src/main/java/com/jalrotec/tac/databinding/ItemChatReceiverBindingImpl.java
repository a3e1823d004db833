/*
 * Binds one received chat message and its display settings onto a row of a card, message text,
 * message image, attachment label, avatar, spacer, sender name and time, and sends clicks on the
 * avatar, image and attachment to a ChatPresenter. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only the views whose bit group is set. Bit 0x80 means refresh everything:
 * invalidateAll sets it from the constructor, so the first pass applies every binding and attaches
 * the three click listeners. Click handlers read the presenter and message at click time and do
 * nothing if either is null.
 */
package com.jalrotec.tac.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalrotec.tac.BR;
import com.jalrotec.tac.R;

/**
 * Implements the Listener interface so that the three OnClickListener objects built in the
 * constructor route their clicks back into _internalCallbackOnClick, tagged with their source id.
 */
public class ItemChatReceiverBindingImpl extends ItemChatReceiverBinding implements com.jalrotec.tac.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the id of constraintMain to slot 9 of the bindings array, so mapBindings puts that
        // view where the private constructor casts bindings[9] to ConstraintLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintMain, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Click listener for the message image, source id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Click listener for the avatar, source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Click listener for the attachment label, source id 3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    /**
     * mapBindings walks the view tree into a 10-slot array (indices 0 to 9), which the private
     * constructor unpacks by index. The count must cover the highest index used, which is 9.
     */
    public ItemChatReceiverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemChatReceiverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, so onFieldChange never gets anything to track. Each
        // array slot is cast to its view type in the order the parent constructor takes them.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (android.widget.Space) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.cardView.setTag(null);
        this.imgMessage.setTag(null);
        this.imgReceiverProfile.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.space.setTag(null);
        this.tvAttachment.setTag(null);
        this.tvMessage.setTag(null);
        this.tvReceiverName.setTag(null);
        this.tvTime.setTag(null);
        // Attaches this binding to the root view so that later lookups on the same view can find
        // it.
        setRootTag(root);
        // listeners
        mCallback6 = new com.jalrotec.tac.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.jalrotec.tac.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.jalrotec.tac.generated.callback.OnClickListener(this, 3);
        // Without this, the first executeBindings would skip the 0x80 group, and no listener would
        // be attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the bit just above the seven variable bits 0x1 to 0x40, and every group
                // mask in executeBindings includes it, so this one bit forces every group. Plain
                // assignment drops any single bits, which 0x80 already covers.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever a setter or invalidateAll has run since the last executeBindings
            // cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Sends a BR id to its typed setter. A value of the wrong type throws ClassCastException
        // from the cast. An unknown id returns false and changes nothing.
        boolean variableSet = true;
        if (BR.chatTextColor == variableId) {
            setChatTextColor((java.lang.String) variable);
        }
        else if (BR.textColor == variableId) {
            setTextColor((java.lang.String) variable);
        }
        else if (BR.chatPresenter == variableId) {
            setChatPresenter((com.jalrotec.tac.plugin.chat.ui.chatScreen.ChatPresenter) variable);
        }
        else if (BR.message == variableId) {
            setMessage((com.jalrotec.tac.roomDb.entity.Message) variable);
        }
        else if (BR.showAvatar == variableId) {
            setShowAvatar((java.lang.Boolean) variable);
        }
        else if (BR.cardBackgroundColor == variableId) {
            setCardBackgroundColor((java.lang.String) variable);
        }
        else if (BR.fileName == variableId) {
            setFileName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same three steps: store the value, OR its bit, notify and request a
     * rebind. The bits are chatTextColor 0x1, textColor 0x2, chatPresenter 0x4, message 0x8,
     * showAvatar 0x10, cardBackgroundColor 0x20 and fileName 0x40.
     */
    @Override
    public void setChatTextColor(@Nullable java.lang.String ChatTextColor) {
        this.mChatTextColor = ChatTextColor;
        synchronized(this) {
            // The OR happens under the same lock that executeBindings uses to read and clear, so a
            // bit set during a pass is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.chatTextColor);
        super.requestRebind();
    }
    @Override
    public void setTextColor(@Nullable java.lang.String TextColor) {
        this.mTextColor = TextColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.textColor);
        super.requestRebind();
    }
    @Override
    public void setChatPresenter(@Nullable com.jalrotec.tac.plugin.chat.ui.chatScreen.ChatPresenter ChatPresenter) {
        this.mChatPresenter = ChatPresenter;
        synchronized(this) {
            // No group mask in executeBindings includes 0x4, so a new presenter changes no view.
            // The click handlers read mChatPresenter directly when a click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.chatPresenter);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable com.jalrotec.tac.roomDb.entity.Message Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    @Override
    public void setShowAvatar(@Nullable java.lang.Boolean ShowAvatar) {
        this.mShowAvatar = ShowAvatar;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.showAvatar);
        super.requestRebind();
    }
    @Override
    public void setCardBackgroundColor(@Nullable java.lang.String CardBackgroundColor) {
        this.mCardBackgroundColor = CardBackgroundColor;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.cardBackgroundColor);
        super.requestRebind();
    }
    @Override
    public void setFileName(@Nullable java.lang.String FileName) {
        this.mFileName = FileName;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.fileName);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them together. A setter that runs during this
        // pass sets fresh bits and requests another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies let the whole pass use one set of values even if a setter changes a field
        // meanwhile.
        java.lang.String chatTextColor = mChatTextColor;
        java.lang.String textColor = mTextColor;
        com.jalrotec.tac.plugin.chat.ui.chatScreen.ChatPresenter chatPresenter = mChatPresenter;
        com.jalrotec.tac.roomDb.entity.Message message = mMessage;
        java.lang.Boolean showAvatar = mShowAvatar;
        java.lang.String cardBackgroundColor = mCardBackgroundColor;
        java.lang.String fileName = mFileName;
        int messageImageVisibility = 0;
        java.lang.String userName = null;
        java.lang.String myMessageModelTypeImage = null;
        java.lang.String messageCreatedAt = null;
        boolean messageNameNotNull = false;
        java.lang.String messageMessage = null;
        java.lang.String messageAvatar = null;
        android.graphics.drawable.Drawable loadimageChatBackgroundVisitorPlaceholder = null;
        int messageAttachmentImageVisibility = 0;
        boolean messageMessageTypeMessage = false;
        boolean showAvatarThrowableShowAvatarValueShowAvatarGet = false;
        int showAvatarThrowableShowAvatarValueShowAvatarGetGoneVisib = 0;
        int messageMessageVisibility = 0;
        java.lang.Boolean showAvatarBoolean = false;

        // Group 0x88 runs when the message changed or on a full refresh. With a null message every
        // string stays null: the name becomes "", and TextUtils.equals(null, "message") is false,
        // so the text, image and attachment views all become GONE.
        if ((dirtyFlags & 0x88L) != 0) {



                if (message != null) {
                    // read message.name
                    userName = message.getName();
                    // read message.message
                    messageMessage = message.getMessage();
                    // read message.messageType
                    myMessageModelTypeImage = message.getMessageType();
                    // read message.createdAt
                    messageCreatedAt = message.getCreatedAt();
                    // read message.avatar
                    messageAvatar = message.getAvatar();
                }


                // read (message.name) != (null)
                messageNameNotNull = (userName) != (null);
                // read message.messageType.equals("message")
                messageMessageTypeMessage = TextUtils.equals(myMessageModelTypeImage, "message");
                // read message.messageType.equals("image")
                boolean messageTypeImage = TextUtils.equals(myMessageModelTypeImage, "image");
                // read message.messageType.equals("attachment")
                boolean messageMessageTypeAttachment = TextUtils.equals(myMessageModelTypeImage, "attachment");
            if((dirtyFlags & 0x88L) != 0) {
                if(messageNameNotNull) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x88L) != 0) {
                if(messageMessageTypeMessage) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x88L) != 0) {
                if(messageTypeImage) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x88L) != 0) {
                if(messageMessageTypeAttachment) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                // read (message.name) != (null) ? (message.name) : ""
                userName = messageNameNotNull ? (userName) : "";
                // read message.messageType.equals("message") ? View.VISIBLE : View.GONE
                messageMessageVisibility = messageMessageTypeMessage ? android.view.View.VISIBLE : android.view.View.GONE;
                // read message.messageType.equals("image") ? View.VISIBLE : View.GONE
                messageImageVisibility = messageTypeImage ? android.view.View.VISIBLE : android.view.View.GONE;
                // read message.messageType.equals("attachment") ? View.VISIBLE : View.GONE
                messageAttachmentImageVisibility = messageMessageTypeAttachment ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Group 0x90 runs for showAvatar. null and false both give GONE, and only Boolean.TRUE
        // gives VISIBLE. The same value drives both the avatar and the spacer.
        if ((dirtyFlags & 0x90L) != 0) {



                // read (showAvatar) != (null)
                showAvatarBoolean = (showAvatar) != (null);
                // read (showAvatar) != (null) ? (showAvatar) : false
                showAvatarBoolean = showAvatarBoolean ? (showAvatar) : false;
                // read ViewDataBinding.safeUnbox((showAvatar) != (null) ? (showAvatar) : false)
                showAvatarThrowableShowAvatarValueShowAvatarGet = ViewDataBinding.safeUnbox(showAvatarBoolean);
            if((dirtyFlags & 0x90L) != 0) {
                if(showAvatarThrowableShowAvatarValueShowAvatarGet) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // read ViewDataBinding.safeUnbox((showAvatar) != (null) ? (showAvatar) : false) ? View.VISIBLE : View.GONE
                showAvatarThrowableShowAvatarValueShowAvatarGetGoneVisib = showAvatarThrowableShowAvatarValueShowAvatarGet ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        if ((dirtyFlags & 0xa0L) != 0) {

            // Runs for the cardBackgroundColor bit 0x20 or a full refresh.
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.setCardBackground(this.cardView, cardBackgroundColor);
        }
        // Runs only on a full refresh, so the listeners are attached once. The null-URL loadImage
        // here runs before the message group below loads the real content into imgMessage on the
        // same pass.
        if ((dirtyFlags & 0x80L) != 0) {

            this.imgMessage.setOnClickListener(mCallback6);
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.loadImage(this.imgMessage, (java.lang.String) null, false, false, 0);
            this.imgReceiverProfile.setOnClickListener(mCallback5);
            this.tvAttachment.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            // Exactly one of imgMessage, tvAttachment and tvMessage is VISIBLE for the types
            // "image", "attachment" and "message". For example, type "image" shows imgMessage and
            // hides the other two, and any other type hides all three.
            this.imgMessage.setVisibility(messageImageVisibility);
            // The message text serves as the image source, the same value that onImageClick
            // receives. The placeholder argument is null.
            com.jalrotec.tac.CommonBindingAdapterKt.loadImage(this.imgMessage, loadimageChatBackgroundVisitorPlaceholder, messageMessage, false, 0);
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.loadImage(this.imgReceiverProfile, messageAvatar, true, false, 0);
            this.tvAttachment.setVisibility(messageAttachmentImageVisibility);
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.showMessage(this.tvMessage, messageMessage);
            this.tvMessage.setVisibility(messageMessageVisibility);
            // Gets "" rather than null when the message has no name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReceiverName, userName);
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.setMessageTimeForEachMessage(this.tvTime, messageCreatedAt);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            this.imgReceiverProfile.setVisibility(showAvatarThrowableShowAvatarValueShowAvatarGetGoneVisib);
            this.space.setVisibility(showAvatarThrowableShowAvatarValueShowAvatarGetGoneVisib);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Runs for the fileName bit 0x40.
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.setAttachmentFileName(this.tvAttachment, fileName);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            // chatTextColor (bit 0x1) colours the attachment label and the message text.
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.setCustomTextColor(this.tvAttachment, chatTextColor);
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.setCustomTextColor(this.tvMessage, chatTextColor);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            // textColor (bit 0x2) colours the sender name and the time.
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.setCustomTextColor(this.tvReceiverName, textColor);
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.setCustomTextColor(this.tvTime, textColor);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source ids come from the constructor. Each case copies mChatPresenter and mMessage
        // into locals once, so the values checked for null are the ones used in the call. An id
        // outside 1 to 3 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // message != null
                boolean messageJavaLangObjectNull = false;
                // chatPresenter
                com.jalrotec.tac.plugin.chat.ui.chatScreen.ChatPresenter chatPresenter = mChatPresenter;
                // chatPresenter != null
                boolean chatPresenterJavaLangObjectNull = false;
                // message
                com.jalrotec.tac.roomDb.entity.Message message = mMessage;



                chatPresenterJavaLangObjectNull = (chatPresenter) != (null);
                if (chatPresenterJavaLangObjectNull) {


                    messageJavaLangObjectNull = (message) != (null);
                    if (messageJavaLangObjectNull) {



                        // An avatar click passes the message's user id, not its name.
                        chatPresenter.onProfilePictureClick(message.getUserId());
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // message != null
                boolean messageJavaLangObjectNull = false;
                // chatPresenter
                com.jalrotec.tac.plugin.chat.ui.chatScreen.ChatPresenter chatPresenter = mChatPresenter;
                // chatPresenter != null
                boolean chatPresenterJavaLangObjectNull = false;
                // message
                com.jalrotec.tac.roomDb.entity.Message message = mMessage;



                chatPresenterJavaLangObjectNull = (chatPresenter) != (null);
                if (chatPresenterJavaLangObjectNull) {


                    messageJavaLangObjectNull = (message) != (null);
                    if (messageJavaLangObjectNull) {



                        // An image click passes the message text, which serves here as the image
                        // source.
                        chatPresenter.onImageClick(message.getMessage());
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // message != null
                boolean messageJavaLangObjectNull = false;
                // chatPresenter
                com.jalrotec.tac.plugin.chat.ui.chatScreen.ChatPresenter chatPresenter = mChatPresenter;
                // chatPresenter != null
                boolean chatPresenterJavaLangObjectNull = false;
                // message
                com.jalrotec.tac.roomDb.entity.Message message = mMessage;



                chatPresenterJavaLangObjectNull = (chatPresenter) != (null);
                if (chatPresenterJavaLangObjectNull) {


                    messageJavaLangObjectNull = (message) != (null);
                    if (messageJavaLangObjectNull) {



                        // An attachment click also passes the message text, not the file name.
                        chatPresenter.onAttachmentClick(message.getMessage());
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
