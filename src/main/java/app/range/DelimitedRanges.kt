package app.range

/**
 * The ranges of input between the matches that getNextMatch finds from startIndex on, at most limit
 * of them (0 or less: no limit); DelimiterRangeIterator walks them.
 */
internal class DelimitedRanges(
        val input: CharSequence,
        val startIndex: Int,
        val limit: Int,
        val getNextMatch: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    /**
     * Each call builds a new DelimiterRangeIterator, so the sequence can be walked more than once.
     */
    override fun iterator(): Iterator<IntRange> = DelimiterRangeIterator(this)
}
