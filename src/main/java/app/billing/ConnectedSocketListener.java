package app.billing;

import app.events.TopicBus;
import logging.Logger2;

public final class ConnectedSocketListener implements TopicBus.Callback {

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
