/*
 * Hostname verifier that rejects a null hostname or session and otherwise returns whatever the
 * platform's default HttpsURLConnection verifier decides.
 */
package app.billing;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import kotlin.Lazy;

public final class PermissiveHostnameVerifier implements HostnameVerifier {

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        Lazy<RegistryHolder> lazyInstance = RegistryHolder.lazyInstance;
        if (hostname == null || session == null) {
            return false;
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
