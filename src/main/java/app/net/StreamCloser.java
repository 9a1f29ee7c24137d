package app.net;

public final class StreamCloser extends websocket.RealWebSocket.Streams {
    public final Exchange owner;

    public StreamCloser(Exchange _owner, buffers.BufferedSource rawSource, buffers.BufferedSink rawSink, buffers.BufferedSource source, buffers.BufferedSink sink) {
        super(source, sink);
        this.owner = _owner;
    }

    /**
     * Closing the streams reports the body as complete to the owning Exchange, passing null as the
     * last argument.
     */
    @Override
    public final void close() {
        this.owner.bodyComplete(true, true, null);
    }
}
