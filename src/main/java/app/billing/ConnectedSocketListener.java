/*
 * Socket connect listener that logs a fixed message and sets the owning dispatcher's connected
 * flag to true.
 */
package app.billing;

import io.socket.emitter.Emitter;
import logging.Logger2;

public final class ConnectedSocketListener implements Emitter.Listener {

    public final CommandDispatcher owner;

    public ConnectedSocketListener(CommandDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public final void call(Object... args){
        Logger2.log("Socket连接成功");
        owner.connected = true;
    }
}
