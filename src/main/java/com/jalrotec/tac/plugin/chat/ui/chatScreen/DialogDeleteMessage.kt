/*
 * Asks the user to confirm deleting one chat message. The companion show builds the dialog with
 * the message id and presenter and attaches it under TAG. On view creation the labels are set from
 * translated strings and the application socket is connected. Delete passes the id to the
 * presenter and then closes the dialog, while cancel only closes it.
 */
package com.jalrotec.tac.plugin.chat.ui.chatScreen

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.jalrotec.tac.R
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.baseClasses.BaseDialogFragment
import com.jalrotec.tac.databinding.DialogDeleteMessageBinding
import io.socket.client.Socket

/**
 * The message id and presenter are held as constructor fields, not in a Bundle. A dialog the
 * system recreates has no presenter, so its delete button only closes it.
 */
class DialogDeleteMessage(private val messageId: Int = 0, private val chatPresenter: ChatPresenter? = null) : BaseDialogFragment<DialogDeleteMessageBinding>() {

    private var socket: Socket ? = null
    companion object {
        /**
         * Used as the fragment tag when the dialog is attached to the fragment manager.
         */
        private val TAG="DialogDeleteMessage"

        fun show(messageId: Int, chatPresenter: ChatPresenter, fragmentManager: FragmentManager){
            DialogDeleteMessage(messageId,chatPresenter).apply {
                show(fragmentManager, TAG)
            }
        }
    }

    override fun getDialogFragmentId(): Int {
        return R.layout.dialog_delete_message
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvDeleteMessage.text = getTranslatedValue(getString(R.string.delete_message))
        binding.tvCancel.text = getTranslatedValue(getString(R.string.cancel))
         // Fetched fresh on every view creation; if the application instance or its socket is
         // null, no connection is attempted.
         socket = CoreApplication.getInstance()?.socket
        socket?.connect()

        binding.tvDeleteMessage.setOnClickListener {
            // The presenter is called before dismiss, so the deletion is requested while the
            // dialog is still attached.
            chatPresenter?.onDeleteClicked(messageId)
            dismiss()
        }

        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

}
