/*
 * Sorts in descending order by swapping the arguments to Double.compare. For example,
 * compare2(3.0, 2.0) is -1. A NaN counts as the largest value, and -0.0 sorts after 0.0.
 */
package unnamed;

/**
 * Base of the comparators that rank by a double value (price, ratio): the larger value sorts first.
 */
public abstract class DoubleComparator {

    /**
     * @return a negative number when {@code first} ranks before {@code second} (it is larger), 0 when equal
     */
    public int compare2(double first, double second) {
        return Double.compare(second, first);
    }
}
