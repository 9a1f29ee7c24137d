package app.billing

import android.content.Context
import com.blankj.utilcode.util.Utils

/**
 * Holds the signed-in session's local store (null when none is open). BaseActivity.logout2 clears
 * its entries and hands it to store.LogoutTask.
 */
class StoreManager private constructor() {
    var store: Store? = null

    /** Key/value entries kept in memory and written to the named preferences file by save(). */
    class Store(private val name: String) {
        val entries = LinkedHashMap<String, String>()

        fun save() {
            val editor = Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear()
            entries.forEach { (k, v) -> editor.putString(k, v) }
            editor.commit()
        }
    }

    object Holder {
        val instance = StoreManager()
    }
}
