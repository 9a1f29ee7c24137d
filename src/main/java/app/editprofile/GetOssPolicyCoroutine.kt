package app.editprofile

/**
 * 获取OSS上传策略
 */
suspend fun EditProfileViewModel.getOssPolicy() = repository.getOssPolicy()
