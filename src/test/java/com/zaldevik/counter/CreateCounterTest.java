/*
 * Starts the host with no counter after a reset, waits for the create screen and drives its fields
 * and OK button. One test follows a valid insert to the stored row, the "userCounterCurrentId"
 * preference and the pager page shown. The other checks that each invalid name or count sets a
 * field error as it is typed and that OK then stores nothing and keeps the create screen.
 */
package com.zaldevik.counter;

import static com.zaldevik.counter.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import androidx.preference.PreferenceManager;

import app.callbacks.CounterPageViewHolder;

import com.zaldevik.counter.create.CreateCounterFragment;
import com.zaldevik.counter.model.Counter;
import com.zaldevik.counter.pager.PagerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import util.InputValidator;

/**
 * J6: with no counter the pager opens the create screen; OK inserts the counter, stores it as
 * the current one and returns to the pager on it. The name must not be empty and the count must
 * lie within Counter.MINUS_LIMIT..Counter.LIMIT.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateCounterTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainHostActivity host;
    private CreateCounterFragment create;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // The intent carries no "counterId" extra, and with no counters stored the host shows the
        // create screen.
        host = Robolectric.buildActivity(MainHostActivity.class, new Intent(app, MainHostActivity.class)).setup().get();
        // settle returns the create fragment, cast, once it is the host's current one.
        create = settle(() -> host.getCurrentFragment() instanceof CreateCounterFragment ? (CreateCounterFragment) host.getCurrentFragment() : null);
    }

    private List<Counter> counters() throws Exception {
        return TestSupport.onWorker(() -> InputValidator.getCounters(null, app));
    }

    @Test
    public void okInsertsCounterAndReturnsToPagerOnIt() throws Exception {
        // The count field starts at "0".
        assertEquals("0", create.etCount.getText().toString());
        create.etName.setText("Laps");
        create.etCount.setText("5");
        create.buttonOk.performClick();

        // The list is read without a wait after the click, so the insert is expected to be stored
        // by the time the worker call returns.
        List<Counter> counters = counters();
        assertEquals(1, counters.size());
        Counter laps = counters.get(0);
        assertEquals("Laps", laps.getName());
        assertEquals(5, laps.getCount());
        // The default -1 makes the assertion fail when the preference was never written.
        assertEquals(laps.getId(), PreferenceManager.getDefaultSharedPreferences(app).getLong("userCounterCurrentId", -1));
        CounterPageViewHolder holder = settle(() -> host.getCurrentFragment() instanceof PagerFragment
                ? ((PagerFragment) host.getCurrentFragment()).getCurrentViewHolder() : null);
        // The pager opens on the inserted counter.
        assertEquals(laps.getId(), holder.counter.getId());
    }

    @Test
    public void emptyNameOrCountOutsideLimitsIsRefused() throws Exception {
        create.etName.setText("");
        // The error appears as the text changes, before OK is pressed.
        assertNotNull(create.etName.getError());
        create.etName.setText("Laps");
        assertNull(create.etName.getError());

        // LIMIT + 1 is one above the allowed range.
        create.etCount.setText(String.valueOf(Counter.LIMIT + 1));
        assertNotNull(create.etCount.getError());
        create.buttonOk.performClick();
        // MINUS_LIMIT - 1 is one below it.
        create.etCount.setText(String.valueOf(Counter.MINUS_LIMIT - 1));
        assertNotNull(create.etCount.getError());
        create.buttonOk.performClick();
        // An empty count is also an error.
        create.etCount.setText("");
        assertNotNull(create.etCount.getError());
        create.buttonOk.performClick();
        settle(() -> true);
        assertEquals(0, counters().size());
        // After three refused OK clicks nothing is stored and the create screen is still the
        // current fragment.
        assertEquals(create, host.getCurrentFragment());

        create.etCount.setText(String.valueOf(Counter.MINUS_LIMIT));
        // MINUS_LIMIT itself is accepted, so the lower bound is inclusive.
        assertNull(create.etCount.getError());
    }
}
