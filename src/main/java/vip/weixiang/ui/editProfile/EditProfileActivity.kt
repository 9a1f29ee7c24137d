/*
 * Runs the edit-profile screen. initView wires a country picker, a horizontal photo strip, one
 * shared click handler and two text limits, then asks the view model for the user's info, the
 * supported languages and an upload policy. loadData observes eight view-model LiveData values
 * through EditProfileListener instances that differ only by an integer selector. Images picked for
 * request code 1 (portrait) or 2 (photos) come back in onActivityResult, are resolved to file
 * paths and sent to uploadImages, which needs ossPolicy to be set. Saving checks nickname,
 * birthday and country in that order, then sends one SaveUserInfoReq.
 */
package vip.weixiang.ui.editProfile

import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.editprofile.EditProfileListener
import app.editprofile.EditProfileViewModel
import app.customerservice.adapter.MultiTypeAdapter
import app.recycler.decor.LinearSpacingDecoration
import app.ui.base.BaseVmActivity
import app.ui.binding.ByteLimitTextWatcher
import app.ui.binding.ImageLoader
import app.ui.binding.getFilePathFromUri
import app.ui.binding.openImagePicker
import callevents.ClickListenerBase
import com.hbb20.CountryCodePicker
import com.innerchat.android.R
import dialog.DatePickerLauncher
import dialog.LanguagePicker
import io.rong.imkit.picture.PictureSelector
import java.io.File
import kotlinx.android.synthetic.main.activity_edit_profile.*
import util.DensityUtils
import common.FileUtil
import common.KeyboardUtil
import vip.weixiang.bean.repo.Media
import vip.weixiang.bean.repo.OssPolicy
import vip.weixiang.bean.req.UploadImageReq
import vip.weixiang.bean.req.user.SaveUserInfoReq

class EditProfileActivity:BaseVmActivity<EditProfileViewModel>() {

    /**
     * Created in initView and used by the country row; touching it before initView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mCountryCodePicker: CountryCodePicker

    /**
     * Only read here: while it stays empty, tapping the language row does nothing.
     */
    var languageOptions = mutableListOf<String>()
    override fun getLayoutId(): Int {
        return R.layout.activity_edit_profile
    }
    /**
     * Also filled from onActivityResult, which appends local-path items for newly picked photos.
     */
    lateinit var mAdapterPhoto: MultiTypeAdapter

    override fun initView() {
        setStatusBarDark(true)
        // 初始化 CountryCodePicker
        mCountryCodePicker = CountryCodePicker(this)
        mCountryCodePicker.setDialogKeyboardAutoPopup(false)
        mCountryCodePicker.setOnCountryChangeListener(EditProfileListener(this, 8))

        mAdapterPhoto = MultiTypeAdapter(17)
        // Child clicks on iv_close reach the listener only because the id is registered here.
        mAdapterPhoto.addChildClickViewIds(R.id.iv_close)
        mAdapterPhoto.setOnItemChildClickListener(EditProfileListener(this, 9))

        mRecyclerViewPhoto.run {
            this.layoutManager = LinearLayoutManager(
                this@EditProfileActivity,
                LinearLayoutManager.HORIZONTAL, false
            )
            adapter= mAdapterPhoto
            addItemDecoration(LinearSpacingDecoration(DensityUtils.dp(15f)))
        }
        mCircleImageViewPortrait.setOnClickListener(clickListener)
        mImageViewPhoto.setOnClickListener(clickListener)
        mItemCommonListViewBirthday.setOnClickListener(clickListener)
        mItemCommonListViewLanguage.setOnClickListener(clickListener)
        mItemCommonListViewCountry.setOnClickListener(clickListener)
        mTextViewSave.setOnClickListener(clickListener)
        mEditTextAbout.addTextChangedListener(wordCountWatcher)
        // The nickname row may return no EditText, so the byte-limit watcher is attached only when
        // one exists.
        mItemCommonListViewNickName.getEditTextInput()?.let {
            it.addTextChangedListener(ByteLimitTextWatcher(it))
        }
        // These calls return nothing directly; their results arrive through the observers
        // registered in loadData.
        viewModel.getUserInfo()
        viewModel.getSupportLanguage()
        viewModel.getOssPolicy()

    }

