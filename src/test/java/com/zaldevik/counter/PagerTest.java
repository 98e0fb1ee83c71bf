/*
 * Exercises the pages of the home pager. Each test saves counters through TaggedHolder on the
 * worker and points userCounterCurrentId at one. It then launches through EntryActivity into
 * MainHostActivity and waits until the pager's current holder shows that counter. Tests press the
 * page's plus, minus, reset and drag controls and check the in-memory count, the stored count,
 * history rows, digit images, toasts, sounds, speech and saved preferences. Stored values are
 * polled because saves finish after the tap returns. One test holds the worker with a latch so
 * several taps queue, then checks that the history keeps the peak and low between saves.
 */
package com.zaldevik.counter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import app.callbacks.CounterPageViewHolder;
import app.counter.AppExecutors;
import app.counter.CounterApp;
import app.counter.SoundManager;
import app.counter.SoundType;
import app.counter.db.TaggedHolder;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

/**
 * J4 and J5: the counters pager of the home page and counting on its pages.
 */
@RunWith(RobolectricTestRunner.class)
public class PagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.reset();
        // The sample tables are static; those of the last test's sound pool are dropped with it.
        SoundManager.loadedSounds = null;
        SoundManager.pendingLoads = null;
    }

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    /**
     * top and down are the upper and lower limits and reset is the value a reset goes back to;
     * null leaves each unset.
     */
    private long save(String name, int count, Integer top, Integer down, Integer reset) throws Exception {
        Counter counter = new Counter();
        counter.setName(name);
        counter.setCount(count);
        counter.setTop(top);
        counter.setDown(down);
        counter.setReset(reset);
        return TestSupport.onWorker(() -> TaggedHolder.getInstance(app).saveCounter(counter));
    }

    private Counter stored(long id) throws Exception {
        return TestSupport.onWorker(() -> TaggedHolder.getInstance(app).getCounterById(id));
    }

    /** Starts the app from the launcher, as a user does, and returns the host it lands on. */
    private MainHostActivity launch() throws Exception {
        // EntryActivity starts the host; the intent it started is taken from the shadow
        // application to build MainHostActivity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, EntryActivity.class);
        Robolectric.buildActivity(EntryActivity.class, launcher).setup();
        Intent next = TestSupport.await(() -> shadowOf(app).getNextStartedActivity());
        return Robolectric.buildActivity(MainHostActivity.class, next).setup().get();
    }

    private static PagerFragment pager(MainHostActivity host) throws Exception {
        return TestSupport.await(() -> host.getCurrentFragment() instanceof PagerFragment ? (PagerFragment) host.getCurrentFragment() : null);
    }

    /** The page of the current counter, once the pager shows it. */
    private static CounterPageViewHolder page(PagerFragment pager, long id) throws Exception {
        return TestSupport.await(() -> {
            // A holder is accepted only once its bound counter has this id, not merely once some
            // page is shown.
            CounterPageViewHolder holder = pager.getCurrentViewHolder();
            return holder != null && holder.counter != null && holder.counter.getId() == id ? holder : null;
        });
    }

    private CounterPageViewHolder open(long id) throws Exception {
        // The pager opens on the id in userCounterCurrentId, so it is written before launch.
        preferences().edit().putLong("userCounterCurrentId", id).commit();
        return page(pager(launch()), id);
    }

    private int awaitStoredCount(long id, int expected) throws Exception {
        // Returns the expected count once the stored one matches, and null while they differ.
        return TestSupport.await(() -> stored(id).getCount() == expected ? expected : null);
    }

    private HistorySummary history(long id) throws Exception {
        return TestSupport.onWorker(() -> CountersDatabase.getInstance(app).historySummaryDao().findByCounterId(id));
    }

    @Test
    public void plusOnThePageSavesCountAndHistory() throws Exception {
        long id = save("laps", 0, null, null, null);
        CounterPageViewHolder page = open(id);

        // The tap vibrates at once; the count and its history are saved later.
        page.addButton.performClick();

        assertTrue(shadowOf(page.getVibrator()).isVibrating());
        awaitStoredCount(id, 1);
        HistorySummary summary = TestSupport.await(() -> history(id));
        // One tap from 0 leaves a history row with previous 0 and a range of 0 to 1.
        assertEquals(0, summary.getPrevious());
        assertEquals(1, summary.getMax());
        assertEquals(0, summary.getMin());
    }

    /** The digit image a switcher shows: its child that is on screen. */
    private static int shownDigit(ImageSwitcher switcher) {
        // The shown child is the one that is visible and has a drawable, and its resource id is
        // read through the shadow; 0 means no child qualifies.
        for (int i = 0; i < switcher.getChildCount(); i++) {
            ImageView child = (ImageView) switcher.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child.getDrawable() != null) {
                return shadowOf(child.getDrawable()).getCreatedFromResId();
            }
        }
        return 0;
    }

    @Test
    public void eachTapShowsTheNewDigits() throws Exception {
        long id = save("laps", 8, null, null, null);
        CounterPageViewHolder page = open(id);

        // From 8, the first tap shows 9 in the units, and waiting for it keeps the two digit
        // changes apart.
        page.addButton.performClick();
        TestSupport.settle(() -> shownDigit(page.unitsSwitcher) == R.drawable.ic_n9);
        page.addButton.performClick();

        // The second tap makes 10: units 0, tens 1 and hundreds 0.
        TestSupport.settle(() -> shownDigit(page.unitsSwitcher) == R.drawable.ic_n0);
        assertEquals(R.drawable.ic_n1, shownDigit(page.tensSwitcher));
        assertEquals(R.drawable.ic_n0, shownDigit(page.hundredsSwitcher));
    }

    @Test
    public void minusOnThePageSavesCountAndHistory() throws Exception {
        long id = save("laps", 5, null, null, null);
        CounterPageViewHolder page = open(id);

        // One minus from 5 stores 4 and a history row with previous 5 and a range of 4 to 5.
        page.minusButton.performClick();

        awaitStoredCount(id, 4);
        HistorySummary summary = TestSupport.await(() -> history(id));
        assertEquals(5, summary.getPrevious());
        assertEquals(4, summary.getMin());
        assertEquals(5, summary.getMax());
    }

    /** Taps that come before the worker saves each record their own count: 5, 6, 7, 6, 5, 4, 3, 4. */
    @Test
    public void quickTapsKeepPeakAndMinimumInHistory() throws Exception {
        long id = save("laps", 5, null, null, null);
        CounterPageViewHolder page = open(id);
        // Holding the worker keeps every tap below unsaved until the latch is released, so each
        // tap must still record its own count in the history.
        CountDownLatch busy = TestSupport.holdWorker();

        page.addButton.performClick();
        page.addButton.performClick();
        for (int i = 0; i < 4; i++) {
            page.minusButton.performClick();
        }
        page.addButton.performClick();
        // Waiting on an empty task submitted after the released saves lets the checks read the
        // database once those saves have run.
        busy.countDown();
        AppExecutors.getInstance().submitTask(() -> null).get();

        assertEquals(4, stored(id).getCount());
        HistorySummary summary = history(id);
        // The stored count is the last one, 4, while the history keeps the peak 7 and the low 3
        // reached between saves.
        assertEquals(7, summary.getMax());
        assertEquals(3, summary.getMin());
    }

    @Test
    public void resetAsksThenResetsToTheResetValue() throws Exception {
        long id = save("laps", 7, null, null, 2);
        CounterPageViewHolder page = open(id);
        // Reset's placeholder carries its word, so it is an image, not a shape.
        assertTrue(page.resetButton.getDrawable() instanceof BitmapDrawable);

        // Reset first shows a dialog naming the reset value 2; the stored count stays 7 until the
        // positive button is pressed.
        page.resetButton.performClick();
        TestSupport.await(() -> true);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.resetTo, 2), message.getText().toString());
        assertEquals(7, stored(id).getCount());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        awaitStoredCount(id, 2);
        assertEquals(2, page.counter.getCount());
    }

    @Test
    public void limitsStopTheCountAndToast() throws Exception {
        long id = save("laps", 8, 9, 7, null);
        CounterPageViewHolder page = open(id);

        // With top 9 and down 7, the tap from 8 reaches 9 and toasts the maximum; the next plus
        // leaves the count at 9.
        page.addButton.performClick();
        assertEquals(app.getString(R.string.valorMaximoAlcanzado), ShadowToast.getTextOfLatestToast());
        page.addButton.performClick();
        assertEquals(9, page.counter.getCount());
        awaitStoredCount(id, 9);

        // Two minus taps go 9, 8, 7 and toast the minimum on reaching 7; a third leaves it at 7.
        page.minusButton.performClick();
        page.minusButton.performClick();
        assertEquals(app.getString(R.string.valorMinimoAlcanzado), ShadowToast.getTextOfLatestToast());
        page.minusButton.performClick();
        assertEquals(7, page.counter.getCount());
        awaitStoredCount(id, 7);
    }

    @Test
    public void clickAndLimitSoundsPlay() throws Exception {
        long id = save("laps", 0, 1, null, null);
        CounterPageViewHolder page = open(id);
        // Waits until a load is pending for every SoundType, then reports each one as loaded to
        // the pool's shadow so the clicks can play.
        SoundPool pool = CounterApp.getInstance().getSoundManager().pool;
        TestSupport.await(() -> SoundManager.pendingLoads.size() == SoundType.values().length);
        for (SoundType sound : SoundType.values()) {
            shadowOf(pool).notifyResourceLoaded(sound.resId, true);
        }

        // With top 1, the tap from 0 reaches the limit, so the up click and the top sound both
        // play and the bottom one does not.
        page.addButton.performClick();

        TestSupport.await(() -> shadowOf(pool).wasResourcePlayed(R.raw.up_click) && shadowOf(pool).wasResourcePlayed(R.raw.top_click));
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.bottom_click));
    }

    @Test
    public void withoutLowerLimitTheCountStopsAtZero() throws Exception {
        long id = save("laps", 0, null, null, null);
        CounterPageViewHolder page = open(id);

        // With no lower limit the count still stays at 0, and no limit toast is shown.
        page.minusButton.performClick();

        assertEquals(0, page.counter.getCount());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void valueIsSpokenEveryIntervalCounts() throws Exception {
        // Speaking is on with an interval of 5: the tap from 3 to 4 says nothing and the tap to 5
        // speaks 5.
        preferences().edit().putBoolean("cbSpeakingCounter", true).putString("speakCountInterval", "5").commit();
        long id = save("laps", 3, null, null, null);
        CounterPageViewHolder page = open(id);
        // The app's TextToSpeech is awaited, since it may not exist yet when the page shows.
        TextToSpeech tts = TestSupport.await(() -> CounterApp.getInstance().tts);
        ShadowTextToSpeech speech = shadowOf(tts);

        page.addButton.performClick();
        assertNull(speech.getLastSpokenText());
        page.addButton.performClick();
        assertEquals("5", speech.getLastSpokenText());
    }

    @Test
    public void swipeKeepsTheCurrentCounterId() throws Exception {
        long first = save("a", 0, null, null, null);
        long second = save("b", 0, null, null, null);
        PagerFragment pager = pager(launch());
        page(pager, first);
        assertEquals(2, pager.pagerAdapter.getItemCount());

        // Swiping to the second page stores its id as the current one; the dots follow the page
        // and get a laid-out width.
        pager.viewPager.setCurrentItem(1, true);

        TestSupport.await(() -> preferences().getLong("userCounterCurrentId", -1) == second);
        page(pager, second);
        assertEquals(2, pager.tabDots.getTabCount());
        assertEquals(1, pager.tabDots.getSelectedTabPosition());
        assertTrue(pager.tabDots.getTabAt(0).view.getWidth() > 0);
    }

    @Test
    public void emptyListOpensTheCreateScreen() throws Exception {
        MainHostActivity host = launch();
        // With no counter saved, the launch still lands on a page; its counter is found by the id
        // the launch left, then marked deleted.
        long id = page(pager(host), preferences().getLong("userCounterCurrentId", -1)).counter.getId();
        Counter counter = stored(id);
        counter.setDeleted(true);
        TestSupport.onWorker(() -> TaggedHolder.getInstance(app).saveCounter(counter));

        // A fresh host with no live counter goes to the create screen.
        MainHostActivity next = Robolectric.buildActivity(MainHostActivity.class).setup().get();

        TestSupport.await(() -> next.navController.getCurrentDestination().getId() == R.id.nav_create);
    }

    @Test
    public void dragHandleMovesThePagerAndKeepsItsTop() throws Exception {
        long id = save("laps", 0, null, null, null);
        PagerFragment pager = pager(launch());
        CounterPageViewHolder page = page(pager, id);
        int top = ((ViewGroup.MarginLayoutParams) pager.viewPager.getLayoutParams()).topMargin;

        int y = pager.viewPager.getTop() + 10;
        // Down, a 20-pixel move and up on the drag handle add 20 to the pager's top margin and
        // store the result as lastTop.
        page.moveButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, y, 0));
        page.moveButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, y + 20, 0));
        page.moveButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, y + 20, 0));

        int moved = ((ViewGroup.MarginLayoutParams) pager.viewPager.getLayoutParams()).topMargin;
        assertEquals(top + 20, moved);
        assertEquals(moved, preferences().getInt("lastTop", -1));
        // A new host restores the stored top margin once its page is shown.
        PagerFragment again = pager(Robolectric.buildActivity(MainHostActivity.class).setup().get());
        page(again, id);
        TestSupport.await(() -> ((ViewGroup.MarginLayoutParams) again.viewPager.getLayoutParams()).topMargin == moved);
    }
}
