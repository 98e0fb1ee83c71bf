/*
 * Supplies the options menu for several screens from one MenuProvider, picking the behaviour by
 * the int type passed in with the fragment: 3 is the counter list with search, 1 the full-screen
 * counter, 2 the import pager, 0 the backup export, and any other value the main counter pager.
 * onCreateMenu inflates the menu for that type, and for the list it also wires the search view
 * into fields of the fragment. onMenuItemSelected casts the held fragment to the class that
 * matches the type and then acts on it. Imports run on AppExecutors background tasks, and their UI
 * updates are posted back to the main thread.
 */
package com.zaldevik.counter.backup;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.callbacks.ResetConfirmListener;
import app.counter.list.ListFragmentCallbacks;
import app.pager.DeleteConfirmListener;

import com.zaldevik.counter.R;
import com.zaldevik.counter.dialog.EditCounterDialogFragment;
import com.zaldevik.counter.dialog.HistorySummaryDialogFragment;
import com.zaldevik.counter.fullscreen.FullScreenCounterFragment;
import com.zaldevik.counter.imports.ImportBackupFragment;
import com.zaldevik.counter.imports.ImportCountersFragment;
import com.zaldevik.counter.imports.ImportFragment;
import com.zaldevik.counter.list.ListCountersFragment;
import com.zaldevik.counter.model.Counter;
import com.zaldevik.counter.pager.PagerFragment;

import app.counter.AppExecutors;

import app.counter.imports.ImportPagerAdapter;
import importer.ImportBackupAction;
import importer.ImportCountersAction;

import java.util.ArrayList;
import java.util.concurrent.Future;

import listeners.SearchViewAttachListener;

import androidx.core.view.MenuProvider;

import dynamicfeature.NavControllerFinder;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import app.counter.imports.BackupImportTask;

import app.callbacks.CounterPageViewHolder;

import app.counter.imports.CounterImportTask;

/**
 * Each branch casts the held fragment to one concrete class, so the type given at construction
 * must match the fragment's class or a ClassCastException is thrown when that branch runs.
 */
public final class FragmentMenuProvider implements MenuProvider {
    /**
     * Chooses both the inflated menu and the selection handler: 0 to 3 have their own branches,
     * and every other value falls to the default pager branch.
     */
    public final int type;
    public final Fragment fragment;

