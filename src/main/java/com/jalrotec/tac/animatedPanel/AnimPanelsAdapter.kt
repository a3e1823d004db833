/*
 * Shows a fixed list of Menu entries as styled panel cells in a RecyclerView, one cell per entry.
 * Each bind first applies the entry's kbSettings (border, title strip, arrow, image aspect ratio,
 * bottom spacing), then loads its image with Picasso. The private animationDone flag is shared by
 * every view holder, so onImageSuccess fires at most once per adapter, on the first image that
 * finishes, fails or is empty. Subclasses react through the open onItemClick and onImageSuccess
 * hooks, which do nothing here.
 */
package com.jalrotec.tac.animatedPanel

import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.jalrotec.tac.R
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.common.entities.Menu
import com.jalrotec.tac.databinding.ItemAnimPanelBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.FontUtils
import com.jalrotec.tac.utils.StringUtils

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

/**
 * Adapter for the animated panel list. Each cell shows a menu item with its image and title.
 */
open class AnimPanelsAdapter(private val productList: List<Menu>)  : RecyclerView.Adapter<AnimPanelsAdapter.ViewHolder>() {

    /**
     * Once set it is never cleared, since it is private and only ever set to true.
     */
    private var animationDone = false

    inner class ViewHolder(private val binding: ItemAnimPanelBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(product: Menu) {
            // The last cell is the one whose position equals size - 1; with 5 menus, position 4
            // gets no bottom padding.
            initialPage(product, absoluteAdapterPosition == productList.size - 1)
            // Applies the binding now rather than on the next frame, so the cell is measured with
            // its new content.
            binding.executePendingBindings()

        }

        /**
         * Setup views from the data in the Item object
         * @param menuInfo Menu object
         */
        private fun initialPage(menuInfo: Menu, isLastCell: Boolean) {
            val kbSettings = menuInfo.kbSettings
            // When kbSettings is null, none of the styling below runs, and a recycled view keeps
            // whatever an earlier bind set on it.
            if (kbSettings != null) {
                // Set corner radius and background border color
                val gradientDrawable = GradientDrawable()
                gradientDrawable.cornerRadius = kbSettings.kbBannerRadius.toFloat()
                gradientDrawable.setStroke(
                    kbSettings.kbBorderWidth,
                    kbSettings.kbBorderColor
                )
                binding.overlayView.background = gradientDrawable

                // Adjust the position of the content image if the border width is set.
                val borderWidth = kbSettings.kbBorderWidth
                val layoutParams =
                    binding.contentImg.layoutParams as ConstraintLayout.LayoutParams
                // Insetting the image by the border width keeps it inside the stroke instead of
                // under it; a width of 3 gives a margin of 3 on every side.
                layoutParams.setMargins(borderWidth, borderWidth, borderWidth, borderWidth)
                binding.contentImg.layoutParams = layoutParams

                // Show or hide title area
                if (kbSettings.kbTitleDisable) {
                    binding.titleView.visibility = View.GONE
                } else {
                    binding.titleView.visibility = View.VISIBLE

                    // Set the background colors of the title view.
                    binding.titleView.setBackgroundColor(
                        ColorUtils.parseColor(kbSettings.kbTitleBgColor)
                    )

                    val titleParams =
                        binding.titleView.layoutParams as ConstraintLayout.LayoutParams
                    // The title is inset on three sides by the border width, like the image, but
                    // has no top margin.
                    titleParams.setMargins(borderWidth, 0, borderWidth, borderWidth)
                    val titleBgDrawable = GradientDrawable()
                    // Radii come in x/y pairs for top-left, top-right, bottom-right and
                    // bottom-left, so the top stays square and the bottom follows the panel's
                    // corner radius.
                    titleBgDrawable.cornerRadii = floatArrayOf(
                        0f,
                        0f,
                        0f,
                        0f,
                        kbSettings.kbBannerRadius.toFloat(),
                        kbSettings.kbBannerRadius.toFloat(),
                        kbSettings.kbBannerRadius.toFloat(),
                        kbSettings.kbBannerRadius.toFloat()
                    )
                    // Four equal colors give a gradient that shows as one solid color.
                    titleBgDrawable.colors = intArrayOf(
                        ColorUtils.parseColor(kbSettings.kbTitleBgColor),
                        ColorUtils.parseColor(kbSettings.kbTitleBgColor),
                        ColorUtils.parseColor(kbSettings.kbTitleBgColor),
                        ColorUtils.parseColor(kbSettings.kbTitleBgColor)
                    )

                    // This background replaces the plain color set above, so the title keeps that
                    // color and gains rounded bottom corners.
                    binding.titleView.background = titleBgDrawable

                    // Adjust the title margins if the border width is set.
                    binding.titleView.layoutParams = titleParams

                    // Set title padding
                    binding.titleView.setPadding(
                        kbSettings.kbPaddingLeft,
                        kbSettings.kbPaddingTop,
                        kbSettings.kbPaddingRight,
                        kbSettings.kbPaddingBottom
                    )
                    binding.txtItemName.text =
                        if (menuInfo.title != null && CoreApplication.getInstance() != null) {
                            CoreApplication.getInstance()?.getTranslatedValue(menuInfo.title)
                        } else {
                            null
                        }

                    // Change the Login/Logout button text according to the setting
                    val activity = binding.root.context as? HomeActivity
                    val buttonText = activity?.getLoginLogoutText(menuInfo)
                    // A non-null login/logout label replaces the translated title; when the
                    // context is not a HomeActivity, the title stays.
                    if (buttonText != null) {
                        binding.txtItemName.text = buttonText
                    }
                    FontUtils.setCustomFont(
                        if (menuInfo.kbSettings != null) menuInfo.kbSettings!!.kbTitleFontName else null,
                        binding.txtItemName,
                        binding.root.context
                    )
                    binding.txtItemName.setTextColor(ColorUtils.parseColor(kbSettings.kbTitleColor))
                    // The font size is read in sp, so it follows the user's text scale setting.
                    binding.txtItemName.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        kbSettings.kbTitleFontSize.toFloat()
                    )

                    // Set the title position
                    if (kbSettings.kbTitleAlign.equals("center", ignoreCase = true)) {
                        binding.txtItemName.gravity = Gravity.CENTER
                    } else if (kbSettings.kbTitleAlign.equals("left", ignoreCase = true)) {
                        binding.txtItemName.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    } else {
                        binding.txtItemName.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    }

                    // Hide arrow if the setting is set to true
                    if (kbSettings.hideArrow) {
                        binding.icDetail.visibility = View.GONE
                        // With the arrow gone, the title's right padding comes from
                        // StringUtils.getDPfromPX(10), in place of the kbPadding values set above.
                        binding.txtItemName.setPadding(
                            0,
                            0,
                            StringUtils.getDPfromPX(10),
                            0
                        )
                    } else {
                        binding.icDetail.visibility = View.VISIBLE

                        // Apply the arrow size, color and optional custom image
                        val pts =
                            binding.icDetail.layoutParams as RelativeLayout.LayoutParams
                        pts.height = kbSettings.arrowSize
                        // The arrow is square: its width copies the height taken from arrowSize.
                        pts.width = pts.height
                        binding.icDetail.layoutParams = pts
                        // The tint also applies to a custom arrow image loaded below.
                        binding.icDetail.setColorFilter(kbSettings.arrowColor)
                        if (kbSettings.arrowStyle != null) {
                            val imageUrl = kbSettings.arrowStyle
                            // An empty arrowStyle keeps the arrow's current drawable.
                            if (imageUrl.isNotEmpty()) Picasso.get().load(imageUrl).into(
                                binding.icDetail
                            )
                        }
                    }
                }

                // Set the menu id as a tag
                binding.root.tag = menuInfo.id

                // Set the image view height
                val mConstraintSet = ConstraintSet()
                // Cloning the current constraints first means applyTo changes only the dimension
                // ratio.
                mConstraintSet.clone(binding.animPanel)

                // The ratio goes on the panel's first child and is the quotient of the first two
                // aspect ratio entries, turned into a string. If those entries are integers the
                // division truncates, so 16 and 9 give "1".
                mConstraintSet.setDimensionRatio(
                    binding.animPanel.getChildAt(0).id,
                    (kbSettings.imageAspectRatio[0] / kbSettings.imageAspectRatio[1]).toString()
                )
                mConstraintSet.applyTo(binding.animPanel)

                // Set the spacing
                if (isLastCell) {
                    // Spacing comes from bottom padding on every cell but the last, so nothing
                    // trails after the final panel.
                    binding.animPanel.setPadding(0, 0, 0, 0)
                } else {
                    binding.animPanel.setPadding(
                        0,
                        0,
                        0,
                        kbSettings.panelCellPaddingBottom
                    )
                }
            }

            // Set the click event for the whole cell
            binding.root.setOnClickListener { onItemClick(absoluteAdapterPosition) }
            // showAnim is always true from this call.
            loadImageUrls(menuInfo, true)
        }

