package anchorinfo

import app.upload.UploadRepository
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.UserDetail

/**
 * 获取用户信息
 * @param userId 用户ID
 * @return API返回结果
 */
suspend fun getUserInfo(userId: String): BaseResponse<UserDetail> {
    // The repository result is returned as is, and errors propagate to the caller.
    return UploadRepository().fetchUser(userId)
}
