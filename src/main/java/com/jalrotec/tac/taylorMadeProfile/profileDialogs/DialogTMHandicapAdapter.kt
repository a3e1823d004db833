/*
 * Spinner adapter that shows the first entry as a grey, unselectable prompt and the others in
 * black. The closed spinner and its drop-down rows share one view path.
 */
package com.jalrotec.tac.taylorMadeProfile.profileDialogs

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class DialogTMHandicapAdapter(mContext: Context, resource: Int, private val handicapOptions: List<String>) : ArrayAdapter<String>(mContext, resource, handicapOptions) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses the drop-down row for the collapsed spinner; color is reset each call since
        // convertView may be a recycled row.
        val view = super.getDropDownView(position, convertView, parent) as TextView
        view.text = handicapOptions[position]
        if(position==0) view.setTextColor(Color.parseColor("#808080"))
        else view.setTextColor(Color.BLACK)
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent) as TextView
        view.text = handicapOptions[position]
        if(position==0) view.setTextColor(Color.parseColor("#808080"))
        else view.setTextColor(Color.BLACK)
        return view
    }
    /**
     * False for position 0 keeps the prompt from being picked.
     */
    override fun isEnabled(position: Int): Boolean {

        /**
         * Disable the dropdown default Handicap element
         */
        return position != 0
    }
}
