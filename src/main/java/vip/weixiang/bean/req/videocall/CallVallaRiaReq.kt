/*
 * Request body for a video call; each new instance generates its own batch id and session UUID,
 * while the call source and video SDK list start as fixed defaults.
 */
package vip.weixiang.bean.req.videocall

import java.util.UUID

class CallVallaRiaReq {
    var batchId: String = batchId()
    var clientSessionId: String = clientSessionId()
    var callSource: Int = 12
    var supportVideoSdks: List<Int> = listOf(*arrayOf(1))


    /**
     * 当前时间戳的后3位 + 6位随机数
     */
    private fun batchId(): String {
        val cur_timestamp = System.currentTimeMillis()
        val cur_timestamp_str = "" + cur_timestamp
        val last_3str_cur_timestamp =
            cur_timestamp_str.substring(cur_timestamp_str.length - 3)
        // The random part is (r*9+1)*100000 truncated, always six digits from 100000 to 999999;
        // e.g. millis ending 427 and r=0.5 give "427550000".
        return last_3str_cur_timestamp + ((Math.random() * 9 + 1) * 100000).toInt()
    }

    /**
     * 唯一id
     */
    private fun clientSessionId(): String {
        val uuid = UUID.randomUUID()
        return uuid.toString()
    }
}
