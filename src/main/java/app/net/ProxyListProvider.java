/*
 * Computes, as a zero-argument function, the proxies to try for a URL. An explicit proxy wins
 * outright. A URI with no host, or a proxy selector that returns null or nothing, yields a single
 * NO_PROXY entry. Otherwise the selector's answer is copied into an immutable list.
 */
package app.net;

import java.net.Proxy;
import java.net.URI;
import java.util.List;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import okhttp3.HttpUrl;

import kotlin.jvm.internal.Lambda;

public final class ProxyListProvider extends Lambda<List<? extends Proxy>> implements Function0<List<? extends Proxy>> {
    public final RouteSelector client;
    public final Proxy proxy;
    public final HttpUrl url;

    public ProxyListProvider(RouteSelector _client, Proxy proxy, HttpUrl url) {
        super(0);
        this.client = _client;
        this.proxy = proxy;
        this.url = url;
    }

    @Override // kotlin.jvm.functions.Function0
    @NotNull
    public final List<Proxy> invoke() {
        if (this.proxy != null) {
            return kotlin.collections.CollectionsKt.listOf(this.proxy);
        }
        URI uri = this.url.uri();
        if (uri.getHost() == null) {
            return okhttp3.internal.Util.immutableListOf(new Proxy[]{Proxy.NO_PROXY});
        }
        // The selector comes from the route selector's address. The result is never empty, because
        // every branch supplies at least one proxy.
        List<Proxy> select = this.client.address.proxySelector().select(uri);

        boolean empty=true;
        if (select!=null){
            empty = select.isEmpty();
        }
        return empty ? okhttp3.internal.Util.immutableListOf(new Proxy[]{Proxy.NO_PROXY}) : okhttp3.internal.Util.toImmutableList(select);
    }
}
