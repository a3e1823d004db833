/*
 * Adapter over shoeCountryList with no placeholder. Every row stays enabled and keeps the text
 * color set by the item layout.
 */
package com.jalrotec.tac.taylorMadeProfile.profileDialogs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class DialogTMShoeSizeCategoryAdapter(
    context: Context,
    resource: Int,
    private val shoeCountryList: MutableList<String>
) :
    ArrayAdapter<String>(context, resource, shoeCountryList) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The closed spinner and the open list both take their rows from the superclass's
        // getDropDownView, so the layout given as resource must have a TextView root.
        val view = super.getDropDownView(position, convertView, parent) as TextView
        view.text = shoeCountryList[position]

        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent) as TextView
        view.text = shoeCountryList[position]

        return view
    }

    override fun isEnabled(position: Int): Boolean {
        // Every position, 0 included, can be picked, unlike the size adapters, which disable row
        // 0.
        return true
    }


}
