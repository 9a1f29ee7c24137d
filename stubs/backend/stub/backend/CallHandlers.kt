/*
 * The backend stand-in's video calls (see BackendStub.kt): calling an anchor, an anchor's call, the call
 * itself, its result and rating, from the calls kept in State.calls. Coins are charged here on hang-up,
 * per started minute at the anchor's price (90 % for VIP). The anchor's side is played by the `peer`
 * commands; they reach the app on the socket's "responseEvent" (SocketHub; the gift request as the IM
 * command message "onGiftAsk", the one path the app reads it on) and through the Agora stand-in's peer hooks. Not part of the app.
 */
package stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.agora.rtc.RtcEngine
import java.util.UUID

object CallHandlers {
    val goodTags = listOf("Beautiful", "Sweet", "Funny", "Good talk")
    val badTags = listOf("Boring", "Rude", "Fake", "Bad video")
    const val CAMERA_COINS = 100
    const val CAMERA_DAYS = 7

    fun register(b: BackendStub) {
        val s = b.state
        b.on("getUserInfo") { c ->
            val u = s.user(c.me())
            JsonObject().apply { add("isFirstRegister", u.get("isFirstRegister")); add("token", u.get("userToken")); add("userInfo", u) }
        }
        b.on("getUserAndAvatar") { c -> person(s, c.str("userId") ?: c.me()) }
        b.on("createChannel") { c ->
            val me = c.me()
            val a = s.anchors[c.str("toUserId")] ?: throw ApiError(3, "no such anchor")
            val status = a.get("status").asString
            if (status == "Busy" || status == "Offline") throw ApiError(20002, "${a.get("nickname").asString} is $status")
            val free = c.obj().get("free")?.takeIf { !it.isJsonNull }?.asBoolean ?: false
            checkCoins(s, me, free, price(s, me, a))
            val call = open(s, me, a, me, free, c.obj().get("callSource")?.takeIf { !it.isJsonNull }?.asInt ?: 1)
            JsonObject().apply {
                add("channelName", call.get("channelName")); add("rtcToken", call.get("rtcToken"))
                addProperty("fromUserId", me); add("toUserId", a.get("userId")); add("broadcasterUserName", a.get("nickname"))
                addProperty("chooseVideoSdk", 1); addProperty("callFreeSeconds", 0)
            }
        }
        b.on("pickUp") { c ->
            val me = c.me()
            val call = call(s, c.str("channelName"), me)
            if (call.get("status").asString != "calling" || call.get("fromUserId").asString == me) throw ApiError(20004, "the call can't be picked up")
            checkCoins(s, me, call.get("free").asBoolean, call.get("price").asInt)
            talk(call)
            RtcEngine.remoteUserJoined(call.get("anchorId").asInt)
            true
        }
        b.on("hangUp") { c ->
            val call = call(s, c.str("channelName"), c.me())
            end(s, call, c.obj().get("handUpReason")?.takeIf { !it.isJsonNull }?.asInt ?: 1, c.me())
            true
        }
        b.on("joinChannel") { c ->
            val call = call(s, c.str("channelName"), c.me())
            if (call.get("status").asString != "talking") throw ApiError(20005, "the call has ended")
            call.addProperty("channelUid", c.str("channelUid"))
            true
        }
        b.on("updateAgoraInfo") { c -> s.user(c.me()).addProperty("agoraUid", c.str("agoraUid")); true }
        b.on("getRearCameraConfig") { c -> cameraConfig(s.user(c.me())) }
        b.on("openCamera") { c ->
            val u = s.user(c.me())
            if (!cameraConfig(u).get("isOpenCamera").asBoolean) {
                checkCoins(s, c.me(), false, CAMERA_COINS)
                u.addProperty("availableCoins", u.get("availableCoins").asInt - CAMERA_COINS)
                u.addProperty("rearCameraUntil", System.currentTimeMillis() + CAMERA_DAYS * 86_400_000L)
                MainHandlers.coins(s, c.me())
            }
            true
        }
        b.on("getCallResult") { c ->
            val call = call(s, c.str("channelName"), c.me())
            val a = s.anchors[(call.get("anchorId") ?: call.get("toUserId")).asString] ?: throw ApiError(3, "no such anchor")
            JsonObject().apply {
                addProperty("broadcasterId", a.get("userId").asLong); add("broadcasterName", a.get("nickname"))
                add("broadcasterAvatar", a.get("avatar")); add("channelName", call.get("channelName"))
                addProperty("duration", call.get("duration")?.asLong ?: 0L)
                add("tagList", b.gson.toJsonTree(goodTags)); add("badTagList", b.gson.toJsonTree(badTags))
                add("recommendList", recommend(s, c.me(), a.get("userId").asString))
            }
        }
        b.on("getRecommendAnchors") { c -> recommend(s, c.me(), c.str("broadcasterId")) }
        b.on("submitEvaluate") { c ->
            val call = call(s, c.str("channelName"), c.me())
            call.add("score", c.obj().get("score"))
            call.add("tags", c.obj().get("tags"))
            true
        }

        // `peer call <anchorId>`: the anchor calls the user of ImHandlers.peerUser.
        b.onPeer("call") { a ->
            val anchor = s.anchors[a[0]] ?: throw ApiError(3, "no such anchor")
            val user = ImHandlers.peerUser(s, a[0])
            val call = open(s, user, anchor, a[0], false, 0)
            push(b, call, "onCall", JsonObject().apply {
                add("channelName", call.get("channelName")); add("rtcToken", call.get("rtcToken"))
                add("fromUserId", anchor.get("userId")); addProperty("toUserId", user)
                for (k in listOf("nickname", "age", "gender", "country", "avatar", "unitPrice")) add(k, anchor.get(k))
                add("avatarThumbUrl", anchor.get("avatar")); add("broadcasterUnitPrice", anchor.get("unitPrice"))
                addProperty("isFree", false); addProperty("isFriend", s.friends(user).contains(a[0]))
                addProperty("chooseVideoSdk", 1); addProperty("callFreeSeconds", 0)
            })
        }
        // `peer pickup <anchorId>`: the anchor answers the user's call.
        b.onPeer("pickup") { a ->
            val call = live(s, a[0])
            if (call.get("status").asString != "calling" || call.get("fromUserId").asString == a[0]) throw ApiError(20004, "no call to pick up")
            talk(call)
            RtcEngine.remoteUserJoined(a[0].toInt())
            push(b, call, "onPickUp", JsonObject().apply {
                add("channelName", call.get("channelName")); add("rtcToken", call.get("rtcToken")); add("fromUserId", call.get("anchorId"))
                add("toUserId", call.get("userId")); addProperty("isFree", call.get("free").asBoolean); addProperty("chooseVideoSdk", "1")
            })
        }
        // `peer hangup <anchorId>`: the anchor ends (or declines) the call.
        b.onPeer("hangup") { a ->
            val call = live(s, a[0])
            end(s, call, 2, a[0])
            RtcEngine.remoteUserOffline(a[0].toInt())
            push(b, call, "onHangUp", JsonObject().apply {
                add("channelName", call.get("channelName")); add("fromUserId", call.get("anchorId")); add("toUserId", call.get("userId")); addProperty("reason", 2)
            })
        }
        // `peer chat <anchorId> <text...>`: a chat line during the call.
        b.onPeer("chat") { a ->
            val call = live(s, a[0])
            push(b, call, "onChat", JsonObject().apply {
                addProperty("command", "onChat"); add("fromUserId", call.get("anchorId")); add("toUserId", call.get("userId"))
                addProperty("content", a.drop(1).joinToString(" ")); addProperty("timestamp", System.currentTimeMillis())
            })
        }
        // `peer askgift <anchorId> [giftCode]`: the anchor asks for a gift (IM command "onGiftAsk").
        b.onPeer("askgift") { a ->
            val call = live(s, a[0])
            val gifts = s.seed.getAsJsonArray("gifts").map { it.asJsonObject }
            val gift = gifts.firstOrNull { it.get("code").asString == a.getOrNull(1) } ?: gifts.first()
            val cmd = JsonObject().apply { addProperty("code", "200"); add("data", JsonObject().apply { addProperty("content", b.gson.toJson(gift)) }) }
            b.peerCommand(a[0], call.get("userId").asString, "onGiftAsk", b.gson.toJson(cmd))
        }
        // `peer estimate <anchorId> [seconds]`: the coins left last this long (default: computed from the coins).
        b.onPeer("estimate") { a ->
            val call = live(s, a[0])
            val coins = s.user(call.get("userId").asString).get("availableCoins").asLong
            val seconds = a.getOrNull(1)?.toLong() ?: (coins * 60 / maxOf(1, call.get("price").asInt))
            push(b, call, "estimatedHangUpTime", JsonObject().apply {
                add("channelName", call.get("channelName")); addProperty("estimateTime", seconds); add("payUserId", call.get("userId"))
            })
        }
    }

