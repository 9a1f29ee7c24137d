/*
 * A Request only holds its arguments; nothing happens until subscribe. subscribe keeps the
 * permissions not yet granted and delivers at once if none are missing. Otherwise it attaches a
 * headless fragment, asks through it, and the fragment's one-shot callback removes the fragment
 * and delivers. deliver builds a result for every permission asked, so ones already held count as
 * granted.
 */
package permission

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks for runtime permissions from an activity. request() reports one combined result,
 * requestEach() one result a permission. Permissions already held are answered at once; the
 * others go through the system dialog, from a headless fragment that gets the answer.
 */
class PermissionRequest(private val activity: FragmentActivity) {

    fun request(vararg permissions: String) = Request(activity, permissions.toList(), true)

    fun requestEach(vararg permissions: String) = Request(activity, permissions.toList(), false)

    class Request internal constructor(
        private val activity: FragmentActivity,
        private val permissions: List<String>,
        private val combined: Boolean,
    ) {
        fun subscribe(observer: (PermissionResult) -> Unit) {
            val missing = permissions.filter {
                ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
            }
            // An empty argument list also lands here. Combined, it gives one result with an empty
            // name, granted true and rationale false; per permission, the observer is never
            // called.
            if (missing.isEmpty()) {
                deliver(emptySet(), observer)
                return
            }
            val fragment = PermissionFragment()
            fragment.onResult = { denied ->
                activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                deliver(denied, observer)
            }
            // commitNow attaches the fragment synchronously, so requestPermissions runs on an
            // added fragment; a plain commit would attach it only later.
            activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNow()
            fragment.requestPermissions(missing.toTypedArray(), REQUEST_CODE)
        }

        private fun deliver(denied: Set<String>, observer: (PermissionResult) -> Unit) {
            val results = permissions.map {
                // Rationale is checked only for denied permissions; a granted one always reports
                // false.
                PermissionResult(it, it !in denied, it in denied && activity.shouldShowRequestPermissionRationale(it))
            }
            if (combined) {
                // If CAMERA is held and RECORD_AUDIO is denied, the combined result is named
                // "…CAMERA, …RECORD_AUDIO", with granted false and rationale taken from the audio
                // permission.
                observer(PermissionResult(
                    results.joinToString(", ") { it.name },
                    results.all { it.granted },
                    results.any { it.shouldShowRequestPermissionRationale },
                ))
            } else {
                results.forEach(observer)
            }
        }
    }

    /** Headless fragment that receives the permission dialog's answer (the denied permissions). */
    class PermissionFragment : Fragment() {
        var onResult: ((Set<String>) -> Unit)? = null

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            // A permission without a matching grant entry, as when the result arrays come back
            // empty, counts as denied.
            val denied = permissions.filterIndexed { i, _ ->
                grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED
            }.toSet()
            onResult?.invoke(denied)
            // Cleared so that a repeated result cannot deliver twice.
            onResult = null
        }
    }

    private companion object {
        const val TAG = "PermissionRequest"
        /**
         * Only answers carrying this code are handled.
         */
        const val REQUEST_CODE = 42
    }
}
