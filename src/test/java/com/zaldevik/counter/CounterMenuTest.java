/*
 * Drives the pager's main menu in a Robolectric host activity against a counter named "Laps" saved
 * in setUp, then checks the stored rows and the page shown. Tests that need more data save it
 * before calling startHost, so the host opens on Laps with that data already stored. Helpers read
 * counters, single rows and history summaries through TestSupport.onWorker, and every wait on the
 * UI or the database goes through settle. Dialogs are found in the pager's parent fragment manager
 * under the tag "dialog", and a save fires the save item of the dialog's toolbar menu.
 */
package com.zaldevik.counter;

import static com.zaldevik.counter.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import app.about.HeaderItem;
import app.callbacks.CounterPageViewHolder;
import app.counter.db.TaggedHolder;

import com.zaldevik.counter.create.CreateCounterFragment;
import com.zaldevik.counter.dialog.EditCounterDialogFragment;
import com.zaldevik.counter.dialog.HistorySummaryDialogFragment;
import com.zaldevik.counter.model.Counter;
import com.zaldevik.counter.model.HistorySummary;
import com.zaldevik.counter.model.database.CountersDatabase;
import com.zaldevik.counter.pager.PagerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.List;

import util.InputValidator;

/**
 * J7–J9 from the pager's main menu: the new/edit dialog saves to counters and the pager shows the
 * change; delete removes the counter and its history and the pager moves on (or opens the create
 * screen); history lists the counter's summary. Also the dialog's checks: empty name, count
 * outside the limits, bottom above top.
 */
@RunWith(RobolectricTestRunner.class)
public class CounterMenuTest {

    /**
     * Robolectric's application, used as the context for the database, the preferences and string
     * resources.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainHostActivity host;
    /**
     * Id returned by saveCounter for Laps; it is sent to the host as the "counterId" extra and
     * used to look up the row and its history.
     */
    private long lapsId;

    @Before
    public void setUp() throws Exception {
        // Reset runs before the save because the tests assert exact counts: one counter at first,
        // then two after a new one, then none after two deletes.
        TestSupport.reset();
        Counter laps = new Counter();
        laps.setName("Laps");
        laps.setCount(5);
        laps.setDown(2);
        // Laps has count 5, down 2 and reset 3: the edit test checks that down and reset are still
        // 2 and 3 after a save, and the history test expects the count "5".
        laps.setReset(3);
        // saveCounter runs through onWorker, which hands back its result, here the new row's id.
        lapsId = TestSupport.onWorker(() -> TaggedHolder.getInstance(app).saveCounter(laps));
    }

    private void startHost() throws Exception {
        // The "counterId" extra makes the host open its pager on Laps rather than on another
        // counter.
        Intent intent = new Intent(app, MainHostActivity.class).putExtra("counterId", lapsId);
        // setup() takes the activity through create, start and resume before the tests touch it.
        host = Robolectric.buildActivity(MainHostActivity.class, intent).setup().get();
        // Menu clicks only make sense once the pager has a page with a counter, so every test
        // waits for that here.
        settle(() -> shown() != null);
    }

    private PagerFragment pager() {
        Fragment fragment = host.getCurrentFragment();
        // Null whenever the host shows another screen, such as the create screen after the last
        // counter is deleted.
        return fragment instanceof PagerFragment ? (PagerFragment) fragment : null;
    }

    /** The counter of the page shown, or null while the pager has none. */
    private Counter shown() {
        PagerFragment pager = pager();
        // Each step tolerates null (no pager, no current view holder), so conditions like shown()
        // != null can be checked while the pager is still loading.
        CounterPageViewHolder holder = pager == null ? null : pager.getCurrentViewHolder();
        return holder == null ? null : holder.counter;
    }


    /** The dialog the pager's menu opened under the tag "dialog", once its view exists. */
    private <T extends Fragment> T dialog(Class<T> type) throws Exception {
        // The dialog is returned only once the fragment under the tag has the requested type and
        // its view exists, so its view fields are touched only after creation.
        return settle(() -> {
            Fragment dialog = pager().getParentFragmentManager().findFragmentByTag("dialog");
            return type.isInstance(dialog) && dialog.getView() != null ? type.cast(dialog) : null;
        });
    }

