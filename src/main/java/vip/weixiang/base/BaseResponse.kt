package vip.weixiang.base

/**
 * 返回参数
 */
data class BaseResponse<T>(var code:Int, var key:String, var msg:String, var data:T)
