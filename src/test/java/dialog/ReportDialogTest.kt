/*
 * Tests ReportDialog on its own inside a bare FragmentActivity with a plain Application, so the
 * app's startup never runs. Tapping a reason row passes the row's shown label to the callback and
 * closes the dialog; cancel closes it with no callback.
 */
package dialog

import android.app.Application
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.innerchat.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportDialogTest {

    private fun show(reasons: MutableList<String>): Pair<FragmentActivity, ReportDialog> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val dialog = ReportDialog(activity.supportFragmentManager) { reasons.add(it) }
        dialog.show(activity.supportFragmentManager, ReportDialog.TAG)
        // Runs the pending fragment transaction so the dialog's view exists before requireView is
        // called.
        ShadowLooper.idleMainLooper()
        return activity to dialog
    }

    @Test
    fun tappingAReasonReportsItsLabelAndCloses() {
        val reasons = mutableListOf<String>()
        val (activity, dialog) = show(reasons)
        val row = dialog.requireView().findViewById<TextView>(R.id.tv_report3)
        row.performClick()
        // Runs the dismissal queued by the click before the fragment manager is checked.
        ShadowLooper.idleMainLooper()
        // The label is read from the row itself, so the test does not depend on the string's
        // wording.
        assertEquals(listOf(row.text.toString()), reasons)
        // An absent tag in the fragment manager shows the dialog was dismissed.
        assertNull(activity.supportFragmentManager.findFragmentByTag(ReportDialog.TAG))
    }

    @Test
    fun cancelReportsNothing() {
        val reasons = mutableListOf<String>()
        val (activity, dialog) = show(reasons)
        dialog.requireView().findViewById<TextView>(R.id.tv_cancel).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<String>(), reasons)
        assertNull(activity.supportFragmentManager.findFragmentByTag(ReportDialog.TAG))
    }
}
