/*
 * Sends results observed by the edit-profile screen back into that screen. The integer key fixed
 * at construction picks which result this instance handles. onChanged casts the value to the type
 * expected for that key and then does one of these things: fills the form and photo grid from a
 * loaded user detail, stores language options or the upload policy on the activity, turns an
 * uploaded file into an avatar or media request through the activity's view model, or applies a
 * confirmed avatar or media list to the views and the stored user. Country picks copy the picker's
 * name into the country row. Clicks on a photo item remove that photo and send a delete request.
 */
package app.editprofile

import app.billing.UserManager
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import com.hbb20.CountryCodePicker
import com.innerchat.android.R
import de.hdodenhof.circleimageview.CircleImageView
import app.ui.binding.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import vip.weixiang.bean.repo.Media
import vip.weixiang.bean.repo.OssPolicy
import vip.weixiang.bean.repo.UploadResult
import vip.weixiang.bean.repo.User
import vip.weixiang.bean.repo.UserDetail
import vip.weixiang.bean.req.user.UpdateAvatarReq
import vip.weixiang.bean.req.user.UpdateMediaReq
import vip.weixiang.ui.editProfile.EditProfileActivity
import vip.weixiang.view.widget.ItemCommonListView

/**
 * key:
 * 0: user detail loaded
 * 1: user info saved
 * 2: supported languages
 * 3: OSS policy
 * 4: avatar image uploaded
 * 5: photo uploaded
 * 6: avatar updated
 * else: media list updated
 */
