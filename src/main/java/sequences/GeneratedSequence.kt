/*
 * Lazy sequence that starts from initializer and repeatedly applies nextFunction to the previous
 * element, ending at the first null; each new iterator starts over from initializer.
 */
package sequences

class GeneratedSequence<T : Any>(
        private val initializer: () -> T?,
        private val nextFunction: (T) -> T?
) : Sequence<T> {
    override fun iterator(): Iterator<T> = SequenceIterator()

    private inner class SequenceIterator : Iterator<T> {
        private var value: T? = null
        // -2 means not started, -1 means the next element is not yet computed, 0 means finished
        // and 1 means an element is ready; next() resets to -1 after handing out a value.
        private var state = -2

        private fun computeNext() {
            value = if (state == -2) {
                initializer.invoke().also { value = it }
            } else {
                nextFunction.invoke(value!!).also { value = it }
            }
            state = if (value == null) 0 else 1
        }

        override fun next(): T {
            if (state < 0) computeNext()
            if (state == 0) throw NoSuchElementException()
            return value!!.also { state = -1 }
        }

        override fun hasNext(): Boolean {
            if (state < 0) computeNext()
            return state == 1
        }
    }
}
