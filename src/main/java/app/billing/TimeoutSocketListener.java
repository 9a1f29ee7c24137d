/*
 * Socket listener that only logs a fixed message when a connection attempt times out.
 */
package app.billing;

import io.socket.emitter.Emitter;
import logging.Logger2;

public final class TimeoutSocketListener implements Emitter.Listener {

    @Override
    public final void call(Object... args){
        Logger2.log("Socket连接超时");
    }

}
