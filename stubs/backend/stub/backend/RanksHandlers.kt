/*
 * The backend stand-in's rankings (charm, rich, couple, guardian), the short-video calls (online state, report)
 * and random matching (flash chat), computed from State: ranks from State.spends, matches as State.calls
 * calls (CallHandlers) with callSource 12. Not part of the app.
 */
package stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale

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
        // The match is a State.calls call (CallHandlers), so hangUp and `peer pickup|hangup <anchorId>` serve it.
        b.on("startVallaRia") { c ->
            val me = c.me()
            val u = s.user(me)
            val free = freeTimes(s, u)
            if (free <= 0) CallHandlers.checkCoins(s, me, false, s.seed.getAsJsonObject("strategy").getAsJsonObject("genderMatchCoin").get("femaleCoins").asInt)
            val list = matchable(s, me)
            if (list.isEmpty()) throw ApiError(4, "no anchor online")
            val call = CallHandlers.open(s, me, list[matched++ % list.size], me, free > 0, c.obj().get("callSource")?.takeIf { !it.isJsonNull }?.asInt ?: MATCH_SOURCE)
            if (free > 0) {
                u.addProperty("vallaRiaFreeTimes", free - 1)
                MainHandlers.push(s, me, "vallaRiaFreeTimes", JsonObject().apply { addProperty("freeTimes", free - 1) })
            }
            JsonObject().apply {
                add("channelName", call.get("channelName"))
                add("rtcToken", call.get("rtcToken"))
                addProperty("fromUserId", me)
                // "0" until the anchor picks up: the app then waits for onPickUp.
                addProperty("toUserId", "0")
            }
        }
        // `peer match`: the anchor of the newest waiting match picks up (as `peer pickup <anchorId>`).
        b.onPeer("match") { _ ->
            val call = s.calls.values.lastOrNull { it.get("callSource").asInt == MATCH_SOURCE && it.get("status").asString == "calling" }
                ?: throw ApiError(20004, "no match waiting")
            b.peer("pickup", listOf(call.get("anchorId").asString))
        }
    }

    /** Free matches left: the strategy's count until the user's own counter exists (the socket's `vallaRiaFreeTimes`). */
    fun freeTimes(s: State, u: JsonObject): Int = u.get("vallaRiaFreeTimes")?.asInt
        ?: s.seed.getAsJsonObject("strategy").getAsJsonObject("vallaRiaConfig").get("residueFreeCallTimes").asInt

    /** Anchors a match can reach: online or available, and not blocked by the user. */
    private fun matchable(s: State, me: String?): List<JsonObject> = s.anchors.values.filter {
        it.get("status").asString in setOf("Online", "Available") && (me == null || it.get("userId").asString !in s.blocks(me))
    }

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
