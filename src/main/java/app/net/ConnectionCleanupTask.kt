package app.net

import okhttp3.internal.concurrent.Task
import app.util.closeQuietly

class ConnectionCleanupTask(
  private val pool: RealConnectionPool,
  name: String
) : Task(name, cancelable = true) {

  /**
   * 执行清理，有空闲连接则清理并要求在下次规定时长后清理，或有正在使用的连接返还对应规定时长后清理。
   */
  override fun cleanup(): Long {
    val now = System.nanoTime()
    var inUseConnectionCount = 0 // 正在使用的连接数
    var idleConnectionCount = 0 // 空闲连接数
    var longestIdleConnection: RealConnection? = null
    // Starting at Long.MIN_VALUE makes the first idle connection always the longest-idle
    // candidate.
    var longestIdleDurationNs = Long.MIN_VALUE // 单次最大空闲时长

    // Find either a connection to evict, or the time that the next eviction is due.
    pool.connections.forEach { connection ->
      synchronized(connection) {
        // A connection with live calls counts as in use and is never chosen for eviction.
        if (pool.pruneAndGetAllocationCount(connection, now) > 0) { // 统计正在使用的连接
          inUseConnectionCount++
        } else {
          idleConnectionCount++ // 空闲连接计数

          val idleDurationNs = now - connection.idleAtNanos // 处理空闲时长
          if (idleDurationNs > longestIdleDurationNs) {
            longestIdleDurationNs = idleDurationNs
            longestIdleConnection = connection
          }
        }
      }
    }

    return when {
      // Evict if the oldest idle connection reached keep-alive, or too many are idle. For example,
      // with a limit of 5, six fresh idle connections still cause one eviction.
      longestIdleDurationNs >= pool.keepAliveDurationNs
          || idleConnectionCount > pool.maxIdleConnections -> {
        // We've found a connection to evict. Remove it from the list, then close it below (outside
        // of the synchronized block).
        val connection = longestIdleConnection!!
        synchronized(connection) {
          if (connection.calls.isNotEmpty()) return 0L // No longer idle.
          // If idleAtNanos moved since the scan, the sum no longer equals now, so the connection
          // was used and released meanwhile.
          if (connection.idleAtNanos + longestIdleDurationNs != now) return 0L // No longer idle.
          connection.noNewExchanges = true
          pool.connections.remove(longestIdleConnection)
        }
        connection.socket().closeQuietly() // 立即关闭空闲时长最长的连接
        // With no connections left, pending cleanup runs have nothing to do.
        if (pool.connections.isEmpty()) pool.cleanupQueue.cancelAll() // 连接池为空时取消所有清理任务
        // Clean up again immediately.
        return 0L
      }
      // For example, keep-alive 5 min and longest idle 2 min means the next run is due in 3 min.
      idleConnectionCount > 0 -> {
        // A connection will be ready to evict soon.
        pool.keepAliveDurationNs - longestIdleDurationNs // 返回剩余存活时长
      }
      inUseConnectionCount > 0 -> {
        // All connections are in use. It'll be at least the keep alive duration 'til we run again.
        pool.keepAliveDurationNs
      }
      else -> {
        // No connections, idle or in use.
        -1
      }
    }
  }
}