    private static boolean save(EditCounterDialogFragment dialog) {
        // Gives the result of performIdentifierAction. The validation test asserts true even for a
        // refused save, so true means the item was handled, not that anything was stored.
        return dialog.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
    }

    private List<Counter> counters() throws Exception {
        // The list order matters: after a new counter is added, index 1 is taken to be the new one
        // and index 0 Laps.
        return TestSupport.onWorker(() -> InputValidator.getCounters(null, app));
    }

    private Counter stored(long id) throws Exception {
        return TestSupport.onWorker(() -> TaggedHolder.getInstance(app).getCounterById(id));
    }

    private HistorySummary history(long id) throws Exception {
        // findByCounterId is expected to give null once the counter's history is deleted; the
        // delete test waits on that.
        return TestSupport.onWorker(() -> CountersDatabase.getInstance(app).historySummaryDao().findByCounterId(id));
    }

    private void saveHistory(HistorySummary summary) throws Exception {
        // onWorker takes a value-returning task, so this void save returns null.
        TestSupport.onWorker(() -> {
            CountersDatabase.getInstance(app).historySummaryDao().save(summary);
            return null;
        });
    }

    @Test
    public void newCounterIsSavedAndShown() throws Exception {
        startHost();
        TestSupport.clickMenu(host, R.id.action_new);
        EditCounterDialogFragment dialog = dialog(EditCounterDialogFragment.class);
        dialog.etName.setText("Steps");
        dialog.etCount.setText("7");
        // Only name, count and top are filled in; bottom keeps the dialog's own value.
        dialog.etTop.setText("20");
        assertTrue(save(dialog));

        // counters() is read once for the size check and again for the list returned.
        List<Counter> counters = settle(() -> counters().size() == 2 ? counters() : null);
        Counter steps = counters.get(1);
        assertEquals("Steps", steps.getName());
        assertEquals(7, steps.getCount());
        // getTop is an Integer, hence the comparison with Integer.valueOf(20).
        assertEquals(Integer.valueOf(20), steps.getTop());
        // After saving, the pager moves to the new counter's page.
        settle(() -> shown() != null && shown().getId() == steps.getId());
    }

    @Test
    public void editKeepsLimitsAndShowsChange() throws Exception {
        startHost();
        TestSupport.clickMenu(host, R.id.action_edit);
        EditCounterDialogFragment dialog = dialog(EditCounterDialogFragment.class);
        // The edit dialog opens filled with the shown counter's name.
        assertEquals("Laps", dialog.etName.getText().toString());
        dialog.etName.setText("Laps run");
        dialog.etCount.setText("12");
        assertTrue(save(dialog));

        // A stored count of 12 shows the save reached the database; the row is then read again for
        // the other fields.
        Counter saved = settle(() -> stored(lapsId).getCount() == 12 ? stored(lapsId) : null);
        assertEquals("Laps run", saved.getName());
        // Down and reset were not touched in the dialog, so they must survive the save unchanged
        // at 2 and 3.
        assertEquals(Integer.valueOf(2), saved.getDown());
        assertEquals(Integer.valueOf(3), saved.getReset());
        // Still one counter: editing updated Laps instead of inserting a copy.
        assertEquals(1, counters().size());
        settle(() -> "Laps run".contentEquals(pager().getCurrentViewHolder().nameText.getText()));
    }

