package mainui

import app.main.SocketStatusCallback
import app.main.getPresented
import app.main.heartBeat
import java.util.TimerTask
import vip.weixiang.ui.main.MainAct

/** MainAct's other minute timer: asks for presented (free) coins and sends the heartbeat, on the main thread. */
class PresentedTimerTask(private val activity: MainAct) : TimerTask() {
    override fun run() {
        activity.runOnUiThread {
            val viewModel = activity.viewModel
            viewModel.request({ getPresented() }, viewModel.presentedResultLiveData)
            viewModel.request({ viewModel.heartBeat() }, null, SocketStatusCallback())
        }
    }
}
