package app.editprofile

import vip.weixiang.bean.req.user.SaveUserInfoReq

/**
 * 保存用户信息
 */
suspend fun EditProfileViewModel.saveUserInfo(req: SaveUserInfoReq) = repository.saveUserInfo(req)
