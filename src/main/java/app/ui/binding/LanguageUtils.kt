/*
 * Holds the fixed list of selectable languages and a lookup by code.
 */
package app.ui.binding

import vip.weixiang.bean.vo.Language

/**
 * Builds a new list on every call, so callers get their own copy.
 */
fun getLanguages() = arrayListOf(
    Language("English", "en", "英语"),
    Language("بالعربية", "ar", "阿拉伯语"),
    Language("Español", "es", "西班牙语"),
    Language("Türkçe", "tr", "土耳其语"),
    Language("한국어", "ko", "韩语"),
    Language("Deutsch", "de", "德语"),
    Language("日本語", "ja", "日语"),
    Language("Italiano", "it", "意大利语"),
    Language("हिन्दी", "hi", "印地语"),
    Language("中文（繁體）", "tw", "繁体中文"),
    Language("ภาษาไทย", "th", "泰语"),
    Language("Français", "fr", "法语"),
    Language("Portuguese", "pt", "葡萄牙语")
)

/**
 * Linear search that returns the first exact, case-sensitive code match, or null.
 */
fun findLanguageByCode(language: String): Language? {
    getLanguages().forEach {
        if (it.code == language) return it
    }
    return null
}
