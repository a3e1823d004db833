/*
 * Shows AppSectionsData entries as spinner rows that pair a menu icon with its name, styled from
 * the tacParams JSON. getView draws the closed spinner and getDropDownView draws each row of the
 * open list. Both recover a recycled binding through the ViewHolder in the root's tag, load the
 * icon, and size the text and icon from the size key. Each call then rebuilds the icon's
 * constraints inside constraintMain, with different margins in the two views. Row 0 is a grey
 * placeholder with its icon hidden, and isEnabled refuses it.
 */
package com.jalrotec.tac.plugin.sectionSwitcher

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.jalrotec.tac.apiRetrofit.models.AppSectionsData
import com.jalrotec.tac.databinding.ItemSectionSwitcherBinding
import com.jalrotec.tac.loadImage
import com.jalrotec.tac.utils.CommonUtils
import com.jalrotec.tac.utils.FontUtils
import org.json.JSONObject

/**
 * tacParams must hold the size and family keys, because getString throws JSONException when a key
 * is absent. objects is indexed directly by position.
 */
class SectionSwitcherSpinnerAdapter(
    context: Context,
    resource: Int,
    private var objects: List<AppSectionsData>,
    private var tacParams: JSONObject
) : ArrayAdapter<AppSectionsData>(context, resource, objects) {

    inner class ViewHolder {
        lateinit var binding: ItemSectionSwitcherBinding
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        if (convertView == null) {
            holder = ViewHolder()
            holder.binding =
                ItemSectionSwitcherBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder.binding.root.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        val data = objects[position]

        // The icon is loaded for every row, including row 0, whose icon is then made invisible
        // below.
        loadImage(holder.binding.ivSectionImage, null, data.menuIcon)

        holder.binding.tvSectionName.text = data.menuName
        holder.binding.tvSectionName.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            tacParams.getString(SectionSwitcherConstants.keySize).toFloat()
        )
        holder.binding.tvSectionName.includeFontPadding = false

        FontUtils.setCustomFont(
            tacParams.getString(SectionSwitcherConstants.keyFamily),
            holder.binding.tvSectionName,
            context
        )

        // On row 0, INVISIBLE rather than GONE keeps the icon's space, so the placeholder text
        // lines up with the other names. Both branches reset visibility and colour because the row
        // may be recycled.
        if (position == 0) {
            holder.binding.tvSectionName.setTextColor(Color.parseColor("#808080"))
            holder.binding.ivSectionImage.visibility = View.INVISIBLE
        } else {
            holder.binding.tvSectionName.setTextColor(Color.parseColor("#000000"))
            holder.binding.ivSectionImage.visibility = View.VISIBLE
        }
        // This debug output parses the size with toInt, so it also needs a whole-number string.
        Log.d("SectionSwitcher", "getView: ${tacParams.getString(SectionSwitcherConstants.keySize).toInt()}")

        Log.d("SectionSwitcher", "getView: ${CommonUtils.dpToPx(context, tacParams.getString(SectionSwitcherConstants.keySize).toInt())}")


        // The icon is sized from the same value as the text: its width is size dp, and its height
        // is size divided by 1.5, truncated. For example, "18" gives 18dp by 12dp, and "20" gives
        // 20dp by 13dp (13.33 truncated). A fractional size such as "16.5" makes toInt throw.
        val layoutParams = ConstraintLayout.LayoutParams(
            CommonUtils.dpToPx(context, tacParams.getString(SectionSwitcherConstants.keySize).toInt()),
            CommonUtils.dpToPx(context, (tacParams.getString(SectionSwitcherConstants.keySize).toInt() / 1.5).toInt())
        )

        // New LayoutParams carry no constraints, so the ConstraintSet below must reattach all four
        // sides of the icon.
        holder.binding.ivSectionImage.layoutParams = layoutParams



        // clone reads each child's current layout params, including the new icon size, so it must
        // run after the assignment above. applyTo then writes that size and the rebuilt
        // constraints back to constraintMain.
        val constraintSet = ConstraintSet()
        constraintSet.clone(holder.binding.constraintMain)
        // In the closed spinner the icon touches the parent's top and bottom with no margin. It
        // sits 12dp from the start and 12dp before the name's start.
        constraintSet.connect(
            holder.binding.ivSectionImage.id,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP,
            CommonUtils.dpToPx(context, 0)
        )
        constraintSet.connect(
            holder.binding.ivSectionImage.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START,
            CommonUtils.dpToPx(context, 12)
        )
        constraintSet.connect(
            holder.binding.ivSectionImage.id,
            ConstraintSet.END,
            holder.binding.tvSectionName.id,
            ConstraintSet.START,
            CommonUtils.dpToPx(context, 12)
        )
        constraintSet.connect(
            holder.binding.ivSectionImage.id,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM,
            CommonUtils.dpToPx(context, 0)
        )
        constraintSet.applyTo(holder.binding.constraintMain)

        return holder.binding.root
    }


    @SuppressLint("ResourceAsColor")
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        if (convertView == null) {
            holder = ViewHolder()
            holder.binding =
                ItemSectionSwitcherBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder.binding.root.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        val data = objects[position]


        loadImage(holder.binding.ivSectionImage, null, data.menuIcon)


        holder.binding.tvSectionName.text = data.menuName
        holder.binding.tvSectionName.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            tacParams.getString(SectionSwitcherConstants.keySize).toFloat()
        )
        holder.binding.tvSectionName.includeFontPadding = false
        // Drop-down rows add 12dp of padding on every side of the name, which the closed row from
        // getView does not have.
        holder.binding.tvSectionName.setPadding(
            CommonUtils.dpToPx(context, 12),
            CommonUtils.dpToPx(context, 12),
            CommonUtils.dpToPx(context, 12),
            CommonUtils.dpToPx(context, 12)
        )

        FontUtils.setCustomFont(
            tacParams.getString(SectionSwitcherConstants.keyFamily),
            holder.binding.tvSectionName,
            context
        )

        if (position == 0) {
            holder.binding.tvSectionName.setTextColor(Color.parseColor("#808080"))
            holder.binding.ivSectionImage.visibility = View.INVISIBLE
        } else {
            holder.binding.tvSectionName.setTextColor(Color.parseColor("#000000"))
            holder.binding.ivSectionImage.visibility = View.VISIBLE
        }


        val layoutParams = ConstraintLayout.LayoutParams(
            CommonUtils.dpToPx(context, tacParams.getString(SectionSwitcherConstants.keySize).toInt()),
            CommonUtils.dpToPx(context, (tacParams.getString(SectionSwitcherConstants.keySize).toInt() / 1.5).toInt())
        )
        holder.binding.ivSectionImage.layoutParams = layoutParams

        val constraintSet = ConstraintSet()
        constraintSet.clone(holder.binding.constraintMain)
        // In the drop-down the icon gets 12dp top and bottom margins, the same as the text's
        // vertical padding. It gets no end margin because the name's own 12dp start padding
        // already separates the two.
        constraintSet.connect(
            holder.binding.ivSectionImage.id,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP,
            CommonUtils.dpToPx(context, 12)
        )
        constraintSet.connect(
            holder.binding.ivSectionImage.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START,
            CommonUtils.dpToPx(context, 12)
        )
        constraintSet.connect(
            holder.binding.ivSectionImage.id,
            ConstraintSet.END,
            holder.binding.tvSectionName.id,
            ConstraintSet.START,
            CommonUtils.dpToPx(context, 0)
        )
        constraintSet.connect(
            holder.binding.ivSectionImage.id,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM,
            CommonUtils.dpToPx(context, 12)
        )
        constraintSet.applyTo(holder.binding.constraintMain)

        return holder.binding.root
    }

    // The first entry is shown greyed out and cannot be selected
    override fun isEnabled(position: Int): Boolean {
        return position != 0
    }
}
