/*
 * Renders rows for many unrelated list screens through one RecyclerView adapter: the integer type
 * fixed at construction chooses the row layout through the companion lookups and the branch in
 * convert that casts each item to its model and fills the views. The type never changes, so every
 * item in data must be the model that type's branch expects, or the cast throws. Besides binding,
 * selectItem moves a single check mark through Language or Payment lists. updateAvatars uses
 * buildIdMap to index rows by user or broadcaster id, writes new avatar URLs into those rows and
 * redraws the list.
 */
package app.customerservice.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.innerchat.android.R
import com.makeramen.roundedimageview.RoundedImageView
import de.hdodenhof.circleimageview.CircleImageView
import app.billing.ConfigManager
import app.billing.UserManager
import app.ui.binding.BadgeIconMapper
import app.ui.binding.ImageLoader
import app.ui.binding.LevelResources
import app.ui.binding.applyStatus
import io.rong.imkit.utils.RongDateUtils
import java.math.RoundingMode
import java.text.DecimalFormat
import multiitem.ListAdapter
import util.DensityUtils
import util.ScreenUtils
import vip.weixiang.base.BaseApplication
import vip.weixiang.bean.repo.AnchorList
import vip.weixiang.bean.repo.CallLog
import vip.weixiang.bean.repo.LanraDexModel
import vip.weixiang.bean.repo.Friends
import vip.weixiang.bean.repo.Gift
import vip.weixiang.bean.repo.GuardRankUser
import vip.weixiang.bean.repo.LevelInfo
import vip.weixiang.bean.repo.Media
import vip.weixiang.bean.repo.RankDetail
import vip.weixiang.bean.repo.RecommendAnchor
import vip.weixiang.bean.repo.UserAvatar
import vip.weixiang.bean.repo.UserBlock
import vip.weixiang.bean.repo.UserRankDetail
import vip.weixiang.bean.vo.Language
import vip.weixiang.bean.vo.Payment
import vip.weixiang.utils.CommonUtils

/**
 * The primary constructor is private, so callers go through the secondary overloads, which differ
 * only in how the layout is picked; the data list is cast unchecked to MutableList<Any?>.
 */
