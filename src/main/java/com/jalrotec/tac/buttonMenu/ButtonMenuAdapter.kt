/*
 * Shows a grid of styled menu buttons and opens the matching fragment when one is tapped. Each
 * ViewHolder sizes and styles its label from the optional ButtonMenuCSS, using the defaults when
 * it is null. After layout, each holder reports its label height into the shared maxHeight. When
 * the holder at the last position reports, isUpdateHeight is set and the whole list is rebound, so
 * every button takes the tallest height.
 */
package com.jalrotec.tac.buttonMenu

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.common.entities.Menu
import com.jalrotec.tac.databinding.ItemButtonMenuBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.utils.FontUtils

class ButtonMenuAdapter constructor(
    private val context: HomeActivity,
    private val buttonMenuList: List<Menu>,
    private val buttonCss: ButtonMenuCSS?
) : RecyclerView.Adapter<ButtonMenuAdapter.ViewHolder>() {

    /**
     * Tallest label height in pixels seen so far; it only grows, and every holder reads and writes
     * it.
     */
    private var maxHeight: Int = 0
    /**
     * Flips to true only once, after the last position is measured; from then on no more measuring
     * is done.
     */
    private var isUpdateHeight = false


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemButtonMenuBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun getItemCount(): Int = buttonMenuList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.tvButtonMenuName.text =
            CoreApplication.getInstance()?.getTranslatedValue(buttonMenuList[position].title)
        // Non-null login/logout text from the activity replaces the translated title.
        val menuName = context.getLoginLogoutText(buttonMenuList[position])
        if (menuName != null) {
            holder.binding.tvButtonMenuName.text = menuName
        }
        // Applies the shared height to holders being rebound by the notifyDataSetChanged call in
        // the posted measuring step.
        if (isUpdateHeight) {
            holder.params.height = maxHeight
            holder.binding.tvButtonMenuName.layoutParams = holder.params
        }



        // Looks the menu up again by id in the app settings instead of passing the list entry
        // directly.
        holder.itemView.setOnClickListener {
            setOnButtonItemClicked(
                AppCore.getInstance().appSettings
                    .findMenuWithID(buttonMenuList[position].id)
            )
        }
    }


    private fun setOnButtonItemClicked(menu: Menu) {
        // Shows progress, loads the fragment, then records the menu id on the local stack.
        context.showProgress(false)
        context.loadFragment(menu, true)
        AppCore.getInstance()
            .addLocalStackItem(menu.id)
    }

    inner class ViewHolder(val binding: ItemButtonMenuBinding) : RecyclerView.ViewHolder(binding.root) {

        private val displayMetrics = DisplayMetrics()
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        init {
            context.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val widthPixels = displayMetrics.widthPixels

            val buttonPerRow = buttonCss?.buttonsPerRow ?: 3
            val spaceBetweenButtons = buttonCss?.spaceBetweenButtons ?: 20


            // Splits the screen width into equal columns, with a gap before, between and after
            // them. For example, 1080 px, 3 per row and a 20 px gap give (1080 - 20 * 4) / 3 = 333
            // px.
            val buttonWidth = (widthPixels - (spaceBetweenButtons * (buttonPerRow + 1))) / buttonPerRow

            binding.tvButtonMenuName.setPadding(
                0,
                buttonCss?.buttonTopPadding ?: 0,
                0,
                buttonCss?.buttonBottomPadding ?: 0
            )

            params.width = buttonWidth

            // Holders created after the last button has been measured get the shared height here;
            // earlier ones get it when they are bound again.
            if (isUpdateHeight) {
                params.height = maxHeight
            }

            // Single-line labels are cut off with an ellipsis, and the equal-height pass below is
            // skipped for them.
            if (buttonCss?.isTextLine == true) {
                binding.tvButtonMenuName.apply {
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                }
            }

            // The same default gap of 20 is used for spacing after each button and between rows.
            params.marginEnd = buttonCss?.spaceBetweenButtons ?: 20
            params.topMargin = buttonCss?.spaceBetweenRows ?: 20
            binding.tvButtonMenuName.layoutParams = params

            FontUtils.setCustomFont(buttonCss?.buttonFontName, binding.tvButtonMenuName, context)

            binding.tvButtonMenuName.setTextSize(TypedValue.COMPLEX_UNIT_SP, (buttonCss?.buttonFontSize ?: 14).toFloat())
            binding.tvButtonMenuName.setTextColor(buttonCss?.buttonFontColor ?: Color.BLACK)


            val gradientDrawable = GradientDrawable()
            gradientDrawable.setColor(buttonCss?.buttonBackgroundColor ?: Color.WHITE)
            gradientDrawable.cornerRadius = (buttonCss?.buttonCornerRadius ?: 0).toFloat()
            // With no CSS, the border width is 0, so no stroke is drawn.
            gradientDrawable.setStroke(buttonCss?.buttonBorderWidth ?: 0, buttonCss?.buttonBorderColor ?: Color.WHITE)


            binding.tvButtonMenuName.background = gradientDrawable

            // Track the tallest button; once the last one is measured, rebind so all share that height
            binding.root.post(Runnable {
                // Runs after the view has been laid out, so measuredHeight is filled in. The
                // position check means only the holder at the last index ends the measuring and
                // triggers the rebind.
                if (!isUpdateHeight && buttonCss?.isTextLine != true) {
                    if (maxHeight < binding.tvButtonMenuName.measuredHeight) {
                        maxHeight = binding.tvButtonMenuName.measuredHeight
                    }
                    if (bindingAdapterPosition == buttonMenuList.size - 1) {
                        isUpdateHeight = true
                        notifyDataSetChanged()
                    }
                }
            })
        }

    }
}
