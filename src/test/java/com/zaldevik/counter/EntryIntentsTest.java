/*
 * Builds EntryActivity with VIEW links to the content provider and with assistant search intents,
 * then checks the intent it starts. setUp stores "first" and "second" and marks "first" as
 * current, so cases that name no counter fall back to firstId. A search that matches a name opens
 * the host on it, while another query is passed on as an ACTION_SEARCH intent, which the test
 * opens in a host to read the filtered list.
 */
package com.zaldevik.counter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.SearchManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import app.counter.list.CounterListItem;
import app.counter.list.ListItem;
import app.counter.db.TaggedHolder;

import com.google.android.gms.actions.SearchIntents;
import com.zaldevik.counter.list.ListCountersFragment;
import com.zaldevik.counter.model.Counter;
import com.zaldevik.counter.model.contentprovider.CounterContentProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * J2 and J3: EntryActivity opened by a VIEW link or by the assistant's search. Each test builds
 * one EntryActivity only: its start recreates it (the stored theme), which would repeat an
 * earlier activity's intent.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryIntentsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private long firstId;
    private long secondId;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        firstId = save("first");
        secondId = save("second");
        // commit makes the current id visible before any launch.
        preferences().edit().putLong("userCounterCurrentId", firstId).commit();
    }

    private long save(String name) throws Exception {
        Counter counter = new Counter();
        counter.setName(name);
        return TestSupport.onWorker(() -> TaggedHolder.getInstance(app).saveCounter(counter));
    }

    private SharedPreferences preferences() {
        return app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
    }

    private Intent launch(Intent intent) throws Exception {
        // setClass returns the intent it changes, so the caller's action, data and extras reach
        // EntryActivity.
        Robolectric.buildActivity(EntryActivity.class, intent.setClass(app, EntryActivity.class)).setup();
        return TestSupport.await(() -> shadowOf(app).getNextStartedActivity());
    }

    private Intent search(String query) {
        // The assistant's action, with the spoken query under SearchManager.QUERY.
        return new Intent(SearchIntents.ACTION_SEARCH).putExtra(SearchManager.QUERY, query);
    }

    @Test
    public void viewLinkOpensNamedCounter() throws Exception {
        // The link's last path segment is the counter's id.
        Uri link = Uri.withAppendedPath(CounterContentProvider.CONTENT_URI, String.valueOf(secondId));

        Intent started = launch(new Intent(Intent.ACTION_VIEW, link));

        assertEquals(MainHostActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(secondId, started.getLongExtra("counterId", -1));
    }

    @Test
    public void viewLinkToMissingCounterOpensCurrentOne() throws Exception {
        // An id that names no stored counter; the entry falls back to the current counter,
        // firstId.
        Uri link = Uri.withAppendedPath(CounterContentProvider.CONTENT_URI, "999");

        Intent started = launch(new Intent(Intent.ACTION_VIEW, link));

        assertEquals(firstId, started.getLongExtra("counterId", -1));
    }

    @Test
    public void searchWithCounterNameOpensIt() throws Exception {
        // The surrounding spaces are ignored: " second " still matches the name exactly.
        Intent started = launch(search(" second "));

        assertEquals(MainHostActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(secondId, started.getLongExtra("counterId", -1));
    }

    @Test
    public void searchWithOtherQueryOpensListFiltered() throws Exception {
        // "ir" occurs in "first" and "third" but not in "second", so the filtered list should hold
        // two names.
        save("third");

        Intent started = launch(search("ir"));

        // The forwarded intent uses the platform's Intent.ACTION_SEARCH.
        assertEquals(Intent.ACTION_SEARCH, started.getAction());
        // The started intent is given straight to a host, as the system would.
        MainHostActivity host = Robolectric.buildActivity(MainHostActivity.class, started).setup().get();
        ListCountersFragment list = (ListCountersFragment) TestSupport.await(() -> host.getCurrentFragment() instanceof ListCountersFragment ? host.getCurrentFragment() : null);
        List<String> names = TestSupport.await(() -> {
            List<String> shown = new ArrayList<>();
            for (ListItem item : list.counterAdapter.getCurrentList()) {
                // Each list item is a CounterListItem whose item is a Counter.
                shown.add(((Counter) ((CounterListItem) item).item).getName());
            }
            // The wait ends only once both matches are shown.
            return shown.size() == 2 ? shown : null;
        });
        // Matches are listed in saved order.
        assertEquals(List.of("first", "third"), names);
    }

    @Test
    public void emptySearchOpensCurrentCounter() throws Exception {
        // A query of only spaces counts as empty and opens the current counter.
        Intent started = launch(search(" "));

        assertEquals(MainHostActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(firstId, started.getLongExtra("counterId", -1));
    }
}
