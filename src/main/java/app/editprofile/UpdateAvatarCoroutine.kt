package app.editprofile

import vip.weixiang.bean.req.user.UpdateAvatarReq

/**
 * 更新头像
 */
suspend fun EditProfileViewModel.updateAvatar(req: UpdateAvatarReq) = repository.updateAvatar(req)
