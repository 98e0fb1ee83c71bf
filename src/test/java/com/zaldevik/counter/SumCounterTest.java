/*
 * Covers the add/subtract sheet of the counter list. setUp stores a counter "Laps" with count 12,
 * top 20, down 2 and reset 3 on a worker thread and opens the host on it. It then switches to the
 * list, taps the first row's more button, picks the sum item from the popup menu and waits until
 * the sheet's view exists. Tests drive the operation spinner and the amount field, then read the
 * preview, its error and the stored count. Waits use settle, which advances the looper clock by 50
 * ms per try, so delayed work and animations can finish.
 */
package com.zaldevik.counter;

import static com.zaldevik.counter.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.counter.list.CounterViewHolder;
import app.counter.db.TaggedHolder;

import com.zaldevik.counter.dialog.SumCounterBottomSheetDialogFragment;
import com.zaldevik.counter.list.ListCountersFragment;
import com.zaldevik.counter.model.Counter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * J10: the list row's options menu opens the add/subtract sheet; it previews current ± amount and
 * Save writes it. A result outside the counter's limits is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SumCounterTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so the process-death test can save state and destroy this activity before building a
     * new one.
     */
    private ActivityController<MainHostActivity> controller;
    private MainHostActivity host;
    private long lapsId;
    private SumCounterBottomSheetDialogFragment sheet;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        Counter laps = new Counter();
        laps.setName("Laps");
        laps.setCount(12);
        laps.setTop(20);
        laps.setDown(2);
        laps.setReset(3);
        // The repository call runs off the main thread and returns the new row id, which the
        // intent and storedCount use.
        lapsId = TestSupport.onWorker(() -> TaggedHolder.getInstance(app).saveCounter(laps));
        controller = Robolectric.buildActivity(MainHostActivity.class, intent()).setup();
        host = controller.get();
        openSheet();
    }

    private Intent intent() {
        // The same "counterId" intent is reused when the activity is rebuilt after process death.
        return new Intent(app, MainHostActivity.class).putExtra("counterId", lapsId);
    }

    private void openSheet() throws Exception {
        TestSupport.clickMenu(host, R.id.nav_list);
        CounterViewHolder row = settle(() -> {
            Fragment fragment = host.getCurrentFragment();
            // recyclerView stays null until the list fragment has its view; "Laps" is the only
            // counter, so it sits at position 0.
            return fragment instanceof ListCountersFragment && ((ListCountersFragment) fragment).recyclerView != null
                    ? (CounterViewHolder) ((ListCountersFragment) fragment).recyclerView.findViewHolderForAdapterPosition(0) : null;
        });
        row.moreButton.performClick();
        // The popup menu lives in its own window added through the window manager, not in the
        // activity's view tree, so its list is searched in the windows the shadow records.
        ListView popup = settle(() -> find(ListView.class, (WindowManager) host.getSystemService(Context.WINDOW_SERVICE)));
        for (int i = 0; i < popup.getAdapter().getCount(); i++) {
            // The popup adapter's items are MenuItems; the one with action_sum is clicked by its
            // position.
            if (((MenuItem) popup.getAdapter().getItem(i)).getItemId() == R.id.action_sum) {
                popup.performItemClick(null, i, i);
            }
        }
        sheet = shownSheet();
    }

    private SumCounterBottomSheetDialogFragment shownSheet() throws Exception {
        return settle(() -> {
            Fragment fragment = host.getSupportFragmentManager().findFragmentByTag("sumBottomSheet");
            // The sheet counts as shown only once its view exists, because the tests touch its
            // views straight away.
            return fragment != null && fragment.getView() != null ? (SumCounterBottomSheetDialogFragment) fragment : null;
        });
    }

    /** The first view of the type in the windows the window manager holds (the popup's list). */
    private static <T extends View> T find(Class<T> type, WindowManager windowManager) {
        // Windows are searched in the order the shadow lists them, and the first ListView found is
        // returned.
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            T view = find(type, root);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static <T extends View> T find(Class<T> type, View view) {
        // A preorder depth-first search, so a view is checked before its children.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(type, ((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private int storedCount() throws Exception {
        // Reads the row back from the database, so the test checks what Save wrote rather than
        // what the sheet shows.
        return TestSupport.onWorker(() -> TaggedHolder.getInstance(app).getCounterById(lapsId)).getCount();
    }

    @Test
    public void subtractIsPreviewedAndSaved() throws Exception {
        assertEquals("Laps", sheet.titleView.getText().toString());
        assertEquals("12", sheet.currentCountView.getText().toString());
        // Position 1 is subtract: 12 − 3 = 9 is the expected preview and stored count.
        sheet.operationSpinner.setSelection(1);
        sheet.etEditCount.setText("3");
        settle(() -> "9".contentEquals(sheet.resultCountView.getText()));

        sheet.saveButton.performClick();
        assertEquals(9, storedCount());
        // Saving dismisses the sheet, so it is awaited to leave the fragment manager.
        settle(() -> !sheet.isAdded());
    }

    @Test
    public void resultOutsideLimitsIsRefused() throws Exception {
        sheet.operationSpinner.setSelection(1);
        // 12 − 11 = 1 is below the down limit of 2, so the preview shows an error and Save must
        // leave the count at 12.
        sheet.etEditCount.setText("11");
        settle(() -> sheet.resultCountView.getError() != null);
        sheet.saveButton.performClick();

        // Position 0 is add; settle(() -> true) runs one looper step so the spinner's selection
        // reaches the sheet before the amount changes.
        sheet.operationSpinner.setSelection(0);
        settle(() -> true);
        // 12 + 9 = 21 is above the top of 20, so the error stays and Save is refused again.
        sheet.etEditCount.setText("9");
        assertNotNull(sheet.resultCountView.getError());
        sheet.saveButton.performClick();
        settle(() -> true);
        assertEquals(12, storedCount());
        assertTrue(sheet.isAdded());

        // 12 + 8 = 20 equals the top and is accepted, so the limits are inclusive; the preview is
        // checked without a wait, so it updates on the text change itself.
        sheet.etEditCount.setText("8");
        assertNull(sheet.resultCountView.getError());
        assertEquals("20", sheet.resultCountView.getText().toString());
    }

    @Test
    public void sheetRestoredAfterProcessDeathKeepsLimitsAndReset() throws Exception {
        Bundle state = new Bundle();
        controller.saveInstanceState(state).pause().stop().destroy();
        // Writing the Bundle through a Parcel and reading it back unmarshals it the way a process
        // restart would, rather than reusing the same objects.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(state);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();
        // The restored bundle is passed as savedInstanceState, so the fragment manager rebuilds
        // the sheet without any menu taps.
        controller = Robolectric.buildActivity(MainHostActivity.class, intent()).setup(restored);
        host = controller.get();
        sheet = shownSheet();

        sheet.operationSpinner.setSelection(1);
        // 12 − 11 = 1 must still be refused, which shows the restored sheet kept the down limit of
        // 2; 12 − 2 = 10 is then allowed.
        sheet.etEditCount.setText("11");
        settle(() -> sheet.resultCountView.getError() != null);
        sheet.etEditCount.setText("2");
        settle(() -> "10".contentEquals(sheet.resultCountView.getText()));
        sheet.saveButton.performClick();
        Counter saved = TestSupport.onWorker(() -> TaggedHolder.getInstance(app).getCounterById(lapsId));
        assertEquals(10, saved.getCount());
        // Down and reset still hold 2 and 3 after saving from the restored sheet.
        assertEquals(Integer.valueOf(2), saved.getDown());
        assertEquals(Integer.valueOf(3), saved.getReset());
    }
}
