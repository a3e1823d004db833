/*
 * Feeds the handedness spinner from a list whose first entry is a hint. The closed view and the
 * drop-down rows both take the list's text, colored grey for position 0 and black for the rest.
 * isEnabled returns false only at position 0, so the hint cannot be chosen from the drop-down.
 */
package com.jalrotec.tac.taylorMadeProfile.profileDialogs

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class DialogTMGloveSizeHandAdapter(mContext: Context, resource: Int, private val gloveSizeHandOptions: MutableList<String>) : ArrayAdapter<String>(mContext, resource, gloveSizeHandOptions) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Color is reassigned on every call, because the convertView passed in may be reused from
        // a row with a different position.
        val view = super.getView(position, convertView, parent) as TextView
        view.text = gloveSizeHandOptions[position]
        if (position == 0) {
            view.setTextColor(Color.parseColor("#808080"))
        } else {
            view.setTextColor(Color.BLACK)
        }
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent) as TextView
        view.text = gloveSizeHandOptions[position]
        if (position == 0) {
            view.setTextColor(Color.parseColor("#808080"))
        } else {
            view.setTextColor(Color.BLACK)
        }
        return view
    }

    /**
     * The dialog's validate also rejects position 0, so the spinner's initial hint selection still
     * counts as "not chosen".
     */
    override fun isEnabled(position: Int): Boolean {
        return position != 0
    }
}
