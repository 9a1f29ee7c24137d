package app.net

import okhttp3.Address
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.HttpUrl
import okhttp3.Route
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList
import okhttp3.internal.connection.RealCall
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * Selects routes to connect to an origin server.
 */
class RouteSelector(
  @JvmField val address: Address,
  private val routeDatabase: FailedRouteSet,
  call: RealCall,
  private val eventListener: EventListener
) {
  private val call: Call = call

  /** State for negotiating the next proxy to use. */
  private var proxies: List<Proxy> = emptyList()
  private var nextProxyIndex: Int = 0

  /** State for negotiating the next socket address to use. */
  private var inetSocketAddresses: List<InetSocketAddress> = emptyList()

  /** State for negotiating failed routes */
  private val postponedRoutes: MutableList<Route> = mutableListOf()

  init {
    // Proxies are chosen once here, so a new selector is needed to see a changed proxy selector.
    resetNextProxy(address.url, address.proxy)
  }

  /**
   * Returns true if there's another set of routes to attempt.
   */
  operator fun hasNext(): Boolean = hasNextProxy() || postponedRoutes.isNotEmpty()

  private fun resetNextProxy(url: HttpUrl, proxy: Proxy?) {
    fun selectProxies(): List<Proxy> {
      // 使用指定的代理但并不获取代理选择器
      if (proxy != null) return listOf(proxy)

      // URI 没有主机时不查询代理选择器，直接不使用代理
      val uri = url.toUri()
      if (uri.host == null) return immutableListOf(Proxy.NO_PROXY)

      // 获取设置的代理列表
      val proxiesOrNull = address.proxySelector.select(uri)
      // A null or empty selector result falls back to a direct connection, so proxies is never
      // empty.
      if (proxiesOrNull.isNullOrEmpty()) return immutableListOf(Proxy.NO_PROXY)

      // 复制为不可变列表
      return proxiesOrNull.toImmutableList()
    }

    // The start event fires before the proxy selector is queried, and the end event carries the
    // final list.
    eventListener.proxySelectStart(call, url)
    // 处理代理列表
    proxies = selectProxies()
    // Restart from the first entry of the new list.
    nextProxyIndex = 0
    eventListener.proxySelectEnd(call, url, proxies)
  }

  /**
   * True while some proxy in the list has not been handed out yet.
   */
  private fun hasNextProxy(): Boolean = nextProxyIndex < proxies.size

  /** A set of routes to try. */
  class Selection2(routes: ArrayList<Route>) {
    private val routes: List<Route> = routes
    private var nextRouteIndex = 0

    /**
     * False at once for an empty routes list.
     */
    operator fun hasNext(): Boolean = nextRouteIndex < routes.size
  }
}
