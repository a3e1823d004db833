/*
 * Builds Picasso transformations that shrink images wider than a target width down to that width,
 * keeping the aspect ratio.
 */
package com.jalrotec.tac.plugin.worpressContentPlugin

import android.graphics.Bitmap
import android.util.Log
import com.squareup.picasso.Transformation

class BitmapUtils {
    companion object {

        const val SIZE_THUMBNAIL = 300

        fun getTransformation(targetWidth: Int): Transformation {
            return object : Transformation {
                override fun transform(source: Bitmap): Bitmap {
                    // For example, a 1200×800 source with targetWidth 300 gives ratioY 0.667 and
                    // targetHeight 200.
                    val ratioY = source.height.toDouble() / source.width
                    val targetHeight = (targetWidth * ratioY).toInt()
                    val result: Bitmap
                    // Images at or below the target width are returned as they are and are never
                    // enlarged.
                    if (source.width <= targetWidth) {
                        result = source
                    } else {
                        result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true)
                    }
                    // Picasso requires the source to be recycled when a different bitmap is
                    // returned.
                    if (result != source) {
                        source.recycle()
                    }

                    Log.d("Bitmap source --- ", "w: " + source.width + ", h: " + source.height)
                    Log.d("Bitmap result --- ", "w: " + result.width + ", h: " + result.height)

                    return result
                }

                /**
                 * Including the width keeps cached results for different widths apart.
                 */
                override fun key(): String {
                    return "cropPosterTransformation " + targetWidth
                }
            }
        }
    }
}
