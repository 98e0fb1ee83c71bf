package app.callbacks;

import android.view.View;

import com.zaldevik.counter.dialog.EditCounterDialogFragment;
import com.zaldevik.counter.list.ListCountersFragment;

/**
 * Click listener of the app's screens: the screen in owner, the action in kind. Kind 6: the edit
 * dialog's close button; kind 7: the counter list's new-counter button.
 */
public final class EditCounterClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public EditCounterClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
        case 6:
            // The edit dialog's toolbar navigation: closes the dialog without saving.
            ((EditCounterDialogFragment) owner).dismiss();
            break;
        case 7:
            // Passing null makes the dialog create a new counter rather than edit one.
            ListCountersFragment listFragment = (ListCountersFragment) owner;
            EditCounterDialogFragment.newInstance(null).show(listFragment.getParentFragmentManager(), "dialog");
            break;
        default:
            break;
        }
    }
}
