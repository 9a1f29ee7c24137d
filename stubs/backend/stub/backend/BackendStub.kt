/*
 * Stand-in for the app's own server (the backend that the interfaces in src/main/java/api call through Retrofit), for runs
 * and tests on this machine. It serves the paths those interfaces name, on a free local port, from
 * state it keeps (users, anchors, coins, friends, blocks, calls, orders...) seeded from
 * stubs/backend/seed.json, and computes each answer from that state. It also plays the remote party
 * (the anchors) through its own control calls. Not part of the app.
 */
package stub.backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections
import java.util.UUID
import java.util.concurrent.Executors

/** An answer other than success: the app reads `code` and `msg`. */
class ApiError(val code: Int, message: String) : RuntimeException(message)

/** One request as the handlers see it. */
class Call(
    val verb: String,
    val path: String,
    val query: Map<String, String>,
    val body: JsonElement,
    val userId: String?,
    val raw: ByteArray,
    val contentType: String
) {
    fun obj(): JsonObject = if (body.isJsonObject) body.asJsonObject else JsonObject()
    fun str(name: String): String? = query[name] ?: obj().get(name)?.takeIf { !it.isJsonNull }?.asString
    fun me(): String = userId ?: throw ApiError(100103, "not signed in")
}

class BackendStub(seedText: String) {
    val gson: Gson = GsonBuilder().create()
    val state = State(JsonParser.parseString(seedText).asJsonObject)

    /** The api methods called, in order (what the runner and the tests read back). */
    val seen: MutableList<String> = Collections.synchronizedList(mutableListOf())

    private val handlers = HashMap<String, (Call) -> Any?>()
    private val peerCommands = HashMap<String, (List<String>) -> Any?>()
    private val routes = HashMap<String, String>()
    private var server: HttpServer? = null
    var port = 0
        private set
    val baseUrl get() = "http://127.0.0.1:$port"

    init {
        for (api in listOf("api.UserApi", "api.AnchorApi", "api.CoinApi", "api.ConfigApi", "api.VideoCallApi")) {
            for (m in Class.forName(api).declaredMethods) {
                for (a in m.annotations) {
                    val verb = a.annotationClass.simpleName ?: continue
                    if (verb !in setOf("GET", "POST", "PUT", "DELETE")) continue
                    // An absolute URL (ConfigApi's log server) is served by its path.
                    val path = (a.annotationClass.java.getMethod("value").invoke(a) as String).replace(Regex("^https?://[^/]+"), "")
                    if (path.startsWith("/")) routes["$verb $path"] = m.name
                }
            }
        }
        Handlers.register(this)
    }

    fun on(method: String, handler: (Call) -> Any?) {
        handlers[method] = handler
    }

    /** A command the remote party (an anchor) can be made to do, e.g. `call <anchorId>`. */
    fun onPeer(command: String, action: (List<String>) -> Any?) {
        peerCommands[command] = action
    }

    /** Plays the remote party: runs one of the commands registered with [onPeer]. */
    fun peer(command: String, args: List<String>): Any? {
        val action = peerCommands[command] ?: throw IllegalArgumentException("unknown peer command $command")
        return synchronized(state) { action(args) }
    }

    fun start(): BackendStub {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        s.executor = Executors.newCachedThreadPool()
        s.createContext("/") { serve(it) }
        s.start()
        server = s
        port = s.address.port
        sockets = SocketHub(this).also { it.start() }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
        sockets?.stop()
        sockets = null
    }

    /** The socket.io server the app's CommandDispatcher connects to. */
    var sockets: SocketHub? = null
        private set

