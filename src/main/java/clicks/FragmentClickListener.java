package clicks;

import android.content.SharedPreferences;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.zaldevik.counter.R;
import com.zaldevik.counter.dialog.HistorySummaryDialogFragment;
import com.zaldevik.counter.dialog.SortCounterBottomSheetDialogFragment;

/**
 * Click listener of the dialog fragments, the fragment in owner and the action in kind.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public FragmentClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
        case 5:
            // The history dialog's toolbar navigation: closes the dialog.
            ((HistorySummaryDialogFragment) owner).dismiss();
            break;
        case 6:
            onSortChipClick((SortCounterBottomSheetDialogFragment) owner, v);
            break;
        default:
            break;
        }
    }

    /**
     * Kind 6, a chip of the sort sheet: stores the chip's field and the direction button's state
     * as SORT_FIELD and SORT_DIRECTION_ASC, tells the host to re-sort, and closes the sheet.
     */
    private static void onSortChipClick(SortCounterBottomSheetDialogFragment sheet, View chip) {
        final String field;
        final int id = chip.getId();
        if (id == R.id.rbCount) {
            field = "count";
        } else if (id == R.id.rbCreation) {
            field = "creation_date";
        } else if (id == R.id.rbManual) {
            field = "position";
        } else {
            field = "name";
        }
        if (sheet.getContext() == null) {
            return;
        }
        final boolean ascending = sheet.directionButton == null || sheet.directionButton.isChecked();
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(sheet.getContext());
        prefs.edit()
                .putString("SORT_FIELD", field)
                .putBoolean("SORT_DIRECTION_ASC", ascending)
                .apply();
        if (sheet.listener != null) {
            sheet.listener.onCounterChanged("SORT", null, false);
        }
        sheet.dismiss();
    }
}
