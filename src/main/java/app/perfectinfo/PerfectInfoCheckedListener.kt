/*
 * Switches the avatar grid between the female and male avatar lists when a toggle changes; checked
 * shows the female list.
 */
package app.perfectinfo

import android.widget.CompoundButton
import vip.weixiang.ui.perfectInfo.PerfectInfoActivity

class PerfectInfoCheckedListener constructor(private val activity: PerfectInfoActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        activity.mAdapter.setList(if(isChecked)activity.femaleAvatars else activity.maleAvatars)
    }
}
