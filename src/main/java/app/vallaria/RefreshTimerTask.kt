package app.vallaria

import java.util.TimerTask

/**
 * Each tick asks again for the avatar strip; the answer reaches the fragment through avatarList.
 */
class RefreshTimerTask(private val fragment: VallaRiaFragment) : TimerTask() {
    override fun run() {
        val viewModel = fragment.viewModel
        viewModel.request({ viewModel.getAvatarList() }, viewModel.avatarList)
    }
}
