package callbacks;

/** A plain callback with no argument. */
public interface Callback {
    void call();
}
