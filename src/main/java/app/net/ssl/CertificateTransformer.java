/*
 * Single-method interface mapping one X509 certificate to a selected certificate.
 */
package app.net.ssl;

import java.security.cert.X509Certificate;

import org.jetbrains.annotations.NotNull;

public interface CertificateTransformer {
	X509Certificate selectCertificate(@NotNull X509Certificate certificate);
}
