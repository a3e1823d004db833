/*
 * Supplies country names to a Spinner. The selected-item view and the drop-down rows are both
 * taken from the superclass's drop-down view. Each gets its text from the stored list and padding
 * of 8 dp converted to pixels.
 */
package com.jalrotec.tac.taylorMadeProfile.profileDialogs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.jalrotec.tac.utils.CommonUtils

class DialogTMStoreCountrySpinnerAdapter(context: Context, resource: Int, countryList: List<String>) : ArrayAdapter<String>(context, resource, countryList) {
	/**
	 * Set in init from the constructor list. Positions from the spinner index straight into it, so
	 * it must be the same list passed to the superclass.
	 */
	private val countryList: List<String>

	/**
	 * The collapsed view keeps the horizontal padding but has no vertical padding.
	 */
	override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
		val v = super.getDropDownView(position, convertView, parent) as TextView
		v.text = countryList[position]
		val padding = CommonUtils.dpToPx(super.getContext(), 8)
		v.setPadding(padding, 0, padding, 0)
		return v
	}

	override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
		val v = super.getDropDownView(position, convertView, parent) as TextView
		v.text = countryList[position]
		val padding = CommonUtils.dpToPx(super.getContext(), 8)
		val bottom = CommonUtils.dpToPx(super.getContext(), 8)
		v.setPadding(padding, padding, padding, bottom)
		return v
	}

	init {
		this.countryList = countryList
	}
}