class EditProfileListener(val mThis: EditProfileActivity, val key: Int) : Observer<Any?>,
    CountryCodePicker.OnCountryChangeListener,
    OnItemChildClickListener {

    /**
     * Keys 0, 3 and 6 and the default branch accept null. Keys 2, 4 and 5 cast to non-null types,
     * so a null value there throws, as does a value of the wrong type.
     */
    override fun onChanged(o: Any?) {
        when (key) {
            0 -> {
                val userDetail = o as UserDetail?
                if (userDetail != null) {
                    val avatarUrl = userDetail.avatarUrl
                    ImageLoader.loadPortrait(
                        avatarUrl,
                        mThis.findViewById<View>(R.id.mCircleImageViewPortrait) as CircleImageView
                    )
                    // Only media whose type is "photo" reach the grid. A null media list still
                    // replaces the grid with an empty list, which clears photos shown before.
                    val thumbnailList: MutableList<Media> = ArrayList<Media>()
                    userDetail.mediaList?.let {
                        for (thumb in it) {
                            if ("photo" == thumb.mediaType) {
                                thumbnailList.add(thumb)
                            }
                        }
                    }
                    mThis.mAdapterPhoto.setList(thumbnailList)
                    mThis.findViewById<ItemCommonListView>(R.id.mItemCommonListViewNickName)
                        .setInput(userDetail.nickname.toString())
                    mThis.findViewById<ItemCommonListView>(R.id.mItemCommonListViewBirthday)
                        .setInput(userDetail.birthday.toString())
                    mThis.findViewById<ItemCommonListView>(R.id.mItemCommonListViewLanguage)
                        .setInput(
                            if (userDetail.language == null) "" else userDetail.language.toString()
                        )
                    mThis.findViewById<ItemCommonListView>(R.id.mItemCommonListViewCountry)
                        .setInput(
                            if (userDetail.country != null) userDetail.country
                                .toString() else ""
                        )
                    mThis.findViewById<EditText>(R.id.mEditTextAbout).setText(userDetail.about)
                }
            }
            // Key 1 means the save was confirmed. The nickname comes from the row on screen, not
            // from o. Only a non-empty nickname is written to the stored user and pushed to the IM
            // profile. The toast and finish run either way, so an empty nickname still closes the
            // screen.
            1 -> {
                val nickname: String =
                    mThis.findViewById<ItemCommonListView>(R.id.mItemCommonListViewNickName)
                        .getInput()
                if (!TextUtils.isEmpty(nickname)) {
                    //设置昵称
                    val userManager = UserManager.Holder.INSTANCE
                    val user: User = userManager.getUser()
                    user.setNickname(nickname)
                    userManager.saveUser(user)
                    userManager.refreshImUserInfo()
                }
                mThis.showToastByResId(R.string.save_successfully)
                mThis.finish()
            }
            2 -> {
                // The cast is unchecked, so the element type is not verified here and only fails
                // when an element is read as a String.
                mThis.languageOptions = o as MutableList<String>
            }
            3 -> {
                mThis.ossPolicy = o as OssPolicy?
            }
            // Key 4 takes the uploaded file's name as the new avatar path and sends the update
            // through the view model, which is given updateAvatarData as the live data to post to.
            4 -> {
                val result = o as UploadResult
                //更新头像
                val avatarPath: String? = result.getFilename()
                val req = UpdateAvatarReq()
                req.setAvatarPath(avatarPath)

                val viewModel = mThis.mViewModel
                viewModel.request(
                    { viewModel.updateAvatar(req) },
                    viewModel.updateAvatarData,
                    null,
                    true
                )
            }
            // Key 5 turns a photo upload into a media request with action type 1, where the delete
            // path uses 3.
            5 -> {
                val rs = o as UploadResult
                val req: UpdateMediaReq = UpdateMediaReq()
                req.setActionType(1)
                req.setMediaType("photo")
                req.setMediaPath(rs.getFilename())
                val viewModel = mThis.mViewModel
                viewModel.request(
                    { viewModel.updateMedia(req) },
                    viewModel.updateMediaData,
                    null,
                    true
                )
            }
            6 -> {
                // The middle-size thumbnail URL is used both for the portrait on screen and as the
                // stored user's avatar URL. A null thumbnail changes nothing and shows no toast.
                val thumbnail = o as Media?
                if (thumbnail != null) {
                    val pathMiddle: String? = thumbnail.getMiddleThumbUrl()
                    ImageLoader.loadPortrait(
                        pathMiddle,
                        mThis.findViewById<View>(R.id.mCircleImageViewPortrait) as CircleImageView
                    )
                    val userManager = UserManager.Holder.INSTANCE
                    val avatarUrl: String? = thumbnail.getMiddleThumbUrl()
                    val user: User = userManager.getUser()
                    user.setAvatarUrl(avatarUrl)
                    userManager.saveUser(user)
                    userManager.refreshImUserInfo()
                    mThis.showToastByResId(R.string.upload_successfully)
                }
            }
            else -> {
                // Any key other than 0 to 6 treats o as the full media list. It replaces the grid
                // with that list's photo items, using the same filter as key 0.
                val thumbnails = o as List<Media>?
                val thumbnailList: MutableList<Media> = ArrayList<Media>()
                if (thumbnails != null) {
                    for (thumbnail in thumbnails) {
                        if ("photo" == thumbnail.getMediaType()) {
                            thumbnailList.add(thumbnail)
                        }
                    }
                }
                mThis.mAdapterPhoto.setList(thumbnailList)
                mThis.showToastByResId(R.string.upload_successfully)
            }
        }
    }

    /**
     * Reads whatever country the picker currently holds at the moment the callback fires.
     */
    override fun onCountrySelected() {
        mThis.findViewById<ItemCommonListView>(R.id.mItemCommonListViewCountry)
            .setInput(mThis.mCountryCodePicker.selectedCountryName)
    }

    override fun onItemChildClick(
        mAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The item is removed from the activity's photo adapter before the delete request is sent,
        // so the grid changes without waiting for the server.
        val thumbnail = mAdapter.data[position] as Media
        mThis.mAdapterPhoto.remove(thumbnail)
        //删除媒体信息
        val req: UpdateMediaReq = UpdateMediaReq()
        // Action type 3 together with the media id and path asks for a delete, against 1 for an
        // add in key 5.
        req.setActionType(3)
        req.setMediaType("photo")
        req.setMediaPath(thumbnail.getMediaPath())
        req.setDeleteMediaId(thumbnail.getMediaId())
        val viewModel = mThis.mViewModel
        viewModel.request(
            { viewModel.updateMedia(req) },
            viewModel.updateMediaData,
            null,
            true
        )
    }
}
