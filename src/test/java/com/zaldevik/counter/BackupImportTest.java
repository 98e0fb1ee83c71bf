/*
 * Robolectric tests of backup export and import, both reached through the host activity's toolbar
 * menu. Counters are saved and read on the worker thread, screens are reached with select and
 * navigate, and settle waits for each result. The document pickers the screens start for a result
 * are answered with one content URI, whose output stream or input supplier the shadow content
 * resolver registers per test. Export writes to an in-memory stream, which a later import reads
 * back, so a single test can round-trip counters, history and settings. Other tests cover pasted
 * text, empty fields, failed writes and reads, and an activity recreated on the import screen.
 */
package com.zaldevik.counter;

import static com.zaldevik.counter.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.counter.db.TaggedHolder;

import com.zaldevik.counter.backup.BackupFragment;
import com.zaldevik.counter.imports.ImportBackupFragment;
import com.zaldevik.counter.imports.ImportCountersFragment;
import com.zaldevik.counter.imports.ImportFragment;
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
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;

/**
 * J15 backup export, J16 import of a backup file and J17 import of pasted text, each reached from
 * MainHostActivity's menu; the document pickers are answered through the activity's results.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupImportTest {

    /**
     * Each picker is answered with this one URI, and each test registers the stream it needs
     * against it.
     */
    private static final Uri DOCUMENT = Uri.parse("content://com.android.externalstorage.documents/document/backup.json");

    private final Application app = RuntimeEnvironment.getApplication();
    private MainHostActivity host;
    /**
     * Kept so a test can recreate the activity and get the new instance.
     */
    private org.robolectric.android.controller.ActivityController<MainHostActivity> controller;

    @Before
    public void setUp() {
        // Each test starts from the state TestSupport.reset leaves.
        TestSupport.reset();
    }

    private SharedPreferences preferences() {
        return app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
    }

    private TaggedHolder repository() {
        return TaggedHolder.getInstance(app);
    }

    private long save(String name, int count) throws Exception {
        // An existing counter of that name is updated in place, so save("laps", 2) then
        // save("laps", 5) changes one row and keeps its id. HistoryUpdater gets the state before
        // and after each change.
        return TestSupport.onWorker(() -> {
            Counter stored = repository().getCounterByName(name);
            // The clone is taken before the name and count are set, because counter is then the
            // stored object itself; without it, the old state passed to updateHistory would
            // already hold the new count.
            Counter old = stored != null ? stored.clone() : null;
            Counter counter = stored != null ? stored : new Counter();
            counter.setName(name);
            counter.setCount(count);
            long id = repository().saveCounter(counter);
            // A new counter only gets its id from saveCounter, so it is set here before the
            // history is written for it.
            counter.setId(id);
            helpers.HistoryUpdater.updateHistory(old, counter, null, app);
            return id;
        });
    }

    private Counter byName(String name) throws Exception {
        return TestSupport.onWorker(() -> repository().getCounterByName(name));
    }

    private HistorySummary history(long id) throws Exception {
        return TestSupport.onWorker(() -> CountersDatabase.getInstance(app).historySummaryDao().findByCounterId(id));
    }

    private void open(long counterId) throws Exception {
        Intent intent = new Intent(app, MainHostActivity.class).putExtra("counterId", counterId);
        controller = Robolectric.buildActivity(MainHostActivity.class, intent).setup();
        host = controller.get();
        // The pager is the start screen for a counterId extra, and the menu of every test begins
        // from it.
        settle(() -> host.getCurrentFragment() instanceof PagerFragment);
    }

    /** Picks an item of the activity's options menu, as a tap on it does. */
    private boolean select(int itemId) {
        // Idling first lets pending fragment and menu work finish, so the toolbar menu matches the
        // current screen.
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) host.findViewById(R.id.toolbar)).getMenu();
        // Returns false when the current menu lacks the item, so a missing action fails the
        // caller's assertTrue rather than throwing.
        return menu.findItem(itemId) != null && menu.performIdentifierAction(itemId, 0);
    }

    @SuppressWarnings("unchecked")
    private <F extends Fragment> F navigate(int itemId, Class<F> type) throws Exception {
        assertTrue(select(itemId));
        // Waits until the screen is the expected type and has a view, so its fields can be used at
        // once.
        return (F) settle(() -> type.isInstance(host.getCurrentFragment()) && host.getCurrentFragment().getView() != null
                ? host.getCurrentFragment() : null);
    }

    /** Answers the document picker the screen has just opened with the given document. */
    private Intent answerPicker(String action) {
        // Takes the activity the screen started for a result, checks that it is a JSON document
        // picker with the expected action, and answers RESULT_OK with DOCUMENT as its data.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull(request);
        assertEquals(action, request.intent.getAction());
        assertEquals("application/json", request.intent.getType());
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(DOCUMENT));
        return request.intent;
    }

    private ImportFragment openImportTab(int tab) throws Exception {
        ImportFragment importFragment = navigate(R.id.nav_import, ImportFragment.class);
        // Tab 0 is the pasted-text page and tab 1 the backup-file page. The settle waits until the
        // pager shows that page and the page's fragment has a view.
        importFragment.tabLayout.getTabAt(tab).select();
        settle(() -> importFragment.pager.getCurrentItem() == tab
                && ((Fragment) importFragment.pagerAdapter.items.get(tab)).getView() != null);
        return importFragment;
    }

    @Test
    public void exportThenImportRestoresCountersHistoryAndSettings() throws Exception {
        // Two saves per counter give each a history: laps 2 then 5, sets 4 then -3. The history of
        // sets is read before the backup so it can be compared after the restore.
        long laps = save("laps", 2);
        save("laps", 5);
        long sets = save("sets", 4);
        save("sets", -3);
        HistorySummary setsHistory = history(sets);
        // These setting values go into the backup; the test changes them afterwards and expects
        // them back.
        preferences().edit().putBoolean("cbVibration", false).putInt("bgColor", 0xff00ff00).commit();
        open(laps);

        navigate(R.id.nav_backup, BackupFragment.class);
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Registered before save, so the backup's bytes land in written once the picker is
        // answered.
        shadowOf(app.getContentResolver()).registerOutputStream(DOCUMENT, written);
        assertTrue(select(R.id.action_save));
        Intent picker = answerPicker(Intent.ACTION_CREATE_DOCUMENT);
        // The create-document picker suggests BackupFragment.fileName as the title.
        assertEquals(BackupFragment.fileName, picker.getStringExtra(Intent.EXTRA_TITLE));
        // A finished export returns to the pager, and the written stream must not be empty.
        settle(() -> host.getCurrentFragment() instanceof PagerFragment);
        assertTrue(written.size() > 0);

        // Everything changes after the backup: one counter counted on, one deleted, the settings.
        save("laps", 99);
        // sets is deleted by id, so the import has to bring it back.
        TestSupport.onWorker(() -> CountersDatabase.getInstance(app).counterDao().deleteById(sets));
        preferences().edit().putBoolean("cbVibration", true).putInt("bgColor", 0).commit();

        ImportFragment importFragment = openImportTab(1);
        ImportBackupFragment page = (ImportBackupFragment) importFragment.pagerAdapter.items.get(1);
        // The override box is clicked, so the backup replaces stored counters: laps goes from 99
        // back to its backed-up 5.
        page.overrideCheckBox.performClick();
        // The supplier makes a new stream over the exported bytes each time the document is
        // opened.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(DOCUMENT, () -> new ByteArrayInputStream(written.toByteArray()));
        page.browseButton.performClick();
        answerPicker(Intent.ACTION_OPEN_DOCUMENT);
        // Idling lets the picked file be handled before save is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(select(R.id.action_save));
        settle(() -> host.getCurrentFragment() instanceof PagerFragment);

        // laps keeps its id and gets its backed-up count, 5 rather than 99.
        assertEquals(laps, byName("laps").getId());
        assertEquals(5, byName("laps").getCount());
        Counter restored = byName("sets");
        assertEquals(-3, restored.getCount());
        // The deleted counter is looked up again by name, and its history is read under the id it
        // has now.
        HistorySummary restoredHistory = history(restored.getId());
        assertEquals(setsHistory.getPrevious(), restoredHistory.getPrevious());
        assertEquals(setsHistory.getMin(), restoredHistory.getMin());
        assertEquals(setsHistory.getMax(), restoredHistory.getMax());
        // Both settings return to the backed-up values: vibration off and bgColor 0xff00ff00.
        assertFalse(preferences().getBoolean("cbVibration", true));
        assertEquals(0xff00ff00, preferences().getInt("bgColor", 0));
    }

    @Test
    public void pastedPairsBecomeCountersLeavingStoredOnesWithoutOverride() throws Exception {
        open(save("laps", 1));
        ImportFragment importFragment = openImportTab(0);
        ImportCountersFragment page = (ImportCountersFragment) importFragment.pagerAdapter.items.get(0);
        // The text mixes ':' with ',' and ';' separators, spaces and a negative count. It also
        // names laps, which is already stored with count 1.
        page.csvInputLayout.getEditText().setText("apples: 3, pears:-2; laps:7");
        // The worker thread is held until countDown. The save tap therefore returns before the
        // import has written anything.
        CountDownLatch busy = TestSupport.holdWorker();
        assertTrue(select(R.id.action_save));
        // The menu returns while the import waits for the background thread.
        assertNull(byName("apples"));
        busy.countDown();
        settle(() -> host.getCurrentFragment() instanceof PagerFragment);

        assertEquals(3, byName("apples").getCount());
        assertEquals(-2, byName("pears").getCount());
        // Without the override the stored laps keeps 1 and the pasted 7 is ignored, while the new
        // names are added.
        assertEquals(1, byName("laps").getCount());
    }

    @Test
    public void emptyOrBadPastedTextIsShownAsTheFieldErrorAndSavesNothing() throws Exception {
        open(save("laps", 1));
        ImportFragment importFragment = openImportTab(0);
        ImportCountersFragment page = (ImportCountersFragment) importFragment.pagerAdapter.items.get(0);

        // Save on an empty field sets the "required" error on the input layout.
        assertTrue(select(R.id.action_save));
        assertEquals("required", String.valueOf(page.csvInputLayout.getError()));

        // Pairs without ':', and a name with no count, count as invalid text. The test waits until
        // an error is set.
        page.csvInputLayout.getEditText().setText("apples 3, pears");
        assertTrue(select(R.id.action_save));
        settle(() -> page.csvInputLayout.getError() != null);
        assertEquals(app.getString(R.string.invalidImportText), String.valueOf(page.csvInputLayout.getError()));
        // The message is drawn below the field, not squeezed out by it.
        View field = (View) page.csvInputLayout.getEditText().getParent();
        // The edit field's bottom must lie inside the layout's height, leaving room below it for
        // the error line.
        settle(() -> field.getBottom() > 0 && field.getBottom() < page.csvInputLayout.getHeight());
        // After a rejected import the screen stays on import, and neither pasted name was saved.
        assertTrue(host.getCurrentFragment() instanceof ImportFragment);
        assertNull(byName("apples"));
        assertNull(byName("pears"));
    }

    private String snackbar() throws Exception {
        // Waits until a snackbar's text view exists and returns its text.
        return settle(() -> {
            TextView text = host.findViewById(R.id.snackbar_text);
            return text != null ? text.getText().toString() : null;
        });
    }

    @Test
    public void failedBackupWriteIsShownAsAFailure() throws Exception {
        open(save("laps", 1));
        BackupFragment backup = navigate(R.id.nav_backup, BackupFragment.class);
        // Every byte write throws, so the backup cannot finish writing.
        shadowOf(app.getContentResolver()).registerOutputStream(DOCUMENT, new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("disk full");
            }
        });
        assertTrue(select(R.id.action_save));
        answerPicker(Intent.ACTION_CREATE_DOCUMENT);
        assertEquals(app.getString(R.string.backupError), snackbar());
        // After the failure the progress bar is INVISIBLE and the screen stays on backup.
        assertEquals(View.INVISIBLE, backup.progressBar.getVisibility());
        assertTrue(host.getCurrentFragment() instanceof BackupFragment);
    }

    @Test
    public void unreadableBackupFileIsReported() throws Exception {
        open(save("laps", 1));
        ImportFragment importFragment = openImportTab(1);
        ImportBackupFragment page = (ImportBackupFragment) importFragment.pagerAdapter.items.get(1);
        // Every read throws, so the picked file cannot be read.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(DOCUMENT, () -> new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("file removed");
            }
        });
        page.browseButton.performClick();
        answerPicker(Intent.ACTION_OPEN_DOCUMENT);
        assertEquals(app.getString(R.string.importError), snackbar());
    }

    @Test
    public void saveWithoutAChoiceAsksForOne() throws Exception {
        open(save("laps", 1));
        BackupFragment backup = navigate(R.id.nav_backup, BackupFragment.class);
        // With both boxes clicked, save reports "required" on settingsBox and starts no picker.
        backup.countersBox.performClick();
        backup.settingsBox.performClick();
        select(R.id.action_save);
        assertEquals(app.getString(R.string.required), String.valueOf(backup.settingsBox.getError()));
        assertNull(shadowOf(host).getNextStartedActivityForResult());

        ImportFragment importFragment = openImportTab(1);
        ImportBackupFragment page = (ImportBackupFragment) importFragment.pagerAdapter.items.get(1);
        // The backup-file page with no file picked reports "required" on its file field.
        select(R.id.action_save);
        assertEquals(app.getString(R.string.required), String.valueOf(page.fileInputLayout.getError()));
    }

    @Test
    public void pastedTextIsImportedAfterTheScreenIsRecreated() throws Exception {
        open(save("laps", 1));
        openImportTab(0);
        // recreate() gives a new activity instance, so host is replaced. The import screen, its
        // adapter and its page are then looked up again from the new instance.
        host = controller.recreate().get();
        ImportFragment importFragment = (ImportFragment) settle(() -> host.getCurrentFragment() instanceof ImportFragment
                && host.getCurrentFragment().getView() != null ? host.getCurrentFragment() : null);
        ImportCountersFragment page = (ImportCountersFragment) importFragment.pagerAdapter.items.get(0);
        settle(() -> page.getView() != null);
        page.csvInputLayout.getEditText().setText("apples: 3");
        // The import still works from the recreated screen and returns to the pager.
        assertTrue(select(R.id.action_save));
        settle(() -> host.getCurrentFragment() instanceof PagerFragment);
        assertEquals(3, byName("apples").getCount());
    }
}
