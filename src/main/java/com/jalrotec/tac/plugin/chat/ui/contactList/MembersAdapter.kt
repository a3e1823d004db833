/*
 * Shows a fixed list of contacts as chat members. Each item_chat_member row is given the contact,
 * the configured text colour and the presenter, and the layout binds its own views and clicks from
 * these.
 */
package com.jalrotec.tac.plugin.chat.ui.contactList

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrotec.tac.databinding.ItemChatMemberBinding
import com.jalrotec.tac.roomDb.entity.Contacts

class MembersAdapter(
    private val members: List<Contacts>,
    private val pluginHashMap: HashMap<String, Any?>?,
    private val contactListPresenter: ChatContactListPresenter
) :
    RecyclerView.Adapter<MembersAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemChatMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = members.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(members[position])
    }

    inner class ViewHolder(private val binding: ItemChatMemberBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(contacts: Contacts) {
            binding.apply {
                // When the map is absent or lacks "textColor", the value passed on is the literal
                // string "null", not a Kotlin null.
                textColor = pluginHashMap?.get("textColor").toString()
                membersData = contacts
                contactListPresenter = this@MembersAdapter.contactListPresenter
                // Flushes the bindings now rather than on the next frame, so recycled rows never
                // flash stale contact data.
                executePendingBindings()
            }
        }
    }
}
