/*
 * Fetches a user's detail by ID through the given UploadRepository and returns the response
 * unchanged.
 */
package callout

import app.upload.UploadRepository
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.UserDetail

// Request block of CallOutViewModel.getUserInfo
suspend fun getUserInfoJob(repo: UploadRepository, userId: String): BaseResponse<UserDetail> {
    return repo.fetchUser(userId)
}
