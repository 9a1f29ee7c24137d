/*
 * Bounded ring buffer whose head, tail, frozen flag and closed flag share one long, so producers
 * and consumers move forward by compare-and-set without locks. addLast reserves a tail position by
 * CAS and then stores the element in it. removeFirstOrNull reads the head slot and then moves head
 * past it by CAS. next() freezes the queue and copies the pending elements into a successor twice
 * as large, linked through _next. After that, the frozen queue refuses adds and removals, and
 * operations that were already running finish their work in the successor.
 */
package app.coroutines.internal;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/*
 * State layout: bits 0-29 hold the head index, bits 30-59 the tail index,
 * bit 60 marks the queue as frozen and bit 61 as closed.
 */
public final class LockFreeQueue<E> {
    /**
     * Bit 60 of _state: once set, adds and removals stop here and _next becomes the queue to use.
     */
    private static final long FROZEN_MASK = 1152921504606846976L;
    private static final long TAIL_SHIFT = 30;

    /**
     * Successor queue: set once by CAS from null in next(), and this class never replaces it
     * afterwards.
     */
    private volatile Object _next;

    /**
     * Each change goes through stateUpdater CAS, except the copy's first store in next(), which
     * happens before the copy is published.
     */
    private volatile long _state;
    public final int capacity;
    public final boolean singleConsumer;
    /**
     * A slot is read as position & mask; a null slot is either free or reserved by addLast but not
     * yet written.
     */
    public AtomicReferenceArray array;
    public final int mask;
    /**
     * Returned by removeFirstOrNull when the queue is frozen, so callers can tell it apart from
     * the empty result, null.
     */
    public static final Symbol removeFrozen = new Symbol("REMOVE_FROZEN");
    public static final AtomicReferenceFieldUpdater nextUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_next");
    public static final AtomicLongFieldUpdater stateUpdater = AtomicLongFieldUpdater.newUpdater(LockFreeQueue.class, "_state");

    /**
     * Put into a successor's slot when a position was reserved but still empty at freeze time;
     * index is the unmasked position that addLast matches before filling the slot.
     */
    public static final class Placeholder {
        public final int index;

        public Placeholder(int index) {
            this.index = index;
        }
    }

    /**
     * capacity must be a power of two whose mask fits the 30-bit head field: 8 passes because 8 &
     * 7 == 0, while 6 throws because 6 & 5 == 4.
     */
    public LockFreeQueue(int capacity, boolean singleConsumer) {
        this.capacity = capacity;
        this.singleConsumer = singleConsumer;
        this.mask = capacity - 1;
        this._next = null;
        this._state = 0L;
        this.array = new AtomicReferenceArray(this.capacity);
        if (this.mask > 1073741823) {
            throw new IllegalStateException("Check failed.");
        }
        if ((this.capacity & this.mask) != 0) {
            throw new IllegalStateException("Check failed.");
        }
    }

    /**
     * Returns 0 when added, 2 when the closed bit is set, and 1 when frozen, full, or blocked by a
     * slot that has not yet been cleared.
     */
    public final int addLast(E element) {
        while (true) {
            long state = this._state;
            if ((3458764513820540928L & state) != 0) {
                return (state & 2305843009213693952L) != 0 ? 2 : 1;
            }
            int head = (int) ((1073741823 & state) >> 0);
            int tail = (int) ((1152921503533105152L & state) >> TAIL_SHIFT);
            int mask = this.mask;
            // Keeps one slot spare: with capacity 8, head 0 and tail 6, (6 + 2) & 7 == 0, so the
            // add is refused with six elements stored.
            if (((tail + 2) & mask) == (head & mask)) {
                return 1;
            }
            // With several consumers, a consumer may have advanced head but not yet nulled its
            // slot. Large queues that are at most half full spin until it clears; smaller or
            // fuller queues give up.
            if (!this.singleConsumer && this.array.get(tail & mask) != null) {
                int capacity = this.capacity;
                if (capacity >= 1024 && ((tail - head) & 1073741823) <= (capacity >> 1)) {
                    continue;
                }
                return 1;
            }
            int newTail = (tail + 1) & 1073741823;
            // The CAS reserves the slot, and the element is written after it. A consumer that sees
            // the slot null in the meantime waits or returns null.
            if (stateUpdater.compareAndSet(this, state, (state & -1152921503533105153L) | ((long) newTail << TAIL_SHIFT))) {
                this.array.set(tail & mask, element);
                LockFreeQueue queue = this;
                // The queue was frozen meanwhile: fill the placeholder in the successor queues
                while ((queue._state & FROZEN_MASK) != 0) {
                    queue = queue.next();
                    Object slot = queue.array.get(queue.mask & tail);
                    // Only a placeholder with this exact position is replaced. Any other content
                    // means the copy already took the element, so the walk stops.
                    if (slot instanceof Placeholder && ((Placeholder) slot).index == tail) {
                        queue.array.set(queue.mask & tail, element);
                    } else {
                        queue = null;
                    }
                    if (queue == null) {
                        break;
                    }
                }
                return 0;
            }
        }
    }

