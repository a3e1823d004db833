/*
 * The typed getters return the given default when the key is missing. Every write goes through
 * apply, so readers see it at once while the disk write happens in the background.
 */
package com.jalrotec.tac.utils

import android.content.Context
import android.content.SharedPreferences
import com.jalrotec.tac.constants.AppConstants

/**
 * The app's key/value store: one SharedPreferences file, AppConstants.SETTINGS_ROOT_NAME, the same
 * file TACMainActivity opens by name. init must run before any other call.
 */
object PreferenceManager {
    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = context.getSharedPreferences(AppConstants.SETTINGS_ROOT_NAME, Context.MODE_PRIVATE)
    }

    /**
     * SharedPreferences throws ClassCastException if the key holds a value of another type.
     */
    fun getPref(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun getPref(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    fun getPref(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

    /**
     * Returns whatever type was stored, or null when the key is absent.
     */
    fun getPref(key: String): Any? = preferences.all[key]

    /**
     * A null value removes the key, the same as delete.
     */
    fun savePref(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    fun savePref(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun savePref(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun delete(key: String) = preferences.edit().remove(key).apply()
}
