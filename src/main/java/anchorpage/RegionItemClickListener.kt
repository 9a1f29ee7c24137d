/*
 * Handles a pick in the region popup grid: it marks the row selected, shows either the picked flag
 * or, for the All entry, the national screening image on the fragment's region icon, posts a
 * RegionScreeningEvent with the region's abbreviation, then closes the popup.
 */
package anchorpage

import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.innerchat.android.R
import org.greenrobot.eventbus.EventBus
import vip.weixiang.bean.event.RegionScreeningEvent
import vip.weixiang.bean.vo.Region

class RegionItemClickListener(private val regions: List<Region>, private val fragment: AnchorHomeFragment):AdapterView.OnItemClickListener {


    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val v = view as LinearLayout
        v.isSelected = true
        // The position indexes the same list the grid adapter shows, so position 0 is always the
        // All entry built with NO_FLAG.
        val region = regions[position]
        if (region.flag == AnchorHomeFragment.NO_FLAG) {
            fragment.requireView().findViewById<ImageView>(R.id.mImageViewRegion)
                .setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.mipmap.ic_national_screening
                    )
                )
        } else {
            fragment.requireView().findViewById<ImageView>(R.id.mImageViewRegion)
                .setImageResource(region.flag!!)
        }

        EventBus.getDefault().post(RegionScreeningEvent(region.abbreviation!!
        ))
        fragment.regionPopup?.dismiss()
    }


}
