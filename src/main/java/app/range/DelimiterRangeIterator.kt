package app.range

/**
 * Lazily yields the ranges between delimiter matches found by owner.getNextMatch; each range ends
 * just before a match and the last one runs to the end of input, so input "a,b" with delimiter ","
 * yields 0..0 and 2..2.
 */
internal class DelimiterRangeIterator(private val owner: DelimitedRanges) : Iterator<IntRange> {
    private var state: Int = -1 // -1 not-ready, 0 no-more, 1 has-more
    private var nextStart = owner.startIndex.coerceIn(0, owner.input.length) // start index of the next range
    private var nextIndex = nextStart              // index to start the next search at
    private var hitCount = 0           // number of ranges counted against the limit
    private var range: IntRange? = null  // inclusive range of current item

    private fun findNext() {
        if (nextIndex < 0) {
            // Previously could not find any more matches, and we've returned the remainder rangeValue.
            // We're done now.
            state = 0
            range = null
        } else {
            // A limit of zero or less means unlimited; otherwise the limit-th range takes the
            // whole remainder, so limit 2 on "a,b,c" gives 0..0 and 2..4.
            nextIndex = if (owner.limit <= 0 || ++hitCount < owner.limit) {
                // Searching is allowed at input.length so a delimiter at the very end still yields
                // a trailing empty range.
                val match: Pair<Int, Int>? = if (nextIndex <= owner.input.length) owner.getNextMatch(owner.input, nextIndex) else null
                if (match == null) {
                    // We haven't found another match to return, so this rangeValue continues to end
                    range = IntRange(nextStart, owner.input.lastIndex)
                    // Return this rangeValue and then stop
                    -1
                } else {
                    // The range ends just before the match
                    range = IntRange(nextStart, (match.first - 1))
                    // The next range starts after the match; an empty match moves the search on by one
                    nextStart = match.first + match.second
                    (if (match.second == 0) 1 else 0) + nextStart
                }
            } else {
                // Limit reached: the rest of the input, delimiters included, becomes one final
                // range.
                range = IntRange(nextStart, owner.input.lastIndex)
                -1
            }

            state = 1
        }
    }

    fun nextRange(): IntRange {
        if (state == -1)
            findNext()
        if (state == 0)
            throw NoSuchElementException()
        // Safe only because findNext sets range whenever it leaves state at 1.
        val result = range as IntRange
        range = null
        state = -1
        return result
    }


    override fun hasNext(): Boolean {
        if (state == -1)
            findNext()
        return state == 1
    }

    override fun next(): IntRange {
        return nextRange()
    }
}
