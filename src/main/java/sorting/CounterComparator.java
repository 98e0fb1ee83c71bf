package sorting;

import com.zaldevik.counter.model.Counter;

import java.util.Comparator;

/**
 * Orders counters by one of the sort fields the sort sheet stores in SORT_FIELD ("name", "count",
 * "creation_date" or "position"), ascending or descending. It follows the database order of the
 * same field: null values come first when ascending, and an unknown field keeps the order.
 */
public final class CounterComparator implements Comparator<Counter> {

    public final boolean ascending;

    public final String field;

    public CounterComparator(boolean ascending, String field) {
        this.ascending = ascending;
        this.field = field;
    }

    @Override
    public final int compare(Counter a, Counter b) {
        int result;
        if ("count".equals(field)) {
            result = Integer.compare(a.getCount(), b.getCount());
        } else if ("creation_date".equals(field)) {
            result = compareValues(a.getCreationDate(), b.getCreationDate());
        } else if ("position".equals(field)) {
            result = compareValues(a.getPosition(), b.getPosition());
        } else if ("name".equals(field)) {
            result = compareValues(a.getName(), b.getName());
        } else {
            result = 0;
        }
        return ascending ? result : -result;
    }

    /** Compares two values of one field; a null value sorts before any other. */
    private static <T extends Comparable<T>> int compareValues(T a, T b) {
        if (a == null) {
            return b == null ? 0 : -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }
}
