/*
 * Lets OkHttp negotiate ALPN on Bouncy Castle TLS sockets. configureTlsExtensions writes the
 * protocol names into the socket parameters, and getSelectedProtocol reads the agreed protocol
 * afterwards. FACTORY is given to DelegatingSocketAdapter, which creates an adapter only for a
 * Bouncy Castle socket on a supported platform.
 */
package app.tls

import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket
import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.Platform
import okhttp3.Protocol
import okhttp3.internal.platform.android.SocketAdapter

internal class BouncyCastleSocketAdapter : SocketAdapter {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean = sslSocket is BCSSLSocket

    override fun isSupported(): Boolean = BouncyCastlePlatform.isSupported

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        val socket = sslSocket as BCSSLSocket
        val negotiatedProtocol = socket.applicationProtocol
        // An empty agreed protocol is reported as null, the same as no protocol.
        if (negotiatedProtocol == null || negotiatedProtocol.isEmpty()) {
            return null
        }
        return negotiatedProtocol
    }

    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (matchesSocket(sslSocket)) {
            val socket = sslSocket as BCSSLSocket
            // The parameters are changed and then assigned back, so the socket applies the new
            // ALPN list. The names, such as "h2" and "http/1.1", come from OkHttp's protocol list.
            val socketParameters = socket.parameters
            socketParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
            socket.parameters = socketParameters
        }
    }

    companion object {
        val FACTORY: DelegatingSocketAdapter.SocketAdapterFactory =
            object : DelegatingSocketAdapter.SocketAdapterFactory {
            override fun matches(sslSocket: SSLSocket): Boolean =
                BouncyCastlePlatform.isSupported && sslSocket is BCSSLSocket

            override fun create(sslSocket: SSLSocket): SocketAdapter = BouncyCastleSocketAdapter()
            }
    }
}
