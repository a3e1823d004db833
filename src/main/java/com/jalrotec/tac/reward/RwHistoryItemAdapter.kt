/*
 * Binds RwItem rows into a ListView in one of two modes chosen by mIsHistoryView. History rows
 * show the redemption date and stay enabled. Other rows show a tinted arrow and are dimmed and
 * disabled when their cost exceeds totalRWPoints. Fonts, colors and sizes are read once from the
 * reward settings JSON in init, cached in fields and applied to each row on every bind. Row views
 * are recycled through a holder stored in the root view's tag, and clicks go to onItemClick for
 * subclasses to override.
 */
package com.jalrotec.tac.reward

import android.content.Context
import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import com.squareup.picasso.Picasso
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.databinding.RwhistoryItemBinding
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.FontUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * The -1 resource is never used because getView inflates its own binding. getCount and getItem
 * read mArrayItems, not ArrayAdapter's internal list. The list is held by reference, so changes
 * appear after notifyDataSetChanged.
 */
open class RwHistoryItemAdapter(
    mContext: Context,
    private val mArrayItems: List<RwItem>,
    private val mIsHistoryView: Boolean
) : ArrayAdapter<RwItem>(mContext, -1) {
    /**
     * Suffixes shown after the cost. Whether the punch or the points names are used is decided in
     * parseUISettings.
     */
    private var pluralMsg: String? = null
    private var singularMsg: String? = null
    private var arrowColor: String? = null
    private var descFontColor: String? = null
    private var descFontName: String? = null
    /**
     * Sizes stay 0 when the settings cannot be parsed.
     */
    private var descFontSize: Int = 0
    private var dateFontColor: String? = null
    private var dateFontName: String? = null
    private var dateFontSize: Int = 0
    private var costFontColor: String? = null
    private var costFontName: String? = null
    private var costFontSize: Int = 0
    private var titleFontColor: String? = null
    private var titleFontName: String? = null
    private var titleFontSize: Int = 0

    /**
     * These fields are declared above this block, so their initializers run first and do not
     * overwrite the values parsed here. mIsHistoryView is already set when parseUISettings reads
     * it.
     */
    init {
        parseUISettings()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewHolder: ViewHolder
        var view = convertView
        if (view == null) {
            val binding = RwhistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = ViewHolder(binding)

            // Deferred with post. For example, deviceWidth 1080 gives a square logo of 1080 / 4.5
            // = 240 px.
            viewHolder.binding.ivLogo.post {
                val width = (AppCore.getInstance().deviceWidth/4.5).toInt()
                val params = viewHolder.binding.ivLogo.layoutParams as ConstraintLayout.LayoutParams
                params.width = width ; params.height = width
                viewHolder.binding.ivLogo.layoutParams = params
            }
            // The mode is fixed for each adapter, so visibility is set only when a row is
            // inflated, and recycled rows keep it.
            if (mIsHistoryView) {
                viewHolder.binding.ivDetail.visibility = View.GONE
                viewHolder.binding.tvDate.visibility = View.VISIBLE
            } else {
                viewHolder.binding.ivDetail.visibility = View.VISIBLE
                viewHolder.binding.tvDate.visibility = View.GONE
            }
            viewHolder.binding.root.tag = viewHolder
        } else {
            viewHolder = view.tag as ViewHolder
        }

        val itemData = mArrayItems[position]
        if (mIsHistoryView) {
            viewHolder.binding.tvDate.text = itemData.strDate
        }
        // For a null URL, any pending load into this recycled ImageView is cancelled so an earlier
        // row's image cannot arrive late. The image is then cleared.
        itemData.strLogoUrl?.let {
            val imgUri= Uri.parse(it)
            Picasso.get().load(imgUri).into(viewHolder.binding.ivLogo)
        } ?: run {
            Picasso.get().cancelRequest(viewHolder.binding.ivLogo)
            viewHolder.binding.ivLogo.setImageDrawable(null)
        }
        viewHolder.binding.tvItemName.text = itemData.strItemName
        viewHolder.binding.tvItemName.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleFontSize.toFloat())
        viewHolder.binding.tvItemName.setTextColor(ColorUtils.parseColor(titleFontColor))
        FontUtils.setCustomFont(titleFontName, viewHolder.binding.tvItemName, context)

        viewHolder.binding.tvDescription.text = itemData.strDescription
        viewHolder.binding.tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, descFontSize.toFloat())
        viewHolder.binding.tvDescription.setTextColor(ColorUtils.parseColor(descFontColor))
        FontUtils.setCustomFont(descFontName, viewHolder.binding.tvDescription, context)

        // A cost of exactly 1 picks the singular word. For example, "1" gives "1 <singular>" and
        // "5" gives "5 <plural>".
        val costPostFix: String? = if (itemData.strCost != null && itemData.strCost!!.toInt() == 1)
            CoreApplication.getInstance()?.getTranslatedValue(singularMsg.toString())
        else
            CoreApplication.getInstance()?.getTranslatedValue(pluralMsg.toString())

        val costString = String.format("%s %s", itemData.strCost, costPostFix)
        viewHolder.binding.tvCost.text = costString

        viewHolder.binding.tvCost.setTextSize(TypedValue.COMPLEX_UNIT_SP, costFontSize.toFloat())
        viewHolder.binding.tvCost.setTextColor(ColorUtils.parseColor(costFontColor))
        FontUtils.setCustomFont(costFontName, viewHolder.binding.tvCost, context)

        // Mode-specific styling: the arrow tint for list rows, or the date font for history rows.
        if (!mIsHistoryView) {
            viewHolder.binding.ivDetail.setColorFilter(ColorUtils.parseColor(arrowColor))
        } else {
            viewHolder.binding.tvDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, dateFontSize.toFloat())
            viewHolder.binding.tvDate.setTextColor(ColorUtils.parseColor(dateFontColor))
            FontUtils.setCustomFont(dateFontName, viewHolder.binding.tvDate, context)
        }

        if (mIsHistoryView) {
            viewHolder.binding.root.isEnabled = true
            viewHolder.binding.root.alpha = 1.0f
        } else {
            // The elvis operator binds tighter than <=, so a null cost counts as 0 and the row is
            // enabled. For example, a cost of "50" with 40 points disables the row and sets alpha
            // to 0.6.
            if (itemData.strCost?.toInt()?:0 <= AppCore.getInstance().totalRWPoints) {
                viewHolder.binding.root.isEnabled = true
                viewHolder.binding.root.alpha = 1.0f
            } else {
                viewHolder.binding.root.isEnabled = false
                viewHolder.binding.root.alpha = 0.6f
            }
        }

        // The listener is set again on every bind because a recycled row would otherwise report
        // its previous position.
        viewHolder.binding.root.setOnClickListener {
            onItemClick(position)
        }

        view = viewHolder.binding.root

        return view
    }

    private inner class ViewHolder(val binding: RwhistoryItemBinding)

    /**
     * Counts mArrayItems, since ArrayAdapter's own storage is never filled.
     */
    override fun getCount(): Int {
        return mArrayItems.size
    }

    override fun getItem(position: Int): RwItem {
        return mArrayItems[position]
    }

    // define this method in inherit class
    open fun onItemClick(position: Int) {}


    /**
     * The punch card Type selects the punch or points check-in names. The mode selects the
     * Redemption_History or Rewards_List section, which supplies title, description and cost
     * styling. A JSONException stops parsing, and the remaining fields keep their defaults.
     */
    private fun parseUISettings() {
        val mRewardSetting = AppCore.getInstance().appSettings.rewardSettingJson
        try {
            val settingObj = JSONObject(mRewardSetting)
            lateinit var historyObj: JSONObject

            val punchCardObj = settingObj.getJSONObject("Punch_Card_System")
            val userPunchCardObj = punchCardObj.getJSONObject("User_Punch_Card_System")
            val type = userPunchCardObj.getString("Type")
            val typeNumber = type.toInt()
            val ptrObj = settingObj.getJSONObject("Rewards_Card")

            // Any Type other than PUNCH_SYSTEM selects the points names.
            val uniMsgObj = if (typeNumber == PUNCH_SYSTEM) ptrObj.getJSONObject("Punch_Card_Check_In_Name")
            else                        ptrObj.getJSONObject("Points_Card_Check_In_Name")
            singularMsg = uniMsgObj.getString("Singular")
            pluralMsg = uniMsgObj.getString("Plural")

            if (mIsHistoryView) {
                historyObj = settingObj.getJSONObject("Redemption_History")
                val dateObj = historyObj.getJSONObject("Redeem_Date")
                dateFontSize = dateObj.getInt("Font_size")
                dateFontColor = dateObj.getString("Color")
                dateFontName = dateObj.getString("Font")
            } else {
                historyObj = settingObj.getJSONObject("Rewards_List")
                val arrowObj = historyObj.getJSONObject("Arrow")
                arrowColor = arrowObj.getString("Color")
            }

            // Read from whichever section the mode chose above.
            val rwTitleObj = historyObj.getJSONObject("Reward_Title")
            titleFontSize = rwTitleObj.getInt("Font_size")
            titleFontColor = rwTitleObj.getString("Color")
            titleFontName = rwTitleObj.getString("Font")

            val rwDescObj = historyObj.getJSONObject("Reward_Description")
            descFontSize = rwDescObj.getInt("Font_size")
            descFontColor = rwDescObj.getString("Color")
            descFontName = rwDescObj.getString("Font")

            val rwCostObj = historyObj.getJSONObject("Reward_Cost")
            costFontSize = rwCostObj.getInt("Font_size")
            costFontColor = rwCostObj.getString("Color")
            costFontName = rwCostObj.getString("Font")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    companion object {
        private const val PUNCH_SYSTEM = 1
    }
}
