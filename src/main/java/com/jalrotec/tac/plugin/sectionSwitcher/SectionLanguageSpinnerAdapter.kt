/*
 * Shows a list of AppLanguagesData as spinner rows that hold only the language name, styled from
 * the tacParams JSON. getView draws the closed spinner and getDropDownView draws each row of the
 * open list. Both recover a recycled row through the ViewHolder kept in the root view's tag, then
 * set the text size and font from tacParams on every call. The drop-down version also adds 12dp
 * padding around the text. Row 0 is a grey placeholder that isEnabled refuses, and the other rows
 * are black.
 */
package com.jalrotec.tac.plugin.sectionSwitcher

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.jalrotec.tac.apiRetrofit.models.AppLanguagesData
import com.jalrotec.tac.databinding.ItemSectionSwitcherBinding
import com.jalrotec.tac.utils.CommonUtils
import com.jalrotec.tac.utils.FontUtils
import org.json.JSONObject

/**
 * objects is indexed directly by position, and the same list goes to ArrayAdapter, which supplies
 * the row count. tacParams must hold the size and family keys, because JSONObject.getString throws
 * JSONException when a key is absent.
 */
class SectionLanguageSpinnerAdapter(context: Context, resource: Int, private var objects: List<AppLanguagesData>, private var tacParams: JSONObject) : ArrayAdapter<AppLanguagesData>(context, resource, objects) {

    inner class ViewHolder {
        lateinit var binding: ItemSectionSwitcherBinding
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        // A null convertView means there is no recycled row, so a new binding is inflated and its
        // holder is stored in the root's tag for later calls. The cast in the else branch relies
        // on every recycled view having come through this path.
        if (convertView == null) {
            holder = ViewHolder()
            holder.binding = ItemSectionSwitcherBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder.binding.root.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        // The image slot is always hidden because language entries carry no icon. GONE also
        // removes its space, so the name sits at the start of the row.
        holder.binding.ivSectionImage.visibility = View.GONE
        holder.binding.tvSectionName.text = objects[position].name
        // The size string is parsed as a float and applied in sp, so "16" gives 16sp text. A
        // non-numeric value throws NumberFormatException.
        holder.binding.tvSectionName.setTextSize(TypedValue.COMPLEX_UNIT_SP, tacParams.getString(SectionSwitcherConstants.keySize).toFloat())
        holder.binding.tvSectionName.includeFontPadding = false
        FontUtils.setCustomFont(tacParams.getString(SectionSwitcherConstants.keyFamily), holder.binding.tvSectionName, context)

        // Both branches set a colour on every call, so a recycled row that showed the grey
        // placeholder does not keep that colour when it is reused for a normal entry.
        if(position == 0){
            holder.binding.tvSectionName.setTextColor(Color.parseColor("#808080"))
        }else{
            holder.binding.tvSectionName.setTextColor(Color.parseColor("#000000"))

        }

        return holder.binding.root
    }


    @SuppressLint("ResourceAsColor")
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        if (convertView == null) {
            holder = ViewHolder()
            holder.binding = ItemSectionSwitcherBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder.binding.root.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        holder.binding.ivSectionImage.visibility = View.GONE

        holder.binding.tvSectionName.text = objects[position].name
        holder.binding.tvSectionName.setTextSize(TypedValue.COMPLEX_UNIT_SP, tacParams.getString(SectionSwitcherConstants.keySize).toFloat())
        holder.binding.tvSectionName.includeFontPadding = false
        // Unlike the closed spinner row from getView, drop-down rows get 12dp of padding on all
        // four sides, converted to pixels.
        holder.binding.tvSectionName.setPadding(
            CommonUtils.dpToPx(context, 12),
            CommonUtils.dpToPx(context, 12),
            CommonUtils.dpToPx(context, 12),
            CommonUtils.dpToPx(context, 12)
        )

        FontUtils.setCustomFont(tacParams.getString(SectionSwitcherConstants.keyFamily), holder.binding.tvSectionName, context)

        if(position == 0){
            holder.binding.tvSectionName.setTextColor(Color.parseColor("#808080"))
        }else{
            holder.binding.tvSectionName.setTextColor(Color.parseColor("#000000"))
        }
        return holder.binding.root
    }

    // The first entry is shown greyed out and cannot be selected
    override fun isEnabled(position: Int): Boolean {
        return position != 0
    }
}
