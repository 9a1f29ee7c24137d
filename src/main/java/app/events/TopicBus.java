/*
 * Keeps a per-topic queue of callbacks in a concurrent map and, on publish, calls every callback
 * queued for that topic in the order they subscribed. subscribe creates a topic's queue lazily
 * with putIfAbsent, so concurrent first subscriptions share one queue. unsubscribe removes at most
 * one match. subscribeOnce wraps a callback in an inner OnceListener that unsubscribes itself from
 * this bus on its first call. The shown methods never remove a topic's queue from the map, even
 * when it becomes empty.
 */
package app.events;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class TopicBus {

    /**
     * Raw map from topic string to a ConcurrentLinkedQueue of Callback, so each read is cast back
     * to the queue type.
     */
    public ConcurrentHashMap listeners = new ConcurrentHashMap();

    // Removes the first listener registered for the topic that matches, directly or as a one-shot wrapper
    public final void unsubscribe(String topic, Callback listener){
        ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) listeners.get(topic);
        if (queue != null) {
            Iterator ite = queue.iterator();
            while (ite.hasNext()) {
                Callback l = (Callback)  ite.next();
                if (listener.equals(l)) {
                    ite.remove();
                    return;
                } else if (l instanceof OnceListener && listener.equals(((OnceListener)l).listener)) {
                    ite.remove();
                    return;
                }
            }
        }

    }

    public void publish(String topic, Object... args) {
        ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) listeners.get(topic);
        if (queue != null) {
            // The queue's iterator is weakly consistent, so a listener removed during this loop,
            // such as a OnceListener removing itself, does not cause a
            // ConcurrentModificationException; a topic with no queue calls nothing.
            for(Callback f: (ConcurrentLinkedQueue<Callback>) queue) {
                f.call(args);
            }
        }
    }
    public final void subscribe(String topic, Callback listener) {
        ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) listeners.get(topic);
        if (queue == null) {
            ConcurrentLinkedQueue newQueue = new ConcurrentLinkedQueue();
            // If another thread stored a queue first, putIfAbsent returns that queue and newQueue
            // is dropped; a null return means newQueue was stored.
            queue = (ConcurrentLinkedQueue) listeners.putIfAbsent(topic, newQueue);
            if (queue == null) {
                queue = newQueue;
            }
        }

        // Duplicates are allowed: a callback added twice runs twice per publish, and each
        // unsubscribe removes only one copy.
        queue.add(listener);
    }

    public final void subscribeOnce(String topic, Callback listener) {
        this.subscribe(topic, new OnceListener(topic, listener));
    }

    public final class OnceListener implements Callback{
        public final String topic;
        public final Callback listener;
        /**
         * The compareAndSet on this flag lets only the first call through, even if two publishes
         * reach the wrapper at once.
         */
        private final AtomicBoolean fired = new AtomicBoolean(false);

        @Override
        public final void call(Object... args) {
            if (!this.fired.compareAndSet(false, true)) {
                return;
            }
            // Removal happens before the wrapped callback runs, so publishing the same topic from
            // inside that callback does not reach it again.
            unsubscribe(this.topic, this);
            this.listener.call(args);
        }

        public OnceListener(String topic, Callback listener) {
            this.topic = topic;
            this.listener = listener;
        }
    }


    public interface Callback {
        void call(Object... args);
    }

}