    @Test
    public void dialogRefusesEmptyNameCountOutsideLimitsAndBottomAboveTop() throws Exception {
        startHost();
        TestSupport.clickMenu(host, R.id.action_new);
        EditCounterDialogFragment dialog = dialog(EditCounterDialogFragment.class);
        dialog.etName.setText("");
        // The save item is handled (true) but the empty name only sets an error.
        assertTrue(save(dialog));
        assertNotNull(dialog.etName.getError());

        dialog.etName.setText("Steps");
        dialog.etTop.setText("10");
        // Count 11 lies above top 10, so the error lands on the count field.
        dialog.etCount.setText("11");
        save(dialog);
        assertNotNull(dialog.etCount.getError());

        dialog.etCount.setText("5");
        // With count 5, bottom 12 and top 10, bottom is above top; the error is again reported on
        // the count field.
        dialog.etBottom.setText("12");
        save(dialog);
        assertNotNull(dialog.etCount.getError());
        // settle is given a condition that already holds before the count is read.
        settle(() -> true);
        assertEquals(1, counters().size());
        // After three refused saves nothing was stored and the dialog stays open.
        assertTrue(dialog.isAdded());

        dialog.etBottom.setText("0");
        // Setting bottom to 0 clears the count error at once, without a save: 0 ≤ 5 ≤ 10 is now
        // valid.
        assertNull(dialog.etCount.getError());
        save(dialog);
        // The same fields now pass, so a second counter is stored.
        settle(() -> counters().size() == 2);
    }

    @Test
    public void deleteRemovesCounterAndHistoryThenOpensCreateWhenNoneLeft() throws Exception {
        Counter steps = new Counter();
        steps.setName("Steps");
        // A second counter, Steps, makes the first delete leave one counter and the second delete
        // leave none.
        long stepsId = TestSupport.onWorker(() -> TaggedHolder.getInstance(app).saveCounter(steps));
        HistorySummary summary = new HistorySummary(lapsId);
        summary.setLastDate(new Date());
        // A history row for Laps, so the delete can be seen to remove the history too.
        saveHistory(summary);
        startHost();

        // Delete asks for confirmation; the latest dialog's positive button confirms it.
        TestSupport.clickMenu(host, R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The counter and then its history are deleted on the worker thread.
        settle(() -> stored(lapsId) == null && history(lapsId) == null);
        // Only Steps remains.
        assertEquals(1, counters().size());
        // The pager moves on to the remaining counter.
        settle(() -> shown() != null && shown().getId() == stepsId);

        TestSupport.clickMenu(host, R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting the last counter replaces the pager with the create screen.
        settle(() -> host.getCurrentFragment() instanceof CreateCounterFragment);
        assertEquals(0, counters().size());
    }

    @Test
    public void historyListsHighestLowestAndPrevious() throws Exception {
        HistorySummary summary = new HistorySummary(lapsId);
        Date date = new Date(1700000000000L);
        summary.setMax(9);
        summary.setMaxDate(date);
        summary.setMin(1);
        summary.setMinDate(date);
        summary.setPrevious(4);
        summary.setPreviousDate(date);
        // All four dates share one fixed value; only the numbers max 9, min 1 and previous 4 are
        // told apart.
        summary.setLastDate(date);
        saveHistory(summary);
        startHost();

        TestSupport.clickMenu(host, R.id.action_history);
        HistorySummaryDialogFragment dialog = dialog(HistorySummaryDialogFragment.class);
        assertEquals("Laps", dialog.nameView.getText().toString());
        assertEquals("5", dialog.countView.getText().toString());
        // The rows come in the order highest, lowest, previous; the test waits until the adapter
        // holds all three.
        List<HeaderItem> rows = settle(() -> dialog.adapter.getItemCount() == 3 ? dialog.adapter.getCurrentList() : null);
        assertEquals(app.getString(R.string.history_max), rows.get(0).title);
        assertEquals("9", rows.get(0).text);
        assertEquals("1", rows.get(1).text);
        assertEquals("4", rows.get(2).text);
        // Only the previous row is checked for a subtitle.
        assertNotNull(rows.get(2).subtitle);
        assertTrue(dialog.lastDateView.getText().length() > 0);
        // Readable: the window's background follows the dialog's theme, as its text does.
        int background = ((ColorDrawable) dialog.getDialog().getWindow().getDecorView().getBackground()).getColor();
        // calculateContrast gives a ratio from 1 to 21; 4.5 is the WCAG AA minimum for normal
        // text.
        assertTrue(ColorUtils.calculateContrast(dialog.nameView.getCurrentTextColor(), background) > 4.5);
    }
}
