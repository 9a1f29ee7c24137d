package app.range

/**
 * Step is always 1; the progression is empty when first is greater than last, and iteration then
 * yields nothing.
 */
public open class CharProgression(start: Char, endInclusive: Char) : Iterable<Char> {
    /** The first element in the progression. */
    public val first: Char = start
    /** The last element in the progression. */
    public val last: Char = IntProgression.fromClosedRange(start.toInt(), endInclusive.toInt(), 1).last.toChar()
    /** The step of the progression. */
    public val step: Int = 1

    override fun iterator(): CharIterator = CharProgressionIterator(first, last, step)

    public companion object
}
