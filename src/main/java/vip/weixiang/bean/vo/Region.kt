/*
 * Region entry whose type defaults to TYPE_SINGLE (1); TYPE_ALL (0) is the other declared type.
 */
package vip.weixiang.bean.vo

data class Region(
    var type: Int = TYPE_SINGLE,
    var abbreviation: String? = null,
    var fullName: String? = null,
    var flag: Int?  = null
){
    companion object {
        const val TYPE_ALL = 0
        const val TYPE_SINGLE = 1
    }
}
