/*
 * Binds an image URL into an ImageView from layouts through data binding and Picasso. Because
 * requireAll=false, a layout may set any subset of the four attributes, and the missing ones fall
 * back to isThumbnail false and imageSize 0.
 */
package com.jalrotec.tac

import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.squareup.picasso.Picasso
import com.jalrotec.tac.plugin.worpressContentPlugin.BitmapUtils

@BindingAdapter(value =["placeholder", "imageUrl", "isThumbnail", "imageSize"],requireAll=false)
fun loadImage(imgView: ImageView, placeholder: Drawable?, imageUrl: String?, isThumbnail: Boolean = false, imageSize: Int = 0) {
    // A null or blank URL never reaches Picasso; any pending load is cancelled and the view shows the placeholder, or nothing.
    if (imageUrl.isNullOrBlank()) {
        imageUrl.let {
            // Cancelling stops an earlier request on a reused view from filling it later.
            Picasso.get().cancelRequest(imgView)
            imgView.setImageDrawable(placeholder)
        }
    } else {
        val requestBuilder = Picasso.get().load(imageUrl)
        if (placeholder != null) requestBuilder.placeholder(placeholder)
        // Thumbnail size wins over imageSize, and an imageSize of 0 or below applies no
        // transformation; for example, true with 300 uses SIZE_THUMBNAIL.
        if (isThumbnail) {
            requestBuilder.transform(BitmapUtils.getTransformation(BitmapUtils.SIZE_THUMBNAIL))
        } else if (imageSize > 0) {
            requestBuilder.transform(BitmapUtils.getTransformation(imageSize))
        }

        requestBuilder.into(imgView)
    }
}
