// Stand-in for the Kotlin Android Extensions synthetic properties of layout fragment_anchor_sub (the plugin is gone since Kotlin 1.8):
// each property looks its view up by id in the fragment's view; only the properties this app uses.
package kotlinx.android.synthetic.main.fragment_anchor_sub

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.innerchat.android.R
import vip.weixiang.view.widget.AnchorTagTabLayout

val Fragment.mTabLayoutTag: AnchorTagTabLayout get() = requireView().findViewById(R.id.mTabLayoutTag)
val Fragment.mViewPager: ViewPager2 get() = requireView().findViewById(R.id.mViewPager)
