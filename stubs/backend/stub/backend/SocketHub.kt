/*
 * The backend stand-in's socket.io server (netty-socketio), which the app's CommandDispatcher connects to
 * with `?token=<userToken>`: it pushes each command queued for the user by MainHandlers.push on
 * "responseEvent", and keeps what the app emits on "messageEvent". Not part of the app.
 */
package stub.backend

import com.corundumstudio.socketio.Configuration
import com.corundumstudio.socketio.SocketIOClient
import com.corundumstudio.socketio.SocketIOServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.ServerSocket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class SocketHub(private val backend: BackendStub) {
    private val clients = ConcurrentHashMap<String, SocketIOClient>()
    private val flusher = Executors.newSingleThreadScheduledExecutor()
    private val server: SocketIOServer
    val port: Int = ServerSocket(0).use { it.localPort }

    init {
        val config = Configuration()
        config.hostname = "127.0.0.1"
        config.port = port
        server = SocketIOServer(config)
        server.addConnectListener { client ->
            val user = client.handshakeData.getSingleUrlParam("token")?.let { backend.state.userIdForToken(it) }
            if (user == null) client.disconnect() else clients[user] = client
        }
        server.addDisconnectListener { client -> clients.values.remove(client) }
        server.addEventListener("messageEvent", Any::class.java) { client, data, _ ->
            val user = clients.entries.firstOrNull { it.value == client }?.key ?: return@addEventListener
            val m = (if (data is String) JsonParser.parseString(data) else backend.gson.toJsonTree(data)).asJsonObject
            m.addProperty("from", user)
            m.addProperty("event", "messageEvent")
            synchronized(backend.state) { MainHandlers.sockets(backend.state).received.add(m) }
        }
    }

    fun start() {
        server.start()
        flusher.scheduleWithFixedDelay({ flush() }, 100, 100, TimeUnit.MILLISECONDS)
    }

    fun stop() {
        flusher.shutdownNow()
        server.stop()
    }

    /** Pushes every queued command to its user's socket, if it is connected. */
    private fun flush() {
        val out = ArrayList<Pair<SocketIOClient, JsonObject>>()
        synchronized(backend.state) {
            val sockets = MainHandlers.sockets(backend.state)
            for ((user, client) in clients) {
                val box = sockets.outbox.remove(user) ?: continue
                box.forEach { out.add(client to it) }
            }
        }
        for ((client, cmd) in out) client.sendEvent("responseEvent", backend.gson.fromJson(cmd, Map::class.java))
    }

    fun isConnected(userId: String) = clients.containsKey(userId)
}
