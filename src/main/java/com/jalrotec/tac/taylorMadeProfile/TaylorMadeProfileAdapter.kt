/*
 * Shows profile fields from an insertion-ordered map as RecyclerView rows, styling label and value
 * text from font settings in AppCore. Each holder reads the label and value font JSON once, when
 * it is created, and falls back to fixed defaults when the settings hold none. It then applies
 * those styles on every bind. onBindViewHolder turns an adapter position into a map key and passes
 * the pair, that key and the click presenter to the row binding.
 */
package com.jalrotec.tac.taylorMadeProfile

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.databinding.ItemTaylorMadeProfileBinding
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.FontUtils
import org.json.JSONObject

class TaylorMadeProfileAdapter (
    private val profileValuesMap: LinkedHashMap<Int, Pair<String, String>>,
    private val profilePresenter: TaylorMadeProfileItemClick,
) : RecyclerView.Adapter<TaylorMadeProfileAdapter.ViewHolder>() {

    inner class ViewHolder(
        private val binding: ItemTaylorMadeProfileBinding,
    ) : RecyclerView.ViewHolder(binding.root) {


        /**
         * A null appSettings, field map or entry falls back to the default. Any JSON found must
         * still carry family, size and color, because getString and getInt throw when a key is
         * absent.
         */
        private val labelFontJson = AppCore.getInstance().appSettings?.tmProfileRequiredFields?.get("profile_label_font") as JSONObject? ?: JSONObject("{\"family\":\"SF-Pro-Display-Bold\",\"size\":16,\"color\":\"#ffffff\"}")

        private val labelFontFamily = labelFontJson.getString("family")
        private val labelFontSize = labelFontJson.getInt("size")
        private val labelFontColor = labelFontJson.getString("color")

        private val valueFontJson = AppCore.getInstance().appSettings?.tmProfileRequiredFields?.get("profile_value_font") as JSONObject? ?: JSONObject("{\"family\":\"SF-Pro-Display-Bold\",\"size\":16,\"color\":\"#009de1\"}")

        private val valueFontFamily = valueFontJson.getString("family")
        private val valueFontSize = valueFontJson.getInt("size")
        private val valueFontColor = valueFontJson.getString("color")


        fun bind(
            data: Pair<String, String>?, fieldPosition: Int,
        ) {

            binding.tvProfileFieldLabel.setTextColor(ColorUtils.parseColor(labelFontColor))
            binding.tvProfileFieldLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelFontSize.toFloat())
            FontUtils.setCustomFont(labelFontFamily,binding.tvProfileFieldLabel, binding.root.context)


            binding.tvProfileFieldValue.setTextColor(ColorUtils.parseColor(valueFontColor))
            binding.tvProfileFieldValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueFontSize.toFloat())
            FontUtils.setCustomFont(valueFontFamily,binding.tvProfileFieldValue, binding.root.context)

            // The arrow takes the label colour, not the value colour.
            binding.ivArrow.setColorFilter(ColorUtils.parseColor(labelFontColor))


            binding.fieldName = data?.first

            binding.fieldValue = data?.second

            // The map key, not the adapter position, is bound as position; for example, a row at
            // position 0 whose key is 7 gets 7.
            binding.position = fieldPosition

            binding.presenter = profilePresenter

            // Applies the bound values at once instead of on the next frame, so a recycled row
            // shows its new field immediately.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(

            ItemTaylorMadeProfileBinding.inflate(
                inflater, parent, false
            )

        )
    }

    override fun getItemCount(): Int {
        // The last map entry never gets a row; a map of five entries gives four rows.
        return profileValuesMap.size - 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Keys follow the map's insertion order, and the key list is rebuilt on every bind.
        val key = profileValuesMap.keys.toList()[position]
        holder.bind(profileValuesMap[key], key)
    }

}
