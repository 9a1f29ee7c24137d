package concurrency;

public abstract class BlockingSource {

    public Object blockingGet() {
        ac.c_2 observer = new ac.c_2<>();

        try {
            this.subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            hb.c_2.n(e);
            NullPointerException failure = new NullPointerException("subscribeActual failed");
            failure.initCause(e);
            throw failure;
        }

        // Blocks only if the observer has not already finished.
        if (observer.getCount() != 0L) {
            try {
                observer.await();
            } catch (InterruptedException e) {
                // On interrupt, the observer is marked and its upstream disposed before
                // rethrowing.
                observer.d = true;
                ub.b_2 upstream = observer.c;
                if (upstream != null) {
                    upstream.dispose();
                }

                throw ec.c_2.a(e);
            }
        }

        // A stored error takes precedence over any value.
        Throwable error = observer.b;
        if (error != null) {
            throw ec.c_2.a(error);
        } else {
            return observer.a;
        }
    }

    public abstract void subscribeActual(ac.c_2 observer);
}
