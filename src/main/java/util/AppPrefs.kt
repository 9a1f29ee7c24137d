package util

import android.content.Context
import android.content.SharedPreferences
import android.os.Vibrator
import com.blankj.utilcode.util.Utils

/** A named SharedPreferences file; the companion reads and writes the default one (preInstance). */
class AppPrefs(name: String) {
    val sharedPreferences: SharedPreferences = Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE)
    val preferences: SharedPreferences get() = sharedPreferences
    val prefs: SharedPreferences get() = sharedPreferences

    fun saveString(key: String, value: String?, commit: Boolean) {
        val editor = sharedPreferences.edit().putString(key, value)
        if (commit) editor.commit() else editor.apply()
    }

    companion object {
        /** The default store, set by the Application at start. */
        lateinit var preInstance: AppPrefs
        val instance: AppPrefs @JvmName("instance") get() = preInstance
        /** The system vibrator, cached once fetched. */
        var vibrator: Vibrator? = null

        @JvmStatic fun getInstance(): AppPrefs = preInstance
        @JvmStatic fun getInstance(name: String) = AppPrefs(name)
        @JvmStatic fun getBoolean(key: String, def: Boolean) = preInstance.sharedPreferences.getBoolean(key, def)
        @JvmStatic fun putBoolean(key: String, value: Boolean) =
            preInstance.sharedPreferences.edit().putBoolean(key, value).apply()
        @JvmStatic fun getString(key: String): String = preInstance.sharedPreferences.getString(key, "") ?: ""
    }
}
