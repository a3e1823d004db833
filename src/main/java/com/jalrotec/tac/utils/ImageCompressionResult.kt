package com.jalrotec.tac.utils

import android.graphics.Bitmap

/** Receives a compressed image: the file it was written to (empty if the write failed) and the bitmap. */
interface ImageCompressionResult {
    fun onImageCompressionReady(path: String?, bitmap: Bitmap)
}
