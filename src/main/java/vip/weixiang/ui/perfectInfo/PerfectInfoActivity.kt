/*
 * Collects a new user's basic profile, meaning nickname, birthday, country, gender, invitation
 * code and avatar, and saves it. An upload policy is fetched on start, and the avatar picked in
 * the gallery is uploaded straight away with that policy. Four ViewModel results are routed to
 * PerfectInfoCallbacks, each with its own index. All taps go through one ClickListenerBase that
 * switches on the view id. Next validates the form before it sends SaveBasicInfoReq, while Skip
 * jumps to the main screen.
 */
package vip.weixiang.ui.perfectInfo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseVmActivity
import com.hbb20.CountryCodePicker
import com.innerchat.android.R
import common.FileUtil
import common.KeyboardUtil
import de.hdodenhof.circleimageview.CircleImageView
import dialog.DatePickerLauncher
import io.rong.imkit.picture.PictureSelector
import io.rong.imkit.picture.entity.LocalMedia
import java.io.File
import callevents.ClickListenerBase
import app.customerservice.adapter.MultiTypeAdapter
import app.perfectinfo.getOssPolicyCoroutine
import app.perfectinfo.PerfectInfoCallbacks
import app.perfectinfo.PerfectInfoCheckedListener
import perfectinfo.PerfectInfoViewModel
import app.perfectinfo.saveBasicInfoCoroutine
import app.perfectinfo.uploadImageCoroutine
import app.ui.binding.ByteLimitTextWatcher
import app.ui.binding.ImageLoader
import app.ui.binding.getFilePathFromUri
import app.ui.binding.openImagePicker
import vip.weixiang.bean.repo.OssPolicy
import vip.weixiang.bean.req.UploadImageReq
import vip.weixiang.bean.req.user.SaveBasicInfoReq
import vip.weixiang.ui.main.MainAct
import vip.weixiang.view.widget.ItemCommonListView

class PerfectInfoActivity : BaseVmActivity<PerfectInfoViewModel>() {
    lateinit var mAdapter: MultiTypeAdapter

    lateinit var mCountryCodePicker: CountryCodePicker

    /**
     * Stays null until the ossPolicyResult observer sets it. Until then uploadAvatar only
     * re-requests the policy.
     */
    var ossPolicy: OssPolicy? = null

    /**
     * Resource ids for the default avatars offered in the horizontal list; the list starts out
     * with the male set.
     */
    val femaleAvatars = arrayListOf(
        R.mipmap.default_f1, R.mipmap.default_f2, R.mipmap.default_f3
    )
    val maleAvatars = arrayListOf(
        R.mipmap.default_m1, R.mipmap.default_m2, R.mipmap.default_m3
    )

