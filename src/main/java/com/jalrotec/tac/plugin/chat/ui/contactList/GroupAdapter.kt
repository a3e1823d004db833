/*
 * Shows a fixed list of chat groups in a RecyclerView. Each row is an item_chat_group data-binding
 * layout that receives the group, a text colour taken from the plugin settings and the shared
 * presenter. Any click handling therefore lives in the layout's bindings.
 */
package com.jalrotec.tac.plugin.chat.ui.contactList

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrotec.tac.databinding.ItemChatGroupBinding
import com.jalrotec.tac.roomDb.entity.ChatGroup

class GroupAdapter(
    private val members: List<ChatGroup>,
    private val pluginHashMap: HashMap<String, Any?>?,
    private val contactListPresenter: ChatContactListPresenter
) : RecyclerView.Adapter<GroupAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupAdapter.ViewHolder {
        val binding = ItemChatGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = members.size

    override fun onBindViewHolder(holder: GroupAdapter.ViewHolder, position: Int) {
        holder.bind(members[position])
    }

    inner class ViewHolder(private val binding: ItemChatGroupBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(chatGroup: ChatGroup) {
            binding.apply {
                // If the map is null or has no "textColor" entry, toString on null yields the
                // four-letter string "null", and that string is what the layout receives.
                textColor = pluginHashMap?.get("textColor").toString()
                chatGroupData = chatGroup
                contactListPresenter = this@GroupAdapter.contactListPresenter
                // Binding is applied immediately, so a recycled row does not briefly show the
                // previous group's data.
                executePendingBindings()
            }

        }
    }

}
