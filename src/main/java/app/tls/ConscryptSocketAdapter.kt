package app.tls

import javax.net.ssl.SSLSocket
import platform.ConscryptSupport
import platform.ProtocolConverter
import bridge.ConscryptBridge
import network.Protocol

/**
 * Adapter for Conscrypt sockets; all socket checks and casts go through ConscryptBridge.
 */
internal class ConscryptSocketAdapter : SocketAdapter {
    override fun isSupported(sslSocket: SSLSocket): Boolean = ConscryptBridge.isConscryptSocket(sslSocket)

    override fun isAvailable(): Boolean = ConscryptSupport.isAvailable

    /**
     * Returns null for any socket that is not a Conscrypt socket, rather than throwing.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        if (ConscryptBridge.isConscryptSocket(sslSocket)) {
            ConscryptBridge.asConscryptSocket(sslSocket).applicationProtocol
        } else {
            null
        }

    override fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // Non-Conscrypt sockets are skipped here, so calling this on other sockets has no effect.
        if (ConscryptBridge.isConscryptSocket(sslSocket)) {
            val conscryptSocket = ConscryptBridge.asConscryptSocket(sslSocket)
            conscryptSocket.beforeConfigure()
            val protocolNames = ProtocolConverter.toProtocolNames(protocols).toTypedArray()
            conscryptSocket.afterConfigure()
        }
    }

    companion object {
        val FACTORY: DelegatingSocketAdapter.SocketAdapterFactory =
            object : DelegatingSocketAdapter.SocketAdapterFactory {
            override fun matches(sslSocket: SSLSocket): Boolean =
                ConscryptSupport.isAvailable && ConscryptBridge.isConscryptSocket(sslSocket)

            override fun create(sslSocket: SSLSocket): SocketAdapter = ConscryptSocketAdapter()
            }
    }
}
