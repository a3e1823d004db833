/*
 * Lists map filter categories as rows, each with a checkbox, an icon tinted with the pin color and
 * the category name. Tapping a row passes the opposite of the category's current flag to
 * onCheckChangedCall, which does nothing here. The adapter itself neither changes
 * isCheckBoxChecked nor redraws, so a checkbox only changes when an override updates the flag and
 * refreshes the list.
 */
package com.jalrotec.tac.plugin.mapWidget

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalrotec.tac.databinding.ItemDialogMapFilterBinding
import com.jalrotec.tac.utils.ColorUtils

open class DialogMapFilterAdapter(private val filterList: List<FilterCategory>) :
    RecyclerView.Adapter<DialogMapFilterAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDialogMapFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.binding.checkboxMapFilter.isChecked = filterList[position].isCheckBoxChecked
        //tint the icon with the color of the corresponding pin
        holder.binding.imgMapFilter.setColorFilter(ColorUtils.parseColor(filterList[position].pin_color))
        holder.binding.tvMapFilterName.text = filterList[position].category_name

        // Example: a row whose flag is false calls onCheckChangedCall(position, true); the flag
        // itself stays false until an override sets it.
        holder.binding.constraintMain.setOnClickListener {

            onCheckChangedCall(position, !filterList[position].isCheckBoxChecked)
        }
    }

    override fun getItemCount(): Int {
        return filterList.size
    }

    /**
     * Receives the row index captured at bind time and the requested new checked state.
     */
    open fun onCheckChangedCall(position: Int, isChecked: Boolean) {
        //no-op by default; overridden to handle the toggle
    }

    inner class ViewHolder(var binding: ItemDialogMapFilterBinding) : RecyclerView.ViewHolder(binding.root)

}
