/*
 * Builds a lazy sequence that skips the first count elements of the wrapped sequence and yields
 * the rest, with count required to be zero or more. Chained drop calls fold into a single wrapper
 * by adding their counts.
 */
package app.util.sequence

internal class TakeSequence<T>(val sequence: Sequence<T>, val count: Int) : Sequence<T>, DropTakeSequence<T> {
    
    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun iterator(): Iterator<T> = TakeSequenceIterator(this)

    override fun drop(n: Int): Sequence<T> {
        // Example: a wrapper that skips 3, asked to drop 2, becomes one wrapper that skips 5 over
        // the same source.
        val newCount = count + n
        // A negative sum means the count overflowed, so wrap this sequence instead
        return when {
            newCount < 0 -> TakeSequence(this, n)
            else -> TakeSequence(sequence, newCount)
        }
    }

    // Skips the first `count` elements before yielding the rest
    private class TakeSequenceIterator<T>(owner: TakeSequence<T>): Iterator<T> {
        /**
         * The remaining skip count is shared by hasNext and next, so the skipping happens once,
         * whichever is called first.
         */
        var left = owner.count
        val iterator = owner.sequence.iterator()

        override fun hasNext(): Boolean {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
            return iterator.hasNext()
        }

        override fun next(): T {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
            // Throws from the wrapped iterator when the source has no element past the skipped
            // ones.
            return iterator.next()
        }
    }
}
