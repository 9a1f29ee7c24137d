package app.billing;

import app.events.TopicBus;
import logging.Logger2;

public final class TimeoutSocketListener implements TopicBus.Callback {

    @Override
    public final void call(Object... args){
        Logger2.log("Socket连接超时");
    }

}
