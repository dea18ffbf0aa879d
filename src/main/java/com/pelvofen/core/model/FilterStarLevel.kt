/*
 * Orders star ratings from 0 to 5 and walks them step by step; next and previous move one level,
 * and the two reduce functions fold a result over the levels from this one toward either end.
 */
package com.pelvofen.core.model

enum class FilterStarLevel(val value: Int) {
    Star0(0), Star1(1), Star2(2), Star3(3), Star4(4), Star5(5);

    /**
     * Indexes entries by value, which works because each value equals its ordinal; Star5.next and
     * Star0.previous are null.
     */
    val next: FilterStarLevel?
        get() = FilterStarLevel.entries.getOrNull(this.value + 1)

    val previous: FilterStarLevel?
        get() = FilterStarLevel.entries.getOrNull(this.value - 1)

    /**
     * Folds from this level up through Star5, including this one; Star3 visits 3, 4, 5.
     */
    inline fun <Result> reduceNext(
        initial: Result,
        nextPartialResult: (Result, FilterStarLevel) -> Result,
    ): Result {
        var next: FilterStarLevel? = this
        var accumulator = initial
        while (next != null) {
            accumulator = nextPartialResult(accumulator, next)
            next = next.next
        }
        return accumulator
    }

    /**
     * Folds from this level down through Star0, including this one; Star2 visits 2, 1, 0.
     */
    inline fun <Result> reducePrevious(
        initial: Result,
        nextPartialResult: (Result, FilterStarLevel) -> Result,
    ): Result {
        var previous: FilterStarLevel? = this
        var accumulator = initial
        while (previous != null) {
            accumulator = nextPartialResult(accumulator, previous)
            previous = previous.previous
        }
        return accumulator
    }
}
