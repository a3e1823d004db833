/*
 * Receives a bitmap loaded by Picasso and shows it in the fragment's top tab image view, first
 * asking the fragment to set up its tab images if its image switcher is not yet initialized.
 * Failures and the pre-load step are ignored.
 */
package com.jalrotec.tac.subTabMenu

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

internal class TabImageTarget(private val fragment: TabMenuFragment) :
    Target {
    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        if (!fragment.isImageSwitcherInitialized) fragment.loadTabImages()
        // A null bitmap leaves the current image in place.
        bitmap?.let {
            val drawableTabImage = BitmapDrawable(fragment.context?.resources, bitmap)
            // apply the image on the view's thread
            fragment.binding.imgTopTab.post {
                fragment.binding.imgTopTab.setImageDrawable(drawableTabImage)
            }
        }
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
}
