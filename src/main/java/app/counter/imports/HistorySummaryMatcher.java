/*
 * Matches a history summary to one counter by equal counter id; the backup import uses it to find
 * each counter's summary before resetting ids.
 */
package app.counter.imports;

import com.zaldevik.counter.model.Counter;
import com.zaldevik.counter.model.HistorySummary;

import java.util.function.Predicate;

public final class HistorySummaryMatcher implements Predicate {
    public final Counter counter;

    public HistorySummaryMatcher(Counter counter) {
        this.counter = counter;
    }

    @Override
    public boolean test(Object object) {
        HistorySummary summary = (HistorySummary) object;
        return summary.getCounterId() == counter.getId();
    }
}
