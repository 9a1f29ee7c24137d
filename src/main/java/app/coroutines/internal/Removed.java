/*
 * Marker that wraps a linked-list node and prints as Removed[node].
 */
package app.coroutines.internal;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public final class Removed {
    public final LockFreeLinkedListNode ref;

    public Removed(LockFreeLinkedListNode node) {
        this.ref = node;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.ref + ']';
    }
}
