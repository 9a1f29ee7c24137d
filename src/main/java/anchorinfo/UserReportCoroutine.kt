package anchorinfo

import app.upload.UploadRepository
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.req.user.AddBlockReq

/**
 * 举报用户 API调用（协程版本）
 * @param req 请求参数
 * @return API返回结果
 */
suspend fun userReport(req: AddBlockReq): BaseResponse<Any> {
    // Errors reach the caller.
    return UploadRepository().addBlock(req)
}
