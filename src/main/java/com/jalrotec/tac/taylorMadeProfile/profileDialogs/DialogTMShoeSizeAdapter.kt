/*
 * Adapter over shoeCountryList that treats row 0 as a placeholder. That row is grey #808080 and
 * cannot be picked, while every other row is black and enabled, the same in the closed spinner and
 * in the open list.
 */
package com.jalrotec.tac.taylorMadeProfile.profileDialogs

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class DialogTMShoeSizeAdapter(
    mContext: Context,
    resource: Int,
    private val shoeCountryList: MutableList<String>
) :
    ArrayAdapter<String>(mContext, resource, shoeCountryList) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Both the closed and open states build their rows through the superclass's
        // getDropDownView, so they share one layout, whose root must be a TextView for the cast.
        val view = super.getDropDownView(position, convertView, parent) as TextView
        view.text = shoeCountryList[position]
        if (position == 0) {
            view.setTextColor(Color.parseColor("#808080"))
        } else {
            view.setTextColor(Color.BLACK)
        }
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent) as TextView
        view.text = shoeCountryList[position]
        if (position == 0) {
            view.setTextColor(Color.parseColor("#808080"))
        } else {
            view.setTextColor(Color.BLACK)
        }
        return view
    }

    override fun isEnabled(position: Int): Boolean {
        // Returns false only for position 0, keeping the placeholder out of the choices.
        return position != 0
    }


}
