package com.jalrotec.tac.utils

import android.app.Activity
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * The local path of a picked file: a file URI's own path, else a copy of the content in the
 * app's cache under the file's display name.
 */
object FetchFilePath {
    fun getPath(activity: Activity, uri: Uri): String? {
        if (uri.scheme == "file") return uri.path
        var name = "picked_file"
        activity.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) name = File(it.getString(0)).name.takeIf { n -> n.isNotEmpty() && n != "." && n != ".." } ?: name
        }
        val input = activity.contentResolver.openInputStream(uri) ?: return null
        val file = File(activity.cacheDir, name)
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file.absolutePath
    }
}
