/*
 * Shows tag options as a checkable list and keeps a list of the checked option names. Each
 * TagOptionModel's isChecked flag is the shared state: binding copies it into the checkbox, a row
 * click flips it, and the name list is rebuilt from those flags after each click. When
 * isFilterMultipleOption is false, a click first clears every flag, so the clicked option ends up
 * the only checked one. onClearClick resets all options, and onApplyClick hands back the current
 * names.
 */
package com.jalrotec.tac.plugin.contentList.filter

import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalrotec.tac.R
import com.jalrotec.tac.plugin.contentList.ContentItemModel
import com.jalrotec.tac.plugin.contentList.TagOptionModel
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.FontUtils

/**
 * contentItemModel supplies the font, color and size used for every option label.
 */
class OptionalFilterAdapter(
    private val filterList: List<TagOptionModel>,
    private val isFilterMultipleOption: Boolean,
    private val context: Context?,
    private val contentItemModel: ContentItemModel
) : RecyclerView.Adapter<OptionalFilterAdapter.ViewHolder>() {

    /**
     * Names of checked options. It starts from the options already checked, and every click
     * rebuilds it from filterList.
     */
    private val selectedOptionList = filterList.filter { it.isChecked }.mapNotNullTo(arrayListOf<String>()) { it.optionName }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_dialog_optional_filter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.filterName.text = filterList[position].optionName

        // The last row hides its separator, so no line is drawn below the final option.
        if (position == filterList.size - 1) {
            holder.viewSeperatorLine.visibility = View.GONE
        } else {
            holder.viewSeperatorLine.visibility = View.VISIBLE
        }

        // Holders are recycled, so the checkbox is always set from the model flag rather than left
        // in its old state.
        holder.filterCheckBox.isChecked = filterList[position].isChecked
        if (filterList[position].isChecked) {
            // Names of checked options are added while binding, skipping null names and names
            // already in the list.
            if (filterList[position].optionName!=null && !selectedOptionList.contains(filterList[position].optionName)){
                selectedOptionList.add(filterList[position].optionName!!)
            }
        }

        // Example: in single-choice mode with A checked, clicking B clears all flags, flips B to
        // true and rebuilds the list as [B]; in multiple mode, clicking a checked A flips it off
        // and drops it from the list.
        holder.itemView.setOnClickListener {
            selectedOptionList.clear()
            if (!isFilterMultipleOption) {
                setAllCheckedFalse()
            }

            filterList[position].isChecked = !filterList[position].isChecked

            filterList.filter { it.isChecked }.forEach {
                if (null != it.optionName) {
                    selectedOptionList.add(it.optionName!!)
                }
            }

            Log.d("OptionalFilter", " selectedOptionList size - ${selectedOptionList.size}")
            Log.d("OptionalFilter", " selectedOptionList - $selectedOptionList")
            // Every row is redrawn because in single-choice mode the checkboxes of other rows
            // change too.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return filterList.size
    }

    private fun setAllCheckedFalse() {
        filterList.forEach { it.isChecked = false }
    }

    fun onClearClick() {
        selectedOptionList.clear()
        setAllCheckedFalse()
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own list rather than a copy, so later clicks still change what the
     * caller holds.
     */
    fun onApplyClick(): ArrayList<String> {
        return selectedOptionList
    }

    /**
     * Styling is applied once per created holder, not on every bind; being an inner class gives it
     * access to context and contentItemModel.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var filterCheckBox: CheckBox = itemView.findViewById(R.id.checkbox_filter_content)
        var filterName: TextView = itemView.findViewById(R.id.tv_filter_name)
        var viewSeperatorLine: View = itemView.findViewById(R.id.view_seperatorline)

        init {

            //Set Filter Text font
            FontUtils.setCustomFont(contentItemModel.getFilterOptionTextFont(), filterName, context)

            //Set FilterOption Text Color
            val filterTextColor = ColorUtils.parseColor(contentItemModel.getFilterOptionTextColor())
            filterName.setTextColor(filterTextColor)

            //Set Filter Option Text Size
            filterName.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentItemModel.getFilterOptionTextSize().toFloat())
        }
    }
}
