/*
 * Language entry where only the name is required and isCheck starts false.
 */
package vip.weixiang.bean.vo

data class Language(var name : String,var code : String? = null,var desc : String? = null,var isCheck:Boolean = false)
