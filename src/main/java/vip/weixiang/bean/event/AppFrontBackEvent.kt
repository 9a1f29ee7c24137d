/*
 * Event wrapping a SwitchModeReq so the request travels as one object.
 */
package vip.weixiang.bean.event

import vip.weixiang.bean.req.user.SwitchModeReq

data class AppFrontBackEvent(
    var req: SwitchModeReq)
