/*
 * Adapts Conscrypt TLS sockets for OkHttp, with every socket check and cast going through
 * ConscryptBridge. getSelectedProtocol reads the negotiated application protocol. FACTORY lets
 * DelegatingSocketAdapter create an adapter only when the Conscrypt platform is supported and the
 * socket is a Conscrypt one.
 */
package app.tls

import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import bridge.ConscryptBridge
import okhttp3.Protocol
import okhttp3.internal.platform.android.SocketAdapter

internal class ConscryptSocketAdapter : SocketAdapter {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean = ConscryptBridge.isConscryptSocket(sslSocket)

    override fun isSupported(): Boolean = ConscryptPlatform.isSupported

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        if (ConscryptBridge.isConscryptSocket(sslSocket)) {
            ConscryptBridge.asConscryptSocket(sslSocket).applicationProtocol
        } else {
            null
        }

    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // Other sockets are left untouched. For a Conscrypt socket, beforeConfigure runs first and
        // afterConfigure last.
        if (ConscryptBridge.isConscryptSocket(sslSocket)) {
            val conscryptSocket = ConscryptBridge.asConscryptSocket(sslSocket)
            conscryptSocket.beforeConfigure()
            val protocolNames = Platform.alpnProtocolNames(protocols).toTypedArray()
            conscryptSocket.afterConfigure()
        }
    }

    companion object {
        val FACTORY: DelegatingSocketAdapter.SocketAdapterFactory =
            object : DelegatingSocketAdapter.SocketAdapterFactory {
            override fun matches(sslSocket: SSLSocket): Boolean =
                ConscryptPlatform.isSupported && ConscryptBridge.isConscryptSocket(sslSocket)

            override fun create(sslSocket: SSLSocket): SocketAdapter = ConscryptSocketAdapter()
            }
    }
}
