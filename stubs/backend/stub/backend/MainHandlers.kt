/*
 * The backend stand-in's side of the main screen's socket (socket.io, see app.billing.CommandDispatcher): per user,
 * whether the app's socket is connected (query token=userToken), the commands waiting to be pushed on "responseEvent"
 * ({code:"200", command, data}, as CommandDispatcher reads them) and what the app emitted on "messageEvent".
 * The socket server itself wraps these three calls. Not part of the app.
 */
package stub.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.WeakHashMap

object MainHandlers {
    class Sockets {
        val connected = LinkedHashSet<String>()
        val outbox = HashMap<String, ArrayDeque<JsonObject>>()
        val received = ArrayList<JsonObject>()
    }

    private val sockets = WeakHashMap<State, Sockets>()

    fun sockets(s: State): Sockets = synchronized(sockets) { sockets.getOrPut(s) { Sockets() } }

    /** The user whose app token this is (the socket's query token). */
    private fun socketUser(s: State, token: String?): String =
        token?.let { s.userIdForToken(it) } ?: throw ApiError(100103, "not signed in")

    fun register(b: BackendStub) {
        val s = b.state
        b.on("socket/connect") { c ->
            val me = socketUser(s, c.str("token"))
            sockets(s).connected.add(me)
            JsonObject().apply { addProperty("userId", me) }
        }
        b.on("socket/disconnect") { c -> sockets(s).connected.remove(socketUser(s, c.str("token"))); null }
        // The commands for this user, oldest first, each pushed once.
        b.on("socket/poll") { c ->
            val box = sockets(s).outbox.remove(socketUser(s, c.str("token"))) ?: ArrayDeque()
            box.toList()
        }
        b.on("socket/emit") { c ->
            val me = socketUser(s, c.str("token"))
            val m = c.obj().deepCopy()
            m.addProperty("from", me)
            m.addProperty("event", c.str("event") ?: "messageEvent")
            sockets(s).received.add(m)
            null
        }
        // `peer push <command> [json data]`: the server pushes a command to the newest signed-in user's socket.
        b.onPeer("push") { a ->
            val user = s.users.keys.lastOrNull { it in s.tokens.values } ?: throw ApiError(100103, "nobody signed in")
            push(s, user, a[0], if (a.size > 1) JsonParser.parseString(a.drop(1).joinToString(" ")).asJsonObject else JsonObject())
        }
    }

    /** Queues [command] for [userId]'s socket; it is delivered on the next poll. */
    fun push(s: State, userId: String, command: String, data: JsonObject): JsonObject {
        s.user(userId)
        val cmd = JsonObject()
        cmd.addProperty("code", "200")
        cmd.addProperty("command", command)
        cmd.add("data", data)
        sockets(s).outbox.getOrPut(userId) { ArrayDeque() }.add(cmd)
        return cmd
    }
}
