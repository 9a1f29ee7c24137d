package app.net

import java.io.IOException

/**
 * An attempt to connect a route failed.
 * 路由失败的异常
 */
class RouteException(firstConnectException: IOException) : RuntimeException(firstConnectException) {
  @JvmField // 第一个连接异常，同时作为本异常的 cause
  val firstConnectException: IOException = firstConnectException

  /**
   * Later failures overwrite this; firstConnectException keeps the first one.
   */
  @JvmField // 上次连接异常，暂时初始化为第一个连接异常
  var lastConnectException: IOException = firstConnectException
}