    private fun serve(ex: HttpExchange) {
        val path = ex.requestURI.path
        val raw = ex.requestBody.readBytes()
        val contentType = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val query = HashMap<String, String>()
        parseForm(ex.requestURI.rawQuery, query)
        var body: JsonElement = JsonNull.INSTANCE
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(String(raw), query)
        } else if (raw.isNotEmpty() && contentType.contains("json")) {
            body = JsonParser.parseString(String(raw, Charsets.UTF_8))
        }
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        val userId = token?.let { state.userIdForToken(it) }
        val method = routes["${ex.requestMethod} $path"] ?: path.trim('/')
        val handler = handlers[method]
        val json = JsonObject()
        if (handler == null) {
            json.addProperty("code", 404)
            json.addProperty("msg", "not served: ${ex.requestMethod} $path")
        } else {
            seen.add(method)
            try {
                // Serialized under the lock: handlers may answer with the state's own objects.
                val data = synchronized(state) {
                    gson.toJsonTree(handler(Call(ex.requestMethod, path, query, body, userId, raw, contentType)))
                }
                json.addProperty("code", 0)
                json.add("data", data)
            } catch (e: ApiError) {
                json.addProperty("code", e.code)
                json.addProperty("msg", e.message)
            } catch (e: RuntimeException) {
                e.printStackTrace()
                json.addProperty("code", 500)
                json.addProperty("msg", "$method failed: $e")
            }
        }
        json.addProperty("key", "")
        if (!json.has("msg")) json.addProperty("msg", "")
        val out = gson.toJson(json).toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        ex.sendResponseHeaders(if (handler == null) 404 else 200, out.size.toLong())
        ex.responseBody.use { it.write(out) }
    }

    private fun parseForm(text: String?, into: MutableMap<String, String>) {
        if (text.isNullOrEmpty()) return
        for (pair in text.split('&')) {
            val i = pair.indexOf('=')
            if (i <= 0) continue
            val k = URLDecoder.decode(pair.substring(0, i), "UTF-8")
            val v = URLDecoder.decode(pair.substring(i + 1), "UTF-8")
            // A repeated name (a list, e.g. userIds) keeps every value, joined with commas.
            into[k] = into[k]?.let { "$it,$v" } ?: v
        }
    }

    companion object {
        /** The system property the app reads for its server's base URL. */
        const val BASE_URL_PROPERTY = "innerchat.api.base"

        /** The system property the app reads for its socket's address. */
        const val SOCKET_URL_PROPERTY = "innerchat.socket.url"

        /** Starts a backend seeded from [seed] and points the app at it. */
        @JvmStatic
        @JvmOverloads
        fun launch(seed: File = File("stubs/backend/seed.json")): BackendStub {
            val backend = BackendStub(seed.readText()).start()
            System.setProperty(BASE_URL_PROPERTY, backend.baseUrl)
            System.setProperty("innerchat.log.base", backend.baseUrl)
            System.setProperty(SOCKET_URL_PROPERTY, "http://127.0.0.1:${backend.sockets!!.port}")
            return backend
        }
    }
}

/** What the server knows: users by id, tokens, anchors from the seed, and each user's own data. */
class State(val seed: JsonObject) {
    val users = LinkedHashMap<String, JsonObject>()
    val tokens = HashMap<String, String>()
    val signIns = HashMap<String, String>()
    /** Files uploaded to the stand-in's object store, by key. */
    val uploads = HashMap<String, ByteArray>()
    /** Log entries the app sent (FAQ events and others). */
    val logs = mutableListOf<JsonElement>()
    val anchors = LinkedHashMap<String, JsonObject>()
    private var nextId = 10001

    /** Coins users spent on anchors (calls, gifts), oldest first: userId, anchorId, coins, time (ms). The ranks read it. */
    val spends = ArrayList<JsonObject>()

    /** Video-call channels by channelName: channelName, fromUserId, toUserId, callSource, status (calling, talking, ended), times. */
    val calls = LinkedHashMap<String, JsonObject>()

    init {
        for (a in seed.getAsJsonArray("anchors")) {
            val o = a.asJsonObject
            anchors[o.get("userId").asString] = o
        }
        // Other users who already exist on the server (never signed in here), and what they spent.
        for (u in seed.getAsJsonArray("users") ?: JsonArray()) users[u.asJsonObject.get("userId").asString] = u.asJsonObject
        for (e in seed.getAsJsonArray("spends") ?: JsonArray()) spends.add(e.asJsonObject.deepCopy().apply {
            addProperty("time", System.currentTimeMillis() - (remove("daysAgo")?.asLong ?: 0L) * 86_400_000L)
        })
    }

    private val friendSets = HashMap<String, LinkedHashSet<String>>()
    private val blockSets = HashMap<String, LinkedHashSet<String>>()

    /** Coin and VIP orders by order number; offersOn false stops the promotion and discount offers. */
    val orders = LinkedHashMap<String, JsonObject>()
    var offersOn = true

    fun userIdForToken(token: String) = tokens[token]
    fun friends(userId: String) = friendSets.getOrPut(userId) { LinkedHashSet() }
    fun blocks(userId: String) = blockSets.getOrPut(userId) { LinkedHashSet() }

    /** Finds the user signed in with this device token, or makes a new one. */
    fun signIn(oauthType: String, deviceToken: String): JsonObject {
        val key = "$oauthType:$deviceToken"
        val id = signIns.getOrPut(key) {
            val userId = (nextId++).toString()
            val u = JsonObject()
            u.addProperty("userId", userId)
            u.addProperty("nickname", "")
            u.addProperty("gender", 1)
            u.addProperty("age", 0)
            u.addProperty("availableCoins", 0)
            u.addProperty("isRecharge", false)
            u.addProperty("isVip", false)
            u.addProperty("level", 0)
            u.addProperty("userType", 1)
            u.addProperty("isFirstRegister", true)
            u.addProperty("rongcloudToken", "im-$userId")
            u.add("mediaList", JsonArray())
            users[userId] = u
            userId
        }
        val user = users[id]!!
        val token = UUID.randomUUID().toString()
        tokens[token] = id
        user.addProperty("userToken", token)
        return user
    }

    fun user(id: String): JsonObject = users[id] ?: throw ApiError(10010301, "no such user")
}
