/*
 * The backend stand-in's messages group: friends, the chat's user lookups, the IM limit (createImSession),
 * recharge links (checkInvitation, getAnchorGoodsList), gifts (getGiftList, giveGift) and the translation service
 * that the Cloud Translate stand-in (stubs/translate) asks. Not part of the app.
 */
package stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID
import java.util.WeakHashMap

object MessagesHandlers {
    /** Per backend: each user's IM sessions (anchors chatted under the limit), recharge invitations, the glossary. */
    class Data(seed: JsonObject) {
        val imSessions = HashMap<String, LinkedHashSet<String>>()
        val imBalance = HashMap<String, Int>()
        /** The anchors' recharge links: invitationId -> (userId, anchorId). */
        val invitations = HashMap<String, Pair<String, String>>()
        /** target language -> (word -> translation), seeded from seed.json's "glossary". */
        val glossary = HashMap<String, HashMap<String, String>>()

        init {
            seed.getAsJsonObject("glossary")?.entrySet()?.forEach { (lang, words) ->
                glossary[lang] = HashMap(words.asJsonObject.entrySet().associate { it.key.lowercase() to it.value.asString })
            }
        }
    }

    private val data = WeakHashMap<State, Data>()

    fun data(s: State): Data = synchronized(data) { data.getOrPut(s) { Data(s.seed) } }

    private const val PAGE_SIZE = 20

    fun register(b: BackendStub) {
        val s = b.state
        b.on("getFriendList") { c ->
            val page = c.obj().get("pageNum")?.asInt ?: 1
            s.friends(c.me()).mapNotNull { s.anchors[it] }.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map { friend(it) }
        }
        // getUserAndAvatar, getUserInfo and getImToken (the online state) are served by CallHandlers and RanksHandlers.
        b.on("createImSession") { c ->
            val me = c.me()
            val anchor = c.str("broadcasterId") ?: throw ApiError(2, "broadcasterId missing")
            val d = data(s)
            val sessions = d.imSessions.getOrPut(me) { LinkedHashSet() }
            var balance = d.imBalance.getOrPut(me) { s.seed.getAsJsonObject("strategy").get("imSessionBalance")?.asInt ?: 0 }
            if (anchor !in sessions && balance > 0) {
                sessions.add(anchor)
                balance--
                d.imBalance[me] = balance
            }
            JsonObject().apply {
                addProperty("balance", balance)
                add("broadcasterIds", JsonArray().apply { sessions.forEach { id -> id.toLongOrNull()?.let { add(it) } } })
            }
        }
        b.on("checkInvitation") { c -> data(s).invitations[c.str("invitationId")]?.first == c.me() }
        b.on("getAnchorGoodsList") { c ->
            val inv = data(s).invitations[c.str("invitationId")]
            if (inv == null || inv.first != c.me()) throw ApiError(4, "no such invitation")
            CoinHandlers.coinGoods(s)
        }
        b.on("getGiftList") { _ -> s.seed.getAsJsonArray("gifts") }
        b.on("giveGift") { c ->
            val req = c.obj()
            val code = req.get("giftCode")?.asString
            val gift = s.seed.getAsJsonArray("gifts").map { it.asJsonObject }.firstOrNull { it.get("code").asString == code }
                ?: throw ApiError(5, "no such gift")
            val to = req.get("recipientUserId")?.asString
            if (to == null || !s.anchors.containsKey(to)) throw ApiError(3, "no such anchor")
            val u = s.user(c.me())
            val cost = gift.get("coinPrice").asInt * (req.get("num")?.asInt ?: 1)
            val coins = u.get("availableCoins").asInt
            if (coins < cost) throw ApiError(6, "coins not enough")
            u.addProperty("availableCoins", coins - cost)
            s.spends.add(JsonObject().apply {
                addProperty("userId", c.me()); addProperty("anchorId", to); addProperty("coins", cost)
                addProperty("giftCode", code); addProperty("time", System.currentTimeMillis())
            })
            MainHandlers.coins(s, c.me())
            JsonObject().apply { addProperty("coins", coins - cost) }
        }
        // The Cloud Translate stand-in: each word found in the target language's glossary is replaced.
        b.on("translate") { c ->
            val text = c.str("q") ?: throw ApiError(2, "q missing")
            val words = data(s).glossary[c.str("target")] ?: throw ApiError(7, "language not served")
            val out = Regex("\\p{L}+").replace(text) { m -> words[m.value.lowercase()] ?: m.value }
            JsonObject().apply { addProperty("translatedText", out) }
        }
        // `peer invite <anchorId>`: the anchor sends the user a recharge link (an LC:HyperLinkMsg in the chat).
        b.onPeer("invite") { a ->
            val anchor = a[0]
            if (!s.anchors.containsKey(anchor)) throw ApiError(3, "no such anchor")
            val user = ImHandlers.peerUser(s, anchor)
            val id = UUID.randomUUID().toString()
            data(s).invitations[id] = user to anchor
            val link = JsonObject().apply {
                addProperty("content", a.drop(1).joinToString(" ").ifEmpty { id })
                addProperty("invitationId", id)
                addProperty("recordId", id)
            }
            val msg = JsonObject().apply { addProperty("content", b.gson.toJson(link)); addProperty("contentType", "link") }
            ImHandlers.relay(s).add(anchor, user, "PRIVATE", "LC:HyperLinkMsg", b.gson.toJson(msg), UUID.randomUUID().toString()).deepCopy()
        }
    }

    /** The config strategy as [userId] gets it: the seed's, with the user's own free IM sessions left and anchors chatted. */
    fun strategy(s: State, userId: String?): JsonObject {
        val st = s.seed.getAsJsonObject("strategy").deepCopy()
        val d = data(s)
        if (userId == null || !s.users.containsKey(userId)) return st
        d.imBalance[userId]?.let { st.addProperty("imSessionBalance", it) }
        d.imSessions[userId]?.let { ids -> st.add("imSessionBroadcasterIds", JsonArray().apply { ids.forEach { add(it) } }) }
        return st
    }

    /** A friend row (bean Friends) from an anchor. */
    fun friend(a: JsonObject) = JsonObject().apply {
        for (k in listOf("userId", "nickname", "age", "gender", "country", "about", "unitPrice")) add(k, a.get(k))
        add("avatar", a.get("avatar"))
        add("avatarUrl", a.get("avatar"))
        add("avatarThumbUrl", a.get("avatar"))
        add("onlineStatus", a.get("status"))
        addProperty("userType", 2)
    }
}