class MultiTypeAdapter private constructor(
    val type: Int,
    layoutRes: Int,
    data: MutableList<*>?
) : ListAdapter<Any?, BaseViewHolder>(layoutRes, data as MutableList<Any?>?) {

    /**
     * Takes the layout from getItemLayout and starts with no data.
     */
    constructor(type: Int) : this(type, getItemLayout(type), null)

    /**
     * Always binds item_user_list; the layout argument only selects this overload and is not read.
     */
    constructor(type: Int, layout: Int) : this(type, item_user_list, null)

    /**
     * Always binds item_rank; the second argument only selects this overload and is not read.
     */
    constructor(type: Int, o: Any?) : this(type, item_rank, null)

    /**
     * Takes the layout from getListItemLayout and starts with the given list, which may be null.
     */
    constructor(type: Int, data: MutableList<*>?) : this(type, getListItemLayout(type), data)

    /**
     * Runs for each visible row and branches on the adapter's type, not on the item, so one
     * instance renders one kind of row. Types 9 and 14 delegate to bindAnchor; type 2 and every
     * unlisted type delegate to bindMedia.
     */
    override fun convert(holder: BaseViewHolder, item: Any?) {
        when (type) {
            16 -> {
                // Payment option row with icon, title, bonus labels and a radio button.
                val payment = item as Payment
                val ivPaymentIcon = holder.getView<ImageView>(R.id.iv_payment_icon)
                val tvPayment = holder.getView<TextView>(R.id.tv_payment)
                val cbCheck = holder.getView<RadioButton>(R.id.cb_check)

                // 展示文案
                val tvExtraCoinPercent1 = holder.getView<TextView>(R.id.tv_extra_coin_percent1)
                val tvExtraCoinPercent2 = holder.getView<TextView>(R.id.tv_extra_coin_percent2)
                val tvRecommendReason = holder.getView<TextView>(R.id.tv_recommend_reason)

                ImageLoader.loadImageDefault(payment.iconUrl, ivPaymentIcon)
                tvPayment.text = payment.title
                // presentCoinRatio is a percentage shown as-is; only values above zero produce
                // bonus text.
                val presentCoinRatio = payment.presentCoinRatio

                // Item type 1 is the highlighted option with a long bonus label and a reason line,
                // and types 2 and 3 show only the short label. Any other item type leaves all
                // three text views as they were.
                when (payment.itemType) {
                    1 -> {//推荐的充值项目
                        tvExtraCoinPercent1.visibility = View.GONE
                        tvExtraCoinPercent2.visibility = View.VISIBLE
                        tvRecommendReason.visibility = View.VISIBLE

                        // A ratio of 20 gives "+20% More Coins". Zero or below hides the label,
                        // overriding the VISIBLE set just above.
                        if (presentCoinRatio > 0) {
                            tvExtraCoinPercent2.visibility = View.VISIBLE
                            tvExtraCoinPercent2.text = "+$presentCoinRatio% More Coins"
                        } else {
                            tvExtraCoinPercent2.visibility = View.GONE
                        }
                        tvRecommendReason.text = payment.recommendReason
                    }

                    2, 3 -> {//普通充值项目
                        tvExtraCoinPercent1.visibility = View.VISIBLE
                        tvExtraCoinPercent2.visibility = View.GONE
                        tvRecommendReason.visibility = View.GONE
                        // A ratio of 20 gives "+20%". At zero the short label stays visible but
                        // blank.
                        tvExtraCoinPercent1.text =
                            if (presentCoinRatio > 0) "+$presentCoinRatio%" else ""
                    }

                }

                // The radio is display-only because taps do not toggle it. Its state comes from
                // payment.isCheck, which selectItem sets on one row.
                cbCheck.isClickable = false
                cbCheck.isChecked = payment.isCheck
            }

            12 -> {
                // The check icon is shown only for the language whose isCheck is true.
                val language = item as Language

                holder.setText(R.id.tv_language, language.name)
                    .setVisible(R.id.iv_check, language.isCheck)
            }

            2 -> {
                bindMedia(holder, item as Media)
            }

            4 -> {
                // Call history row: avatar, name, call kind with coloured label and icon, duration
                // for answered calls, and a timestamp.
                val callLog = item as CallLog
                val ivAvatar = holder.getView<CircleImageView>(R.id.civ_portrait)
                val tvNickname = holder.getView<TextView>(R.id.tv_name)
                val ivCallType = holder.getView<ImageView>(R.id.iv_icon)
                val tvCallType = holder.getView<TextView>(R.id.tv_call_type)
                val tvTime = holder.getView<TextView>(R.id.tv_call_duration)
                val tvLastTime = holder.getView<TextView>(R.id.tv_time)

                // The duration is cleared and hidden first so that statuses 3 to 6, which never
                // set it, show no duration even when the holder last showed an answered call.
                tvTime.visibility = View.INVISIBLE
                tvTime.text = ""

                ImageLoader.loadPortrait(callLog.avatar, ivAvatar)
                tvNickname.text = callLog.nickName
                val pickUpTime = callLog.pickUpTime
                val hangUpTime = callLog.hangUpTime
                // Statuses 1 and 2 get a grey label and a duration, and statuses 3 to 6 get a red
                // label and no duration. An unknown status leaves the label and icon from the
                // previous binding.
                when (callLog.callStatus) {
                    1 -> {//呼出电话
                        tvCallType.text = "Outgoing call"
                        tvCallType.setTextColor(Color.parseColor("#999999"))

                        // When pickup is not later than hangup, the duration is their difference.
                        // For example, pickUpTime 1000 and hangUpTime 61000 pass 60000 to
                        // formatDurationPadded.
                        val duration = if (pickUpTime > hangUpTime) hangUpTime * 1000 else hangUpTime - pickUpTime
                        tvTime.text = CommonUtils.formatDurationPadded(duration)
                        tvTime.visibility = View.VISIBLE

                        ivCallType.setImageResource(R.mipmap.ic_call_out)
                    }

                    2 -> {//呼入电话
                        tvCallType.text = "Incoming call"
                        tvCallType.setTextColor(Color.parseColor("#999999"))

                        val duration = if (pickUpTime > hangUpTime) hangUpTime * 1000 else hangUpTime - pickUpTime
                        tvTime.text = CommonUtils.formatDurationPadded(duration)
                        tvTime.visibility = View.VISIBLE

                        ivCallType.setImageResource(R.mipmap.ic_call_in)
                    }

                    3 -> {//拒绝电话
                        tvCallType.text = "Rejected call"
                        tvCallType.setTextColor(Color.parseColor("#FE5D5D"))
                        ivCallType.setImageResource(R.mipmap.ic_call_cancelled)
                    }

                    4 -> {//未接电话
                        tvCallType.text = "Missed call"
                        tvCallType.setTextColor(Color.parseColor("#FE5D5D"))
                        ivCallType.setImageResource(R.mipmap.ic_call_missed)
                    }

                    5 -> {//取消电话
                        tvCallType.text = "Cancelled call"
                        tvCallType.setTextColor(Color.parseColor("#FE5D5D"))
                        ivCallType.setImageResource(R.mipmap.ic_call_rejected)
                    }

                    6 -> {//无人应答
                        tvCallType.text = "UnAnswered call"
                        tvCallType.setTextColor(Color.parseColor("#FE5D5D"))
                        ivCallType.setImageResource(R.mipmap.ic_call_missed)
                    }
                }
                // Uses the pickup time when one was recorded (above zero), otherwise the time the
                // call was placed.
                tvLastTime.text = RongDateUtils.getConversationFormatDate(
                    if (callLog.pickUpTime > 0) callLog.pickUpTime else callLog.callTime, context
                )
            }

            0 -> {//主播列表
                // Anchor grid card sized from the screen width.
                val anchorList = item as AnchorList
                val ivBg = holder.getView<RelativeLayout>(R.id.root)
                // Two cards share the width left after 45dp of gaps. On a 1080px screen at density
                // 3, (1080 - 135) / 2 = 472px.
                val padding = (ScreenUtils.width() - DensityUtils.dp2px(45f)) / 2
                ivBg.layoutParams.width = padding
                // The height keeps a fixed aspect ratio: 472 * 1.3855 = 653.956, truncated to
                // 653px.
                ivBg.layoutParams.height = (ivBg.layoutParams.width * 1.3855).toInt()
                val rivPhoto = holder.getView<RoundedImageView>(R.id.riv_avatar)
                val rivStatus = holder.getView<RoundedImageView>(R.id.riv_status)
                val ivActivityTag = holder.getView<ImageView>(R.id.iv_activity_tag)
                val nickname = holder.getView<TextView>(R.id.tv_nickname)
                val country = holder.getView<TextView>(R.id.tv_country)
                val ivCallIcon = holder.getView<ImageView>(R.id.iv_call)
                val infoView = holder.getView<TextView>(R.id.tv_info)
                ImageLoader.loadImageDefault(anchorList.avatarFullPath, rivPhoto)
                val activityTagUrl = anchorList.activityTagUrl
                // instance is force-unwrapped, so this throws if the application instance is not
                // set. Loading through the application context ties the request to the app's
                // lifecycle rather than to this screen's.
                val app = BaseApplication.instance!!
                Glide.with(app).load(activityTagUrl)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(ivActivityTag)

                // In the review package the status dot and call button are hidden.
                if (ConfigManager.Holder.INSTANCE.isReviewPackage()) {
                    rivStatus.visibility = View.GONE
                    ivCallIcon.visibility = View.GONE
                }

                // Reset before the status check so a recycled holder does not keep a selected call
                // icon from an earlier online anchor.
                ivCallIcon.isSelected = false
                anchorList.status?.also {
                    applyStatus(it, rivStatus)
                    // Only the exact strings "Online" and "Available" mark the call button as
                    // selected. Any other status still goes through applyStatus.
                    if (anchorList.status == "Online" || anchorList.status == "Available") {
                        ivCallIcon.isSelected = true
                    }
                }
                nickname.text = anchorList.nickname
                infoView.text = anchorList.age.toString()
                country.text = anchorList.country

                // Gender 1 uses the boy icon and background, and any other value, including 0 or
                // unknown codes, uses the girl ones.
                val gender = context.getDrawable(
                    if (anchorList.gender == 1) R.mipmap.ic_sex_white_boy else R.mipmap.ic_sex_white_girl
                )
                val bgDrawable =
                    if (anchorList.gender == 1) R.drawable.shape_gender_boy_bg else R.drawable.shape_gender_girl_bg
                infoView.background = context.getDrawable(bgDrawable)
                infoView.setCompoundDrawablesRelativeWithIntrinsicBounds(gender, null, null, null)
            }

            9 -> {//主播评价列表

                // Types 9 and 14 share bindAnchor, which itself branches on type.
                bindAnchor(holder, item as RecommendAnchor)
            }

            14 -> bindAnchor(holder, item as RecommendAnchor)
            6 -> {// 礼物item
                // Gift row: the icon comes from the gift code through BadgeIconMapper and the
                // price is shown as plain digits.
                val gift = item as Gift
                val ivGift = holder.getView<ImageView>(R.id.iv_gift)
                val tvPrice = holder.getView<TextView>(R.id.tv_price)

                ivGift.setImageResource(BadgeIconMapper.getBadgeIcon(gift.code))
                tvPrice.text = gift.coinPrice.toString()
            }

            1 -> {// 礼物item, 格式为 "礼物代码:数量"
                // An item like "rose:3" shows the icon for "rose" and "x3". A string without a
                // colon leaves the row's views untouched. Extra parts are ignored, so "a:2:9"
                // shows "x2".
                val split = (item as String).split(":")
                if (split.size >= 2) {
                    val giftCode = split[0]
                    val giftCount = split[1]
                    val ivGift = holder.getView<ImageView>(R.id.iv_gift)
                    val tvNum = holder.getView<TextView>(R.id.tv_num)
                    ivGift.setImageResource(BadgeIconMapper.getBadgeIcon(giftCode))
                    tvNum.text = "x$giftCount"
                }
            }

            8 -> {
                // Items are drawable resource ids. Any Number is accepted and converted to Int.
                holder.setImageResource(R.id.civ_portrait, (item as Number).toInt())
            }

            7 -> {
                // Couple ranking row. The item view's selected state follows isSelf, and a null
                // sort or missing nested model passes null text or URL to the views and loader.
                val lanraDexModel = item as LanraDexModel
                holder.itemView.isSelected = lanraDexModel.isSelf
                holder.setText(R.id.tv_sort, lanraDexModel.sort?.toString())

                val broadcasterView = holder.getView<ImageView>(R.id.civ_broadcaster_portrait)
                ImageLoader.loadPortrait(lanraDexModel.broadcastetModel?.avatar, broadcasterView)

                val userView = holder.getView<ImageView>(R.id.civ_user_portrait)
                ImageLoader.loadPortrait(lanraDexModel.userModel?.avatar, userView)
                holder.setText(R.id.tv_broadcaster_nickname, lanraDexModel.broadcastetModel?.nickname)
                holder.setText(R.id.tv_user_nickname, lanraDexModel.userModel?.nickname)

            }

            15 -> {
                // User ranking row. Only when isSelf is true are the pink background and white
                // name applied.
                val rankDetail = item as UserRankDetail
                val bgView = holder.getView<LinearLayout>(R.id.fl_bg)
                val sortView = holder.getView<TextView>(R.id.tv_sort)
                val imgView = holder.getView<CircleImageView>(R.id.civ_portrait)
                val nameView = holder.getView<TextView>(R.id.tv_name)
                if (rankDetail.isSelf) {
                    val drawable = ContextCompat.getDrawable(context, R.drawable.shape_pink)
                    bgView.background = drawable
                    nameView.setTextColor(ContextCompat.getColor(context, R.color.white))
                }

                sortView.text = rankDetail.sort.toString()
                ImageLoader.loadPortrait(rankDetail.avatar, imgView)
                nameView.text = rankDetail.nickname
            }

            5 -> {
                // Plain ranking row with position, portrait and name.
                val rankDetail = item as RankDetail
                val sortView = holder.getView<TextView>(R.id.tv_sort)
                sortView.text = rankDetail.sort.toString()

                val imgView = holder.getView<CircleImageView>(R.id.civ_portrait)
                ImageLoader.loadPortrait(rankDetail.avatar, imgView)
                holder.getView<TextView>(R.id.tv_name).text = rankDetail.nickname
            }

            11 -> {
                // Guard ranking row. TextUtils.equals also returns true when both ids are null.
                // The background is set in both cases, so recycled rows are always repainted.
                val guardRankUser = item as GuardRankUser
                holder.setText(R.id.tv_sort, guardRankUser.sort?.toString())
                ImageLoader.loadPortrait(guardRankUser.avatar, holder.getView(R.id.civ_portrait))
                holder.setText(R.id.tv_nickname, guardRankUser.nickname)
                val isSelf = TextUtils.equals(UserManager.Holder.INSTANCE.getUserId2(), guardRankUser.userId)
                holder.itemView.setBackgroundColor(if (isSelf) Color.parseColor("#FFF6FB") else Color.WHITE)
            }

            10 -> {
                // Friend row. Gender 1 selects the boy icon, background and selected state, and
                // any other value selects the girl styling.
                val friends = item as Friends
                val ivPortrait = holder.getView<CircleImageView>(R.id.civ_portrait)
                val rivStatus = holder.getView<RoundedImageView>(R.id.riv_status)
                val tvNickname = holder.getView<TextView>(R.id.tv_name)
                val tvAge = holder.getView<TextView>(R.id.tv_age)
                val tvCountry = holder.getView<TextView>(R.id.tv_location)

                ImageLoader.loadPortrait(friends.avatarUrl, ivPortrait)

                tvNickname.text = friends.nickname
                friends.onlineStatus?.also {
                    applyStatus(it, rivStatus)
                }
                val sex = if (friends.gender == 1) R.mipmap.ic_sex_white_boy else R.mipmap.ic_sex_white_girl
                tvAge.setCompoundDrawablesRelativeWithIntrinsicBounds(sex, 0, 0, 0)

                tvAge.setBackgroundResource(if (friends.gender == 1) R.drawable.shape_gender_boy_bg else R.drawable.shape_gender_girl_bg)
                tvAge.isSelected = friends.gender == 1
                tvAge.text = friends.age.toString()

                // The location is hidden when the country is null or empty.
                tvCountry.visibility = if (friends.country.isNullOrEmpty()) View.GONE else View.VISIBLE
                tvCountry.text = friends.country
            }

            3 -> {
                // Blocked user row with the same age and gender styling as friends, plus the
                // registration country.
                val userBlock = item as UserBlock
                val ivPortrait = holder.getView<CircleImageView>(R.id.civ_portrait)
                val tvNickname = holder.getView<TextView>(R.id.tv_name)
                val tvAge = holder.getView<TextView>(R.id.tv_age)
                val tvCountry = holder.getView<TextView>(R.id.tv_location)
                // 加载头像
                ImageLoader.loadPortrait(userBlock.avatar, ivPortrait)
                // 设置昵称
                tvNickname.text = userBlock.nickName

                tvAge.isSelected = userBlock.gender == 1
                tvAge.text = userBlock.age.toString()
                tvCountry.text = userBlock.registerCountry


                tvAge.setBackgroundResource(if (userBlock.gender == 1) R.drawable.shape_gender_boy_bg else R.drawable.shape_gender_girl_bg)
                tvAge.visibility = View.VISIBLE
                tvAge.isSelected = userBlock.gender == 1
                tvAge.text = userBlock.age.toString()

                // The location is hidden when the registration country is null or empty.
                tvCountry.visibility = if (userBlock.registerCountry.isNullOrEmpty()) View.GONE else View.VISIBLE
                tvCountry.text = userBlock.registerCountry
            }

            13 -> {
                // Level table row: a real level entry shows badge and coin total, while an entry
                // missing level or coins becomes the header row.
                val levelInfo = item as LevelInfo
                // The badge is shown only when both level and coin total are non-null.
                if (levelInfo.level != null && levelInfo.rechargedCoins != null) {
                    holder.setVisible(R.id.tv_level_title, false)
                    holder.setVisible(R.id.rl_level, true)

                    val ivLevel = holder.getView<ImageView>(R.id.iv_level)
                    val level = levelInfo.level!!
                    // 等级低于5时取0
                    ivLevel.setImageResource(LevelResources.getLevelIcon(if (level >= 5) level else 0))

                    val llLevel = holder.getView<RelativeLayout>(R.id.rl_level)
                    // The background drawable is built from the full level value, unlike the icon,
                    // which clamps low levels to 0.
                    val levelDrawable = LevelResources.createLevelBackground(levelInfo.level!!)
                    llLevel.background = levelDrawable

                    holder.setText(R.id.tv_level, levelInfo.level.toString())

                    // Rounds down to at most two decimals and groups by thousands. In a locale
                    // that uses commas, 1234567 becomes "1,234,567".
                    val format = DecimalFormat()
                    format.maximumFractionDigits = 2
                    format.groupingSize = 3
                    format.roundingMode = RoundingMode.FLOOR
                    val formatVipTime = format.format(levelInfo.rechargedCoins ?: 0L)
                    holder.setText(R.id.tv_recharged_coins, formatVipTime)
                } else {
                    // The header row shows fixed label strings in both columns and hides the
                    // badge.
                    holder.setText(R.id.tv_level_title, context.getString(R.string.level_list_item_label))
                    holder.setText(R.id.tv_recharged_coins, context.getString(R.string.level_list_item_value))

                    holder.setVisible(R.id.tv_level_title, true)
                    holder.setVisible(R.id.rl_level, false)
                }

                // indexOf matches by equals and returns the first match, so an item equal to an
                // earlier one gets that earlier index. It returns -1 if the item is not in data.
                val index = if (data.isNotEmpty()) {
                    data.indexOf(levelInfo)
                } else {
                    -1
                }
                // 索引位置0的特殊处理
                if (index == 0) {
                    holder.getView<TextView>(R.id.tv_recharged_coins).background = null
                    holder.getView<View>(R.id.fl_level).background = null
                } else if (index == itemCount - 1) {// 对最后一项的特殊处理
                    holder.getView<View>(R.id.fl_level).setBackgroundResource(R.drawable.shape_level_right_stroke_bottom)
                    holder.getView<TextView>(R.id.tv_recharged_coins).background = null
                }
            }

            else -> bindMedia(holder, item as Media)
        }
    }

    /**
     * Type 9 shows only the portrait, and every other type, such as 14, also sets the broadcaster
     * name.
     */
    fun bindAnchor(holder: BaseViewHolder, anchor: RecommendAnchor) {
        when (type) {
            9 -> {
                holder.getView<CircleImageView>(R.id.civ_portrait).apply {
                    ImageLoader.loadPortrait(anchor.avatarThumbUrl, this)
                }
            }

            else -> {
                holder.getView<CircleImageView>(R.id.civ_portrait).apply {
                    ImageLoader.loadPortrait(anchor.avatarThumbUrl, this)
                }
                holder.setText(R.id.tv_name, anchor.broadcasterName)
            }
        }
    }

    /**
     * Indexes the current rows by id for updateAvatars. Rows with a null id are dropped, insertion
     * order is kept, and on duplicate ids the later row wins. For example, ids "a", null, "a" give
     * one entry "a" pointing at the third row. Type 0 reads userId from AnchorList, and every
     * other type reads broadcasterId from RecommendAnchor.
     */
    fun buildIdMap(): LinkedHashMap<String, Any> {
        when (type) {
            0 -> {
                return (data as List<AnchorList>)
                    .mapNotNull { d -> d.userId?.let { it to d } }
                    .toMap(LinkedHashMap())
            }

            9 -> {
                return (data as List<RecommendAnchor>)
                    .mapNotNull { d -> d.broadcasterId?.let { it to d } }
                    .toMap(LinkedHashMap())
            }

            else -> {
                return (data as List<RecommendAnchor>)
                    .mapNotNull { d -> d.broadcasterId?.let { it to d } }
                    .toMap(LinkedHashMap())
            }
        }
    }

    /**
     * Writes new avatar URLs into the row objects in place, then refreshes the whole list. Every
     * element of list must be a UserAvatar. Ids with no matching row are skipped, and a null list
     * changes nothing but still triggers a refresh.
     */
    fun updateAvatars(list: MutableList<*>?) {
        when (type) {

            9 -> {
                // The map is built from the current data, so later changes to data need a fresh
                // call.
                val map = buildIdMap()
                list?.forEach { avatar ->
                    (avatar as UserAvatar).also { userAvatar ->
                        val key = userAvatar.userId
                        val value = userAvatar.remoteUrl
                        (map[key] as RecommendAnchor?)?.let {
                            it.avatarThumbUrl = value
                        }
                    }
                }
            }

            else -> {
                val map = buildIdMap()
                list?.forEach { avatar ->
                    (avatar as UserAvatar).also { userAvatar ->
                        val key = userAvatar.userId
                        val value = userAvatar.remoteUrl
                        // Type 0 maps user ids to AnchorList, whose card shows avatarFullPath.
                        (map[key] as? AnchorList)?.avatarFullPath = value
                        (map[key] as? RecommendAnchor)?.let {
                            it.avatarThumbUrl = value
                        }
                    }
                }
            }
        }
        // A full refresh is used because any number of rows may have changed.
        notifyDataSetChanged()
    }

    /**
     * Type 2 loads the small thumbnail, and every other type that reaches here loads the
     * middle-size thumbnail.
     */
    fun bindMedia(holder: BaseViewHolder, media: Media) {
        when (type) {
            2 -> {
                holder.getView<RoundedImageView>(R.id.riv_photo).apply {
                    ImageLoader.loadImageDefault(media.thumbUrl, this)
                }
            }
            else -> {
                holder.getView<RoundedImageView>(R.id.riv_photo).apply {
                    ImageLoader.loadImageDefault(media.middleThumbUrl, this)
                }
            }
        }
    }

    // 选中某一项并刷新
    fun selectItem(position: Int) {
        // Clears every check mark, then sets one, so exactly one row is checked afterwards.
        // position must be within the list's bounds whenever the list is non-empty, or the indexed
        // access throws. An empty list only triggers a refresh.
        when (type) {
            12 -> {
                for (item in data) {
                    (item as Language).isCheck = false
                }
                if (data.isNotEmpty()) {
                    (data[position] as Language).isCheck = true
                }
                notifyDataSetChanged()
            }

            else -> {
                // Every type other than 12 treats data as Payment rows, which matches type 16.
                for (item in data) {
                    (item as Payment).isCheck = false
                }
                if (data.isNotEmpty()) {
                    (data[position] as Payment).isCheck = true
                }
                notifyDataSetChanged()
            }
        }
    }

    companion object {
        /**
         * Layout resources, one per row kind, used by the two lookups below.
         */
        private const val item_anchor_info_gift = R.layout.item_anchor_info_gift
        private const val item_anchor_info_video = R.layout.item_anchor_info_video
        private const val item_recommend_anchor = R.layout.item_recommend_anchor
        private const val item_message_call = R.layout.item_message_call
        private const val item_anchor = R.layout.item_anchor
        private const val item_third_party_payment = R.layout.item_third_party_payment
        private const val item_user_info_photo = R.layout.item_user_info_photo
        private const val item_user_list = R.layout.item_user_list
        private const val item_rank = R.layout.item_rank
        private const val item_gift = R.layout.item_gift
        private const val item_couple = R.layout.item_couple
        private const val item_guardian_rank = R.layout.item_guardian_rank
        private const val item_language = R.layout.item_language
        private const val item_evaluation_portrait = R.layout.item_evaluation_portrait
        private const val item_default_portrait = R.layout.item_default_portrait
        private const val item_level = R.layout.item_level

        /**
         * Picks the layout for the type-only constructor. Type 0 and any unlisted type fall back
         * to item_anchor, and type 17 gets the photo layout bound by bindMedia.
         */
        private fun getItemLayout(type: Int): Int {
            return when (type) {
                12 -> item_language

                14 -> item_recommend_anchor

                2 -> item_anchor_info_video

                1 -> item_anchor_info_gift

                4 -> item_message_call

                16 -> item_third_party_payment

                17 -> item_user_info_photo

                7 -> item_couple

                11 -> item_guardian_rank

                13 -> item_level

                else -> item_anchor
            }
        }

        /**
         * Picks the layout for the constructor that takes initial data. Type 8 uses the default
         * portrait, type 9 the evaluation portrait, and every other type the gift layout.
         */
        private fun getListItemLayout(type: Int): Int {
            return when (type) {
                8 -> item_default_portrait
                9 -> item_evaluation_portrait

                else -> item_gift
            }
        }
    }


}
