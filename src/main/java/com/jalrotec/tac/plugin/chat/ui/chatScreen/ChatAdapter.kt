/*
 * Shows a list of chat `Message` rows in a RecyclerView using three layouts: the user's own
 * messages, other people's messages and timestamp separators. The layout for each position is
 * chosen from the message's `userId`. Each view holder passes the row's message, the presenter and
 * colour strings from `pluginData` into its data binding. The nested `SwipeHandler` lets sender
 * and receiver rows be dragged left to widen the right margin of every visible chat row. That drag
 * is limited by the shared `timeWidth`, which the first bound sender row measures from its time
 * view.
 */
package com.jalrotec.tac.plugin.chat.ui.chatScreen

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.net.Uri
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrotec.tac.R
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.databinding.ItemChatReceiverBinding
import com.jalrotec.tac.databinding.ItemChatSenderBinding
import com.jalrotec.tac.databinding.ItemChatTimestampBinding
import com.jalrotec.tac.roomDb.entity.Message
import com.jalrotec.tac.utils.CommonUtils
import org.json.JSONArray
import kotlin.math.roundToInt

/**
 * `chatList` is read by position on every call and never changed here. `pluginData` supplies
 * colour strings and the avatar flag by key, and `presenter` receives long clicks and is handed to
 * the bindings.
 */
