/*
 * Request body carrying the broadcaster ID for creating an IM session.
 */
package vip.weixiang.bean.req.user

data class CreateImSessionReq(var broadcasterId:String? = null) {
}
