/*
 * Named marker object that prints its name in angle brackets, such as <REMOVE_FROZEN>.
 */
package app.coroutines.internal;

public final class Symbol {
    public final String name;

    public Symbol(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return '<' + this.name + '>';
    }
}