        private fun loadImageUrls(currentMenu: Menu, showAnim: Boolean) {
            val kbSettings = currentMenu.kbSettings
            // The corner radius matches the panel's, or 0 when there are no settings; the second
            // argument is a margin of 0.
            val transformation = RoundedCornersTransformation(
                kbSettings?.kbBannerRadius ?: 0,
                0
            )
            val next = currentMenu.image
            // A null image loads nothing and leaves animationDone untouched, so the view keeps its
            // previous drawable.
            if (next != null) {
                if (next.isEmpty()) {
                    // An empty image counts as a finished load for the one-time callback, and then
                    // the cell shows the no_image drawable.
                    if (!animationDone) {
                        animationDone = true
                        onImageSuccess(showAnim)
                    }
                    binding.contentImg.setImageResource(R.drawable.no_image)
                } else {
                    val uri = Uri.parse(next)
                    Picasso.get()
                        .load(uri)
                        .transform(transformation)
                        .fit()
                        .into(binding.contentImg, object : Callback {
                            override fun onSuccess() {
                                if (!animationDone) {
                                    animationDone = true
                                    onImageSuccess(showAnim)
                                }
                            }

                            // A failed load triggers the callback the same way as a success, so
                            // the first outcome of either kind fires onImageSuccess.
                            override fun onError(e: Exception) {
                                e.printStackTrace()
                                if (!animationDone) {
                                    animationDone = true
                                    onImageSuccess(showAnim)
                                }
                            }
                        })
                }
            }
        }
    }


    /**
     * Used when a cell is clicked
     *
     * @param position the index of the cell clicked
     */
    open fun onItemClick(position: Int) {}

    /**
     * Used when the first image has finished loading, successfully or not
     *
     * @param showAnim whether the animation should be shown
     */
    open fun onImageSuccess(showAnim: Boolean) {

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AnimPanelsAdapter.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the cell itself.
        val binding = ItemAnimPanelBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AnimPanelsAdapter.ViewHolder, position: Int) {
        holder.bind(productList[position])
    }

    override fun getItemCount(): Int {
        return productList.size
    }
}