    /**
     * One handler for all six clickable views, chosen by view id; a null view matches no branch
     * and is ignored.
     */
    private val clickListener= object : ClickListenerBase() {
        override fun onSingleClick(v: View?) {
            when(v?.id){
                R.id.mCircleImageViewPortrait->{
                    openImagePicker(this@EditProfileActivity,1,1)
                }
                R.id.mImageViewPhoto->{
                    openImagePicker(this@EditProfileActivity,4,2)
                }
                R.id.mItemCommonListViewBirthday->{
                    // The row's current text is handed to the picker, and the chosen date string
                    // replaces it.
                    val input = mItemCommonListViewBirthday.getInput()
                    DatePickerLauncher().show (this@EditProfileActivity,input,object :
                        DatePickerLauncher.DateSelectListener{
                        override fun onDateSelected(date: String) {
                            mItemCommonListViewBirthday.setInput(date)
                        }
                    })
                }
                R.id.mItemCommonListViewLanguage->{
                    // This return leaves onSingleClick, so no picker opens until languages have
                    // been loaded.
                    if (languageOptions.isEmpty()) return
                    val input = mItemCommonListViewLanguage.getInput()
                    LanguagePicker().show(this@EditProfileActivity, languageOptions, input, object :
                        LanguagePicker.LanguageSelectListener {
                        override fun onLanguageSelected(language: String) {
                            mItemCommonListViewLanguage.setInput(language)
                        }
                    })
                }
                R.id.mItemCommonListViewCountry->{
                    val input = mItemCommonListViewCountry.getInput()
                    // The chosen country is not returned here; it comes back through the change
                    // listener set in initView.
                    mCountryCodePicker.launchCountrySelectionDialog(input)
                }
                R.id.mTextViewSave->{
                    // Checks run as nickname, birthday, language, country, and the first failure
                    // shows a toast and returns without saving. For example, nickname "A" with
                    // birthday "No Selected" shows birthday_empty and sends nothing.
                    val nickname = mItemCommonListViewNickName.getInput()
                    val birthday = mItemCommonListViewBirthday.getInput()
                    val language = mItemCommonListViewLanguage.getInput()
                    val country = mItemCommonListViewCountry.getInput()
                    val req: SaveUserInfoReq = SaveUserInfoReq()
                    when{
                        TextUtils.isEmpty(nickname)->{
                            showToastByResId(R.string.nicknames_empty)
                            return
                        }
                        else->{
                            req.nickname=nickname
                        }
                    }
                    when{
                        // "No Selected" is compared literally, so any other placeholder text would
                        // pass as a real value.
                        TextUtils.isEmpty(birthday)||birthday=="No Selected"->{
                            showToastByResId(R.string.birthday_empty)
                            return
                        }
                        else->{
                            req.birthday=birthday
                        }
                    }
                    // language is optional
                    when{
                        // An empty or placeholder language leaves req.language unset instead of
                        // blocking the save.
                        TextUtils.isEmpty(language)||language=="No Selected"->{

                        }
                        else->{
                            req.language=language
                        }
                    }
                    when{
                        TextUtils.isEmpty(country)||country=="No Selected"->{
                            showToastByResId(R.string.country_empty)
                            return
                        }
                        else->{
                            req.country=country
                        }
                    }
                    // The text is already at most 300 characters because wordCountWatcher trims
                    // it.
                    req.about=mEditTextAbout.getText().toString()
                    viewModel.saveUserInfo(req)
                }
            }
        }

    }

    /**
     * Each observer is tied to this activity's lifecycle; selectors 0 through 7 pair with the
     * eight LiveData values in the order listed.
     */
    override fun loadData() {
        viewModel.userInfoData.observe(this, EditProfileListener(this,0))
        viewModel.saveUserInfoData.observe(this, EditProfileListener(this,1))
        viewModel.languageData.observe(this, EditProfileListener(this,2))
        viewModel.ossPolicyData.observe(this, EditProfileListener(this,3))
        viewModel.uploadAvatarData.observe(this, EditProfileListener(this,4))
        viewModel.uploadPhotoData.observe(this, EditProfileListener(this,5))
        viewModel.updateAvatarData.observe(this, EditProfileListener(this,6))
        viewModel.updateMediaData.observe(this, EditProfileListener(this,7))
    }

