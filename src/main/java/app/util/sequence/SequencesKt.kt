/*
 * Collects a sequence into a read-only List by first filling a mutable list and then copying it.
 */
package app.util.sequence

fun <T> Sequence<T>.toList(): List<T> = toMutableList().toList()
