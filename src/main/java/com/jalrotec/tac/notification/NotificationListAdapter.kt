/*
 * Binds one settings row per JSON string from the menu value list, showing a translated title, an
 * optional description and an on/off switch. A row's switch starts from the AppCore channel flag,
 * narrowed by the stored Room row for that title. Flipping the switch sends or deletes the
 * OneSignal tag and writes the new state to Room. setCssInfo stores styling for later use: padding
 * is applied when a holder is created, while font, size and color are applied on each bind.
 */
package com.jalrotec.tac.notification

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.onesignal.OneSignal
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.databinding.NotificationListItemBinding
import com.jalrotec.tac.parser.JsonParser
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.FontUtils
import com.jalrotec.tac.utils.StringUtils
import org.json.JSONException
import org.json.JSONObject

class NotificationListAdapter(private var dataList: List<String>) : RecyclerView.Adapter<NotificationListAdapter.ViewHolder>() {
    /**
     * Filled only by setCssInfo; they stay zero until then, which means no padding.
     */
    private var paddingLeft = 0
    private var paddingRight = 0
    private var paddingTop = 0
    private var paddingBottom = 0
    /**
     * A null color or name, or a size of 0, leaves the layout's own text styling in place.
     */
    private var strFntName: String? = null
    private var nFntSize = 0
    private var strFntColor: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutBinding = NotificationListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(layoutBinding)
        // Padding is set once per holder, so holders created before setCssInfo runs keep zero
        // padding.
        layoutBinding.root.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        return holder
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, row: Int) {
        viewHolder.updateView(dataList[row], row)
    }

    inner class ViewHolder(private val binding: NotificationListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun updateView(notificationVal: String, rowPosition: Int) {
            try {
                val jsonObject = JSONObject(notificationVal)
                val title = jsonObject.getString("value")
                val description = jsonObject.getString("description")
                // The stored row is consulted only when the AppCore flag is true, so a false flag
                // always shows the switch off; e.g. flag true with a stored row that is disabled
                // shows off, and flag true with no stored row stays on.
                var isChannelEnabled = AppCore.getInstance().getNotificationChannel(title)
                if (isChannelEnabled) {
                    if (CoreApplication.getInstance()?.appDatabase!!.notificationItemDao()?.getItem(title) != null)
                        isChannelEnabled = CoreApplication.getInstance()?.appDatabase!!.notificationItemDao()
                                ?.getItem(title)?.isEnabled!!
                }
                binding.tvTitle.text = CoreApplication.getInstance()?.getTranslatedValue(title)

                strFntColor?.let { binding.tvTitle.setTextColor(ColorUtils.parseColor(it)) }
                if (nFntSize > 0) {
                    // The CSS size is applied in sp units.
                    binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, nFntSize.toFloat())
                }
                FontUtils.setCustomFont(strFntName, binding.tvTitle, binding.root.context)
                binding.tvDescription.text = CoreApplication.getInstance()?.getTranslatedValue(description)
                strFntColor?.let { binding.tvDescription.setTextColor(ColorUtils.parseColor(it)) }
                // This copies the typeface that setCustomFont just set on the title, so it must
                // come after that call.
                binding.tvDescription.typeface = binding.tvTitle.typeface
                // Visibility is set in both branches because recycled holders may carry a hidden
                // description from another row.
                if (description.isEmpty()) {
                    binding.tvDescription.visibility = View.GONE
                } else {
                    binding.tvDescription.visibility = View.VISIBLE
                }
                // The old listener is removed before isChecked is set, so rebinding a recycled
                // view does not fire the previous row's handler and send tags.
                binding.switchNotificationEnable.setOnCheckedChangeListener(null)
                binding.switchNotificationEnable.isChecked = isChannelEnabled
                val row = rowPosition
                // The row index rides on the switch's tag, so the handler re-reads the current
                // row's JSON from dataList.
                binding.switchNotificationEnable.tag = row
                binding.switchNotificationEnable.setOnCheckedChangeListener { buttonView, isChecked ->
                    val rowIndex = buttonView.tag as Int
                    val notificationVal = dataList[rowIndex]
                    try {
                        val obj = JSONObject(notificationVal)
                        val tagKey = obj.getString("tag_key")
                        val valueId = obj.getString("value")
                        // A checked switch sends the tag as "true", the same form
                        // setNotificationTags uses; the Room row is then updated by value, the
                        // same key getItem is looked up with.
                        if (isChecked) {
                            OneSignal.sendTag(tagKey, "true")
                        } else {
                            OneSignal.deleteTag(tagKey)
                        }
                        val db = CoreApplication.getInstance()?.appDatabase
                        val notificationItemDao = db?.notificationItemDao()
                        notificationItemDao?.updateItem(valueId, isChecked)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Keys are read in order and the first missing one throws, leaving later fields unchanged;
     * e.g. with no "size" key, font name and color are set but size and all four paddings stay 0.
     */
    fun setCssInfo(cssJsonObj: JSONObject) {
        val paddingStr: String
        try {
            paddingStr = cssJsonObj.getString("paddingLeft")
            strFntName = cssJsonObj.getString("fontName")
            strFntColor = cssJsonObj.getString("color")
            val szStr = cssJsonObj.getString("size")
            nFntSize = StringUtils.getRealValueFromPX(szStr)

            // The indices follow the CSS shorthand order of top 0, right 1, bottom 2, left 3.
            paddingLeft = JsonParser.getPadding(paddingStr, 3)
            paddingRight = JsonParser.getPadding(paddingStr, 1)
            paddingTop = JsonParser.getPadding(paddingStr, 0)
            paddingBottom = JsonParser.getPadding(paddingStr, 2)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
