/*
 * A menu click resolves the row's counter and its hosting FragmentActivity. It then opens an edit
 * dialog, a sum bottom sheet or a history dialog, navigates to the fullscreen destination, or asks
 * before deleting. Deletion saves the stored counter on a background task, then returns to the
 * main thread to play a sound and reload the list fragment that holds the row.
 */
package app.counter.list;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;

import com.zaldevik.counter.R;
import com.zaldevik.counter.dialog.EditCounterDialogFragment;
import com.zaldevik.counter.dialog.HistorySummaryDialogFragment;
import com.zaldevik.counter.dialog.SumCounterBottomSheetDialogFragment;
import com.zaldevik.counter.list.ListCountersFragment;
import com.zaldevik.counter.model.Counter;

import app.counter.AppExecutors;
import app.counter.SoundType;
import app.counter.db.TaggedHolder;

import java.util.Calendar;

/**
 * Wraps the ItemClickListener that opened the item options menu: runs the chosen option on the
 * row's counter, and turns the more button back when the menu closes.
 */
public final class ItemMenuListener implements PopupMenu.OnMenuItemClickListener, PopupMenu.OnDismissListener {
    /**
     * holder.counter is read when an option is chosen, so the option acts on whatever counter the
     * row shows at that moment.
     */
    public final ItemClickListener listener;
    public ItemMenuListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(PopupMenu menu) {
        // Runs for every dismissal, including the one that follows a chosen option, turning the
        // more button back to 0°.
        listener.holder.animateRotation(listener.holder.moreButton, false);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        final CounterViewHolder holder = listener.holder;
        final Counter counter = holder.counter;
        // Returning false reports the click as unhandled; a row whose context is not a
        // FragmentActivity has no fragment manager for dialogs, so every option is ignored.
        if (counter == null || !(holder.context instanceof FragmentActivity)) {
            return false;
        }
        final FragmentManager fragmentManager = ((FragmentActivity) holder.context).getSupportFragmentManager();
        final int id = item.getItemId();
        // Edit passes the counter through its factory, while sum and history receive it in a
        // Bundle under "counter" from counterArgs.
        if (id == R.id.action_edit) {
            EditCounterDialogFragment.newInstance(counter).show(fragmentManager, "dialog");
        } else if (id == R.id.action_sum) {
            final SumCounterBottomSheetDialogFragment sheet = new SumCounterBottomSheetDialogFragment();
            sheet.setArguments(counterArgs(counter));
            sheet.show(fragmentManager, "sumBottomSheet");
        } else if (id == R.id.action_history) {
            final HistorySummaryDialogFragment dialog = new HistorySummaryDialogFragment();
            dialog.setArguments(counterArgs(counter));
            dialog.show(fragmentManager, "dialog");
        } else if (id == R.id.action_fullscreen) {
            // The fullscreen destination gets the id and the name under "counterId" and "title";
            // findNavController searches up from the row view and throws if it finds no
            // NavController.
            final Bundle bundle = new Bundle();
            bundle.putLong("counterId", counter.getId());
            bundle.putString("title", counter.getName());
            Navigation.findNavController(holder.itemView).navigate(R.id.nav_fullscreen, bundle);
        } else if (id == R.id.action_delete) {
            confirmDelete(holder, counter);
        } else {
            // Menu ids not listed here are left to other handlers.
            return false;
        }
        return true;
    }

    private static Bundle counterArgs(Counter counter) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("counter", counter);
        return bundle;
    }

    /**
     * Asks first; OK marks the counter deleted, plays the delete sound and reloads the list.
     */
    private static void confirmDelete(final CounterViewHolder holder, final Counter counter) {
        // The repository is fetched with the application context.
        final Context appContext = holder.context.getApplicationContext();
        new AlertDialog.Builder(holder.context)
                .setTitle(R.string.delete)
                .setMessage(counter.getName())
                .setPositiveButton(R.string.ok, (dialog, which) -> AppExecutors.getInstance().submitTask(() -> {
                    final TaggedHolder repository = TaggedHolder.getInstance(appContext);
                    // The stored record is re-read by id and only its deleted flag and modified
                    // date change; when it is gone nothing is saved, but the sound and reload
                    // still happen.
                    final Counter stored = repository.getCounterById(counter.getId());
                    if (stored != null) {
                        stored.setDeleted(true);
                        stored.setModifiedDate(Calendar.getInstance().getTime());
                        repository.saveCounter(stored);
                    }
                    // Sound and fragment lookup go through views, so they return to the main
                    // thread.
                    AppExecutors.getInstance().runOnMain(() -> {
                        holder.playSound(SoundType.SOUND_DELETE);
                        Fragment fragment = null;
                        try {
                            fragment = FragmentManager.findFragment(holder.itemView);
                        } catch (IllegalStateException e) {
                            // The row is no longer shown; the list reloads when it is opened again.
                        }
                        // A null fragment fails instanceof too, so the reload is simply skipped.
                        if (fragment instanceof ListCountersFragment) {
                            ((ListCountersFragment) fragment).fetchAllCounters(true);
                        }
                    });
                    return null;
                }))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