class ChatAdapter(
        private val chatList: List<Message>,
        private val presenter: ChatPresenter,
        private val pluginData: HashMap<String, Any?>?): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes returned by `getItemViewType` and matched again in `onCreateViewHolder` and
     * `onBindViewHolder`, so all three must agree.
     */
    private object ViewTypes {
        const val sender = 1
        const val receiver = 2
        const val time = 3
    }

    companion object {
        /**
         * Width in pixels of a sender row's time label, shared by every adapter instance. It stays
         * 0 until a sender row has been laid out, and while it is 0 `onChildDraw` draws nothing
         * for a leftward drag.
         */
        var timeWidth: Int = 0
    }

    private var swipeHandler: SwipeHandler? = null

    inner class SenderViewHolder(val binding: ItemChatSenderBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The message text is parsed as a Uri so its last path segment can serve as the attachment
         * file name. A text with no path gives the string "null".
         */
        fun bind(item: Message) {
            val uri = Uri.parse(item.message)
            binding.tvSenderName.text = CoreApplication.instance?.getTranslatedValue((binding.tvSenderName.context.getString(R.string.you)))
            val time = binding.tvTime
            // `post` runs after layout, so the width read there is the measured one and not 0.
            // Only the first measurement is kept.
            if (timeWidth == 0)
                time.post { timeWidth = time.width }
            // Calling `toString()` on a null result means a missing map or key binds the literal
            // string "null".
            binding.textColor = pluginData?.get("textColor").toString()
            binding.chatTextColor = pluginData?.get("textColorUser").toString()
            binding.cardBackgroundColor = pluginData?.get("bubbleColorUser").toString()
            binding.message = item
            binding.chatPresenter = presenter
            binding.fileName = uri.lastPathSegment.toString()
            binding.executePendingBindings()
        }
    }

    inner class ReceiverViewHolder( val binding: ItemChatReceiverBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Message) {
            val uri = Uri.parse(item.message)
            // `showAvatar` must be a `JSONArray`; any other type throws `ClassCastException`. It
            // is true only when the first element reads "true", ignoring case. An empty array or a
            // missing key gives false.
            binding.showAvatar = pluginData?.get("showAvatar")?.let { showAvatar ->
                (showAvatar as JSONArray).takeIf { it.length() != 0 }?.get(0).toString().equals("true", true)
            }?: false
            binding.textColor = pluginData?.get("textColor").toString()
            binding.chatTextColor = pluginData?.get("chatColorRecipient").toString()
            binding.cardBackgroundColor = pluginData?.get("bubbleColorRecipient").toString()
            binding.message = item
            binding.chatPresenter = presenter
            binding.fileName = uri.lastPathSegment.toString()
            binding.executePendingBindings()
        }
    }

    inner class TimeViewHolder(val binding: ItemChatTimestampBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Message) {
            binding.textColor = pluginData?.get("textColor").toString()
            binding.chatModel = item
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ViewTypes.sender -> {
                val binding = ItemChatSenderBinding.inflate(layoutInflater, parent, false)
                SenderViewHolder(binding)
            }
            ViewTypes.receiver -> {
                val binding = ItemChatReceiverBinding.inflate(layoutInflater, parent, false)
                ReceiverViewHolder(binding)
            }
            ViewTypes.time -> {
                val binding = ItemChatTimestampBinding.inflate(layoutInflater, parent, false)
                TimeViewHolder(binding)
            }
            else -> {
                // Unknown view-type codes fall back to the sender layout.
                val binding = ItemChatSenderBinding.inflate(layoutInflater, parent, false)
                SenderViewHolder(binding)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A message with a null `userId` is treated as a timestamp separator rather than a chat
        // bubble.
        return if (chatList[position].userId == null) {
            // show time layout
            ViewTypes.time
        } else {
            // The ids are compared as strings, so a message `userId` of 42 matches an app user id
            // of "42" and is shown as the user's own message.
            val own = AppCore.getInstance().userId == chatList[position].userId?.toString()
            // show sender if the message belongs to the user otherwise show receiver
            if (own) ViewTypes.sender else ViewTypes.receiver
        }
    }

    override fun getItemCount() = chatList.size

    /**
     * The view type is computed again here, and the casts below hold only while it matches the
     * holder built in `onCreateViewHolder`.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = chatList[position]
        when (getItemViewType(position)) {
            ViewTypes.sender -> {
                holder as SenderViewHolder
                // Alpha 70 out of 255 gives the sender attachment background a faint white, about
                // 27% opaque. Receiver rows use 200, about 78%.
                val blurColor = ColorUtils.setAlphaComponent(ContextCompat.getColor(holder.binding.root.context, R.color.md_white_1000),70)
                holder.binding.tvAttachment.setBackgroundColor(blurColor)
                holder.binding.constraintMain.setOnClickListener { }
                // The bubble, the image and the attachment label all report a long click with the
                // message id to the presenter, and returning true consumes the event. Receiver
                // rows get no long-click handling here.
                holder.binding.constraintMain.setOnLongClickListener {
                    presenter.onMessageLongClick(message.id)
                    true
                }
                holder.binding.imgMessage.setOnLongClickListener {
                    presenter.onMessageLongClick(message.id)
                    true
                }
                holder.binding.tvAttachment.setOnLongClickListener {
                    presenter.onMessageLongClick(message.id)
                    true
                }
                holder.bind(message)
            }
            ViewTypes.receiver -> {
                holder as ReceiverViewHolder
                val blurColor = ColorUtils.setAlphaComponent(ContextCompat.getColor(holder.binding.root.context, R.color.md_white_1000),200)
                holder.binding.tvAttachment.setBackgroundColor(blurColor)

                holder.bind(message)
            }
            ViewTypes.time -> {
                holder as TimeViewHolder
                holder.bind(message)
            }
        }
    }

    /**
     * Drag callback meant to be attached through an `ItemTouchHelper`. It reaches the adapter's
     * `timeWidth` through the companion object, because this is a nested class and not an inner
     * one.
     */
    open class SwipeHandler(private val adapter: ChatAdapter): ItemTouchHelper.Callback() {

        /**
         * Set only inside `onSwiped`, while that holder is being reset. During that time
         * `getMovementFlags` returns 0 for it.
         */
        private var senderSwipedViewHolder: SenderViewHolder? = null
        private var receiverSwipedViewHolder: ReceiverViewHolder? = null

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            return when (viewHolder) {
                is SenderViewHolder -> {
                    // Sender and receiver rows may only be swiped left. Timestamp rows and any
                    // other holders get 0 and cannot move.
                    if (senderSwipedViewHolder == viewHolder) 0 else makeMovementFlags(0, ItemTouchHelper.LEFT)
                }
                is ReceiverViewHolder -> {
                    if (receiverSwipedViewHolder == viewHolder) 0 else makeMovementFlags(0, ItemTouchHelper.LEFT)
                }
                else -> 0
            }
        }

        /**
         * Returning false rejects any reordering of rows.
         */
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

        /**
         * A completed swipe removes nothing from the list. The bubble's drawn offset is cleared
         * and every row is rebound, which restores the layout.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            when(viewHolder) {
                is SenderViewHolder -> {
                    senderSwipedViewHolder = viewHolder
                    if (senderSwipedViewHolder != null) {
                        getDefaultUIUtil().clearView(senderSwipedViewHolder?.binding?.constraintMain)
                        adapter.notifyDataSetChanged()
                        senderSwipedViewHolder = null
                    }
                }
                is ReceiverViewHolder -> {
                    receiverSwipedViewHolder = viewHolder
                    if (receiverSwipedViewHolder != null) {
                        getDefaultUIUtil().clearView(receiverSwipedViewHolder?.binding?.constraintMain)
                        adapter.notifyDataSetChanged()
                        receiverSwipedViewHolder = null
                    }
                }
            }
        }

        /**
         * Instead of moving only the touched row, this redraws every visible sender and receiver
         * row. With `timeWidth` 100 and `dX` -60, each row gets a right margin of `dpToPx(40)`.
         * Sender bubbles also shift by -7.5 pixels, and receiver bubbles are not shifted.
         */
        override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
            if (dX < 0 && isCurrentlyActive) {
                // Once the drag goes past `timeWidth` nothing is redrawn, so the rows keep the
                // margin from the last frame inside the limit.
                if (-dX <= timeWidth) {
                    if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                        // The touch listener is set again on each swipe frame and replaces any
                        // earlier touch listener on the RecyclerView.
                        setTouchListener(recyclerView)
                    }

                    // Assumes a `LinearLayoutManager`; any other layout manager throws
                    // `ClassCastException`.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    for (p in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()) {
                        val holder = recyclerView.findViewHolderForLayoutPosition(p)
                        if (holder is SenderViewHolder) {
                            // The whole layout params object is replaced by a fresh
                            // MATCH_PARENT/WRAP_CONTENT one that carries only the new right
                            // margin.
                            val parentMargin = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                            parentMargin.setMargins(0, 0,
                                    CommonUtils.dpToPx(holder.binding.constraintMain.context, (-dX / 1.5).roundToInt()), 0)
                            holder.binding.constraintMain.layoutParams = parentMargin
                            getDefaultUIUtil().onDraw(c, recyclerView, holder.binding.constraintMain,
                                    dX / 8, dY, actionState, isCurrentlyActive)
                        } else if (holder is ReceiverViewHolder) {
                            val parentMargin = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                            parentMargin.setMargins(0, 0,
                                    CommonUtils.dpToPx(holder.binding.constraintMain.context, (-dX / 1.5).roundToInt()), 0)
                            holder.binding.constraintMain.layoutParams = parentMargin
                            getDefaultUIUtil().onDraw(c, recyclerView, holder.binding.constraintMain,
                                    0f, dY, actionState, isCurrentlyActive)
                        }
                    }
                }
            } else {
                // When the row is released or dragged to the right, every visible chat row goes
                // back to a zero margin and is drawn unshifted.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                for (p in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()) {
                    val holder = recyclerView.findViewHolderForLayoutPosition(p)
                    if (holder is SenderViewHolder) {
                        val parentMargin = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                        parentMargin.setMargins(0, 0,
                                0, 0)
                        holder.binding.constraintMain.layoutParams = parentMargin
                        getDefaultUIUtil().onDraw(c, recyclerView, holder.binding.constraintMain,
                                0f, dY, actionState, isCurrentlyActive)
                    } else if (holder is ReceiverViewHolder) {
                        val parentMargin = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                        parentMargin.setMargins(0, 0,
                                0, 0)
                        holder.binding.constraintMain.layoutParams = parentMargin
                        getDefaultUIUtil().onDraw(c, recyclerView, holder.binding.constraintMain,
                                0f, dY, actionState, isCurrentlyActive)
                    }
                }
            }
        }

        /**
         * Becomes true when the finger lifts or the gesture is cancelled, as seen by the listener
         * from `setTouchListener`.
         */
        private var swipeBack: Boolean = false

        /**
         * When `swipeBack` is set, this reports no allowed direction for that one query, so the
         * released row is not treated as swiped and moves back. The flag is cleared first so later
         * queries use the normal flags.
         */
        override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
            if (swipeBack) {
                swipeBack = false
                return 0
            }

            return super.convertToAbsoluteDirection(flags, layoutDirection)
        }

        @SuppressLint("ClickableViewAccessibility")
        private fun setTouchListener(recyclerView: RecyclerView) {
            // Returning false leaves the event unconsumed, so the RecyclerView and the
            // `ItemTouchHelper` still handle it.
            recyclerView.setOnTouchListener { _, event ->
                swipeBack = event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP
                false
            }
        }

    }

    /**
     * Only stores the handler reference. Attaching it to a RecyclerView is not done by this
     * method.
     */
    fun setSwipeHandler(swipeHandler: SwipeHandler) {
        this.swipeHandler = swipeHandler
    }
}
