/*
 * Puts off choosing a real socket adapter until a socket arrives. The factory decides which
 * sockets match and builds the adapter, which is then cached and used for the protocol calls.
 */
package app.tls

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.android.SocketAdapter

internal class DelegatingSocketAdapter(
    private val socketAdapterFactory: SocketAdapterFactory,
) : SocketAdapter {
    /**
     * Once set, this delegate serves every later socket without a fresh factory check.
     */
    private var delegate: SocketAdapter? = null

    override fun matchesSocket(sslSocket: SSLSocket): Boolean = socketAdapterFactory.matches(sslSocket)

    /**
     * Always true; whether a socket is handled is decided by the factory's matches.
     */
    override fun isSupported(): Boolean = true

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        getDelegate(sslSocket)?.getSelectedProtocol(sslSocket)

    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        getDelegate(sslSocket)?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    // Creates the delegate lazily for the first socket the factory accepts.
    private fun getDelegate(sslSocket: SSLSocket): SocketAdapter? {
        // The lock makes concurrent first calls create a single delegate. A non-matching socket
        // returns null and leaves the slot empty for a later call.
        synchronized(this) {
            var delegate = this.delegate
            if (delegate == null && socketAdapterFactory.matches(sslSocket)) {
                delegate = socketAdapterFactory.create(sslSocket)
                this.delegate = delegate
            }
            return delegate
        }
    }

    interface SocketAdapterFactory {
        fun matches(sslSocket: SSLSocket): Boolean

        fun create(sslSocket: SSLSocket): SocketAdapter
    }
}