    /**
     * Without a policy, nothing is uploaded: a toast is shown and a fresh policy is requested, but
     * the given images are dropped, so the user must pick them again. With a policy, each path
     * becomes its own upload request, all carrying the same avatar flag.
     */
    fun uploadImages(images: ArrayList<String>,avatar:Boolean) {
        // The property is copied to a local val so the null check also holds for the later uses
        // inside apply.
        val ossPolicy1 = ossPolicy
        if (ossPolicy1==null){
            showToastByResId(R.string.upload_failed)
            viewModel.getOssPolicy()
            return
        }
        for ((index, image) in images.withIndex()) {
            val file = File(image)
            val uploadImageReq = UploadImageReq().apply {
                url=ossPolicy1.host
                setFile(file)
                policy=ossPolicy1.policy
                // The object key is the policy directory, the current time in milliseconds, the
                // image's index in this batch and the file extension, e.g. dir "img/", time 1234,
                // index 0 and "png" give "img/1234_0.png".
                key= "${ossPolicy1.dir}${System.currentTimeMillis()}_$index." + FileUtil.getFileExtension(file)
                signature=ossPolicy1.signature
                ossaccessKeyId=ossPolicy1.accessKeyId
                setCallback(ossPolicy1.callback)
                setAvatar(avatar)
            }
            viewModel.uploadImage(uploadImageReq)
        }
    }
    /**
     * Stays null until assigned; uploadImages reads it and refuses to upload while it is null.
     */
    var ossPolicy: OssPolicy? =null
    private val wordCountWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            if (s == null) return
            // Pasting enough text to reach 320 characters deletes positions 300 to 320. That edit
            // calls afterTextChanged again with exactly 300 characters, which passes, and the
            // counter reads "300/300".
            if (s.length > 300) {
                s.delete(300, s.length)
            }
            mTextViewNum.setText(s.length.toString()+"/300")
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Paths that getFilePathFromUri cannot resolve are skipped. Only the first resolved image
        // is shown in the portrait view, but every resolved path is uploaded with avatar set to
        // true.
        if (requestCode==1&&resultCode==RESULT_OK){
            val obtainMultipleResult =PictureSelector.obtainMultipleResult(data)
            val images=ArrayList<String?>()
            for (localMedia in obtainMultipleResult) {
                val path = localMedia.path
                val filePathFromUri = getFilePathFromUri(
                    this, Uri.parse(
                        path
                    )
                )
                if (filePathFromUri != null) images.add(filePathFromUri)
            }
            if (images.isNotEmpty()){
                ImageLoader.loadPortrait(images[0],mCircleImageViewPortrait)
                // The cast is sound in practice because only non-null paths were added to the
                // list.
                uploadImages(images as ArrayList<String>,true)
            }

        }
        // Each picked photo first becomes a Media item whose thumbnail is the local path, so it
        // shows in the strip before its upload finishes. The paths are then uploaded with avatar
        // set to false.
        if (requestCode==2&&resultCode==RESULT_OK){
            val obtainMultipleResult =PictureSelector.obtainMultipleResult(data)
            val images=ArrayList<String?>()
            for (localMedia in obtainMultipleResult) {
                val path = localMedia.path
                val filePathFromUri = getFilePathFromUri(
                    this, Uri.parse(
                        path
                    )
                )
                if (filePathFromUri != null) images.add(filePathFromUri)
            }
            if (images.isNotEmpty()){
                val list=arrayListOf<Media>()
                images.forEach {
                    val media = Media()
                    media.setMiddleThumbUrl(it)
                    list.add(media)
                }
                mAdapterPhoto.addData(list)
                uploadImages(images as ArrayList<String>,false)
            }
        }
    }

    /**
     * 监听整个activity的touch事件
     * 获取点击事件
     *
     * @param event 事件
     * @return 父类事件分发
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Any touch-down while the keyboard is visible hides it. The event is still passed on
        // below, so the tap also reaches its target view.
        if (event?.action == MotionEvent.ACTION_DOWN && KeyboardUtil.isKeyboardShowing(this@EditProfileActivity)) {
            //当前窗口是否显示输入法，有则隐藏。
            KeyboardUtil.hideKeyboard(this@EditProfileActivity)
        }
        return super.dispatchTouchEvent(event)
    }
}
