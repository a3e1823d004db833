/*
 * Compresses a bitmap to JPEG bytes off the main thread, writes them to a fixed file under the
 * app's external files directory, and turns that file into a content Uri through FileProvider.
 * onPostExecute then hides the activity's progress indicator and sends an ACTION_SEND intent aimed
 * at one mail package, carrying recipient, CC, subject, body and that Uri as the stream.
 */
package com.jalrotec.tac.content

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import androidx.core.content.FileProvider
import com.jalrotec.tac.home.HomeActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * Prepare the image to be able to share with Gmail application.
 */
class AsyncPreparingImageToShare(activity: HomeActivity, context: Context, private val bitmap: Bitmap?, private val address: String?,
                                 private val body: String?, private val subject: String?, private val cc: String?) : AsyncTask<Void, Void, Uri>() {

    /**
     * Held weakly so the running task does not keep the context or activity alive; a cleared
     * reference makes the step that needs it skip silently.
     */
    private val mContext = WeakReference(context)
    private val mActivity = WeakReference(activity)

    override fun doInBackground(vararg strings: Void?): Uri? {
        val context = mContext.get()
        var uri: Uri? = null
        if (context != null) {
            val bytes = ByteArrayOutputStream()
            // A null bitmap writes nothing, so the file ends up empty.
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
            // The file name is fixed, so each share overwrites the previous image.
            val file = File(context.getExternalFilesDir("TAC"), "temp.png")
            try {
                file.createNewFile()
                FileOutputStream(file).use { it.write(bytes.toByteArray()) }
                // The authority must equal the FileProvider authority declared as packageName plus
                // ".provider", or this throws.
                uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        // Stays null when the context is gone or writing failed; onPostExecute still sends the
        // intent, with a null stream.
        return uri
    }

    override fun onPostExecute(uri: Uri?) {
        super.onPostExecute(uri)
        val activity = mActivity.get()
        activity?.showProgress(false)
        val context = mContext.get()
        val intent = Intent(Intent.ACTION_SEND)
        intent.`package` = "com.google.android.gm"
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address ?: ""))
        intent.putExtra(Intent.EXTRA_TEXT, body ?: "")
        intent.putExtra(Intent.EXTRA_SUBJECT, subject ?: "")
        intent.putExtra(Intent.EXTRA_CC, arrayOf(cc ?: ""))
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        try {
            // The catch also covers the case where no activity in the named package accepts the
            // intent.
            context?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