    /**
     * Nothing checks that the fragment and the type agree; a mismatch only shows up at the first
     * cast in a branch that casts.
     */
    public FragmentMenuProvider(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        switch (type) {
            case 3: {
                // The menu must be inflated before findItem, or menu_search would not exist yet.
                menuInflater.inflate(R.menu.list_activity, menu);
                ListCountersFragment listCountersFragment = (ListCountersFragment) fragment;
                SearchManager searchManager =
                        (SearchManager) listCountersFragment.getActivity().getSystemService(Context.SEARCH_SERVICE);
                // The item and its view are stored on the list fragment's own fields, so that
                // fragment can reach the search widget after the menu is built.
                listCountersFragment.searchItem = menu.findItem(R.id.menu_search);
                listCountersFragment.searchView = (SearchView) listCountersFragment.searchItem.getActionView();
                // getActionView can return null when the item has no action view, so all search
                // wiring is skipped in that case.
                if (listCountersFragment.searchView != null) {
                    // The searchable configuration is looked up for the hosting activity's
                    // component, so search uses whatever that activity declares.
                    listCountersFragment.searchView.setSearchableInfo(

                            searchManager.getSearchableInfo(listCountersFragment.getActivity().getComponentName()));

                    listCountersFragment.searchView.addOnAttachStateChangeListener(
                            new SearchViewAttachListener(listCountersFragment, 3));

                    listCountersFragment.searchView.setOnQueryTextListener(
                            new ListFragmentCallbacks(listCountersFragment));
                }
                break;
            }
            case 1:
                menuInflater.inflate(R.menu.fullscreen_menu, menu);
                break;
            case 2:
            // The import pager and the backup screen share one save menu; both handlers react only
            // to action_save.
            case 0:
                menuInflater.inflate(R.menu.save_dialog_menu, menu);
                break;
            default:
                menuInflater.inflate(R.menu.main_host, menu);
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        // Starts as not consumed; each branch sets it true only for items it handles, and the
        // result tells the framework whether to pass the item on.
        boolean processed = false;
        switch (type) {
            case 3: {
                // The list screen only claims its search item; typing and submitting are handled
                // by the listeners attached in onCreateMenu.
                processed = menuItem.getItemId() == R.id.menu_search;
                break;
            }
            case 1:
                if (R.id.action_reset == menuItem.getItemId()) {
                    FullScreenCounterFragment fullScreenFragment = (FullScreenCounterFragment) fragment;
                    AlertDialog.Builder builder = new AlertDialog.Builder(fullScreenFragment.getContext());
                    // A counter with no reset value is shown as resetting to 0; for example a null
                    // reset gives the resetTo message formatted with 0.
                    int resetValue = fullScreenFragment.counter.getReset() != null
                            ? fullScreenFragment.counter.getReset() : 0;
                    String message = fullScreenFragment.getContext().getString(R.string.resetTo, resetValue);
                    builder.setMessage(message);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    // The dialog only asks for confirmation; the reset itself happens in
                    // ResetConfirmListener, and the null cancel listener just dismisses.
                    builder.setPositiveButton(R.string.ok, new ResetConfirmListener(fullScreenFragment, 4));
                    builder.setNegativeButton(android.R.string.cancel, null);
                    builder.show();
                    processed = true;
                } else if (android.R.id.home == menuItem.getItemId()) {
                    Log.d("Counter", "handleOnBackPressed menu");
                    FullScreenCounterFragment fullScreenFragment = (FullScreenCounterFragment) fragment;
                    NavController navController = NavControllerFinder.findNavController(fullScreenFragment);
                    // The previous back-stack entry is marked with "interstitial" set to the
                    // string "true" before popping, so the screen being returned to can read the
                    // flag from its SavedStateHandle.
                    NavBackStackEntry previousEntry = navController.getPreviousBackStackEntry();
                    if (previousEntry != null) {
                        previousEntry.getSavedStateHandle().set("interstitial", Boolean.TRUE.toString());
                    }
                    navController.popBackStack();
                    processed = true;
                }
                break;
            case 2: {
                // On the import pager this marking runs for every selected item, before the item
                // id is checked.
                ImportFragment importFragment = (ImportFragment) fragment;
                NavBackStackEntry previousEntry =
                        NavControllerFinder.findNavController(importFragment).getPreviousBackStackEntry();
                if (previousEntry != null) {
                    previousEntry.getSavedStateHandle().set("interstitial", Boolean.TRUE.toString());
                }
                // Set true up front; the paths that do not handle the item set it back to false
                // further down.
                processed = true;
                // The current pager position selects the page: 0 is the CSV counters page and 1 is
                // the backup file page. For example, position 1 with two pages gives items.get(1),
                // while with one page it gives null.
                int position = importFragment.pager.getCurrentItem();
                ImportPagerAdapter adapter = importFragment.pagerAdapter;
                Fragment page;
                // page is null when the pager position is negative or beyond the adapter's list of
                // pages.
                if (position >= 0) {
                    ArrayList fragments = adapter.items;
                    if (fragments.size() > position) {
                        page = (Fragment) fragments.get(position);
                    } else {
                        page = null;
                    }
                } else {
                    page = null;
                }
                if (position == 0) {
                    ImportCountersFragment counterFragment = (ImportCountersFragment) page;
                    if (menuItem.getItemId() == R.id.action_save) {
                        // Stays empty when the layout has no EditText. Trimming makes
                        // whitespace-only input count as empty, so "   " becomes "" and is flagged
                        // as required.
                        String result = "";
                        if (counterFragment.csvInputLayout.getEditText() != null) {

                            result = counterFragment.csvInputLayout.getEditText().getText().toString().trim();
                        }
                        // Clears any earlier error first, so a previous "required" disappears once
                        // the input is valid.
                        counterFragment.csvInputLayout.setError(null);
                        boolean valid = true;
                        if (result.length() == 0) {
                            counterFragment.csvInputLayout.setError("required");
                            valid = false;
                        }
                        if (valid) {
                            // get() waits on the background thread, after the import task, so
                            // the menu returns at once. The success steps below therefore run
                            // only after the import is done.
                            Future<Boolean> futureResult =
                                    AppExecutors.getInstance().submitTask(new CounterImportTask(counterFragment, 4));
                            AppExecutors.getInstance().submitTask(() -> {
                                boolean imported = false;
                                try {
                                    // Blocks until the import task finishes; any exception it
                                    // throws is logged and leaves imported false.
                                    imported = futureResult.get();
                                } catch (Exception e) {
                                    Log.e("Counter", "Import counter error ", e);
                                } finally {
                                    // Runs in finally, so the progress bar is hidden on the main
                                    // thread whether the import succeeded, failed or threw.
                                    AppExecutors.getInstance().runOnMain(() -> counterFragment.progressBar.setVisibility(View.INVISIBLE));
                                }
                                if (imported) {
                                    Log.d("Counter", "Imported " + imported);
                                    // On success two ImportCountersAction steps run: code 0 at
                                    // once on the main thread and code 1 after runDelayed with 10.
                                    AppExecutors.getInstance().runOnMain(new ImportCountersAction(counterFragment, 0));
                                    AppExecutors.getInstance().runDelayed(10, new ImportCountersAction(counterFragment, 1));
                                }
                                return null;
                            });
                        }
                    } else {
                        // Other items on the CSV page are left unconsumed.
                        processed = false;
                    }
                } else if (position == 1) {
                    ImportBackupFragment backupFragment = (ImportBackupFragment) page;
                    if (menuItem.getItemId() == R.id.action_save) {
                        // A file must already be chosen, meaning importIntent holds a data Uri;
                        // otherwise the file field shows the required error and no import starts.
                        if (backupFragment.importIntent != null &&
                                backupFragment.importIntent.getData() != null) {
                            try {
                                Uri selectedFileUri = backupFragment.importIntent.getData();
                                // Shown before the task is submitted; the finally block in the
                                // waiting task hides it again.
                                backupFragment.progressBar.setVisibility(View.VISIBLE);
                                Future<Boolean> futureResult = AppExecutors.getInstance().submitTask(
                                        new BackupImportTask(2, backupFragment, selectedFileUri));

                                // Waited for on the background thread, as on the CSV page.
                                AppExecutors.getInstance().submitTask(() -> {
                                    boolean imported = false;
                                    try {
                                        imported = futureResult.get();
                                    } catch (Exception e) {
                                        Log.e("Counter", "Import backup error ", e);
                                    } finally {
                                        AppExecutors.getInstance().runOnMain(() -> backupFragment.progressBar.setVisibility(View.INVISIBLE));
                                    }
                                    if (imported) {
                                        Log.d("Counter", "Imported " + imported);
                                        AppExecutors.getInstance().runOnMain(new ImportBackupAction(backupFragment, 0));
                                        AppExecutors.getInstance().runDelayed(10, new ImportBackupAction(backupFragment, 1));
                                    }
                                    return null;
                                });
                            } catch (Exception e) {
                                Log.e("Counter", "Error exporting backup", e);
                            }
                        } else {
                            backupFragment.fileInputLayout.setError(backupFragment.getString(R.string.required));
                        }
                    } else {
                        processed = false;
                    }
                } else {
                    // Pages other than 0 and 1 consume nothing.
                    processed = false;
                }
                break;
            }
            case 0: {
                if (menuItem.getItemId() == R.id.action_save) {
                    BackupFragment backupFragment = (BackupFragment) fragment;
                    boolean countersChecked = backupFragment.countersBox.isChecked();
                    boolean settingsChecked = backupFragment.settingsBox.isChecked();
                    // At least one of counters or settings must be ticked. If neither is, the
                    // error is shown on the settings box and processed stays false.
                    if (settingsChecked || countersChecked) {
                        // Clears an earlier error once the selection is valid.
                        backupFragment.settingsBox.setError(null);
                        // ACTION_CREATE_DOCUMENT lets the system picker create an openable JSON
                        // document with the suggested file name; the chosen location comes back
                        // through exportLauncher, which the backup fragment owns.
                        Intent exportIntent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                        exportIntent.addCategory(Intent.CATEGORY_OPENABLE);
                        exportIntent.setType("application/json");
                        exportIntent.putExtra(Intent.EXTRA_TITLE, BackupFragment.fileName);
                        backupFragment.exportLauncher.launch(exportIntent);
                        processed = true;
                    } else {
                        backupFragment.settingsBox.setError(backupFragment.getString(R.string.required));
                    }
                }
                break;
            }
            default:
                if (R.id.action_new == menuItem.getItemId()) {
                    PagerFragment pagerFragment = (PagerFragment) fragment;
                    CounterPageViewHolder holder = pagerFragment.getCurrentViewHolder();
                    // Before leaving the current page, a visible counter whose content differs
                    // from lastCounter (by equalsContent) has its change recorded. The same step
                    // comes before the edit, full-screen and history actions.
                    if (holder != null) {
                        Counter counter = holder.counter;
                        if (counter != null && !counter.equalsContent(holder.lastCounter)) {
                            holder.recordChange();
                        }
                    }
                    FragmentManager parentFragmentManager = pagerFragment.getParentFragmentManager();
                    // A null counter opens the dialog for creating a new counter, whereas the edit
                    // action passes the current one.
                    EditCounterDialogFragment.newInstance(null).show(parentFragmentManager, "dialog");
                    processed = true;
                } else if (R.id.action_edit == menuItem.getItemId()) {
                    PagerFragment pagerFragment = (PagerFragment) fragment;
                    CounterPageViewHolder holder = pagerFragment.getCurrentViewHolder();
                    if (holder != null) {
                        Counter counter = holder.counter;
                        if (counter != null && !counter.equalsContent(holder.lastCounter)) {
                            holder.recordChange();
                        }
                    }
                    // The edit dialog opens only when a page is visible, yet the item is reported
                    // as handled either way.
                    if (holder != null) {
                        EditCounterDialogFragment.newInstance(holder.counter)
                                .show(pagerFragment.getParentFragmentManager(), "dialog");
                    }
                    processed = true;
                } else if (R.id.action_fullscreen == menuItem.getItemId()) {
                    PagerFragment pagerFragment = (PagerFragment) fragment;
                    CounterPageViewHolder holder = pagerFragment.getCurrentViewHolder();
                    if (holder != null) {
                        Counter counter = holder.counter;
                        if (counter != null && !counter.equalsContent(holder.lastCounter)) {
                            holder.recordChange();
                        }
                    }
                    if (holder != null) {
                        Counter counter = holder.counter;
                        Bundle bundle = new Bundle();
                        // The full-screen destination receives the counter id under "counterId"
                        // and its name under "title".
                        bundle.putLong("counterId", counter.getId());
                        bundle.putString("title", counter.getName());
                        NavControllerFinder.findNavController(pagerFragment)
                                .navigate(R.id.nav_fullscreen, bundle, null, null);
                    }
                    processed = true;
                } else if (R.id.action_delete == menuItem.getItemId()) {
                    PagerFragment pagerFragment = (PagerFragment) fragment;
                    // A new empty list is handed to DeleteConfirmListener with code 2; nothing is
                    // removed until OK is pressed.
                    ArrayList list = new ArrayList();
                    AlertDialog.Builder builder = new AlertDialog.Builder(pagerFragment.requireContext());
                    builder.setTitle(R.string.delete);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    // Deletion is left entirely to the confirm listener; cancel only dismisses the
                    // dialog.
                    builder.setPositiveButton(R.string.ok, new DeleteConfirmListener(2, pagerFragment, list));
                    builder.setNegativeButton(android.R.string.cancel, null);
                    builder.show();
                    processed = true;
                } else if (R.id.action_history == menuItem.getItemId()) {
                    PagerFragment pagerFragment = (PagerFragment) fragment;
                    CounterPageViewHolder holder = pagerFragment.getCurrentViewHolder();
                    if (holder != null) {
                        Counter counter = holder.counter;
                        if (counter != null && !counter.equalsContent(holder.lastCounter)) {
                            holder.recordChange();
                        }
                    }
                    if (holder != null) {
                        Counter counter = holder.counter;
                        HistorySummaryDialogFragment historyDialog = new HistorySummaryDialogFragment();
                        Bundle bundle = new Bundle();
                        // The history dialog gets the whole counter as a Parcelable under the
                        // "counter" argument key.
                        bundle.putParcelable("counter", counter);
                        historyDialog.setArguments(bundle);
                        historyDialog.show(pagerFragment.getParentFragmentManager(), "dialog");
                    }
                    processed = true;
                }
        }
        // Stays false for any item that no branch above recognised, for example any item when the
        // type is 0 and the id is not action_save.
        return processed;
    }

    /**
     * Left empty, so the menu is not adjusted each time it is shown; items stay as inflated in
     * onCreateMenu.
     */
    @Override
    public void onPrepareMenu(Menu menu) {
    }

    /**
     * Closing the menu needs no cleanup here.
     */
    @Override
    public void onMenuClosed(Menu menu) {
    }

}
