package com.jalrotec.tac.utils

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.jalrotec.tac.app.CoreApplication
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Helpers shared by the screens: the view-model factory, unit conversion, the keyboard, storage
 * folders and date checks.
 */
object CommonUtils {
    @get:JvmName("viewModelFactoryProperty")
    val viewModelFactory: ViewModelFactory
        get() = getViewModelFactory()

    @JvmStatic
    fun getViewModelFactory(): ViewModelFactory {
        val app = CoreApplication.getInstance()!!
        return ViewModelFactory(app.databaseRepository, app.apiRepository)
    }

    @JvmStatic
    fun dpToPx(context: Context?, dp: Int): Int {
        val metrics = (context ?: CoreApplication.getInstance()!!).resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics).toInt()
    }

    @JvmStatic
    fun hideKeyboardFrom(context: Context?, view: View?) {
        if (context == null || view == null) return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** The app's private picture folder, made if missing. */
    @JvmStatic
    fun getPrivateAlbumStorageDir(context: Context): String {
        val dir = context.getExternalFilesDir("Pictures") ?: context.filesDir
        dir.mkdirs()
        return dir.absolutePath
    }

    /** The date in UTC as the server's sync calls take it: yyyy-MM-dd HH:mm:ss. */
    @JvmStatic
    fun getUTCDateTimeForSync(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(date)
    }

    @JvmStatic
    fun isYesterday(date: Date): Boolean {
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        val day = Calendar.getInstance().apply { time = date }
        return yesterday.get(Calendar.YEAR) == day.get(Calendar.YEAR) &&
                yesterday.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
    }

    @JvmStatic
    fun isInCurrentWeek(date: Date): Boolean {
        val now = Calendar.getInstance()
        val day = Calendar.getInstance().apply { time = date }
        return now.get(Calendar.YEAR) == day.get(Calendar.YEAR) &&
                now.get(Calendar.WEEK_OF_YEAR) == day.get(Calendar.WEEK_OF_YEAR)
    }

    @JvmStatic
    fun isInCurrentYear(date: Date): Boolean =
        Calendar.getInstance().get(Calendar.YEAR) == Calendar.getInstance().apply { time = date }.get(Calendar.YEAR)
}
