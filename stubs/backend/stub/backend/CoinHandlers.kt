/*
 * The backend stand-in's coin side (see BackendStub.kt): goods and subscriptions from the seed, the user's
 * offers (promotion, limited-time discount, presented coins, strong guide), orders, their verification and
 * crediting, and a pay page for the web channels. Not part of the app.
 */
package stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID

object CoinHandlers {
    private const val HOUR = 3_600_000L
    /** How long a user's first-recharge promotion and limited-time discount last from when first offered. */
    private const val PROMOTION_MILLIS = 24 * HOUR
    private const val OFFER_MILLIS = 48 * HOUR
    private const val OFFER_CHANCES = 3
    private const val SERVICE_ACCOUNT = "90001"

    fun register(b: BackendStub) {
        val s = b.state
        b.on("getGoodsList") { c ->
            val me = c.me()
            val promo = promotion(s, me)
            val list = coinGoods(s).map { g -> if (promo != null && promo.get("originalCode").asString == g.get("code").asString) promo else g }.toMutableList()
            if (c.obj().get("includeSubscription")?.takeIf { !it.isJsonNull }?.asBoolean == true) list.addAll(subscriptions(s))
            list
        }
        b.on("getSubscriptions") { _ -> subscriptions(s) }
        b.on("getPromotion") { c -> promotion(s, c.me()) }
        b.on("getLastSpecialOffers") { c -> listOfNotNull(offer(s, c.me())) }
        b.on("getPayChannels") { _ -> payChannels(s) }
        b.on("getPresentedResult") { c ->
            val u = s.user(c.me())
            val amount = s.seed.get("presentedCoins")?.asLong ?: 0L
            val coins = if (amount > 0 && u.get("presented")?.asBoolean != true) amount else 0L
            if (coins > 0) {
                u.addProperty("presented", true)
                u.addProperty("availableCoins", u.get("availableCoins").asLong + coins)
            }
            JsonObject().apply { addProperty("title", "Welcome gift"); addProperty("coins", coins); addProperty("bottomDocument", "") }
        }
        b.on("getStrongGuide") { c ->
            val guide = s.seed.get("strongGuide")
            if (s.seed.getAsJsonObject("strategy").get("isSwitchStrongGuide")?.asBoolean != true || guide == null || !guide.isJsonObject) null
            else guide.asJsonObject.deepCopy().apply { addProperty("inviteCode", c.me()) }
        }
        b.on("createCoinRecharge") { c ->
            val channel = c.str("payChannel") ?: "GP"
            val order = createOrder(s, c.me(), c.str("goodsCode"), channel, c.str("entry"), c.str("source"))
            JsonObject().apply {
                add("orderNo", order.get("orderNo"))
                add("goodsCode", order.get("goodsCode"))
                add("goodsName", order.get("goodsName"))
                add("payAmount", order.get("payAmount"))
                addProperty("paidCurrency", "USD")
                if (channel != "GP") addProperty("requestUrl", payPage(b, order))
            }
        }
        b.on("createPaypalOrder") { c ->
            val order = createOrder(s, c.me(), c.str("goodsCode"), "PP", c.str("entry"), c.str("source"))
            JsonObject().apply {
                add("orderNo", order.get("orderNo"))
                add("goodsId", order.get("goodsId"))
                add("price", order.get("payAmount"))
                add("exchangeCoin", order.get("exchangeCoin"))
                add("presentedCoin", order.get("extraCoin"))
                addProperty("currencyCode", "USD")
                addProperty("userId", c.me())
                addProperty("referenceId", order.get("orderNo").asString)
                addProperty("url", payPage(b, order))
            }
        }
        // Verifies a Play purchase against the order it was made for, then credits it once.
        b.on("submitGooglePay") { c ->
            val orderNo = c.str("orderNo") ?: throw ApiError(4001, "orderNo missing")
            val order = s.orders[orderNo]?.takeIf { it.get("userId").asString == c.me() } ?: throw ApiError(4002, "no such order")
            if (order.get("payChannel").asString != "GP") throw ApiError(4003, "not a Google Play order")
            val purchase = try {
                JsonParser.parseString(c.str("purchaseData") ?: "").asJsonObject
            } catch (e: Exception) {
                throw ApiError(4004, "purchaseData unreadable")
            }
            val token = purchase.get("purchaseToken")?.asString
            if (purchase.get("productId")?.asString != order.get("goodsCode").asString ||
                purchase.get("obfuscatedAccountId")?.asString != orderNo ||
                purchase.get("purchaseState")?.asInt != 0 || token.isNullOrEmpty()
            ) throw ApiError(4005, "purchase does not match the order")
            val usedBy = s.orders.values.firstOrNull { it.get("purchaseToken")?.asString == token }
            if (usedBy != null && usedBy !== order) throw ApiError(4006, "purchase already used")
            if (order.get("status").asInt == 1 && order.get("purchaseToken")?.asString != token) throw ApiError(4007, "order already paid")
            order.addProperty("purchaseToken", token)
            pay(s, order)
            order.get("status").asInt == 1
        }
        // The web channels' pay page: shows the order; `action=confirm` pays it, as its pay button would.
        b.on("pay") { c ->
            val order = s.orders[c.str("orderNo")] ?: throw ApiError(4002, "no such order")
            if (c.str("action") == "confirm") payOnWeb(s, order)
            order.deepCopy()
        }
        // `peer pay [orderNo]`: the pay provider reports a web order paid (the pay page's part); with no number, the newest
        // unpaid web order. The answer (printed by the start) is the order it paid.
        b.onPeer("pay") { a ->
            val order = if (a.isNotEmpty()) s.orders[a[0]] ?: throw ApiError(4002, "no such order")
            else s.orders.values.lastOrNull { it.get("payChannel").asString != "GP" && it.get("status").asInt == 0 } ?: throw ApiError(4002, "no unpaid web order")
            payOnWeb(s, order).deepCopy()
        }
    }

