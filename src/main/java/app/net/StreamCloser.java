/*
 * Client-side web socket streams whose close tells the owning exchange that the body is finished.
 * It passes -1 for the byte count, marks both response and request done, and reports no error.
 */
package app.net;

public final class StreamCloser extends okhttp3.internal.ws.RealWebSocket.Streams {
    public final okhttp3.internal.connection.Exchange owner;

    public StreamCloser(okhttp3.internal.connection.Exchange _owner, okio.BufferedSource rawSource, okio.BufferedSink rawSink, okio.BufferedSource source, okio.BufferedSink sink) {
        super(true, source, sink);
        this.owner = _owner;
    }

    @Override
    public final void close() {
        this.owner.bodyComplete(-1L, true, true, null);
    }
}
