package app.editprofile

/**
 * 获取支持的语言列表
 */
suspend fun EditProfileViewModel.getSupportLanguage() = repository.getTranslateLanguage()
