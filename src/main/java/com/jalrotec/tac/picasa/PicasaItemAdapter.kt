/*
 * Binds a list of media URLs to image cells in a RecyclerView. Each image loads asynchronously
 * through Universal Image Loader, with memory and disk caching and EXIF orientation applied.
 * Clicks go to an open onItemClick hook that subclasses override; the base version does nothing. A
 * listener fades an image in only the first time its URI finishes loading. It tracks this in a
 * list shared by every adapter instance, so later binds of the same URL appear without animation.
 */
package com.jalrotec.tac.picasa

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import com.jalrotec.tac.databinding.PicasaGridItemBinding
import java.util.Collections
import java.util.LinkedList

open class PicasaItemAdapter(// local data set, provided
    val context: Context?, private val imageUrlList: List<MediaContent>
) : RecyclerView.Adapter<PicasaItemAdapter.ViewHolder>() {

    /**
     * One listener per adapter, but the record of shown URIs it checks is static and shared.
     */
    private val animateFirstListener: ImageLoadingListener = AnimateFirstDisplayListener()
    private val options: DisplayImageOptions

    /**
     * Provide a reference to the type of views that you are using
     * (custom ViewHolder).
     */
    class ViewHolder(val binding: PicasaGridItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Built once per adapter and reused for every bind.
     */
    init {
        options = DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .build()
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): PicasaItemAdapter.ViewHolder {
        val binding = PicasaGridItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return imageUrlList.size
    }

    /**
     * Each bind sets a new click listener, so a recycled holder reports the position of its
     * current item.
     */
    override fun onBindViewHolder(holder: PicasaItemAdapter.ViewHolder, position: Int) {
        ImageLoader.getInstance().displayImage(
            imageUrlList[position].strUrl,
            holder.binding.imgViewPicasa, options, animateFirstListener
        )
        holder.itemView.setOnClickListener {
            onItemClick(position)
        }
    }

    open fun onItemClick(position: Int) {
    }

    private class AnimateFirstDisplayListener : SimpleImageLoadingListener() {
        override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
            // Failed or empty loads skip both the animation and the record.
            if (loadedImage != null) {
                val imageView = view as ImageView?
                val firstDisplay =
                    !displayedImages.contains(imageUri)
                // Fades in over 500 ms; the URI is then recorded, so the next completion of the
                // same URI shows without fading.
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500)
                    if (imageUri != null) {
                        displayedImages.add(imageUri)
                    }
                }
            }
        }

        companion object {
            /**
             * Synchronized wrapper around a list that is only ever appended to; contains scans it
             * linearly, and it lives as long as the class stays loaded.
             */
            internal val displayedImages: MutableList<String> =
                Collections.synchronizedList(LinkedList<String>())
        }
    }
}
