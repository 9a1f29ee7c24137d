/*
 * Reads the peer certificates from a connection's completed handshake; the `!!` requires that a
 * handshake already exists.
 */
package app.net

import java.security.cert.X509Certificate
import okhttp3.internal.connection.RealConnection

internal class PeerCertificatesSupplier(
  private val connection: RealConnection
) : () -> List<X509Certificate> {
  override fun invoke(): List<X509Certificate> {
    val handshake = connection.handshake()!!
    // Each entry is cast, so a non-X.509 certificate throws.
    return handshake.peerCertificates.map { it as X509Certificate }
  }
}
