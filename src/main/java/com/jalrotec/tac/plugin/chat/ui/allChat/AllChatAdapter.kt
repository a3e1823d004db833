/*
 * RecyclerView adapter that shows one data-bound row per ChatGroup in the given list.
 * onCreateViewHolder inflates an ItemAllChatBinding, and onBindViewHolder hands the group at each
 * position to the inner ViewHolder. The ViewHolder then sets the row's text colour from the plugin
 * map, along with the group data and the shared presenter.
 */
package com.jalrotec.tac.plugin.chat.ui.allChat

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalrotec.tac.databinding.ItemAllChatBinding
import com.jalrotec.tac.roomDb.entity.ChatGroup

import java.util.HashMap

class AllChatAdapter(private val allChatList: List<ChatGroup>, private val presenter: AllChatPresenter,
                     private val pluginHashMap : HashMap<String, Any?>?) : RecyclerView.Adapter<AllChatAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAllChatBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return allChatList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(allChatList[position])
    }

    inner class ViewHolder(private val binding: ItemAllChatBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ChatGroup) {
            binding.apply {

                // If the map is null or has no textColor entry, toString gives the text "null"
                // here.
                setTextColor(pluginHashMap?.get("textColor").toString())

                setData(item)
                setPresenter(this@AllChatAdapter.presenter)
                executePendingBindings()

            }
        }
    }
}
