/*
 * Profile tab that shows the user's avatar, name, level, VIP state and coins, and sends taps to
 * other screens. On resume it draws the locally saved user first. It then requests fresh detail
 * and coins, and UserFieldObserver instances registered in loadData apply the results. To change
 * the avatar, the user picks an image from the gallery under request code 1. onActivityResult
 * builds an upload from the OSS policy fetched in initView, and the result goes through the
 * observers. Views are looked up through a cache that onDestroyView clears.
 */
package app.user

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import callevents.ClickListenerBase
import com.innerchat.android.R
import de.hdodenhof.circleimageview.CircleImageView
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.picture.PictureSelector
import io.rong.imkit.picture.config.PictureMimeType
import io.rong.imlib.RongIMClient
import java.io.File
import api.UserApi
import app.billing.ConfigManager
import app.billing.UserManager
import app.ui.base.ApiServiceFactory
import app.ui.base.BaseVmFragment
import app.ui.binding.ImageLoader
import app.ui.binding.LevelResources
import app.ui.binding.getFilePathFromUri
import common.FileUtil
import vip.weixiang.bean.repo.OssPolicy
import vip.weixiang.bean.req.UploadImageReq
import vip.weixiang.ui.about.AboutActivity
import vip.weixiang.ui.blockedList.BlockedListActivity
import vip.weixiang.ui.ralnoZa.RalnoZaActivity
import vip.weixiang.ui.editProfile.EditProfileActivity
import vip.weixiang.ui.faq.FaqActivity
import vip.weixiang.ui.level.LevelActivity
import vip.weixiang.ui.settings.SettingsActivity
import vip.weixiang.ui.vip.VipActivity
import vip.weixiang.view.widget.ItemCommonMeListView

class UserFragment : BaseVmFragment<ProfileViewModel>() {

    /**
     * Maps view ids to views already found; only non-null lookups are stored, and the map is
     * cleared in onDestroyView so it does not keep views from a destroyed layout.
     */
    private val viewCache = LinkedHashMap<Int, View>()
    /**
     * Starts as a default policy and is replaced when the ossPolicy LiveData emits; an upload
     * started before that emission is built from the default fields.
     */
    var ossPolicy = OssPolicy()

    override fun getLayoutId(): Int = R.layout.fragment_user

    override fun initView() {
        // Review packages hide the FAQ entry, though its click binding below still happens.
        if (ConfigManager.Holder.INSTANCE.isReviewPackage()) {
            (findCachedView(R.id.mItemCommonListViewFaq) as ItemCommonMeListView)
                .visibility = View.GONE
        }

        // The !! requires every id passed here to exist in fragment_user; a missing view throws
        // while the view is being set up.
        fun bindClick(id: Int) {
            findCachedView(id)!!.setOnClickListener(clickListener)
        }

        bindClick(R.id.mCircleImageViewPortrait)
        bindClick(R.id.mImageViewPhoto)
        bindClick(R.id.mTextViewName)
        bindClick(R.id.mTextViewId)
        bindClick(R.id.mImageViewEdit)
        bindClick(R.id.mImageViewSetting)
        bindClick(R.id.mRlCoins)
        bindClick(R.id.mRlVip)
        bindClick(R.id.mItemCommonListViewLevel)
        bindClick(R.id.mItemCommonListViewFaq)
        bindClick(R.id.mItemCommonListViewBlockedList)
        bindClick(R.id.mItemCommonListViewAbout)

        // The policy is fetched each time the view is set up, so it is normally in place before
        // the user can finish picking an image.
        viewModel.request(
            block = {
                ApiServiceFactory.createService(UserApi::class.java).getOssPolicy()
            },
            liveData = viewModel.ossPolicy
        )
    }

    override fun loadData() {
        // The second argument selects the observer's branch: 0 to 3 match the explicit cases, and
        // 4 falls to the coins branch.
        viewModel.ossPolicy.observe(this, UserFieldObserver(this, 0))
        viewModel.uploadResult.observe(this, UserFieldObserver(this, 1))
        viewModel.media.observe(this, UserFieldObserver(this, 2))
        viewModel.userDetail.observe(this, UserFieldObserver(this, 3))
        viewModel.userCoins.observe(this, UserFieldObserver(this, 4))
    }

