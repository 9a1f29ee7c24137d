/*
 * The backend stand-in's answers for the Me tab (see BackendStub.kt): upload policy and upload, portrait and
 * photos, saving the profile (the age follows the birthday), the languages offered, the level, do-not-disturb, the FAQ and its log. Not part of the app.
 */
package stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.Period
import java.util.UUID

object MeHandlers {
    fun register(b: BackendStub) {
        val s = b.state
        b.on("getOssPolicy") { c ->
            JsonObject().apply {
                addProperty("host", "${b.baseUrl}/uploadFile")
                addProperty("dir", "u/${c.me()}/")
                addProperty("accessKeyId", c.me())
                addProperty("policy", "")
                addProperty("signature", "")
                addProperty("callback", "")
                addProperty("expire", System.currentTimeMillis() / 1000 + 3600)
            }
        }
        b.on("uploadFile") { c ->
            val parts = multipart(c)
            val key = parts["key"]?.let { String(it, Charsets.UTF_8) } ?: throw ApiError(2, "key missing")
            val owner = parts["ossaccessKeyId"]?.let { String(it, Charsets.UTF_8) } ?: c.userId
            if (owner == null || !key.startsWith("u/$owner/")) throw ApiError(3, "key outside the policy's dir")
            val file = parts["file"] ?: throw ApiError(2, "file missing")
            s.uploads[key] = file
            JsonObject().apply {
                addProperty("filename", key)
                addProperty("size", file.size.toString())
                addProperty("mimeType", if (key.endsWith(".png")) "image/png" else "image/jpeg")
            }
        }
        b.on("updateAvatar") { c ->
            val u = s.user(c.me())
            val m = media(b, s, c.str("avatarPath"), "avatar", c.me())
            u.addProperty("avatarUrl", m.get("middleThumbUrl").asString)
            u.addProperty("avatar", m.get("mediaPath").asString)
            m
        }
        b.on("updateMedia") { c ->
            val u = s.user(c.me())
            val list = u.getAsJsonArray("mediaList") ?: JsonArray().also { u.add("mediaList", it) }
            fun indexOf(id: String?) = list.indexOfFirst { it.asJsonObject.get("mediaId")?.asString == id }
            when (c.obj().get("actionType")?.asInt) {
                1 -> list.add(media(b, s, c.str("mediaPath"), c.str("mediaType") ?: "photo", c.me()))
                2 -> {
                    val i = indexOf(c.str("replaceMediaId")).takeIf { it >= 0 } ?: throw ApiError(4, "no such media")
                    list.set(i, media(b, s, c.str("mediaPath"), c.str("mediaType") ?: "photo", c.me()))
                }
                3 -> list.remove(indexOf(c.str("deleteMediaId")).takeIf { it >= 0 } ?: throw ApiError(4, "no such media"))
                else -> throw ApiError(2, "actionType missing")
            }
            list
        }
        b.on("saveUserInfo") { c ->
            val req = c.obj()
            if (c.str("nickname").isNullOrBlank()) throw ApiError(2, "nickname missing")
            val u = s.user(c.me())
            for (k in listOf("nickname", "birthday", "language", "country", "about")) req.get(k)?.takeIf { !it.isJsonNull }?.let { u.add(k, it) }
            age(u)
            null
        }
        b.on("getTranslateLanguage") { s.seed.get("languages") }
        b.on("getUserLevel") { c ->
            val u = s.user(c.me())
            val recharged = u.get("rechargedCoins")?.asLong ?: 0L
            val levels = s.seed.getAsJsonArray("levels")
            val reached = levels.filter { it.asJsonObject.get("rechargedCoins").asLong <= recharged }
            val level = reached.lastOrNull()?.asJsonObject?.get("level")?.asInt ?: 0
            val next = levels.firstOrNull { it.asJsonObject.get("rechargedCoins").asLong > recharged }
            u.addProperty("level", level)
            JsonObject().apply {
                addProperty("level", level)
                addProperty("rechargedCoins", recharged)
                addProperty("needRechargeCoins", next?.let { it.asJsonObject.get("rechargedCoins").asLong - recharged } ?: 0L)
                add("userLevelList", levels.deepCopy())
            }
        }
        b.on("switchNotDisturb") { c ->
            val u = s.user(c.me())
            var applied = false
            for (k in listOf("isSwitchNotDisturbCall", "isSwitchNotDisturbIm")) {
                c.obj().get(k)?.takeIf { !it.isJsonNull }?.let { u.add(k, it); applied = true }
            }
            // The app reads the answer as "the switch took effect" (SettingsObserver).
            if (!applied) throw ApiError(2, "switch missing")
            true
        }
        b.on("getFaq") { _ ->
            val items = JsonArray()
            s.seed.getAsJsonArray("faq").forEachIndexed { i, e ->
                val q = e.asJsonObject
                items.add(JsonObject().apply {
                    addProperty("code", i + 1L)
                    addProperty("type", 1)
                    add("question", q.get("question"))
                    addProperty("handleType", q.get("handleType")?.asInt ?: 0)
                    q.get("toUrl")?.let { add("toUrl", it) }
                    q.get("imageUrl")?.let { add("imageUrl", it) }
                    addProperty("isViewExample", q.has("imageUrl"))
                    add("messageAnswer", JsonObject().apply {
                        add("content", q.get("answer"))
                        add("answerEventHandleList", q.get("answerEventHandleList") ?: JsonArray())
                    })
                })
            }
            JsonObject().apply {
                add("content", s.seed.get("faqIntro"))
                add("faqInfoList", items)
            }
        }
        b.on("uploadLiveChatLogs") { c ->
            if (c.body.isJsonArray) for (entry in c.body.asJsonArray) {
                entry.asJsonObject.getAsJsonArray("data")?.forEach { s.logs.add(it) }
            }
            null
        }
    }

    /** The user's age in whole years from the birthday (yyyy-MM-dd) to today; an unreadable birthday leaves it as it is. */
    fun age(u: JsonObject) {
        val birthday = u.get("birthday")?.takeIf { it.isJsonPrimitive }?.asString ?: return
        val born = runCatching { LocalDate.parse(birthday.trim()) }.getOrNull() ?: return
        u.addProperty("age", Period.between(born, LocalDate.now()).years)
    }

    /** A media entry for an uploaded file; the path must be one of the user's uploads. */
    private fun media(b: BackendStub, s: State, path: String?, type: String, me: String): JsonObject {
        if (path == null || !s.uploads.containsKey(path) || !path.startsWith("u/$me/")) throw ApiError(5, "not uploaded: $path")
        val url = "${b.baseUrl}/$path"
        return JsonObject().apply {
            addProperty("mediaId", UUID.randomUUID().toString())
            addProperty("mediaType", type)
            addProperty("mediaPath", path)
            addProperty("mediaUrl", url)
            addProperty("thumbUrl", url)
            addProperty("middleThumbUrl", url)
            addProperty("userId", me)
        }
    }

    /** The parts of a multipart/form-data body, by field name. */
    private fun multipart(c: Call): Map<String, ByteArray> {
        val boundary = c.contentType.substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) throw ApiError(2, "not multipart")
        val text = String(c.raw, Charsets.ISO_8859_1)
        val parts = HashMap<String, ByteArray>()
        for (part in text.split("--$boundary")) {
            val head = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: continue
            val name = Regex("name=\"([^\"]*)\"").find(part.substring(0, head))?.groupValues?.get(1) ?: continue
            parts[name] = part.substring(head + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }
        return parts
    }
}