    /** The seed's coin packs as the app reads them: ordinary goods are item type 2, with no discount unless offered. */
    fun coinGoods(s: State): List<JsonObject> = s.seed.getAsJsonArray("goods").map {
        it.asJsonObject.deepCopy().apply { addProperty("goodsType", 2); if (!has("discount")) addProperty("discount", 0) }
    }

    /** The seed's subscriptions: VIP goods are item type 1. */
    fun subscriptions(s: State): List<JsonObject> =
        s.seed.getAsJsonArray("subscriptions").map { it.asJsonObject.deepCopy().apply { addProperty("goodsType", 1) } }

    /** A user who has not recharged gets half price on the smallest pack, for a day from when first offered. */
    fun promotion(s: State, me: String): JsonObject? {
        val u = s.user(me)
        if (!s.offersOn || u.get("isRecharge")?.asBoolean == true) return null
        val base = coinGoods(s).firstOrNull() ?: return null
        val left = window(u, "promotionUntil", PROMOTION_MILLIS)
        if (left <= 0) return null
        return discounted(base, "_promo", BigDecimal("0.5"), left).apply {
            addProperty("isPromotion", true)
            addProperty("capableRechargeNum", 1)
            addProperty("rechargeNum", 0)
        }
    }

    /** The limited-time discount: 30 % off the largest pack, a few times, for two days from when first offered. */
    fun offer(s: State, me: String): JsonObject? {
        val u = s.user(me)
        val base = coinGoods(s).lastOrNull() ?: return null
        if (!s.offersOn) return null
        val code = base.get("code").asString + "_offer"
        val used = s.orders.values.count { it.get("userId").asString == me && it.get("goodsCode").asString == code && it.get("status").asInt == 1 }
        val left = window(u, "offerUntil", OFFER_MILLIS)
        if (left <= 0 || used >= OFFER_CHANCES) return null
        return discounted(base, "_offer", BigDecimal("0.3"), left).apply {
            addProperty("activityName", "Limited-time offer")
            addProperty("activityPic", "")
            addProperty("activitySmallPic", "")
            addProperty("thirdpartyCoinPercent", 20)
            addProperty("capableRechargeNum", OFFER_CHANCES)
            addProperty("rechargeNum", used)
        }
    }

    /** Milliseconds left of a window that opens the first time it is asked for. */
    private fun window(u: JsonObject, key: String, length: Long): Long {
        val now = System.currentTimeMillis()
        val until = u.get(key)?.asLong ?: (now + length).also { u.addProperty(key, it) }
        return until - now
    }

    private fun discounted(base: JsonObject, suffix: String, discount: BigDecimal, left: Long): JsonObject = base.deepCopy().apply {
        val price = base.get("price").asBigDecimal
        addProperty("code", base.get("code").asString + suffix)
        addProperty("originalCode", base.get("code").asString)
        addProperty("originalPrice", price)
        addProperty("price", price.multiply(BigDecimal.ONE - discount).setScale(2, RoundingMode.HALF_UP))
        addProperty("discount", discount)
        addProperty("surplusMillisecond", left)
        addProperty("remainMilliseconds", left)
    }

    fun payChannels(s: State): JsonObject {
        val codes = s.seed.getAsJsonObject("strategy").getAsJsonArray("payChannels")?.map { it.asString } ?: listOf("GP")
        val titles = mapOf("GP" to "Google Play", "PP" to "PayPal", "LP" to "Local payment")
        val list = JsonArray()
        codes.forEachIndexed { i, code ->
            list.add(JsonObject().apply {
                addProperty("payChannel", code)
                addProperty("title", titles[code] ?: code)
                addProperty("iconUrl", "")
                addProperty("itemType", if (i == 0) 1 else 2)
                addProperty("jumpType", 0)
                addProperty("presentCoinRatio", 0)
                addProperty("promotionPresentCoinRatio", 0)
                addProperty("recommendReason", "")
            })
        }
        return JsonObject().apply {
            add("channelList", list)
            add("extra", JsonObject().apply {
                addProperty("chooseChannel", codes.firstOrNull() ?: "GP")
                addProperty("isShowTppPopout", false)
                addProperty("tppJumpUrl", "")
                addProperty("tppPicUrl", "")
                add("tppPopoutContent", JsonArray())
                addProperty("tppPopoutType", 0)
            })
        }
    }

