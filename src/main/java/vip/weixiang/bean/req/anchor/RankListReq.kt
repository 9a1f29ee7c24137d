/*
 * A request type with no fields or members of its own.
 */
package vip.weixiang.bean.req.anchor

class RankListReq