    /** An anchor's or a user's name, avatar and price (UserAndAvatar). */
    fun person(s: State, id: String): JsonObject {
        val a = s.anchors[id] ?: return s.user(id).deepCopy().apply { remove("userToken"); remove("rongcloudToken") }
        val p = JsonObject()
        for (k in listOf("userId", "nickname", "age", "gender", "country", "about", "unitPrice", "avatar")) p.add(k, a.get(k))
        p.add("avatarUrl", a.get("avatar")); p.add("avatarThumbUrl", a.get("avatar")); p.addProperty("userType", 2)
        return p
    }

    /** The anchor's price a minute for this user: 90 % (rounded down) for VIP. */
    fun price(s: State, userId: String, anchor: JsonObject): Int {
        val p = anchor.get("unitPrice").asInt
        return if (s.user(userId).get("isVip")?.asBoolean == true) p * 90 / 100 else p
    }

    fun checkCoins(s: State, userId: String, free: Boolean, price: Int) {
        if (!free && s.user(userId).get("availableCoins").asInt < price) throw ApiError(20001, "coins not enough")
    }

    /** A new call between [userId] and [anchor], placed by [from]; the user's earlier open calls end. */
    fun open(s: State, userId: String, anchor: JsonObject, from: String, free: Boolean, source: Int): JsonObject {
        for (old in s.calls.values) if (old.get("userId")?.asString == userId && old.get("status").asString != "ended") end(s, old, 3, userId)
        val call = JsonObject()
        val channel = "ch-" + UUID.randomUUID().toString().take(8)
        call.addProperty("channelName", channel)
        call.addProperty("rtcToken", "rtc-" + UUID.randomUUID())
        call.addProperty("userId", userId)
        call.add("anchorId", anchor.get("userId"))
        call.addProperty("fromUserId", from)
        call.addProperty("toUserId", if (from == userId) anchor.get("userId").asString else userId)
        call.addProperty("callSource", source)
        call.addProperty("free", free)
        call.addProperty("price", price(s, userId, anchor))
        call.addProperty("status", "calling")
        call.addProperty("callTime", System.currentTimeMillis())
        s.calls[channel] = call
        return call
    }

