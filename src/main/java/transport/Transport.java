/*
 * Abstract engine.io transport base and Emitter: the constructor copies connection settings from
 * Options, subclasses supply doOpen, doClose and send, and onError reports failures as an "error"
 * event carrying an EngineIOException. readyState gates sending, since PacketSender checks it for
 * OPEN.
 */
package transport;

import java.util.HashMap;
import java.util.Map;

import okhttp3.WebSocket;

public abstract class Transport extends io.socket.emitter.Emitter {
    public int port;
    public String path;
    public boolean secure;
    public Map<String, String> extraHeaders;
    public String protocol;
    /**
     * readyState, writable and name are not set by the constructor, so they stay null, false and
     * null until a subclass assigns them.
     */
    public ReadyState readyState;
    public boolean writable;
    public String name;
    public boolean upgrade;
    public WebSocket.Factory cookieStore;
    public String hostname;
    public okhttp3.Call.Factory sslContext;
    public Transport(Options options){
        this.hostname = options.hostname;
        this.path = options.path;
        this.port = options.port;
        this.secure = options.secure;
        this.extraHeaders = options.extraHeaders;
        this.protocol = options.protocol;
        this.upgrade = options.upgrade;
        this.cookieStore = options.cookieStore;
        this.sslContext = options.sslContext;
    }
    public abstract void doOpen();

    public abstract void doClose();

    public final void onError(String message, Exception exception) {
        this.emit("error", new io.socket.engineio.client.EngineIOException(message, exception));
    }

    public abstract void send(io.socket.engineio.parser.Packet[] packets) throws io.socket.utf8.UTF8Exception;
    public enum ReadyState {
        OPENING,
        OPEN,
        CLOSED,
        PAUSED;

        /**
         * Lower-cases the constant name, so OPEN prints as "open".
         */
        @Override
        public final String toString() {
            return super.toString().toLowerCase();
        }
    }
    public static class Options {
        public String hostname;
        /**
         * Both port and timeoutMillis default to -1 rather than 0.
         */
        public int port = -1;
        public String path;
        public boolean upgrade;
        public boolean secure;
        public String protocol;
        public HashMap extraHeaders;
        public WebSocket.Factory cookieStore;
        public okhttp3.Call.Factory sslContext;
        public int timeoutMillis = -1;

        public Options() {
        }
    }
}
