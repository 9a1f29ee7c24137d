package app.coroutines.internal;

/**
 * Holds a final node reference; toString shows it inside Removed[...].
 */
public final class Removed {
    public final Node ref;

    public Removed(Node node) {
        this.ref = node;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.ref + ']';
    }
}
