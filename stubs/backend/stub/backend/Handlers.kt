/*
 * The backend stand-in's answers (see BackendStub.kt), keyed by the api method they serve.
 * Each area of the app adds its own group to [Handlers.register].
 */
package stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object Handlers {
    fun register(b: BackendStub) {
        StartHandlers.register(b)
        ImHandlers.register(b)
        MessagesHandlers.register(b)
        MeHandlers.register(b)
        CoinHandlers.register(b)
        RanksHandlers.register(b)
        AnchorHandlers.register(b)
        CallHandlers.register(b)
        MainHandlers.register(b)
    }
}

/** The start: sign-in, the user's profile and coins, the config the app loads at start. */
object StartHandlers {
    fun register(b: BackendStub) {
        val s = b.state
        b.on("login") { c ->
            val token = c.str("token")
            if (token.isNullOrEmpty()) throw ApiError(1, "token missing")
            s.signIn(c.str("oauthType") ?: "", token)
        }
        b.on("getConfigStrategy") { c -> MessagesHandlers.strategy(s, c.userId) }
        b.on("getAppConfig") { s.seed.get("appConfig") }
        b.on("getUserDetail") { c -> s.user(c.me()) }
        b.on("getUserDetailById") { c ->
            val id = c.str("userId")
            if (id.isNullOrEmpty() || id == c.userId) s.user(c.me())
            else if (s.anchors.containsKey(id)) anchorDetail(s, c.me(), id)
            // Another user (such as the service account): the public part of the profile.
            else JsonObject().apply {
                val u = s.user(id)
                for (k in listOf("userId", "nickname", "gender", "country")) u.get(k)?.let { add(k, it) }
                add("avatarUrl", u.get("avatarUrl") ?: u.get("avatar"))
            }
        }
        b.on("getUserCoins") { c -> JsonObject().apply { add("availableCoins", s.user(c.me()).get("availableCoins")) } }
        b.on("switchMode") { c -> s.user(c.me()).add("mode", c.obj().get("mode")); s.user(c.me()).has("mode") }
        b.on("reportEvent") { c -> s.user(c.me()).addProperty("lastSeen", System.currentTimeMillis()); s.user(c.me()).has("lastSeen") }
        b.on("getStringSetting") { c -> s.user(c.me()).get("rongcloudToken").asString }
        // The app's friends sync (GetAllFriendsListJob): the ids the user follows.
        b.on("getOnlineUserIds") { c -> s.friends(c.me()).toList() }
        b.on("sendAppsFlyerEvent") { c -> s.user(c.me()).add("appsFlyer", c.body); c.body.isJsonObject }
        b.on("uploadInstallReferrer") { c -> s.user(c.me()).add("installReferrer", c.body); c.body.isJsonObject }
        b.on("saveBasicInfo") { c ->
            val req = c.obj()
            val nickname = req.get("nickname")?.takeIf { !it.isJsonNull }?.asString
            if (nickname.isNullOrBlank()) throw ApiError(2, "nickname missing")
            val u = s.user(c.me())
            for ((k, v) in req.entrySet()) u.add(k, v)
            MeHandlers.age(u)
            u.addProperty("isFirstRegister", false)
            null
        }
        b.on("triggerAction") { c -> s.tokens.values.removeAll { it == c.me() }; null }
    }

    /** An anchor's profile as the signed-in user sees it. */
    fun anchorDetail(s: State, me: String, id: String): JsonObject {
        val a = s.anchors[id] ?: throw ApiError(3, "no such anchor")
        val d = a.deepCopy()
        val media = JsonArray()
        for (p in a.getAsJsonArray("photos")) media.add(JsonObject().apply { addProperty("mediaType", "photo"); add("mediaUrl", p) })
        for (v in a.getAsJsonArray("videos")) media.add(JsonObject().apply { addProperty("mediaType", "video"); add("mediaUrl", v) })
        d.add("mediaList", media)
        d.addProperty("avatarUrl", a.get("avatar").asString)
        d.addProperty("avatarMiddleThumbUrl", a.get("avatar").asString)
        d.addProperty("isFriend", s.friends(me).contains(id))
        d.addProperty("isBlock", s.blocks(me).contains(id))
        return d
    }
}
