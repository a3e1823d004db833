/*
 * Turns selected areas, given in bitmap pixels, into empty image views laid over the shown bitmap,
 * and opens the menu behind a tapped area. calculateRect fits the bitmap into the view size and
 * hands a positioned RelativeLayout to addLayoutToParent, which a subclass uses to attach it. It
 * then adds one view per area and records that area's scaled bounds. Clicks on those views,
 * whether real or triggered by index through performImageClick, reach onClick, which looks up the
 * menu by the view's tag and loads it only if the login and approval state allow.
 * performImageClick needs calculateRect to have run first, since its index refers to the areas
 * recorded there.
 */
package com.jalrotec.tac.imageMenu

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.home.HomeActivity
import kotlin.math.roundToInt

open class CoordinateHelper(private val activity: Context?) : View.OnClickListener {
    /**
     * Holds the scaled areas in the order they were added, each with its view. The list grows on
     * every calculateRect call and is never cleared, so indexes count across all calls.
     */
    private val calculatedSelectedAreaList = mutableListOf<SelectedArea>()
    override fun onClick(v: View?) {
        val appSettings = AppCore.getInstance().appSettings
        // Expects the tag to be the Int menu_id that calculateRect stored on the view.
        val menu = appSettings.findMenuWithID(v?.tag as Int)
        (activity as HomeActivity?)?.showProgress(false)
        // The menu opens in three cases: not logged in with showIfNotLogin 1, logged in and
        // approved with showIfLoginAndApprove 1, or logged in and not approved with
        // showIfLoginAndNotApproved 1. In every other case nothing opens, but the progress is
        // still hidden.
        if (menu.showIfNotLogin == 1 && !AppCore.getInstance().isLogin) {
            (activity as HomeActivity?)?.loadFragment(menu, true)
            AppCore.getInstance().addLocalStackItem(menu.id)
        } else if (AppCore.getInstance().isLogin) {
            if (menu.showIfLoginAndApprove == 1 && AppCore.getInstance().isApproved == 1) {
                (activity as HomeActivity?)?.loadFragment(menu, true)
                AppCore.getInstance().addLocalStackItem(menu.id)
            } else if (menu.showIfLoginAndNotApproved == 1 && AppCore.getInstance().isApproved == 0) {
                (activity as HomeActivity?)?.loadFragment(menu, true)
                AppCore.getInstance().addLocalStackItem(menu.id)
            }
        }
    }

    // Fits the bitmap into the image view and places a clickable view over each selected area, scaled to the shown size.
    fun calculateRect(bitmap: Bitmap, selectedAreaList: List<SelectedArea>?, imageWidth: Int, imageHeight: Int) {
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        val newWidth: Int
        val newHeight: Int
        // Fits by comparing the bitmap's aspect ratio with the view's, e.g. a 1000x500 bitmap in an
        // 800x800 view gives 800x400. A bitmap with the view's aspect ratio takes the whole view.
        when {
            bitmapWidth * imageHeight > bitmapHeight * imageWidth -> {
                newWidth = imageWidth
                newHeight = (imageWidth * bitmapHeight / bitmapWidth)
            }
            bitmapWidth * imageHeight < bitmapHeight * imageWidth -> {
                newWidth = (imageHeight * bitmapWidth / bitmapHeight)
                newHeight = imageHeight
            }
            else -> {
                newWidth = imageWidth
                newHeight = imageHeight
            }
        }
        val layoutParam = RelativeLayout.LayoutParams(newWidth, newHeight)
        // Centers the fitted image: an 800x400 image in an 800x800 view gets a top margin of
        // (800-400)/2 = 200 and a left margin of 0.
        val layoutTopMargin = if (newHeight < imageHeight) {
            newHeight.let { (imageHeight - it) / 2 }
        } else {
            0
        }
        val layoutLeftMargin = if (newWidth < imageWidth) {
            newWidth.let { (imageWidth - it) / 2 }
        } else {
            0
        }
        layoutParam.setMargins(layoutLeftMargin, layoutTopMargin, 0, 0)
        val layout = RelativeLayout(activity)
        addLayoutToParent(layout, layoutParam)

        if (selectedAreaList != null) {
            var layoutIndex = 0
            val bitmapWidthF = bitmapWidth.toFloat()
            val bitmapHeightF = bitmapHeight.toFloat()
            for (selectedArea in selectedAreaList) {
                // Each area is scaled by the ratio of fitted size to bitmap size, with null fields
                // counted as 0. For example, x=500 and width 200 in a 1000-wide bitmap fitted to
                // 800 become x=400 and width 160, measured from the layout's margins.
                val newWDM = (((selectedArea.width) ?: 0) * (newWidth) / (bitmapWidthF)).roundToInt()
                val newHDM = (((selectedArea.height) ?: 0) * (newHeight) / (bitmapHeightF)).roundToInt()
                val dx = ((selectedArea.x) ?: 0) * newWidth / bitmapWidthF
                val dy = ((selectedArea.y) ?: 0) * newHeight / bitmapHeightF
                val v = ImageView(activity)
                val textLayParams = RelativeLayout.LayoutParams(newWDM, newHDM)
                v.layoutParams = textLayParams
                // Ids restart at 0 on each call, so they equal the area's index within that call.
                v.id = layoutIndex
                v.setOnClickListener(this)
                v.x = dx
                v.y = dy
                // onClick reads this tag to find the menu.
                v.tag = selectedArea.menu_id
                layout.addView(v)
                // The recorded offsets are truncated with toInt, while the view itself keeps the
                // float position.
                calculatedSelectedAreaList.add(
                    SelectedArea(
                        selectedArea.menu_id,
                        dx.toInt(),
                        dy.toInt(),
                        newWDM,
                        newHDM,
                        v
                    )
                )
                layoutIndex++
            }
        }
    }

    /**
     * The position indexes calculatedSelectedAreaList, so a position past its end throws.
     */
    fun performImageClick(performClickPosition: Int) {
        val calculatedSelectedArea = calculatedSelectedAreaList[performClickPosition]
        calculatedSelectedArea.view?.performClick()
    }

    /**
     * Does nothing here. Without an override the layout is never attached, and the area views
     * never show.
     */
    open fun addLayoutToParent(relativeView: RelativeLayout, relativeLayout1: RelativeLayout.LayoutParams) {

    }
}
