/*
 * The backend stand-in's anchor wall and anchor profile (pages of anchors per category, tag and region, avatars,
 * online states, banners, impressions and gifts) and the signed-in user's follows and blocks, computed from State.
 * The guard rank, the online-state call (getImToken) and addBlock are in RanksHandlers. Not part of the app.
 */
package stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object AnchorHandlers {
    /** Anchors in one page of the wall. */
    const val PAGE_SIZE = 2

    fun register(b: BackendStub) {
        val s = b.state
        b.on("getAnchorList") { c ->
            val req = c.obj()
            fun field(name: String) = req.get(name)?.takeIf { !it.isJsonNull }?.asString?.takeIf { it.isNotEmpty() }
            val region = field("region")?.takeIf { it != "All" }
            val page = req.get("pageNum")?.takeIf { !it.isJsonNull }?.asInt ?: 1
            val blocked = c.userId?.let { s.blocks(it) } ?: emptySet<String>()
            s.anchors.values.filter { a ->
                a.get("userId").asString !in blocked &&
                    (field("category") == null || a.get("category").asString == field("category")) &&
                    (field("tag") == null || a.get("tag").asString == field("tag")) &&
                    (region == null || a.get("region").asString == region)
            }.drop((page - 1).coerceAtLeast(0) * PAGE_SIZE).take(PAGE_SIZE).map { a ->
                JsonObject().apply {
                    for (k in listOf("userId", "nickname", "age", "gender", "country", "avatar", "status", "followNum")) add(k, a.get(k))
                    add("callCoins", a.get("unitPrice"))
                }
            }
        }
        b.on("searchUserAvatars") { c ->
            val reqs = if (c.body.isJsonArray) c.body.asJsonArray else JsonArray()
            reqs.mapNotNull { e ->
                val id = e.asJsonObject.get("userId")?.takeIf { !it.isJsonNull }?.asString ?: return@mapNotNull null
                val avatar = s.anchors[id]?.get("avatar")?.asString ?: s.users[id]?.get("avatar")?.takeIf { !it.isJsonNull }?.asString
                    ?: return@mapNotNull null
                JsonObject().apply {
                    addProperty("userId", id)
                    add("avatar", e.asJsonObject.get("avatar"))
                    addProperty("remoteUrl", if (avatar.startsWith("http")) avatar else "${b.baseUrl}/$avatar")
                }
            }
        }
        b.on("getUsersStatus") { c ->
            val ids = c.query["userIds"]?.split(',')?.filter { it.isNotEmpty() } ?: emptyList()
            ids.mapNotNull { id ->
                val status = s.anchors[id]?.get("status")?.asString
                    ?: if (s.users.containsKey(id)) (if (s.tokens.containsValue(id)) "Online" else "Offline") else null
                status?.let { id to it }
            }.toMap()
        }
        b.on("getBanners") { _ -> s.seed.getAsJsonArray("banners") ?: JsonArray() }
        b.on("getAnchorExtInfo") { c ->
            val id = c.str("userId") ?: throw ApiError(2, "userId missing")
            val a = s.anchors[id] ?: throw ApiError(3, "no such anchor")
            // The gifts an anchor was given, as "giftCode:count", from the spends that name a gift.
            val gifts = s.spends.filter { it.get("anchorId")?.asString == id && it.has("giftCode") }
                .groupingBy { it.get("giftCode").asString }.eachCount()
            JsonObject().apply {
                add("labelsList", a.get("impressions") ?: JsonArray())
                add("giftList", JsonArray().apply { gifts.forEach { (code, n) -> add("$code:$n") } })
            }
        }
        b.on("addFriend") { c -> s.friends(c.me()).add(anchorOrUser(s, c.str("followUserId"))); null }
        b.on("removeFriend") { c -> s.friends(c.me()).remove(anchorOrUser(s, c.str("followUserId"))); null }
        b.on("removeBlock") { c -> s.blocks(c.me()).remove(anchorOrUser(s, c.str("blockUserId"))); null }
        b.on("getBlockList") { c ->
            s.blocks(c.me()).mapNotNull { id ->
                val p = s.anchors[id] ?: s.users[id] ?: return@mapNotNull null
                JsonObject().apply {
                    addProperty("broadcasterId", id)
                    add("nickName", p.get("nickname"))
                    add("avatar", p.get("avatar"))
                    add("age", p.get("age"))
                    add("gender", p.get("gender"))
                    add("registerCountry", p.get("country"))
                }
            }
        }
    }

    /** The id of a known anchor or user, else an error answer. */
    private fun anchorOrUser(s: State, id: String?): String {
        if (id.isNullOrEmpty()) throw ApiError(2, "user id missing")
        if (!s.anchors.containsKey(id) && !s.users.containsKey(id)) throw ApiError(3, "no such user")
        return id
    }
}