    override fun getLayoutId(): Int = R.layout.activity_perfect_info

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        // The portrait click opens the picker with openImagePicker(activity, 1, 1), and request
        // code 1 is the only one handled here.
        when (requestCode) {
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val path = mutableListOf<String>()
                    val selectList: List<LocalMedia> =
                        PictureSelector.obtainMultipleResult(data)
                    // Every selected item is converted to a file path, and items whose path cannot
                    // be resolved are dropped. Only the first remaining path is used, both for the
                    // preview and for the upload.
                    selectList.forEach {
                        val filePathFromUri =
                            getFilePathFromUri(this, Uri.parse(it.getPath()))

                        if (null != filePathFromUri) {
                            path.add(filePathFromUri)
                        }
                    }


                    if (path.isNotEmpty()) {
                        ImageLoader.loadPortrait(
                            path[DEFAULT_INDEX],
                            findViewById(R.id.mCircleImageViewPortrait)
                        )
                        uploadAvatar(File(path[DEFAULT_INDEX]))
                    }
                }
            }
        }

    }

    fun uploadAvatar(file: File) {
        // Without a policy the user sees a failure toast and the policy is fetched again. The
        // chosen file is not kept, so the user has to pick it again.
        if (this.ossPolicy == null) {
            showToastByResId(R.string.upload_failed)
            viewModel.request(
                { viewModel.getOssPolicyCoroutine() },
                viewModel.ossPolicyResult,
            )
            return
        }

        val uploadImageReq = UploadImageReq().apply {
            this.url = this@PerfectInfoActivity.ossPolicy?.host
            this.file = file
            this.policy = this@PerfectInfoActivity.ossPolicy?.policy
            // The object key is the policy directory, then the current time in milliseconds, then
            // the file extension. For example, dir "avatar/" at time 123456 with a jpg file gives
            // "avatar/123456.jpg", so each upload gets a different name.
            this.key =
                "${this@PerfectInfoActivity.ossPolicy?.dir}${System.currentTimeMillis()}.${FileUtil.getExtension(file)}"
            this.signature = this@PerfectInfoActivity.ossPolicy?.signature
            this.ossaccessKeyId = this@PerfectInfoActivity.ossPolicy?.accessKeyId
            this.callback = this@PerfectInfoActivity.ossPolicy?.callback
        }
        viewModel.request(
            { viewModel.uploadImageCoroutine(uploadImageReq) },
            viewModel.uploadResult,
            null,
            true
        )
    }

    override fun initView() {

        // The picker is created in code rather than from the layout and is only used for its
        // selection dialog. Country changes go to PerfectInfoCallbacks index 0.
        mCountryCodePicker = CountryCodePicker(this).apply {
            this.setDialogKeyboardAutoPopup(false)
            this.setOnCountryChangeListener(PerfectInfoCallbacks(this@PerfectInfoActivity, 0))
        }

        // 设置默认日期
        findViewById<ItemCommonListView>(R.id.mItemCommonListViewBirthday).setInput("1995-01-01")
        // Starts with the male avatars; the gender switch is handled by
        // PerfectInfoCheckedListener.
        mAdapter = MultiTypeAdapter(8, maleAvatars)

        findViewById<RecyclerView>(R.id.mRecyclerViewDefaultPortrait).apply {
            this.layoutManager = LinearLayoutManager(
                this@PerfectInfoActivity, LinearLayoutManager.HORIZONTAL, false
            )
            this.adapter = this@PerfectInfoActivity.mAdapter
        }

        findViewById<SwitchCompat>(R.id.mSwitchCompatSex).setOnCheckedChangeListener(
            PerfectInfoCheckedListener(this)
        )
        findViewById<ItemCommonListView>(R.id.mItemCommonListViewBirthday).setOnClickListener(
            this.clickListener
        )
        findViewById<ItemCommonListView>(R.id.mItemCommonListViewCountry).setOnClickListener(
            this.clickListener
        )
        findViewById<CircleImageView>(R.id.mCircleImageViewPortrait).setOnClickListener(
            this.clickListener
        )
        findViewById<TextView>(R.id.mTextViewNext).setOnClickListener(this.clickListener)
        findViewById<TextView>(R.id.mTextViewSkip).setOnClickListener(this.clickListener)

        val editTextInput: EditText? =
            findViewById<ItemCommonListView>(R.id.mItemCommonListViewNickName).getEditTextInput()
        // The nickname field may not expose an EditText, so the byte limit is attached only when
        // one exists.
        if (editTextInput != null) {
            editTextInput.addTextChangedListener(ByteLimitTextWatcher(editTextInput))
        }
        // The policy is fetched up front so that a picked avatar can be uploaded at once.
        viewModel.request(
            { viewModel.getOssPolicyCoroutine() },
            viewModel.ossPolicyResult,
        )

    }


    override fun loadData() {
        // Each index passed to PerfectInfoCallbacks selects how that result is handled, from 1 for
        // the policy up to 4 for the save.
        viewModel.ossPolicyResult.observe(this, PerfectInfoCallbacks(this, 1))
        viewModel.uploadResult.observe(this, PerfectInfoCallbacks(this, 2))
        viewModel.loadingState.observe(this, PerfectInfoCallbacks(this, 3))
        viewModel.saveResult.observe(this, PerfectInfoCallbacks(this, 4))
    }

    private val clickListener = object : ClickListenerBase() {
        override fun onSingleClick(view: View?) {
            val activity = this@PerfectInfoActivity
            when (view?.id) {
                R.id.mItemCommonListViewBirthday -> {
                    // The current value seeds the date picker, and the chosen date is written back
                    // into the same field.
                    val selectedDate = activity.findViewById<ItemCommonListView>(
                        R.id.mItemCommonListViewBirthday
                    ).getInput()
                    val datePickerLauncher = DatePickerLauncher()
                    datePickerLauncher.show(
                        activity, selectedDate, object : DatePickerLauncher.DateSelectListener {
                            override fun onDateSelected(date: String) {
                                activity.findViewById<ItemCommonListView>(R.id.mItemCommonListViewBirthday)
                                    .setInput(date)
                            }
                        }
                    )
                }

                R.id.mItemCommonListViewCountry -> {
                    val input: String =
                        activity.findViewById<ItemCommonListView>(R.id.mItemCommonListViewCountry)
                            .getInput()
                    // The current country text is passed in when the selection dialog opens.
                    activity.mCountryCodePicker.launchCountrySelectionDialog(input)
                }

                R.id.mCircleImageViewPortrait -> {
                    openImagePicker(
                        activity, 1, 1
                    )

                }

                R.id.mTextViewNext -> {
                    // Fields are checked in the order nickname, birthday, country; only the first
                    // failing field gets a toast. The invitation code is optional and passed as
                    // is.
                    fun login() {
                        val nicknameError = R.string.nicknames_empty
                        val birthdayError = R.string.birthday_empty
                        val countryError = R.string.country_empty

                        val nickname =
                            activity.findViewById<ItemCommonListView>(R.id.mItemCommonListViewNickName)
                                .getInput()
                        val birthday =
                            activity.findViewById<ItemCommonListView>(R.id.mItemCommonListViewBirthday)
                                .getInput()
                        val country =
                            activity.findViewById<ItemCommonListView>(R.id.mItemCommonListViewCountry)
                                .getInput()
                        val invitationCode =
                            activity.findViewById<ItemCommonListView>(R.id.mItemCommonListViewInvitationCode)
                                .getInput()

                        val req = SaveBasicInfoReq().also {
                            if (!TextUtils.isEmpty(nickname)) {
                                it.nickname = nickname
                            } else {
                                activity.showToastByResId(nicknameError)
                                // Because also is inline, this return leaves login() itself, so no
                                // save request is sent.
                                return
                            }

                            // "No Selected" counts as empty here, just like an empty string.
                            if (!TextUtils.isEmpty(birthday) && birthday != "No Selected") {
                                it.birthday = birthday
                            } else {
                                activity.showToastByResId(birthdayError)
                                return
                            }

                            if (!TextUtils.isEmpty(country) && country != "No Selected") {
                                it.country = country
                            } else {
                                activity.showToastByResId(countryError)
                                return
                            }
                            it.invitationCode = invitationCode
                            val currentState =
                                activity.findViewById<SwitchCompat>(R.id.mSwitchCompatSex)
                                    .isChecked()
                            // An unchecked switch sends gender 1, and a checked one sends 2.
                            val gender = if (!currentState) 1 else 2
                            it.gender = gender
                        }
                        activity.viewModel.request(
                            { activity.viewModel.saveBasicInfoCoroutine(req) },
                            activity.viewModel.saveResult
                        )
                    }
                    login()
                }


                R.id.mTextViewSkip -> {
                    // The main screen is started first, and then every open activity is finished,
                    // so none of the earlier screens remain behind it.
                    activity.startActivityByClass(MainAct::class.java)
                    com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
                }

            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Any touch-down while the keyboard is showing hides it. The event is still passed on, so
        // the tap also reaches the view it hit.
        if (ev?.action == MotionEvent.ACTION_DOWN && KeyboardUtil.isSoftInputVisible(this)) {
            KeyboardUtil.hideSoftInput(this)
        }

        return super.dispatchTouchEvent(ev)
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
