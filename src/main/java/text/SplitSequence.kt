/*
 * Lazy splitter that yields the index ranges of the pieces between matches that nextMatch finds
 * from a search position, like a split returning positions instead of substrings.
 */
package text

class SplitSequence(
        private val input: CharSequence,
        private val startIndex: Int,
        private val limit: Int,
        private val nextMatch: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> = SplitIterator()

    private inner class SplitIterator : Iterator<IntRange> {
        private var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        private var nextItem: IntRange? = null

        // An out-of-range startIndex is clamped into 0..input.length.
        private var currentStartIndex: Int = startIndex.coerceIn(0, input.length)
        private var nextSearchIndex: Int = currentStartIndex
        private var counter = 0

        private fun computeNext() {
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
                return
            }

            // With a positive limit, the limit-th range takes the rest of the input, so at most
            // limit ranges come out; a search index past the end, left by an empty match at the
            // end, also closes with the remainder.
            if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                nextItem = currentStartIndex..input.lastIndex
                nextSearchIndex = -1
            } else {
                val match = nextMatch.invoke(input, nextSearchIndex)

                if (match == null) {
                    nextItem = currentStartIndex..input.lastIndex
                    nextSearchIndex = -1
                } else {
                    val (index, length) = match
                    // For input a,b with a comma matcher, the match (1, 1) yields 0..0, then the
                    // failed search from 2 yields 2..2.
                    nextItem = currentStartIndex until index
                    currentStartIndex = index + length
                    // After an empty match the search moves one character on, so the same position
                    // is not matched forever.
                    nextSearchIndex = currentStartIndex + if (length == 0) 1 else 0
                }
            }

            nextState = 1
        }

        override fun next(): IntRange {
            if (nextState == -1)
                computeNext()

            if (nextState == 0)
                throw NoSuchElementException()

            val result = nextItem!!
            nextItem = null
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                computeNext()
            return nextState == 1
        }
    }
}
