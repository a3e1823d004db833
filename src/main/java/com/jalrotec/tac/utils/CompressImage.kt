package com.jalrotec.tac.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

/**
 * Decodes a scaled-down bitmap and writes it as quality-70 JPEG bytes to thumbnail.png in the
 * app's "Profile Photo" files folder. The result is reported back on the main thread.
 */
open class CompressImage(
        private val mContext: Context?,
        private val mImagePath: String,
        private val mImageCompressionResult: ImageCompressionResult) {
    private var bitmap: Bitmap? = null
    private var materialDialog: ProgressDialog? = null

    fun execute() {
        // Stays empty if the write fails. The callback then receives an empty path with a valid
        // bitmap.
        var actualImagePath = ""
        // With no context, no dialog is shown, nothing is decoded and the callback never fires.
        if (mContext != null) {
            materialDialog = ProgressDialog.show(mContext, "")
        }

        Coroutines.ioThenMain(
                {

                    if (mContext != null) {
                        val options = BitmapFactory.Options()

                        // by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
                        // you try the use the bitmap here, you will get null.
                        options.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(mImagePath, options)

                        // setting inSampleSize value allows to load a scaled down version of the original image
                        options.inSampleSize = FileSelectionUtils.calculateInSampleSize(options, 500, 500)
                        options.inJustDecodeBounds = false

                        bitmap = BitmapFactory.decodeFile(mImagePath, options)

                        // An undecodable file leaves bitmap null, so the main-thread block skips
                        // the callback.
                        if (bitmap == null) {
                            return@ioThenMain
                        }
                        //check the rotation of the image and display it properly
                        bitmap = bitmap?.let { FileSelectionUtils.rotateImageIfRequired(it, mImagePath) }
                                ?: bitmap
                        val stream = ByteArrayOutputStream()
                        bitmap?.compress(Bitmap.CompressFormat.JPEG, 70, stream)
                        val byteArray = stream.toByteArray()
                        // Every call overwrites the same file.
                        val file = File(mContext.getExternalFilesDir("Profile Photo"), "thumbnail.png")
                        try {
                            file.writeBytes(byteArray)
                            actualImagePath = file.path
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                    }
                },
                {
                    // Dismissed whether or not compression succeeded.
                    if (materialDialog != null) {
                        materialDialog?.dismiss()
                    }
                    if (mContext != null && bitmap != null) {
                        mImageCompressionResult.onImageCompressionReady(actualImagePath, bitmap!!)
                    }
                }
        )
    }
}
