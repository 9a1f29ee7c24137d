/*
 * Routes JSON messages arriving on a socket to per-command handlers. The messageListener passes a
 * JSONObject first argument to dispatchCommand. dispatchCommand checks the code field, picks a
 * handler by the command field, parses the whole message with Gson into that handler's command
 * type and calls handle. Holder keeps one shared dispatcher whose connected flag
 * ConnectedSocketListener sets.
 */
package app.billing;

import app.ui.base.ApiServiceFactory;
import callevents.AvailableCoinsEventHandler;
import callevents.EstimatedHangUpTimeEventHandler;
import callevents.VallaRiaFreeTimesEventHandler;
import callevents.MessageEventHandler;
import callevents.OnCallEventHandler;
import callevents.OnHangUpEventHandler;
import callevents.OnPickUpEventHandler;
import callevents.RechargeOrderStatusEventHandler;
import commands.CommandHandler;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import vip.weixiang.bean.event.Command;
import vip.weixiang.utils.CommonUtils;

public final class CommandDispatcher {

    public Socket socket;
    /**
     * Starts false and is set to true by ConnectedSocketListener on connect; nothing in this class
     * clears it.
     */
    public boolean connected;

    public CommandDispatcher() {
        super();
        this.connected = false;
    }

    public final Emitter.Listener messageListener = new Emitter.Listener() {

        @Override
        public final void call(Object... args) {
            // A null or empty argument array, or a first argument of any other type, is ignored
            // without logging.
            if (args != null && args.length > 0 && args[0] instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) args[0];
                Logger2.log("handleCall: " + jsonObject);
                dispatchCommand(jsonObject);
            }
        }
    };

    public static void dispatchCommand(JSONObject json) {
        try {
            // Only a code of "200" goes on. A missing code or command field throws JSONException,
            // which the catch below prints.
            if (!json.getString("code").equals("200")) {
                return;
            }
            CommandHandler handler = null;
            switch (json.getString("command")) {
                case "availableCoins":
                    handler = new AvailableCoinsEventHandler();
                    break;
                case "onPickUp":
                    handler = new OnPickUpEventHandler();
                    break;
                case "onHangUp":
                    handler = new OnHangUpEventHandler();
                    break;
                case "vallaRiaFreeTimes":
                    handler = new VallaRiaFreeTimesEventHandler();
                    break;
                case "estimatedHangUpTime":
                    handler = new EstimatedHangUpTimeEventHandler();
                    break;
                case "onChat":
                    handler = new MessageEventHandler();
                    break;
                case "rechargeOrderStatus":
                    handler = new RechargeOrderStatusEventHandler();
                    break;
                case "onCall":
                    handler = new OnCallEventHandler();
                    break;
                // An unknown command leaves handler null, so the message is dropped.
                default:
                    break;
            }
            if (handler == null) {
                return;
            }

            // The full message, not one field of it, is parsed as the Command type the chosen
            // handler declares.
            Command<Object> command = CommonUtils.getGson()
                    .fromJson(json.toString(), handler.getCommandType());

            handler.handle(command);

        } catch (JSONException e) {
            // A parse failure is only printed, and no handler runs.
            e.printStackTrace();
            return;
        }

    }

    /**
     * The socket's server: the system property innerchat.socket.url, else the api server's base URL.
     */
    public static String socketUrl() {
        String url = System.getProperty("innerchat.socket.url");
        return url != null ? url : ApiServiceFactory.getBaseUrl();
    }

    /**
     * INSTANCE is created the first time Holder is accessed, giving one dispatcher that all
     * callers share.
     */
    public static final class Holder {

        public static final CommandDispatcher INSTANCE = new CommandDispatcher();
    }
}
