/*
 * The backend stand-in's rankings (charm, rich, couple, guardian), the short-video calls (online state, report)
 * and random matching (flash chat), computed from State: ranks from State.spends, matches as State.calls
 * channels with callSource 12. Not part of the app.
 */
package stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale
import java.util.UUID

object RanksHandlers {
    private const val DAY = 86_400_000L
    private const val MATCH_SOURCE = 12

    fun register(b: BackendStub) {
        val s = b.state
        var matched = 0
        b.on("getRankList") { c ->
            val rows = totals(spendsSince(s, monthStart())) { it.get("anchorId").asString }.mapIndexedNotNull { i, (id, coins) ->
                val a = s.anchors[id] ?: return@mapIndexedNotNull null
                person(id, a.get("nickname"), a.get("avatar"), i + 1).apply {
                    addProperty("broadcasterId", id.toIntOrNull())
                    add("broadcasterName", a.get("nickname"))
                    addProperty("totalIncomeCoins", coins)
                }
            }
            monthly(rows, c.userId)
        }
        b.on("getUserRank") { c ->
            monthly(totals(spendsSince(s, monthStart())) { it.get("userId").asString }.mapIndexed { i, (id, _) -> user(s, id, i + 1) }, c.userId)
        }
        b.on("getLanraDexList") { c ->
            val pairs = totals(spendsSince(s, monthStart())) { it.get("userId").asString + "/" + it.get("anchorId").asString }
            monthly(pairs.mapIndexed { i, (key, _) ->
                val (userId, anchorId) = key.split("/")
                val a = s.anchors[anchorId]
                JsonObject().apply {
                    addProperty("sort", i + 1)
                    add("userModel", user(s, userId, i + 1))
                    add("broadcastetModel", person(anchorId, a?.get("nickname"), a?.get("avatar"), i + 1))
                }
            }, c.userId) { it.getAsJsonObject("userModel").get("userId").asString }
        }
        b.on("getGuardRankList") { c ->
            val anchorId = c.str("broadcasterId") ?: throw ApiError(2, "broadcasterId missing")
            val since = when (c.obj().get("guardianCycle")?.takeIf { !it.isJsonNull }?.asInt) {
                1 -> System.currentTimeMillis() - 7 * DAY
                2 -> monthStart()
                else -> 0L
            }
            val rows = totals(spendsSince(s, since).filter { it.get("anchorId").asString == anchorId }) { it.get("userId").asString }
            JsonObject().apply {
                addProperty("contribution", rows.firstOrNull { it.first == c.userId }?.second ?: 0L)
                add("guardianData", JsonArray().apply {
                    rows.forEachIndexed { i, (id, coins) -> add(user(s, id, i + 1).apply { addProperty("contribution", coins) }) }
                })
            }
        }
        // The online state is asked through the IM token call: the anchor's status, else the user's.
        b.on("getImToken") { c ->
            val id = c.str("userId") ?: throw ApiError(2, "userId missing")
            s.anchors[id]?.get("status")?.asString ?: if (s.tokens.containsValue(id)) "Online" else "Offline"
        }
        // A report is kept with the user's reports; a block also hides the anchor from the user.
        b.on("addBlock") { c ->
            val req = c.obj()
            val id = req.get("broadcasterId")?.takeIf { !it.isJsonNull }?.asString ?: throw ApiError(2, "broadcasterId missing")
            val me = s.user(c.me())
            if (req.get("complainCategory")?.takeIf { !it.isJsonNull }?.asString == "Block") s.blocks(c.me()).add(id)
            val reports = me.getAsJsonArray("reports") ?: JsonArray().also { me.add("reports", it) }
            reports.add(req.deepCopy().apply { addProperty("time", System.currentTimeMillis()) })
            null
        }

        b.on("getAvatarList") { c -> matchable(s, c.userId).map { it.get("avatar").asString } }
        b.on("searchContent") { c ->
            val type = c.obj().get("type")?.takeIf { !it.isJsonNull }?.asString ?: "0"
            s.seed.getAsJsonObject("contents")?.getAsJsonArray(type) ?: JsonArray()
        }
        b.on("getRandomBroadcaster") { c ->
            val list = matchable(s, c.userId)
            if (list.isEmpty()) throw ApiError(4, "no anchor online")
            StartHandlers.anchorDetail(s, c.me(), list[matched++ % list.size].get("userId").asString)
        }
        // A match: free while the user has free matches left, else the strategy's match price must be there.
        b.on("startVallaRia") { c ->
            val me = c.me()
            val u = s.user(me)
            val free = freeTimes(s, u)
            val price = s.seed.getAsJsonObject("strategy").getAsJsonObject("genderMatchCoin").get("femaleCoins").asInt
            if (free <= 0 && u.get("availableCoins").asInt < price) throw ApiError(5, "coins not enough")
            if (free > 0) u.addProperty("vallaRiaFreeTimes", free - 1)
            val list = matchable(s, me)
            if (list.isEmpty()) throw ApiError(4, "no anchor online")
            val anchorId = list[matched++ % list.size].get("userId").asString
            val channel = JsonObject().apply {
                addProperty("channelName", "match-" + UUID.randomUUID().toString().substring(0, 8))
                addProperty("fromUserId", me)
                addProperty("toUserId", anchorId)
                addProperty("callSource", c.obj().get("callSource")?.takeIf { !it.isJsonNull }?.asInt ?: MATCH_SOURCE)
                addProperty("status", "calling")
                addProperty("free", free > 0)
                addProperty("callTime", System.currentTimeMillis())
            }
            s.calls[channel.get("channelName").asString] = channel
            JsonObject().apply {
                add("channelName", channel.get("channelName"))
                addProperty("rtcToken", rtcToken(channel.get("channelName").asString, me))
                addProperty("fromUserId", me)
                // "0" until the anchor picks up: the app then waits for the socket's onPickUp.
                addProperty("toUserId", "0")
            }
        }
        b.on("hangUp") { c ->
            val ch = s.calls[c.str("channelName") ?: throw ApiError(2, "channelName missing")] ?: throw ApiError(6, "no such channel")
            if (ch.get("fromUserId").asString != c.me() && ch.get("toUserId").asString != c.me()) throw ApiError(6, "no such channel")
            end(ch, c.me(), c.obj().get("handUpReason"))
            null
        }
        // `peer matchPickUp [anchorId]`: the matched anchor picks up the newest waiting match (of that anchor).
        b.onPeer("matchPickUp") { a ->
            val ch = s.calls.values.lastOrNull { it.get("callSource").asInt == MATCH_SOURCE && it.get("status").asString == "calling" && (a.isEmpty() || it.get("toUserId").asString == a[0]) }
                ?: throw ApiError(6, "no match waiting")
            ch.addProperty("status", "talking")
            ch.addProperty("pickUpTime", System.currentTimeMillis())
            ch.addProperty("rtcToken", rtcToken(ch.get("channelName").asString, ch.get("fromUserId").asString))
            ch.deepCopy()
        }
        // `peer matchHangUp [channelName]`: the anchor ends the newest open match (or that one).
        b.onPeer("matchHangUp") { a ->
            val ch = s.calls.values.lastOrNull { it.get("callSource").asInt == MATCH_SOURCE && it.get("status").asString != "ended" && (a.isEmpty() || it.get("channelName").asString == a[0]) }
                ?: throw ApiError(6, "no open match")
            end(ch, ch.get("toUserId").asString, null)
            ch.deepCopy()
        }
    }

