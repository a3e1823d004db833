/*
 * Feeds the glove-size spinner from a list of strings whose first entry is a hint. Both the closed
 * view and each drop-down row show the list's text, grey at position 0 and black elsewhere.
 * isEnabled makes position 0 unselectable in the drop-down.
 */
package com.jalrotec.tac.taylorMadeProfile.profileDialogs

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class DialogTMGloveSizeAdapter(mContext: Context, resource: Int, private val gloveSizeList: MutableList<String>) : ArrayAdapter<String>(mContext, resource, gloveSizeList) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The closed spinner view is built through the drop-down view path, then recolored the
        // same way.
        val view = super.getDropDownView(position, convertView, parent) as TextView
        // Text and color are set on every call, because a recycled view may still hold another
        // row's values.
        view.text = gloveSizeList[position]
        if (position == 0) {
            view.setTextColor(Color.parseColor("#808080"))
        } else {
            view.setTextColor(Color.BLACK)
        }
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent) as TextView
        view.text = gloveSizeList[position]
        if (position == 0) {
            view.setTextColor(Color.parseColor("#808080"))
        } else {
            view.setTextColor(Color.BLACK)
        }
        return view
    }

    /**
     * Disabling position 0 keeps the hint out of the drop-down choices, so the user can only pick
     * a real size.
     */
    override fun isEnabled(position: Int): Boolean {
        return position != 0
    }
}
