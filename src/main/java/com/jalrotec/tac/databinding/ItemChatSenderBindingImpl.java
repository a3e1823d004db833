/*
 * Binds a chat message item layout to six variables: two text colours, a card background colour, a
 * chat presenter, a message and a file name. Each setter stores its value, ORs one bit into
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * lock and pushes only the affected values into the views; bit 0x40 stands for a full rebind. The
 * message type decides which one of the image, attachment and text views is visible. Clicks on the
 * image and the attachment label go through two numbered listeners into _internalCallbackOnClick,
 * which passes the message text to the presenter.
 */
package com.jalrotec.tac.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrotec.tac.BR;

/**
 * Implements the listener interface so that both click listeners built in the constructor, each
 * with its own source id, call back into _internalCallbackOnClick.
 */
public class ItemChatSenderBindingImpl extends ItemChatSenderBinding implements com.jalrotec.tac.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts whose bindings need setting up.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // constraintMain has an id but no binding slot of its own, so mapBindings puts it at index
        // 7, after the tagged views at 0 to 6. The constructor's cast of bindings[7] depends on
        // this index.
        sViewsWithIds.put(com.jalrotec.tac.R.id.constraintMain, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Carries source id 2 and is attached to tvAttachment. The digits in the field names differ
     * from the source ids; _internalCallbackOnClick switches on the source id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Carries source id 1 and is attached to imgMessage.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ItemChatSenderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy into an 8-slot array (indices 0 to 7), which
        // the private constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemChatSenderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields, so nothing is ever routed to onFieldChange. Each cast
        // index must match the slot mapBindings gave that view; for example, bindings[3] becomes
        // cardView.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the lookup tags that mapBindings used to locate each bound view.
        this.cardView.setTag(null);
        this.imgMessage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAttachment.setTag(null);
        this.tvMessage.setTag(null);
        this.tvSenderName.setTag(null);
        this.tvTime.setTag(null);
        // Associates the root view with this binding so the binding can later be looked up from
        // the view.
        setRootTag(root);
        // listeners
        mCallback4 = new com.jalrotec.tac.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.jalrotec.tac.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with the full-rebind bit, so the
        // first executeBindings runs every block, including the one that attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // An assignment, not an OR. 0x40 alone is enough because every mask tested in
                // executeBindings includes 0x40, so all bindings are reapplied.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll call until executeBindings has taken and
            // cleared the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.chatTextColor == variableId) {
            setChatTextColor((String) variable);
        }
        else if (BR.textColor == variableId) {
            setTextColor((String) variable);
        }
        else if (BR.cardBackgroundColor == variableId) {
            setCardBackgroundColor((String) variable);
        }
        else if (BR.chatPresenter == variableId) {
            setChatPresenter((com.jalrotec.tac.plugin.chat.ui.chatScreen.ChatPresenter) variable);
        }
        else if (BR.message == variableId) {
            setMessage((com.jalrotec.tac.roomDb.entity.Message) variable);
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
     * Every setter here follows the same order: store the field, OR its own bit under the lock,
     * notify property observers, then request a rebind. This one owns 0x1; the later setters own
     * 0x2, 0x4, 0x8, 0x10 and 0x20 in the order they are declared.
     */
    public void setChatTextColor(@Nullable String ChatTextColor) {
        this.mChatTextColor = ChatTextColor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.chatTextColor);
        super.requestRebind();
    }
    public void setTextColor(@Nullable String TextColor) {
        this.mTextColor = TextColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.textColor);
        super.requestRebind();
    }
    public void setCardBackgroundColor(@Nullable String CardBackgroundColor) {
        this.mCardBackgroundColor = CardBackgroundColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.cardBackgroundColor);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is in none of the masks tested by executeBindings, because the presenter is read
     * only when a click happens. Setting it still triggers a rebind pass that changes no view.
     */
    public void setChatPresenter(@Nullable com.jalrotec.tac.plugin.chat.ui.chatScreen.ChatPresenter ChatPresenter) {
        this.mChatPresenter = ChatPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.chatPresenter);
        super.requestRebind();
    }
    public void setMessage(@Nullable com.jalrotec.tac.roomDb.entity.Message Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    public void setFileName(@Nullable java.lang.String FileName) {
        this.mFileName = FileName;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.fileName);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a setter that runs during this
        // pass sets a fresh bit and triggers another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the bits are cleared. A concurrent setter's value is either
        // picked up here or scheduled again by its own bit.
        java.lang.String chatTextColor = mChatTextColor;
        java.lang.String textColor = mTextColor;
        java.lang.String cardBackgroundColor = mCardBackgroundColor;
        com.jalrotec.tac.plugin.chat.ui.chatScreen.ChatPresenter chatPresenter = mChatPresenter;
        com.jalrotec.tac.roomDb.entity.Message message = mMessage;
        java.lang.String fileName = mFileName;
        java.lang.String messageMessage = null;
        boolean messageIsImage = false;
        java.lang.String messageCreatedAt = null;
        java.lang.String messageMessageType = null;

        int messageImgMessageAndroidVi = 0;
        boolean messageIsMessage = false;
        boolean messageIsDoc = false;
        int messageMessageAndroidVisibi = 0;
        int messageDocMessageAndroidVis = 0;

        // Runs when message changed (0x10) or on a full rebind (0x40). TextUtils.equals accepts
        // null, so a null message makes every type test false and hides all three content views.
        // For example, type "attachment" gives imgMessage GONE, tvAttachment VISIBLE and tvMessage
        // GONE; a type matching none of the three strings hides all three.
        if ((dirtyFlags & 0x50L) != 0) {

                if (message != null) {
                    // read message.messageType
                    messageMessageType = message.getMessageType();
                    // read message.createdAt
                    messageCreatedAt = message.getCreatedAt();
                    // read message.message
                    messageMessage = message.getMessage();
                }
                // read message.messageType.equals("image")
                messageIsImage = android.text.TextUtils.equals(messageMessageType, "image");
                // read message.messageType.equals("attachment")
                messageIsDoc = android.text.TextUtils.equals(messageMessageType, "attachment");
                // read message.messageType.equals("message")
                messageIsMessage = android.text.TextUtils.equals(messageMessageType, "message");
            // These bits go only into the local copy and record which branch each type test took.
            // mDirtyFlags is not touched.
            if((dirtyFlags & 0x50L) != 0) {
                if(messageIsImage) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x50L) != 0) {
                if(messageIsDoc) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x50L) != 0) {
                if(messageIsMessage) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read message.messageType.equals("image") ? View.VISIBLE : View.GONE
                messageImgMessageAndroidVi = ((messageIsImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read message.messageType.equals("attachment") ? View.VISIBLE : View.GONE
                messageDocMessageAndroidVis = ((messageIsDoc) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read message.messageType.equals("message") ? View.VISIBLE : View.GONE
                messageMessageAndroidVisibi = ((messageIsMessage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // The card colour is reapplied when cardBackgroundColor changes (0x4) or on a full rebind.
        if ((dirtyFlags & 0x44L) != 0) {

            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.setCardBackground(this.cardView, cardBackgroundColor);
        }
        // Only a full rebind attaches both click listeners and calls the chat loadImage with a
        // null source. Because this block comes before the 0x50 block, the common loadImage call
        // runs after it in the same pass.
        if ((dirtyFlags & 0x40L) != 0) {

            this.imgMessage.setOnClickListener(mCallback3);
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.loadImage(this.imgMessage, null, false, false, 0);
            this.tvAttachment.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // The message text serves both as tvMessage content and as the third argument of the
            // common loadImage, and createdAt goes to the time view. All of them are refreshed
            // together whenever message changes.
            this.imgMessage.setVisibility(messageImgMessageAndroidVi);
            com.jalrotec.tac.CommonBindingAdapterKt.loadImage(this.imgMessage, null, messageMessage, false, 0);
            this.tvAttachment.setVisibility(messageDocMessageAndroidVis);
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.showMessage(this.tvMessage, messageMessage);
            this.tvMessage.setVisibility(messageMessageAndroidVisibi);
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.setMessageTimeForEachMessage(this.tvTime, messageCreatedAt);
        }
        // fileName (0x20) affects only the attachment label. It is not used by the attachment
        // click.
        if ((dirtyFlags & 0x60L) != 0) {

            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.setAttachmentFileName(this.tvAttachment, fileName);
        }
        // chatTextColor (0x1) colours the attachment and message text. textColor (0x2, below)
        // colours the sender name and time views.
        if ((dirtyFlags & 0x41L) != 0) {

            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.setCustomTextColor(this.tvAttachment, chatTextColor);
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.setCustomTextColor(this.tvMessage, chatTextColor);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.setCustomTextColor(this.tvSenderName, textColor);
            com.jalrotec.tac.plugin.chat.ChatBindingAdaptersKt.setCustomTextColor(this.tvTime, textColor);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each listener was given in the constructor: 1 for imgMessage, 2
        // for tvAttachment.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // chatPresenter
                com.jalrotec.tac.plugin.chat.ui.chatScreen.ChatPresenter chatPresenter = mChatPresenter;
                // message
                com.jalrotec.tac.roomDb.entity.Message message = mMessage;
                // chatPresenter != null
                boolean chatPresenterJavaLangObjectNull = false;
                // message != null
                boolean messageJavaLangObjectNull = false;



                // The presenter and message were copied to locals first, so a setter on another
                // thread cannot null them between the check and the call. If either is null, the
                // click does nothing.
                chatPresenterJavaLangObjectNull = (chatPresenter) != (null);
                messageJavaLangObjectNull = (message) != (null);
                if ((chatPresenterJavaLangObjectNull) && (messageJavaLangObjectNull)) {


                    // The image click passes the message text, the same value given to the common
                    // loadImage as the image argument.
                    chatPresenter.onImageClick(message.getMessage());
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // chatPresenter
                com.jalrotec.tac.plugin.chat.ui.chatScreen.ChatPresenter chatPresenter = mChatPresenter;
                // message
                com.jalrotec.tac.roomDb.entity.Message message = mMessage;
                // chatPresenter != null
                boolean chatPresenterJavaLangObjectNull = false;
                // message != null
                boolean messageJavaLangObjectNull = false;



                chatPresenterJavaLangObjectNull = (chatPresenter) != (null);
                messageJavaLangObjectNull = (message) != (null);
                if ((chatPresenterJavaLangObjectNull) && (messageJavaLangObjectNull)) {


                    // The attachment click also passes the message text, not fileName.
                    chatPresenter.onAttachmentClick(message.getMessage());
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chatTextColor
        flag 1 (0x2L): textColor
        flag 2 (0x4L): cardBackgroundColor
        flag 3 (0x8L): chatPresenter
        flag 4 (0x10L): message
        flag 5 (0x20L): fileName
        flag 6 (0x40L): null
        flag 7 (0x80L): message.messageType.equals("image") ? View.VISIBLE : View.GONE
        flag 8 (0x100L): message.messageType.equals("image") ? View.VISIBLE : View.GONE
        flag 9 (0x200L): message.messageType.equals("message") ? View.VISIBLE : View.GONE
        flag 10 (0x400L): message.messageType.equals("message") ? View.VISIBLE : View.GONE
        flag 11 (0x800L): message.messageType.equals("attachment") ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): message.messageType.equals("attachment") ? View.VISIBLE : View.GONE
    flag mapping end*/
}
