/*
 * Binds chat data to views through data-binding adapters, each called by the binding framework
 * whenever its layout attributes change. Images load through Picasso with an avatar or chat
 * placeholder as fallback, and colour strings are parsed into text and card colours. Text adapters
 * build last-message previews, file names and display names, and turn UTC timestamps into short
 * labels. setWebViewText sends image URLs to an ImageView through loadImage and shows other files
 * in a WebView through the Google Drive viewer. Bad colours or timestamps are caught and printed,
 * so the view keeps what it showed before.
 */
package com.jalrotec.tac.plugin.chat

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.squareup.picasso.Picasso
import com.jalrotec.tac.R
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.plugin.worpressContentPlugin.BitmapUtils
import com.jalrotec.tac.utils.CommonUtils

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * With requireAll false, the layout may set any subset of these attributes; unset ones reach the
 * function as null, false or 0.
 */
@BindingAdapter(
    value = ["imageUrlChat", "isAvatar", "isThumbnail", "imageSize"],
    requireAll = false
)
fun loadImage(view: ImageView, imageUrlChat: String?, isAvatar: Boolean = false, isThumbnail: Boolean = false,imageSize:Int=0) {
    if (!imageUrlChat.isNullOrEmpty()) {
        val requestCreator = Picasso.get()
            .load(imageUrlChat)

        // Thumbnail size wins over imageSize, and an imageSize of 0 or less adds no resize
        // transform; for example isThumbnail false with imageSize 200 applies
        // getTransformation(200).
        if (isThumbnail) {
            requestCreator.transform(BitmapUtils.getTransformation(BitmapUtils.SIZE_THUMBNAIL))
        } else if (imageSize > 0) {
            requestCreator.transform(BitmapUtils.getTransformation(imageSize))
        }

        // Avatars use the user drawable and everything else uses the chat placeholder, both while
        // loading and when the load fails.
        requestCreator.placeholder(if (isAvatar) ContextCompat.getDrawable(view.context,R.drawable.user)!! else ContextCompat.getDrawable(view.context,R.drawable.chat_placeholder)!!)
            .error(if (isAvatar) ContextCompat.getDrawable(view.context,R.drawable.user)!! else ContextCompat.getDrawable(view.context,R.drawable.chat_placeholder)!!)
            .into(view)
    } else {
        // A null or empty URL still loads the fallback drawable, so the view is reset instead of
        // keeping the image it showed before.
        Picasso.get()
            .load(if (isAvatar) R.drawable.user else R.drawable.chat_placeholder)
            .into(view)
    }
}

/**
 * A null colour leaves the text colour as it is; a string Color.parseColor rejects, such as
 * "blue-ish", throws and is caught, so the old colour stays, while "#FF0000" sets red.
 */
