package store

import app.billing.StoreManager

/**
 * The background part of BaseActivity.logout2: writes the store's (already cleared) entries back.
 */
class LogoutTask(private val store: StoreManager.Store) : Runnable {
    override fun run() = store.save()
}
