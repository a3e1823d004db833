/*
 * Shows a fixed list of app items in a RecyclerView, one row per item with name, code and icon.
 * Each holder remembers the code of the item it last bound, and a row click passes that code to
 * the activity's checkValidAppID together with true.
 */
package com.jalrotec.tac.tacMain

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.jalrotec.tac.databinding.ListItemAppListBinding
import com.jalrotec.tac.model.AppItem

internal class AppListAdapter(
    private val appItems: List<AppItem>,
    private var parentActivity: TACMainActivity
) : RecyclerView.Adapter<AppListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ListItemAppListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.setItemInfo(appItems[position])
    }

    override fun getItemCount(): Int {
        return appItems.size
    }

    inner class ViewHolder(private val binding: ListItemAppListBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {
        /**
         * Set on each bind, so a recycled holder's click uses the item it currently shows; null
         * until the first bind.
         */
        private var appCode: String? = null

        init {
            itemView.setOnClickListener(View.OnClickListener { v: View? ->
                parentActivity.checkValidAppID(
                    appCode,
                    true
                )
            })
        }

        fun setItemInfo(appItem: AppItem) {
            appItem.run {
                val appName = app_name
                appCode = app_code
                val appIconURL = app_icon
                appIconURL?.run {
                    Picasso.get().load(Uri.parse(appIconURL)).into(binding.ivAppIcon)
                } ?: run {
                    // Without an icon URL, any pending Picasso load for this view is cancelled and
                    // the image cleared, so a recycled row cannot show the previous item's icon.
                    Picasso.get().cancelRequest(binding.ivAppIcon)
                    binding.ivAppIcon.setImageDrawable(null)
                }
                binding.tvAppName.text = appName
                binding.tvAppCode.text = appCode
            }

        }
    }

}