    fun talk(call: JsonObject) {
        call.addProperty("status", "talking")
        call.addProperty("pickUpTime", System.currentTimeMillis())
    }

    /** Ends [call] (any channel, random matches too): a priced call that was talking is charged per started minute, never below 0 coins, and the app told its coins. */
    fun end(s: State, call: JsonObject, reason: Int, by: String) {
        if (call.get("status").asString == "ended") return
        val now = System.currentTimeMillis()
        val pickUp = call.get("pickUpTime")?.asLong ?: 0L
        val seconds = if (pickUp > 0) (now - pickUp) / 1000 else 0L
        if (pickUp > 0 && call.has("price") && !call.get("free").asBoolean) {
            val u = s.user(call.get("userId").asString)
            val coins = u.get("availableCoins").asInt
            val cost = ((seconds + 59) / 60).coerceAtLeast(1) * call.get("price").asInt
            u.addProperty("availableCoins", (coins - cost).coerceAtLeast(0))
            call.addProperty("charged", minOf(coins.toLong(), cost))
            s.spends.add(JsonObject().apply { add("userId", call.get("userId")); add("anchorId", call.get("anchorId")); add("coins", call.get("charged")); addProperty("time", now) })
            MainHandlers.coins(s, call.get("userId").asString)
        }
        call.addProperty("status", "ended")
        call.addProperty("endTime", now)
        call.addProperty("duration", seconds)
        call.addProperty("handUpReason", reason)
        call.addProperty("endedBy", by)
    }

    /** The call on [channel], which [userId] must be part of. */
    fun call(s: State, channel: String?, userId: String): JsonObject {
        val call = s.calls[channel] ?: throw ApiError(20003, "no such channel")
        if (call.get("fromUserId").asString != userId && call.get("toUserId").asString != userId) throw ApiError(20003, "not your call")
        return call
    }

    /** The anchor's call that has not ended. */
    fun live(s: State, anchorId: String): JsonObject =
        s.calls.values.lastOrNull { it.get("anchorId")?.asString == anchorId && it.get("status").asString != "ended" }
            ?: throw ApiError(20003, "no call with $anchorId")

    fun cameraConfig(u: JsonObject) = JsonObject().apply {
        addProperty("isOpenCamera", (u.get("rearCameraUntil")?.asLong ?: 0L) > System.currentTimeMillis())
        addProperty("openCoins", CAMERA_COINS)
        addProperty("openDay", CAMERA_DAYS)
    }

    /** Up to 4 anchors who can take a call now, other than [except] and those [userId] blocked. */
    fun recommend(s: State, userId: String, except: String?): JsonArray {
        val list = JsonArray()
        for (a in s.anchors.values) {
            val id = a.get("userId").asString
            if (list.size() == 4 || id == except || s.blocks(userId).contains(id) || a.get("status").asString !in setOf("Online", "Available")) continue
            list.add(JsonObject().apply {
                addProperty("broadcasterId", id); add("broadcasterName", a.get("nickname")); add("avatarThumbUrl", a.get("avatar"))
                add("avatarMapPath", a.get("avatar")); add("gender", a.get("gender")); add("unitPrice", a.get("unitPrice")); add("videoMapPaths", a.get("videos"))
            })
        }
        return list
    }

    /** Pushes [command] with [data] to the call's user on the socket's "responseEvent" (SocketHub). */
    fun push(b: BackendStub, call: JsonObject, command: String, data: JsonObject): JsonObject =
        MainHandlers.push(b.state, call.get("userId").asString, command, data)
}
