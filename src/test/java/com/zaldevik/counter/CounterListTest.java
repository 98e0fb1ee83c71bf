/*
 * Exercises the counter list in MainHostActivity under Robolectric. Counters are written to the
 * database through TaggedHolder on the worker thread, the list is opened from the host's menu, and
 * each test waits for the adapter to hold the expected number of rows before acting. Rows are
 * reached by forcing a 1080 by 1920 measure and layout of the RecyclerView. Results are read back
 * both from the adapter's current list and from the stored counters, so each check covers the
 * screen and the database. The host and its controller are kept in fields so tests can reach the
 * host's fragment manager, its toolbar and recreation.
 */
package com.zaldevik.counter;

import static com.zaldevik.counter.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.counter.AppExecutors;
import app.counter.list.CounterViewHolder;
import app.counter.list.ListItem;
import app.counter.db.TaggedHolder;

import com.google.android.material.appbar.MaterialToolbar;
import com.zaldevik.counter.dialog.EditCounterDialogFragment;
import com.zaldevik.counter.dialog.SortCounterBottomSheetDialogFragment;
import com.zaldevik.counter.list.ListCountersFragment;
import com.zaldevik.counter.model.Counter;
import com.zaldevik.counter.pager.PagerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;

/**
 * J13 and J14: the counter list, opened from MainHostActivity's menu, and its sort sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class CounterListTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by openList; selectionSurvivesRecreation recreates through it.
     */
    private ActivityController<MainHostActivity> controller;
    /**
     * Set by openList, or directly when a test builds the host from its own intent.
     */
    private MainHostActivity host;

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Returns the id saveCounter yields, which tests later pass to stored to read the row back.
     */
    private long save(String name, int count) throws Exception {
        Counter counter = new Counter();
        counter.setName(name);
        counter.setCount(count);
        return TestSupport.onWorker(() -> TaggedHolder.getInstance(app).saveCounter(counter));
    }

    /**
     * Creation dates fall on 1 March of the given year, so creation order follows the year; a null
     * position lets the sort tests see where unset positions land.
     */
    private void saveSortable(String name, int count, int year, Integer position) throws Exception {
        Counter counter = new Counter();
        counter.setName(name);
        counter.setCount(count);
        counter.setPosition(position);
        Calendar created = Calendar.getInstance();
        created.set(year, Calendar.MARCH, 1);
        counter.setCreationDate(created.getTime());
        TestSupport.onWorker(() -> TaggedHolder.getInstance(app).saveCounter(counter));
    }

    private Counter stored(long id) throws Exception {
        return TestSupport.onWorker(() -> TaggedHolder.getInstance(app).getCounterById(id));
    }

    private SharedPreferences preferences() {
        // Mode 0 is private; the name is the file PreferenceManager uses as the default
        // preferences, where the list keeps its sort choice and current id.
        return app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
    }

    /** Starts the host on its pager and opens the list from the host's own menu. */
    private ListCountersFragment openList(int rows) throws Exception {
        // Built from a plain intent straight to MainHostActivity, without going through
        // EntryActivity.
        controller = Robolectric.buildActivity(MainHostActivity.class, new Intent(app, MainHostActivity.class)).setup();
        host = controller.get();
        TestSupport.await(() -> host.getCurrentFragment() != null);
        TestSupport.clickMenu(host, R.id.nav_list);
        ListCountersFragment list = TestSupport.await(() -> host.getCurrentFragment() instanceof ListCountersFragment
                ? (ListCountersFragment) host.getCurrentFragment() : null);
        // rows counts every adapter item, ad rows included: nine counters give 10 items and thirty
        // give 33 in the tests below.
        TestSupport.await(() -> list.counterAdapter.getItemCount() == rows);
        return list;
    }

    /**
     * Keeps only items that hold a Counter, in adapter order, so rows without one are left out of
     * the names compared.
     */
    private static List<String> names(ListCountersFragment list) {
        List<String> names = new ArrayList<>();
        for (ListItem item : list.counterAdapter.getCurrentList()) {
            if (item.item instanceof Counter) {
                names.add(((Counter) item.item).getName());
            }
        }
        return names;
    }

    private static CounterViewHolder row(ListCountersFragment list, int position) throws Exception {
        RecyclerView recycler = list.recyclerView;
        return TestSupport.await(() -> {
            // Measuring and laying out inside the polled lambda lets each try bind the adapter's
            // current items; the lookup yields null until the row is bound, and the wait goes on
            // until then.
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            recycler.layout(0, 0, 1080, 1920);
            return (CounterViewHolder) recycler.findViewHolderForAdapterPosition(position);
        });
    }

    /** Lets the app's single background thread finish what it was given, then the main thread. */
    private static void drainExecutor() throws Exception {
        // The no-op task queues behind earlier work, so get returns once that work has run; idle
        // then runs what it posted to the main thread.
        AppExecutors.getInstance().submitTask(() -> null).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first ListView under view; null when there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private SortCounterBottomSheetDialogFragment openSortSheet(ListCountersFragment list) throws Exception {
        list.sortChip.performClick();
        SortCounterBottomSheetDialogFragment sheet = TestSupport.await(() ->
                (SortCounterBottomSheetDialogFragment) host.getSupportFragmentManager().findFragmentByTag("sortBottomSheet"));
        // Waits for the sheet's view so requireView can find its chips.
        TestSupport.await(() -> sheet.getView() != null);
        return sheet;
    }

    @Test
    public void rowsAreShown() throws Exception {
        save("beta", 3);
        save("alpha", 7);

        ListCountersFragment list = openList(2);

        CounterViewHolder first = row(list, 0);
        // Rows come sorted by name ascending by default, so alpha is first though beta was saved
        // first.
        assertEquals("alpha", first.nameView.getText().toString());
        assertEquals("+1", first.addButton.getText().toString());
        assertEquals("beta", row(list, 1).nameView.getText().toString());
        // The options and new-counter placeholders carry their words, so they are images.
        assertTrue(first.moreButton.getDrawable() instanceof BitmapDrawable);
        assertTrue(list.binding.fab.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void plusOneFromRowIsSaved() throws Exception {
        long id = save("alpha", 7);
        ListCountersFragment list = openList(1);

        CounterViewHolder row = row(list, 0);
        row.addButton.performClick();

        // The count switcher shows 8 at once, while the stored value is awaited separately below.
        assertEquals("8", ((TextView) row.countSwitcher.getCurrentView()).getText().toString());
        TestSupport.await(() -> stored(id).getCount() == 8);
    }

    @Test
    public void tapOpensCounterOnPager() throws Exception {
        save("alpha", 1);
        long beta = save("beta", 2);
        ListCountersFragment list = openList(2);

        row(list, 1).itemView.performClick();

        TestSupport.await(() -> host.getCurrentFragment() instanceof PagerFragment);
        // Tapping a row stores its counter id as userCounterCurrentId; -1 marks the key as not yet
        // written.
        TestSupport.await(() -> preferences().getLong("userCounterCurrentId", -1) == beta);
    }

    /** Picks Edit from the options menu of the row at position and returns the dialog it opens. */
    private EditCounterDialogFragment editFromRowMenu(ListCountersFragment list, int position) throws Exception {
        row(list, position).moreButton.performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView items = findList(popup.getContentView());
        // Item 0 of the row's popup list is the Edit entry the helper picks.
        items.performItemClick(items.getChildAt(0), 0, items.getItemIdAtPosition(0));
        EditCounterDialogFragment dialog = TestSupport.await(() ->
                (EditCounterDialogFragment) host.getSupportFragmentManager().findFragmentByTag("dialog"));
        // etName is set once the dialog's view exists, so the fields can be read and filled.
        TestSupport.await(() -> dialog.etName != null);
        return dialog;
    }

    @Test
    public void rowOptionsMenuEditsThatCounter() throws Exception {
        save("alpha", 1);
        long beta = save("beta", 2);
        ListCountersFragment list = openList(2);

        EditCounterDialogFragment dialog = editFromRowMenu(list, 1);
        assertEquals("beta", dialog.etName.getText().toString());
        // The dialog gets the row's counter as its parcelable argument; matching the id shows it
        // is the second row's counter.
        assertEquals(beta, ((Counter) dialog.requireArguments().getParcelable("counter")).getId());
        dialog.etCount.setText("50");
        dialog.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);

        TestSupport.await(() -> stored(beta).getCount() == 50);
        // The adapter's row is updated as well as the database.
        TestSupport.await(() -> ((Counter) list.counterAdapter.getCurrentList().get(1).item).getCount() == 50);
    }

    @Test
    public void selectAllChipSelectsAndClears() throws Exception {
        save("alpha", 1);
        save("beta", 2);
        ListCountersFragment list = openList(2);

        // With nothing selected, the chip selects all rows, starts the action mode and changes its
        // label; a second click clears the selection and ends the mode.
        list.selectChip.performClick();

        assertEquals(2, list.selectionTracker.getSelection().size());
        assertEquals(app.getString(R.string.deselect), list.selectChip.getText().toString());
        assertNotNull(list.actionMode);
        assertEquals("2 " + app.getString(R.string.selected), list.actionMode.getTitle().toString());
        assertTrue(row(list, 0).itemView.isActivated());

        list.selectChip.performClick();

        assertEquals(0, list.selectionTracker.getSelection().size());
        assertEquals(app.getString(R.string.select), list.selectChip.getText().toString());
        assertNull(list.actionMode);
    }

    @Test
    public void actionModeSharesSelectedCounters() throws Exception {
        save("alpha", 1);
        save("beta", 2);
        save("gamma", 3);
        // Registers one handler for text/plain ACTION_SEND so the share submenu has a target to
        // pick as its first item.
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = "org.example.mail";
        target.activityInfo.name = "org.example.mail.Compose";
        target.activityInfo.applicationInfo = new ApplicationInfo();
        target.activityInfo.applicationInfo.packageName = "org.example.mail";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), target);
        ListCountersFragment list = openList(3);
        // The long click starts selection on alpha; in selection mode the plain click on gamma
        // adds it.
        row(list, 0).itemView.performLongClick();
        row(list, 2).itemView.performClick();

        Menu menu = list.actionMode.getMenu();
        MenuItem share = menu.findItem(R.id.action_share);
        // Lets queued background work and its main-thread results finish before the share menu is
        // used.
        drainExecutor();

        menu.performIdentifierAction(R.id.action_share, 0);
        share.getSubMenu().performIdentifierAction(share.getSubMenu().getItem(0).getItemId(), 0);
        Intent sent = shadowOf(host).getNextStartedActivity();

        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // One name:count line per selected counter, each ending in a newline, in list order; beta
        // is not selected so it is absent.
        assertEquals("alpha:1\ngamma:3\n", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void actionModeResetAsksThenResets() throws Exception {
        Counter counter = new Counter();
        counter.setName("alpha");
        counter.setCount(9);
        // Reset sets the count to this value, not to zero: 9 becomes 2 below.
        counter.setReset(2);
        long id = TestSupport.onWorker(() -> TaggedHolder.getInstance(app).saveCounter(counter));
        long beta = save("beta", 5);
        ListCountersFragment list = openList(2);
        row(list, 0).itemView.performLongClick();

        assertTrue(list.actionMode.getMenu().performIdentifierAction(R.id.reset, 0));
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TestSupport.await(() -> stored(id).getCount() == 2);
        TestSupport.await(() -> "2".equals(((TextView) row(list, 0).countSwitcher.getCurrentView()).getText().toString()));
        assertNull(list.actionMode);
        // Only the selected counter is reset; beta keeps 5.
        assertEquals(5, stored(beta).getCount());
    }

    @Test
    public void actionModeDeleteAsksThenDeletes() throws Exception {
        long alpha = save("alpha", 1);
        save("beta", 2);
        ListCountersFragment list = openList(2);
        row(list, 0).itemView.performLongClick();

        assertTrue(list.actionMode.getMenu().performIdentifierAction(R.id.delete, 0));
        // The negative button cancels: alpha is still stored, and the delete is asked again and
        // then confirmed.
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNotNull(stored(alpha));
        assertTrue(list.actionMode.getMenu().performIdentifierAction(R.id.delete, 0));
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TestSupport.await(() -> list.counterAdapter.getItemCount() == 1);
        assertEquals(Arrays.asList("beta"), names(list));
        assertNull(stored(alpha));
        assertNull(list.actionMode);
    }

    @Test
    public void searchFiltersByNamePart() throws Exception {
        save("Apple", 1);
        save("pineapple", 2);
        save("banana", 3);
        // A deleted counter whose name also contains the query must stay hidden, so the list opens
        // with three rows, not four.
        Counter gone = new Counter();
        gone.setName("applesauce");
        gone.setDeleted(true);
        TestSupport.onWorker(() -> TaggedHolder.getInstance(app).saveCounter(gone));
        ListCountersFragment list = openList(3);
        MenuItem search = ((MaterialToolbar) host.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_search);

        search.expandActionView();
        // Upper-case APP matches Apple and pineapple, so the filter ignores case and matches
        // anywhere in the name.
        list.searchView.setQuery("APP", false);

        TestSupport.await(() -> names(list).equals(Arrays.asList("Apple", "pineapple")));
        search.collapseActionView();
        // Collapsing the search brings back all three rows.
        TestSupport.await(() -> list.counterAdapter.getItemCount() == 3);
    }

    @Test
    public void searchIntentOpensFilteredList() throws Exception {
        save("Apple", 1);
        save("banana", 3);
        // A search intent carrying SearchManager.QUERY opens the list already filtered, with no
        // menu step.
        Intent intent = new Intent(Intent.ACTION_SEARCH).setClass(app, MainHostActivity.class)
                .putExtra(SearchManager.QUERY, "app");
        host = Robolectric.buildActivity(MainHostActivity.class, intent).setup().get();
        ListCountersFragment list = TestSupport.await(() -> host.getCurrentFragment() instanceof ListCountersFragment
                ? (ListCountersFragment) host.getCurrentFragment() : null);
        TestSupport.await(() -> names(list).equals(Arrays.asList("Apple")));
    }

    @Test
    public void pullToRefreshReloads() throws Exception {
        save("alpha", 1);
        ListCountersFragment list = openList(1);
        // Saved after the list has loaded, so only a reload shows beta.
        save("beta", 2);
        SwipeRefreshLayout swipe = list.swipeRefreshLayout;

        long time = SystemClock.uptimeMillis();
        // Down at y 10, then moves at y 40, 140 up to 640, then up at 640: a 630-pixel pull spread
        // over 700 ms of event time.
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 640; y += 100) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + 700, MotionEvent.ACTION_UP, 100, 640, 0));

        assertTrue(swipe.isRefreshing());
        // Robolectric plays the spinner's move without calling the view's onAnimationEnd, where the
        // spinner tells its refresh listener: that end is called here.
        View spinner = swipe.getChildAt(1);
        // onAnimationEnd is protected on View, so reflection is used to call it.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        animationEnd.invoke(spinner);

        // Waits for both the new row and the spinner to stop, so the refresh has fully ended.
        TestSupport.await(() -> list.counterAdapter.getItemCount() == 2 && !swipe.isRefreshing());
    }

    /**
     * Drags the first row down by a row and a half with its move handle and drops it; with
     * settleMoves the main thread catches up after each move.
     */
    private static void dragFirstRowDown(ListCountersFragment list, boolean settleMoves) throws Exception {
        RecyclerView recycler = list.recyclerView;
        CounterViewHolder first = row(list, 0);
        View handle = first.moveButton;
        // x and y aim at the handle's centre, so the touch lands on the move handle.
        float x = handle.getLeft() + handle.getWidth() / 2f;
        float y = first.itemView.getTop() + handle.getTop() + handle.getHeight() / 2f;
        // Six moves of a quarter row each reach one and a half rows down, e.g. with a 200-pixel
        // row, steps of 50 end 300 pixels below the start.
        float step = first.itemView.getHeight() / 4f;

        long time = SystemClock.uptimeMillis();
        recycler.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 6; i++) {
            recycler.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
            if (settleMoves) {
                // Each move's swap runs on the worker: it reaches the adapter before the next move.
                Future<?> swap = list.touchListener.lastSwap;
                Object swapped = swap == null ? null : swap.get();
                settle(() -> swapped == null || swapped.equals(list.counterAdapter.getCurrentList()));
            }
        }
        recycler.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, x, y + 6 * step, 0));
    }

    @Test
    public void dragToReorderSavesPositions() throws Exception {
        long alpha = save("alpha", 1);
        long beta = save("beta", 2);
        long gamma = save("gamma", 3);
        ListCountersFragment list = openList(3);

        dragFirstRowDown(list, true);

        // Dragging alpha past one row gives beta, alpha, gamma; positions 0, 1 and 2 are then
        // stored in that order.
        assertEquals(Arrays.asList("beta", "alpha", "gamma"), settle(() ->
                names(list).equals(Arrays.asList("beta", "alpha", "gamma")) ? names(list) : null));
        settle(() -> Integer.valueOf(1).equals(stored(alpha).getPosition()));
        assertEquals(Integer.valueOf(0), stored(beta).getPosition());
        assertEquals(Integer.valueOf(2), stored(gamma).getPosition());
    }

    /** A drop that comes before the swapped list reaches the adapter stores the order after the move. */
    @Test
    public void dropAtOnceStoresTheOrderAfterTheMove() throws Exception {
        long alpha = save("alpha", 1);
        long beta = save("beta", 2);
        ListCountersFragment list = openList(2);
        // The latch is counted down only after the drop, so work the drag queued on the worker
        // cannot reach the adapter before then.
        CountDownLatch busy = TestSupport.holdWorker();

        dragFirstRowDown(list, false);
        // moved is true after the drag and turns false once the drop is handled, which happens
        // while the worker is still held.
        assertTrue(list.touchListener.moved);
        settle(() -> !list.touchListener.moved);
        busy.countDown();

        // Even with the drop handled first, beta is stored at 0 and alpha at 1, the order after
        // the move.
        settle(() -> Integer.valueOf(0).equals(stored(beta).getPosition()));
        assertEquals(Integer.valueOf(1), stored(alpha).getPosition());
        TestSupport.await(() -> names(list).equals(Arrays.asList("beta", "alpha")));
    }

    /** Reloads the list and waits until the adapter holds the reloaded counters. */
    private static void reload(ListCountersFragment list) throws Exception {
        // Keeps the first item's object, then waits for a different instance, which shows the
        // adapter holds freshly loaded counters and not the same objects.
        Object before = list.counterAdapter.getCurrentList().get(0).item;
        list.onRefresh();
        TestSupport.await(() -> list.counterAdapter.getCurrentList().get(0).item != before);
    }

    /** After a reload, +1, a drag and Edit from a row all act on the counter as last saved. */
    @Test
    public void rowActionsActOnTheCounterAsLastSaved() throws Exception {
        long alpha = save("alpha", 1);
        long beta = save("beta", 2);
        save("gamma", 3);
        ListCountersFragment list = openList(3);
        reload(list);

        // Row 1 is beta; +1 takes it from 2 to 3.
        row(list, 1).addButton.performClick();
        settle(() -> stored(beta).getCount() == 3);
        dragFirstRowDown(list, true);
        settle(() -> Integer.valueOf(1).equals(stored(alpha).getPosition()));
        // The drag stores positions without undoing the +1: beta's count is still 3.
        assertEquals(3, stored(beta).getCount());

        // After the drag row 0 is beta, so +1 makes 4 and its position stays 0; the edit below
        // then sets 50 and keeps position 0 as well.
        row(list, 0).addButton.performClick();
        settle(() -> stored(beta).getCount() == 4);
        assertEquals(Integer.valueOf(0), stored(beta).getPosition());
        EditCounterDialogFragment dialog = editFromRowMenu(list, 0);
        dialog.etCount.setText("50");
        dialog.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        settle(() -> stored(beta).getCount() == 50);
        assertEquals(Integer.valueOf(0), stored(beta).getPosition());
    }

    /** Counts from the rows are what a re-sort by count orders by. */
    @Test
    public void resortByCountReadsTheRowsCounts() throws Exception {
        save("apple", 3);
        save("banana", 5);
        save("cherry", 4);
        ListCountersFragment list = openList(3);
        reload(list);

        for (int i = 0; i < 3; i++) {
            // Row 0 is apple under name order; three clicks take it from 3 to 6.
            row(list, 0).addButton.performClick();
        }
        SortCounterBottomSheetDialogFragment sheet = openSortSheet(list);
        sheet.requireView().findViewById(R.id.rbCount).performClick();

        // Re-sorting by count uses the rows' counts: cherry 4, banana 5, apple 6.
        assertEquals(Arrays.asList("cherry", "banana", "apple"), settle(() ->
                names(list).equals(Arrays.asList("cherry", "banana", "apple")) ? names(list) : null));
    }

    @Test
    public void newCounterButtonOpensEditDialog() throws Exception {
        save("alpha", 1);
        ListCountersFragment list = openList(1);

        list.binding.fab.performClick();
        EditCounterDialogFragment dialog = TestSupport.await(() ->
                (EditCounterDialogFragment) list.getParentFragmentManager().findFragmentByTag("dialog"));
        TestSupport.await(() -> dialog.etName != null);
        // A new counter starts with an empty name; after saving, beta joins in name order.
        assertEquals("", dialog.etName.getText().toString());
        dialog.etName.setText("beta");
        dialog.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);

        TestSupport.await(() -> names(list).equals(Arrays.asList("alpha", "beta")));
    }

    @Test
    public void sortSheetStoresChoiceAndResorts() throws Exception {
        save("alpha", 5);
        save("beta", 9);
        save("gamma", 1);
        ListCountersFragment list = openList(3);

        SortCounterBottomSheetDialogFragment sheet = openSortSheet(list);
        // Checked means ascending; the click turns it off, so the count sort below is descending:
        // beta 9, alpha 5, gamma 1.
        assertTrue(sheet.directionButton.isChecked());
        sheet.directionButton.performClick();
        sheet.requireView().findViewById(R.id.rbCount).performClick();

        // The sheet stores the field as count and the direction as false, changes the chip's label
        // and closes.
        assertEquals("count", preferences().getString("SORT_FIELD", null));
        assertFalse(preferences().getBoolean("SORT_DIRECTION_ASC", true));
        TestSupport.await(() -> names(list).equals(Arrays.asList("beta", "alpha", "gamma")));
        assertEquals(app.getString(R.string.count), list.sortChip.getText().toString());
        TestSupport.await(() -> host.getSupportFragmentManager().findFragmentByTag("sortBottomSheet") == null);
    }

    @Test
    public void sortChipCloseIconFlipsDirection() throws Exception {
        save("alpha", 5);
        save("beta", 9);
        save("gamma", 1);
        ListCountersFragment list = openList(3);

        // The close icon only flips direction: name ascending becomes gamma, beta, alpha, and a
        // second click restores the first order.
        list.sortChip.performCloseIconClick();

        TestSupport.await(() -> names(list).equals(Arrays.asList("gamma", "beta", "alpha")));
        assertFalse(preferences().getBoolean("SORT_DIRECTION_ASC", true));
        list.sortChip.performCloseIconClick();
        TestSupport.await(() -> names(list).equals(Arrays.asList("alpha", "beta", "gamma")));
        assertTrue(preferences().getBoolean("SORT_DIRECTION_ASC", false));
    }

    @Test
    public void selectionSkipsAdRowsAndClears() throws Exception {
        for (int i = 1; i <= 9; i++) {
            save("counter " + i, i);
        }
        ListCountersFragment list = openList(10);
        // With nine counters the adapter holds ten items; index 8 has view type 1, and select-all
        // leaves it out.
        assertEquals(1, list.counterAdapter.getCurrentList().get(8).viewType);

        list.selectChip.performClick();
        assertEquals(9, list.selectionTracker.getSelection().size());
        assertFalse(list.selectionTracker.isSelected(list.counterAdapter.getItemId(8)));
        assertEquals(app.getString(R.string.deselect), list.selectChip.getText().toString());

        // Clicking a row in selection mode deselects it: 8 remain, and the chip's label changes
        // back since not all rows are selected.
        row(list, 0).itemView.performClick();
        assertEquals(8, list.selectionTracker.getSelection().size());
        assertFalse(row(list, 0).itemView.isActivated());
        assertEquals(app.getString(R.string.select), list.selectChip.getText().toString());
        assertEquals("8 " + app.getString(R.string.selected), list.actionMode.getTitle().toString());

        // Finishing the action mode clears the selection and nulls the field.
        list.actionMode.finish();
        assertEquals(0, list.selectionTracker.getSelection().size());
        assertNull(list.actionMode);
    }

    @Test
    public void selectionSurvivesRecreation() throws Exception {
        save("alpha", 1);
        save("beta", 2);
        ListCountersFragment list = openList(2);
        list.selectChip.performClick();

        // After recreation the selection, the action mode and the chip's label are restored.
        controller.recreate();

        MainHostActivity again = controller.get();
        ListCountersFragment restored = TestSupport.await(() -> again.getCurrentFragment() instanceof ListCountersFragment
                ? (ListCountersFragment) again.getCurrentFragment() : null);
        TestSupport.await(() -> restored.counterAdapter.getItemCount() == 2);
        assertEquals(2, restored.selectionTracker.getSelection().size());
        assertNotNull(restored.actionMode);
        assertEquals(app.getString(R.string.deselect), restored.selectChip.getText().toString());
    }

    @Test
    public void scrollPositionIsKept() throws Exception {
        // Thirty counters give 33 adapter items, so ad rows are mixed in.
        for (int i = 10; i < 40; i++) {
            save("counter " + i, i);
        }
        ListCountersFragment list = openList(33);
        list.recyclerView.scrollToPosition(25);
        row(list, 25).itemView.performClick();
        // The first visible row is read after scrolling to 25; top > 0 below shows the list really
        // scrolled.
        int top = ((LinearLayoutManager) list.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        TestSupport.await(() -> host.getCurrentFragment() instanceof PagerFragment);

        MaterialToolbar toolbar = host.findViewById(R.id.toolbar);
        // Retried until the toolbar handles the list item and performIdentifierAction returns
        // true.
        TestSupport.await(() -> toolbar.getMenu().performIdentifierAction(R.id.nav_list, 0));
        ListCountersFragment again = TestSupport.await(() -> host.getCurrentFragment() instanceof ListCountersFragment
                ? (ListCountersFragment) host.getCurrentFragment() : null);
        TestSupport.await(() -> again.counterAdapter.getItemCount() == 33);
        // Forces a layout of the returned list so its first visible row can be read.
        row(again, 25);

        assertTrue(top > 0);
        assertEquals(top, ((LinearLayoutManager) again.recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
    }

    /** The in-memory re-sort (sheet) and the database order (refresh) agree for every field. */
    @Test
    public void sortOrderPerFieldAndDirection() throws Exception {
        // Position order puts the null position first: Delta, charlie 1, bravo 2, alpha 3.
        saveSortable("alpha", 5, 2021, 3);
        saveSortable("Delta", 9, 2023, null);
        saveSortable("charlie", 1, 2020, 1);
        saveSortable("bravo", 3, 2022, 2);
        ListCountersFragment list = openList(4);
        String[][] expected = {
                {"name", "Delta", "alpha", "bravo", "charlie"},
                {"count", "charlie", "bravo", "alpha", "Delta"},
                {"creation_date", "charlie", "alpha", "bravo", "Delta"},
                {"position", "Delta", "charlie", "bravo", "alpha"}};
        int[] chips = {R.id.rbName, R.id.rbCount, R.id.rbCreation, R.id.rbManual};

        for (int field = 0; field < chips.length; field++) {
            for (boolean ascending : new boolean[] {true, false}) {
                // subList(1, 5) drops the field label in column 0; descending reverses the four
                // names.
                List<String> order = new ArrayList<>(Arrays.asList(expected[field]).subList(1, 5));
                if (!ascending) {
                    Collections.reverse(order);
                }
                SortCounterBottomSheetDialogFragment sheet = openSortSheet(list);
                // The direction is set before the field chip is clicked, so the re-sort uses it.
                sheet.directionButton.setChecked(ascending);
                sheet.requireView().findViewById(chips[field]).performClick();
                TestSupport.await(() -> host.getSupportFragmentManager().findFragmentByTag("sortBottomSheet") == null);
                String label = expected[field][0] + (ascending ? " asc" : " desc");
                assertEquals(label, order, TestSupport.await(() -> names(list).equals(order) ? names(list) : null));

                // Emptying the adapter and reloading from the database must give the same order as
                // the in-memory re-sort, with the label naming the case that fails.
                list.counterAdapter.submitList(new ArrayList<>());
                host.onRefresh();
                assertEquals(label + " from the database", order, TestSupport.await(() -> names(list).size() == 4 ? names(list) : null));
            }
        }
    }
}
