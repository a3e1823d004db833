package com.jalrotec.tac.utils

import android.app.Activity
import android.net.Uri
import android.provider.MediaStore

/**
 * The local path of a picked image: the media store's file path when it has one, else a copy
 * made as for any file.
 */
object FetchImagePath {
    fun getPath(activity: Activity, uri: Uri): String? {
        activity.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) return it.getString(0)
        }
        return FetchFilePath.getPath(activity, uri)
    }
}
