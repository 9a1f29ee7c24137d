package app.editprofile

/**
 * 获取用户信息
 */
suspend fun EditProfileViewModel.getUserInfo() = repository.fetchUser(null)
