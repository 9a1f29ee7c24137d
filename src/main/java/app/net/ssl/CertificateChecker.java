/*
 * Abstract check of a host's certificate chain, returning a list or throwing
 * SSLPeerUnverifiedException.
 */
package app.net.ssl;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.jetbrains.annotations.NotNull;

public abstract class CertificateChecker {
	@NotNull
	public abstract List verifyHostChain(@NotNull String host, @NotNull List chain) throws SSLPeerUnverifiedException;

}
