/*
 * Lists filter options with checkboxes in a RecyclerView and keeps the names of the checked
 * options in a list that onApplyClick hands back. The option models passed in are mutated in place
 * as the user clicks. Each click rebuilds the name list from their isChecked flags before
 * redrawing every row, and in single-choice mode all options are unchecked first. onClearClick
 * unchecks all options and empties the list.
 */
package com.jalrotec.tac.plugin.worpressContentPlugin.filter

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
import com.jalrotec.tac.plugin.contentList.WordpressTagOptionModel
import com.jalrotec.tac.plugin.worpressContentPlugin.WordpressContentItemModel
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.FontUtils

class WordpressOptionalFilterAdapter(
  private val filterList: List<WordpressTagOptionModel>,
  private val isFilterMultipleOption: Boolean,
  private val  context: Context?,
  private val contentItemModel: WordpressContentItemModel
): RecyclerView.Adapter<WordpressOptionalFilterAdapter.ViewHolder>() {

  /**
   * Starts from the options already checked, skipping any whose name is null.
   */
  private val selectedOptionList = filterList.filter { it.isChecked }.mapNotNullTo(ArrayList<String>()) { it.optionName }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordpressOptionalFilterAdapter.ViewHolder {
    val view = LayoutInflater.from(context).inflate(R.layout.item_dialog_optional_filter, parent, false)
    return ViewHolder(view)
  }

  override fun onBindViewHolder(holder: WordpressOptionalFilterAdapter.ViewHolder, position: Int) {
    holder.filterName.text = filterList[position].optionName
    holder.viewSeperatorLine.visibility = if (position == filterList.size - 1) View.GONE else View.VISIBLE
    holder.filterCheckBox.isChecked = filterList[position].isChecked
    // Options already checked are in the selection from the start, so a preset selection is
    // returned even if its row is never bound or clicked.
    if (filterList[position].isChecked && !(selectedOptionList.contains(filterList[position].optionName))) {
      filterList[position].optionName?.let { selectedOptionList.add(it) }
    }

    holder.itemView.setOnClickListener {
      // Rebuild the selection from scratch after toggling the clicked option
      selectedOptionList.clear()
      // Example in single-choice mode: with A checked, clicking B unchecks everything, toggles B
      // on, and the rebuild yields [B].
      if (isFilterMultipleOption.not()) {
        setAllCheckedFalse()
      }
      filterList[position].isChecked = filterList[position].isChecked.not()
      filterList.forEach {
        if (it.isChecked) {
          it.optionName?.let { it1 -> selectedOptionList.add(it1) }
        }
      }

      Log.d("OptionalFilter", " selectedOptionList size - ${selectedOptionList.size}")
      Log.d("OptionalFilter", " selectedOptionList - $selectedOptionList")

      // Every row is rebound because a click can change other rows' checkboxes, not just the
      // clicked one.
      notifyDataSetChanged()
    }
  }

  override fun getItemCount(): Int {
    return filterList.size
  }

  private fun setAllCheckedFalse() {
    filterList.forEach {
      it.isChecked = false
    }
  }

  fun onClearClick() {
    selectedOptionList.clear()
    setAllCheckedFalse()
    notifyDataSetChanged()
  }

  fun onApplyClick(): ArrayList<String> {
    // Returns the adapter's own list rather than a copy, so later clicks or onClearClick change
    // what the caller holds.
    return selectedOptionList
  }

  inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var filterCheckBox: CheckBox = itemView.findViewById(R.id.checkbox_filter_content)
    var filterName: TextView = itemView.findViewById(R.id.tv_filter_name)
    var viewSeperatorLine: View = itemView.findViewById(R.id.view_seperatorline)

    /**
     * Font, colour and size from the content model are applied once per created holder, not on
     * every bind.
     */
    init {
      FontUtils.setCustomFont(contentItemModel.filterOptionTextFont, filterName, context)
      filterName.setTextColor(ColorUtils.parseColor(contentItemModel.filterOptionTextColor))
      filterName.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentItemModel.filterOptionTextSize.toFloat())
    }
  }
}
