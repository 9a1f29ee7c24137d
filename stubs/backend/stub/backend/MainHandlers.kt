/*
 * The backend stand-in's side of the main screen's socket (socket.io, see app.billing.CommandDispatcher): per user,
 * the commands waiting to be pushed on "responseEvent" ({code:"200", command, data}, as CommandDispatcher reads them)
 * and what the app emitted on "messageEvent". SocketHub serves the socket from them. Not part of the app.
 */
package stub.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.WeakHashMap

object MainHandlers {
    class Sockets {
        val outbox = HashMap<String, ArrayDeque<JsonObject>>()
        val received = ArrayList<JsonObject>()
    }

    private val sockets = WeakHashMap<State, Sockets>()

    fun sockets(s: State): Sockets = synchronized(sockets) { sockets.getOrPut(s) { Sockets() } }

    fun register(b: BackendStub) {
        val s = b.state
        // `peer push <command> [json data]`: the server pushes a command to the newest signed-in user's socket.
        b.onPeer("push") { a ->
            val user = s.users.keys.lastOrNull { it in s.tokens.values } ?: throw ApiError(100103, "nobody signed in")
            push(s, user, a[0], if (a.size > 1) JsonParser.parseString(a.drop(1).joinToString(" ")).asJsonObject else JsonObject())
        }
    }

    /** Tells [userId]'s app the coins left after a charge or a credit, as the socket's "availableCoins" command. */
    fun coins(s: State, userId: String): JsonObject =
        push(s, userId, "availableCoins", JsonObject().apply { add("coins", s.user(userId).get("availableCoins")) })

    /** Queues [command] for [userId]'s socket; SocketHub delivers it while the user's socket is connected. */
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
