/*
 * The backend stand-in's IM relay (the RongCloud stand-in in stubs/rongcloud talks to it): the IM token is the
 * user's `rongcloudToken` from State.signIn; messages are kept here per backend, polled by the receiver, and
 * the remote party (an anchor) speaks through [peerSay] / [peerCommand]. Not part of the app.
 */
package stub.backend

import com.google.gson.JsonObject
import java.util.UUID
import java.util.WeakHashMap

object ImHandlers {
    /** Every message sent or played, in order; `seq` is the poll cursor. */
    class Relay {
        val messages = ArrayList<JsonObject>()
        fun add(from: String, to: String, type: String, objectName: String, content: String, uid: String): JsonObject {
            val m = JsonObject()
            m.addProperty("seq", messages.size + 1L)
            m.addProperty("uid", uid)
            m.addProperty("from", from)
            m.addProperty("to", to)
            m.addProperty("type", type)
            m.addProperty("objectName", objectName)
            m.addProperty("content", content)
            m.addProperty("sentTime", System.currentTimeMillis())
            m.addProperty("delivered", false)
            m.addProperty("read", false)
            messages.add(m)
            return m
        }
    }

    private val relays = WeakHashMap<State, Relay>()

    fun relay(s: State): Relay = synchronized(relays) { relays.getOrPut(s) { Relay() } }

    /** The user whose IM token this is; an unknown token is RongCloud's "token incorrect" (31004). */
    fun imUser(s: State, token: String?): String =
        s.users.values.firstOrNull { token != null && it.get("rongcloudToken")?.asString == token }?.get("userId")?.asString
            ?: throw ApiError(31004, "token incorrect")

    fun register(b: BackendStub) {
        val s = b.state
        b.on("im/connect") { c -> JsonObject().apply { addProperty("userId", imUser(s, c.str("token"))) } }
        b.on("im/send") { c ->
            val me = imUser(s, c.str("token"))
            val to = c.str("targetId")
            val objectName = c.str("objectName")
            if (to.isNullOrEmpty() || objectName.isNullOrEmpty()) throw ApiError(33003, "targetId and objectName required")
            val m = relay(s).add(me, to, c.str("type") ?: "PRIVATE", objectName, c.str("content") ?: "{}", c.str("uid") ?: UUID.randomUUID().toString())
            JsonObject().apply { add("sentTime", m.get("sentTime")) }
        }
        b.on("im/poll") { c ->
            val me = imUser(s, c.str("token"))
            val after = c.str("after")?.toLongOrNull() ?: 0L
            relay(s).messages.filter { it.get("seq").asLong > after && (it.get("to").asString == me || it.get("from").asString == me) }
                .map { m -> m.deepCopy().also { if (m.get("to").asString == me) m.addProperty("delivered", true) } }
        }
        b.on("im/read") { c ->
            val me = imUser(s, c.str("token"))
            val from = c.str("targetId")
            for (m in relay(s).messages) if (m.get("to").asString == me && m.get("from").asString == from) m.addProperty("read", true)
            null
        }
        // `peer say <anchorId> <text...>` and `peer command <anchorId> <name> <data...>`, to the user of [peerUser].
        b.onPeer("say") { a -> b.peerSay(a[0], peerUser(s, a[0]), a.drop(1).joinToString(" ")) }
        b.onPeer("command") { a -> b.peerCommand(a[0], peerUser(s, a[0]), a[1], a.drop(2).joinToString(" ")) }
    }

    /** The user who last exchanged IM with the anchor, else the newest signed-in user. */
    fun peerUser(s: State, anchorId: String): String =
        relay(s).messages.lastOrNull { it.get("from").asString == anchorId || it.get("to").asString == anchorId }
            ?.let { if (it.get("from").asString == anchorId) it.get("to").asString else it.get("from").asString }
            ?: s.users.keys.lastOrNull { it in s.tokens.values } ?: throw ApiError(100103, "nobody signed in")
}

/** The anchor [anchorId] sends [text] to the user [userId] (what `peer say` in a run does). */
fun BackendStub.peerSay(anchorId: String, userId: String, text: String): JsonObject =
    peerSend(anchorId, userId, "RC:TxtMsg", JsonObject().apply { addProperty("content", text) })

/** The anchor [anchorId] sends a command message ([name], [data]) to the user [userId]. */
fun BackendStub.peerCommand(anchorId: String, userId: String, name: String, data: String): JsonObject =
    peerSend(anchorId, userId, "RC:CmdMsg", JsonObject().apply { addProperty("name", name); addProperty("data", data) })

private fun BackendStub.peerSend(anchorId: String, userId: String, objectName: String, content: JsonObject): JsonObject =
    synchronized(state) {
        if (!state.anchors.containsKey(anchorId)) throw ApiError(3, "no such anchor")
        state.user(userId)
        ImHandlers.relay(state).add(anchorId, userId, "PRIVATE", objectName, gson.toJson(content), UUID.randomUUID().toString()).deepCopy()
    }

/** The messages the user [userId] sent or received through the relay, in order (what tests read back). */
fun BackendStub.imMessages(userId: String): List<JsonObject> = synchronized(state) {
    ImHandlers.relay(state).messages.filter { it.get("from").asString == userId || it.get("to").asString == userId }.map { it.deepCopy() }
}
