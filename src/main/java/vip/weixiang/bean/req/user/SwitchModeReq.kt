/*
 * Mode switch request whose companion constants give front as 0 and back as 1.
 */
package vip.weixiang.bean.req.user

data class SwitchModeReq(var mode:Int) {
    companion object {
        const val MODE_FRONT = 0
        const val MODE_BACK = 1
    }
}