@BindingAdapter("customTextColor")
fun setCustomTextColor(view: TextView, customTextColor: String?) {
    customTextColor?.let { color ->
        try {
            view.setTextColor(Color.parseColor(color))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}

/**
 * Same parsing rules as customTextColor, applied to the card background.
 */
@BindingAdapter("cardBackground")
fun setCardBackground(view: CardView, backgroundColor: String?) {
    backgroundColor?.let { color ->
        try {
            view.setCardBackgroundColor(Color.parseColor(color))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}

/**
 * With requireAll true, the adapter runs only when all four attributes are bound in the layout.
 */
@BindingAdapter(
    requireAll = true,
    value = ["lastMessageUserId", "name", "message", "messageType"]
)
fun setLastMessage(
    view: TextView,
    lastMessageUserId: String?,
    name: String?,
    message: String?,
    messageType: String?
) {
    val chatBuilder = StringBuilder()
    // The sender prefix is added only for a non-blank name, and the current user's own messages
    // show the translated "you" label instead of the name; for example name "Ann" from another
    // user with message "hi" gives "Ann: hi".
    if (!name?.trim().isNullOrEmpty()) {
        if (lastMessageUserId == AppCore.getInstance().userId) {
            chatBuilder.append("${view.context.getString(R.string.you).getTranslatedValue()}: ")
        } else {
            chatBuilder.append("$name: ")
        }
    }

    // Image and attachment messages show a fixed symbol plus a translated label instead of the
    // message body; a null or unknown type leaves only the prefix.
    when (messageType) {
        ChatConstants.messageTypeMessage -> {
            if (!message?.trim().isNullOrEmpty()) {
                chatBuilder.append(message)
            }
        }
        ChatConstants.messageTypeImage -> {
            chatBuilder.append(
                String.format(
                    "%s %s",
                    "\uD83D\uDCF7",
                    view.context.getString(R.string.photo).getTranslatedValue()
                )
            )
        }
        ChatConstants.messageTypeAttachment -> {
            chatBuilder.append(
                String.format(
                    "%s %s",
                    "\uD83D\uDCCE",
                    view.context.getString(R.string.attachment).getTranslatedValue()
                )
            )
        }
    }

    // The text is set on every call, even when empty, so a reused row drops the previous preview.
    view.text = chatBuilder
}

@BindingAdapter("attachmentName")
fun setAttachmentFileName(
    view: TextView,
    fileName: String?
) {
    // A null or blank file name gives empty text rather than a bare symbol.
    val chatBuilder = StringBuilder()
    if (!fileName?.trim().isNullOrEmpty()) {
        chatBuilder.append(
            String.format(
                "%s %s",
                "\uD83D\uDCCE",
                fileName
            )
        )
    }
    view.text = chatBuilder
}

@BindingAdapter(requireAll = true, value = ["firstName", "lastName", "title"])
fun setDisplayName(
    view: TextView,
    firstName: String?,
    lastName: String?,
    title: String?
) {
    // The name is built from first name, last name and then title, so "Ann", "Lee", "Coach" gives
    // "Ann Lee, Coach", a title alone gives "Coach", and all empty gives "-".
    val chatBuilder = StringBuilder()
    if (!firstName.isNullOrEmpty()) {
        chatBuilder.append("$firstName ")
    }
    if (!lastName.isNullOrEmpty()) {
        chatBuilder.append(lastName)
    }
    if (firstName.isNullOrEmpty() && lastName.isNullOrEmpty()) {
        if (!title.isNullOrEmpty()) {
            chatBuilder.append(title)
        }
    } else if (!title.isNullOrEmpty()) {
        chatBuilder.append(", $title")
    }

    // The trim catches results that are only whitespace, which also fall back to "-".
    if (chatBuilder.trim().isEmpty()) {
        chatBuilder.append("-")
    }

    view.text = chatBuilder
}


@BindingAdapter(value = ["time"])
fun setTime(
    view: TextView,
    time: String?
) {
    if (!time.isNullOrEmpty()) {
        // Input must be ISO-8601 with milliseconds and a literal Z, read as UTC; the display
        // formatters below use the device's default time zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        try {
            val date = sdf.parse(time)
            if (date != null) {
                // Today is checked first because today also falls in the current week and year;
                // the narrower label wins: time, "Yesterday", short weekday, day and month, then
                // the full date.
                if (DateUtils.isToday(date.time)) {
                    val displayTime = SimpleDateFormat("h:mm a", Locale.getDefault()).format(date)
                    view.text = displayTime
                } else if (CommonUtils.isYesterday(date)) {
                    view.text = String.format(Locale.ENGLISH, "%s", "Yesterday")
                } else if (CommonUtils.isInCurrentWeek(date)) {
                    val displayTime = SimpleDateFormat("EEE", Locale.getDefault()).format(date)
                    view.text = displayTime
                } else if (CommonUtils.isInCurrentYear(date)) {
                    val displayTime = SimpleDateFormat("d MMM", Locale.getDefault()).format(date)
                    view.text = displayTime
                } else {
                    val displayTime = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(date)
                    view.text = displayTime
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}

/**
 * URLs ending in an image extension go to the ImageView, and all others are shown in the WebView;
 * the suffix match is case-sensitive, so ".JPG" takes the WebView path.
 */
@SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
@BindingAdapter(requireAll = false, value = ["setWebViewText", "progressBarLayout", "imageView", "backgroundColor"])
fun setWebViewText(
    view: WebView,
    url: String?,
    progressBar: View?,
    imageView: ImageView? = null,
    backgroundColor: Int?
) {
    Log.d("BindingAdapter", "setWebViewText: $url")
    // A null URL returns before any visibility change, so the views keep their current state.
    if (url == null) return
    if (url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".png") || url.endsWith(
            ".webp"
        ) || url.endsWith(".gif")
    ) {
        progressBar?.visibility = View.GONE
        view.visibility = View.GONE
        imageView?.visibility = View.VISIBLE
        // loadImage is called without avatar or size flags, so a failed load shows the chat
        // placeholder.
        imageView?.let { loadImage(it, url) }
    } else {
        try {
            backgroundColor?.let { view.setBackgroundColor(it) }
            view.visibility = View.VISIBLE
            imageView?.visibility = View.GONE
            progressBar?.visibility = View.VISIBLE
            // JavaScript is enabled so the toolbar-removal script in onPageFinished can run in the
            // viewer page.
            view.settings.javaScriptEnabled = true
            view.settings.useWideViewPort = true
            view.webChromeClient = WebChromeClient()
            // A new client is set on each bind and replaces any earlier one on this WebView.
            view.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    try {
                        // The script removes the first element with role "toolbar" from the loaded
                        // viewer page; newlines are stripped so it can also be passed as a
                        // javascript: URL.
                        val removeToolbar =
                            """javascript:(function() {document.querySelector('[role="toolbar"]').remove();})()""".replace(
                                "\n",
                                ""
                            )
                        // evaluateJavascript exists only from KitKat, so older versions run the
                        // same script through loadUrl.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            view?.evaluateJavascript(removeToolbar, null)
                        } else {
                            view?.loadUrl(removeToolbar)
                        }
                        // The progress bar is hidden only from onPageFinished; the error callbacks
                        // below only log.
                        progressBar?.visibility = View.GONE
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    // reasonPhrase is read only from Lollipop, and error description and code only
                    // from Marshmallow, matching when those getters exist.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Log.d("BindingAdapter", "onReceivedHttpError: ${errorResponse?.reasonPhrase}")
                    }
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Log.d("BindingAdapter", "onReceivedError: ${error?.description}")
                        Log.d("BindingAdapter", "onReceivedError: ${error?.errorCode}")
                    }
                }
            }
            // The file URL is encoded so its own query characters stay inside the viewer's url
            // parameter.
            view.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=${Uri.encode(url)}")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}

private fun downloadFile(download: String, context: Context) {
    val request = DownloadManager.Request(Uri.parse(download))
    val fileName = "${System.currentTimeMillis()}.${download.split(".").last()}"
    request.setDescription("Chat document")
    request.setTitle(fileName)
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
    request.setDestinationInExternalFilesDir(
        context,
        Environment.DIRECTORY_DOWNLOADS,
        fileName
    )
    val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    val downloadId = manager.enqueue(request)
    context.registerReceiver(object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context != null)
                openFile(
                    fileName,
                    manager.getUriForDownloadedFile(downloadId),
                    manager.getMimeTypeForDownloadedFile(
                        downloadId
                    ), context
                )
            Log.d("DownloadManager", "downloadFile: $download")
        }
    }, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
}

private fun openFile(fileName: String, uri: Uri, fileExtension: String, context: Context) {
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, fileExtension)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        (context as Activity).startActivity(Intent.createChooser(intent, "Open $fileName with"))
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

/**
 * Today's messages show "Today, " plus the time, and all others show the weekday, date, year and
 * time.
 */
@BindingAdapter(value = ["setMessageTime"], requireAll = false)
fun setMessageTime(
    view: TextView,
    time: String?
) {
    if (!time.isNullOrEmpty()) {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        try {
            val date = sdf.parse(time)
            if (DateUtils.isToday(date.time)) {
                val displayTime = SimpleDateFormat("h:mm a", Locale.getDefault()).format(date)
                view.text = String.format("Today, %s", displayTime)
            } else {
                val displayTime =
                    SimpleDateFormat("E, dd MMM, yyyy h:mm a", Locale.getDefault()).format(date)
                view.text = displayTime
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}


/**
 * "hh" pads the hour to two digits, so this shows "09:05 AM" where setTime shows "9:05 AM"; a
 * failed parse returns and leaves the text unchanged.
 */
@BindingAdapter("messageTime")
fun setMessageTimeForEachMessage(view: TextView, time: String?) {
    if (!time.isNullOrEmpty()) {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")

        val date = try { sdf.parse(time) } catch (ex: Exception) { ex.printStackTrace(); null } ?: return
        val displayTime = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(date)
        view.text = displayTime
    }
}

/**
 * Null or empty messages leave the previous text; the "%s" format copies the message as it is.
 */
@BindingAdapter("message")
fun showMessage(view: TextView, message: String?) {
    if (!message.isNullOrEmpty()) {
        view.text = String.format(Locale.ENGLISH, "%s", message)
    }
}

/**
 * Looks the string up through the CoreApplication instance and converts the result to a String.
 */
private fun String.getTranslatedValue(): String? {
    val instance = CoreApplication.getInstance()
    return instance?.getTranslatedValue(this).toString()
}