    /**
     * Returns the successor, building it on the first call. The freeze must succeed by CAS first,
     * so no add or removal can commit here while the copy is made.
     */
    public final LockFreeQueue<E> next() {
        while (true) {
            long state = this._state;
            if ((state & FROZEN_MASK) == 0) {
                long frozenState = state | FROZEN_MASK;
                if (!stateUpdater.compareAndSet(this, state, frozenState)) {
                    continue;
                }
                state = frozenState;
            }
            while (true) {
                LockFreeQueue<E> current = (LockFreeQueue<E>) this._next;
                if (current != null) {
                    return current;
                }
                AtomicReferenceFieldUpdater updater = nextUpdater;
                // Copy the pending elements into a queue twice as large
                LockFreeQueue<E> copy = new LockFreeQueue<>(this.capacity * 2, this.singleConsumer);
                int head = (int) ((1073741823 & state) >> 0);
                int tail = (int) ((1152921503533105152L & state) >> TAIL_SHIFT);
                while (true) {
                    int mask = this.mask;
                    // Positions keep their unmasked values, so each element lands at head &
                    // copy.mask, the same slot where addLast and later removals look for it.
                    int index = head & mask;
                    if (index == (mask & tail)) {
                        break;
                    }
                    Object value = this.array.get(index);
                    if (value == null) {
                        // The owner of a reserved but still empty slot fills this placeholder
                        // later, through the loop in addLast.
                        value = new Placeholder(head);
                    }
                    copy.array.set(copy.mask & head, value);
                    head++;
                }
                // The copy keeps head, tail and the closed bit but starts unfrozen. Its doubled
                // capacity must still pass the constructor checks.
                copy._state = state & ~FROZEN_MASK;
                // Retries only while _next is still null. Whichever thread publishes first, the
                // loop above then returns that queue.
                while (!updater.compareAndSet(this, null, copy) && updater.get(this) == null) {
                }
            }
        }
    }

    /**
     * Returns true if the queue ends up closed, including when it was already closed. Returns
     * false if it is frozen, and then the closed bit is left unset.
     */
    public final boolean close() {
        long state;
        do {
            state = this._state;
            if ((2305843009213693952L & state) != 0) {
                return true;
            }
            if ((state & FROZEN_MASK) != 0) {
                return false;
            }
        } while (!stateUpdater.compareAndSet(this, state, 2305843009213693952L | state));
        return true;
    }

    public final int size() {
        long state = this._state;
        // The difference wraps within 30 bits: with head 1073741822 and tail 1, the result is 3.
        return 1073741823 & (((int) ((1152921503533105152L & state) >> TAIL_SHIFT)) - ((int) ((1073741823 & state) >> 0)));
    }

    public final boolean isEmpty() {
        long state = this._state;
        return ((int) ((1073741823 & state) >> 0)) == ((int) ((state & 1152921503533105152L) >> TAIL_SHIFT));
    }

    /**
     * Returns the element, null when empty or when the head slot is not yet readable, or
     * removeFrozen when the queue is frozen.
     */
    public final Object removeFirstOrNull() {
        long newHead;
        Object element;
        while (true) {
            long state = this._state;
            if ((state & FROZEN_MASK) != 0) {
                return removeFrozen;
            }
            int head = (int) ((state & 1073741823) >> 0);
            int mask = this.mask;
            int index = mask & head;
            if ((((int) ((1152921503533105152L & state) >> TAIL_SHIFT)) & mask) == index) {
                return null;
            }
            element = this.array.get(index);
            // A null slot at head is reserved but not yet written. A single consumer reports
            // empty; with several consumers the method retries.
            if (element == null) {
                if (this.singleConsumer) {
                    return null;
                }
                continue;
            }
            // The element is still being moved into this copy, so the queue reports empty for now.
            if (element instanceof Placeholder) {
                return null;
            }
            newHead = (long) ((head + 1) & 1073741823) << 0;
            // The slot is nulled only after head moves. Producers check for that non-null slot
            // before reusing the position.
            if (stateUpdater.compareAndSet(this, state, (state & -1073741824L) | newHead)) {
                this.array.set(this.mask & head, null);
                return element;
            }
            // A single consumer does not reread after a failed CAS. Below, it commits the same new
            // head in this queue or, once frozen, in the successor, and returns the element it
            // already read.
            if (this.singleConsumer) {
                break;
            }
        }
        LockFreeQueue queue = this;
        while (true) {
            long state = queue._state;
            int head = (int) ((state & 1073741823) >> 0);
            if ((state & FROZEN_MASK) != 0) {
                queue = queue.next();
            } else {
                if (!stateUpdater.compareAndSet(queue, state, (state & -1073741824L) | newHead)) {
                    continue;
                }
                queue.array.set(queue.mask & head, null);
                queue = null;
            }
            if (queue == null) {
                return element;
            }
        }
    }
}