    /**
     * One listener serves all bound views and dispatches on the clicked view's id; unmatched ids
     * do nothing.
     */
    private val clickListener = object : ClickListenerBase() {
        override fun onSingleClick(v: View?) {
            when (v?.id) {
                R.id.mCircleImageViewPortrait, R.id.mImageViewPhoto -> {
                    // Request code 1 must match the check in onActivityResult; videos are offered
                    // only when the conversation config allows them, and exactly one item can be
                    // picked.
                    PictureSelector.create(this@UserFragment)
                        .openGallery(
                            if (RongConfigCenter.conversationConfig().rc_media_selector_contain_video)
                                PictureMimeType.ofAll() else PictureMimeType.ofImage()
                        )
                        .loadImageEngine(RongConfigCenter.featureConfig().getKitImageEngine())
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .videoDurationLimit(RongIMClient.getInstance().getVideoLimitTime())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(3)
                        .isGif(false)
                        .forResult(1)
                }
                R.id.mTextViewName, R.id.mImageViewEdit ->
                    navigateTo(EditProfileActivity::class.java)
                R.id.mTextViewId -> {
                    val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // Copies the value from getUserId2 as plain text, not the userId shown in the
                    // ID label.
                    clipboard.setPrimaryClip(ClipData.newPlainText("Label", UserManager.Holder.INSTANCE.getUserId2()))
                    requireBaseActivity().showToast(0, getString(R.string.copy_successfully))
                }
                R.id.mRlCoins ->
                    navigateTo(RalnoZaActivity::class.java)
                R.id.mRlVip ->
                    navigateTo(VipActivity::class.java)
                R.id.mItemCommonListViewLevel ->
                    navigateTo(LevelActivity::class.java)
                R.id.mItemCommonListViewFaq ->
                    navigateTo(FaqActivity::class.java)
                R.id.mItemCommonListViewBlockedList ->
                    navigateTo(BlockedListActivity::class.java)
                R.id.mItemCommonListViewAbout ->
                    navigateTo(AboutActivity::class.java)
                R.id.mImageViewSetting ->
                    navigateTo(SettingsActivity::class.java)
            }
        }
    }

    /**
     * Checks the cache, then falls back to findViewById on the fragment's root view; a miss is not
     * cached, so it is retried on the next call, and the result is null whenever there is no root
     * view.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById(id)
            view?.let { viewCache[id] = it }
        }
        return view
    }

    override fun clearCache() {
        viewCache.clear()
    }

    /**
     * The background is built from the raw level, but the icon uses the level only from 5 up:
     * level 3 loads the icon for 0, level 7 the icon for 7.
     */
    fun updateLevel(level: Int, isVip: Boolean) {
        (findCachedView(R.id.mLevelView) as RelativeLayout)
            .setBackgroundDrawable(LevelResources.createLevelBackground(level))
        (findCachedView(R.id.mImageViewLevel) as ImageView)
            .setImageResource(LevelResources.getLevelIcon(if (level >= 5) level else 0))
        (findCachedView(R.id.mTextViewLevel) as TextView).text = level.toString()
        // The frame is shown for VIP users and hidden otherwise.
        (findCachedView(R.id.mImageViewFrame) as ImageView)
            .visibility = if (isVip) View.VISIBLE else View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Picked items may be URI strings, so each is resolved to a file path, and items that
            // cannot be resolved are dropped.
            val selectMedias = PictureSelector.obtainMultipleResult(data)
            val localPaths = ArrayList<String>()
            for (item in selectMedias) {
                val realPath = getFilePathFromUri(requireContext(), Uri.parse(item.path))
                if (realPath != null) {
                    localPaths.add(realPath)
                }
            }
            if (localPaths.isNotEmpty()) {
                // The first picked image is shown at once, before the upload finishes.
                ImageLoader.loadPortrait(localPaths[0], findCachedView(R.id.mCircleImageViewPortrait) as CircleImageView)
                ImageLoader.loadCircleAvatar(localPaths[0], findCachedView(R.id.mImageViewAvatarBg) as ImageView)
                localPaths.forEach {
                    val file = File(it)
                    val req = UploadImageReq().apply {
                        this.url = ossPolicy.host
                        this.file = file
                        this.policy = ossPolicy.policy
                        // The object key is the policy's directory plus the current milliseconds
                        // plus the file extension, so a .png picked at time t gets the key dir + t
                        // + ".png".
                        this.key = ossPolicy.dir + System.currentTimeMillis() + "." + FileUtil.getExtension(file)
                        this.signature = ossPolicy.signature
                        this.ossaccessKeyId = ossPolicy.accessKeyId
                        this.callback = ossPolicy.callback
                        this.isAvatar = true
                    }
                    val vm = viewModel
                    // The upload result is posted to uploadResult, whose type 1 observer then
                    // starts the avatar update.
                    vm.request(UploadImageCoroutine(vm, req), vm.uploadResult)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Draws the saved user right away so the header is filled before the network requests
        // return.
        UserManager.Holder.INSTANCE.getUser().let {
            ImageLoader.loadPortrait(it.avatarUrl, findCachedView(R.id.mCircleImageViewPortrait) as CircleImageView)
            ImageLoader.loadCircleAvatar(it.avatarUrl, findCachedView(R.id.mImageViewAvatarBg) as ImageView)
            (findCachedView(R.id.mTextViewName) as TextView).text = it.nickname
            updateLevel(it.level.toInt(), it.isVip)
            val vm = viewModel
            // The detail request also passes UserInfoCallback, so a successful fetch updates
            // UserManager as well as the userDetail LiveData.
            vm.request(
                block = {
                    viewModel.repository.fetchUser(null)
                },
                liveData = viewModel.userDetail,
                callback = UserInfoCallback()
            )
            viewModel.request(
                block = {
                    ApiServiceFactory.createService(UserApi::class.java).getUserCoins()
                },
                liveData = viewModel.userCoins
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the view is destroyed, so the next findCachedView looks views up again in
        // the new layout.
        clearCache()
    }
}