    /** Free matches left: the strategy's count until the user's own counter exists (the socket's `vallaRiaFreeTimes`). */
    fun freeTimes(s: State, u: JsonObject): Int = u.get("vallaRiaFreeTimes")?.asInt
        ?: s.seed.getAsJsonObject("strategy").getAsJsonObject("vallaRiaConfig").get("residueFreeCallTimes").asInt

    /** Anchors a match can reach: online or available, and not blocked by the user. */
    private fun matchable(s: State, me: String?): List<JsonObject> = s.anchors.values.filter {
        it.get("status").asString in setOf("Online", "Available") && (me == null || it.get("userId").asString !in s.blocks(me))
    }

    private fun end(ch: JsonObject, by: String, reason: com.google.gson.JsonElement?) {
        if (ch.get("status").asString == "ended") return
        ch.addProperty("status", "ended")
        ch.addProperty("endTime", System.currentTimeMillis())
        ch.addProperty("endedBy", by)
        if (reason != null) ch.add("handUpReason", reason)
    }

    private fun rtcToken(channel: String, userId: String) = "rtc-$channel-$userId"

    private fun monthStart(): Long = LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

    private fun spendsSince(s: State, since: Long) = s.spends.filter { it.get("time").asLong >= since }

    /** Coins per key, most first (ties keep the ledger's order). */
    private fun totals(spends: List<JsonObject>, key: (JsonObject) -> String): List<Pair<String, Long>> {
        val sums = LinkedHashMap<String, Long>()
        for (e in spends) sums[key(e)] = (sums[key(e)] ?: 0L) + e.get("coins").asLong
        return sums.entries.sortedByDescending { it.value }.map { it.key to it.value }
    }

    private fun person(id: String, nickname: com.google.gson.JsonElement?, avatar: com.google.gson.JsonElement?, sort: Int) = JsonObject().apply {
        addProperty("userId", id)
        add("nickname", nickname)
        add("avatar", avatar)
        addProperty("sort", sort)
    }

    private fun user(s: State, id: String, sort: Int): JsonObject {
        val u = s.users[id]
        return person(id, u?.get("nickname"), u?.get("avatar") ?: u?.get("avatarUrl"), sort)
    }

    /** The month's top 50 with the month's name and the caller's own place (sortNo). */
    private fun monthly(rows: List<JsonObject>, me: String?, idOf: (JsonObject) -> String = { it.get("userId").asString }) = JsonObject().apply {
        addProperty("monthName", LocalDate.now().month.getDisplayName(TextStyle.FULL, Locale.ENGLISH))
        add("rankData", JsonArray().apply { rows.take(50).forEach { add(it) } })
        addProperty("sortNo", rows.indexOfFirst { idOf(it) == me }.let { if (it < 0) "50+" else (it + 1).toString() })
    }
}

/** Records coins [userId] spent on [anchorId] (a call or a gift), for the ranks. */
fun State.spend(userId: String, anchorId: String, coins: Long) {
    spends.add(JsonObject().apply {
        addProperty("userId", userId)
        addProperty("anchorId", anchorId)
        addProperty("coins", coins)
        addProperty("time", System.currentTimeMillis())
    })
}
