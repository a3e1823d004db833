/*
 * Backs the shirt-size spinner. Row 0, the title placeholder, is grey #808080 and disabled, and
 * every other row is black and can be picked.
 */
package com.jalrotec.tac.taylorMadeProfile.profileDialogs

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class DialogTMShirtSizeAdapter(
    mContext: Context,
    resource: Int,
    private val shirtSizes: MutableList<String>
) :
    ArrayAdapter<String>(mContext, resource, shirtSizes) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The closed spinner is also built through the superclass's getDropDownView, so both
        // states share one row layout. The cast requires that layout's root to be a TextView.
        val view = super.getDropDownView(position, convertView, parent) as TextView
        view.text = shirtSizes[position]
        if (position == 0) {
            view.setTextColor(Color.parseColor("#808080"))
        } else {
            view.setTextColor(Color.BLACK)
        }
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent) as TextView
        view.text = shirtSizes[position]
        if (position == 0) {
            view.setTextColor(Color.parseColor("#808080"))
        } else {
            view.setTextColor(Color.BLACK)
        }
        return view
    }

    override fun isEnabled(position: Int): Boolean {
        // Only row 0 is disabled, so the open list won't let the placeholder be chosen.
        return position != 0
    }


}
