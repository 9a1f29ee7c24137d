package dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Click lambda that ignores its argument and only clears the message notification.
 */
public final class CallbackClickHandler extends Lambda implements Function1 {
    public final MessageNotifier callbacks;

    public CallbackClickHandler(MessageNotifier callbacks) {
        super(1);
        this.callbacks = callbacks;
    }

    @Override
    public Object invoke(Object p1) {
        this.callbacks.clearNotification();
        return Unit.INSTANCE;
    }
}
