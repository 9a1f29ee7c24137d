/*
 * A one-argument Kotlin function object that ignores the floating view it is given, tells the held
 * MessageNotifier to clear its notification and returns Unit.
 */
package dialog;

import com.zj.easyfloat.floatingview.FloatingMagnetView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CallbackClickHandler extends Lambda<Unit> implements Function1<FloatingMagnetView, Unit> {
    public final MessageNotifier callbacks;

    public CallbackClickHandler(MessageNotifier callbacks) {
        // Passes an arity of one to the Kotlin Lambda base, matching the single FloatingMagnetView
        // parameter of invoke.
        super(1);
        this.callbacks = callbacks;
    }

    @Override
    public Unit invoke(FloatingMagnetView p1) {
        this.callbacks.clearNotification();
        return Unit.INSTANCE;
    }
}
