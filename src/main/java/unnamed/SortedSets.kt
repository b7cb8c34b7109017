/*
 * All four names do the same thing: each returns a new, empty, separate TreeSet. Added elements
 * must be mutually Comparable.
 */
package unnamed

import java.util.TreeSet

/**
 * Makes empty sorted sets (natural order of the elements).
 */
object SortedSets {
    @JvmStatic
    fun <T> sortedSetOf(): TreeSet<T> = TreeSet()

    @JvmStatic
    fun <T> treeSetOf(): TreeSet<T> = TreeSet()

    @JvmStatic
    fun <T> newTreeSet(): TreeSet<T> = TreeSet()

    @JvmStatic
    fun <T> create(): TreeSet<T> = TreeSet()
}
