package com.jalrotec.tac.utils

import android.content.Context
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.model.PasswordStrength
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Helpers shared by the screens: the view-model factory, unit conversion, the keyboard, storage
 * folders, input checks and date checks.
 *
 * Dates come in two forms: the form shown in fields and passed between the birthday dialogs and
 * the screens (DISPLAY_DATE_FORMAT), and the form the server sends and takes for birthday and
 * date_of_birth (API_DATE_FORMAT). Both are numeric, so they read the same in every language.
 */
object CommonUtils {
    private const val DISPLAY_DATE_FORMAT = "MM/dd/yyyy"
    private const val API_DATE_FORMAT = "yyyy-MM-dd"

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
        val now = startOfWeek(Date())
        val day = startOfWeek(date)
        return now.get(Calendar.YEAR) == day.get(Calendar.YEAR) &&
                now.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
    }

    private fun startOfWeek(date: Date): Calendar = Calendar.getInstance().apply {
        time = date
        add(Calendar.DAY_OF_YEAR, -((get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7))
    }

    @JvmStatic
    fun isInCurrentYear(date: Date): Boolean =
        Calendar.getInstance().get(Calendar.YEAR) == Calendar.getInstance().apply { time = date }.get(Calendar.YEAR)

    @JvmStatic
    fun isValidEmailId(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** Applies the app's password_strength settings (length, upper-case letter, special character). */
    @JvmStatic
    fun isValidPassword(password: String): Boolean {
        val strength = passwordStrength()
        return password.length >= strength.passwordLength &&
                (!strength.requireUpperCase || password.any { it.isUpperCase() }) &&
                (!strength.requireSpecialCharacter || password.any { !it.isLetterOrDigit() })
    }

    /** The rule isValidPassword applies, as one sentence; callers pass it through the translations. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun getPasswordErrorMessage(context: Context): String {
        val strength = passwordStrength()
        val message = StringBuilder("Password must be at least ${strength.passwordLength} characters long")
        if (strength.requireUpperCase) message.append(", with an upper-case letter")
        if (strength.requireSpecialCharacter) message.append(", with a special character")
        return message.append(".").toString()
    }

    private fun passwordStrength(): PasswordStrength =
        AppCore.getInstance().uiSettings.passwordStrength ?: PasswordStrength()

    private fun displayFormat() = SimpleDateFormat(DISPLAY_DATE_FORMAT, Locale.ENGLISH).apply { isLenient = false }

    private fun apiFormat() = SimpleDateFormat(API_DATE_FORMAT, Locale.ENGLISH).apply { isLenient = false }

    /** A picked date (milliseconds) as display text. */
    @JvmStatic
    fun getMilliSecondToDate(milliSeconds: Long): String = displayFormat().format(Date(milliSeconds))

    /** Display text as a Date; today when the text is not a display date. */
    @JvmStatic
    fun getDateFromString(date: String): Date = getDateToMilliSecond(date)?.let { Date(it) } ?: Date()

    /** Display text as milliseconds, or null when the text is not a display date. */
    @JvmStatic
    fun getDateToMilliSecond(date: String): Long? = try {
        displayFormat().parse(date.trim())?.time
    } catch (e: ParseException) {
        null
    }

    /** Display text to the server's form; "" stays "", text that is not a display date is sent as it is. */
    @JvmStatic
    fun convertDateForApi(date: String): String = convert(date, displayFormat(), apiFormat())

    /** The server's form to display text; "" stays "", anything else unparsable is shown as it is. */
    @JvmStatic
    fun convertDateFromApi(date: String): String = convert(date, apiFormat(), displayFormat())

    /**
     * Display text for the given language. The display form is numeric and the same in every
     * language, so this only rewrites the date in that form.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun showDateByLanguage(languageCode: String?, date: String): String = convert(date, displayFormat(), displayFormat())

    /** True when a date in the server's form falls on today's month and day (a birthday today). */
    @JvmStatic
    fun checkIfDateIsToday(date: String): Boolean {
        val parsed = try {
            apiFormat().parse(date.trim())
        } catch (e: ParseException) {
            null
        } ?: return false
        val day = Calendar.getInstance().apply { time = parsed }
        val today = Calendar.getInstance()
        return day.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
                day.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)
    }

    private fun convert(date: String, from: SimpleDateFormat, to: SimpleDateFormat): String = try {
        from.parse(date.trim())?.let { to.format(it) } ?: date
    } catch (e: ParseException) {
        date
    }
}
