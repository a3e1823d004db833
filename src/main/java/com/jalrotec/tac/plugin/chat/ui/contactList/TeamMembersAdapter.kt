/*
 * Shows a plain list of team contacts, one ItemChatTeamBinding row per entry in teamMembers, with
 * no headings or sections. Each bind pushes the plugin text colour, the contact and the shared
 * presenter into the binding and applies it immediately.
 */
package com.jalrotec.tac.plugin.chat.ui.contactList

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalrotec.tac.databinding.ItemChatTeamBinding
import com.jalrotec.tac.roomDb.entity.Contacts

import java.util.HashMap

class TeamMembersAdapter(private val teamMembers: List<Contacts>, private val pluginHashMap: HashMap<String, Any?>?,private val contactListPresenter: ChatContactListPresenter) : RecyclerView.Adapter<TeamMembersAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemChatTeamBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return teamMembers.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(teamMembers[position])
    }

    inner class ViewHolder(private val binding: ItemChatTeamBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(contacts: Contacts) {
            with(binding) {
                // A null map or an absent key yields the string "null" here.
                textColor = pluginHashMap?.get("textColor").toString()
                teamMembersData =contacts
                contactListPresenter = this@TeamMembersAdapter.contactListPresenter
                // Applies the new values now, while the holder is being bound, rather than waiting
                // for the next frame.
                executePendingBindings()
            }
        }
    }
}
