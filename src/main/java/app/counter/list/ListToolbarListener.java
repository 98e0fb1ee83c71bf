/*
 * Handles the list toolbar's buttons by action: 0 toggles select-all, 1 opens the sort sheet, and
 * any other value flips the sort direction on a background task.
 */
package app.counter.list;

import android.view.View;

import com.zaldevik.counter.dialog.SortCounterBottomSheetDialogFragment;
import com.zaldevik.counter.list.ListCountersFragment;

import app.counter.AppExecutors;

import java.util.HashSet;
import java.util.List;

public final class ListToolbarListener implements View.OnClickListener {
    public final int action;
    public final ListCountersFragment fragment;

    public ListToolbarListener(ListCountersFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch(action) {
        case 0:
            final int selectedCounts = fragment.counterAdapter.getSelectedIds().size();
            // ItemPredicate keeps counter rows only, so ads never count: with 5 counters and 3
            // selected, all 5 get selected, and a second tap finds 5 of 5 and clears. An empty
            // list with nothing selected counts as all selected.
            boolean isAllSelected = fragment.counterAdapter.getCurrentList().stream().filter(new ItemPredicate(1)).count() == selectedCounts;
            if(!isAllSelected){
                final HashSet<Long> ids = new HashSet<>();
                for (ListItem item: fragment.counterAdapter.getCurrentList()) {
                    if(item.viewType == 0) {
                        ids.add(item.getItemId());
                    }
                }
                fragment.selectionTracker.setItemsSelected(ids, true);
                fragment.selectionTracker.mergeProvisionalSelection();
            } else{
                fragment.selectionTracker.clearSelection();
            }
            // Runs in both branches so the chip matches the new selection.
            fragment.updateSelectChip();
            break;
        case 1:
            // getActivity() is non-null only while the fragment is attached.
            new SortCounterBottomSheetDialogFragment().show(fragment.getActivity().getSupportFragmentManager(), "sortBottomSheet");
            break;
        default:
            AppExecutors.getInstance().submitTask(new SortTask(fragment, 0));
            break;
        }

    }
}
