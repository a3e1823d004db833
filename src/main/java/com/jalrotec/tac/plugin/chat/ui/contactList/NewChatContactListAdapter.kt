/*
 * Flattens chat groups, team contacts and member contacts into one RecyclerView list, in that
 * order. Heading rows are picked out of the two contact lists by first name. getItemViewType maps
 * a position to a section by subtracting the sizes of the earlier lists, and onBindViewHolder
 * reuses that choice to index into the right list. Each holder pushes the plugin text colour and
 * its row data into its data binding, and non-heading rows also get the shared presenter, then
 * applies the pending bindings at once.
 */
package com.jalrotec.tac.plugin.chat.ui.contactList

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalrotec.tac.databinding.ItemChatContactTitleBinding
import com.jalrotec.tac.databinding.ItemChatGroupBinding
import com.jalrotec.tac.databinding.ItemChatMemberBinding
import com.jalrotec.tac.databinding.ItemChatTeamBinding
import com.jalrotec.tac.roomDb.entity.ChatGroup
import com.jalrotec.tac.roomDb.entity.Contacts

import java.util.HashMap

/**
 * pluginHashMap is read for the "textColor" and "teamName" keys; a null map or a missing key
 * becomes the string "null" through toString.
 */
class NewChatContactListAdapter(private val groups: List<ChatGroup>, private val teamMembers: List<Contacts>, private val members: List<Contacts>,private val pluginHashMap: HashMap<String, Any?>?,private val contactListPresenter: ChatContactListPresenter) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row kinds returned by getItemViewType.
     */
    private object ViewTypes {
        const val groups = 1
        const val teams = 2
        const val members = 3
        const val teamTitle = 4
        const val memberTitle = 5
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ViewTypes.groups -> GroupsViewHolder(ItemChatGroupBinding.inflate(inflater, parent, false))
            ViewTypes.teams -> TeamsViewHolder(ItemChatTeamBinding.inflate(inflater, parent, false))
            ViewTypes.members -> MembersViewHolder(ItemChatMemberBinding.inflate(inflater, parent, false))
            else -> TitleViewHolder(ItemChatContactTitleBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * With 2 groups, 3 team contacts and 4 members, positions 0–1 are groups, 2–4 are team rows
     * and 5–8 are member rows. Within a section, a contact becomes a heading when its firstName
     * matches, ignoring case, the plugin teamName in the team section or "Members" in the member
     * section.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position < groups.size -> ViewTypes.groups // Groups
            position < groups.size + teamMembers.size && teamMembers[position - groups.size].firstName.toString().equals(pluginHashMap?.get("teamName").toString(),true) -> ViewTypes.teamTitle // Team title
            position < groups.size + teamMembers.size -> ViewTypes.teams // Teams
            // Earlier branches have already taken every position below groups.size +
            // teamMembers.size, so the member index here is never negative.
            position >= groups.size + teamMembers.size && members[position - groups.size - teamMembers.size].firstName.toString().equals("Members",true) -> ViewTypes.memberTitle //Members title
            else -> ViewTypes.members // Members
        }
    }

    override fun getItemCount(): Int {
        // Headings are entries inside teamMembers and members rather than extra rows, so the total
        // is just the sum of the three lists.
        return groups.size + teamMembers.size + members.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Recomputes the view type so the index offset matches the holder created for this
        // position: in the example above, position 3 binds teamMembers[1] and position 6 binds
        // members[1].
        when (getItemViewType(position)) {
            ViewTypes.groups -> (holder as GroupsViewHolder).bind(groups[position])
            ViewTypes.teams -> (holder as TeamsViewHolder).bind(teamMembers[position - groups.size])
            // Heading rows always bind the first entry of their list, not the entry at the
            // position.
            ViewTypes.teamTitle -> (holder as TitleViewHolder).bind(teamMembers[0])
            ViewTypes.memberTitle -> (holder as TitleViewHolder).bind(members[0])
            else -> (holder as MembersViewHolder).bind(members[position - groups.size - teamMembers.size])
        }
    }

    inner class GroupsViewHolder(private val binding: ItemChatGroupBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(chatGroup: ChatGroup) {
            with(binding) {
                textColor = pluginHashMap?.get("textColor").toString()
                chatGroupData =chatGroup
                // Flags the final group row, e.g. position 1 when there are 2 groups.
                isLastItem = absoluteAdapterPosition == groups.size - 1
                contactListPresenter = this@NewChatContactListAdapter.contactListPresenter
                executePendingBindings()
            }
        }
    }

    inner class TeamsViewHolder(private val binding: ItemChatTeamBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(contacts: Contacts) {
            with(binding) {
                textColor = pluginHashMap?.get("textColor").toString()
                teamMembersData =contacts
                // True only for the last team row, e.g. position 4 with 2 groups and 3 team
                // contacts.
                isLastItem = absoluteAdapterPosition == (groups.size + teamMembers.size) - 1
                contactListPresenter = this@NewChatContactListAdapter.contactListPresenter
                executePendingBindings()
            }
        }
    }

    inner class MembersViewHolder(private val binding: ItemChatMemberBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(contacts: Contacts) {
            with(binding) {
                textColor = pluginHashMap?.get("textColor").toString()
                membersData =contacts
                // itemCount is the adapter total, so only the very last row of the whole list gets
                // the flag.
                isLastItem = absoluteAdapterPosition == itemCount - 1
                contactListPresenter = this@NewChatContactListAdapter.contactListPresenter
                executePendingBindings()
            }
        }
    }
    inner class TitleViewHolder(private val binding: ItemChatContactTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(contacts: Contacts) {
            with(binding) {
                // Headings set only the colour and the contact; no presenter or last-item flag is
                // bound here.
                textColor = pluginHashMap?.get("textColor").toString()
                membersData =contacts
                executePendingBindings()
            }
        }
    }
}
