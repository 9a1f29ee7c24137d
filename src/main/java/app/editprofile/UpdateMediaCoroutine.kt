package app.editprofile

import vip.weixiang.bean.req.user.UpdateMediaReq

/**
 * 添加/删除媒体
 */
suspend fun EditProfileViewModel.updateMedia(req: UpdateMediaReq) = repository.updateMedia(req)