    /** The goods [code] names for this user: a pack, a subscription, or the user's own promotion or offer. */
    private fun goods(s: State, me: String, code: String?): JsonObject? = when {
        code == null -> null
        code.endsWith("_promo") -> promotion(s, me)?.takeIf { it.get("code").asString == code }
        code.endsWith("_offer") -> offer(s, me)?.takeIf { it.get("code").asString == code }
        else -> (coinGoods(s) + subscriptions(s)).firstOrNull { it.get("code").asString == code }
    }

    private fun createOrder(s: State, me: String, code: String?, channel: String, entry: String?, source: String?): JsonObject {
        val g = goods(s, me, code) ?: throw ApiError(4010, "no such goods")
        val channels = s.seed.getAsJsonObject("strategy").getAsJsonArray("payChannels")?.map { it.asString } ?: listOf("GP")
        if (channel !in channels) throw ApiError(4011, "pay channel $channel is closed")
        val isSubs = g.get("goodsType").asInt == 1
        val order = JsonObject().apply {
            addProperty("orderNo", "O" + UUID.randomUUID().toString().replace("-", "").take(16))
            addProperty("userId", me)
            addProperty("goodsCode", code)
            add("goodsId", g.get("goodsId"))
            addProperty("goodsName", if (isSubs) "VIP" else "${g.get("exchangeCoin").asLong} coins")
            add("payAmount", g.get("price"))
            addProperty("payChannel", channel)
            addProperty("entry", entry)
            addProperty("source", source)
            addProperty("isSubs", isSubs)
            add("exchangeCoin", g.get("exchangeCoin"))
            addProperty("extraCoin", g.get("extraCoin")?.asLong ?: 0L)
            addProperty("validity", g.get("validity")?.asInt ?: 0)
            addProperty("status", 0)
            addProperty("createdAt", System.currentTimeMillis())
        }
        s.orders[order.get("orderNo").asString] = order
        return order
    }

    private fun payPage(b: BackendStub, order: JsonObject) = "${b.baseUrl}/pay?orderNo=${order.get("orderNo").asString}"

    /** Credits a paid order once: coins for a pack, a month per validity unit of VIP for a subscription. */
    fun pay(s: State, order: JsonObject) {
        if (order.get("status").asInt == 1) return
        order.addProperty("status", 1)
        order.addProperty("paidAt", System.currentTimeMillis())
        val u = s.user(order.get("userId").asString)
        u.addProperty("isRecharge", true)
        if (order.get("isSubs").asBoolean) {
            val now = System.currentTimeMillis()
            val from = maxOf(now, u.get("vipExpiryTime")?.takeIf { !it.isJsonNull }?.asString?.toLongOrNull() ?: 0L)
            u.addProperty("isVip", true)
            u.addProperty("vipExpiryTime", (from + maxOf(1, order.get("validity").asInt) * 30L * 24 * HOUR).toString())
        } else {
            val coins = order.get("exchangeCoin").asLong + order.get("extraCoin").asLong
            u.addProperty("availableCoins", u.get("availableCoins").asLong + coins)
            u.addProperty("rechargedCoins", (u.get("rechargedCoins")?.asLong ?: 0L) + coins)
        }
    }

    /** A web order paid on its page: credited, and the app told over the IM relay's "responseEvent" (the socket's `rechargeOrderStatus`) and on the socket (`availableCoins`). */
    private fun payOnWeb(s: State, order: JsonObject): JsonObject {
        if (order.get("payChannel").asString == "GP") throw ApiError(4003, "a Google Play order is paid in the store")
        if (order.get("status").asInt == 1) return order
        pay(s, order)
        val me = order.get("userId").asString
        val command = JsonObject().apply {
            addProperty("code", "200")
            addProperty("command", "rechargeOrderStatus")
            add("data", JsonObject().apply {
                addProperty("code", "200")
                addProperty("command", "rechargeOrderStatus")
                add("orderNo", order.get("orderNo"))
                addProperty("status", 1)
                addProperty("userId", me.toLongOrNull())
            })
        }
        val content = JsonObject().apply { addProperty("name", "responseEvent"); addProperty("data", command.toString()) }
        ImHandlers.relay(s).add(SERVICE_ACCOUNT, me, "PRIVATE", "RC:CmdMsg", content.toString(), UUID.randomUUID().toString())
        MainHandlers.coins(s, me)
        return order
    }
}
