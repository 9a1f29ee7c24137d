/*
 * Turns a ranking response into screen state and handles taps on list rows. onChanged marks the
 * current user's entry and fills the header with either that entry or the user's own profile. It
 * then places the first three entries into the fixed podium views and hands the rest to the
 * fragment's adapter. onItemClick and the portrait listeners all resolve a broadcaster userId and
 * call the fragment's openAnchorInfo. Every view is reached through requireView, so this code must
 * only run while the fragment's view exists.
 */
package lanradex

import app.billing.UserManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.innerchat.android.R
import de.hdodenhof.circleimageview.CircleImageView
import app.ui.binding.ImageLoader
import vip.weixiang.bean.repo.LanraDexModel
import vip.weixiang.bean.repo.User
import vip.weixiang.bean.repo.UserLanraDex
import vip.weixiang.bean.repo.UserRankModel

/**
 * One instance serves as the adapter's item-click listener and another as the LiveData observer;
 * both hold the fragment and call back into it.
 */
class LanraDexObserver(private val fragment: CoupleFragment) : OnItemClickListener, Observer<Any?> {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val dataList = adapter.data
        // Assumes every adapter item is a LanraDexModel; any other item type throws
        // ClassCastException here.
        val lanraDexModel: LanraDexModel = dataList.get(position) as LanraDexModel
        // Row items come from the list set at the end of onChanged, so a row position maps to the
        // fourth and later ranking entries.
        val broadcastetModel: UserRankModel? = lanraDexModel.broadcastetModel
        fragment.openAnchorInfo(broadcastetModel?.userId)
    }

    override fun onChanged(data: Any?) {
        // A null value leaves every view and the adapter list as they were.
        val userLanraDex = data as UserLanraDex? ?: return
        val rankData = userLanraDex.rankData
        // With a null or empty rankData nothing is updated either, so the previous header, podium
        // and list stay on screen.
        if (rankData != null && rankData.isNotEmpty()) {

            //自己
            var lanraDexModelRef: LanraDexModel? = null
            // The loop runs over every entry without stopping, so each matching entry gets isSelf
            // set and the last match becomes lanraDexModelRef.
            rankData.forEach { temp ->
                if (temp.userModel?.userId.equals(UserManager.Holder.INSTANCE.userId)) {
                    temp.isSelf = true
                    lanraDexModelRef = temp
                }
            }
            fragment.requireView().findViewById<TextView>(R.id.mTextViewMonth).visibility = View.VISIBLE

            fragment.requireView().findViewById<TextView>(R.id.mTextViewMonth).text = userLanraDex.monthName
            if (lanraDexModelRef != null) {
                // The header rank comes from the entry's sort field, not from its position in
                // rankData.
                fragment.requireView().findViewById<TextView>(R.id.mTextViewSort).text = lanraDexModelRef?.sort?.toString()
                // Visibility is set back to VISIBLE because the else branch hides this portrait,
                // and the same views are reused across updates.
                fragment.requireView().findViewById<CircleImageView>(R.id.mCircleImageViewBroadcaster).visibility = View.VISIBLE
                ImageLoader.loadPortrait(lanraDexModelRef?.broadcastetModel?.avatar, fragment.requireView().findViewById(R.id.mCircleImageViewBroadcaster))
                ImageLoader.loadPortrait(lanraDexModelRef?.userModel?.avatar, fragment.requireView().findViewById(R.id.mCircleImageViewUser))

                fragment.requireView().findViewById<TextView>(R.id.mTextViewBroadcaster).text = lanraDexModelRef?.broadcastetModel?.nickname
                fragment.requireView().findViewById<ImageView>(R.id.mImageViewAssociated).visibility = View.VISIBLE

                fragment.requireView().findViewById<TextView>(R.id.mTextViewUser).text = lanraDexModelRef?.userModel?.nickname

                // On tap the listener reads the entry found above and opens that entry's
                // broadcaster info page.
                fragment.requireView().findViewById<CircleImageView>(R.id.mCircleImageViewBroadcaster).setOnClickListener {
                    val broadcastetModel: UserRankModel? = lanraDexModelRef!!.broadcastetModel
                    fragment.openAnchorInfo(broadcastetModel?.userId)
                }

            } else {
                // When the user has no entry, the rank text is the fixed "50+", and the header
                // falls back to the logged-in user's own avatar and nickname from UserManager.
                fragment.requireView().findViewById<TextView>(R.id.mTextViewSort).text = "50+"
                val userManager: UserManager = UserManager.Holder.INSTANCE
                val user: User = userManager.user
                // GONE removes the broadcaster portrait from the layout, while the associated
                // image below is made INVISIBLE and keeps its space.
                fragment.requireView().findViewById<CircleImageView>(R.id.mCircleImageViewBroadcaster).visibility = (View.GONE)
                ImageLoader.loadPortrait(user.avatarUrl, fragment.requireView().findViewById(R.id.mCircleImageViewUser))

                fragment.requireView().findViewById<ImageView>(R.id.mImageViewAssociated).visibility = View.INVISIBLE
                fragment.requireView().findViewById<TextView>(R.id.mTextViewUser).text = user.nickname

            }

            val lanraDexModels: MutableList<LanraDexModel> = ArrayList()

            // The first three entries fill the podium, the rest go to the list
            fragment.requireView().findViewById<LinearLayout>(R.id.mLinearLayoutFirst).visibility = View.INVISIBLE
            fragment.requireView().findViewById<LinearLayout>(R.id.mLinearLayoutSecond).visibility = View.INVISIBLE
            fragment.requireView().findViewById<LinearLayout>(R.id.mLinearLayoutThird).visibility = View.INVISIBLE
            // index counts from 1, so values 1 to 3 select the first, second and third podium
            // slots; for example five entries put entries one to three on the podium and entries
            // four and five into lanraDexModels.
            var index: Int = 0
            for (temp in rankData) {
                index++
                when (index) {
                    1 -> {
                        // Slots are hidden before the loop, so with fewer than three entries the
                        // unused slots stay hidden.
                        fragment.requireView().findViewById<LinearLayout>(R.id.mLinearLayoutFirst).visibility = View.VISIBLE
                        ImageLoader.loadPortrait(temp.broadcastetModel?.avatar, fragment.requireView().findViewById(R.id.mCircleImageViewFirstPortrait))
                        ImageLoader.loadPortrait(temp.userModel?.avatar, fragment.requireView().findViewById(R.id.mCircleImageViewFirstPortraitUser))
                        // Tapping this broadcaster portrait opens the entry's broadcaster info
                        // through RankClickListener.
                        fragment.requireView().findViewById<CircleImageView>(R.id.mCircleImageViewFirstPortrait).setOnClickListener(RankClickListener(fragment, temp, 0))

                        // Both nicknames must be non-null here, or the !! throws
                        // NullPointerException. Names of up to 10 characters are kept; longer ones
                        // are cut to their first 8 characters plus "...", so a 12-character name
                        // becomes 11 characters.
                        val broadcasterName: String = if ((temp.broadcastetModel?.nickname!!).length <= 10) {
                            temp.broadcastetModel?.nickname!!
                        } else {
                            temp.broadcastetModel?.nickname!!.substring(0, 8) + "..."
                        }
                        val userName: String = if ((temp.userModel?.nickname!!).length <= 10) {
                            temp.userModel?.nickname!!
                        } else {
                            temp.userModel?.nickname!!.substring(0, 8) + "..."
                        }
                        // The broadcaster and user names are joined with a line break so they show
                        // on two lines in one TextView.
                        fragment.requireView().findViewById<TextView>(R.id.mTextViewFirstName).text = (broadcasterName + "\n" + userName)

                    }

                    2 -> {
                        // Same steps as the first slot, using the second slot's views and passing
                        // 1 to the listener.
                        fragment.requireView().findViewById<LinearLayout>(R.id.mLinearLayoutSecond).visibility = View.VISIBLE

                        ImageLoader.loadPortrait(temp.broadcastetModel?.avatar, fragment.requireView().findViewById(R.id.mCircleImageViewSecondPortrait))
                        ImageLoader.loadPortrait(temp.userModel?.avatar, fragment.requireView().findViewById(R.id.mCircleImageViewSecondPortraitUser))
                        fragment.requireView().findViewById<CircleImageView>(R.id.mCircleImageViewSecondPortrait).setOnClickListener(RankClickListener(fragment, temp, 1))

                        val broadcasterName: String = if ((temp.broadcastetModel?.nickname!!).length <= 10) {
                            temp.broadcastetModel?.nickname!!
                        } else {
                            temp.broadcastetModel?.nickname!!.substring(0, 8) + "..."
                        }
                        val userName: String = if ((temp.userModel?.nickname!!).length <= 10) {
                            temp.userModel?.nickname!!
                        } else {
                            temp.userModel?.nickname!!.substring(0, 8) + "..."
                        }
                        fragment.requireView().findViewById<TextView>(R.id.mTextViewSecondName).text = (broadcasterName + "\n" + userName)
                    }

                    3 -> {
                        fragment.requireView().findViewById<LinearLayout>(R.id.mLinearLayoutThird).visibility = View.VISIBLE

                        ImageLoader.loadPortrait(temp.broadcastetModel?.avatar, fragment.requireView().findViewById(R.id.mCircleImageViewThirdPortrait))
                        ImageLoader.loadPortrait(temp.userModel?.avatar, fragment.requireView().findViewById(R.id.mCircleImageViewThirdPortraitUser))
                        fragment.requireView().findViewById<CircleImageView>(R.id.mCircleImageViewThirdPortrait).setOnClickListener(RankClickListener(fragment, temp, 2))

                        val broadcasterName: String = if ((temp.broadcastetModel?.nickname!!).length <= 10) {
                            temp.broadcastetModel?.nickname!!
                        } else {
                            temp.broadcastetModel?.nickname!!.substring(0, 8) + "..."
                        }
                        val userName: String = if ((temp.userModel?.nickname!!).length <= 10) {
                            temp.userModel?.nickname!!
                        } else {
                            temp.userModel?.nickname!!.substring(0, 8) + "..."
                        }
                        fragment.requireView().findViewById<TextView>(R.id.mTextViewThirdName).text = (broadcasterName + "\n" + userName)

                    }

                    else -> {
                        // Entries after the third keep their rankData order in the list.
                        lanraDexModels.add(temp)
                    }
                }
            }

            // setList replaces the adapter's whole list, so with three or fewer entries the list
            // is emptied while the podium shows them.
            fragment.adapter.setList(lanraDexModels)
        }
    }
}
