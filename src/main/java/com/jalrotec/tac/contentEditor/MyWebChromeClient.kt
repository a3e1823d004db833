package com.jalrotec.tac.contentEditor

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Opens the system file chooser for a page's file input. The chosen file comes back through the
 * activity's result (request code 100, or 1 before Lollipop), which the screen hands to
 * uploadMessage / mUploadMessage.
 */
class MyWebChromeClient(private val context: Context?) : WebChromeClient() {
    var uploadMessage: ValueCallback<Array<Uri>>? = null
    var mUploadMessage: ValueCallback<Uri>? = null

    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
        val activity = context as? Activity ?: return false
        val intent = fileChooserParams?.createIntent() ?: return false
        // A chooser still open is answered with nothing before the new one starts.
        uploadMessage?.onReceiveValue(null)
        uploadMessage = filePathCallback
        return try {
            activity.startActivityForResult(intent, 100)
            true
        } catch (e: ActivityNotFoundException) {
            uploadMessage = null
            false
        }
    }

    // Called by WebViews before Lollipop.
    override fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
        val activity = context as? Activity ?: return
        mUploadMessage = uploadMsg
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = if (acceptType.isNullOrEmpty()) "*/*" else acceptType
        activity.startActivityForResult(Intent.createChooser(intent, null), 1)
    }
}
